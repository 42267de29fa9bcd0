/*
 * Builds the rows of an album list, adding native ad rows when the app is not purchased and the
 * isVideoImagesNative preference is on. getItemCount, getItemViewType and onBindViewHolder share
 * one rule, an ad at every third adapter position, so the row count, the view type and the album
 * index stay aligned. Album rows load their cover with Glide in a coroutine bound to the row view,
 * and ThumbnailLoadListener hides the spinner and shrinks large bitmaps. A tap passes a shared
 * time check and then SplashAdManager before AlbumVideosActivity opens, while ad rows draw
 * whatever VideosActivity.nativeAd holds.
 */
package app.albums2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import listeners.DebouncedClickListener
import app.binding.AlbumItemBinding
import app.ir.support.AppPrefs
import ads.interstitial.SplashAdManager
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.videos.AlbumVideosActivity
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.videos.VideosActivity
import model.Album
import viewscope.viewScope
import kotlinx.coroutines.launch

class AlbumsAdapter(
    private val context: Context,
    private var albumList: ArrayList<Album>,
    private val prefHelper: AppPrefs,
    private var listener: AlbumClickListener2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set on each accepted tap; nothing in this adapter reads it back.
     */
    private var selectedAlbum: Album? = null
    /**
     * One timestamp shared by every row, so an accepted tap on any album blocks taps on all rows
     * for clickDebounceMillis; because it starts at construction time, taps within 1200 ms of
     * creating the adapter are dropped too.
     */
    private var lastClickTime = System.currentTimeMillis()
    private val clickDebounceMillis = 1200L

    companion object

    class AlbumViewHolder(binding: AlbumItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleView = binding.albumName
        val imageView = binding.iv
        val progressBar = binding.progressItem
        val rootLayout = binding.root
    }

    /**
     * Without ads the count is just the album list; with an empty list the ad branch gives 0 +
     * (-1)/2, which truncates to 0 in Kotlin.
     */
    override fun getItemCount(): Int {
        return if (AppPrefs.getInstance(context).isAppPurchased) {
            albumList.size
        } else if (prefHelper.isVideoImagesNative) {
            val temp = albumList.size - 1
            // One ad row after every two album rows: 10 albums give temp 9 and 10 + 4 = 14 rows.
            albumList.size + temp / 2
        } else {
            albumList.size
        }
    }

    /**
     * Type 1 marks an ad row at positions 2, 5, 8 and so on; types 0 and 1 are the only values
     * onCreateViewHolder accepts.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!AppPrefs.getInstance(context).isAppPurchased) {
            if (AppPrefs.getInstance(context).isVideoImagesNative) {
                if ((position + 1) % 3 == 0) {
                    1
                } else {
                    0
                }

            } else {
                0
            }
        } else {
            0
        }
    }

    /**
     * Bitmaps over 1,000,000 bytes are cut to a tenth of each side: a 1000×800 bitmap at 4 bytes
     * per pixel holds 3,200,000 bytes and comes back as 100×80, while a 400×400 one (640,000
     * bytes) is returned unchanged.
     */
    fun shrinkBitmap(image: Bitmap): Bitmap {
        val width = image.width
        val height = image.height
        val scaleWidth = width / 10
        val scaleHeight = height / 10
        return if (image.byteCount > 1000000) {
            Bitmap.createScaledBitmap(image, scaleWidth, scaleHeight, false)
        } else {
            image
        }
    }


    fun setSelectedAlbum(album: Album?) {
        this.selectedAlbum = album
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AlbumViewHolder) {

            try {
                // Map the adapter position to the album index, skipping the ad slots
                val position =
                    if (!AppPrefs.getInstance(context).isAppPurchased && prefHelper.isVideoImagesNative) {
                        // Subtracts the ad slots before this row: position 7 has 7/3 = 2 ads
                        // before it, so it shows album 5.
                        position - position / 3
                    } else {
                        position
                    }
                holder.progressBar.visibility = View.VISIBLE

                try {
                    // The Glide request and the title are set in a coroutine scoped to the row
                    // view; an exception thrown while launching is caught and ignored, so the
                    // spinner stays visible.
                    viewScope(holder.rootLayout).launch {

                        Glide.with(context)
                            .load(albumList[position].coverPath)
                            .centerCrop()
                            .priority(Priority.IMMEDIATE)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(false)
                            .listener(ThumbnailLoadListener(holder, this@AlbumsAdapter)).into(holder.imageView)
                        holder.titleView.text = albumList[position].name
                    }

                } catch (e: Exception) {

                }


                holder.rootLayout.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(view: View?) {
                        try {
                            // A tap less than 1200 ms after the last accepted one returns without
                            // opening anything; with an accepted tap at t=5000, a tap at 6000 is
                            // ignored and one at 6300 goes through.
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - lastClickTime < clickDebounceMillis) {

                                return
                            }
                            lastClickTime = currentTime
                            val item = albumList[position]
                            setSelectedAlbum(item)
                            // The activity opens from the callback whether or not the ad showed;
                            // only a shown ad resets the user action counter to 0.
                            SplashAdManager.getInstance().showSplash(context as AppCompatActivity) { isAdShown ->
                                if (isAdShown) {
                                    prefHelper.setUserActionCounter(0)
                                }
                                val intent = Intent(context, AlbumVideosActivity::class.java)
                                // This is the album index after ad slots are removed, not the
                                // adapter position.
                                intent.putExtra("position", position)
                                intent.putExtra("albumId", item.id)
                                intent.putExtra("photoAlbumName", item.name)
                                ContextCompat.startActivity(context, intent, null)
                            }
                        } catch (_: Exception) {
                        }
                    }
                })

            } catch (e: Exception) {
                Log.e("Catch", e.localizedMessage)
            }

        } else if (holder is AdViewHolder) {
            holder.updateAdVisibility()
        } else {
            throw IllegalArgumentException("Invalid view holder type")
        }
    }

    inner class AdViewHolder(adView: View) : RecyclerView.ViewHolder(adView) {

        private val nativeAdLoadingLayout: ConstraintLayout =
            adView.findViewById(R.id.native_ad_loading_layout)
        private val adLayoutParent: ConstraintLayout =
            adView.findViewById(R.id.ad_layout_parent)

        /**
         * Populates a [NativeAdView] object with data from a given [NativeAd].
         */
        private fun populateNativeAdView(ad: NativeAd, adView: NativeAdView) {
            // Asset views are registered on the NativeAdView before setNativeAd is called at the
            // end, which ties the ad to those views.
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            (adView.headlineView as TextView).text = ad.headline
            (adView.bodyView as TextView).text = ad.body
            (adView.callToActionView as TextView).text = ad.callToAction


            if (ad.icon == null) {
                adView.iconView!!.visibility = View.GONE
            } else {

                adView.iconView!!.background = ad.icon!!.drawable
                adView.iconView!!.visibility = View.VISIBLE
            }
            if (ad.starRating == null) {
                adView.starRatingView!!.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = ad.starRating!!.toFloat()
                adView.starRatingView!!.visibility = View.VISIBLE
            }
            adView.setNativeAd(ad)

        }

        /**
         * With an ad present the loading layout is hidden and the ad filled in; without one the
         * loading layout shows only if the purchase or native flag is set, otherwise both layouts
         * keep their current visibility.
         */
        fun updateAdVisibility() {
            val nativeAd = VideosActivity.nativeAd


            if (nativeAd != null) {
                val adView = itemView as NativeAdView
                nativeAdLoadingLayout.visibility = View.GONE
                adLayoutParent.visibility = View.VISIBLE
                populateNativeAdView(VideosActivity.nativeAd!!, adView)
            } else if (prefHelper.isAppPurchased || prefHelper.isVideoImagesNative) {
                nativeAdLoadingLayout.visibility = View.VISIBLE

                adLayoutParent.visibility = View.GONE
            }
        }


    }


    interface AlbumClickListener2

    /**
     * viewType values come from getItemViewType: 0 inflates an album row, 1 inflates
     * ad_smart_unified, whose root must be a NativeAdView for the cast.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> {
                val v = AlbumItemBinding.inflate(LayoutInflater.from(context), parent, false)
                AlbumViewHolder(v)
            }

            1 -> {
                val adView =
                    LayoutInflater.from(context).inflate(R.layout.ad_smart_unified, parent, false) as NativeAdView

                AdViewHolder(adView)
            }

            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }
}
