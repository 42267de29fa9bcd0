/*
 * Shows one image full screen, loaded with Glide from the "photoPath" extra, with the "photoName"
 * extra as its title. A back button finishes the activity, and a cast button opens the system cast
 * settings.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.photos

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivityImageViewBinding
import app.ir.support.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

class ImageViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityImageViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val photoUrl = intent.getStringExtra("photoPath")
        // Without a path, no load is started and the image view stays empty.
        if (photoUrl != null) {
            // The current-time signature gives every load a new cache key, so an earlier cached
            // copy is never reused even though DiskCacheStrategy.ALL stores results.
            Glide.with(this).asBitmap().load(photoUrl).apply(
                RequestOptions().signature(ObjectKey(System.currentTimeMillis())).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL)
            ).into(binding.fullImageView)
        }

        binding.titleView.text = intent.getStringExtra("photoName")
        println("TAG IMAGE VIEW: name: ${intent.getStringExtra("photoName")}")
        binding.backBtn.setOnClickListener { finish() }

        // A toast is shown when no activity handles the cast settings action.
        binding.screenMirrorBtn.setOnClickListener {
            try {
                startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
            } catch (e: Exception) {
                AppUtils.showToast(this, "Device not supported Screencast Feature")
            }
        }


    }

    /**
     * finish runs after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
