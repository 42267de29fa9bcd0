/*
 * Hides the row's progress bar when a Glide cover load ends, whether it failed or succeeded, and
 * on success puts the image, passed through shrinkBitmap, into the row's image view. Returning
 * false in both callbacks leaves Glide's own handling of the target in place.
 */
package app.albums2

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ThumbnailLoadListener(
    private val holder: AlbumsAdapter.AlbumViewHolder,
    private val adapter: AlbumsAdapter
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        holder.progressBar.visibility = View.GONE
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        holder.progressBar.visibility = View.GONE
        // The cast assumes Glide delivered a BitmapDrawable.
        val bitmap = (resource as BitmapDrawable).bitmap
        holder.imageView.setImageBitmap(adapter.shrinkBitmap(bitmap))
        return false
    }
}
