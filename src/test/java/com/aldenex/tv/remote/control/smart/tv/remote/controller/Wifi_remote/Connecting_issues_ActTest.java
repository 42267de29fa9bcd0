/*
 * Checks the two modes of Connecting_issues_Act. Opened on its own, it hides Back; OK then starts
 * MainCoreActivity, finishes, and saves the ticked don't-show-again box in BooleanPrefs under the
 * key named by a string resource. Opened with the isFromCoreRemote extra set, it hides OK and the
 * cb_lo row, and Back finishes without starting anything.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote.MainCoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ir.support.BooleanPrefs;

@RunWith(RobolectricTestRunner.class)
public class Connecting_issues_ActTest {

    @Test
    public void okWithDontShowAgainOpensTheRemoteAndRemembers() {
        Connecting_issues_Act activity = Robolectric.buildActivity(Connecting_issues_Act.class).setup().get();
        // Without the extra, the Back button is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.back_btn).getVisibility());
        ((CheckBox) activity.findViewById(R.id.dont_show_again)).setChecked(true);
        activity.findViewById(R.id.button_ok).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(MainCoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The value is read with a default of false, so true proves that the tick was saved.
        assertTrue(BooleanPrefs.getInstance().getBoolean(activity.getString(R.string.dont_show_again_connectivity_issue_pref), false, activity));
    }

    @Test
    public void fromTheRemoteOnlyBackIsOffered() {
        // Setting isFromCoreRemote to true is what switches the screen to offering Back only.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Connecting_issues_Act.class).putExtra("isFromCoreRemote", true);
        Connecting_issues_Act activity = Robolectric.buildActivity(Connecting_issues_Act.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.button_ok).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cb_lo).getVisibility());

        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
        // Back only finishes; it starts no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
