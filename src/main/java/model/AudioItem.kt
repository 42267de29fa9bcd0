package model

import android.net.Uri

/** One audio track of the media store; duration in milliseconds. */
data class AudioItem(
    val id: String,
    val title: String,
    val duration: Long,
    val folderName: String,
    val size: String,
    val path: String,
    val uri: Uri,
    val albumId: String,
    val artistId: String,
    val artistName: String,
)
