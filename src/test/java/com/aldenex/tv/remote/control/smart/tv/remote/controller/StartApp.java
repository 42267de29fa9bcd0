package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Starts the app the way Android does, with Robolectric as the host. Not a test (its name keeps it
 * out of the normal suite); run it with
 * {@code mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dshots=target/screens}.
 * <p>
 * It reads the launcher (MAIN/LAUNCHER) from the manifest; Robolectric has already created the
 * manifest's application and run its onCreate. It creates the launcher activity, then lets the
 * main looper run in 100 ms steps of the clock so posted delays fire (10 ms of real time each,
 * for the app's background threads), and follows each activity the
 * app starts (the one before it is paused and stopped, and destroyed when it finished). It writes
 * a PNG of each screen to the folder -Dshots names: when a view to press appears, before leaving a
 * screen, and at the end. The only things it taps are the views -Dpress names (ids, comma
 * separated; default the splash's Start and the how-to's Continue), once each when shown, as a
 * user would. It stops after -DrunSeconds of the app's clock (default 30).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private final File shots = new File(System.getProperty("shots", "target/screens"));
    private int shotCount;

    @Test
    public void start() throws Exception {
        shots.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        devices.ConsumerIrDevice.install(true); // the phone has an IR emitter; it prints what each key sends
        devices.MediaStoreDevice.install(); // the phone's media store, for the screen-mirror browsers
        List<String> presses = new ArrayList<>(Arrays.asList(
                System.getProperty("press", "sp_continue,instruction_continue").split(",")));
        long steps = Long.getLong("runSeconds", 30) * 10;

        String launcher = launcherActivity(new File("src/main/AndroidManifest.xml"));
        System.out.println("StartApp: application " + app.getClass().getName() + ", launcher " + launcher);
        ActivityController<? extends Activity> current = open(Class.forName(launcher), null);
        for (long step = 0; step < steps; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10); // and gives the app's background threads (AsyncTask, Room) real time
            Activity activity = current.get();
            for (String press : new ArrayList<>(presses)) {
                int id = activity.getResources().getIdentifier(press, "id", activity.getPackageName());
                View view = id == 0 ? null : activity.findViewById(id);
                if (view != null && view.isShown()) {
                    shot(activity, "before_" + press);
                    System.out.println("StartApp: press " + press + " on " + activity.getClass().getSimpleName());
                    view.performClick();
                    presses.remove(press);
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) continue;
            Class<?> target = next.getComponent() == null ? null : Class.forName(next.getComponent().getClassName());
            if (target == null || !Activity.class.isAssignableFrom(target)) {
                System.out.println("StartApp: not an activity of the app, not followed: " + next);
                continue;
            }
            shot(activity, "leaving");
            System.out.println("StartApp: " + activity.getClass().getSimpleName() + " starts " + target.getSimpleName());
            boolean shown = activity.getWindow().getDecorView().isAttachedToWindow();
            if (shown) current.pause();
            ActivityController<? extends Activity> started = open(target, next);
            if (shown) current.stop();
            if (activity.isFinishing()) current.destroy();
            current = started;
        }
        shot(current.get(), "end");
    }

    /** Creates the activity and, as Android does, starts and resumes it only when it isn't finishing. */
    private static ActivityController<? extends Activity> open(Class<?> type, Intent intent) {
        ActivityController<? extends Activity> created =
                Robolectric.buildActivity(type.asSubclass(Activity.class), intent).create();
        return created.get().isFinishing() ? created : created.start().postCreate(null).resume().visible().topActivityResumed(true);
    }

    /** The activity with MAIN/LAUNCHER in the manifest, as a class name. */
    private static String launcherActivity(File manifest) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest).getDocumentElement();
        NodeList activities = root.getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            Element activity = (Element) activities.item(i);
            String filter = filterNames(activity);
            if (filter.contains("android.intent.action.MAIN") && filter.contains("android.intent.category.LAUNCHER")) {
                String name = activity.getAttribute("android:name");
                return name.startsWith(".") ? root.getAttribute("package") + name : name;
            }
        }
        throw new IllegalStateException("no MAIN/LAUNCHER activity in " + manifest);
    }

    private static String filterNames(Element activity) {
        StringBuilder names = new StringBuilder();
        for (String tag : new String[]{"action", "category"}) {
            NodeList nodes = activity.getElementsByTagName(tag);
            for (int i = 0; i < nodes.getLength(); i++) {
                names.append(((Element) nodes.item(i)).getAttribute("android:name")).append(' ');
            }
        }
        return names.toString();
    }

    private void shot(Activity activity, String moment) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(shots, String.format("%02d_%s_%s.png", ++shotCount, activity.getClass().getSimpleName(), moment));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartApp: wrote " + file);
    }
}
