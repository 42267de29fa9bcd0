/*
 * Shows artists with the album row layout, giving each row the artist's name and a cover. The
 * cover comes from the MediaStore album-art URI for the artist's albumId, and
 * ArtistArtLoadListener hides the row's progress bar when the load ends. A tap first shows a toast
 * if AppUtils.isNetworkAvailable reports no network. It then opens ArtistAudiosActivity with the
 * position, name and id as extras. Unlike AlbumAdapter, the art URI is built on each load and
 * never stored on the item.
 */
package audio

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import model.ArtistItem

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.audios.ArtistAudiosActivity

import kotlinx.coroutines.launch

import viewscope.viewScope

import app.binding.AudioAlbumItemBinding

import com.bumptech.glide.load.engine.DiskCacheStrategy

import app.ir.support.AppUtils

import java.util.ArrayList

class ArtistAdapter(
    private val context: Context,
    private var artistList: ArrayList<ArtistItem>,
) : RecyclerView.Adapter<ArtistAdapter.ArtistViewHolder>() {
    /**
     * Reuses AudioAlbumItemBinding, so the artist name goes into the albumName view.
     */
    class ArtistViewHolder(binding: AudioAlbumItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val artistName: TextView = binding.albumName
        val cover: ImageView = binding.albumImage
        val progress: ProgressBar = binding.progressItem
        val root: RelativeLayout = binding.root
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtistViewHolder {
        val binding = AudioAlbumItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ArtistViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return artistList.size
    }

    override fun onBindViewHolder(holder: ArtistViewHolder, position: Int) {
        holder.artistName.text = artistList[position].name

        // Load the cover in a coroutine bound to the item view
        viewScope(holder.root).launch {
            Glide
                .with(context)
                .load(
                    ContentUris.withAppendedId(
                        Uri.parse("content://media/external/audio/albumart"),
                        artistList[position].albumId.toLong()
                    )
                )
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.empty_photo)
                .dontAnimate()
                .error(R.drawable.empty_photo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .listener(ArtistArtLoadListener(holder))
                .into(holder.cover)
        }
        // The network check only shows a toast; control goes on to build and start the intent in
        // both cases.
        holder.root.setOnClickListener { view: View? ->

            if (!AppUtils.isNetworkAvailable(context)) {
                Toast.makeText(
                    context,
                    "No Internet connection: ",
                    Toast.LENGTH_SHORT
                ).show()
            }

            val intent = Intent(context, ArtistAudiosActivity::class.java)
            intent.putExtra("position", position)
            // Same keys as AlbumAdapter; here "albumName" carries the artist name and "albumId"
            // carries the artist id.
            intent.putExtra("albumName", artistList[position].name)
            intent.putExtra("albumId", artistList[position].id)

            ContextCompat.startActivity(context, intent, null)
        }
    }
}
