/*
 * Checks the IR remote fragments end to end under Robolectric. A key click must send the
 * fragment's code through ConsumerIrDevice, which records each sent frequency and duration
 * pattern; when sending cannot happen, the click must show a dialog and a toast instead. Fragments
 * are hosted either alone in a bare FragmentActivity or inside a brand screen's ViewPager. One
 * test walks every brand source file to prove that each file in app/remote is reached from some
 * pager and sends its own stored power code. Expected codes come from Pronto hex strings,
 * converted as assertSent describes.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ir.support.AppPrefs;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.Dick_Smith_ModelsST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

import devices.ConsumerIrDevice;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric supplies the framework classes, the main looper, and the dialog and toast shadows
 * these tests read.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteFragmentTest {
    // HaierRemoteFragment's power key and TvRemoteFragment16's AV key, as written there
    private static final String HAIER_POWER = "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0040 0016 003F 0016 003F 0016 003F 0016 003F 0016 003F 0016 0015 0016 0015 0015 0041 0015 0016 0015 003F 0016 0015 0016 0015 0016 0015 0015 0015 0016 003F 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0040 0015 0040 0015 0624 0156 0055 0016 0624";
    private static final String TV16_AV = "0000 0073 000A 0000 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0020 0020 0040 0040 0040 0040 0040 0040 09B7";
    // HaierRemoteFragment19's mute key, whose carrier word 0x48 is 57.6 kHz
    private static final String HAIER19_MUTE = "0000 0048 0000 001A 00E5 00E5 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0072 001C 0072 001C 0072 001C 0072 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0072 001C 0072 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 0039 001C 020D";
    // IrRemoteFragment42's channel-list key (0x73; its last gap 0x0CA2 * 1000000 overflows an int)
    private static final String IR42_CHANNEL_LIST = "0000 0073 0000 000B 0020 0021 0040 0021 0020 0020 0020 0020 0020 0021 0020 0041 0020 0021 0020 0020 0040 0040 0040 0041 0020 0CA2";

    /**
     * ConsumerIrDevice is installed through static calls, so it is removed after each test to keep
     * the next one from seeing it.
     */
    @After
    public void removeIrService() {
        ConsumerIrDevice.uninstall();
    }

    /**
     * commitNow attaches the fragment synchronously, so its view exists when this returns;
     * requireView would throw otherwise.
     */
    private static View host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    /** The Pronto code as the app sends it: carrier 1000000 / (word * 0.241246) Hz, each later word * cycle us. */
    private static void assertSent(String pronto, double cycle, ConsumerIrDevice.Sent sent) {
        // Words 0 to 3 are the header, with word 1 as the carrier, and words from index 4 on
        // become the pattern. With made-up words, carrier word 100 gives (int)(1e6 / 24.1246) =
        // 41451 Hz, and a later word 32 with cycle 26 gives 832.
        String[] words = pronto.split(" ");
        // The frequency is truncated by the cast while each duration below is rounded, so a match
        // needs the app to truncate and round the same way.
        assertEquals((int) (1e6 / (Integer.parseInt(words[1], 16) * 0.241246)), sent.frequency);
        int[] pattern = new int[words.length - 4];
        for (int i = 0; i < pattern.length; i++) {
            pattern[i] = (int) Math.round(Integer.parseInt(words[i + 4], 16) * cycle);
        }
        // The arrays are compared as strings so a failure prints both of them in full.
        assertEquals(Arrays.toString(pattern), Arrays.toString(sent.pattern));
    }

    private static int dialogsShown() {
        // A HashSet counts each dialog object once, so showing the same dialog again does not
        // raise the count.
        return new HashSet<Dialog>(ShadowDialog.getShownDialogs()).size();
    }

    @Test
    public void keySendsItsProntoCodeThroughTheEmitter() {
        // install(true) gives a device whose sends succeed and are recorded in tv.sent.
        ConsumerIrDevice tv = ConsumerIrDevice.install(true);
        Activity brandScreen = Robolectric.buildActivity(Dick_Smith_ModelsST.class).setup().get();
        // Page 1 of this brand's pager holds the Haier remote.
        Fragment remote = page(brandScreen.findViewById(R.id.view_pager), 1);
        assertTrue(remote instanceof HaierRemoteFragment);
        remote.requireView().findViewById(R.id.power).performClick();
        assertEquals(1, tv.sent.size());
        // Here the duration unit is a fixed 26 rather than one derived from the carrier word.
        assertSent(HAIER_POWER, 26, tv.sent.get(0));
        // A successful send shows no dialog.
        assertEquals(0, dialogsShown());
    }

    @Test
    public void everyRemoteFragmentSendsItsPowerKeyFromItsBrandScreen() throws Exception {
        ConsumerIrDevice tv = ConsumerIrDevice.install(true);
        Set<String> sent = new TreeSet<>();
        // The path is relative to the working directory, so the test has to run from the module
        // root.
        String brands = "src/main/java/com/aldenex/tv/remote/control/smart/tv/remote/controller";
        for (String file : new File(brands).list()) {
            File source = new File(brands, file);
            // Only brand files that import from app.remote are candidates, and directories are
            // skipped.
            if (source.isDirectory() || !new String(Files.readAllBytes(source.toPath())).contains("import app.remote.")) {
                continue;
            }
            // The class is loaded by file name in R's package, so each such file must hold a
            // top-level class named after it in that package.
            Class<?> screen = Class.forName(R.class.getPackage().getName() + "." + file.replace(".java", ""));
            if (!Activity.class.isAssignableFrom(screen)) {
                continue;
            }
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            ViewPager pager = activity.findViewById(R.id.view_pager);
            if (pager == null) {
                continue; // MainActST: one remote per saved brand, no pager
            }
            // Every page of every pager is visited, and each page's power key must send exactly
            // one code.
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                Fragment fragment = page(pager, page);
                String name = file + " " + page + " " + fragment.getClass().getSimpleName();
                fragment.requireView().findViewById(R.id.power).performClick();
                assertEquals(name, 1, tv.sent.size());
                // Removing the send keeps the list empty for the next page's size check.
                ConsumerIrDevice.Sent power = tv.sent.remove(0);
                // The carrier must lie between 30 and 60 kHz inclusive.
                assertTrue(name + " " + power.frequency, power.frequency >= 30000 && power.frequency <= 60000);
                // Rebuilt in the table's string format: the frequency, then each duration, each
                // followed by a comma. For example, frequency 38000 with pattern 100, 200 gives
                // "38000,100,200,".
                StringBuilder sentCode = new StringBuilder(power.frequency + ",");
                for (int duration : power.pattern) {
                    sentCode.append(duration).append(',');
                }
                assertEquals(name, ownCodes(fragment).get(R.id.power), sentCode.toString());
                sent.add(fragment.getClass().getSimpleName());
            }
        }
        Set<String> all = new TreeSet<>();
        for (String file : new File("src/main/java/app/remote").list()) {
            all.add(file.replace(".java", ""));
        }
        // The app/remote directory must hold exactly 139 files, and the fragment classes that sent
        // must match their names. A fragment that no pager reaches, or an added file, fails here.
        assertEquals(139, all.size());
        assertEquals(all, sent);
    }

    /** The fragment's table of converted codes by key id (its one SparseArray field). */
    private static SparseArray<?> ownCodes(Fragment fragment) throws Exception {
        // Only fields declared by the fragment's own class are searched, and the first SparseArray
        // found is returned; setAccessible reaches private fields.
        for (Field field : fragment.getClass().getDeclaredFields()) {
            if (field.getType() == SparseArray.class) {
                field.setAccessible(true);
                return (SparseArray<?>) field.get(fragment);
            }
        }
        throw new AssertionError(fragment.getClass() + " has no code table");
    }

    /** Turns the brand screen's pager to a page and gives that page's remote fragment. */
    private static Fragment page(ViewPager pager, int page) {
        // Jumping without animation and idling the looper lets the pager attach the page's
        // fragment. getItem must then return that attached instance, since a fresh fragment has no
        // view and requireView would throw.
        pager.setCurrentItem(page, false);
        ShadowLooper.idleMainLooper();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
    }

    @Test
    public void mendedKeysSendTheirCodes() {
        ConsumerIrDevice tv = ConsumerIrDevice.install(true);
        host(new TvRemoteFragment16()).findViewById(R.id.btn_av).performClick();
        // The duration unit here is the carrier period in microseconds, derived from carrier word
        // 0x73 by the same formula as the frequency.
        assertSent(TV16_AV, 0x73 * 0.241246, tv.sent.get(0));
        host(new TvRemoteFragment14()).findViewById(R.id.chanel_list).performClick();
        // Only the carrier frequency is checked for this key.
        assertEquals(38028, tv.sent.get(1).frequency);
        // IrTvRemoteFragment shows a Power-Off key, and it sends
        View powerOff = host(new IrTvRemoteFragment()).findViewById(R.id.power_off);
        assertEquals(View.VISIBLE, powerOff.getVisibility());
        powerOff.performClick();
        // Power-Off added exactly one send, making three in all.
        assertEquals(3, tv.sent.size());
        host(new HaierRemoteFragment19()).findViewById(R.id.mute).performClick();
        // The duration unit follows this code's own carrier word.
        assertSent(HAIER19_MUTE, 0x48 * 0.241246, tv.sent.get(3));
        host(new IrRemoteFragment42()).findViewById(R.id.chanel_list).performClick();
        assertSent(IR42_CHANNEL_LIST, 0x73 * 0.241246, tv.sent.get(4));
        // codes that held a zero-length slice, which the IR service refuses
        host(new IrRemoteFragment7()).findViewById(R.id.btn_av).performClick();
        host(new TvRemoteFragment9()).findViewById(R.id.mute).performClick();
        host(new TvRemoteFragment11()).findViewById(R.id.button_up).performClick();
        // Five earlier sends plus one from each of the three keys above make eight, so none of
        // them was refused.
        assertEquals(8, tv.sent.size());
        // No dialog means no key above took the failure path.
        assertEquals(0, dialogsShown());
    }

    @Test
    public void withoutEmitterTheDialogShowsOncePerBurst() {
        // install(false): clicks must send nothing and show the dialog instead.
        ConsumerIrDevice phone = ConsumerIrDevice.install(false);
        View remote = host(new HaierRemoteFragment());
        remote.findViewById(R.id.power).performClick();
        assertEquals(1, dialogsShown());
        ShadowDialog.getLatestDialog().dismiss();
        remote.findViewById(R.id.volup).performClick();
        remote.findViewById(R.id.mute).performClick();
        // Presses within the same burst show no new dialog, even after the first one was
        // dismissed.
        assertEquals(1, dialogsShown());
        // After one second of looper time the burst is over, and the next press shows a second
        // dialog.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        remote.findViewById(R.id.power).performClick();
        assertEquals(2, dialogsShown());
        assertTrue(phone.sent.isEmpty());
    }

    @Test
    public void phoneWithoutIrServiceShowsDialogAndToast() {
        // With no IR service at all, the click still shows one dialog plus the toast.
        ConsumerIrDevice.uninstall();
        View remote = host(new IrRemoteFragment());
        remote.findViewById(R.id.power).performClick();
        assertEquals(1, dialogsShown());
        assertEquals("Oops, something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void malformedCodeSendsNothingAndShowsDialogAndToast() {
        ConsumerIrDevice tv = ConsumerIrDevice.install(true);
        // HaierRemoteFragment's colour keys have an empty code
        host(new HaierRemoteFragment()).findViewById(R.id.r_buttton).performClick();
        // An empty code fails before anything is sent.
        assertTrue(tv.sent.isEmpty());
        assertEquals(1, dialogsShown());
        assertEquals("Oops, something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void numpadKeySwapsArrowPadAndNumberPad() {
        ConsumerIrDevice tv = ConsumerIrDevice.install(true);
        View remote = host(new RemoteControlFragment());
        View arrows = remote.findViewById(R.id.buttons_layout_up_down);
        View numbers = remote.findViewById(R.id.numbers_layout);
        // The numpad key swaps which of the two layouts is visible; the swap itself sends nothing,
        // as the unchanged count after the second press shows.
        remote.findViewById(R.id.numpad_buttton).performClick();
        assertEquals(View.GONE, arrows.getVisibility());
        assertEquals(View.VISIBLE, numbers.getVisibility());
        // A number key on the shown pad sends one code.
        remote.findViewById(R.id.btn_five).performClick();
        assertEquals(1, tv.sent.size());
        remote.findViewById(R.id.numpad_buttton).performClick();
        assertEquals(View.VISIBLE, arrows.getVisibility());
        assertEquals(View.GONE, numbers.getVisibility());
        assertEquals(1, tv.sent.size());
    }

    @Test
    public void keyVibratesOnlyWhenVibrationIsOn() {
        ConsumerIrDevice.install(true);
        View remote = host(new TvRemoteFragment());
        Context context = remote.getContext();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The preference is read at click time, since flipping it between clicks changes the
        // outcome.
        AppPrefs.getInstance(context).setVibrationOn(false);
        remote.findViewById(R.id.power).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());
        AppPrefs.getInstance(context).setVibrationOn(true);
        remote.findViewById(R.id.power).performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
        // The press vibrates for 100 ms.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }
}
