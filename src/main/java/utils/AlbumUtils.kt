/*
 * Holds helpers the media browsers share. One checks the read permission chosen by Android
 * version, another checks that an activity is still alive, and their combination decides on ads.
 * getVideos runs a MediaStore query and turns each video row into a VideoItem.
 */
package utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import media.VideoItem
import java.io.File

/** Checks and look-ups shared by the photo, video and audio browsers. */
object AlbumUtils {

    // The media read permission of this Android version
    fun hasStoragePermission(activity: Activity): Boolean {
        // From API 33 only READ_MEDIA_IMAGES is checked, whatever media type the caller shows;
        // earlier versions check READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun isActivityValid(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

    /**
     * isActivityValid is tested first, so no permission check runs for a finishing or destroyed
     * activity.
     */
    fun shouldShowAds(activity: Activity): Boolean = isActivityValid(activity) && hasStoragePermission(activity)

    // Every video with a duration, newest first
    fun getVideos(context: Context): ArrayList<VideoItem> {
        val videos = ArrayList<VideoItem>()
        val projection = arrayOf(
            MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATA
        )
        // A null cursor yields the empty list; use closes the cursor even if a row throws.
        context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            MediaStore.Video.Media.DATE_TAKEN + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 is _ID, 1 TITLE, 2 DURATION, 3
                // BUCKET_DISPLAY_NAME, 4 SIZE, 5 DATA. Rows without a file path are skipped.
                val path = cursor.getString(5) ?: continue
                val duration = cursor.getLong(2)
                // Videos whose duration is not positive are left out; for example, a row with
                // duration 0 is skipped and one with 1500 is added.
                if (duration > 0) {
                    videos.add(
                        VideoItem(
                            cursor.getString(0), cursor.getString(1) ?: "Unknown", duration,
                            cursor.getString(3) ?: "Internal Storage", cursor.getString(4) ?: "0",
                            path, Uri.fromFile(File(path))
                        )
                    )
                }
            }
        }
        return videos
    }
}
