package com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.photos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.MediaSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotosActivityTest {

    private static File addPhoto(String path) {
        return MediaSet.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
    }

    @Test
    public void allPhotosAreListedAndAPhotoOpensFullScreen() {
        MediaSet.install();
        File photo = addPhoto("DCIM/Camera/beach.jpg");
        addPhoto("Pictures/Screenshots/shot.png");
        PhotosActivity activity = Robolectric.buildActivity(PhotosActivity.class).setup().get();

        RecyclerView grid = MediaSet.tabList(activity, 0, R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        Intent open = null;
        for (int i = 0; open == null; i++) {
            grid.getChildAt(i).performClick();
            open = shadowOf(activity).getNextStartedActivity();
            if (!photo.getAbsolutePath().equals(open.getStringExtra("photoPath"))) open = null;
        }
        assertEquals(ImageViewActivity.class.getName(), open.getComponent().getClassName());

        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, open).setup().get();
        assertEquals("beach", ((TextView) viewer.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void anAlbumOpensItsOwnPhotosOnly() throws InterruptedException {
        MediaSet.install();
        addPhoto("DCIM/Camera/one.jpg");
        addPhoto("DCIM/Camera/two.jpg");
        addPhoto("Pictures/Screenshots/three.png");
        PhotosActivity activity = Robolectric.buildActivity(PhotosActivity.class).setup().get();

        RecyclerView albums = MediaSet.tabList(activity, 1, R.id.photoAlbum_rv);
        assertEquals(2, albums.getAdapter().getItemCount());
        Thread.sleep(450); // the grid takes no tap in its first 400 ms
        MediaSet.cellNamed(albums, "Camera").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumPhotosActivity.class.getName(), open.getComponent().getClassName());

        AlbumPhotosActivity album = Robolectric.buildActivity(AlbumPhotosActivity.class, open).setup().get();
        assertEquals(2, MediaSet.filled(album.findViewById(R.id.videoRVFA)).getAdapter().getItemCount());
    }

    @Test
    public void noPhotosShowTheEmptyViews() {
        MediaSet.install();
        PhotosActivity activity = Robolectric.buildActivity(PhotosActivity.class).setup().get();
        View all = activity.findViewById(R.id.empty_view);
        View albums = activity.findViewById(R.id.no_media);
        MediaSet.waitFor(() -> all.getVisibility() == View.VISIBLE && albums.getVisibility() == View.VISIBLE);
    }
}
