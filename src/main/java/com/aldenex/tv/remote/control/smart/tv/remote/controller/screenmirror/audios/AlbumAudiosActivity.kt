/*
 * Shows the audio tracks of one album. The album's id and title arrive as the intent extras
 * "albumId" and "albumName". onCreate inflates the layout and calls showData, which launches a
 * coroutine on the IO dispatcher. That coroutine runs getAllAudios to fill audioList from the
 * MediaStore, then switches to the main thread to bind an AudioAdapter or show the empty-state
 * view. getAllAudios replaces audioList with a fresh ArrayList before querying, and showData reads
 * it only after that call returns. Query errors are printed and swallowed, so the screen shows
 * whatever rows were collected before the failure.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.audios

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ActivityAlbumVideosBinding
import app.ir.support.AppUtils
import audio.AudioAdapter
import model.AudioItem
import java.io.File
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

class AlbumAudiosActivity : AppCompatActivity()

 {

    /**
     * Assigned first thing in onCreate; every other method touches views through it, so none may
     * run before onCreate.
     */
    lateinit var binding: ActivityAlbumVideosBinding
    /**
     * Assigned only on the main thread, and only when the query returned at least one track.
     */
    lateinit var adapter: AudioAdapter
     /**
      * Null until getAllAudios runs; from then on it holds the list that showData binds to the
      * adapter.
      */
     var audioList: ArrayList<AudioItem>? = null
    /**
     * Holds the Deferred returned by async, typed as Job, which is why getAllAudios casts it back
     * before awaiting.
     */
    private var audioJob: Job? = null
    /**
     * The coroutine started by showData; onDestroy cancels it.
     */
    private var showJob: Job? = null








    /**
     * Queries external audio whose ALBUM_ID matches albumId, newest DATE_MODIFIED first. Each row
     * with a positive duration and an existing file on disk is appended to audioList. It returns
     * only after the query finishes or fails.
     */
    @SuppressLint("InlinedApi", "Recycle", "Range")
    private suspend fun getAllAudios(albumId: String)
     {
        audioList = ArrayList()
         try
         {
             // coroutineScope suspends until the async child completes, and any exception thrown
             // inside the child propagates out to the catch at the end of this method.
             coroutineScope {
                 audioJob = async {

                     // On Android Q and later the projection includes BUCKET_DISPLAY_NAME for the
                     // folder name. The older branch reads DISPLAY_NAME instead.
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                         val projection0 = arrayOf(
                             MediaStore.Audio.AudioColumns.TITLE,
                             MediaStore.Audio.AudioColumns.SIZE,
                             MediaStore.Audio.AudioColumns._ID,
                             MediaStore.Audio.AudioColumns.BUCKET_DISPLAY_NAME,
                             MediaStore.Audio.AudioColumns.DATA,
                             MediaStore.Audio.AudioColumns.DATE_ADDED,
                             MediaStore.Audio.AudioColumns.DURATION,
                             MediaStore.Audio.AudioColumns.BUCKET_ID,
                             MediaStore.Audio.AudioColumns.ALBUM_ID,
                             MediaStore.Audio.AudioColumns.ARTIST_ID,
                             MediaStore.Audio.AudioColumns.ARTIST,
                         )

                         //  ---------- ALBUM ID FILTER MEDIA LIST ----------

                         val cursor = applicationContext.contentResolver.query(
                             MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                             projection0, MediaStore.Audio.AudioColumns.ALBUM_ID + " like? ",
                             arrayOf(albumId),
                             MediaStore.Audio.AudioColumns.DATE_MODIFIED + " DESC"
                         )
                         // The finally closes the cursor whether the loop finishes or throws.
                         try {
                         // On a fresh cursor, moveToNext lands on the first row or returns false
                         // when there are none. The do/while therefore handles row one before
                         // advancing, and an empty or null cursor adds nothing.
                         if (cursor != null && cursor.moveToNext()) {
                             do {
                                 // Every column read here is in projection0, and each value is
                                 // read as a String, numeric columns included.
                                 val title =
                                     cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE))
                                 val id =
                                     cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID))
                                 val artistId =
                                     cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST_ID))
                                 val folderName =
                                     cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.BUCKET_DISPLAY_NAME))
                                 val artist =
                                     cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST))
                                 val size =
                                     cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE))
                                 val path =
                                     cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA))
                                 val albumId =
                                     cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID))
                                 // The duration arrives as text. For example, "245000" parses to
                                 // 245000 and the row is kept, while "abc" parses to null and
                                 // falls back to 0.
                                 var durationText =
                                     cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION))
                                 var duration: Long = 0
                                 // A null or non-numeric duration becomes 0, and such rows are
                                 // skipped below.
                                 if (durationText != null) {
                                     duration = durationText.toLongOrNull() ?: 0
                                 }
                                 try {
                                     // A null path makes the File constructor throw, which the
                                     // catch below turns into a printed stack trace, and only that
                                     // row is dropped.
                                     val file = File(path)
                                     val uri = Uri.fromFile(file)
                                     // Two checks gate each row. A row with duration 0 is dropped
                                     // here, and a row with duration 245000 whose file is missing
                                     // is dropped by the exists check below.
                                     if (duration > 0) {
                                         val audioItem = AudioItem(
                                             id, title,
                                             duration,
                                             folderName,
                                             size,
                                             path,
                                             uri,
                                             albumId,
                                             artistId,
                                             artist
                                         )
                                         // This filesystem check removes MediaStore rows whose
                                         // file has been deleted but whose index entry remains.
                                         if (file.exists()) audioList?.add(audioItem)
                                     }
                                 } catch (e: Exception) {
                                     e.printStackTrace()
                                 }
                             } while (cursor.moveToNext())
                         }
                         } finally {
                         cursor?.close()
                         }
                     } else {
                         // Pre-Q projection has the same columns minus BUCKET_DISPLAY_NAME and
                         // BUCKET_ID, with DISPLAY_NAME added.
                         val projection0 = arrayOf(
                             MediaStore.Audio.AudioColumns.TITLE,
                             MediaStore.Audio.AudioColumns.SIZE,
                             MediaStore.Audio.AudioColumns._ID,
                             MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                             MediaStore.Audio.AudioColumns.DATA,
                             MediaStore.Audio.AudioColumns.DATE_ADDED,
                             MediaStore.Audio.AudioColumns.DURATION,
                             MediaStore.Audio.AudioColumns.ALBUM_ID,
                             MediaStore.Audio.AudioColumns.ARTIST_ID,
                             MediaStore.Audio.AudioColumns.ARTIST,
                         )

                         //  ---------- ALBUM ID FILTER MEDIA LIST ----------

                         val cursor = applicationContext.contentResolver.query(
                             MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                             projection0, MediaStore.Audio.AudioColumns.ALBUM_ID + " like? ",
                             arrayOf(albumId),
                             MediaStore.Audio.AudioColumns.DATE_MODIFIED + " DESC"
                         )
                         try {
                         if (cursor != null && cursor.moveToNext()) {
                             do {
                                 val title =
                                     cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE))
                                 val id =
                                     cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID))
                                 val artistId =
                                     cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST_ID))
                                 // On this branch folderName holds the file's display name, not a
                                 // folder name.
                                 val folderName =
                                     cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME))
                                 val artist =
                                     cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST))
                                 val size =
                                     cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE))
                                 val path =
                                     cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA))
                                 val albumId =
                                     cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID))
                                 var durationText =
                                     cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION))
                                 var duration: Long = 0
                                 if (durationText != null) {
                                     duration = durationText.toLongOrNull() ?: 0
                                 }
                                 // Same per-row rules as the Q branch: positive duration and
                                 // existing file, with exceptions limited to the one row.
                                 try {
                                     val file = File(path)
                                     val uri = Uri.fromFile(file)
                                     if (duration > 0) {
                                         val audioItem = AudioItem(
                                             id, title,
                                             duration,
                                             folderName,
                                             size,
                                             path,
                                             uri,
                                             albumId,
                                             artistId,
                                             artist
                                         )
                                         if (file.exists()) audioList?.add(audioItem)
                                     }
                                 } catch (e: Exception) {
                                     e.printStackTrace()
                                 }
                             } while (cursor.moveToNext())
                         }
                         } finally {
                         cursor?.close()
                         }
                     }

                 }
                 (audioJob as Deferred<*>).await()
             }
         }
         catch (e : Exception){
             // Any failure ends the scan early. audioList keeps the items added so far, possibly
             // none.
             e.printStackTrace()
         }
     }







    private fun setupRecyclerView() {
        // A grid with a span count of 1 lays items out as a single vertical column.
        binding.videoRecyclerView.layoutManager = GridLayoutManager(this, 1)
    }

    /*-------- setup and show data functions -------*/


    private fun onBackClicked(view: View) {
        finish()
    }

    private fun openCastSettings(view: View) {
        try {
            // If no installed activity handles the cast settings action, startActivity throws and
            // the user gets a toast instead.
            startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
        } catch (e: Exception) {
            AppUtils.showToast(this@AlbumAudiosActivity, "Device not supported Screencast Feature")
        }
    }

    private fun showData() {
        // Reads the extras passed by the launching screen. The title is shown at once, before any
        // audio is loaded.
        val position = intent.getIntExtra("position", 0)
        val name = intent.getStringExtra("albumName")
        val albumId = intent.getStringExtra("albumId")
        binding.titleView.text = name

        // The coroutine runs in a standalone IO scope not bound to the activity lifecycle, so
        // showJob is the only handle for stopping it.
        showJob = CoroutineScope(Dispatchers.IO).launch {
            // Requires the launching intent to carry "albumId". Without it, the !! throws inside
            // this coroutine.
            getAllAudios(albumId!!)
            // View updates must run on the main thread, so the result is bound only after
            // switching dispatchers.
            withContext(Dispatchers.Main) {
                try {

                    // audioList is non-null here because getAllAudios assigns a new list before
                    // doing anything else.
                    if (audioList?.isNotEmpty()!!) {
                        adapter =
                            AudioAdapter(this@AlbumAudiosActivity, audioList!!, true)
                        // adapter was assigned on the line above, so this branch binds it and
                        // hides the progress indicator.
                        if (this@AlbumAudiosActivity::adapter.isInitialized) {
                            binding.videoRecyclerView.adapter = adapter
                            binding.progressAlbum.visibility = View.GONE
                        } else {
                            Toast.makeText(
                                this@AlbumAudiosActivity, "display not yet ready!",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // Empty state: the progress indicator and list are hidden and the no-media
                        // view is shown.
                        binding.progressAlbum.visibility = View.GONE
                        binding.videoRecyclerView.visibility = View.GONE
                        binding.noMediaFound.visibility = View.VISIBLE
                    }
                }
                catch (e : IllegalStateException){
                    e.printStackTrace()
                }
                catch (e : ClassCastException){
                    e.printStackTrace()
                }
                catch (e : Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlbumVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRecyclerView()

        // runBlocking holds the main thread for the 2 ms delay and then calls showData. showData
        // returns as soon as its coroutine is launched, so onCreate does not wait for the query.
        runBlocking {
            delay(2L)
            showData()
        }


        // Both header buttons are wired after loading starts. The back button closes the screen,
        // and the mirror button opens the system cast settings.
        binding.backBtn.setOnClickListener {
            onBackClicked(it)
        }
        binding.screenMirrorBtn.setOnClickListener {
            openCastSettings(it)
        }
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including the home/up button, closes the screen.
        finish()
        return true
    }

    override fun onDestroy() {
        // Cancelling stops the coroutine at its next suspension point, such as the switch to the
        // main thread, so a late result is not bound to a destroyed activity.
        showJob?.cancel()
        super.onDestroy()
    }



}
