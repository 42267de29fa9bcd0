/*
 * Shows the videos of one media album in a three-column grid. onCreate inflates the layout, sets
 * up the RecyclerView and calls loadAlbum. loadAlbum reads the album id and name from the
 * launching intent, shows a progress view and starts an IO coroutine. That coroutine runs
 * getAllVideos, which fills videoList from MediaStore, and then switches to the main thread to
 * show either the grid or the empty-state view. onDestroy clears the list and cancels both
 * coroutines.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.videos

import android.annotation.SuppressLint
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ActivityAlbumVideosBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.VideoItem
import app.ir.support.AppUtils
import app.albums2.VideosAdapter
import java.io.File

class AlbumVideosActivity : AppCompatActivity() {
    lateinit var binding: ActivityAlbumVideosBinding
    lateinit var adapter: VideosAdapter

    /**
     * Stays null until getAllVideos first runs. The main thread reads it only after the loading
     * job has finished.
     */
    private var videoList: ArrayList<VideoItem>? = null
    /**
     * The child coroutine that walks the cursor. loadAlbum checks that it has completed before
     * reading videoList.
     */
    private var job: Job? = null
    /**
     * The outer IO coroutine started by loadAlbum. It is kept so onDestroy can cancel it.
     */
    private var loadJob: Job? = null
    private fun setupRecyclerView() {
        binding.videoRecyclerView.setHasFixedSize(true)
        binding.videoRecyclerView.setItemViewCacheSize(10)
        // This initial grid is replaced in loadAlbum by a new three-column manager once the videos
        // are loaded.
        binding.videoRecyclerView.setLayoutManager(GridLayoutManager(this, 3))

    }

    // Opens the system cast settings screen
    private fun openCastSettings(view: View) {
        try {
            startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
        } catch (e: Exception) {
            AppUtils.showToast(this, "Device not supported Screencast Feature")
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }


    private fun loadAlbum() {
        // If the extra is missing, the string template in the launch below turns null into the
        // text "null", and the query runs with that text.
        val albumId = intent.getStringExtra("albumId")
        val albumName = intent.getStringExtra("photoAlbumName")
        binding.titleView.text = albumName

        binding.progressAlbum.visibility = View.VISIBLE
        binding.videoRecyclerView.visibility = View.GONE


        // A bare CoroutineScope is not tied to the activity lifecycle, which is why loadJob is
        // kept and cancelled in onDestroy.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            getAllVideos("$albumId")
            withContext(Dispatchers.Main) {
                // getAllVideos returns only after its coroutineScope has waited for job, so on a
                // normal run job is complete here and this check passes.
                if (job?.isCompleted!!) {
                    if (videoList!!.isNotEmpty()) {
                        binding.progressAlbum.visibility = View.GONE
                        binding.videoRecyclerView.visibility = View.VISIBLE
                        // A fresh manager is created so the span lookup below can be attached to
                        // the grid that is actually in use.
                        val layoutManager = GridLayoutManager(this@AlbumVideosActivity, 3)
                        binding.videoRecyclerView.layoutManager = layoutManager
                        adapter = VideosAdapter(this@AlbumVideosActivity, videoList!!, true)
                        if (this@AlbumVideosActivity::adapter.isInitialized) {
                            binding.videoRecyclerView.adapter = adapter
                            // Items of view type 1 span the whole row
                            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int {
                                    return if (adapter.getItemViewType(position) == 1) 3 else 1
                                }
                            })
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        // When no video files were found, the empty-state view is shown and the
                        // grid is left visible with no adapter.
                        binding.progressAlbum.visibility = View.GONE
                        binding.noMediaFound.visibility = View.VISIBLE
                        binding.videoRecyclerView.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    // on below line we have created a method to get all videos.
    @SuppressLint("InlinedApi", "Recycle", "Range")
    private suspend fun getAllVideos(albumId: String) {
        // A new list is made on each call, so a repeated load never appends to earlier results.
        videoList = ArrayList()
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


        // Matches BUCKET_ID against albumId through a bound LIKE argument and sorts newest
        // DATE_TAKEN first. The query may return null, which the loop below handles.
        val cursor: Cursor? = contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection,
            MediaStore.Video.Media.BUCKET_ID + " like? ",
            arrayOf(albumId),
            MediaStore.Video.Media.DATE_TAKEN + " DESC"
        )

        // coroutineScope suspends until the launched job finishes, so the finally block closes the
        // cursor only after every row has been read.
        try { coroutineScope {
            job = launch {
                if (cursor != null) {
                    // On a fresh cursor, the first moveToNext moves to the first row. An empty
                    // result skips the loop entirely.
                    if (cursor.moveToNext()) {
                        do {
                            val title =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE))
                            val id =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID))
                            val folderName =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME))
                            val size =
                                (cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE)))
                            val file =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
                            // Duration is read as text and then parsed. A null or non-numeric
                            // value becomes 0.
                            val duration = cursor.getString(
                                cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
                            )?.toLongOrNull() ?: 0L
                            // A failure while building one item is logged, and only that row is
                            // skipped.
                            try {
                                val filepath = File(file)
                                val uri = Uri.fromFile(filepath)
                                val video =
                                    VideoItem(id, title, duration, folderName, size, file, uri)
                                // Rows whose DATA path no longer points to a file on disk are
                                // dropped, so stale MediaStore entries never reach the grid.
                                if (filepath.exists()) videoList?.add(video)
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        } while (cursor.moveToNext())
                    }
                }
            }

        } } finally {
            cursor?.close()
        }


    }

    /**
     * Any menu item, including the up arrow, closes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityAlbumVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRecyclerView()
        loadAlbum()

        binding.screenMirrorBtn.setOnClickListener {
            openCastSettings(it)
        }
        binding.backBtn.setOnClickListener {
            onBackClicked(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling job and loadJob stops the cursor walk and the UI update that follows it, as
        // far as they have not already run.
        videoList?.clear()
        job?.cancel()
        loadJob?.cancel()
    }


}
