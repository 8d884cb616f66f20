/*
 * Checks the web page item. Its fragment's WebView loads the set URL with JavaScript and DOM
 * storage on, and hides itself after a load ends in an error. After a pull to refresh it reloads
 * once and shows again when a clean load finishes. The test calls the client's callbacks itself in
 * the order a real load would, and it fakes the drag and the spinner's animation end that the
 * refresh waits for.
 */
package com.garbeno.abssstations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garbeno.abssstations.ui.main.MainActivity;
import com.garbeno.abssstations.ui.web.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void webPageLoadsItsUrlAndReloadsOnPullToRefresh() throws Exception {
        MainActivity main = AppRunner.launch().get();
        AppRunner.openMoreItem(main, "Web");
        WebViewFragment page = AppRunner.shown(main, WebViewFragment.class);
        WebView webView = AppRunner.findAll(page.requireView(), WebView.class).get(0);

        // The shadow records the URL last passed to loadUrl.
        assertEquals("https://www.example.com/radio/84", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());

        // The page fails to load and is hidden; once a pull to refresh loads it, it shows again.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A failed host lookup is reported with an inline error object that carries its code and
        // description.
        client.onReceivedError(webView, AppRunner.webRequest(webView.getUrl(), true), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        client.onPageFinished(webView, webView.getUrl());
        assertEquals(View.GONE, webView.getVisibility());

        // The fragment's root view is itself the refresh layout.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) page.requireView();
        pullDown(refresh);
        // The layout shows as refreshing at once, but the reload comes only after the animation
        // end below.
        assertTrue(refresh.isRefreshing());
        endSpinnerAnimation(refresh);
        // Exactly one reload call, made by the refresh listener.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        client.onPageStarted(webView, webView.getUrl(), null);
        client.onPageFinished(webView, webView.getUrl());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    /**
     * The layout calls its refresh listener once the spinner's animation ends, which Android sees
     * while drawing frames. The host draws none, so this ends it as drawing would.
     */
    private static void endSpinnerAnimation(SwipeRefreshLayout refresh) throws Exception {
        // onAnimationEnd is protected in View, so reflection reaches it; every child but the
        // WebView gets the call, which covers the spinner without naming its class.
        Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        onAnimationEnd.setAccessible(true);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (!(refresh.getChildAt(i) instanceof WebView)) {
                onAnimationEnd.invoke(refresh.getChildAt(i));
            }
        }
    }

    /** Drags a finger down the view from its top, as a user pulls to refresh. */
    private static void pullDown(View view) {
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Twenty moves in 50 px steps, each timed y ms after the down, drag the finger to y =
        // 1000, far past the distance the layout needs to start a refresh.
        for (int y = 50; y <= 1000; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 1000, MotionEvent.ACTION_UP, x, 1000, 0));
    }
}
