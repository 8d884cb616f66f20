/*
 * Holds the recycler view handle and view model for the more layout, and inflates that layout into
 * a typed binding. Both inflate methods pass a null parent and false for attaching, so the caller
 * must add the root view to a container itself.
 */
package com.garbeno.abssstations.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeno.abssstations.ui.more.MoreViewModel;

import es.radio.vidafm.R;

public abstract class FragmentMoreBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  /**
   * Null until setViewModel is called; the subclass reads it when binding.
   */
  protected MoreViewModel mViewModel;

  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(MoreViewModel viewModel);

  public static FragmentMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, null, false, component);
  }
}
