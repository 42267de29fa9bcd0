/*
 * Lists the images of one MediaStore bucket in a grid, showing a progress view while loading and a
 * "no media" view when nothing is found. onCreate starts loadJob on an IO coroutine, and that job
 * calls getAllPhotos. getAllPhotos fills the shared photos list inside an async block that it
 * stores in photosDeferred. The job then switches to the main thread, and only there are the
 * adapter and views set up. The main-thread step reads photosDeferred, so getAllPhotos must have
 * run first. onDestroy cancels the job and empties the list.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.photos

import albums.PhotosAdapter as AlbumAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ActivityAlbumVideosBinding
import app.ir.support.AppPrefs
import app.ir.support.AppUtils
import model.PhotoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Shows the images of one bucket, chosen by the "albumId" extra, in a three-column grid, and
 * reacts to AlbumAdapter.AdapterListener callbacks.
 */
class AlbumPhotosActivity : AppCompatActivity(), AlbumAdapter.AdapterListener {

    /**
     * The async block from getAllPhotos; the main-thread step in onCreate shows results only once
     * it reports completion.
     */
    private var photosDeferred: Job? = null
    /**
     * The IO coroutine started in onCreate; its scope is not tied to the activity, so onDestroy
     * cancels it.
     */
    private var loadJob: Job? = null
    lateinit var adapter: AlbumAdapter
    /**
     * Stays null until getAllPhotos runs; onCreate uses the null check to decide whether to query.
     */
    private var photos: ArrayList<PhotoItem>? = null
    lateinit var prefHelper: AppPrefs


    // Loads all images of the given bucket, newest first; only files that exist are kept
    @SuppressLint("InlinedApi", "Recycle", "Range")
    private suspend fun getAllPhotos(id: String) {
        // A new list on each call, so only rows from this query are kept.
        photos = arrayListOf()
        try {
            // coroutineScope suspends until the async child finishes, and await rethrows any
            // failure inside it to the outer catch.
            coroutineScope {
                photosDeferred = async {
                    val contentResolver = contentResolver
                    val projection = arrayOf(
                        MediaStore.Images.Media.TITLE,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.BUCKET_ID
                    )
                    // The bucket id is bound as a selection argument rather than joined into the
                    // SQL text.
                    val imageSelection = MediaStore.Images.Media.BUCKET_ID + " like? "
                    val imageSelectionArgs = arrayOf(id)

                    // Sorted by DATE_TAKEN even though DATE_ADDED is the date column in the
                    // projection.
                    val sortingOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC"
                    val cursor = contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        imageSelection,
                        imageSelectionArgs,
                        sortingOrder
                    )
                    // A null cursor adds no rows, which leads to the "no media" view.
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            val title =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE))
                            val id1 =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                            val name =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                            val size =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))
                            val data =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                            // Per-row catch: if DATA is null, the File constructor throws, and
                            // only that row is skipped instead of the whole loop.
                            try {
                                val file = File(data)
                                val uri = Uri.fromFile(file)
                                val photoItem = PhotoItem(
                                    id = id1,
                                    path = data,
                                    folderName = name,
                                    title = title,
                                    size = size,
                                    uri = uri,
                                )
                                // Only rows whose file exists are added to photos.
                                if (file.exists()) {
                                    photos?.add(photoItem)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Closed only after the loop has read every row.
                    cursor?.close()
                }
                (photosDeferred as Deferred<*>).await()
            }
        } catch (e: Exception) {
            // Errors are logged, and photos keeps whatever rows were added before the failure.
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAlbumVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefHelper = AppPrefs.getInstance(this)
        val tag = intent.getStringExtra("photoAlbumName")
        binding.titleView.text = tag
        // A missing extra gives null, and the "" + albumId at the query turns that into the text
        // "null".
        val albumId = intent.getStringExtra("albumId")
        binding.videoRecyclerView.setHasFixedSize(true)
        // The grid stays hidden and the progress view stays visible until the main-thread step
        // decides what to show.
        binding.videoRecyclerView.visibility = View.GONE
        binding.progressAlbum.visibility = View.VISIBLE
        binding.videoRecyclerView.setItemViewCacheSize(10)
        binding.videoRecyclerView.layoutManager =
            GridLayoutManager(this@AlbumPhotosActivity, 3)
        // The IO dispatcher keeps the MediaStore query off the main thread.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            if (photos == null) {
                getAllPhotos("" + albumId)
            }
            // Views are only changed on the main thread.
            withContext(Dispatchers.Main) {
                // If the async block has not completed, no view is changed and the progress view
                // stays up.
                if (photosDeferred?.isCompleted!!) {
                    if (photos!!.isNotEmpty()) {
                        try {
                            binding.videoRecyclerView.visibility = View.VISIBLE
                            binding.progressAlbum.visibility = View.GONE
                            // Replaces the layout manager set earlier, so the span lookup below is
                            // attached to the one the grid actually uses.
                            val layoutManager: GridLayoutManager =
                                GridLayoutManager(this@AlbumPhotosActivity, 3)
                            binding.videoRecyclerView.layoutManager = layoutManager
                            adapter = AlbumAdapter(
                                this@AlbumPhotosActivity, prefHelper, photos!!, this@AlbumPhotosActivity
                            )
                            if (::adapter.isInitialized) {
                                binding.videoRecyclerView.adapter = adapter
                                layoutManager.spanSizeLookup =
                                    object : GridLayoutManager.SpanSizeLookup() {
                                        override fun getSpanSize(position: Int): Int {
                                            // Example: an item whose view type is 1 spans all 3
                                            // columns as a full-width row; every other type fills
                                            // one cell.
                                            return when (adapter.getItemViewType(position)) {
                                                1 -> 3 //number of columns of the grid
                                                else -> 1
                                            }
                                        }
                                    }
                                adapter.notifyDataSetChanged()
                            }
                        } catch (ex: IllegalStateException) {
                            ex.printStackTrace()
                        } catch (e: ClassCastException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // An empty result hides both the grid and the progress view and shows the
                        // "no media" message.
                        binding.videoRecyclerView.visibility = View.GONE
                        binding.progressAlbum.visibility = View.GONE
                        binding.noMediaFound.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Opens the system cast settings; where no activity handles that action, startActivity
        // throws and a toast is shown instead.
        binding.screenMirrorBtn.setOnClickListener {
            try {

                startActivity(Intent(Settings.ACTION_CAST_SETTINGS))

            } catch (e: java.lang.Exception) {
                AppUtils.showToast(
                    this@AlbumPhotosActivity,
                    "Device not supported Screencast Feature"
                )
            }
        }


        binding.backBtn.setOnClickListener {
            finish()
        }
    }

    /**
     * Cancelling the load stops the main-thread step from touching views after the activity is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadJob?.cancel()
        photos?.clear()
    }

    /**
     * Any menu item, including the home arrow, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }

}
