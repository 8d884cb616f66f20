/*
 * Reads a color attribute from the application's own theme, taken from its ApplicationInfo, rather
 * than from the theme of the context passed in.
 */
package com.garbeno.abssstations.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;

public class ThemeColors {
    public static int resolveThemeColor(Context context, int attr, int defaultColor) {
        int color = 0;
        String currentPackageName = context.getPackageName();
        try {
            // A fresh package context is themed with the app theme, so theme overrides on the
            // given context are not seen.
            Context currentPackageContext  = context.createPackageContext(
                    currentPackageName, 0);
            int currentAppTheme = context.getPackageManager().getApplicationInfo(currentPackageName, 0).theme;
            // Set the theme to the context
            currentPackageContext.setTheme(currentAppTheme);
            TypedArray ta = currentPackageContext.getTheme().obtainStyledAttributes(new int[] {attr});
            // Get the color from the theme
            color = ta.getColor(0, defaultColor);
            ta.recycle();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return color;
    }
}
