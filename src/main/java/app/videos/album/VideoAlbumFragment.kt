/*
 * Queries the device's video media store on a background coroutine and groups the rows into one
 * album per bucket display name. It then switches to the main thread to show those albums in a
 * two-column grid, or an empty view if there are none. onViewCreated launches the scan job, which
 * waits for the inner load job in getAllVideoAlbums before it touches the UI. onDestroyView
 * cancels that scan job. Once the grid is bound, a native ad may be requested; when it arrives it
 * is stored on VideosActivity and the adapter redraws.
 */
package app.videos.album

import app.albums2.AlbumsAdapter
import android.annotation.SuppressLint
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.videos.VideosActivity
import model.Album
import utils.AlbumUtils as FileUtils
import media.VideoItem
import app.binding.FragmentVideoAlbumBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ir.support.AppPrefs
import java.io.File

/**
 * The fragment passes itself to AlbumsAdapter as the album click listener when the grid is bound.
 */
class VideoAlbumFragment : BaseFragment(), AlbumsAdapter.AlbumClickListener2 {
    lateinit var binding: FragmentVideoAlbumBinding
    /**
     * Assigned inside getAllVideoAlbums and read on the main thread afterwards, so it is non-null
     * once that method has returned.
     */
    var loadJob: Job? = null
    private var scanJob: Job? = null
    /**
     * Replaced with a new list at the start of every scan, so albums from an earlier scan do not
     * pile up.
     */
    private var albums: ArrayList<Album>? = null
    private var adapter: AlbumsAdapter? = null
    /**
     * Set in onCreateView; it must be ready before onViewCreated passes it to the adapter.
     */
    lateinit var prefHelper: AppPrefs

