/*
 * Holds the recycler view handle and the view model for the info layout, and inflates that layout
 * into a typed binding. The three-argument inflate passes the default binding component to the
 * four-argument one, which hands the layout resource, parent and attach flag to
 * ViewDataBinding.inflateInternal.
 */
package com.garbeno.abssstations.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.abssstations.ui.info.InfoViewModel;

import es.radio.vidafm.R;

public abstract class FragmentInfoBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  /**
   * Null until setViewModel is called; the subclass reads it when binding.
   */
  protected InfoViewModel mViewModel;

  protected FragmentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(InfoViewModel viewModel);

  public static FragmentInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentInfoBinding>inflateInternal(inflater, R.layout.fragment_info, root, attachToRoot, component);
  }
}
