/*
 * Shows the audio tracks of one artist in a single-column list. onCreate takes an id from the
 * launching intent and starts a background coroutine. In that coroutine, loadAllAudios resets
 * audioList and waits for queryAudios to fill it from MediaStore. The coroutine then switches to
 * the main thread and either binds an AudioAdapter or shows the empty-state view. audioList and
 * loadJob are shared between the loading step and the UI step, so the UI step reads them only
 * after loadAllAudios has returned; onDestroy cancels the outer job.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.audios

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ActivityAlbumVideosBinding
import app.ir.support.AppUtils
import audio.AudioAdapter
import model.AudioItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ArtistAudiosActivity : AppCompatActivity() {
    lateinit var adapter: AudioAdapter
    /**
     * Nullable list that queryAudios fills and the UI step reads. Only non-null AudioItem objects
     * are ever added, which is what lets onCreate cast it to a non-null element list.
     */
    var audioList: ArrayList<AudioItem?>? = null
    /**
     * Handle to the query started by loadAllAudios. The UI step checks its completion state before
     * touching audioList.
     */
    private var loadJob: Job? = null
    /**
     * Outer coroutine started in onCreate, kept here so onDestroy can cancel it.
     */
    private var uiJob: Job? = null

    private fun finishOnClick(view: View) {
        finish()
    }

    private fun openCastSettings(view: View) {
        try {
            // Opens the system cast settings screen by its action string. If the device has no
            // activity for that action, startActivity throws, and the user sees a toast instead of
            // a crash.
            startActivity(Intent("android.settings.CAST_SETTINGS"))
        } catch (e: Exception) {
            AppUtils.showToast(this, "Device not supported Screencast Feature")
        }
    }

    private suspend fun loadAllAudios(artistId: String) {
        // Starts from a fresh list on every load, so results from an earlier call are not mixed
        // into this one.
        audioList = ArrayList()
        coroutineScope {
            // The query runs as a child of coroutineScope on the caller's dispatcher, which is IO
            // when called from onCreate. Awaiting it right away makes this method return only
            // after audioList has been filled.
            loadJob = async {
                queryAudios("artist_id like? ", artistId)
            }
            (loadJob as Deferred<*>).await()
        }
    }

    // Reads the audio files matching the selection from MediaStore into audioList,
    // skipping entries without a duration or whose file no longer exists.
    @SuppressLint("InlinedApi", "Recycle", "Range")
    private fun queryAudios(selection: String, selectionArg: String) {
        // From Android Q on, the projection includes BUCKET_DISPLAY_NAME and BUCKET_ID, and the
        // folder name comes from the bucket. The older branch uses DISPLAY_NAME as the folder name
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val projection = arrayOf(
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.BUCKET_ID,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.ARTIST
            )
            // Filters rows with the given selection and a single bound argument, and passes no
            // sort order. A null cursor skips the whole block and leaves audioList empty.
            applicationContext.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection,
                arrayOf(selectionArg), null
            )?.apply {
                // Checking moveToNext first and then looping do/while visits each row exactly
                // once; an empty cursor adds nothing.
                if (moveToNext()) {
                    do {
                        val audioTitle =
                            getString(getColumnIndex(MediaStore.Audio.Media.TITLE))
                        val id = getString(getColumnIndex(MediaStore.Audio.Media._ID))
                        val artistId = getString(getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
                        val bucketName =
                            getString(getColumnIndex(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME))
                        val artistName = getString(getColumnIndex(MediaStore.Audio.Media.ARTIST))
                        val size = getString(getColumnIndex(MediaStore.Audio.Media.SIZE), )
                        val path = getString(getColumnIndex(MediaStore.Audio.Media.DATA))
                        val albumId = getString(getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                        val durationText =
                            getString(getColumnIndex(MediaStore.Audio.Media.DURATION))
                        // A null or non-numeric duration becomes 0, and the check below then drops that row.
                        val duration = durationText?.toLongOrNull() ?: 0L
                        // File(path) throws when the DATA column is null. The catch below then
                        // skips just that row and keeps reading the rest.
                        try {

                            val filePath = Uri.fromFile(File(path))
                            val testFile = File(path)
                            // A row is kept only if its duration is positive and its file still
                            // exists. For example, a duration of "183000" is kept when the file is
                            // present, while "0" or a missing value is dropped.
                            if (duration > 0) {
                                audioList?.apply {
                                    val audioItem = AudioItem(
                                        id = id,
                                        title = audioTitle,
                                        duration = duration,
                                        folderName = bucketName,
                                        size = size,
                                        path = path,
                                        uri = filePath,
                                        albumId = albumId,
                                        artistId = artistId,
                                        artistName = artistName
                                    )
                                    if (testFile.exists())
                                        add(audioItem)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } while (moveToNext())
                }
                // Closes the cursor once all rows have been read. Rows that fail are caught inside
                // the loop, so they do not skip this step.
                close()
            }
        } else {
            val projection = arrayOf(
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.ARTIST

            )
            applicationContext.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection,
                arrayOf(selectionArg), null
            )?.apply {
                if (moveToNext()){
                    do {
                        val audioTitle =
                            getString(getColumnIndex(MediaStore.Audio.Media.TITLE))
                        val id = getString(getColumnIndex(MediaStore.Audio.Media._ID))
                        val artistId = getString(getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
                        val bucketName =
                            getString(getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                        val artistName = getString(getColumnIndex(MediaStore.Audio.Media.ARTIST))
                        val size = getString(getColumnIndex(MediaStore.Audio.Media.SIZE))
                        val path = getString(getColumnIndex(MediaStore.Audio.Media.DATA))
                        val albumId = getString(getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                        val durationText =
                            getString(getColumnIndex(MediaStore.Audio.Media.DURATION))
                        // Same duration parsing as the Q branch: anything that is not a number
                        // becomes 0 and the row is dropped.
                        val duration = durationText?.toLongOrNull() ?: 0L
                        try {
                            val filePath = Uri.fromFile(File(path))
                            val testFile = File(path)
                            if (duration > 0) {
                                audioList?.apply {
                                    val audioItem = AudioItem(
                                        id = id,
                                        title = audioTitle,
                                        duration = duration,
                                        folderName = bucketName,
                                        size = size,
                                        path = path,
                                        uri = filePath,
                                        albumId = albumId,
                                        artistId = artistId,
                                        artistName = artistName
                                    )
                                    if (testFile.exists())
                                    add(audioItem)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } while (moveToNext())
                }
                close()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityAlbumVideosBinding =
            ActivityAlbumVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent.getIntExtra("position", 0)
        val name = intent.getStringExtra("albumName")
        // The string passed under this key is used as the artist id in the MediaStore query. A
        // missing extra makes the non-null assertion in the coroutine throw.
        val id = intent.getStringExtra("albumId")
        binding.titleView.text = name


        // This scope is not tied to the activity lifecycle, so the job is stored and cancelled in
        // onDestroy. Once cancelled, the main-thread block below no longer runs against a
        // destroyed view.
        uiJob = CoroutineScope(Dispatchers.IO).launch {
            loadAllAudios(id!!)
            withContext(Dispatchers.Main) {
                try {
                    // loadAllAudios has already awaited loadJob by this point, so this check
                    // passes whenever the query finished without being cancelled.
                    if (loadJob!!.isCompleted) {
                        if (audioList!!.isNotEmpty()) {
                            binding.run {
                                // A span count of 1 makes the grid lay items out as a
                                // single-column list.
                                videoRecyclerView.layoutManager =
                                    GridLayoutManager(this@ArtistAudiosActivity, 1)
                                adapter = AudioAdapter(
                                    this@ArtistAudiosActivity,
                                    audiosList = audioList as ArrayList<AudioItem>,
                                    isAllowed = true
                                )
                                videoRecyclerView.adapter = adapter
                                progressAlbum.visibility = View.GONE
                            }
                        } else {
                            // With no playable files found, the list and progress views are hidden
                            // and the empty-state message is shown instead.
                            binding.run {
                                videoRecyclerView.visibility = View.GONE
                                progressAlbum.visibility = View.GONE
                                noMediaFound.visibility = View.VISIBLE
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
            }
        }


        binding.backBtn.setOnClickListener {
            finishOnClick(it)
        }

        binding.screenMirrorBtn.setOnClickListener {
            openCastSettings(it)
        }
    }

    override fun onDestroy() {
        uiJob?.cancel()
        super.onDestroy()
    }

    /**
     * Every menu item, including the toolbar up arrow, simply closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }
}
