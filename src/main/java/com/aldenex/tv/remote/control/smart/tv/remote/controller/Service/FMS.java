/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification.
 * onMessageReceived reads the promo keys from the data map into fields and downloads the banner
 * and icon images on the spot through downloadBitmap. It then picks a builder by the notification
 * title: the title "Tv Remote", in any letter case, opens the brand picker, and any other title
 * builds a big-picture promo that opens the promotion screen with the package name as an extra.
 * The fields hold per-message state and are cleared or overwritten at the start of every message.
 * Token refreshes are logged and passed to sendTokenToServer.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Promotion_actST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.ST_Select_IR_TV_BrandST;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;

public class FMS extends FirebaseMessagingService {


    /**
     * Images fetched for the current message; each stays null when its URL key is absent or the
     * download or decode fails.
     */
    Bitmap bannerBitmap, iconBitmap;
    RemoteMessage remoteMessage;
    /**
     * Package handed to the promotion screen; each message overwrites it, so it is null when that
     * message lacks the key.
     */
    String promoPackageName = null;
    String iconUrl;
    /**
     * Data payload of the message being handled, read by the key lookups below.
     */
    Map<String, String> messageData;
    String bannerUrl;

    /**
     * Opens the URL as an HttpURLConnection and decodes the response body on the calling thread,
     * blocking until the download ends. Returns null after any IOException, and BitmapFactory also
     * gives null when the bytes are not a decodable image; the connection is disconnected in
     * finally either way.
     */
    public static Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            URL object = new URL(url);
            connection = (HttpURLConnection) object.openConnection();
            connection.setDoInput(true);
            connection.connect();

            // try-with-resources closes the stream before the finally block disconnects.
            try (InputStream inputStream = connection.getInputStream()) {
                return BitmapFactory.decodeStream(inputStream);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }
        // Reached only after an IOException was caught and printed.
        return null;
    }

    @Override
    public void onNewToken(String token) {
        // Firebase calls this whenever a new registration token is issued; the token is logged,
        // then forwarded.
        Log.d("ContentValues", "Refreshed token: " + token);
        sendTokenToServer(token);
    }

    /**
     * Runs for each incoming message; the whole body sits inside one catch-all, so any exception,
     * such as a null title, ends handling silently with no notification shown.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {

            this.remoteMessage = remoteMessage;
            Log.d("ContentValues", "From: " + remoteMessage.getFrom());

            messageData = remoteMessage.getData();


            // Reset per message so images or URLs from an earlier message never carry over into
            // this one.
            iconBitmap = null;
            bannerBitmap = null;
            bannerUrl = null;
            iconUrl = null;


            try {
                // A missing key yields null from the map rather than throwing.
                promoPackageName = messageData.get("fa_remote_promo_package_name");
            } catch (NullPointerException ignored) {
            }

            try {
                iconUrl = messageData.get("fa_remote_promo_app_icon");
            } catch (NullPointerException ignored) {
            }
            try {
                bannerUrl = messageData.get("fa_remote_promo_app_banner");
            } catch (NullPointerException ignored) {
            }
            // Both downloads finish before any notification is built, so a slow image host delays
            // the notification itself.
            if (bannerUrl != null)
                bannerBitmap = downloadBitmap(bannerUrl);
            if (iconUrl != null)
                iconBitmap = downloadBitmap(iconUrl);

            // A title of "Tv Remote" or "TV REMOTE" selects the plain notification; any other
            // title, e.g. "New App", takes the promo path.
            if (this.remoteMessage.getNotification().getTitle().equalsIgnoreCase("Tv Remote")) {

                showDefaultNotification(this.remoteMessage.getNotification().getTitle(), this.remoteMessage.getNotification().getBody());
            } else { // Promotion...
                // Banner and icon may be null here when their keys were absent or the download
                // failed.
                showPromoNotification("" + this.remoteMessage.getNotification().getTitle(), this.remoteMessage.getNotification().getBody(), promoPackageName, bannerBitmap, iconBitmap);
            }

            // The data payload is logged and handled only when it has at least one key.
            if (this.remoteMessage.getData().size() > 0) {
                Log.d("ContentValues", "Message data payload: " + this.remoteMessage.getData());

                handleDataPayload();
            }

            // Check if message contains a notification payload.
            if (this.remoteMessage.getNotification() != null) {
                Log.d("ContentValues", "Message Notification Body: " + this.remoteMessage.getNotification().getBody());
            }
        } catch (Exception ignored) {
        }
    }

    private void handleDataPayload() {
    }

    private void showDefaultNotification(String title, String body) {

        // nextInt(971) gives 0..970, so ids fall in 28..998; separate messages usually get
        // separate notifications instead of replacing one another.
        int notificationId = new Random().nextInt(971) + 28;

        Intent intent = new Intent(this, ST_Select_IR_TV_BrandST.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Fixed request code 0 here, unlike the promo path, which uses the notification id so each
        // promo keeps its own PendingIntent and package_name extra.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // The app name serves as both channel id and channel name; builder and channel must share
        // this id for the notification to appear on Android 8 and later.
        String channelId = getString(R.string.app_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notification =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.app_icon)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id is allowed, so this runs on every
            // notification.
            NotificationChannel channel = new NotificationChannel(channelId,
                    getResources().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(notificationId, notification.build());


    }

    private void showPromoNotification(String title, String body, String pkgName, Bitmap banner, Bitmap icon_bitmap) {

        int notificationId = new Random().nextInt(971) + 28;

        // The promotion screen reads the target package from the package_name extra.
        Intent intent = new Intent(this, Promotion_actST.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("package_name", pkgName);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        String channelId = getString(R.string.app_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The collapsed view uses the icon field as its large icon; the expanded big-picture view
        // shows the banner, with icon_bitmap as its large icon.
        NotificationCompat.Builder notification =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.app_icon)
                        .setLargeIcon(iconBitmap)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(banner).bigLargeIcon(icon_bitmap))
                        .setContentIntent(pendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    getResources().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(notificationId, notification.build());


    }

    private void sendTokenToServer(String token) {
    }
}
