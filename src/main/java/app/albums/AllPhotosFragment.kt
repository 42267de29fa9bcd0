/*
 * Lists every image in the device's external MediaStore collection, most recently taken first, in
 * a three-column grid whose root supports pull-to-refresh, and can request a native ad that the
 * adapter shows as a full-width row. fetchAllPhotos runs the query in an async job stored in
 * loadJob and fills the shared photos list. The first load in onViewCreated and each refresh in
 * onRefresh run that fetch on the IO dispatcher, then switch to Main and build a new PhotosAdapter
 * only once loadJob has completed. scanJob holds the latest launch and is cancelled in
 * onDestroyView, and an empty result shows emptyView instead of the grid.
 */
package app.albums

import app.base.BaseFragment
import albums.PhotosAdapter
import android.annotation.SuppressLint
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.AllPhotosBinding
import app.ir.support.AppPrefs
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.photos.PhotosActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import model.PhotoItem
import java.io.File
import utils.AlbumUtils

/**
 * Passes itself to each PhotosAdapter it creates, as the adapter's listener.
 */
class AllPhotosFragment : BaseFragment(), PhotosAdapter.AdapterListener {
    lateinit var binding: AllPhotosBinding

    /**
     * Replaced by a new instance on every load that finds photos; PhotoSpanSizeLookup and the ad
     * callback both dereference it with !!, so they rely on it being set first.
     */
    private var adapter: PhotosAdapter? = null
    private lateinit var prefHelper: AppPrefs
    /**
     * Assigned inside fetchAllPhotos to the async query; its isCompleted state gates every UI
     * update after a scan.
     */
    private var loadJob: Job? = null
    private var scanJob: Job? = null
    /**
     * One list instance reused across loads: created on the first fetch, then cleared and refilled
     * on each refresh, and handed directly to the adapter.
     */
    private var photos: ArrayList<PhotoItem>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AllPhotosBinding.inflate(inflater, container, false)
        // The root view takes both the refresh listener and setRefreshing(false) calls, so it is
        // the pull-to-refresh container.
        binding.root.setOnRefreshListener { this.onRefresh() }

        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.prefHelper = AppPrefs.getInstance(requireActivity())

