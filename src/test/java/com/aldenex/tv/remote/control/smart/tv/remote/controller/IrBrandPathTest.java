/*
 * Drives the IR-remote screens end to end under Robolectric: the hub's tiles, the brand list with
 * its search and most-used strip, the save step, the per-brand model screens with their tabbed
 * pagers, the saved-remotes list, and the hub's feedback sheet. Each test builds real activities,
 * clicks views, reads the intent the shadow recorded as next started, then builds that target from
 * the same intent to follow the path. The database singleton, the brand list's static pending
 * intent and the IR device hook outlive an activity, so the @After method resets them after each
 * test. Filters and database work that finish off the main looper are awaited by polling it.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.Connecting_issues_Act;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.MyRemotesActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.AddToRecentActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.LanguageActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.SettingActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.gamework.GameMainActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.roku.media.romote.activity.ConfigureDeviceActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.ScreenMirrorActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.remote.HaierRemoteFragment6;
import devices.ConsumerIrDevice;
import app.remote.IrRemoteFragment9;
import melletra.MelleTraAdapter;
import melletra.Remote;
import melletra.RemoteDatabase;

@RunWith(RobolectricTestRunner.class)
public class IrBrandPathTest {

    /**
     * Runs after every test; reflection with setAccessible reaches the singleton field whatever
     * its access, and nulling it makes the next getInstance build against the new test
     * application.
     */
    @After
    public void forgetDatabase() throws Exception {
        // RemoteDatabase keeps one instance per process; each test has a new application.
        java.lang.reflect.Field instance = RemoteDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Several tests assert that the pending intent is null or names a given screen, so a value
        // left by one test would break the next; the IR device one test may have installed is
        // removed too.
        ST_Select_IR_TV_BrandST.pendingIntent = null;
        ConsumerIrDevice.uninstall();
    }

    /** Runs the main looper until the condition holds (list filters and database tasks finish off it). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass sleeps 10 ms so worker threads can finish, then drains the main looper so
        // their posted results land; after at most 500 passes, about five seconds of sleep, the
        // final assert fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The row of a RecyclerView whose TextView (by id) reads text. */
    private static View row(RecyclerView list, int textId, String text) {
        // laid out large enough to hold every row, as the list's own scrolling would bring them in
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Every row must contain a TextView with textId, else the lookup is null and getText
            // throws; the first row whose text matches exactly, case included, is returned.
            if (text.equals(((TextView) child.findViewById(textId)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity consumes the recorded intent, so the next call returns a later
        // one or null; tests rely on this to prove that a later click started nothing.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static ST_Select_IR_TV_BrandST brandList() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found and clicked at once.
        return Robolectric.buildActivity(ST_Select_IR_TV_BrandST.class).setup().get();
    }

    private static void search(ST_Select_IR_TV_BrandST activity, String text, int rows) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(text);
        RecyclerView list = activity.findViewById(R.id.lvProducts);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void hubIrTileBrandTileAddToRecentThenModelScreenWhoseTabsSwitchRemotes() throws Exception {
        // Installs a fake IR emitter whose sent list records each transmission, checked after the
        // power press below.
        ConsumerIrDevice tv = ConsumerIrDevice.install(true);
        Choose_tv_typeST hub = Robolectric.buildActivity(Choose_tv_typeST.class).setup().get();
        // The IR tile must start the brand list; its intent is reused below to build that list.
        hub.findViewById(R.id.ir_tv_remotes_layout).performClick();
        Intent irList = next(hub);
        assertEquals(ST_Select_IR_TV_BrandST.class.getName(), irList.getComponent().getClassName());

        ST_Select_IR_TV_BrandST list = Robolectric.buildActivity(ST_Select_IR_TV_BrandST.class, irList).setup().get();
        // A tile in the most-used strip leads first to the save screen, carrying the remote type
        // and brand name as extras.
        row(list.findViewById(R.id.most_used_devices_id), R.id.brand_txt_id, "Haier").performClick();
        Intent addToRecent = next(list);
        assertEquals(AddToRecentActivity.class.getName(), addToRecent.getComponent().getClassName());
        assertEquals("IR", addToRecent.getStringExtra("tv_type"));
        assertEquals("Haier", addToRecent.getStringExtra("brand_name"));

        AddToRecentActivity save = Robolectric.buildActivity(AddToRecentActivity.class, addToRecent).setup().get();
        // Saving starts the brand's model screen and must leave the brand list's static pending
        // intent cleared.
        save.findViewById(R.id.save_tv).performClick();
        Intent models = next(save);
        assertEquals(Haier_ModelsST.class.getName(), models.getComponent().getClassName());
        assertNull(ST_Select_IR_TV_BrandST.pendingIntent);

        Haier_ModelsST screen = Robolectric.buildActivity(Haier_ModelsST.class, models).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Three tabs are expected, titled from the pager, with page 0 holding its own remote
        // fragment.
        assertEquals(3, tabs.getTabCount());
        assertEquals("HAIER-1", tabs.getTabAt(1).getText().toString());
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof HaierRemoteFragment6);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // For a position already created, instantiateItem returns the fragment the pager holds, so
        // this is the page on screen, which must be attached with a view.
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        assertTrue(shown instanceof IrRemoteFragment9);
        assertTrue(shown.isAdded() && shown.getView() != null);
        shown.getView().findViewById(R.id.power).performClick();
        // One press of power must reach the installed device exactly once.
        assertEquals(1, tv.sent.size());
        // Moving the pager directly must move the tab selection too, so the link works both ways.
        pager.setCurrentItem(2);
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    @Test
    public void searchFiltersByPrefixAndShowsTheEmptyState() throws Exception {
        // Filtering is by prefix: two letters leave one row, and the most-used strip hides while
        // filter text is present.
        ST_Select_IR_TV_BrandST activity = brandList();
        search(activity, "hy", 1);
        RecyclerView list = activity.findViewById(R.id.lvProducts);
        assertNotNull(row(list, R.id.tvName, "Hyundai"));
        assertEquals(View.GONE, activity.findViewById(R.id.most_used_devices_id).getVisibility());
        // No match shows the empty-state view and hides the section title.
        search(activity, "zz", 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_tv_found).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.title_1).getVisibility());
        // The clear icon empties the text, bringing back every entry of BRANDS and the strip and
        // hiding the empty state.
        activity.findViewById(R.id.clear_et_icon_id).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == ST_Select_IR_TV_BrandST.BRANDS.length);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.most_used_devices_id).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_tv_found).getVisibility());
    }

    @Test
    public void listRowsRouteThroughTheBrandTableAndAnUnknownLabelOnlyToasts() throws Exception {
        ST_Select_IR_TV_BrandST activity = brandList();
        RecyclerView list = activity.findViewById(R.id.lvProducts);
        // A list row goes through the same routing as the tiles: it starts the save screen and
        // stores the brand's own model screen as the pending intent.
        search(activity, "orio", 1);
        row(list, R.id.tvName, "Orion").performClick();
        assertEquals("Orion", next(activity).getStringExtra("brand_name"));
        // a saved Orion remote opens Orion's own screen
        assertEquals(Orion_ModelsST.class.getName(), ST_Select_IR_TV_BrandST.pendingIntent.getComponent().getClassName());

        search(activity, "orie", 1);
        // Reset so the assertion below proves the unknown label stored nothing, rather than seeing
        // the value left by the previous tap.
        ST_Select_IR_TV_BrandST.pendingIntent = null;
        // A label with no screen starts nothing, stores nothing, and only shows a toast of the
        // label followed by the coming-soon text.
        row(list, R.id.tvName, "Orient").performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ST_Select_IR_TV_BrandST.pendingIntent);
        assertEquals("Orient Comming Soon", ShadowToast.getTextOfLatestToast());

        // a row tapped while the next search refreshes the list opens nothing, and does not crash
        View orient = row(list, R.id.tvName, "Orient");
        // The one-letter search replaces the rows under the held view, leaving six, so the held
        // row no longer maps to its old entry; its click must be ignored.
        search(activity, "o", 6);
        orient.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void zenithTileSavesAndOpensZenith() {
        ST_Select_IR_TV_BrandST activity = brandList();
        // This strip tile is routed the same way: save screen first, with the model screen kept
        // pending.
        row(activity.findViewById(R.id.most_used_devices_id), R.id.brand_txt_id, "Zenith").performClick();
        assertEquals("Zenith", next(activity).getStringExtra("brand_name"));
        assertEquals(ZENITH_MODELSST.class.getName(), ST_Select_IR_TV_BrandST.pendingIntent.getComponent().getClassName());
    }

    @Test
    public void everyLabelOfTheBrandTableOpensAScreenWithItsRemotesAndItsBackView() throws Exception {
        ST_Select_IR_TV_BrandST activity = brandList();
        Set<String> screens = new HashSet<>();
        for (String label : ST_Select_IR_TV_BrandST.BRANDS) {
            // Calls the brand router directly for each label, skipping the save screen, and reads
            // what it started.
            MelleTraAdapter.openBrandActivity(activity, label);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The one label without a screen must start nothing and is skipped.
            if (label.equals("Orient")) {
                assertNull(intent);
                continue;
            }
            String screen = intent.getComponent().getClassName();
            // Each dedicated screen is built once, while MainActST is built for every label routed
            // to it, since it picks its remote from the label; the || short-circuits, so MainActST
            // never enters the set.
            if (screen.equals(MainActST.class.getName()) || screens.add(screen)) {
                Activity opened = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), intent).setup().get();
                assertFalse(label, opened.isFinishing());
                ViewPager pager = opened.findViewById(R.id.view_pager);
                // A screen with a pager must have one tab per page with matching titles; one
                // without must be MainActST with a fragment in its container, else the cast fails.
                if (pager != null) {
                    TabLayout tabs = opened.findViewById(R.id.tablayout);
                    assertEquals(screen, pager.getAdapter().getCount(), tabs.getTabCount());
                    for (int i = 0; i < tabs.getTabCount(); i++) {
                        assertEquals(screen, pager.getAdapter().getPageTitle(i), tabs.getTabAt(i).getText());
                    }
                } else {
                    assertNotNull(label, ((MainActST) opened).getSupportFragmentManager().findFragmentById(R.id.remote_container));
                }
                // the back view, by listener or by the layout's android:onClick, closes the screen
                opened.findViewById(R.id.back_btn).performClick();
                assertTrue(screen, opened.isFinishing());
            }
        }
        // Counts distinct dedicated screens reached; MainActST is excluded by the short-circuit
        // above.
        assertEquals(47, screens.size());
    }

    @Test
    public void mainActShowsTheLabelsRemoteAndAnUnknownLabelToasts() {
        Intent lg = new Intent().putExtra("brand_name", "LG");
        MainActST screen = Robolectric.buildActivity(MainActST.class, lg).setup().get();
        // The shown fragment's class must be the one REMOTES maps to the label, and the title
        // shows the label.
        assertEquals(MainActST.REMOTES.get("LG"), screen.getSupportFragmentManager().findFragmentById(R.id.remote_container).getClass());
        assertEquals("LG", ((TextView) screen.findViewById(R.id.brand_title)).getText().toString());

        // A label missing from REMOTES makes the screen finish during setup and toast, so no empty
        // screen stays up.
        MainActST unknown = Robolectric.buildActivity(MainActST.class, new Intent().putExtra("brand_name", "Orient")).setup().get();
        assertTrue(unknown.isFinishing());
        assertEquals("Orient Comming Soon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSavedRemoteOpensByItsBrandFromMyRemotesWhichDeletesIt() throws Exception {
        Remote remote = new Remote();
        remote.setBrandName("RCA");
        remote.setName("RCA Bedroom");
        remote.setType("IR");
        remote.setColorHex("#1E88E5");
        remote.setIconRes(R.drawable.ic_ir_tl);
        // The insert runs on its own thread and is joined, so the row is stored before the list
        // loads and the database is not touched from the main thread.
        Thread insert = new Thread(() -> RemoteDatabase.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase().remoteDao().insert(remote));
        insert.start();
        insert.join();

        MyRemotesActivity activity = Robolectric.buildActivity(MyRemotesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ir_lv);
        // The adapter is null until loading completes, so it is checked before counting.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View rca = row(list, R.id.ir_tv_name, "RCA Bedroom");
        rca.performClick();
        // The saved remote opens its brand's model screen, chosen by the brand name and not by the
        // display name.
        assertEquals(RCA_ModelsST.class.getName(), next(activity).getComponent().getClassName());

        // Delete drops the row from the adapter at once and shows the empty text, while the
        // database delete completes later.
        rca.findViewById(R.id.delete_ir).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_tv_remote_found_txt_id).getVisibility());
        // a tap on the deleted row, while it fades out, opens nothing and does not crash
        rca.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> {
            final int[] left = {-1};
            // Counts on a fresh thread each pass; left starts at -1 so a count that never ran
            // cannot pass for zero.
            Thread count = new Thread(() -> left[0] = RemoteDatabase.getInstance(activity).getAppDatabase().remoteDao().getAll().size());
            count.start();
            try {
                count.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return left[0] == 0;
        });

        // With nothing saved, the add button closes this screen.
        activity.findViewById(R.id.add_remote_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hubTilesOpenTheirScreensOnceInTwoSecondsAndTheMenuOpensSettings() {
        // Each pair is a hub view id and the activity its click must start.
        Object[][] tiles = {
                {R.id.smart_tv_remotes_layout, SelectWifiTvBrand.class},
                {R.id.roku_tv_remotes_layout, ConfigureDeviceActivity.class},
                {R.id.my_remotes_layout, MyRemotesActivity.class},
                {R.id.screen_mirror_layout, ScreenMirrorActivity.class},
                {R.id.main_info_lo, InstructionActivity.class},
                {R.id.languages_main_lo, SettingActivity.class},
                {R.id.connectivity_issue_main_lo, Connecting_issues_Act.class},
                {R.id.language_change_id, LanguageActivity.class},
                {R.id.game_animation_id, GameMainActivity.class}}; // the game tile alone is not debounced
        for (Object[] tile : tiles) {
            // A fresh hub per tile, so one tile's debounce cannot hide another tile's click.
            Choose_tv_typeST hub = Robolectric.buildActivity(Choose_tv_typeST.class).setup().get();
            hub.findViewById((Integer) tile[0]).performClick();
            assertEquals(((Class<?>) tile[1]).getName(), next(hub).getComponent().getClassName());
            // A second click right after, on another tile, must be swallowed by the hub's debounce
            // unless the first was the game tile; the boolean compare checks both cases.
            hub.findViewById(R.id.ir_tv_remotes_layout).performClick();
            assertEquals(tile[1] == GameMainActivity.class, shadowOf(hub).getNextStartedActivity() != null);
        }
        Choose_tv_typeST hub = Robolectric.buildActivity(Choose_tv_typeST.class).setup().get();
        // The settings item of the options menu opens the same screen as the settings tile.
        shadowOf(hub).clickMenuItem(R.id.settings_menu_btn);
        assertEquals(SettingActivity.class.getName(), next(hub).getComponent().getClassName());
    }

    @Test
    public void hubFeedbackSheetAsksForABrandThenSubmits() {
        Choose_tv_typeST hub = Robolectric.buildActivity(Choose_tv_typeST.class).setup().get();
        hub.findViewById(R.id.feedback_main_id).performClick();
        View submit = hub.feedbackSheet.findViewById(R.id.submit_fb);
        // Submitting with no brand text must toast the prompt and leave the sheet open.
        submit.performClick();
        assertEquals(hub.getString(R.string.enter_tv_brand_name), ShadowToast.getTextOfLatestToast());
        assertTrue(hub.feedbackSheet.isShowing());
        ((EditText) hub.feedbackSheet.findViewById(R.id.fb_brand_name)).setText("Akira");
        submit.performClick();
        assertEquals(hub.getString(R.string.submitted), ShadowToast.getTextOfLatestToast());
        assertFalse(hub.feedbackSheet.isShowing());
    }
}
