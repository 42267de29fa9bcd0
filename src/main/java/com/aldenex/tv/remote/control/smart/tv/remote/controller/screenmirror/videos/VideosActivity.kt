/*
 * Hosts the videos screen: a tabbed pager fed by VideosPagerAdapter, a cast-settings button and a
 * back button. onCreate wires the pager and tabs first, then assigns the companion-object lists.
 * albumList starts empty, and videoList is filled by AlbumUtils.getVideos. Because both lists live
 * in the companion object, they are shared across instances and replaced each time onCreate runs.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.videos

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.nativead.NativeAd
import app.binding.ActivityVideosBinding
import model.Album
import utils.AlbumUtils
import media.VideoItem
import app.ir.support.AppPrefs
import app.ir.support.AppUtils
import app.videos.album.VideosPagerAdapter

class VideosActivity : AppCompatActivity() {
    private lateinit var binding: ActivityVideosBinding
    private lateinit var prefs: AppPrefs

    companion object {
        /**
         * Both lists are lateinit, so reading either one before onCreate has assigned it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var videoList: ArrayList<VideoItem>
        lateinit var albumList: ArrayList<Album>
        var nativeAd: NativeAd? = null
    }

    // Opens the system cast settings screen
    private fun openCastSettings(view: View) {
        try {
            // A missing cast settings handler makes startActivity throw. The exception is caught
            // and turned into a toast.
            startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
        } catch (e: Exception) {
            AppUtils.showToast(this, "Device not supported Screencast Feature")
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val adapter =
            VideosPagerAdapter(this, supportFragmentManager)
        val viewPager = binding.viewPager
        viewPager.adapter = adapter
        val tabs = binding.tabs
        tabs.setupWithViewPager(viewPager)


        prefs = AppPrefs.getInstance(this)
        albumList = ArrayList()
        // Called directly in onCreate on the main thread, so the activity waits for it to return
        // before the button listeners are set.
        videoList = AlbumUtils.getVideos(this)


        binding.screenMirrorBtn.setOnClickListener {
            openCastSettings(it)
        }
        binding.backBtn.setOnClickListener {
            onBackClicked(it)
        }


    }
}
