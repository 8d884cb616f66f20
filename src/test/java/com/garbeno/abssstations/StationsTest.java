/*
 * Two tests on the stations list. The first taps the second radio and waits until the tabs show
 * that radio's Portuguese titles. It then waits a further second for the delayed playback restart
 * and checks the tabs, the background colour, the now-playing image URL, a language string and the
 * stream sent to StreamService. The second sends the playback-state broadcast directly and checks
 * that only the current radio's row shows the listening icon, and only while playing.
 */
package com.garbeno.abssstations;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.abssstations.playback.LanguageStrings;
import com.garbeno.abssstations.service.StreamService;
import com.garbeno.abssstations.ui.main.MainActivity;
import com.garbeno.abssstations.ui.main.MainViewModel;
import com.garbeno.abssstations.ui.stations.StationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import es.radio.vidafm.R;

@RunWith(RobolectricTestRunner.class)
public class StationsTest {

    @Test
    public void tappingTheSecondRadioMakesItCurrentAndPlaysItsDefaultLink() {
        MainActivity main = AppRunner.launch().get();
        AppRunner.tapTab(main, "Radios");
        RecyclerView list = AppRunner.shownList(main, StationsFragment.class);
        assertEquals(Arrays.asList("Radio Uno", "Radio Dois"), AppRunner.rowTexts(list));

        list.getChildAt(1).performClick();
        // Waits on the first tab title changing, so the checks below run only once the radio
        // switch has reached the tab bar.
        AppRunner.idleUntil("radio 85's tabs", () -> AppRunner.tabTitles(main).get(0).equals("In\u00edcio"));
        // Past the delay after which MainActivity restarts playback on the new radio.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Arrays.asList("In\u00edcio", "R\u00e1dios", "Mensagem", "Info", "Mais"),
                AppRunner.tabTitles(main));
        assertEquals(0xFF2E4A2E,
                ((ColorDrawable) AppRunner.content(main).getBackground()).getColor());
        MainViewModel viewModel = new ViewModelProvider(main).get(MainViewModel.class);
        assertEquals("https://cdn.example.com/radio/85/icon.png?size=150x150",
                viewModel.getNowPlaying().getValue().getDownloadableImage().getUrl());
        assertEquals("Em directo", LanguageStrings.getInstance("es").getLiveLabel());
        // A single URL means StreamService was asked to play once, and only on radio 85's stream.
        assertEquals(Arrays.asList("https://stream.example.com/radio/85/live.mp3"), requestedStreams());
    }

    @Test
    public void onlyTheCurrentRadioWhilePlayingShowsTheListeningIcon() {
        MainActivity main = AppRunner.launch().get();
        AppRunner.tapTab(main, "Radios");
        RecyclerView list = AppRunner.shownList(main, StationsFragment.class);
        assertEquals(Arrays.asList(R.drawable.play_station, R.drawable.play_station), icons(list));

        // State 2 turns the first row, the radio current at launch, to the listening icon while
        // the other row stays on play; state 0 turns it back.
        broadcastPlayback(2);
        assertEquals(Arrays.asList(R.drawable.listening_station, R.drawable.play_station), icons(list));

        broadcastPlayback(0);
        assertEquals(Arrays.asList(R.drawable.play_station, R.drawable.play_station), icons(list));
    }

    /** Sends the player's state broadcast as StreamService does. */
    private static void broadcastPlayback(int state) {
        // The action string and the key_playback extra are the ones StreamService's broadcast
        // carries. Idling afterwards lets the list's receiver update the rows before the icons are
        // read.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.garbeno.abssstations.UPDATES_RADIO_VIDA_FM").putExtra("key_playback", state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Integer> icons(RecyclerView list) {
        List<Integer> icons = new ArrayList<>();
        for (ImageView icon : AppRunner.findAll(list, ImageView.class)) {
            icons.add(shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        return icons;
    }

    /** The stream URLs the app has asked StreamService to play. */
    private static List<String> requestedStreams() {
        List<String> urls = new ArrayList<>();
        Intent started;
        // Each call takes one started service off the shadow's queue, so the loop drains it.
        // Starts of other services, or starts without a key_url extra, are skipped.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(StreamService.class.getName())
                    && started.hasExtra("key_url")) {
                urls.add(started.getStringExtra("key_url"));
            }
        }
        return urls;
    }
}
