package media

import android.net.Uri

/** One video of the media store; duration in milliseconds. */
data class VideoItem(
    val id: String,
    val title: String,
    val duration: Long,
    val folderName: String,
    val size: String,
    val path: String,
    val uri: Uri,
)
