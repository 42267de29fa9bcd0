/*
 * Loads every video from MediaStore on an IO coroutine, then switches to the main thread to show
 * them in a three-column grid, or an empty view if none qualify. getAllVideos fills the shared
 * videos list and videosJob, and the main-thread block in onViewCreated reads both once the scan
 * returns. After the grid is set up, a native ad may be requested; when it arrives it is stored in
 * VideosActivity.nativeAd and every adapter row is refreshed. scanJob is cancelled in
 * onDestroyView so view updates do not run after the view is gone.
 */
package app.videos.album

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import utils.AlbumUtils
import media.VideoItem
import app.albums2.VideosAdapter
import app.base.BaseFragment
import app.binding.FragmentVideosBinding
import app.ir.support.AppPrefs
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.videos.VideosActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class AllVideosFragment : BaseFragment() {
    /**
     * Stays null until getAllVideos runs, which swaps in a fresh list on each call.
     */
    private var videos: ArrayList<VideoItem>? = null
    lateinit var binding: FragmentVideosBinding
    /**
     * Holds the async job created in getAllVideos; onViewCreated checks isCompleted on it before
     * touching the views.
     */
    private var videosJob: Job? = null
    /**
     * Launched in a standalone IO scope that is not tied to the lifecycle, so it must be cancelled
     * by hand in onDestroyView.
     */
    private var scanJob: Job? = null
    private var adapter: VideosAdapter? = null
    /**
     * Set in onViewCreated before the scan starts, so the ad check after loading can read it.
     */
    private lateinit var prefHelper: AppPrefs

    // Loads the device's videos from MediaStore, newest first; entries without a positive duration are skipped.
    @SuppressLint("InlinedApi", "Recycle", "Range")
    private suspend fun getAllVideos() {
        try {
            // A new list on each call keeps rows from a previous scan from piling up.
            videos = ArrayList<VideoItem>()
            // coroutineScope returns only after the async child finishes, and a failure in the
            // child reaches the outer catch.
            coroutineScope {

                videosJob = async {
                    val fileProjection = arrayOf(
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DATE_ADDED,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.VideoColumns.BUCKET_ID,
                    )

                    val fileSortOrder = MediaStore.Video.Media.DATE_TAKEN + " DESC"
                    // Null selection and arguments return every row in the external video
                    // collection; the safe call means the cursor can be null.
                    val cursor = requireActivity().contentResolver?.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        fileProjection,
                        null,
                        null,
                        fileSortOrder
                    )
                    try {
                        // A null cursor skips the loop, which leaves the list empty and leads to
                        // the empty view.
                        while (cursor != null && cursor.moveToNext()
                        ) {
                            val title =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE))
                                    ?: "Unknown"
                            val id =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID))
                                    ?: "Unknown"
                            val bucketDisplayName =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME))
                                    ?: "Internal Storage"
                            val bucketId =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID))
                            val size =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE))
                                    ?: "0"
                            val path =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
                                    ?: "Unknown"
                            // A null or non-numeric duration becomes 0; for example "12345" gives
                            // 12345 and the row is kept, while null gives 0 and the row is
                            // dropped.
                            val duration =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))
                                    ?.toLongOrNull() ?: 0L
                            // The per-row try means one bad row is logged and skipped without
                            // ending the loop.
                            try {

                                // A file URI is built even when the path fell back to "Unknown".
                                val uri = Uri.fromFile(File(path))
                                if (duration > 0L) videos?.add(
                                    VideoItem(
                                        id,
                                        title,
                                        duration,
                                        bucketDisplayName,
                                        size,
                                        path,
                                        uri
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    } finally {
                        // The cursor is closed whether the loop ends normally or throws.
                        cursor?.close()
                    }
                }
                (videosJob as Deferred<*>).await()
            }
        } catch (e: java.lang.Exception) {
            // Errors are only logged, so the caller still goes on to its main-thread block.
            e.printStackTrace()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefHelper = AppPrefs.getInstance(requireActivity())
        binding.recyclerView.visibility = View.GONE
        // The loading view stays up until the scan has finished.
        binding.loadingView.visibility = View.VISIBLE

        scanJob = CoroutineScope(Dispatchers.IO).launch {
            getAllVideos()
            // View changes must run on the main thread; withContext also checks for cancellation
            // on entry, so this block is skipped once scanJob is cancelled.
            withContext(Dispatchers.Main) {
                if (videosJob!!.isCompleted) {
                    try {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.loadingView.visibility = View.GONE
                        // An empty list hides both the grid and the loader and shows emptyView
                        // instead.
                        if (videos != null) {
                            if (!videos!!.isEmpty()) {
                                val mgr = GridLayoutManager(context, 3)
                                binding.recyclerView.layoutManager = mgr
                                adapter = VideosAdapter(
                                    requireContext(),
                                    videos!!, false
                                )
                                adapter?.let { binding.recyclerView.adapter = it }
                                // Rows whose view type is 1 span all three columns as a full-width
                                // row, and every other row takes one cell.
                                mgr.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                    override fun getSpanSize(position: Int): Int {
                                        return if (adapter!!.getItemViewType(position) == 1) 3 else 1
                                    }
                                }
                                adapter?.notifyDataSetChanged()

                                // The ad is requested only while the fragment is still attached to
                                // its activity.
                                if (isAdded && activity != null) {
                                    // Both conditions must hold: native ads are switched on for
                                    // this screen and the app has not been purchased.
                                    if (prefHelper.isVideoImagesNative) if (!prefHelper.isAppPurchased) {
                                        loadNativeAd()
                                    }

                                }
                            } else {
                                binding.recyclerView.visibility = View.GONE
                                binding.loadingView.visibility = View.GONE
                                binding.emptyView.visibility = View.VISIBLE
                            }
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: ClassCastException) {
                        e.printStackTrace()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    override fun onDestroyView() {
        // Cancelling here stops the pending main-thread update from touching a binding whose view
        // is being destroyed.
        scanJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Puts the ad in a static field on VideosActivity and then redraws every row; adapter must
     * already be set, which holds because ads are requested only after it is created.
     */
    private fun onNativeAdLoaded(nativeAd: NativeAd) {
        VideosActivity.nativeAd = nativeAd
        adapter!!.notifyDataSetChanged()
    }

     /**
      * AlbumUtils.shouldShowAds is checked as a further gate; the ad unit id comes from the
      * native_ad string resource.
      */
     fun loadNativeAd() {
        if (AlbumUtils.shouldShowAds(requireActivity())) {
            val adLoader =
                AdLoader.Builder(requireActivity(), getString(R.string.native_ad)).forNativeAd {
                    onNativeAdLoaded(
                        it
                    )
                }.withAdListener(AdListener())
                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                    .build()
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }
    /**
     * A failed load is ignored, so no ad is stored and the grid stays as it is.
     */
    class AdListener : com.google.android.gms.ads.AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
        }
    }
}
