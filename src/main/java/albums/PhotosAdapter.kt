/*
 * Builds one grid out of photo rows and ad rows, and checks adsShown on every call to decide
 * whether ad slots exist. getItemCount and getItemViewType place an ad after each six photos, and
 * ad slots are created by an AlbumsAdapter built with an empty list. onBindViewHolder maps each
 * photo slot back to its index in photoList, loads the photo through Glide behind a spinner, and
 * sets that row's tap action.
 */
package albums

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhotoItemBinding
import app.ir.support.AppPrefs
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.photos.ImageViewActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import model.PhotoItem

/**
 * The photo grid of all photos and of one album. When native ads are on and the app is not
 * purchased, every seventh row is a full-width ad showing PhotosActivity.nativeAd. A tap on a photo
 * opens it full screen.
 */
class PhotosAdapter(
    private val context: Context,
    private val prefHelper: AppPrefs,
    private val photoList: ArrayList<PhotoItem>,
    listener: AdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a getter, so the purchase and native flags are read from prefHelper on each call,
     * and the count, view type and index mapping all follow the current settings.
     */
    private val adsShown get() = !prefHelper.isAppPurchased && prefHelper.isVideoImagesNative

    // The ad rows are the photo album grid's, which show the same PhotosActivity.nativeAd
    private val adRows = AlbumsAdapter(context, ArrayList(), prefHelper, object : AlbumsAdapter.Listener {})

    override fun getItemCount(): Int {
        // There is one ad per six photos that another photo follows, so no ad ends the list: 13
        // photos give 13 + 12 / 6 = 15 rows with ads at 6 and 13, 7 photos give 8 rows, 6 give 6,
        // and 0 give 0 because -1 / 6 truncates to 0.
        return if (adsShown) photoList.size + (photoList.size - 1) / 6 else photoList.size
    }

    // 1 for the ad rows at positions 6, 13, 20 and so on, 0 for photos
    override fun getItemViewType(position: Int): Int {
        return if (adsShown && (position + 1) % 7 == 0) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            adRows.onCreateViewHolder(parent, 1)
        } else {
            PhotoViewHolder(PhotoItemBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad rows are told apart by holder class, not by view type; they only refresh and take no
        // index from photoList.
        if (holder is AlbumsAdapter.AdViewHolder) {
            holder.refresh()
            return
        }
        holder as PhotoViewHolder
        // Skips the ad rows above this position
        val photo = photoList[if (adsShown) position - position / 7 else position]
        // The spinner is shown again on every bind because a recycled holder may still have it
        // hidden from an earlier load.
        holder.progressItem.visibility = View.VISIBLE
        Glide.with(context)
            .load(photo.path)
            .centerCrop()
            .error(R.drawable.empty_photo)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    holder.progressItem.visibility = View.GONE
                    // Returning false lets Glide go on to set the error drawable into the image.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    holder.progressItem.visibility = View.GONE
                    // Returning false lets Glide set the loaded drawable into the image as usual.
                    return false
                }
            })
            .into(holder.image)
        // The click action is set on every bind so a recycled holder opens the photo it now shows.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, ImageViewActivity::class.java)
            intent.putExtra("photoPath", photo.path)
            intent.putExtra("photoName", photo.title)
            context.startActivity(intent)
        }
    }

    interface AdapterListener

    class PhotoViewHolder(binding: PhotoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val image = binding.photoImage
        val progressItem = binding.progressItem
    }
}
