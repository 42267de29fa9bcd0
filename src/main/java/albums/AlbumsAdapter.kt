/*
 * Shows photo albums in a RecyclerView and, when the app is not purchased and the native-ad
 * preference is on, puts a native ad row after every two album rows. getItemCount and
 * getItemViewType decide the row layout. onBindViewHolder maps each album row back to its index in
 * albumList, loads the cover with Glide, and sets a click that runs a splash ad before opening
 * AlbumPhotosActivity. Ad rows take the shared PhotosActivity.nativeAd through
 * AdViewHolder.refresh. Clicks on every row share one timestamp, lastClickTime, and each click
 * records its album in selectedAlbum.
 */
package albums

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.binding.AlbumItemBinding
import app.ir.support.AppPrefs
import listeners.DebouncedClickListener
import ads.interstitial.SplashAdManager
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.photos.AlbumPhotosActivity
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.photos.PhotosActivity
import kotlinx.coroutines.launch
import model.Album
import viewscope.viewScope as scopeOf

/**
 * albumList is indexed by album index, not by adapter row. The two differ whenever ad rows are
 * shown.
 */
class AlbumsAdapter(
    private val context: Context,
    private var albumList: ArrayList<Album>,
    private val prefHelper: AppPrefs,
    private var listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set to the clicked album before the splash ad runs, so it holds the last album the user
     * tapped.
     */
    var selectedAlbum: Album? = null

    /**
     * Shared by all rows, so a tap on any row blocks taps on every row for clickIntervalMs. It
     * starts at construction time, so taps within 400 ms of creating the adapter are ignored.
     */
    private var lastClickTime = System.currentTimeMillis()
    private val clickIntervalMs = 400L

    // When ads are shown, every third row is a native ad slot
    override fun getItemCount(): Int {
        // With ad rows shown, a list of 7 albums gives 7 + 6 / 2 = 10 rows.
        return if (!AppPrefs.getInstance(context).isAppPurchased && prefHelper.isVideoImagesNative) {
            // An empty list still gives 0 rows, because (0 - 1) / 2 truncates to 0. With 2 albums
            // no ad row fits, since 2 + 1 / 2 = 2.
            albumList.size + (albumList.size - 1) / 2
        } else {
            albumList.size
        }
    }

    /**
     * Rows 2, 5, 8 and so on are ad rows (type 1). This lines up with the count in getItemCount:
     * 10 rows for 7 albums put ads at rows 2, 5 and 8.
     */
    override fun getItemViewType(i: Int): Int {
        if (!AppPrefs.getInstance(context).isAppPurchased && AppPrefs.getInstance(context).isVideoImagesNative) {
            if ((i + 1) % 3 == 0) {
                return 1
            }
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") i: Int) {
        if (holder is AlbumViewHolder) {
            try {
                // Row i has i / 3 ad rows before it, so row 4 maps to album 3 and row 9 maps to
                // album 6. The formula is only used for album rows.
                val position = if (!AppPrefs.getInstance(context).isAppPurchased && prefHelper.isVideoImagesNative) i - i / 3 else i
                holder.albumName.text = albumList[position].name
                holder.albumCount.text = albumList[position].count
                scopeOf(holder.image).launch {
                    Glide.with(context)
                        .load(albumList[position].coverPath)
                        .centerCrop()
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // On failure the spinner is shown rather than hidden. Returning
                                // true stops Glide from applying its own failure handling to the
                                // target.
                                holder.progressBar.visibility = View.VISIBLE
                                return true
                            }

                            // Returning true stops Glide from setting the resource itself, so the
                            // image is applied by hand.
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any?,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                holder.progressBar.visibility = View.GONE
                                if (resource is BitmapDrawable) {
                                    holder.image.setImageBitmap(resource.bitmap)
                                } else {
                                    holder.image.setImageDrawable(resource)
                                }
                                return true
                            }
                        })
                        .into(holder.image)
                }

                // position here is the album index, captured when the row was bound. The click
                // therefore opens the album that was shown at bind time.
                holder.root.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View?) {
                        val now = System.currentTimeMillis()
                        // This is a second, adapter-wide 400 ms guard on top of whatever
                        // DebouncedClickListener does per view.
                        if (now - lastClickTime < clickIntervalMs) return
                        lastClickTime = now

                        val item = albumList[position]
                        selectedAlbum = item
                        // The activity opens inside the splash callback, after the ad step
                        // finishes. The callback's flag only decides whether userActionCounter is
                        // reset. This cast requires the adapter's context to be an
                        // AppCompatActivity.
                        SplashAdManager.getInstance().showSplash(context as AppCompatActivity) {
                            if (it) {
                                prefHelper.userActionCounter = 0
                            }
                            val intent = Intent(context, AlbumPhotosActivity::class.java)
                            // The extra named "position" carries the album index, not the adapter
                            // row.
                            intent.putExtra("position", position)
                            intent.putExtra("photoAlbumName", item.name)
                            intent.putExtra("albumId", item.id)
                            ContextCompat.startActivity(context, intent, null)
                        }
                    }
                })
            } catch (e: Exception) {
                // Any exception while binding an album row is logged, and the row stays partly
                // bound.
                Log.e("Catch", e.localizedMessage)
            }
        } else if (holder is AdViewHolder) {
            holder.refresh()
        } else {
            throw IllegalArgumentException("Invalid view holder type")
        }
    }

    /**
     * View type 1 must inflate a layout whose root is a NativeAdView, or the cast fails. Type 0
     * builds an album row from its view binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (i) {
            1 -> {
                val nativeAdView = LayoutInflater.from(context)
                    .inflate(R.layout.ad_smart_unified, parent, false) as NativeAdView
                AdViewHolder(nativeAdView)
            }
            0 -> {
                val itemBinding = AlbumItemBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
                AlbumViewHolder(itemBinding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Looks up the loading and ad containers once, when the holder is created, and switches
     * between them on each bind.
     */
    inner class AdViewHolder(private val adView: View) : RecyclerView.ViewHolder(adView) {

        private var loadingLayout: ConstraintLayout
        private var adLayoutParent: ConstraintLayout

        init {
            loadingLayout = adView.findViewById(R.id.native_ad_loading_layout)
            adLayoutParent = adView.findViewById(R.id.ad_layout_parent)
        }

        /**
         * Registers each asset view with the NativeAdView, fills in the text, and only then calls
         * setNativeAd, after all asset views are registered.
         */
        private fun bindNativeAd(ad: NativeAd, adView: NativeAdView) {
            adView.setBodyView(adView.findViewById(R.id.ad_body))
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
            adView.setIconView(adView.findViewById(R.id.ad_app_icon))
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars))
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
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
                // A missing rating hides the stars with INVISIBLE, so they keep their space. A
                // missing icon uses GONE and gives up its space.
                adView.starRatingView!!.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = ad.starRating!!.toFloat()
                adView.starRatingView!!.visibility = View.VISIBLE
            }
            adView.setNativeAd(ad)
        }

        /**
         * Reads the native ad held statically by PhotosActivity each time the row binds. A row
         * bound before that ad exists shows the loading layout until it is bound again.
         */
        fun refresh() {
            val nativeAd = PhotosActivity.nativeAd
            if (nativeAd != null) {
                val view: NativeAdView = adView as NativeAdView
                loadingLayout.visibility = View.GONE
                adLayoutParent.visibility = View.VISIBLE
                bindNativeAd(nativeAd, view)
            } else {
                // With no ad yet, the loading layout only appears when this condition holds.
                // Otherwise the views keep whatever visibility they last had.
                if (prefHelper.isAppPurchased || prefHelper.isVideoImagesNative) {
                    loadingLayout.visibility = View.VISIBLE
                    adLayoutParent.visibility = View.GONE
                }
            }
        }
    }

    interface Listener

    /**
     * Caches the binding's views so onBindViewHolder can fill a recycled row without looking them
     * up again.
     */
    class AlbumViewHolder(binding: AlbumItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val albumName: TextView = binding.albumName
        val albumCount: TextView = binding.albumCount
        val image: ImageView = binding.iv
        val progressBar: ProgressBar = binding.progressItem
        val root: ConstraintLayout = binding.root
    }
}
