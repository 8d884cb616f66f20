/*
 * Starts the stream three times, each time stopping it from outside the button. The three stops
 * are a permanent loss of audio focus, the ACTION_AUDIO_BECOMING_NOISY broadcast, and a transient
 * focus loss followed by regained focus, which must resume playback. The focus listener is taken
 * from the last focus request the shadow AudioManager recorded, so it belongs to the current
 * playback.
 */
package com.garbeno.abssstations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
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
public class PlaybackFocusTest {

    @Test
    public void losingAudioFocusOrBecomingNoisyStopsTheStream() {
        MainActivity main = AppRunner.launch().get();
        String url = PlaybackTracker.INSTANCE.getCurrentItem().getDefaultLinkUrl();
        // Zero preparation delay, so each 1000 ms run reaches the playing state.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new MediaInfo(3_600_000, 0));
        ImageButton play = AppRunner.topBar(main).findViewById(R.id.btnPlay);
        AudioManager audio = main.getSystemService(AudioManager.class);

        AppRunner.tap(play);
        AppRunner.runFor(1000);
        assertEquals(R.drawable.selector_stopbutton, shadowOf(play.getDrawable()).getCreatedFromResId());
        // The listener is called directly, standing in for the system taking the focus away.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        AppRunner.runFor(1000);
        assertNull(AppRunner.service(StreamService.class));
        assertEquals(R.drawable.selector_playbutton, shadowOf(play.getDrawable()).getCreatedFromResId());

        AppRunner.tap(play);
        AppRunner.runFor(1000);
        assertEquals(R.drawable.selector_stopbutton, shadowOf(play.getDrawable()).getCreatedFromResId());
        // Sent through the activity's context; this is the broadcast the system sends when audio
        // output is about to switch to the speaker, e.g. when headphones are unplugged.
        main.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        AppRunner.runFor(1000);
        assertNull(AppRunner.service(StreamService.class));
        assertEquals(R.drawable.selector_playbutton, shadowOf(play.getDrawable()).getCreatedFromResId());

        // A transient loss stops the stream until the focus comes back, then it plays again.
        AppRunner.tap(play);
        AppRunner.runFor(1000);
        // Kept so that the transient loss and the later AUDIOFOCUS_GAIN reach the same listener.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        AppRunner.runFor(1000);
        assertEquals(R.drawable.selector_playbutton, shadowOf(play.getDrawable()).getCreatedFromResId());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        AppRunner.runFor(1000);
        // Back on stop means the stream restarted by itself once focus returned, with no tap.
        assertEquals(R.drawable.selector_stopbutton, shadowOf(play.getDrawable()).getCreatedFromResId());
    }
}