        // The grid stays hidden behind the progress bar until the query finishes.
        binding.recyclerView.setVisibility(View.GONE)
        binding.progressBar.setVisibility(View.VISIBLE)
        // fetchAllPhotos returns only after awaiting its async query, so by the time the Main
        // block runs, loadJob has normally completed.
        scanJob = CoroutineScope(Dispatchers.IO).launch {
            this@AllPhotosFragment.fetchAllPhotos()
            withContext(Dispatchers.Main) {
                if (loadJob!!.isCompleted) {
                    if (photos!!.isNotEmpty()) {
                        try {
                            binding.recyclerView.setVisibility(View.VISIBLE)
                            binding.progressBar.setVisibility(View.GONE)
                            if (!photos!!.isEmpty()) {
                                binding.root.setRefreshing(false)
                                val gridLayoutManager =
                                    GridLayoutManager(context, Companion.numColumns)
                                binding.recyclerView.setLayoutManager(gridLayoutManager)
                                adapter = PhotosAdapter(
                                    requireContext(),
                                    prefHelper,
                                    photos!!,
                                    this@AllPhotosFragment
                                )
                                binding.recyclerView.setAdapter(adapter)
                                // The span lookup is set only after the adapter exists, because
                                // getSpanSize asks the adapter for each item's view type.
                                gridLayoutManager.setSpanSizeLookup(PhotoSpanSizeLookup())
                                adapter?.notifyDataSetChanged()
                                // An ad is requested only while the fragment is still attached,
                                // the native-ad preference is on, and the app has not been
                                // purchased.
                                if (isAdded && activity != null) {
                                    if (prefHelper.isVideoImagesNative) {
                                        if (!prefHelper.isAppPurchased) {
                                            showNativeAd()
                                        }
                                    }
                                }
                            }
                        } catch (e: IllegalStateException) {
                            // requireContext throws IllegalStateException when the fragment is no
                            // longer attached; in that case the error is printed and the grid is
                            // not built.
                            e.printStackTrace()
                        } catch (e: ClassCastException) {
                            e.printStackTrace()
                        }
                    } else {
                        // Reached when the query returned no rows.
                        binding.recyclerView.setVisibility(View.GONE)
                        binding.progressBar.setVisibility(View.GONE)
                        binding.emptyView.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The scans run in their own CoroutineScope, which is not tied to the view's lifecycle, so
        // the latest one is cancelled here before the binding goes away.
        scanJob?.cancel()
        super.onDestroyView()
    }

    private fun onRefresh() {
        binding.recyclerView.setVisibility(View.GONE)
        binding.progressBar.setVisibility(View.VISIBLE)
        binding.emptyView.setVisibility(View.GONE)
        // Only reload once the previous load has finished
        if (loadJob!!.isCompleted) {
            // The block only clears the view pool and launches the scan, so runBlocking returns
            // without waiting for the query.
            runBlocking {
                // Drops cached view holders so none from the previous adapter are reused after the
                // new adapter is attached.
                binding.recyclerView.getRecycledViewPool().clear()
                adapter?.notifyDataSetChanged()
                scanJob = CoroutineScope(Dispatchers.IO).launch {
                    // Emptied before the refill so a refresh does not append the same images a
                    // second time.
                    photos?.clear()
                    this@AllPhotosFragment.fetchAllPhotos()
                    withContext(Dispatchers.Main) {
                        if (!loadJob!!.isCompleted) {
                            return@withContext
                        }
                        // Suspends the Main coroutine for one second before the results are shown;
                        // the thread itself is not blocked.
                        delay(1000)
                        try {
                            binding.recyclerView.setVisibility(View.VISIBLE)
                            binding.progressBar.setVisibility(View.GONE)
                            if (!this@AllPhotosFragment.photos!!.isEmpty()) {
                                binding.root.setRefreshing(false)
                                adapter = PhotosAdapter(
                                    requireContext(),
                                    prefHelper,
                                    this@AllPhotosFragment.photos!!,
                                    this@AllPhotosFragment
                                )
                                binding.recyclerView.setAdapter(adapter)
                                adapter?.notifyDataSetChanged()
                            } else {
                                // Both branches stop the refresh spinner, so an empty result does
                                // not leave it spinning.
                                binding.root.setRefreshing(false)
                                binding.recyclerView.setVisibility(View.GONE)
                                binding.progressBar.setVisibility(View.GONE)
                                binding.emptyView.setVisibility(View.VISIBLE)
                            }
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        } catch (e: ClassCastException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * getColumnIndex can return -1, which is why this lint check is suppressed; every column read
     * below is listed in the projection.
     */
    @SuppressLint("Range")
    private suspend fun fetchAllPhotos() {
        if (this.photos == null) {
            this.photos = ArrayList<PhotoItem>()
        }

        try {
            coroutineScope {
                try {
                    // The async job is awaited immediately, so the whole query runs inside this
                    // suspend call. An exception thrown here, for example by requireActivity when
                    // detached, is printed by the catch blocks below, and photos keeps any rows
                    // already added.
                    loadJob = async {
                        val projection = arrayOf(
                            MediaStore.Images.Media.TITLE,
                            MediaStore.Images.Media.SIZE,
                            MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DATE_ADDED,
                            MediaStore.Images.Media.BUCKET_ID
                        )
                        val contentResolver = requireActivity().contentResolver
                        val cursor: Cursor? = contentResolver?.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            null,
                            null,
                            "${MediaStore.Images.Media.DATE_TAKEN} DESC"
                        )
                        cursor?.let {
                            while (it.moveToNext()) {
                                // A null title or ID becomes "Unknown", so PhotoItem always
                                // receives non-null strings.
                                val title =
                                    it.getString(it.getColumnIndex(MediaStore.Images.Media.TITLE))
                                        ?: "Unknown"
                                val photoId =
                                    it.getString(it.getColumnIndex(MediaStore.Images.Media._ID))
                                        ?: "Unknown"
                                var folderName = it.getString(it.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                                // Images with no bucket name are grouped under "Internal Storage".
                                if(folderName == null) { folderName = "Internal Storage" }

                                val bucketId = it.getString(it.getColumnIndex(MediaStore.Images.Media.BUCKET_ID))
                                val size = it.getString(it.getColumnIndex(MediaStore.Images.Media.SIZE)) ?: "0"
                                // A missing DATA path becomes "Unknown", and Uri.fromFile then
                                // builds a file URI from that text.
                                val filePath = it.getString(it.getColumnIndex(MediaStore.Images.Media.DATA)) ?: "Unknown"
                                try {
                                    val uri: Uri = Uri.fromFile(File(filePath))
                                    val photoItem = PhotoItem(
                                        id = photoId,
                                        title = title,
                                        folderName = folderName,
                                        size = size,
                                        path = filePath,
                                        uri = uri,
                                    )
                                    photos?.add(photoItem)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Closed once every row has been read.
                        cursor?.close()
                    }
                    (loadJob as Deferred<*>).await()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showNativeAd() {
        val activity = requireActivity()
        // The ad is requested only when AlbumUtils accepts the activity.
        if (AlbumUtils.isActivityValid(activity)) {
            // The ad unit ID is read from the native_ad string resource.
            val adLoader = AdLoader.Builder(activity, getString(R.string.native_ad))
                .forNativeAd { nativeAd ->
                    PhotosActivity.nativeAd = nativeAd
                    // This rebinds all items so the ad stored in PhotosActivity.nativeAd
                    // can be drawn. adapter is assigned before showNativeAd is called.
                    adapter!!.notifyDataSetChanged()
                }
                .withAdListener(NativeAdListener())
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()

            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Load failures are ignored, so PhotosActivity.nativeAd keeps whatever value it already held.
     */
    private class NativeAdListener : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
        }
    }

    /**
     * Declared as an inner class so it can read the fragment's adapter.
     */
    inner class PhotoSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        // Items of view type 1 take the whole row
        public override fun getSpanSize(position: Int): Int {
            // With three columns, an item of view type 1 returns 3 and fills a row by itself,
            // while each photo returns 1, so photos sit three to a row.
            return if (adapter!!.getItemViewType(position) == 1) WholeSpanCount else SingleSpanCount
        }
    }

    companion object {
        /**
         * Matches WholeSpanCount, so a full-width item spans exactly the grid's width.
         */
        private const val numColumns = 3
        const val SingleSpanCount: Int = 1
        const val WholeSpanCount: Int = 3
    }
}
