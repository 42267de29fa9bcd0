package model

import android.net.Uri

/** A photo or video folder: its bucket id, name, cover (the newest item) and item count. */
data class Album(
    val id: String,
    val name: String,
    val coverPath: Uri,
    val count: String = "",
)
