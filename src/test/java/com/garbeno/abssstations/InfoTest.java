package com.garbeno.abssstations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.abssstations.ui.info.InfoFragment;
import com.garbeno.abssstations.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;

import es.radio.vidafm.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    /**
     * One server is shared by the whole class. The wallpaper_path it serves points back at this
     * server, so the image request stays local and gets a 404.
     */
    private static final MockWebServer server = new MockWebServer();

    @BeforeClass
    public static void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/applications/25")) {
                    return new MockResponse().setBody(radios(server.url("/wallpaper.jpg").toString()));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // Port 0 picks a free port. The API URL is the server root, so a request for
        // /applications/25 reaches the dispatcher's first branch.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("radios.api.url", server.url("/").toString());
    }

    /** Radio 84 with an info text, contacts of each kind and a footer. */
    private static String radios(String wallpaper) {
        // Sends six contacts: one each of cellphone, address, email and info_website, and two
        // whatsapp values, one without a scheme and one with https. The two app_views give the
        // Inicio and Info tabs.
        return "{\"radios\":[{\"id\":84,\"name\":\"Radio Test\",\"lang\":\"es\","
                + "\"firstColor\":\"102030\",\"secondColor\":\"405060\","
                + "\"iframe1\":\"https://www.example.com/test\",\"created_at\":1,\"updated_at\":2,"
                + "\"info\":\"<b>Hola</b> radio\",\"footer\":\"<i>Versi\u00f3n %1s</i>\","
                + "\"wallpaper_path\":\"" + wallpaper + "\","
                + "\"contacts\":["
                + "{\"id\":1,\"type\":\"cellphone\",\"value\":\"+34600111222\"},"
                + "{\"id\":2,\"type\":\"address\",\"value\":\"Calle Mayor 1\"},"
                + "{\"id\":3,\"type\":\"email\",\"value\":\"radio@example.org\"},"
                + "{\"id\":4,\"type\":\"whatsapp\",\"value\":\"chat.example.org/34600\"},"
                + "{\"id\":5,\"type\":\"info_website\",\"value\":\"www.example.org/radio\"},"
                + "{\"id\":6,\"type\":\"whatsapp\",\"value\":\"https://chat.example.org/34601\"}],"
                + "\"app_views\":[{\"id\":1,\"title\":\"Inicio\",\"dest_type\":\"home\",\"order\":1},"
                + "{\"id\":2,\"title\":\"Info\",\"dest_type\":\"info\",\"order\":2}]}]}";
    }

    @Test
    public void showsTheRadioInfoAndDialsAPhoneRow() {
        MainActivity main = AppRunner.launch().get();
        RecyclerView list = openInfo(main);

        // firstColor "102030" is read as hex RGB with full alpha, so the background is 0xFF102030;
        // secondColor "405060" tints the header icon as 0xFF405060 in the same way.
        assertEquals(0xFF102030, ((ColorDrawable) list.getBackground()).getColor());
        // Eight rows: the header, the info text, five contact rows and the footer. The address
        // contact gets no row, and the other five keep the order they were sent in: phone, email,
        // whatsapp, website, whatsapp.
        assertEquals(8, list.getAdapter().getItemCount());
        // getCreatedFromResId tells which drawable resource the ImageView was given.
        assertEquals(R.drawable.image_radio, shadowOf(icon(row(list, 0)).getDrawable()).getCreatedFromResId());
        assertEquals(0xFF405060, ((ColorDrawable) icon(row(list, 0)).getBackground()).getColor());
        // The info is rendered as HTML, so the tags drop out and "<b>Hola</b> radio" reads "Hola
        // radio".
        assertEquals("Hola radio", ((TextView) row(list, 1)).getText().toString());
        assertContact(row(list, 2), R.drawable.phone, "+34600111222");
        assertContact(row(list, 3), R.drawable.email, "radio@example.org");
        assertContact(row(list, 4), R.drawable.whatsapp, "chat.example.org/34600");
        // The website row's view is itself a TextView.
        assertEquals("www.example.org/radio", ((TextView) row(list, 5)).getText().toString());
        assertContact(row(list, 6), R.drawable.whatsapp, "https://chat.example.org/34601");
        // The footer's %1s is filled with "1.0", and its <i> tags drop out as HTML.
        assertEquals("Versi\u00f3n 1.0", ((TextView) row(list, 7)).getText().toString());

        row(list, 2).performClick();
        // ACTION_DIAL opens the dialer with tel: followed by the value exactly as sent.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+34600111222"), dial.getData());

        // Without a dialer app the tap shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // this second tap ends in the something_went_wrong toast.
        row(list, 2).performClick();
        assertEquals(main.getString(R.string.something_went_wrong_string), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emailRowOpensAChooserAndLinkRowsOpenTheirUrl() {
        MainActivity main = AppRunner.launch().get();
        RecyclerView list = openInfo(main);

        row(list, 3).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The email row wraps an ACTION_SEND intent of type message/rfc822 in a chooser, with the
        // address as a one-element EXTRA_EMAIL array.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[] {"radio@example.org"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        row(list, 4).performClick();
        Intent noScheme = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, noScheme.getAction());
        assertEquals(Uri.parse("http://chat.example.org/34600"), noScheme.getData());
        row(list, 6).performClick();
        assertEquals(Uri.parse("https://chat.example.org/34601"),
                shadowOf(main).getNextStartedActivity().getData());
    }

    /** Taps the Info tab and waits for the radio's rows. */
    private static RecyclerView openInfo(MainActivity main) {
        AppRunner.tapTab(main, "Info");
        // Waits for an InfoFragment that has a view and an adapter with items; the fragment's root
        // view is the RecyclerView itself.
        return AppRunner.idleFor("the info rows", () -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
            if (!(shown instanceof InfoFragment) || shown.getView() == null) {
                return null;
            }
            RecyclerView list = (RecyclerView) shown.getView();
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null;
        });
    }

    /** Scrolls the list to a row, as a user does, and returns its view. */
    private static View row(RecyclerView list, int position) {
        // RecyclerView binds only the rows near the visible area. Scrolling first lets
        // findViewHolderForAdapterPosition find the row once layout has run on the looper.
        list.scrollToPosition(position);
        return AppRunner.idleFor("row " + position, () -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }

    /**
     * Returns the row's first ImageView in layout order.
     */
    private static ImageView icon(View row) {
        return AppRunner.findAll(row, ImageView.class).get(0);
    }

    private static void assertContact(View row, int icon, String value) {
        // Compares the resource of the row's first ImageView and the text of its first TextView.
        assertEquals(icon, shadowOf(icon(row).getDrawable()).getCreatedFromResId());
        assertEquals(value, AppRunner.findAll(row, TextView.class).get(0).getText().toString());
    }
}
