/*
 * Runs the video flow under Robolectric. Opening the video item must stop the radio service and
 * start the video screen for a result. Given a fake surface and a video size, that screen must
 * play the registered URL. Backing out must return the main screen to its home tab. The create
 * listener is what lets the test reach the screen's own player.
 */
package com.garbeno.abssstations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garbeno.abssstations.service.StreamService;
import com.garbeno.abssstations.ui.home.HomeFragment;
import com.garbeno.abssstations.ui.main.MainActivity;
import com.garbeno.abssstations.ui.video.VideoActivity;
import com.garbeno.abssstations.view.ARBottomButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    private static final String VIDEO = "https://media.example.com/radio/84/video.mp4";

    @Test
    public void videoStopsTheRadioPlaysItsUrlAndClosingSelectsTheFirstTab() {
        // Registers the URL with a duration of 60,000 ms and no preparation delay; the shadow
        // player accepts only registered data sources, so playback shows that the screen used this
        // URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MainActivity main = AppRunner.launch().get();
        // Drops the services started during launch, so the next started service read below is the
        // one sent when the video opens.
        shadowOf(main).clearStartedServices();

        AppRunner.openMoreItem(main, "V\u00eddeo");
        ShadowActivity.IntentForResult open = AppRunner.idleFor("the video screen",
                () -> shadowOf(main).getNextStartedActivityForResult());
        assertEquals(StreamService.CMD_STOP,
                shadowOf(main).getNextStartedService().getStringExtra(StreamService.CMD_NAME));

        ActivityController<VideoActivity> video =
                Robolectric.buildActivity(VideoActivity.class, open.intent).setup();
        SurfaceView surface = AppRunner.findAll(AppRunner.content(video.get()), SurfaceView.class).get(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // The fake holder never creates a surface by itself, so each callback is told here;
        // iterating a copy keeps a callback that changes the list from breaking the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The first player made after the listener was set is taken to be the video screen's
        // player.
        MediaPlayer player = players.get(0);
        // The host's player reports no video size: it goes to the player's listener as Android's would.
        MediaPlayer.OnVideoSizeChangedListener sizeListener =
                ReflectionHelpers.getField(player, "mOnVideoSizeChangedListener");
        sizeListener.onVideoSizeChanged(player, 640, 360);
        AppRunner.idleUntil("playback", () -> shadowOf(player).isReallyPlaying());

        video.get().onBackPressed();
        video.pause().stop().destroy();
        // Hands the finished activity's result code and data to the main screen, as Android does
        // when a screen started for a result returns.
        shadowOf(main).receiveResult(open.intent, shadowOf(video.get()).getResultCode(),
                shadowOf(video.get()).getResultIntent());
        AppRunner.shown(main, HomeFragment.class);
        assertTrue(AppRunner.findAll(AppRunner.content(main), ARBottomButton.class).get(0).isSelected());
    }
}
