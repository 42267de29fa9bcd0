/*
 * Feeds push messages to the FMS service as the system would and checks the notifications it
 * posts: a plain message opens the IR brand list, and one carrying a promoted package name opens
 * the promotion screen with that package. The first test serves a small PNG from a local HTTP
 * server so the promotion's icon and banner can load. Both tests start the service twice, with
 * start ids 1 and 2, then wait for it to stop itself with id 2 before reading the notification
 * manager, because the messages are handled off the main thread.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.Promotion_actST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.ST_Select_IR_TV_BrandST;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FMSTest {

    /**
     * Builds a messaging intent whose extras use the notification keys the messaging library
     * reads, plus data given as alternating key and value; an odd number of data strings throws.
     */
    private static Intent message(String title, String... data) {
        Bundle extras = new Bundle();
        extras.putString("from", "/topics/all");
        extras.putString("gcm.n.title", title);
        extras.putString("gcm.n.body", "body of " + title);
        for (int i = 0; i < data.length; i += 2) extras.putString(data[i], data[i + 1]);
        return new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(extras);
    }

    private static Intent target(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void eachKindOfPushPostsItsNotificationWithItsTarget() throws Exception {
        // An image host on 127.0.0.1 for the promotion's icon and banner.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 bitmap compressed to PNG is the body for every path the server is asked for.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 asks for any free port; the real one is read back to build the URLs.
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png.toByteArray());
            }
        });
        host.start();
        String base = "http://127.0.0.1:" + host.getAddress().getPort();

        // The system starts the service the manifest declares with each message's intent.
        ServiceController<FMS> service = Robolectric.buildService(FMS.class, message("Tv Remote")).create().startCommand(0, 1);
        try {
            service.withIntent(message("New app", "fa_remote_promo_package_name", "com.example.promo",
                    "fa_remote_promo_app_icon", base + "/icon.png", "fa_remote_promo_app_banner", base + "/banner.png"))
                    .startCommand(0, 2);
            // The worker handles the messages in order, then stops the service for the last start.
            long end = System.currentTimeMillis() + 10000;
            while (shadowOf(service.get()).getStopSelfId() != 2 && System.currentTimeMillis() < end) Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Stopped in finally so a failure does not leave the port bound.
            host.stop(0);
        }

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(2, posted.size());
        // Posting order is not asserted, so the two notifications are told apart by title.
        Notification plain = posted.get(0).extras.getString(Notification.EXTRA_TITLE).equals("Tv Remote") ? posted.get(0) : posted.get(1);
        Notification promo = plain == posted.get(0) ? posted.get(1) : posted.get(0);

        assertEquals(ST_Select_IR_TV_BrandST.class.getName(), target(plain).getComponent().getClassName());
        // Android 12+ refuses a PendingIntent without a mutability flag.
        assertTrue(shadowOf(plain.contentIntent).isImmutable());
        assertTrue(shadowOf(promo.contentIntent).isImmutable());
        assertEquals("New app", promo.extras.getString(Notification.EXTRA_TITLE));
        // The downloaded banner must end up as the expanded picture.
        assertNotNull(promo.extras.get(Notification.EXTRA_PICTURE));
        Intent toPromotion = target(promo);
        assertEquals(Promotion_actST.class.getName(), toPromotion.getComponent().getClassName());
        // The package name from the message data must reach the promotion screen as an extra.
        assertEquals("com.example.promo", toPromotion.getStringExtra("package_name"));

        // The promotion screen opens the promoted app's store page.
        Promotion_actST promotion = Robolectric.buildActivity(Promotion_actST.class, toPromotion).setup().get();
        promotion.findViewById(R.id.promo_store_btn).performClick();
        // The store button must open the market details URI for that package.
        assertEquals("market://details?id=com.example.promo",
                shadowOf(promotion).getNextStartedActivity().getDataString());
    }

    @Test
    public void eachPromotionOpensItsOwnApp() throws Exception {
        // No image URLs here; the point is that the two notifications do not share one target.
        ServiceController<FMS> service = Robolectric.buildService(FMS.class,
                message("First app", "fa_remote_promo_package_name", "com.example.first")).create().startCommand(0, 1);
        service.withIntent(message("Second app", "fa_remote_promo_package_name", "com.example.second")).startCommand(0, 2);
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(service.get()).getStopSelfId() != 2 && System.currentTimeMillis() < end) Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(2, posted.size());
        for (Notification promo : posted) {
            String title = promo.extras.getString(Notification.EXTRA_TITLE);
            // Each notification must keep its own package, so the check fails if one
            // PendingIntent's extras replaced the other's.
            assertEquals(title.equals("First app") ? "com.example.first" : "com.example.second",
                    target(promo).getStringExtra("package_name"));
        }
    }
}
