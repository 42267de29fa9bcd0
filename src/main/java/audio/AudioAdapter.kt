package audio

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import listeners.DebouncedClickListener

import model.AudioItem

import com.bumptech.glide.Glide
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R

import app.binding.AllAudiosItemsBinding

import java.io.File

class AudioAdapter(
    private val context: Context,
    private var audiosList: ArrayList<AudioItem>,
    private var isAllowed: Boolean = false,
    private var fragment: Fragment? = null,
) : RecyclerView.Adapter<AudioAdapter.AudioViewHolder>() {

    /**
     * Holds the thumbnail, title, duration and root views of one inflated AllAudiosItemsBinding
     * row.
     */
    class AudioViewHolder(binding: AllAudiosItemsBinding) : RecyclerView.ViewHolder(binding.root) {
        val thumbnail: ImageView = binding.audioItemIv
        val title: TextView = binding.audioItemTitle
        val duration: TextView = binding.audioItemDuration
        val root: RelativeLayout = binding.root
    }


    // Formats a length in seconds as m:ss
    private fun formatDuration(duration: Long): String {
        var seconds = duration
        // Examples: 125 gives min 2 and sec 5, so ":05" and "2:05"; 45 gives "0:45"; 7 gives
        // "0:07". Minutes are neither padded nor split into hours, so 3725 gives "62:05".
        return if (seconds > 59) {
            var min = seconds / 60
            seconds %= 60
            // sec is typed Any so the same variable can change from the number to its ":ss"
            // string.
            var sec: Any = seconds
            sec = if (seconds < 10) ":0$sec" else ":$sec"
            "$min$sec"
        } else {
            if (seconds < 10) "0:0$seconds" else "0:$seconds"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder {
        val binding = AllAudiosItemsBinding.inflate(LayoutInflater.from(context), parent, false)
        return AudioViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return audiosList.size
    }

    override fun onBindViewHolder(holder: AudioViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.title.text = audiosList[position].title
        // The item duration is treated as milliseconds and divided down to seconds; integer
        // division drops the remainder, so 125999 shows as 2:05.
        holder.duration.text = "Duration: " + formatDuration(audiosList[position].duration / 1000)
        val artUri = Uri.parse("content://media/external/audio/albumart")
        val albumArtUri = ContentUris.withAppendedId(artUri, audiosList[position].albumId.toLong())
        // No error drawable is set here, so on a failed load Glide leaves the empty_photo
        // placeholder in place.
        Glide.with(context)
            .load(albumArtUri)
            .placeholder(R.drawable.empty_photo)
            .dontAnimate()
            .into(holder.thumbnail)
        // The path is looked up in audiosList at tap time, using the position captured from this
        // bind.
        holder.root.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                playFile(audiosList[position].path)
            }
        })
    }

    private fun playFile(path: String) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val file = File(path)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a FileProvider the app declares whose paths cover this
                // file. Otherwise getUriForFile throws IllegalArgumentException, which the catch
                // reports as a toast.
                val uri = FileProvider.getUriForFile(
                    context,
                    "com.aldenex.tv.remote.control.smart.tv.remote.controller.provider",
                    file
                )
                intent.setDataAndType(uri, "audio/*") // Set MIME type for audio files
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // Grant read permission
                context.startActivity(intent)
            } else {
                // Below Android 7
                intent.setDataAndType(Uri.fromFile(file), "audio/*") // Set MIME type for audio files
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            // Any failure, such as no app handling audio, is logged and reported to the user.
            e.printStackTrace()
            Toast.makeText(context, "Unable to play this file", Toast.LENGTH_SHORT).show()
        }
    }


}
