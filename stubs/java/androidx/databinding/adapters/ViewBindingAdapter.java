/*
 * Stand-in for androidx.databinding:databinding-adapters, which no registry serves. The
 * android:background setter that the bindings call.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        // Calls setBackground on every API level; the library uses setBackgroundDrawable below API
        // 16.
        view.setBackground(drawable);
    }
}
