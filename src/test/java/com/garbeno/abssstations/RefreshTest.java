/*
 * Each launch makes the app request the radios from a MockWebServer, and the test reads the radio
 * ids held by MainViewModel. A 500 reply keeps the bundled radios 84 and 85, and a reply with
 * radio 86 adds it to them. A reply without a radios list leaves all three. Because 86 is still
 * there at the third launch, radios stored from an earlier launch last across launches in this
 * test.
 */
package com.garbeno.abssstations;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;

import com.garbeno.abssstations.data.Radio;
import com.garbeno.abssstations.ui.main.MainActivity;
import com.garbeno.abssstations.ui.main.MainViewModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class RefreshTest {

    /**
     * Carries only the fields this test gives a radio; id 86 is the value the assertions look for.
     */
    private static final String RADIO_86 = "{\"radios\":[{\"id\":86,\"name\":\"Radio Tres\","
            + "\"lang\":\"es\",\"firstColor\":\"336699\",\"secondColor\":\"FFFFFF\","
            + "\"created_at\":1,\"updated_at\":2}]}";

    private static MockWebServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new MockWebServer();
        server.start();
        // Set before any launch, so every app request in the class reaches this server.
        System.setProperty("radios.api.url", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.shutdown();
    }

    private static List<Long> radioIds(MainActivity main) {
        MainViewModel viewModel = new ViewModelProvider(main).get(MainViewModel.class);
        List<Long> ids = new ArrayList<>();
        for (Radio radio : viewModel.getRadios().getValue()) {
            ids.add(radio.getId());
        }
        return ids;
    }

    @Test
    public void launchStoresTheServersRadiosAndKeepsTheBundledOnesWhenItFails() throws Exception {
        // One response is queued per launch, and MockWebServer answers requests in queue order.
        server.enqueue(new MockResponse().setResponseCode(500));
        assertEquals(Arrays.asList(84L, 85L), radioIds(AppRunner.launch().get()));
        // takeRequest returns the first recorded request, the one from the first launch; its path
        // is appended to the server's base URL.
        assertEquals("/applications/25", server.takeRequest().getPath());

        server.enqueue(new MockResponse().setBody(RADIO_86));
        assertEquals(Arrays.asList(84L, 85L, 86L), radioIds(AppRunner.launch().get()));

        // An answer without a radios list adds none.
        server.enqueue(new MockResponse().setBody("{}"));
        assertEquals(Arrays.asList(84L, 85L, 86L), radioIds(AppRunner.launch().get()));
    }
}
