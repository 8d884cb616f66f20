/*
 * Checks what the app shows right after launch while the API is unreachable: the top bar title and
 * subtitle, the layout root's background colour and the visible bottom tab titles, all taken from
 * the bundled radio data.
 */
package com.garbeno.abssstations;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;

import com.garbeno.abssstations.ui.main.MainActivity;
import com.garbeno.abssstations.view.TopBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchSeedsTheBundledRadiosAndShowsRadio84() {
        MainActivity main = AppRunner.launch().get();

        TopBarView topBar = AppRunner.topBar(main);
        assertEquals("Radio Stations", topBar.getTitle());
        assertEquals("En Vivo", topBar.getSubtitle());
        assertEquals(0xFF1E3A5F,
                ((ColorDrawable) AppRunner.content(main).getBackground()).getColor());
        // The tab titles are listed in their on-screen order, and only visible tabs count.
        assertEquals(Arrays.asList("Inicio", "Radios", "Mensaje", "Info", "M\u00e1s"),
                AppRunner.tabTitles(main));
    }
}
