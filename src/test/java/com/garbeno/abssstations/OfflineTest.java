/*
 * Reports a disconnected Wi-Fi network before launch. It then checks that the home screen's
 * WebView and the WebView opened by the "Web" More item are both hidden and were never asked to
 * load a URL.
 */
package com.garbeno.abssstations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.garbeno.abssstations.ui.home.HomeFragment;
import com.garbeno.abssstations.ui.main.MainActivity;
import com.garbeno.abssstations.ui.web.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Test
    public void offlineHomeAndWebPageHideTheirWebViewAndLoadNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Must come before AppRunner.launch, so the screens already see the network as down when
        // they are first built. The network info is present but DISCONNECTED rather than null,
        // which covers a known connection that is down.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        MainActivity main = AppRunner.launch().get();

        WebView home = webViewOf(AppRunner.shown(main, HomeFragment.class));
        assertEquals(View.GONE, home.getVisibility());
        // A null last-loaded URL shows that no load was even attempted, not just that the view was
        // hidden.
        assertNull(shadowOf(home).getLastLoadedUrl());

        AppRunner.openMoreItem(main, "Web");
        WebView page = webViewOf(AppRunner.shown(main, WebViewFragment.class));
        assertEquals(View.GONE, page.getVisibility());
        assertNull(shadowOf(page).getLastLoadedUrl());
    }

    private static WebView webViewOf(Fragment screen) {
        // Takes the first WebView in the fragment's view tree; each of these screens is expected
        // to hold one.
        return AppRunner.findAll(screen.requireView(), WebView.class).get(0);
    }
}
