package model

import android.net.Uri

/** An audio folder: its bucket id, name, cover Uri and the album id of its first track. */
data class AlbumItem(
    val bucketId: String,
    val name: String,
    var albumArt: Uri,
    val id: String,
)
