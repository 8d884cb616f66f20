/*
 * Drives the whole app inside Robolectric for the tests. launch() walks from the launcher activity
 * to MainActivity. The idle helpers pump the main looper against a wall-clock deadline until a
 * condition holds or a value appears, and the find and tap helpers search the view tree
 * depth-first to read and press what a user sees. runFor advances the looper clock in 10 ms steps
 * and, between steps, creates, starts and destroys the services the app asked for, keeping them in
 * the static services map. Call launch first; the other helpers take the activity it returns.
 */
package com.garbeno.abssstations;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.abssstations.ui.SplashScreenActivity;
import com.garbeno.abssstations.ui.main.MainActivity;
import com.garbeno.abssstations.view.ARBottomButton;
import com.garbeno.abssstations.view.TopBarView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import es.radio.vidafm.R;

/** Launches the app as Android does and reads what its screens show. */
public final class AppRunner {

    /** The services the app started and that have not stopped, by class name. */
    private static final Map<String, ServiceController<Service>> services = new HashMap<>();
    /**
     * Counts every start across all services, so each onStartCommand call gets the next id (1, 2,
     * 3 and on) and no id is reused.
     */
    private static int startId;

    private AppRunner() {
    }

    /** Runs the main looper, and lets background work go on, until the condition holds. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        // The 20 s deadline is wall-clock time, not the looper clock, so work on real background
        // threads also counts toward it.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // Each pass first runs every task due on the main looper, so results that background
            // threads post back are delivered before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // The short real sleep lets background threads progress between passes without
                // spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T> T idleFor(String what, Supplier<T> value) {
        // A list holds the value because a lambda cannot assign a local. The condition returns
        // true as soon as it adds the first non-null value, so the list holds exactly one element
        // when idleUntil returns.
        List<T> found = new ArrayList<>();
        idleUntil(what, () -> {
            T v = value.get();
            if (v != null) found.add(v);
            return v != null;
        });
        return found.get(0);
    }

    /**
     * Starts the launcher activity, follows it to MainActivity and waits for radio 84's tabs.
     * Unless a test points the app at its own server, the API is a port where nothing listens, so
     * the refresh fails and the bundled radios stay.
     */
    public static ActivityController<MainActivity> launch() {
        // putIfAbsent keeps any URL that a test's @BeforeClass has already set.
        System.getProperties().putIfAbsent("radios.api.url", "http://127.0.0.1:9/");
        // setup() runs the activity through create, start and resume. idleFor then waits until the
        // splash has started the activity it chose next.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = idleFor("the splash screen to start the next activity",
                () -> shadowOf(splash).getNextStartedActivity());
        // MainActivity is built from the exact intent the splash sent, so any extras that intent
        // carried reach it as they would on a device.
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, next).setup();
        idleUntil("the bottom bar tabs", () -> !tabTitles(main.get()).isEmpty());
        return main;
    }

    /**
     * Searches pre-order and depth-first: the root comes first, then each child subtree in child
     * order. Results therefore follow layout order, and matches nested inside a match are found
     * too.
     */
    public static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(findAll(group.getChildAt(i), type));
            }
        }
        return found;
    }

    public static View content(Activity activity) {
        // android.R.id.content is the frame that setContentView fills; its first child is the root
        // of the activity's own layout.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static TopBarView topBar(Activity activity) {
        // Returns the first TopBarView in layout order; when there is none, get(0) throws
        // IndexOutOfBoundsException.
        return findAll(content(activity), TopBarView.class).get(0);
    }

    /** Taps the bottom bar tab with this title, as a user does. */
    public static void tapTab(Activity activity, String title) {
        // Matches on the title text alone, hidden buttons included, and clicks the first match.
        for (ARBottomButton button : findAll(content(activity), ARBottomButton.class)) {
            if (title.equals(((TextView) button.findViewById(R.id.tvTitle)).getText().toString())) {
                button.performClick();
                return;
            }
        }
        fail("no tab " + title);
    }

    /** The list of the fragment of the given type in the main container, once it has rows. */
    public static RecyclerView shownList(MainActivity main, Class<? extends Fragment> type) {
        // If the fragment has no view yet, findAll finds nothing and get(0) throws. Otherwise the
        // list is the first RecyclerView in the fragment's view.
        RecyclerView list = findAll(shown(main, type).getView(), RecyclerView.class).get(0);
        idleUntil("the rows of a " + type.getSimpleName(), () -> list.getChildCount() > 0);
        return list;
    }

    /** The fragments in the main container (Glide keeps its own fragment outside it). */
    public static List<Fragment> shownFragments(MainActivity main) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.frame_container) shown.add(fragment);
        }
        return shown;
    }

    /** The text of each row's TextView, in order. */
    public static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Collects every TextView under the list, nested ones included, so a row with several
        // TextViews adds several entries.
        for (TextView text : findAll(list, TextView.class)) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /** Titles of the visible bottom bar buttons, in order. */
    public static List<String> tabTitles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (ARBottomButton button : findAll(content(activity), ARBottomButton.class)) {
            // INVISIBLE and GONE buttons are skipped, so a radio with fewer app views gives a
            // shorter list.
            if (button.getVisibility() == View.VISIBLE) {
                titles.add(((TextView) button.findViewById(R.id.tvTitle)).getText().toString());
            }
        }
        return titles;
    }

    /** The fragment the main container shows, once it is of the given type. */
    public static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        return idleFor("a " + type.getSimpleName(), () -> {
            // Until the container holds the wanted type, returning null keeps idleFor waiting.
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
            return type.isInstance(f) ? type.cast(f) : null;
        });
    }

    /** Taps the More tab (the fifth) and then its row with the given title. */
    public static void openMoreItem(Activity activity, String title) {
        // Index 4 is the fifth ARBottomButton in layout order, counted whether or not it is
        // visible.
        findAll(content(activity), ARBottomButton.class).get(4).performClick();
        // Searches every RecyclerView on screen until the title appears, then sends the click to
        // the TextView's parent, which is the row view.
        TextView row = idleFor("the More row " + title, () -> {
            for (RecyclerView list : findAll(content(activity), RecyclerView.class)) {
                for (TextView text : findAll(list, TextView.class)) {
                    if (title.contentEquals(text.getText())) return text;
                }
            }
            return null;
        });
        ((View) row.getParent()).performClick();
    }

    /** A WebView's request for the URL: the page itself (main frame), or an image or script in it. */
    public static WebResourceRequest webRequest(String url, boolean mainFrame) {
        // A dynamic proxy implements the interface. getUrl answers the parsed URL, and every other
        // method answers the mainFrame flag, which is what isForMainFrame reads.
        return (WebResourceRequest) Proxy.newProxyInstance(AppRunner.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) ->
                        method.getName().equals("getUrl") ? Uri.parse(url) : mainFrame);
    }

    /** Taps a view as a user does: only while it is enabled. */
    public static void tap(View view) {
        // performClick fires the listener even on a disabled view, so the test fails here instead.
        if (!view.isEnabled()) {
            fail("tapped a disabled view");
        }
        view.performClick();
    }

    /**
     * Runs the main looper for the given time on its clock; from then on screen frames, and so
     * animations, run only as that clock passes. The services the app starts run as Android runs
     * them: created on the first start, each start given to onStartCommand, and destroyed once
     * they stop themselves.
     */
    public static void runFor(long millis) {
        ShadowChoreographer.setPaused(true);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long elapsed = 0;
        while (true) {
            looper.idle();
            // While services are still being started or stopped, the clock is held and the loop
            // repeats; only a quiet pass moves time on. For example, runFor(25) advances the clock
            // at 10, 20 and 30 ms and returns at 30 because 30 ≥ 25, while runFor(0) only settles
            // what is already due.
            if (!runStartedServices()) {
                if (elapsed >= millis) {
                    return;
                }
                looper.idleFor(Duration.ofMillis(10));
                elapsed += 10;
            }
        }
    }

    /** The running service of that class, or null. */
    public static <T extends Service> T service(Class<T> type) {
        // The key is the class name from the start intent's component. A service that stopped
        // itself has been removed, so it reads as null.
        ServiceController<Service> service = services.get(type.getName());
        return service == null ? null : type.cast(service.get());
    }

    @SuppressWarnings("unchecked")
    private static boolean runStartedServices() {
        // Destroying services that stopped themselves since the last pass also counts as work
        // done.
        boolean ran = destroyStoppedServices();
        Intent intent;
        // Drains every start intent the app has issued since the last pass, in order.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<Service> service = services.get(name);
            // Only the first start creates the service and runs onCreate; later starts reuse the
            // same controller and instance.
            if (service == null) {
                try {
                    // Loads the class from the intent's component name; a name that does not load
                    // fails the test as an AssertionError.
                    service = Robolectric.buildService((Class<Service>) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                services.put(name, service);
            }
            // withIntent hands this start's intent to the same instance, with flags 0 and the next
            // id from the shared counter.
            service.withIntent(intent).startCommand(0, ++startId);
            // A service may stop itself inside onStartCommand. Destroying it here means the next
            // intent for that class creates a fresh instance.
            destroyStoppedServices();
            ran = true;
        }
        return ran;
    }

    private static boolean destroyStoppedServices() {
        boolean destroyed = false;
        // Iterates over a copy of the keys because entries are removed inside the loop.
        for (String name : new ArrayList<>(services.keySet())) {
            ServiceController<Service> service = services.get(name);
            if (shadowOf(service.get()).isStoppedBySelf()) {
                services.remove(name);
                service.destroy();
                destroyed = true;
            }
        }
        return destroyed;
    }
}
