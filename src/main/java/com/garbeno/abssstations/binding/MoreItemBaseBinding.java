/*
 * Base binding for the more-item layout, holding its icon, container and title views and the
 * holder and presenter variables a subclass binds to them.
 */
package com.garbeno.abssstations.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.component.MoreItemPresenter;
import com.garbeno.abssstations.ui.component.MoreItemViewHolder;

public abstract class MoreItemBaseBinding extends ViewDataBinding {
    public final android.widget.ImageView icon;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView title;
    /**
     * Set by the subclass's setHolder; a non-null value receives clicks on the container.
     */
    protected MoreItemViewHolder mViewHolder;
    protected MoreItemPresenter mPresenter;

    protected MoreItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.LinearLayout container
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.title = title;
    }
}
