/*
 * Checks LanguageActivity. The second row of its list is picked; Set then saves the code and
 * position, raises localeChanged, moves on to Choose_tv_typeST and finishes, and a new
 * SettingActivity afterwards shows French text. Close saves nothing but still moves on to
 * Choose_tv_typeST.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.Choose_tv_typeST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.addremote.AddRemoteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ir.support.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    private AppPrefs prefs;

    @Before
    @After // AppPrefs keeps one static store for the whole run: leave English for the next tests
    public void english() {
        prefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setSelectedLangCode("en");
        prefs.setSelectedLangPos(0);
        // Static flags that a language choice sets; they are cleared so no test sees another's.
        AddRemoteActivity.languageChanged = false;
        AddRemoteActivity.localeChanged = false;
    }

    private static LanguageActivity pickFrench() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lang_recycler_id);
        // Measure and layout make the RecyclerView bind view holders. Without them
        // findViewHolderForAdapterPosition finds no row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Ten languages are listed, and row 1 is the one picked.
        assertEquals(10, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        return activity;
    }

    @Test
    public void setSavesTheLanguageAndTheAppRelabels() {
        LanguageActivity activity = pickFrench();
        activity.findViewById(R.id.lang_set_btn_id).performClick();

        assertEquals("fr", prefs.getSelectedLangCode());
        assertEquals(1, prefs.getSelectedLangPos());
        assertTrue(AddRemoteActivity.localeChanged);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Choose_tv_typeST.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Built after the save, so it is created under the chosen language.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Paramètres", ((TextView) settings.findViewById(R.id.st_title)).getText().toString());
        assertEquals("Vibrer à chaque touche", ((TextView) settings.findViewById(R.id.vibration_sub_heading)).getText().toString());
    }

    @Test
    public void closeLeavesWithoutSaving() {
        LanguageActivity activity = pickFrench();
        activity.findViewById(R.id.close_langDialog).performClick();

        assertEquals("en", prefs.getSelectedLangCode());
        assertEquals(0, prefs.getSelectedLangPos());
        assertEquals(Choose_tv_typeST.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
