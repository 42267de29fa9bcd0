/*
 * Drives the settings screen under Robolectric and checks two things: the vibration switch and its
 * row both write the vibration preference in AppPrefs, which a newly built screen reads back, and
 * the info, language and back controls start or finish the right screens. Each started intent is
 * read with getNextStartedActivity, which takes it off the queue, so each assertion sees only the
 * screen opened by the click just before it.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.widget.SwitchCompat;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.InstructionActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ir.support.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void vibrationRowAndSwitchSaveThePreference() {
        AppPrefs prefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());
        // The preference is set before the activity is built so the switch starts unchecked from a
        // known state, whatever an earlier test left behind.
        prefs.setVibrationOn(false);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchCompat vibration = activity.findViewById(R.id.vibration_switch_id);
        assertFalse(vibration.isChecked());

        activity.findViewById(R.id.vibration_id).performClick();
        assertTrue(vibration.isChecked());
        assertTrue(prefs.isVibrationOn());

        // A click on the switch itself, not the row, turns the preference off; the second activity
        // built below shows the off state was saved, not only shown.
        vibration.performClick();
        assertFalse(prefs.isVibrationOn());
        assertFalse(Robolectric.buildActivity(SettingActivity.class).setup().get()
                .<SwitchCompat>findViewById(R.id.vibration_switch_id).isChecked());
    }

    @Test
    public void rowsOpenInfoAndLanguageAndBackLeaves() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.get_info).performClick();
        assertEquals(InstructionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.language_change).performClick();
        assertEquals(LanguageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
