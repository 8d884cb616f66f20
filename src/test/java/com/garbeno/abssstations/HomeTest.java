/*
 * Checks the home screen that launch() leaves showing when the API refresh fails: its background
 * colour, the page its WebView loads, and how the WebViewClient callbacks swap the progress bar
 * and the page. The test calls those callbacks by hand in the order a WebView would: page started,
 * an error on a sub-resource, page finished.
 */
package com.garbeno.abssstations;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.garbeno.abssstations.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.radio.vidafm.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsTheRadiosColoursAndLoadsItsPage() {
        MainActivity main = AppRunner.launch().get();
        // The fragment in frame_container right after launch is the home screen; requireView
        // throws if it has no view.
        View home = main.getSupportFragmentManager().findFragmentById(R.id.frame_container).requireView();
        WebView webView = AppRunner.findAll(home, WebView.class).get(0);
        ProgressBar progress = AppRunner.findAll(home, ProgressBar.class).get(0);

        // This is the same bundled colour the layout root shows in LaunchTest.
        assertEquals(0xFF1E3A5F, ((ColorDrawable) home.getBackground()).getColor());
        assertEquals("https://www.example.com/radio/84/home", shadowOf(webView).getLastLoadedUrl());
        // While the page loads, the progress bar shows and the WebView is INVISIBLE, so it keeps
        // its layout space.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, webView.getUrl(), null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.INVISIBLE, webView.getVisibility());
        // An image or script that fails to load leaves the page shown.
        shadowOf(webView).getWebViewClient().onReceivedError(webView,
                AppRunner.webRequest(webView.getUrl() + "/logo.png", false), null);
        // Finishing the page hides the bar with GONE and shows the page again, even after the
        // sub-resource error just before.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }
}
