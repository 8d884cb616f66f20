/*
 * Builds and posts the ongoing media-style notification that keeps StreamService in the foreground
 * during playback. On API 26 and above, createChannel must run before show, because every
 * notification is built on CHANNEL_ID. show rebuilds the notification from a title and subtitle on
 * each call and posts it under one fixed id, so a later call replaces the current one. hide drops
 * the foreground state and removes the notification. The notification carries one stop action,
 * which sends a command back to the service, and a tap on its body opens MainActivity.
 */
package com.garbeno.abssstations.playback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;

import com.garbeno.abssstations.util.LogHelper;
import com.garbeno.abssstations.util.ThemeColors;
import com.garbeno.abssstations.service.StreamService;
import com.garbeno.abssstations.ui.main.MainActivity;

import es.radio.vidafm.R;

public class PlaybackNotification {
    private static final String CHANNEL_ID = "playing_channel";
    /**
     * The same id is passed to startForeground and notify, so each show call updates one
     * notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 412;

    private final StreamService service;
    private final NotificationManagerCompat notificationManager;
    private final PendingIntent stopIntent;
    private final int accentColor;

    private static final String logTag = LogHelper.tagFor(PlaybackNotification.class);


    public PlaybackNotification(StreamService service) {
        this.service = service;

        // The accent is the theme's colorPrimary, with light grey used when it cannot be resolved.
        accentColor = ThemeColors.resolveThemeColor(service, R.attr.colorPrimary, Color.LTGRAY);
        notificationManager = NotificationManagerCompat.from(service.getApplicationContext());

        Context context = service.getApplicationContext();
        // This is an explicit service intent carrying ACTION_COMMAND and CMD_STOP, plus
        // from_notif=true, which StreamService receives when the stop button is pressed.
        Intent intent = new Intent(context, StreamService.class);
        intent.setAction(StreamService.ACTION_COMMAND);
        intent.putExtra(StreamService.CMD_NAME, StreamService.CMD_STOP);
        intent.putExtra("from_notif", true);
        int requestCode = 100;
        // FLAG_CANCEL_CURRENT cancels any matching pending intent before creating this one, so its
        // extras are current. It is built once and reused by every notification this instance
        // builds.
        stopIntent = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Removes every notification the app has posted, so a new instance starts with none
        // showing.
        notificationManager.cancelAll();
    }

    public static void createChannel(Context context) {
        // NotificationChannel exists only from API 26, so older versions return with no channel
        // created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        CharSequence name = "Playing";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        mChannel.setLightColor(Color.BLUE);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        mChannel.setShowBadge(false);
        // This call replaces the HIGH importance passed to the constructor, so the channel is
        // registered as low importance, which plays no sound.
        mChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
        getNotificationManager(context).createNotificationChannel(mChannel);
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Bitmap largeIcon;

    private PendingIntent createContentIntent() {
        Intent openUI = new Intent(service, MainActivity.class);
        // SINGLE_TOP means a tap reuses MainActivity when it is already at the top of its task
        // instead of stacking a new copy.
        openUI.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        int requestCode = 100;
        return PendingIntent.getActivity(service, requestCode, openUI, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private Notification buildNotification(String title, String subtitle) {

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(service, CHANNEL_ID);

        addStopAction(notificationBuilder);
        androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle();
        // Index 0 is the stop action added by addStopAction, the only action, so the compact view
        // shows just the stop button.
        style.setShowActionsInCompactView(new int[]{0});

        notificationBuilder.setStyle(style);
        notificationBuilder.setColor(accentColor);

        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // An ongoing notification cannot be swiped away while the service is playing.
        notificationBuilder.setOngoing(true);
        notificationBuilder.setShowWhen(false);

        notificationBuilder.setContentIntent(createContentIntent());

        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(subtitle);

        // Later updates, such as a new title, replace the content without sounding or vibrating
        // again.
        notificationBuilder.setOnlyAlertOnce(true);

        notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_NONE);

        // The default artwork is decoded again on every build and kept in the largeIcon field.
        largeIcon = BitmapFactory.decodeResource(service.getApplicationContext().getResources(), R.drawable.ic_default_art);
        notificationBuilder.setLargeIcon(largeIcon);

        return notificationBuilder.build();
    }

    public void show(String title, String subtitle) {
        Notification notification = buildNotification(title, subtitle);
        if (notification != null) {

            // Promotes the service to the foreground with this notification; notify then posts the
            // same object under the same id.
            service.startForeground(NOTIFICATION_ID, notification);
            getNotificationManager(service).notify(NOTIFICATION_ID, notification);
        }
    }

    public void hide() {
        // Takes the service out of the foreground and removes the notification; the service itself
        // keeps running.
        ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE);
    }

    private void addStopAction(NotificationCompat.Builder notificationBuilder) {

        String actionLabel = service.getString(R.string.label_stop);
        notificationBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_action_stop, actionLabel, stopIntent));
    }

}
