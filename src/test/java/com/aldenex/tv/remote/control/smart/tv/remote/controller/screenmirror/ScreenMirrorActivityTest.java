/*
 * Drives ScreenMirrorActivity under Robolectric and checks three outward effects. The photo, video
 * and audio tiles each start their own browser activity. The screen asks for the three media read
 * permissions only until MediaSet.install() has run. The cast button starts the system cast
 * settings screen, or shows a toast when no activity can take that intent. Each test builds a
 * fresh activity with setup() and reads what it started or requested through the activity's
 * shadow.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.audios.AudiosActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.photos.PhotosActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.videos.VideosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenMirrorActivityTest {

    /**
     * Clicks one tile and returns the class name of the activity that click started;
     * getNextStartedActivity removes that intent from the shadow's queue, so consecutive calls on
     * one activity each see only the start caused by their own click.
     */
    private static String opened(ScreenMirrorActivity activity, int tile) {
        activity.findViewById(tile).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tilesOpenTheBrowsers() {
        ScreenMirrorActivity activity = Robolectric.buildActivity(ScreenMirrorActivity.class).setup().get();
        // The three tiles are checked on one activity in a row, which works because each call
        // above consumes the intent it reads.
        assertEquals(PhotosActivity.class.getName(), opened(activity, R.id.mirror_photos));
        assertEquals(VideosActivity.class.getName(), opened(activity, R.id.mirror_videos));
        assertEquals(AudiosActivity.class.getName(), opened(activity, R.id.mirror_audios));
    }

    @Test
    public void asksForMediaAccessUntilGranted() {
        ScreenMirrorActivity activity = Robolectric.buildActivity(ScreenMirrorActivity.class).setup().get();
        // Before install, setup() alone makes the activity ask for image, video and audio read
        // access in one request; assertArrayEquals also fixes that order.
        assertArrayEquals(new String[] {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // After MediaSet.install() a newly built activity makes no permission request at all, so
        // the shadow's last request is null; a new activity is needed because the request is made
        // during setup.
        MediaSet.install();
        activity = Robolectric.buildActivity(ScreenMirrorActivity.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void castButtonOpensCastSettingsOrSaysItIsMissing() {
        ScreenMirrorActivity activity = Robolectric.buildActivity(ScreenMirrorActivity.class).setup().get();
        activity.findViewById(R.id.screen_mirror_btn_id).performClick();
        // By default Robolectric records any started intent, so the first click shows the cast
        // settings action going out.
        assertEquals(Settings.ACTION_CAST_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // a phone with no cast settings screen
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), starting an intent that no activity resolves throws
        // ActivityNotFoundException, and the same click must then end in the toast below instead
        // of a crash.
        activity.findViewById(R.id.screen_mirror_btn_id).performClick();
        assertEquals("Device not supported Screencast Feature", ShadowToast.getTextOfLatestToast());
    }
}
