/*
 * Base binding for the top bar left view, whose inflate methods inflate the top_bar_left_view
 * layout and return its binding. Of the ten views passed to the constructor, only root is kept as
 * a field.
 */
package com.garbeno.abssstations.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.radio.vidafm.R;

public abstract class TopBarLeftViewBaseBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    protected TopBarLeftViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View bottomLine
        , android.widget.ImageButton btnPlay
        , android.widget.ImageView ivIcon
        , androidx.constraintlayout.widget.ConstraintLayout root
        , android.widget.TextView tvSubtitle
        , android.widget.Chronometer tvTime
        , android.widget.TextView tvTitle
        , android.view.View view
        , android.widget.RelativeLayout vuContainer
        , com.garbeno.abssstations.view.VUView vuView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }



    /**
     * Inflates top_bar_left_view with the default component. This works only if that layout is
     * bound by this base class.
     */
    public static TopBarLeftViewBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload taking an explicit binding component; the three-argument form supplies the default.
     */
    @Deprecated
    public static TopBarLeftViewBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates under root, attaching only if attachToRoot is true, and returns the binding
        // data binding made for that layout.
        return ViewDataBinding.<TopBarLeftViewBaseBinding>inflateInternal(inflater, R.layout.top_bar_left_view, root, attachToRoot, bindingComponent);
    }
}
