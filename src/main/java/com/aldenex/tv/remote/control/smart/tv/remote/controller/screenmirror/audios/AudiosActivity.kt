/*
 * Hosts tabbed audio browsing: a ViewPager gets its pages from an AudioTabsAdapter backed by the
 * support fragment manager, and the tab strip is linked to the pager so tabs and swipes stay in
 * sync. The toolbar offers a back button that behaves like the system back press and a button that
 * opens the system cast settings, with a toast if the device lacks that screen.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.audios

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivityAudiosBinding
import app.ir.support.AppUtils
import audio.album.AudioTabsAdapter

class AudiosActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAudiosBinding

    private fun openCastSettings(view: View) {
        try {
            startActivity(Intent("android.settings.CAST_SETTINGS"))
        } catch (e: Exception) {
            AppUtils.showToast(this, "Device not supported Screencast Feature")
        }
    }

    private fun goBackOnClick(view: View) {
        // Goes through onBackPressed rather than finish, so the toolbar button and the system back
        // key take the same path.
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         binding = ActivityAudiosBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val tabsAdapter = AudioTabsAdapter(this, supportFragmentManager)
        val viewPager = binding.viewPager
        viewPager.adapter = tabsAdapter
        // Builds one tab per adapter page and keeps the selected tab and the current page in step
        // both ways.
        binding.tabs.setupWithViewPager(viewPager)

        binding.screenMirrorBtn.setOnClickListener {
            openCastSettings(it)
        }
        binding.backBtn.setOnClickListener {
            goBackOnClick(it)
        }
    }
}
