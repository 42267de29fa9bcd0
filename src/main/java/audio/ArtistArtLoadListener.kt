package audio

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View

import f3.f_2

import g3.h_2

import n2.a_2

import p2.q_2

/**
 * Both callbacks hide the holder's spinner and return false.
 */
class ArtistArtLoadListener(private val holder: ArtistAdapter.ArtistViewHolder) : f_2<Drawable> {
    override fun a(
        e: q_2?,
        model: Any?,
        target: h_2<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        holder.progress.visibility = View.GONE
        return false
    }

    override fun b(
        resource: Drawable,
        model: Any?,
        target: h_2<Drawable>,
        dataSource: a_2,
        isFirstResource: Boolean
    ): Boolean {
        holder.progress.visibility = View.GONE
        // The resource must be a BitmapDrawable; any other Drawable type makes this cast throw.
        val bitmap = (resource as BitmapDrawable).bitmap
        holder.cover.setImageBitmap(bitmap)
        return false
    }
}
