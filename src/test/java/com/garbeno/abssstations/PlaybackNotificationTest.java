/*
 * Starts playback, then reads the foreground notification that StreamService posted. It checks the
 * current radio's name as the title, the Spanish "open the app" line as the text, a single
 * notification in the manager, and a first action titled "Stop". Sending that action's
 * PendingIntent must stop the service, clear the notification and restore the play button.
 */
package com.garbeno.abssstations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.widget.ImageButton;

import com.garbeno.abssstations.playback.PlaybackTracker;
import com.garbeno.abssstations.service.StreamService;
import com.garbeno.abssstations.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import es.radio.vidafm.R;

@RunWith(RobolectricTestRunner.class)
public class PlaybackNotificationTest {

    @Test
    public void whilePlayingTheNotificationsStopActionStopsTheStream() throws PendingIntent.CanceledException {
        MainActivity main = AppRunner.launch().get();
        String url = PlaybackTracker.INSTANCE.getCurrentItem().getDefaultLinkUrl();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new MediaInfo(3_600_000, 0));
        ImageButton play = AppRunner.topBar(main).findViewById(R.id.btnPlay);
        NotificationManager notifications = main.getSystemService(NotificationManager.class);

        AppRunner.tap(play);
        AppRunner.runFor(1000);
        Notification notification =
                shadowOf(AppRunner.service(StreamService.class)).getLastForegroundNotification();
        assertEquals("Radio Uno", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Clic aqu\u00ed para abrir la aplicaci\u00f3n",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, shadowOf(notifications).size());
        // The test expects Stop to be the first action on the notification.
        Notification.Action stop = notification.actions[0];
        assertEquals("Stop", stop.title.toString());

        // Fires the action's PendingIntent as a tap on it would, without going through the
        // notification shade.
        stop.actionIntent.send();
        AppRunner.runFor(1000);
        assertNull(AppRunner.service(StreamService.class));
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(R.drawable.selector_playbutton, shadowOf(play.getDrawable()).getCreatedFromResId());
    }
}
