/*
 * Lists the device's audio folders or albums in a two-column grid, showing a progress view while a
 * MediaStore scan runs off the main thread. onViewCreated starts scanJob on the IO dispatcher.
 * That job calls getAllAudioAlbum, which fills the albums field through the albumsDeferred child
 * coroutine, then switches to Main to show the grid or the empty-state view. onDestroyView cancels
 * scanJob, and the cancellation reaches the cursor loops through their isActive checks.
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
import app.binding.FragmentAlbumAudiosBinding
import audio.AlbumAdapter
import model.AlbumItem
import model.AudioItem
import app.base.BaseFragment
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
 * A fresh scan runs every time the view is created. Results are not kept in memory between views.
 */
class AlbumAudiosFragment : BaseFragment() {
    lateinit var binding: FragmentAlbumAudiosBinding
    private var adapter: AlbumAdapter? = null
    /**
     * Written on the IO thread by getAllAudioAlbum and read on Main only after that scan's
     * deferred has finished. It is replaced with a new list at the start of each scan.
     */
    private var albums: ArrayList<AlbumItem>? = null
    /**
     * Typed as Job but always assigned from async, so the cast to Deferred before awaiting holds.
     * onViewCreated reads isCompleted to decide whether the results may be shown.
     */
    private var albumsDeferred: Job? = null
    /**
     * The outer coroutine started in onViewCreated. Cancelling it also cancels the async child,
     * because that child runs inside coroutineScope.
     */
    private var scanJob: Job? = null

