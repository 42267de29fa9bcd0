/*
 * The hub for mirroring. The back button closes it, one button opens the system cast settings, and
 * three tiles start PhotosActivity, VideosActivity and AudiosActivity. On each creation it asks
 * for whichever media-read permissions are still missing: the per-type permissions on Android 13
 * and later, the single storage permission before that. The tiles open whether or not access has
 * been granted.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ir.support.AppUtils
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.audios.AudiosActivity
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.photos.PhotosActivity
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.videos.VideosActivity

/** The hub's screen-mirror tile: the photo, video and audio browsers and the cast settings. */
class ScreenMirrorActivity : AppCompatActivity() {
    /**
     * Identifies this screen's permission request when the answer comes back.
     */
    private val requestCode = 101

    // Opens the system cast settings screen
    private fun openCastSettings() {
        // Devices without a cast settings screen throw instead of opening it, and the user gets a
        // toast rather than a crash.
        try {
            startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
        } catch (e: Exception) {
            AppUtils.showToast(this, "Device not supported Screencast Feature")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen_mirror)
        findViewById<View>(R.id.back_btn).setOnClickListener { finish() }
        findViewById<View>(R.id.screen_mirror_btn_id).setOnClickListener { openCastSettings() }
        findViewById<View>(R.id.mirror_photos).setOnClickListener {
            startActivity(Intent(this, PhotosActivity::class.java))
        }
        findViewById<View>(R.id.mirror_videos).setOnClickListener {
            startActivity(Intent(this, VideosActivity::class.java))
        }
        findViewById<View>(R.id.mirror_audios).setOnClickListener {
            startActivity(Intent(this, AudiosActivity::class.java))
        }
        // Asked on every creation, rotation included, but only for permissions still missing.
        requestMediaPermissions()
    }

    // The browsers list what the media store answers, which is nothing until the user grants media access
    private fun requestMediaPermissions() {
        // From Android 13 on, reading shared media needs separate image, video and audio
        // permissions; older versions use one storage permission.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        // When everything is already granted, no dialog appears.
        if (missing.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toTypedArray(), requestCode)
        }
    }
}
