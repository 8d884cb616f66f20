/*
 * Base binding for the info image layout, holding the icon and container views a subclass passes
 * in and the presenter that subclass binds to them.
 */
package com.garbeno.abssstations.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.component.InfoImagePresenter;

public abstract class InfoImageBaseBinding extends ViewDataBinding {
    public final android.widget.ImageView icon;
    public final android.widget.LinearLayout container;
    /**
     * Written by the subclass's setPresenter and read in its binding pass.
     */
    protected InfoImagePresenter mPresenter;

    protected InfoImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.LinearLayout container
        , android.view.View viewSeparator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
    }
}
