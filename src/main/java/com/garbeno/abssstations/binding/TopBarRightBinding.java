/*
 * Declares the data-binding class for the top_bar_right_view layout, exposing its root
 * ConstraintLayout. Instances come from the inflate overloads, which end in
 * ViewDataBinding.inflateInternal with R.layout.top_bar_right_view and return the concrete
 * binding.
 */
package com.garbeno.abssstations.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.view.VUView;

import es.radio.vidafm.R;

public abstract class TopBarRightBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  protected TopBarRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, ImageButton btnPlay, ImageView ivIcon, ConstraintLayout rootLayout,
      TextView tvSubtitle, Chronometer tvTime, TextView tvTitle, View view,
      RelativeLayout vuContainer, VUView vuView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public static TopBarRightBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; the four-argument overload lets a caller pass
    // its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  public static TopBarRightBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated layout is added to root; when given, root also
    // supplies the layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.top_bar_right_view, root, attachToRoot, component);
  }
}