    @SuppressLint("InlinedApi", "Recycle", "Range")
    private suspend fun getAllVideoAlbums() {
        albums = ArrayList()
        // Holds only videos with a positive duration whose file exists on disk.
        val videoItems = ArrayList<VideoItem>()
        // The album names already added, used to skip duplicates.
        val allAlbum = ArrayList<String>()

        coroutineScope {
            // Because async runs inside coroutineScope, the method cannot return until this block
            // ends, whether it finishes or exits early.
            loadJob = async {
                val projection = arrayOf(

                    MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.BUCKET_ID
                )

                // With the newest rows first, the first row seen for each album is its latest
                // video, and that row's file Uri becomes the album's cover.
                val sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC"

                // requireActivity throws if the fragment has been detached by the time the query
                // runs.
                val videoResolver = requireActivity().contentResolver
                val videoCursor: Cursor? =
                    videoResolver?.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        null,
                        null,
                        sortOrder
                    )
                try {
                    if (videoCursor != null) {
                        while (videoCursor.moveToNext()) {
                            val videoTitle = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.TITLE)) ?: "Unknown"
                            val videoId = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media._ID)) ?: "Unknown"
                            // A null bucket name becomes "Internal Storage", which the album check
                            // further down then leaves out of the grid.
                            val albumName = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)) ?: "Internal Storage"
                            val albumId = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID)) ?: "Unknown"
                            val size = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.SIZE)) ?: "0"
                            val path = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA)) ?: "Unknown"
                            // A null or non-numeric duration becomes 0, which keeps the row out of
                            // videoItems but can still create an album.
                            val duration = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION))?.toLongOrNull() ?: 0L

                            try {
                                val file = File(path)
                                // Builds a file Uri from the DATA path; the same Uri serves as the
                                // video's Uri and as a possible album cover.
                                val imageUri: Uri = Uri.fromFile(file)
                                if (duration > 0) {
                                    val videoItem = VideoItem(
                                        videoId,
                                        videoTitle,
                                        duration,
                                        albumName,
                                        size,
                                        path,
                                        imageUri
                                    )
                                    if (file.exists()) {
                                        videoItems.add(videoItem)
                                    }
                                }

                                // Albums are matched by display name, not bucket id: rows "Camera"
                                // (id A) then "Camera" (id B) give one Album with id A. Any name
                                // containing "Internal Storage" is skipped.
                                if (!allAlbum.contains(albumName) && !albumName.contains("Internal Storage")) {
                                    allAlbum.add(albumName)
                                    albums?.add(Album(albumId, albumName, imageUri))
                                }
                            } catch (e: Exception) {
                                // A failure here skips only the current row; the loop goes on with
                                // the next one.
                                e.printStackTrace()
                            }
                        }
                    }
                    // Closes the cursor once all rows have been read.
                    videoCursor?.close()
                } catch (e: Exception) {
                    // If the query or loop fails, the cursor is closed and the block ends early;
                    // any albums added before the failure stay in the list.
                    e.printStackTrace()
                    videoCursor?.close()
                    return@async
                }
            }
            (loadJob as Deferred<*>).await()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = FragmentVideoAlbumBinding.inflate(inflater, container, false)
        val view = binding.root
        prefHelper = AppPrefs.getInstance(requireActivity())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress bar stays visible until the scan has finished and the UI block has run.
        binding.recyclerView.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        // The query runs on the IO dispatcher. This scope is not tied to the view's lifecycle, so
        // onDestroyView has to cancel it.
        scanJob = CoroutineScope(Dispatchers.IO).launch {
            getAllVideoAlbums()
            // Every view change below must happen on the main thread.
            withContext(Dispatchers.Main) {
                if (albums != null) {
                    if (albums!!.isNotEmpty()) {
                        if (loadJob!!.isCompleted) {
                            try {
                                binding.recyclerView.visibility = View.VISIBLE
                                binding.progressBar.visibility = View.GONE
                                val aa = albums!!
                                // Two columns per row; the span lookup below lets some items fill
                                // a whole row.
                                val gridLayoutManager = GridLayoutManager(context, 2)
                                binding.recyclerView.layoutManager = gridLayoutManager
                                adapter = AlbumsAdapter(requireContext(), aa, prefHelper, this@VideoAlbumFragment)
                                binding.recyclerView.adapter = adapter
                                // View type 1 spans both columns
                                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                    override fun getSpanSize(position: Int): Int {
                                        // An item whose view type is 1 takes both columns, so it
                                        // sits alone on its row; every other type takes one
                                        // column.
                                        return when (adapter!!.getItemViewType(position)) {
                                            1 -> 2
                                            else -> 1
                                        }
                                    }
                                }
                                adapter!!.notifyDataSetChanged()
                                // The ad loads only when the preference allows it and the app is
                                // not purchased.
                                if (isAdded && getView() != null && prefHelper.isVideoImagesNative()) {
                                    if (!prefHelper.isAppPurchased()) {
                                        loadNativeAd()
                                    }
                                }
                            } catch (e: IllegalStateException) {
                                // Any failure while binding leaves the progress bar showing and
                                // the grid hidden.
                                e.printStackTrace()
                            } catch (e: ClassCastException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // The scan finished but found no albums, so only the empty view is shown.
                        binding.recyclerView.visibility = View.GONE
                        binding.progressBar.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    override fun onDestroyView() {
        // Cancels the scan before the view is torn down, so a cancelled scan does not go on to
        // update views that no longer exist.
        scanJob?.cancel()
        super.onDestroyView()
    }

    fun loadNativeAd() {
        // An ad is requested only when the storage permission check passes; otherwise the method
        // does nothing.
        if (FileUtils.hasStoragePermission(requireActivity())) {
            // The ad unit id comes from a string resource.
            val adLoader = AdLoader.Builder(requireActivity(), getString(R.string.native_ad))
                .forNativeAd { nativeAd ->
                    onNativeAdLoaded(nativeAd)
                }
                .withAdListener(object : AdListener() {
                    // A failed load is ignored, and the grid stays as it is without an ad.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()

            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    private fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Update the adapter with the native ad
        VideosActivity.nativeAd = nativeAd
        // The adapter is set before the ad is ever requested, so it is non-null when the loaded ad
        // comes back here.
        adapter!!.notifyDataSetChanged()
    }
}
