/*
 * Declares the data-binding class for the main screen layout, exposing the bottom bar view and top
 * bar view plus the MainViewModel variable. Subclasses bind that variable through setViewModel,
 * while the constructor hands the root and local field count to ViewDataBinding.
 */
package com.garbeno.abssstations.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.main.MainViewModel;
import com.garbeno.abssstations.view.ARBottomView;
import com.garbeno.abssstations.view.TopBarView;

public abstract class MainBinding extends ViewDataBinding {
  public final ARBottomView arBottomView;

  public final TopBarView topBarView;

  protected MainViewModel mViewModel;

  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ARBottomView arBottomView, LinearLayout bottomView, FrameLayout frameContainer,
      TopBarView topBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arBottomView = arBottomView;
    this.topBarView = topBarView;
  }

  /**
   * MainBindingImpl binds the view model's background color and now-playing LiveData.
   */
  public abstract void setViewModel(MainViewModel viewModel);
}
