package com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import devices.MediaStoreDevice;

/** A small media set on the phone: real files under external storage, added to the stand-in media store. */
public final class MediaSet {
    private MediaSet() {}

    public static MediaStoreDevice install(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO);
        }
        return MediaStoreDevice.install();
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
