/*
 * First taps play with no active network and expects a Spanish connection dialog without any
 * MediaPlayer being created. It then restores the network. Neither link ever finishes preparing,
 * so the test moves playback on only through the error listener. The first error must create a
 * second player on the alternate link while the button keeps loading. The second error must end
 * with a generic error dialog, no third player, no StreamService and the play button restored.
 */
package com.garbeno.abssstations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garbeno.abssstations.data.Radio;
import com.garbeno.abssstations.playback.PlaybackTracker;
import com.garbeno.abssstations.service.StreamService;
import com.garbeno.abssstations.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import es.radio.vidafm.R;

@RunWith(RobolectricTestRunner.class)
public class PlaybackErrorTest {

    @Test
    public void withoutNetworkADialogShowsAndAFailingStreamIsRetriedOnTheAlternateLinkOnce() {
        MainActivity main = AppRunner.launch().get();
        Radio radio = PlaybackTracker.INSTANCE.getCurrentItem();
        // Both links open without ever getting ready.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(radio.getDefaultLinkUrl()), new MediaInfo(3_600_000, -1));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(radio.getAlternateLinkUrl()), new MediaInfo(3_600_000, -1));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ImageButton play = AppRunner.topBar(main).findViewById(R.id.btnPlay);
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        // Saved so that the same network can be restored after the no-network tap.
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        // A null active network is the no-connection case; the app must check for it before
        // creating a player, which is why players stays empty.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppRunner.tap(play);
        AppRunner.runFor(1000);
        assertEquals("Por favor verifique su conexi\u00f3n a internet", dialogMessage());
        assertTrue(players.isEmpty());
        // Dismissed so that dialogMessage later reads the error dialog and not this one.
        ShadowDialog.getLatestDialog().dismiss();

        shadowOf(connectivity).setActiveNetworkInfo(network);
        AppRunner.tap(play);
        AppRunner.runFor(100);
        assertEquals(Uri.parse(radio.getDefaultLinkUrl()), shadowOf(players.get(0)).getSourceUri());
        // Simulates the server dropping the default link's stream while it is still preparing.
        shadowOf(players.get(0)).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        AppRunner.runFor(1000);
        assertEquals(Uri.parse(radio.getAlternateLinkUrl()), shadowOf(players.get(1)).getSourceUri());
        // The button stays on loading during the retry, so the switch of link is not shown to the
        // user as a stop.
        assertEquals(R.drawable.selector_loadingbutton, shadowOf(play.getDrawable()).getCreatedFromResId());

        shadowOf(players.get(1)).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        AppRunner.runFor(1000);
        assertEquals("Something went wrong. Please try again.", dialogMessage());
        // Exactly two players proves that the alternate link is tried once and that no further
        // retry follows the second error.
        assertEquals(2, players.size());
        assertNull(AppRunner.service(StreamService.class));
        assertEquals(R.drawable.selector_playbutton, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    /**
     * Asserts that the latest dialog is showing, then reads the text of its standard
     * android.R.id.message view.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
