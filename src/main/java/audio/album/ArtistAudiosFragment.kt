/*
 * Shows the device's audio artists in a two-column grid. When the view is created, a coroutine on
 * the IO dispatcher queries MediaStore for audio rows and builds a deduplicated artist list, a
 * folder list and a track list. It then switches to the main thread to show either the grid or an
 * empty-state view. getAudioByArtist stores its async task in deferred and fills the artists
 * field, and onViewCreated reads both only after that call returns. onDestroyView cancels the
 * scan, and the row loop checks isActive, so cancellation stops the walk between rows.
 */
package audio.album

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.binding.FragmentArtistAudiosBinding
import audio.ArtistAdapter
import model.ArtistItem
import model.AudioItem
import model.AlbumItem as FolderItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ArtistAudiosFragment : BaseFragment() {

    lateinit var binding: FragmentArtistAudiosBinding
    /**
     * Async task created inside getAudioByArtist; the main-thread step checks isCompleted on it
     * before touching artists.
     */
    private var deferred: Job? = null
    /**
     * Job of the standalone IO scope started in onViewCreated; that scope is not tied to the
     * fragment, so cancelling this job in onDestroyView is what stops the scan.
     */
    private var scanJob: Job? = null
    lateinit var adapter: ArtistAdapter

    /**
     * One entry per distinct artist name, replaced by a new list on each scan; null until
     * getAudioByArtist first runs.
     */
    private var artists: ArrayList<ArtistItem>? = null
    /**
     * One entry per distinct folder name whose size string passes the check in the scan; filled
     * alongside artists.
     */
    private var folders: ArrayList<FolderItem>? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = FragmentArtistAudiosBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid stays hidden and the progress indicator shows until the scan result is known.
        binding.audiosArtistRv.visibility = View.GONE
        binding.progressAlbum.visibility = View.VISIBLE

        scanJob = CoroutineScope(Dispatchers.IO).launch {
            getAudioByArtist()

            // View changes must run on the main thread, so the result is applied after switching
            // dispatchers; this step runs only after getAudioByArtist has returned, and that call
            // has already awaited deferred.
            withContext(Dispatchers.Main) {
                // If the task did not complete, neither the grid nor the empty view is shown and
                // the progress indicator stays visible.
                if (deferred!!.isCompleted) {
                    if (artists!!.isNotEmpty()) {
                        try {
                            binding.audiosArtistRv.visibility = View.VISIBLE
                            binding.progressAlbum.visibility = View.GONE
                            // Two columns; hostActivity comes from BaseFragment.
                            binding.audiosArtistRv.layoutManager = GridLayoutManager(hostActivity, 2)
                            // The adapter is handed the same list object the scan filled.
                            adapter = ArtistAdapter(requireContext(), artists!!)

                            if (::adapter.isInitialized) {
                                binding.audiosArtistRv.adapter = adapter
                            }
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        } catch (e: ClassCastException) {
                            e.printStackTrace()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } else {
                        // No artist was found: hide both the grid and the progress indicator and
                        // show the empty-state view.
                        binding.audiosArtistRv.visibility = View.GONE
                        binding.progressAlbum.visibility = View.GONE
                        binding.noMedia.visibility = View.VISIBLE
                    }
                }
            }
        }

    }


    override fun onDestroyView() {
        // Cancelling here makes the isActive check in the row loop end the scan, and withContext
        // checks for cancellation, so the view step does not run after this point.
        scanJob?.cancel()
        super.onDestroyView()
    }


    /**
     * Reads all external audio rows from MediaStore and fills artists and folders, plus a local
     * track list. The work runs in an async child of coroutineScope and is awaited, so the
     * function returns only after the cursor walk ends or an exception is caught at the bottom.
     * Each call first replaces both fields with new empty lists.
     */
    private suspend fun getAudioByArtist() {
        artists = arrayListOf()
        folders = arrayListOf()
        val audiosArrayList = arrayListOf<AudioItem>()
        // Name lists used to keep only the first row seen for each folder and for each artist.
        val albumNames = arrayListOf<String>()
        val artistNames = arrayListOf<String>()
        // Reassigned on every row by whichever branch runs.
        var albumName = ""
        try {
            coroutineScope {
                // The task is stored in the field before it is awaited, so onViewCreated can check
                // its state afterwards.
                deferred = async {
                    // From Q on, the bucket columns are read as well; both branches take the
                    // file path from the absolute DATA column.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Build.VERSION.SDK_INT >28
                        val projection = arrayOf(
                            MediaStore.Audio.Media.TITLE,
                            MediaStore.Audio.Media.SIZE,
                            MediaStore.Audio.Media._ID,
                            MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
                            MediaStore.Audio.Media.RELATIVE_PATH,
                            MediaStore.Audio.Media.DATA,
                            MediaStore.Audio.Media.DATE_ADDED,
                            MediaStore.Audio.Media.DURATION,
                            MediaStore.Audio.Media.BUCKET_ID,
                            MediaStore.Audio.Media.ALBUM_ID,
                            MediaStore.Audio.Media.ARTIST_ID,
                            MediaStore.Audio.Media.ARTIST
                        )

                        // The most recently modified tracks come first, so each artist and folder
                        // entry takes its uri and ids from its most recently modified row.
                        val sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
                        val cursor = requireActivity().contentResolver?.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder)

                        // The cursor starts before the first row, so moveToNext lands on the first
                        // row; an empty result skips the loop and only close runs.
                        if (cursor != null && cursor.moveToNext()) {
                            do {

                                val title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                                    ?: "Unknown"
                                val id = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
                                    ?: "Unknown"
                                val albumId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                                    ?: "Unknown"
                                val artistId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
                                    ?: "Unknown"
                                // The bucket display name is the folder that holds the file; when
                                // it is null, the fallback text makes the folder check below skip
                                // the row.
                                albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME))
                                    ?: "Internal Storage"
                                val bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.BUCKET_ID))
                                    ?: "Unknown"
                                val size = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)) ?: "0"
                                val mediaPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                                    ?: "Unknown"
                                // A null or non-numeric duration becomes 0, which keeps the row
                                // out of the track list but still lets it add a folder or an
                                // artist.
                                val duration = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))?.toLongOrNull()
                                    ?: 0
                                // A null artist gets the same fallback text, which the artist
                                // check below filters out.
                                val audioArtist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                                    ?: "Internal Storage"

                                // A failure while building the entries for one row is logged, and
                                // the loop moves on to the next row.
                                try {
                                    val file = File(mediaPath)
                                    val uri = Uri.fromFile(file)

                                    if (duration > 0) {
                                        val media = AudioItem(
                                            id,
                                            title,
                                            duration,
                                            albumName,
                                            size,
                                            mediaPath,
                                            uri,
                                            albumId,
                                            artistId,
                                            audioArtist
                                        )
                                        // Only tracks whose file is present on disk are kept.
                                        if (file.exists()) audiosArrayList.add(media)
                                    }
                                    // size is compared as a string, lexicographically: "0" and an
                                    // empty string fail the check, while "1024" passes.
                                    if (!albumNames.contains(albumName) && !albumName.contains("Internal Storage") && size > "0") {
                                        albumNames.add(albumName)
                                        folders?.add(
                                            FolderItem(
                                                bucketId, albumName, uri, albumId
                                            )
                                        )
                                    }

                                    // Any artist name containing the fallback text is skipped, so
                                    // a null artist never becomes an entry; the first row for each
                                    // name supplies the uri and album id.
                                    if (!artistNames.contains(audioArtist) && !audioArtist.contains("Internal Storage")) {
                                        artistNames.add(audioArtist)
                                        artists?.add(
                                            ArtistItem(
                                                artistId, audioArtist, uri, artistId, albumId
                                            )
                                        )
                                    }
                                } catch (ex: Exception) {
                                    Log.i("TAG Audio", "getAllAudios: ${ex.message}")
                                }
                            } while (isActive && cursor.moveToNext())
                        }
                        // The cursor is closed after the loop; a null cursor is skipped.
                        cursor?.close()
                    } else {
                        // Build.VERSION.SDK_INT <29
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

                        // No sort order is passed here, so the provider's default order decides
                        // which row of each artist or folder is seen first.
                        val cursor = requireActivity().contentResolver?.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)

                        if (cursor != null && cursor.moveToNext()) {
                            do {

                                val title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                                    ?: "Unknown"
                                val id = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
                                    ?: "Unknown"
                                val albumId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                                    ?: "Unknown"
                                val artistId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
                                    ?: "Unknown"
                                // This branch reads DISPLAY_NAME, so each entry in the folder list
                                // is keyed by the row's display name rather than a bucket name.
                                albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                                    ?: "Internal Storage"
                                val size = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)) ?: "0"
                                val mediaPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)) ?: "Unknown"
                                val duration = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))?.toLongOrNull()
                                    ?: 0
                                val audioArtist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                                    ?: "Internal Storage"

                                try {
                                    val file = File(mediaPath)
                                    val uri = Uri.fromFile(file)

                                    if (duration > 0) {
                                        val media = AudioItem(
                                            id,
                                            title,
                                            duration,
                                            albumName,
                                            size,
                                            mediaPath,
                                            uri,
                                            albumId,
                                            artistId,
                                            audioArtist
                                        )
                                        if (file.exists()) audiosArrayList.add(media)
                                    }
                                    if (!albumNames.contains(albumName) && !albumName.contains("Internal Storage") && size > "0") {
                                        albumNames.add(albumName)
                                        // No bucket id is read in this branch, so folder entries
                                        // get an empty id.
                                        folders?.add(
                                            FolderItem(
                                                "", albumName, uri, albumId
                                            )
                                        )
                                    }

                                    if (!artistNames.contains(audioArtist) && !audioArtist.contains("Internal Storage")) {
                                        artistNames.add(audioArtist)
                                        artists?.add(
                                            ArtistItem(
                                                artistId, audioArtist, uri, artistId, albumId
                                            )
                                        )
                                    }
                                } catch (ex: Exception) {
                                    // Row failures here are printed instead of logged, and the
                                    // loop continues.
                                    ex.printStackTrace()
                                }
                            } while (isActive && cursor.moveToNext())
                        }
                        cursor?.close()
                    }
                }
                (deferred as Deferred<*>).await()
            }
        } catch (ex: Exception) {
            // Any exception that reaches this point ends the scan, and the entries already added
            // are kept.
            ex.printStackTrace()
        }
    }
}
