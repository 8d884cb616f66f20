/*
 * Holds the recycler view handle and view model for the stations layout, and inflates that layout
 * into a typed binding. The three-argument inflate supplies the default binding component and
 * delegates to the four-argument one, which passes the layout, parent and attach flag through to
 * ViewDataBinding.inflateInternal.
 */
package com.garbeno.abssstations.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.abssstations.ui.stations.StationsViewModel;

import es.radio.vidafm.R;

public abstract class FragmentStationsBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  /**
   * Null until setViewModel is called; the subclass reads it during binding.
   */
  protected StationsViewModel mViewModel;

  protected FragmentStationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(StationsViewModel viewModel);

  public static FragmentStationsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStationsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentStationsBinding>inflateInternal(inflater, R.layout.fragment_stations, root, attachToRoot, component);
  }
}
