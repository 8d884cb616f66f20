/*
 * Static helpers for views and dialogs: a version check, dp-to-pixel conversion, alert and
 * progress dialogs, color parsing, adding a URL scheme and hiding the keyboard.
 */
package com.garbeno.abssstations.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class UiUtils {
    private static final String TAG = LogHelper.tagFor(UiUtils.class);

    public static boolean isNougatOrLater() {
        // True from API level 24 (Android 7.0) on.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Uses the system display density and truncates the result; for example, 4 dp at density 2.75
     * gives 11 px.
     */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    public static void showAlertDialog(Context context, String title, String msg,
                                       String buttonText, boolean cancelable,
                                       DialogInterface.OnClickListener onClickListener) {
        // With a null context no dialog is shown and nothing else happens.
        if (context == null) {
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(buttonText, onClickListener);
        builder.setCancelable(cancelable);
        builder.show();
    }

    /**
     * Returns the dialog created but not shown, so the caller shows and dismisses it; returns null
     * for a null context.
     */
    public static androidx.appcompat.app.AlertDialog showProgressDialog(Context context, String message) {
        if (context == null) {
            return null;
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

        ProgressBar progress = new ProgressBar(context);
        progress.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams progressLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(progressLp);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Places a spinner centered in a full-width row with 4 dp of bottom padding, under the
        // message.
        linearLayout.setPadding(0, 0, 0, UiUtils.dpToPx(4));
        linearLayout.addView(progress);
        builder.setView(linearLayout);
        builder.setMessage(message);
        return builder.create();
    }

    public static int parseColorOrDefault(String hexColor, int defaultColor) {
        try {
            // The hex digits come without "#", so "FF0000" parses to opaque red; any parse
            // failure, including a null string that becomes "#null", returns defaultColor.
            return Color.parseColor("#" + hexColor);
        } catch (Exception e) {
            return defaultColor;
        }
    }

    public static String withHttpScheme(String url) {
        if (url.contains("http://") || url.contains("https://")) {
            return url;
        }
        return "http://" + url;
    }

    public static void hideKeyboard(Activity activity) {
        // Does nothing for a missing or finishing activity, or when no view has focus, because the
        // window token comes from the focused view.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
