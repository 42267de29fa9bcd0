/*
 * Lists the device's photo folders as albums in a two-column grid. It shows a progress view while
 * it works. onViewCreated starts a background coroutine: getAllPhotoAlbumList queries MediaStore
 * images on the IO dispatcher and fills albumList with one Album per distinct folder name. A
 * main-thread block then builds the adapter and grid, or shows the noMedia view when the list is
 * empty. albumList and loadJob are shared between the two threads, and the main block reads them
 * only after the query has been awaited. Once the grid is shown, a native ad may be requested and
 * handed to PhotosActivity.
 */
package app.albums

import albums.AlbumsAdapter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentAlbumsBinding
import app.ir.support.AppPrefs
import app.base.BaseFragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.photos.PhotosActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Album
import model.PhotoItem as Photo
import utils.AlbumUtils
import java.io.File

class AlbumsFragment : BaseFragment(), AlbumsAdapter.Listener {

    /**
     * Set in onCreateView; requireBinding throws if it is read before then.
     */
    private var binding: FragmentAlbumsBinding? = null
    private val requireBinding get() = binding!!

    /**
     * Assigned in onCreateView, and onViewCreated checks that it is initialized before starting
     * the scan.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Stays null until a scan finishes, so onCreateView attaches a null adapter the first time the
     * view is created.
     */
    private var adapter: AlbumsAdapter? = null
    private lateinit var prefHelper: AppPrefs
    /**
     * Replaced by an empty list at the start of every scan, filled on the IO thread and read on
     * the main thread afterwards.
     */
    private var albumList: ArrayList<Album>? = null
    /**
     * The Deferred of the MediaStore query; the main-thread block continues only when it has
     * completed.
     */
    private var loadJob: Job? = null
    /**
     * Handle to the whole scan coroutine, kept so onDestroyView can cancel it.
     */
    private var scanJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAlbumsBinding.inflate(inflater, container, false)
        val view = requireBinding.root
        recyclerView = requireBinding.photoAlbumRv
        // Reattaches an adapter from an earlier scan when the view is recreated; a new scan
        // replaces it later.
        recyclerView.adapter = adapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed before the scan, because the adapter receives it and the ad flags are read from
        // it.
        prefHelper = AppPrefs.getInstance(requireActivity())

