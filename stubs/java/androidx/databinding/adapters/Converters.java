/*
 * Stand-in for androidx.databinding:databinding-adapters, which no registry serves. The colour
 * conversion that the bindings apply where a colour int is bound to a background.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
