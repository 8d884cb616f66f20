/*
 * Drives the top bar's play button through loading, playing and stopping against Robolectric's
 * ShadowMediaPlayer. At each step it checks the button's drawable, the VU meter and StreamService.
 * The default link takes 500 ms to prepare, so a check after 100 ms sees the loading state and one
 * after a further 1000 ms sees playback. A last round plays again and destroys the activity to
 * show that the VU meter stops redrawing.
 */
package com.garbeno.abssstations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import com.garbeno.abssstations.playback.PlaybackTracker;
import com.garbeno.abssstations.service.StreamService;
import com.garbeno.abssstations.ui.main.MainActivity;
import com.garbeno.abssstations.view.TopBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import es.radio.vidafm.R;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Test
    public void playButtonPlaysTheRadiosDefaultLinkAndStopsIt() {
        ActivityController<MainActivity> controller = AppRunner.launch();
        MainActivity main = controller.get();
        String url = PlaybackTracker.INSTANCE.getCurrentItem().getDefaultLinkUrl();
        // The stream takes half a second to open.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new MediaInfo(3_600_000, 500));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer the app creates, so the test can read the first one's source
        // URI, playing flag and final state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        TopBarView topBar = AppRunner.topBar(main);
        ImageButton play = topBar.findViewById(R.id.btnPlay);
        View vu = topBar.findViewById(R.id.vuView);

        AppRunner.tap(play);
        AppRunner.runFor(100);
        // After 100 ms the 500 ms preparation is still running, so the button shows the loading
        // selector and carries a running animation.
        assertEquals(R.drawable.selector_loadingbutton, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertNotNull(play.getAnimation());

        AppRunner.runFor(1000);
        assertEquals(R.drawable.selector_stopbutton, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals(Uri.parse(url), shadowOf(players.get(0)).getSourceUri());
        assertTrue(players.get(0).isPlaying());
        assertEquals(View.VISIBLE, vu.getVisibility());
        // The flag is cleared, then 100 ms pass; seeing it set again shows that the meter keeps
        // redrawing itself while the stream plays.
        shadowOf(vu).clearWasInvalidated();
        AppRunner.runFor(100);
        assertTrue(shadowOf(vu).wasInvalidated());
        // The subtitle must be fully opaque while playing.
        assertEquals(1f, topBar.findViewById(R.id.tvSubtitle).getAlpha(), 0f);

        AppRunner.tap(play);
        AppRunner.runFor(1000);
        assertEquals(R.drawable.selector_playbutton, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, vu.getVisibility());
        // END is the state after release, so stopping releases the player and not only pauses it;
        // together with the missing service, nothing of the playback is left running.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertNull(AppRunner.service(StreamService.class));

        // The VU meter stops with the screen closed while playing.
        AppRunner.tap(play);
        AppRunner.runFor(1000);
        assertEquals(View.VISIBLE, vu.getVisibility());
        // The activity is torn down while the stream is still playing, so only the screen goes
        // away.
        controller.pause().stop().destroy();
        shadowOf(vu).clearWasInvalidated();
        AppRunner.runFor(500);
        // No redraw during 500 ms means the meter's updates ended with the destroyed screen.
        assertFalse(shadowOf(vu).wasInvalidated());
    }
}