        if (this::recyclerView.isInitialized) {
            requireBinding.progressAlbum.visibility = View.VISIBLE
            requireBinding.photoAlbumRv.visibility = View.GONE

            // Albums are queried in the background, the views are updated on the main thread
            scanJob = CoroutineScope(Dispatchers.IO).launch {
                // Returns after the query's async has been awaited; errors are printed inside it,
                // so execution still reaches the main-thread block.
                getAllPhotoAlbumList()

                withContext(Dispatchers.Main) {
                    // isCompleted is also true when the query failed, and albumList then holds
                    // only the albums added before the failure.
                    if (loadJob?.isCompleted!!) {
                        if (albumList?.isNotEmpty()!!) {
                            try {
                                requireBinding.progressAlbum.visibility = View.GONE
                                requireBinding.photoAlbumRv.visibility = View.VISIBLE
                                val gridLayoutManager = GridLayoutManager(
                                    context,
                                    2
                                )
                                requireBinding.photoAlbumRv.layoutManager = gridLayoutManager
                                adapter = AlbumsAdapter(
                                    requireContext(),
                                    albumList!!,
                                    prefHelper,
                                    this@AlbumsFragment
                                )
                                requireBinding.photoAlbumRv.adapter = adapter

                                // Items of view type 1 take the full row
                                gridLayoutManager.spanSizeLookup =
                                    object : GridLayoutManager.SpanSizeLookup() {
                                        override fun getSpanSize(position: Int): Int {
                                            return if (adapter!!.getItemViewType(position) == 1) 2 else 1
                                        }
                                    }
                                // Forces a fresh layout now that the span lookup is set.
                                adapter!!.notifyDataSetChanged()

                                // The fragment may have been detached during the IO query, and
                                // loadNativeAd calls requireActivity.
                                if (isAdded && activity != null) {
                                    // A native ad is requested only when the preference enables it
                                    // and the app is not purchased.
                                    if (prefHelper.isVideoImagesNative()) {
                                        if (!prefHelper.isAppPurchased()) {
                                            loadNativeAd()
                                        }
                                    }
                                }
                            } catch (e: IllegalStateException) {
                                e.printStackTrace()
                            } catch (e: ClassCastException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            // Empty result: both the progress view and the grid are hidden, and
                            // the noMedia view is shown in their place.
                            requireBinding.progressAlbum.visibility = View.GONE
                            requireBinding.photoAlbumRv.visibility = View.GONE
                            requireBinding.noMedia.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cancelling lets the withContext step stop before it touches views of a destroyed layout;
        // the cursor loop itself does not check for cancellation.
        scanJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Reads every external image row and builds albumList from them. Null columns get defaults,
     * and the first row seen for each folder name becomes that folder's album.
     */
    private suspend fun getAllPhotoAlbumList() {
        albumList = ArrayList()
        // pictures receives only rows whose file exists on disk; folders records the names that
        // already have an album.
        val pictures = ArrayList<Photo>()
        val folders = ArrayList<String>()
        try {
            // coroutineScope runs the async child on the caller's IO context, and its failure
            // propagates to the outer catch.
            coroutineScope {
                // Assigned to the field so onViewCreated can check its completion after this
                // method returns.
                loadJob = async {
                    // On Q and later the folder name comes from BUCKET_DISPLAY_NAME; the older
                    // branch reads BUCKET_DISPLAY_NAME into folderName as well.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val projection = arrayOf(
                            MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE,
                            MediaStore.Images.Media._ID,
                            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DATE_ADDED,
                            MediaStore.Images.Media.BUCKET_ID
                        )

                        // Rows come newest first by DATE_TAKEN, so the first row seen for a folder
                        // is its newest photo, and that photo's Uri becomes the album cover.
                        val cursor = requireActivity().contentResolver?.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                            MediaStore.Images.Media.DATE_TAKEN + " DESC"
                        )

                        // On a fresh cursor moveToNext lands on the first row; a null or empty
                        // cursor skips the loop.
                        if (cursor != null && cursor.moveToNext()) {
                            do {
                                var imgName =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE))
                                if (imgName == null) {
                                    imgName = "Unknown"
                                }
                                var imgId =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                                if (imgId == null) {
                                    imgId = "Unknown"
                                }
                                // A null folder name becomes "Internal Storage", and such rows are
                                // excluded from albums at the check below.
                                var folderName =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME))
                                if (folderName == null) {
                                    folderName = "Internal Storage"
                                }
                                var bucketId =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID))
                                if (bucketId == null) {
                                    bucketId = "Unknown"
                                }
                                // Size stays a string; a missing value becomes "0".
                                var size =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))
                                if (size == null) {
                                    size = "0"
                                }
                                var path =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                                if (path == null) {
                                    path = "Unknown"
                                }
                                try {
                                    // A path of "Unknown" yields a File that does not exist, so
                                    // the photo is left out of pictures, though its Uri is still
                                    // built.
                                    val file = File(path)
                                    val photoUri = Uri.fromFile(file)
                                    val photo =
                                        Photo(imgId, imgName, folderName = folderName, size = size, path = path, uri = photoUri)
                                    if (file.exists()) {
                                        pictures.add(photo)
                                    }
                                    // Albums are deduplicated by display name, not bucketId.
                                    // Example: rows from Camera, Camera and Screenshots give two
                                    // albums, and Camera keeps the bucketId and cover of its
                                    // first, newest row. The album is added even when the file is
                                    // missing.
                                    if (!folders.contains(folderName) && !folderName.contains("Internal Storage")) {
                                        folders.add(folderName)
                                        albumList?.add(
                                            Album(
                                                bucketId,
                                                folderName,
                                                photoUri,
                                                ""
                                            )
                                        )
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } while (cursor.moveToNext())
                        }
                        // Closed only after the loop has finished; an exception thrown during the
                        // loop goes to the outer catch.
                        cursor?.close()
                    } else {
                        val projection = arrayOf(
                            MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media._ID,
                            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DATE_ADDED,
                            MediaStore.Images.Media.BUCKET_ID
                        )
                        val cursor = requireActivity().contentResolver?.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                            MediaStore.Images.Media.DATE_TAKEN + " DESC"
                        )
                        // Same loop as above, with BUCKET_DISPLAY_NAME supplying folderName.
                        if (cursor != null && cursor.moveToNext()) {
                            do {
                                var imgName =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE))
                                if (imgName == null) {
                                    imgName = "Unknown"
                                }
                                var imgId =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                                if (imgId == null) {
                                    imgId = "Unknown"
                                }
                                var folderName =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME))
                                if (folderName == null) {
                                    folderName = "Internal Storage"
                                }
                                var bucketId =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID))
                                if (bucketId == null) {
                                    bucketId = "Unknown"
                                }
                                var size =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))
                                if (size == null) {
                                    size = "0"
                                }
                                var path =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                                if (path == null) {
                                    path = "Unknown"
                                }
                                try {
                                    val file = File(path)
                                    val photoUri = Uri.fromFile(file)
                                    val photo =
                                        Photo(imgId, imgName, folderName = folderName, size = size, path = path, uri = photoUri)
                                    if (file.exists()) {
                                        pictures.add(photo)
                                    }
                                    // Same first-seen-per-name rule as the branch above.
                                    if (!folders.contains(folderName) && !folderName.contains("Internal Storage")) {
                                        folders.add(folderName)

                                        albumList?.add(
                                            Album(
                                                bucketId,
                                                folderName,
                                                photoUri,
                                                ""
                                            )
                                        )
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } while (cursor.moveToNext())
                        }
                        cursor?.close()
                    }
                }
                (loadJob as Deferred<*>).await()
            }
        } catch (e: Exception) {
            // Any query failure, including requireActivity on a detached fragment, is printed
            // here, and albumList keeps whatever it held.
            e.printStackTrace()
        }
    }

    /**
     * Stores the ad in a field on PhotosActivity, where it is visible beyond this fragment, then
     * rebinds every adapter row.
     */
    private fun onNativeAdLoaded(nativeAd: NativeAd) {
        PhotosActivity.nativeAd = nativeAd
        adapter?.notifyDataSetChanged()
    }

    /**
     * Runs only with storage permission, using the ad unit id from the native_ad string resource.
     * The failure callback is empty, so a failed load leaves the stored ad unchanged.
     */
    fun loadNativeAd() {
        if (AlbumUtils.hasStoragePermission(requireActivity())) {
            val adLoader = AdLoader.Builder(requireActivity(), getString(R.string.native_ad))
                .forNativeAd { nativeAd -> onNativeAdLoaded(nativeAd) }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
            // Loads asynchronously; onNativeAdLoaded runs when an ad arrives.
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }
}
