/*
 * Launches the app, opens the "Más" tab and checks that the More list has four rows in a fixed
 * order, each with the placeholder icon. Tapping the fourth row, "Radios", must put the stations
 * list in the More screen's place.
 */
package com.garbeno.abssstations;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.abssstations.ui.main.MainActivity;
import com.garbeno.abssstations.ui.more.MoreFragment;
import com.garbeno.abssstations.ui.stations.StationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import es.radio.vidafm.R;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Test
    public void moreListsTheRadiosItemsAndATapShowsItsScreen() {
        MainActivity main = AppRunner.launch().get();
        AppRunner.tapTab(main, "M\u00e1s");
        RecyclerView list = AppRunner.shownList(main, MoreFragment.class);
        assertEquals(Arrays.asList("Web", "V\u00eddeo", "Facebook", "Radios"), AppRunner.rowTexts(list));
        for (ImageView icon : AppRunner.findAll(list, ImageView.class)) {
            // Robolectric's getCreatedFromResId gives the resource a drawable was inflated from,
            // so every row icon must come from placeholder_more_item.
            assertEquals(R.drawable.placeholder_more_item, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        list.getChildAt(3).performClick();

        AppRunner.shownList(main, StationsFragment.class);
        // A count of one means the stations screen replaced the More screen instead of being
        // stacked on top of it.
        assertEquals(1, AppRunner.shownFragments(main).size());
    }
}
