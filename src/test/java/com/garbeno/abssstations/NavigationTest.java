/*
 * Serves the bundled radios.json from a MockWebServer after rewriting the first radio's tabs and
 * More items so that every destination type appears once. The tests then drive MainActivity
 * through each tab and item. serveRadios builds the JSON once and points the app at the server
 * through the radios.api.url system property. serveTheRadio resets the served body before every
 * test, so a test that swaps in its own JSON cannot affect the next one. The helpers check three
 * things: that the main container holds exactly one fragment of a given type, that a video
 * destination starts VideoActivity, and that an outside destination fires an ACTION_VIEW intent.
 */
package com.garbeno.abssstations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.garbeno.abssstations.ui.home.HomeFragment;
import com.garbeno.abssstations.ui.info.InfoFragment;
import com.garbeno.abssstations.ui.main.MainActivity;
import com.garbeno.abssstations.ui.message.MessageFragment;
import com.garbeno.abssstations.ui.more.MoreFragment;
import com.garbeno.abssstations.ui.stations.StationsFragment;
import com.garbeno.abssstations.ui.video.VideoActivity;
import com.garbeno.abssstations.ui.web.WebViewFragment;
import com.garbeno.abssstations.view.ARBottomButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Radio 84 as served by the API, with tabs and more-items of every kind of destination. The screen
 * is tall enough for all eight More rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class NavigationTest {

    /**
     * These URLs are only compared with what the app passes on: they must come back unchanged in
     * intent extras, intent data or fragment arguments.
     */
    private static final String VIDEO_TAB = "https://media.example.com/tab.mp4";
    private static final String WEB_TAB = "https://www.example.com/tab";
    private static final String VIDEO_ITEM = "https://media.example.com/item.mp4";
    private static final String FACEBOOK = "https://social.example.com/facebook";
    private static final String TWITTER = "https://social.example.com/twitter";
    private static final String YOUTUBE = "https://media.example.com/youtube";
    private static final String EXTERNAL = "https://www.example.com/external";

    /**
     * Shared by every test in the class: it is started once in serveRadios and shut down once in
     * stopServer.
     */
    private static MockWebServer server;
    private static JsonObject data;
    /**
     * volatile because the dispatcher reads it on the server's thread while the tests write it on
     * the test thread.
     */
    private static volatile String body;

    @BeforeClass
    public static void serveRadios() throws IOException {
        data = JsonParser.parseString(new String(
                Files.readAllBytes(Paths.get("src/main/assets/radios.json")), StandardCharsets.UTF_8))
                .getAsJsonObject();
        // Only the first radio's lists are replaced, and the launch test expects exactly these tab
        // titles. So the app shows this radio when it starts.
        JsonObject radio = data.getAsJsonArray("radios").get(0).getAsJsonObject();
        // Arguments go in type-and-URL pairs; null goes in where a destination needs no URL. For
        // example, "video", VIDEO_TAB becomes an entry titled "video" with dest_url VIDEO_TAB.
        radio.add("app_views", entries("home", null, "stations", null, "video", VIDEO_TAB,
                "web", WEB_TAB, "more", null));
        radio.add("more_items", entries("view_1", null, "view_2", VIDEO_ITEM, "message", null,
                "info", null, "facebook", FACEBOOK, "twitter", TWITTER, "youtube", YOUTUBE,
                "external_web", EXTERNAL));
        server = new MockWebServer();
        // Every request, whatever its path, gets the current body, so the app always receives the
        // JSON that the running test has set.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(body);
            }
        });
        server.start();
        // Set here, before any test launches MainActivity, so the app's radios request reaches
        // this server and not a real one.
        System.setProperty("radios.api.url", server.url("/").toString());
    }

    @Before
    public void serveTheRadio() {
        // Restored before each test because aMoreItemForATabTheBarLacksLeavesTheScreenAsItIs
        // replaces body with a two-tab copy.
        body = data.toString();
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.shutdown();
    }

    /** One entry per destination type and URL pair, titled by its destination type. */
    private static JsonArray entries(String... destinations) {
        // Reads the arguments two at a time, so it expects an even count. id and order come from
        // the pair's position: the third pair (i = 4) gets id 904 and order 4, so the order
        // follows the argument order.
        JsonArray entries = new JsonArray();
        for (int i = 0; i < destinations.length; i += 2) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", 900 + i);
            entry.addProperty("title", destinations[i]);
            // Icon URLs are built from the type, e.g. "home" gives .../icons/home.png, so each
            // entry has a distinct icon.
            entry.addProperty("icon_url", "https://cdn.example.com/icons/" + destinations[i] + ".png");
            entry.addProperty("dest_type", destinations[i]);
            entry.addProperty("dest_url", destinations[i + 1]);
            entry.addProperty("order", i);
            entries.add(entry);
        }
        return entries;
    }

    @Test
    public void tabsAndMoreItemsReachTheirDestinations() {
        MainActivity main = AppRunner.launch().get();
        // The titles equal the dest_type strings because entries uses the type as the title.
        assertEquals(Arrays.asList("home", "stations", "video", "web", "more"), AppRunner.tabTitles(main));

        AppRunner.tapTab(main, "video");
        assertVideoStarted(main, VIDEO_TAB);
        AppRunner.tapTab(main, "web");
        assertEquals(WEB_TAB, shown(main, WebViewFragment.class).getArguments().getString("url"));

        // view_1 and view_2 lead to the tabs at indexes 1 and 2 of app_views, which are stations
        // and video. view_2 carries its own URL, so the video opens on VIDEO_ITEM and not on
        // VIDEO_TAB.
        AppRunner.openMoreItem(main, "view_1");
        shown(main, StationsFragment.class);
        assertTrue(tab(main, 1).isSelected());
        AppRunner.openMoreItem(main, "view_2");
        assertVideoStarted(main, VIDEO_ITEM);
        AppRunner.openMoreItem(main, "message");
        shown(main, MessageFragment.class);
        AppRunner.openMoreItem(main, "info");
        shown(main, InfoFragment.class);
        // Tapping home last checks that the bar still switches screens after More items have
        // replaced the content.
        AppRunner.tapTab(main, "home");
        shown(main, HomeFragment.class);
    }

    @Test
    public void outsideDestinationsStartAViewIntentAndTheBarGoesBackToTheFirstTab() {
        MainActivity main = AppRunner.launch().get();
        // facebook comes last, and the Facebook app is only registered after the loop. So here
        // even facebook must open its plain web URL.
        String[][] links = {{"twitter", TWITTER}, {"youtube", YOUTUBE}, {"external_web", EXTERNAL},
                {"facebook", FACEBOOK}};
        for (String[] link : links) {
            AppRunner.openMoreItem(main, link[0]);
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link[1], view.getDataString());
            // After each outside link, the bar goes back to its first tab and the home screen is
            // shown alone.
            assertTrue(tab(main, 0).isSelected());
            shown(main, HomeFragment.class);
        }

        Intent facebookApp = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + FACEBOOK));
        installFacebook(facebookApp);
        AppRunner.openMoreItem(main, "facebook");
        assertEquals(facebookApp.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void aMoreItemForATabTheBarLacksLeavesTheScreenAsItIs() {
        // deepCopy keeps the shared data and its full tab list untouched; only body changes, and
        // serveTheRadio restores it for the next test.
        JsonObject served = data.deepCopy();
        JsonObject radio = served.getAsJsonArray("radios").get(0).getAsJsonObject();
        radio.add("app_views", entries("home", null, "more", null));
        // view_3 names a tab that this two-entry bar lacks, so the click must leave the More
        // screen in place.
        radio.add("more_items", entries("view_3", null));
        body = served.toString();
        MainActivity main = AppRunner.launch().get();

        AppRunner.tapTab(main, "more");
        AppRunner.shownList(main, MoreFragment.class).getChildAt(0).performClick();
        // Runs everything the click posted to the main looper before the screen is checked, so a
        // late screen change would still be caught.
        shadowOf(Looper.getMainLooper()).idle();
        shown(main, MoreFragment.class);
    }

    /**
     * Registers an enabled package and a ResolveInfo for exactly this intent with the shadow
     * package manager, so a lookup of that intent finds a handler.
     */
    private static void installFacebook(Intent handled) {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.facebook.katana";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.enabled = true;
        ResolveInfo resolved = new ResolveInfo();
        resolved.activityInfo = new ActivityInfo();
        resolved.activityInfo.packageName = app.packageName;
        resolved.activityInfo.name = "FacebookActivity";
        resolved.activityInfo.applicationInfo = app.applicationInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(handled, resolved);
    }

    private static ARBottomButton tab(MainActivity main, int index) {
        // The index follows the order in which findAll meets the ARBottomButtons in the content
        // view. The tests take that order to be the tab order.
        return AppRunner.findAll(AppRunner.content(main), ARBottomButton.class).get(index);
    }

    /** The fragment the main container shows, once it is of the given type, in place of the last. */
    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        // Fails unless the shown fragment has the given type, and the next check fails if any
        // other fragment is still shown beside it.
        T fragment = AppRunner.shown(main, type);
        assertEquals(1, AppRunner.shownFragments(main).size());
        return fragment;
    }

    private static void assertVideoStarted(MainActivity main, String url) {
        // The video screen is started for a result, so the check takes the next such start and
        // waits for it through AppRunner.idleFor.
        ShadowActivity.IntentForResult started = AppRunner.idleFor("the video screen",
                () -> shadowOf(main).getNextStartedActivityForResult());
        assertEquals(VideoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(url, started.intent.getStringExtra("video_url"));
        assertEquals(234, started.requestCode);
    }
}
