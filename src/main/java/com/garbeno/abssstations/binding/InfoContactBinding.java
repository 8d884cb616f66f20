/*
 * Declares the handles for a contact row (its layout, icon and title) and two bound variables, a
 * view holder and a presenter. The constructor stores the three views passed in; the two variable
 * fields stay null unless assigned.
 */
package com.garbeno.abssstations.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.component.InfoContactPresenter;
import com.garbeno.abssstations.ui.component.InfoContactViewHolder;

public abstract class InfoContactBinding extends ViewDataBinding {
  public final LinearLayout layout;

  public final ImageView icon;

  public final TextView title;

  protected InfoContactViewHolder mViewHolder;

  protected InfoContactPresenter mPresenter;

  protected InfoContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.icon = icon;
    this.title = title;
  }
}
