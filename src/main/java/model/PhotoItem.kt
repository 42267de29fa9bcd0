package model

import android.net.Uri

/** One image of the media store: its id, title, folder (bucket) name, size, file path and file Uri. */
data class PhotoItem(
    val id: String,
    val title: String,
    val folderName: String,
    val size: String,
    val path: String,
    val uri: Uri,
)
