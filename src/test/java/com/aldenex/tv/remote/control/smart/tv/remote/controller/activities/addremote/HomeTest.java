/*
 * Exercises the home screen that lists saved remotes, with a Room database filled through
 * RemoteDao on a worker thread before the screen is built. setUp clears the table so each test
 * starts from no remotes, then home() builds the activity, waits until the list's adapter is set
 * once the load returns, and lays the list out so rows exist for row() to fetch. Clicks go through
 * click(), which idles the main looper so posted work runs before the next started intent is taken
 * with nextClass(). The tests cover ordering and columns, the empty prompt, deletion, opening each
 * remote type, the add button and the drawer links and dialogs.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.addremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.Choose_tv_typeST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Orion_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.StartPathTest;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote.MainCoreActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.LanguageActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.SettingActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.ir.support.AppPrefs;
import melletra.Remote;
import melletra.RemoteDao;
import melletra.RemoteDatabase;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Context context;
    /**
     * The DAO comes from the RemoteDatabase singleton, so rows outlive a single test unless setUp
     * deletes them.
     */
    private RemoteDao dao;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        StartPathTest.freshPrefs(context);
        dao = RemoteDatabase.getInstance(context).getAppDatabase().remoteDao();
        // Wipes all saved remotes, and background blocks until that is done, so the test's own
        // inserts land in an empty table.
        background(() -> { dao.deleteAll(); return null; });
    }

    /** Room refuses the main thread, as the app's AsyncTasks do. */
    private static <T> T background(Callable<T> work) throws Exception {
        // get() holds the test until the work ends and rethrows its failure wrapped in an
        // ExecutionException, so a failing insert or query fails the test.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 times, idling the main looper and sleeping 10 ms each round, about 2 s
        // in all; the final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void save(String brand, String name, String type) throws Exception {
        Remote remote = new Remote();
        remote.setBrandName(brand);
        remote.setName(name);
        remote.setType(type);
        remote.setIconRes(R.drawable.ic_ir_tl);
        remote.setColorHex("#FF5722");
        background(() -> { dao.insert(remote); return null; });
    }

    private AddRemoteActivity home() throws InterruptedException {
        AddRemoteActivity home = Robolectric.buildActivity(AddRemoteActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.ir_lv);
        waitFor(() -> list.getAdapter() != null);
        // Without a measure and layout pass the RecyclerView creates no view holders, and row()
        // would get null from findViewHolderForAdapterPosition; 720 by 1280 gives room for the
        // rows these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return home;
    }

    private static View row(AddRemoteActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.ir_lv);
        // Throws a NullPointerException if the position has no bound holder, such as a row outside
        // the laid-out area.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String nextClass(AddRemoteActivity home) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next screen
        // started after the previous check.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    private static void click(AddRemoteActivity home, int id) {
        home.findViewById(id).performClick();
        // Idling runs work the click posted to the main thread, such as a started activity or a
        // shown dialog.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsSavedRemotesNewestFirstInTwoColumns() throws Exception {
        save("Sony", "Sony Bedroom", "IR");
        save("Orion", "Orion Office", "IR");
        // Sony is saved first and Orion second, so Orion at position 0 shows the list is ordered
        // newest first.
        AddRemoteActivity home = home();
        RecyclerView list = home.findViewById(R.id.ir_lv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("Orion Office", ((android.widget.TextView) row(home, 0).findViewById(R.id.ir_tv_name)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.add_remote_iv).getVisibility());
    }

    @Test
    public void showsThePromptWhenNothingIsSaved() throws Exception {
        AddRemoteActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.add_remote_iv).getVisibility());
        // The native ad slot closes once its load ends with no fill.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, home.findViewById(R.id.native_container_id).getVisibility());
    }

    @Test
    public void deletingTheLastRemoteRemovesItAndShowsThePrompt() throws Exception {
        save("Sony", "Sony Bedroom", "IR");
        AddRemoteActivity home = home();
        // The row view is kept so it can be clicked again after its item is gone from the adapter.
        View sony = row(home, 0);
        sony.findViewById(R.id.delete_ir).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.delete_yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.ir_lv)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.add_remote_iv).getVisibility());
        // a tap on the deleted row, while it fades out, opens nothing and does not crash
        sony.performClick();
        // Null means the stale row's click started no screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        // The delete reaches the database off the main thread, so the test polls until getAll
        // returns no rows rather than checking once.
        waitFor(() -> {
            try {
                return background(dao::getAll).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void openingASavedRemoteStartsItsScreen() throws Exception {
        save("Orion", "Orion Office", "IR");
        save("Living room TV", "Living room TV", "WIFI");
        AddRemoteActivity home = home();
        // With newest first, position 1 is the IR Orion remote and position 0 the WIFI one saved
        // after it.
        row(home, 1).performClick();
        ShadowLooper.idleMainLooper();
        Intent orion = shadowOf(home).getNextStartedActivity();
        assertEquals(Orion_ModelsST.class.getName(), orion.getComponent().getClassName());
        assertEquals("Orion", orion.getStringExtra("brand_name"));
        row(home, 0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainCoreActivity.class.getName(), nextClass(home));
        // Opening a WIFI remote also sets the static addRemoteFlag on AddRemoteActivity.
        assertTrue(AddRemoteActivity.addRemoteFlag);
    }

    @Test
    public void addRemoteOpensLanguageOnFirstRunThenTheHub() throws Exception {
        AppPrefs prefs = AppPrefs.getInstance(context);
        AddRemoteActivity home = home();
        // With prefs as setUp left them the first-run language flag is still set, so the add
        // button leads to the language screen; once the flag is cleared the same button opens the
        // TV type screen.
        click(home, R.id.add_remote_btn);
        assertEquals(LanguageActivity.class.getName(), nextClass(home));
        prefs.setAppOpenFirstTimeLanguage(false);
        click(home, R.id.add_remote_btn);
        assertEquals(Choose_tv_typeST.class.getName(), nextClass(home));
    }

    @Test
    public void drawerLinksOpenStoreShareAndPolicy() throws Exception {
        AddRemoteActivity home = home();
        click(home, R.id.nav_rateUs);
        Dialog rating = ShadowDialog.getLatestDialog();
        // Submitting the rating dialog opens the app's own store page, built from its package
        // name.
        rating.findViewById(R.id.submit).performClick();
        assertEquals("market://details?id=" + context.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());

        click(home, R.id.nav_shareApp);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Share starts a chooser whose EXTRA_INTENT holds the actual send intent, so the text is
        // read from that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

        click(home, R.id.nav_ppolicy);
        assertEquals("https://policy.example/2021/03/privacy-policy_5.html", shadowOf(home).getNextStartedActivity().getDataString());

        click(home, R.id.nav_moreApps);
        // More apps searches the store by the publisher name held in the account_name string.
        assertEquals("market://search?q=pub:" + context.getString(R.string.account_name),
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void drawerOpensSettingsLanguageAndExitDialog() throws Exception {
        AddRemoteActivity home = home();
        click(home, R.id.setting_btn);
        assertEquals(SettingActivity.class.getName(), nextClass(home));
        click(home, R.id.na_changeLng);
        assertEquals(LanguageActivity.class.getName(), nextClass(home));
        click(home, R.id.nav_exit);
        // The exit dialog is checked open, then closed with its no button.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.exit_no).performClick();
        assertFalse(exit.isShowing());
    }

    @Test
    public void feedbackRefusesAnEmptyBrand() throws Exception {
        AddRemoteActivity home = home();
        click(home, R.id.nav_feedback);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // A submit with the brand field empty shows the enter-brand toast and leaves the sheet
        // open.
        sheet.findViewById(R.id.submit_fb).performClick();
        assertEquals(context.getString(R.string.enter_tv_brand_name), ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.fb_brand_name)).setText("Akira");
        sheet.findViewById(R.id.submit_fb).performClick();
        // The looper is idled so any work the submit posted has run before the submitted toast and
        // the closed sheet are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.submitted), ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }
}
