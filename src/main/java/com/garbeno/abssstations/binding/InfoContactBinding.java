package com.garbeno.abssstations.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.component.InfoContactPresenter;
import com.garbeno.abssstations.ui.component.InfoContactViewHolder;

/**
 * Binding for a contact row: a layout holding an icon and a title. It also holds view-holder and
 * presenter variables.
 */
public abstract class InfoContactBinding extends ViewDataBinding {
  public final LinearLayout layout;

  public final ImageView icon;

  public final TextView title;

  protected InfoContactViewHolder mViewHolder;

  protected InfoContactPresenter mPresenter;

  /**
   * Parameters map as linearLayout to layout, imageView to icon and textView to title.
   */
  protected InfoContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = linearLayout;
    this.icon = imageView;
    this.title = textView;
  }
}
