package model

import android.net.Uri

/** An audio artist: its id, name, a track Uri, and the album id whose art stands for the artist. */
data class ArtistItem(
    val id: String,
    val name: String,
    val uri: Uri,
    val artistId: String,
    val albumId: String,
)
