/*
 * Glide listener for artist rows that hides the row's progress bar once a cover load ends, whether
 * it succeeds or fails. On success it also puts the drawable's bitmap into the cover view. Both
 * callbacks return false, so Glide still updates the target itself, including the error drawable.
 */
package audio

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ArtistArtLoadListener(private val holder: ArtistAdapter.ArtistViewHolder) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        holder.progress.visibility = View.GONE
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any?,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        holder.progress.visibility = View.GONE
        val bitmap = (resource as BitmapDrawable).bitmap
        holder.cover.setImageBitmap(bitmap)
        return false
    }
}
