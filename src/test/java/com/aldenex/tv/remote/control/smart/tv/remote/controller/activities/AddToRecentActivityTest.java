/*
 * Checks AddToRecentActivity's save flow against the app's Room store. Each test opens the
 * activity with brand and type extras, clicks through, and reads rows back on one background
 * thread. That thread also runs the app's AsyncTasks, so a read submitted after the click runs
 * after the save. A blank name is refused and nothing is stored. An IR save keeps the picked room,
 * colour and icon, then starts the pending brand intent. A WIFI save only finishes.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.ST_Select_IR_TV_BrandST;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ir.support.AppUtils;
import melletra.Remote;
import melletra.RemoteDao;
import melletra.RemoteDatabase;

@RunWith(RobolectricTestRunner.class)
public class AddToRecentActivityTest {
    private RemoteDao dao;
    /**
     * Shared by the AsyncTask override and off(), so the save and the later read run in submission
     * order on one thread.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    /** Runs after the app's save task (same single thread); Room refuses the main thread. */
    private <T> T off(Callable<T> work) throws Exception {
        return background.submit(work).get();
    }

    @Before
    @After // the store is one static Room instance for the whole run
    public void emptyStore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        dao = RemoteDatabase.getInstance(context).getAppDatabase().remoteDao();
        // Clears the rows left over from any earlier test.
        off(() -> { dao.deleteAll(); return null; });
        ShadowPausedAsyncTask.overrideExecutor(background);
        // Reset to false so the IR test's true can only come from its own save.
        AppUtils.connectionLiveData.setValue(false);
    }

    private static AddToRecentActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddToRecentActivity.class)
                .putExtra("brand_name", "Sony").putExtra("tv_type", type);
        return Robolectric.buildActivity(AddToRecentActivity.class, intent).setup().get();
    }

    @Test
    public void blankNameIsRefused() throws Exception {
        AddToRecentActivity activity = open("IR");
        // The name field starts filled with the brand extra.
        assertEquals("Sony", ((EditText) activity.findViewById(R.id.etRemoteName)).getText().toString());
        ((EditText) activity.findViewById(R.id.etRemoteName)).setText("   ");
        activity.findViewById(R.id.save_tv).performClick();

        assertEquals("Please enter remote name", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(off(dao::getAll).isEmpty());
    }

    @Test
    public void irRemoteIsSavedWithItsChoicesThenTheBrandListContinues() throws Exception {
        // The same object must be started and then cleared from the static field, so assertSame
        // checks identity.
        Intent brandRemote = new Intent("brand remote");
        ST_Select_IR_TV_BrandST.pendingIntent = brandRemote;
        AddToRecentActivity activity = open("IR");
        activity.findViewById(R.id.bedroomlo).performClick();
        activity.findViewById(R.id.color3lo).performClick();
        activity.findViewById(R.id.sl_icon_2).performClick();
        activity.findViewById(R.id.save_tv).performClick();

        List<Remote> saved = off(dao::getAll);
        assertEquals(1, saved.size());
        assertEquals("Sony", saved.get(0).getBrandName());
        // The name is the brand followed by the label of the picked room.
        assertEquals("Sony Bedroom", saved.get(0).getName());
        assertEquals("IR", saved.get(0).getType());
        assertEquals("#85c7e5", saved.get(0).getColorHex());
        assertEquals(R.drawable.ic_select_seconf, saved.get(0).getIconRes());
        assertSame(brandRemote, shadowOf(activity).getNextStartedActivity());
        assertNull(ST_Select_IR_TV_BrandST.pendingIntent);
        // Saving an IR remote sets this back to true.
        assertTrue(AppUtils.connectionLiveData.getValue());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wifiRemoteIsSavedAndGoesBack() throws Exception {
        ST_Select_IR_TV_BrandST.pendingIntent = new Intent("brand remote");
        AddToRecentActivity activity = open("WIFI");
        activity.findViewById(R.id.save_tv).performClick();

        assertEquals("WIFI", off(dao::getAll).get(0).getType());
        // The WIFI path starts nothing, even with a pending intent set.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        // The WIFI path leaves the static set, so it is cleared here for the next tests.
        ST_Select_IR_TV_BrandST.pendingIntent = null;
    }
}
