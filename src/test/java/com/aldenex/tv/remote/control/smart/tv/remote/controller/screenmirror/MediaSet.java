package com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import devices.MediaStoreDevice;

/** A small media set on the phone: real files under external storage, added to the stand-in media store. */
public final class MediaSet {
    private MediaSet() {}

    public static MediaStoreDevice install() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        forgetFileProviderRoots();
        return MediaStoreDevice.install();
    }

    // FileProvider keeps the roots it read in a static cache, while each test gets a new storage folder
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Writes a file of some bytes at external storage / path and adds it to the collection with the values. */
    public static File add(Uri collection, String path, Object... keyValues) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[512]);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        for (int i = 0; i < keyValues.length; i += 2) {
            values.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        }
        RuntimeEnvironment.getApplication().getContentResolver().insert(collection, values);
        return file;
    }

    public static File addAudio(String path, String album, String artist) {
        return add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, path, MediaStore.Audio.Media.DURATION, 125000,
                MediaStore.Audio.Media.ALBUM, album, MediaStore.Audio.Media.ARTIST, artist);
    }

    /** The list with the id in the pager tab (a fragment of the activity) once it is filled, laid out. */
    public static RecyclerView tabList(FragmentActivity activity, int tab, int id) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // FragmentPagerAdapter's tag for the page
        String tag = "android:switcher:" + R.id.view_pager + ":" + tab;
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return filled(activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id));
    }

    /** The list once its adapter is set, laid out. */
    public static RecyclerView filled(RecyclerView list) {
        waitFor(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The cell of the list whose albumName label reads name. */
    public static View cellNamed(RecyclerView list, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.albumName);
            if (label != null && name.equals(label.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no cell " + name);
    }

    /** Runs the main looper until the condition holds (the screens load on a background thread), at most 5 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
