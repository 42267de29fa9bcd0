package audio.album

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FragmentAudiosBinding
import audio.AudioAdapter
import model.AudioItem
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment that lists the device's MediaStore audio files in a single-column grid, keeping only
 * rows whose duration parses above zero. It shows a progress indicator while a background query
 * runs, then either the list or a no-media view.
 */
class AllAudiosFragment: Fragment() {
    /**
     * Assigned in onCreateView. onViewCreated and the coroutine's main-thread block read it, so
     * both depend on inflation having happened first.
     */
    private lateinit var binding: FragmentAudiosBinding
    /**
     * Assigned only when the load produced at least one item, so reading it after an empty load,
     * or before any load finishes, throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: AudioAdapter
    /**
     * Null until getAllAudios starts, which replaces it with a fresh list. The main-thread block
     * in onViewCreated dereferences it with !!, relying on getAllAudios having run first.
     */
    private var audios: ArrayList<AudioItem>?= null

    /**
     * Holds the async child started inside getAllAudios. It is null until getAllAudios reaches the
     * async call. onViewCreated checks its completion before touching the views.
     */
    private var job: Job? = null

    /**
     * The coroutine started in onViewCreated; cancelled when the view is destroyed.
     */
    private var loadJob: Job? = null
    /**
     * Queries external audio rows ordered by DATE_MODIFIED descending and maps each row to an
     * AudioItem. A row is appended to audios only when its duration is positive. The query runs in
     * an async child of coroutineScope and is awaited, so the function returns only after the
     * cursor scan ends or the coroutine is cancelled. Exceptions escaping the scope are printed,
     * not rethrown.
     */
    @SuppressLint("InlinedApi", "Recycle", "Range")
    private suspend fun getAllAudios(){
        // Reset on every call, so a repeated load starts from an empty list instead of appending
        // duplicates.
        audios = ArrayList()
        // Declared outside both loops but overwritten for every row before it is used.
        var displayName = ""

        try {
            // coroutineScope does not return until its children finish, so onViewCreated's
            // withContext runs only after the scan.
            coroutineScope {
               job = async {
                   // On API 29 (Q) and later, the projection includes the bucket columns and
                   // displayName comes from BUCKET_DISPLAY_NAME. The else branch uses DISPLAY_NAME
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


                       // requireActivity throws IllegalStateException if the fragment is detached.
                       // That failure propagates out of coroutineScope to the outer catch.
                       val contentResolver: ContentResolver? = requireActivity().contentResolver
                       // A null selection and null arguments request every row. The DESC sort puts
                       // the most recently modified files first, and audios keeps that order.
                       val cursor: Cursor? = contentResolver?.query(
                           MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                           projection,
                           null,
                           null,
                           MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
                       )

                       if (cursor != null) {
                           // On a fresh cursor, moveToNext moves to the first row. False means the
                           // result is empty, which leaves audios empty and leads to the no-media
                           // view.
                           if (cursor.moveToNext()) {
                               // The loop condition checks isActive before advancing. Cancelling
                               // loadJob therefore stops the scan at the next row instead of
                               // reading the whole cursor.
                               do {
                                   // Each column falls back to a placeholder when its value is
                                   // null: "Unknown" for ids, size falls back to "0", and
                                   // displayName and artistName fall back to "Internal Storage".
                                   val title =
                                       cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                                           ?: "Unknown"
                                   val ids =
                                       cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
                                           ?: "Unknown"
                                   val albumId =
                                       cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                                           ?: "Unknown"
                                   val artistId =
                                       cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
                                           ?: "Unknown"
                                   displayName =
                                       cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME))
                                           ?: "Internal Storage"
                                   cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.BUCKET_ID))

                                   val size =
                                       cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))
                                           ?: "0"
                                   val path =
                                       cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
                                           ?: "Unknown"
                                   // Read as a string and parsed. For example, "183000" becomes
                                   // 183000L and the row is kept, while null or "abc" becomes 0L
                                   // and the row is dropped at the check below.
                                   val audioDuration =
                                       cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
                                           ?.toLongOrNull() ?: 0L
                                   val artistName =
                                       cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ARTIST))
                                           ?: "Internal Storage"

                                   // An exception while building the Uri or the item is logged and
                                   // skips only this row; the loop continues with the next one.
                                   try {
                                       // Builds a file-scheme Uri from the raw path string.
                                       val mainUri = Uri.fromFile(File(path))
                                       if (audioDuration > 0) {
                                           val audio = AudioItem(
                                               ids,
                                               title,
                                               audioDuration,
                                               displayName,
                                               size,
                                               path,
                                               mainUri,
                                               albumId,
                                               artistId,
                                               artistName
                                           )
                                           audios?.add(audio)
                                       }

                                   } catch (e: Exception) {
                                       Log.i("TAG Audio", "getAllAudios: ${e.message}")
                                   }
                               } while (isActive && cursor.moveToNext())
                           }
                       }
                       // Closed once the loop ends, whether or not any rows were added.
                       cursor?.close()
                   } else {
                       // Pre-Q projection: it has no BUCKET_DISPLAY_NAME or BUCKET_ID and requests
                       // DISPLAY_NAME instead.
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


                       val contentResolver: ContentResolver? = requireActivity().contentResolver
                       val cursor: Cursor? = contentResolver?.query(
                           MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                           projection,
                           null,
                           null,
                           MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
                       )

                       if (cursor != null) {
                           if (cursor.moveToNext()) {
                               do {
                                   val title =
                                       cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                                           ?: "Unknown"
                                   val ids =
                                       cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
                                           ?: "Unknown"
                                   val albumId =
                                       cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                                           ?: "Unknown"
                                   val artistId =
                                       cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
                                           ?: "Unknown"
                                   // Here the AudioItem's displayName field is filled from the
                                   // DISPLAY_NAME column, unlike the Q branch.
                                   displayName =
                                       cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                                           ?: "Internal Storage"
                                   val size =
                                       cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))
                                           ?: "0"
                                   val path =
                                       cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
                                           ?: "Unknown"
                                   val audioDuration =
                                       cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
                                           ?.toLongOrNull() ?: 0L
                                   val artistName =
                                       cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ARTIST))
                                           ?: "Internal Storage"

                                   try {
                                       val mainUri = Uri.fromFile(File(path))
                                       if (audioDuration > 0) {
                                           val audio = AudioItem(
                                               ids,
                                               title,
                                               audioDuration,
                                               displayName,
                                               size,
                                               path,
                                               mainUri,
                                               albumId,
                                               artistId,
                                               artistName
                                           )
                                           audios?.add(audio)
                                       }

                                   } catch (e: Exception) {
                                       // In this branch, row failures are printed as stack traces
                                       // rather than logged under a tag.
                                       e.printStackTrace()
                                   }
                               } while (isActive && cursor.moveToNext())
                           }
                       }
                       cursor?.close()
                   }

               }
               (job as Deferred<*>).await()
            }

        }catch (e: Exception){
            // Also catches the CancellationException raised when loadJob is cancelled. The caller
            // then reaches withContext, which throws on the cancelled job, so the view update
            // never runs.
            e.printStackTrace()
        }

    }

    /**
     * Inflates the layout and sets the RecyclerView's layout manager; the adapter is attached
     * later, once loading finishes.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view itself.
        binding = FragmentAudiosBinding.inflate(inflater, container, false)
        val root = binding.root
        // A span count of 1 lays items out as a single vertical column.
        binding.allAudiosRv.layoutManager = GridLayoutManager(
            context,
            1)
        return root

    }

    /**
     * Cancelling makes the scan stop at its next isActive check and keeps the main-thread block
     * from running against a destroyed view. Clearing the field lets a recreated view start a
     * fresh load.
     */
    override fun onDestroyView() {
        loadJob?.cancel()
        loadJob = null
        super.onDestroyView()
    }
    /**
     * Shows the progress indicator, loads on Dispatchers.IO, then switches to the main thread to
     * show either the list or the no-media view. The scope is a standalone CoroutineScope, so only
     * the cancel in onDestroyView stops it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.allAudiosRv.visibility = View.GONE
        binding.progressAlbum.visibility = View.VISIBLE
        // Kept in loadJob so onDestroyView can cancel it.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            getAllAudios()
            withContext(Dispatchers.Main){
                // the loading job has finished by now
                if (job!!.isCompleted) {
                    // With items, progress is swapped for the list and an adapter is attached.
                    // With none, both are hidden and noMedia is shown.
                    if (audios!!.isNotEmpty()) {
                       try {
                           binding.allAudiosRv.visibility = View.VISIBLE
                           binding.progressAlbum.visibility = View.GONE
                           // The adapter receives the fragment's list, isAllowed = false, and the
                           // fragment itself as the last argument.
                           adapter = AudioAdapter(
                               requireContext(),
                               audios!!,
                               isAllowed = false,
                               this@AllAudiosFragment
                           )
                           if (::adapter.isInitialized) {

                               binding.allAudiosRv.adapter = adapter
                           }

                       }catch (e: IllegalStateException){
                           // requireContext throws IllegalStateException when the fragment is no
                           // longer attached. The exception is printed here, after the visibility
                           // changes above have already been applied.
                           e.printStackTrace()
                       }catch (e: ClassCastException){
                           e.printStackTrace()
                       }
                    } else {
                        binding.allAudiosRv.visibility = View.GONE
                        binding.progressAlbum.visibility = View.GONE
                        // Reached when the scan finished with no qualifying rows, which includes a
                        // null cursor, an empty cursor, or rows that all had zero duration.
                        binding.noMedia.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

}
