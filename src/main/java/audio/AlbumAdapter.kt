/*
 * Shows albums in a RecyclerView, one row per AlbumItem with its name and cover. On each bind, the
 * album-art URI is built from the MediaStore album-art URI and the album id, and it is stored back
 * into the item. Glide then loads that URI into the row, and AlbumArtLoadListener hides the row's
 * progress bar when the load ends. Tapping a row opens AlbumAudiosActivity with the position,
 * album name and album id as extras.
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

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import model.AlbumItem

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.audios.AlbumAudiosActivity

import kotlinx.coroutines.launch

import viewscope.viewScope

import app.binding.AudioAlbumItemBinding

import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.util.ArrayList

class AlbumAdapter(
    private val context: Context,
    private var albumList: ArrayList<AlbumItem>,
) : RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>() {
    /**
     * Caches the name, cover, progress bar and root views of one inflated row so that binding does
     * not look them up again.
     */
    class AlbumViewHolder(binding: AudioAlbumItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val albumName: TextView = binding.albumName
        val cover: ImageView = binding.albumImage
        val progress: ProgressBar = binding.progressItem
        val root: RelativeLayout = binding.root
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the parent is still
     * passed so the row gets its layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val binding = AudioAlbumItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return AlbumViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return albumList.size
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        holder.albumName.text = albumList[position].name
        try {
            val artUri = Uri.parse("content://media/external/audio/albumart")
            albumList[position].albumArt = ContentUris.withAppendedId(artUri, albumList[position].id.toLong())
        } catch (e: NumberFormatException) {
        }
        // Load the cover in a coroutine bound to the item view
        viewScope(holder.root).launch {
            // The item is read through holder.adapterPosition when the coroutine runs. The
            // empty_photo drawable shows while loading and on error. RESOURCE caching keeps the
            // center-cropped result on disk.
            Glide
                .with(context)
                .load(albumList[holder.adapterPosition].albumArt)
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.empty_photo)
                .dontAnimate()
                .error(R.drawable.empty_photo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .listener(AlbumArtLoadListener(holder))
                .into(holder.cover)
        }
        // The lambda captures this bind's position, so the extras describe the item at that index
        // in albumList.
        holder.root.setOnClickListener { view: View? ->
            val intent = Intent(context, AlbumAudiosActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("albumName", albumList[position].name)
            intent.putExtra("albumId", albumList[position].id)
            ContextCompat.startActivity(context, intent, null)
        }
    }
}