    /**
     * Queries MediaStore for external audio and builds one AlbumItem per distinct name into
     * albums. The two branches differ in source column, sort order and bucket id. Any failure,
     * including cancellation surfacing from await, ends in the outer catch with a stack trace, so
     * the caller always resumes normally.
     */
    private suspend fun getAllAudioAlbum() {
        val audioList = ArrayList<AudioItem>()
        albums = ArrayList()
        // Names already turned into albums. Each name is added at most once, on the first row that
        // carries it.
        val albumNames = ArrayList<String>()
        try {
            coroutineScope {
                // coroutineScope does not return until this child finishes or fails, so the
                // surrounding launch sees a finished albumsDeferred afterwards.
                albumsDeferred = async {
                    var albumName: String
                    val sortOrder: String
                    val projection: Array<String>
                    // From Android Q onward, albums are grouped by the file's bucket, meaning its
                    // folder. Older releases group by the ALBUM tag instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        projection = arrayOf(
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

                        // Newest rows come first. Because only the first row per name becomes an
                        // album, each album's thumbnail URI is taken from its most recently
                        // modified track.
                        sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
                        val cursor = requireActivity()?.contentResolver?.query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder
                        )

                        // The first moveToNext both checks for an empty result and positions on
                        // row 0. The do-while then processes that row before advancing. A null
                        // cursor or zero rows leaves albums empty.
                        if (cursor != null && cursor.moveToNext()) {
                            do {
                                val titleC =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                                        ?: "Unknown"
                                val idC =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
                                        ?: "Unknown"
                                val albumC =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                                        ?: "Unknown"
                                val artistC =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
                                        ?: "Unknown"
                                // A null bucket name becomes "Internal Storage". Such names are
                                // excluded from albums below but still produce an AudioItem.
                                albumName =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME))
                                        ?: "Internal Storage"
                                val bucketId =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.BUCKET_ID))
                                        ?: "Unknown"
                                val sizeC =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))
                                        ?: "0"
                                val data =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                                        ?: "Unknown"
                                val artist =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                                        ?: "Internal Storage"

                                // Errors from a single row are logged and skipped, so one bad row
                                // does not stop the scan.
                                try {
                                    val file = File(data)
                                    val thumbURI = Uri.fromFile(file)

                                    val audioItem =
                                        AudioItem(idC, titleC, 0L, albumName, sizeC, data, thumbURI, albumC, artistC, artist)

                                    // Only files that still exist on disk go into the track list.
                                    // The album check below runs whether or not the file exists.
                                    if (file.exists()) {
                                        audioList.add(audioItem)
                                    }
                                    // sizeC > "0" compares strings lexicographically, not
                                    // numerically. For example, "0" fails, "512" passes, and the
                                    // "0" fallback for a null size also fails.
                                    if (!albumNames.contains(albumName)
                                        && !albumName.contains("Internal Storage")
                                        && sizeC > "0"
                                    ) {
                                        albumNames.add(albumName)
                                        // Uses the first row's bucket id and file URI as the
                                        // album's id and thumbnail.
                                        val album = AlbumItem(bucketId, albumName, thumbURI, albumC)
                                        albums?.add(album)
                                    }
                                } catch (e: Exception) {
                                    // Logs and continues with the next row rather than aborting
                                    // the loop.
                                    Log.i("TAG Audio", "getAllAudios: ${e.message}")
                                }

                            } while (isActive && cursor.moveToNext())
                        }
                        // Runs whether the loop ended at the last row or stopped early because
                        // isActive turned false.
                        cursor?.close()
                    } else {
                        projection = arrayOf(
                            MediaStore.Audio.Media.TITLE,
                            MediaStore.Audio.Media.SIZE,
                            MediaStore.Audio.Media._ID,
                            MediaStore.Audio.Media.DISPLAY_NAME,
                            MediaStore.Audio.Media.ALBUM,
                            MediaStore.Audio.Media.DATA,
                            MediaStore.Audio.Media.DATE_ADDED,
                            MediaStore.Audio.Media.DURATION,
                            MediaStore.Audio.Media.ALBUM_ID,
                            MediaStore.Audio.Media.ARTIST_ID,
                            MediaStore.Audio.Media.ARTIST
                        )

                        // Sorting by ALBUM groups rows of the same album together, instead of
                        // ordering by date as in the Q branch.
                        sortOrder = MediaStore.Audio.Media.ALBUM
                        val cursor = requireActivity().contentResolver.query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            projection, null, null, sortOrder
                        )

                        if (cursor != null && cursor.moveToNext()) {
                            do {
                                val title =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                                        ?: "Unknown"
                                val size =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))
                                        ?: "0"
                                val idC =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
                                        ?: "Unknown"
                                albumName =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)) ?: "Internal Storage"
                                val data =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                                        ?: "Unknown"
                                val albumC =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                                        ?: "Unknown"
                                val artistC =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
                                        ?: "Unknown"
                                // Only this branch reads DURATION. A missing or non-numeric value
                                // becomes 0, whereas the Q branch always passes 0L.
                                val duration =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
                                        ?.toLongOrNull() ?: 0.toLong()
                                val artist =
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                                        ?: "Internal Storage"

                                try {
                                    val file = File(data)
                                    val thumbURI = Uri.fromFile(file)

                                    val audioItem = AudioItem(
                                        idC, title, duration, albumName, size, data, thumbURI,
                                        albumC, artistC, artist
                                    )

                                    if (file.exists()) {
                                        audioList.add(audioItem)
                                    }
                                    // Same first-seen rule as the other branch. Here the name
                                    // comes from ALBUM, and rows are ordered by ALBUM, so
                                    // that ordering decides which row represents each name.
                                    if (!albumNames.contains(albumName)
                                        && (!albumName.contains("Internal Storage")
                                                && size > "0")
                                    ) {
                                        println("Album names: $albumName")
                                        albumNames.add(albumName)
                                        // No bucket column is queried on this path, so the album
                                        // id is an empty string.
                                        val album = AlbumItem("", albumName, thumbURI, albumC)
                                        albums?.add(album)
                                    }
                                } catch (e: Exception) {
                                    Log.i("TAG Audio", "getAllAudios: ${e.message}")
                                }
                            } while (isActive && cursor.moveToNext())
                        }
                        cursor?.close()
                    }
                }
                (albumsDeferred as Deferred<*>).await()

            }
        } catch (e: Exception) {
            // Swallows the error, leaving whatever albums were added before the failure.
            e.printStackTrace()
        }
    }

    /**
     * Cancels the scan before the view goes away, so the loops stop at their next isActive check.
     */
    override fun onDestroyView() {
        scanJob?.cancel()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment framework attaches the returned
        // root itself.
        binding = FragmentAlbumAudiosBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the loading state until the scan result is known.
        binding.apply {
            audiosAlbumRv.visibility = View.GONE
            progressAlbum.visibility = View.VISIBLE
        }
        // The scan runs on the IO dispatcher because cursor queries and File.exists touch storage.
        scanJob = CoroutineScope(Dispatchers.IO).launch {
            getAllAudioAlbum()
            // View updates must happen on Main, so they wait until getAllAudioAlbum has returned.
            withContext(Dispatchers.Main) {
                // getAllAudioAlbum always assigns albumsDeferred before awaiting it. If the
                // deferred has not completed, the view is left in its loading state.
                val jobCompleted = albumsDeferred?.isCompleted
                if (jobCompleted!!.not())
                {
                    return@withContext
                }
                // An empty list means that no row passed the name and size filters, or that the
                // scan failed early.
                if (albums!!.isNotEmpty()) {
                    try {
                        binding.apply {
                            audiosAlbumRv.visibility = View.VISIBLE
                            progressAlbum.visibility = View.GONE
                        }
                        // mActivity is inherited from BaseFragment and supplies the context for a
                        // two-column grid.
                        binding.audiosAlbumRv.layoutManager = GridLayoutManager(mActivity, 2)
                        adapter = AlbumAdapter(requireContext(),albums!!)
                        adapter?.let {
                            binding.audiosAlbumRv.adapter = it
                        }
                    } catch (e: IllegalStateException) {
                        // requireContext throws IllegalStateException if the fragment has been
                        // detached by the time this block runs, and that case is only logged.
                        e.printStackTrace()
                    } catch (e: ClassCastException) {
                        e.printStackTrace()
                    }
                } else {
                    // The scan finished with no albums, so both the list and the progress view are
                    // hidden and the no-media message is shown.
                    binding.apply {
                        audiosAlbumRv.visibility = View.GONE
                        progressAlbum.visibility = View.GONE
                        noMedia.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
