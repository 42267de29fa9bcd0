package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import android.content.Intent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Brand picker for the IR remotes, the twin of SelectWifiTvBrand. It also holds the fade animations
 * the remote fragments play around the numpad and arrow-pad swap, and the brand screen a tile parks
 * for AddToRecentActivity to open after saving.
 */
public class ST_Select_IR_TV_BrandST extends AppCompatActivity {
    /**
     * Built statically, without a context, so the remote fragments can use them even when this
     * screen never opened.
     */
    public static Animation fadeInAnimation = fade(0f, 1f);
    public static Animation fadeOutAnimation = fade(1f, 0f);
    public static Animation showAnimation = fadeInAnimation;
    public static Animation hideAnimation = fadeOutAnimation;
    /**
     * The brand's model screen; AddToRecentActivity starts it after saving an IR remote, then clears it.
     */
    public static Intent pendingIntent;

    private static Animation fade(float from, float to) {
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(300);
        return animation;
    }
}
