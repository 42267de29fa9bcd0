/*
 * Shows a tabbed screen whose pages come from AlbumsPagerAdapter, with a button that opens the
 * system cast settings and a back button that closes the activity. onCreate does all the wiring
 * once. The adapter is set on the pager before the tabs are bound to it, so the tabs are built
 * from the adapter's pages.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.photos

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.nativead.NativeAd
import app.binding.ActivityPhotosBinding
import app.albums.AlbumsPagerAdapter
import app.ir.support.AppPrefs
import app.ir.support.AppUtils

class PhotosActivity : AppCompatActivity() {
    private var requestCode = 101
    private lateinit var binding: ActivityPhotosBinding
    private var prefs: AppPrefs? = null

    companion object {
        /**
         * Lives in the companion object, so one value is shared by every instance of this activity
         * and outlives each of them.
         */
        var nativeAd: NativeAd? = null
    }

    // Opens the system cast settings screen
    private fun openCastSettings(view: View) {
        try {
            // On a device with no handler for the cast settings action, startActivity throws; the
            // exception is caught and a toast is shown instead of crashing.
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
        binding =
            ActivityPhotosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = AppPrefs.getInstance(this)

        val adapter = AlbumsPagerAdapter(this, supportFragmentManager)
        val viewPager = binding.viewPager
        viewPager.adapter = adapter
        val tabs = binding.tabs
        tabs.setupWithViewPager(viewPager)

        binding.screenMirrorBtn.setOnClickListener {
            openCastSettings(it)
        }
        binding.backBtn.setOnClickListener {
            onBackClicked(it)
        }


    }


}
