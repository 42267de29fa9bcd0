/*
 * Shows a RecyclerView of video thumbnails and inserts a native ad slot after every six videos
 * when the app is not purchased and the native-ads preference is on. getItemCount, getItemViewType
 * and onBindViewHolder follow one layout rule, so a row position becomes a video index by
 * subtracting the ads before it. Thumbnails load through Glide, with a listener that hides each
 * row's progress bar. A tap opens the video file in an external player through openVideo. Ad rows
 * bind the native ad held by VideosActivity.
 */
package app.albums2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.AllVideosItemsBinding
import app.ir.support.AppPrefs
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.videos.VideosActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import media.VideoItem
import viewscope.viewScope
import kotlinx.coroutines.launch
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.File

/**
 * context is used for inflating layouts, for Glide, for reading preferences and for starting the
 * viewer activity.
 */
class VideosAdapter(
    private val context: Context,
    private var videoList: ArrayList<VideoItem>,
    private var adsEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    companion object {
        /**
         * These view type codes are returned by getItemViewType and switched on in
         * onCreateViewHolder, which throws for any other code.
         */
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_AD = 1
    }

    /**
     * Preferences are cached at construction and read with !! by getItemCount and
     * NativeAdViewHolder.showAd, while the other methods call AppPrefs.getInstance again.
     */
    var settings: AppPrefs? = AppPrefs.getInstance(context)

    override fun getItemCount(): Int {
        // With ads on, 15 videos give 15 + 14 / 6 = 17 rows. The purchase state is read fresh from
        // getInstance, and the native flag comes from the cached settings.
        if (!AppPrefs.getInstance(context).isAppPurchased) {
            if (settings!!.isVideoImagesNative) {
                // Integer division adds one ad per full group of seven rows, so 7 videos give 7 +
                // 6 / 6 = 8 rows with the ad at position 6. An empty list gives 0 + (-1) / 6 = 0,
                // because Kotlin division rounds toward zero.
                return videoList.size + ((videoList.size - 1) / 6)
            }
        }
        return videoList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every seventh position holds an ad unless the app is purchased or native ads are off
        return if (!AppPrefs.getInstance(context).isAppPurchased) {
            // (position + 1) % 7 == 0 marks positions 6, 13, 20 and so on, which matches the count
            // formula in getItemCount.
            if (AppPrefs.getInstance(context).isVideoImagesNative && (position + 1) % 7 == 0) {
                VIEW_TYPE_AD
            } else {
                VIEW_TYPE_ITEM
            }
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoViewHolder -> {
                try {
                    val itemPosition: Int = if (!AppPrefs.getInstance(context).isAppPurchased &&
                        AppPrefs.getInstance(context).isVideoImagesNative
                    ) {
                        // Subtracts the ads that come before this row, so position 16 has 16 / 7 =
                        // 2 ads ahead of it and shows video 14. Ad positions never reach here,
                        // because they get a NativeAdViewHolder.
                        position - (position / 7)
                    } else {
                        position
                    }
                    // The progress bar is shown before each load, and ThumbnailLoadListener hides
                    // it on success or failure.
                    holder.currentLoadingItemProgress.visibility = View.VISIBLE

                    val videoPathTemp = videoList[itemPosition].uri
                    // The Glide request starts in a coroutine from viewScope on the thumbnail
                    // view, and the URI is read before launching so the coroutine uses the item
                    // from this bind.
                    viewScope(holder.thumbnailView).launch {
                        Glide.with(context).load(videoPathTemp)
                            .centerCrop()
                            .priority(Priority.IMMEDIATE)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(false)
                            .listener(ThumbnailLoadListener(holder))
                            .into(holder.thumbnailView)
                    }

                    // Rebinding a recycled row replaces this listener, so a tap opens the video
                    // computed in the latest bind.
                    holder.rootLayout.setOnClickListener {
                        openVideo(videoList[itemPosition].path)
                    }
                } catch (e: Exception) {
                    // A failure after the progress bar is shown, such as an index past the end of
                    // videoList, is only logged, and the row keeps its progress bar visible.
                    Log.e("Catch", e.localizedMessage)
                }
            }
            is NativeAdViewHolder -> {
                holder.showAd()
            }
            else -> {
                // Only the two holder types made in onCreateViewHolder are expected here.
                throw java.lang.IllegalArgumentException("Invalid view holder type")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding =
                    AllVideosItemsBinding.inflate(LayoutInflater.from(context), parent, false)
                VideoViewHolder(binding)
            }

            VIEW_TYPE_AD -> {
                // The root of the ad layout must be a NativeAdView, or this cast throws.
                val adView = LayoutInflater.from(context)
                    .inflate(R.layout.ad_smart_unified, parent, false) as NativeAdView
                NativeAdViewHolder(adView)
            }

            else -> {
                throw java.lang.IllegalArgumentException("Invalid view type")
            }
        }
    }

    private fun openVideo(path: String) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val videoFile = File(path)

            // From Android N on, the video is shared as a FileProvider content URI with a read
            // grant. Older versions get a file URI. The authority must match a provider declared
            // for the app, or getUriForFile throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val videoUri = FileProvider.getUriForFile(context, "com.aldenex.tv.remote.control.smart.tv.remote.controller.provider", videoFile)
                intent.setDataAndType(videoUri, "video/*")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(intent)
            } else {
                intent.setDataAndType(Uri.fromFile(videoFile), "video/*")
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            // Failures, such as a missing viewer app, are printed and reported to the user.
            e.printStackTrace()
            Toast.makeText(context, "Unable to play this file", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * This class is inner so it can read the adapter's settings. Its two layouts are toggled so
     * that either the loading placeholder or the filled ad is visible.
     */
    inner class NativeAdViewHolder(private val adView: View) :
        RecyclerView.ViewHolder(adView) {

        private var layoutNativeAdLoadingParent: ConstraintLayout =
            adView.findViewById(R.id.native_ad_loading_layout)
        private var layoutNativeAdParent: ConstraintLayout =
            adView.findViewById(R.id.ad_layout_parent)

        // This method binds Native Ad View
        private fun bindAdView(
            nativeAd: NativeAd,
            adView: NativeAdView,
        ) {
            // Asset views are registered on the NativeAdView before setNativeAd is called at the
            // end, so the SDK knows which view shows which asset.
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.headlineView = adView.findViewById(R.id.ad_headline)

            (adView.headlineView as TextView).text = nativeAd.headline
            (adView.bodyView as TextView).text = nativeAd.body
            (adView.callToActionView as TextView).text = nativeAd.callToAction

            // A missing icon removes the icon view from the layout, and a present icon is drawn as
            // the view's background rather than as its image.
            if (nativeAd.icon == null) {
                adView.iconView!!.visibility = View.GONE
            } else {
                adView.iconView!!.background = nativeAd.icon!!.drawable
                adView.iconView!!.visibility = View.VISIBLE
            }

            if (nativeAd.starRating == null) {
                // INVISIBLE keeps the rating bar's space, so the ad layout does not shift when an
                // ad has no rating.
                adView.starRatingView!!.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                adView.starRatingView!!.visibility = View.VISIBLE
            }

            // Link the NativeAdView to the native ad object
            adView.setNativeAd(nativeAd)
        }


        fun showAd() {
            // The ad is read from the static VideosActivity.nativeAd at bind time, so every ad
            // slot binds the same ad object.
            if (VideosActivity.nativeAd != null) {
                val nativeAdView = adView as NativeAdView
                layoutNativeAdLoadingParent.visibility = View.GONE
                layoutNativeAdParent.visibility = View.VISIBLE

                // Bind the native ad to the NativeAdView
                bindAdView(VideosActivity.nativeAd!!, nativeAdView)
            } else {
                // With no ad available, the placeholder is shown only when one of these flags is
                // set, and otherwise both layouts keep the visibility they already had.
                if (settings!!.isAppPurchased || settings!!.isVideoImagesNative) {
                    layoutNativeAdLoadingParent.visibility = View.VISIBLE
                    layoutNativeAdParent.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Holds the row's views from the binding so that onBindViewHolder and ThumbnailLoadListener
     * can reach them without lookups.
     */
    class VideoViewHolder(binding: AllVideosItemsBinding) : RecyclerView.ViewHolder(binding.root) {
        val thumbnailView: ImageView = binding.videoImage
        val rootLayout: RelativeLayout = binding.root
        val currentLoadingItemProgress: ProgressBar = binding.progressItem
    }

    /**
     * Keeps the VideoViewHolder its load was started for and updates that holder's progress bar
     * and thumbnail.
     */
    private class ThumbnailLoadListener(
        private val holder: VideoViewHolder
    ) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            holder.currentLoadingItemProgress.visibility = View.GONE
            // Returning false lets Glide handle the failure itself, such as showing an error
            // drawable if one is set.
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            holder.currentLoadingItemProgress.visibility = View.GONE
            // The resource is cast to BitmapDrawable, and this throws for any other drawable type.
            val bitmap = (resource as BitmapDrawable).bitmap
            holder.thumbnailView.setImageBitmap(bitmap)
            // Returning false also lets Glide set the resource on the target after the bitmap has
            // been set here.
            return false
        }
    }
}
