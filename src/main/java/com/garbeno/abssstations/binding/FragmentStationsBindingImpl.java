/*
 * Keeps the recycler view's station list in step with the view model's displayItems LiveData.
 * Setting the view model, or a change in the observed LiveData, sets a dirty bit and requests a
 * rebind. executeBindings then re-reads the LiveData, moves the observation to it and passes its
 * current list to ViewBindings.setStationItems. Bits are 0x1 for a LiveData change, 0x2 for a new
 * view model and 0x4 for a full invalidate.
 */
package com.garbeno.abssstations.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garbeno.abssstations.ui.stations.StationPresenter;
import com.garbeno.abssstations.ui.stations.StationsViewModel;

import java.util.List;

public class FragmentStationsBindingImpl extends FragmentStationsBinding  {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  static  {
    sIncludes = null;
    sViewsWithIds = null;

  }

  public FragmentStationsBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // One view slot: index 0 is the root, which is the recycler view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentStationsBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // One observed local field, slot 0, for the displayItems LiveData; onFieldChange and
    // updateLiveDataRegistration use the same slot.
    super(bindingComponent, root, 1, (androidx.recyclerview.widget.RecyclerView)bindings[0]
        );
    this.mDirtyFlags = -1L;
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          return mDirtyFlags != 0;
    }
  }

  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * @return true if the change marks a bound value dirty, so a rebind is requested.
   */
  @Override
  protected boolean onFieldChange(final int localFieldId,
      final Object object, final int fieldId) {
    switch(localFieldId) {
    case 0: {
      return onChangeViewModelDisplayItems(((LiveData<List<StationPresenter>>) object), fieldId);
    }
    }
    return false;
  }

  private boolean onChangeViewModelDisplayItems(LiveData<List<StationPresenter>> viewModelDisplayItems,
      int fieldId) {
    // Field id 0 is a change of the LiveData's value; any other id is ignored and returns false.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(StationsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (10 == variableId) {
      setViewModel((StationsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.List<com.garbeno.abssstations.ui.stations.StationPresenter> viewModelDisplayItemsGetValue = null;
    com.garbeno.abssstations.ui.stations.StationsViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.util.List<com.garbeno.abssstations.ui.stations.StationPresenter>> viewModelDisplayItems = null;

    // Example: a new view model gives flags 0x2, and 0x2 & 0x7 is non-zero, so displayItems is
    // read from it and its current list is shown before the LiveData emits again.
    if ((dirtyFlags & 0x7L) != 0) {

          if (viewModel != null) {
            // read viewModel.displayItems
            viewModelDisplayItems = viewModel.getDisplayItems();
          }
          // Moves the observer to the current LiveData and drops the old one; with a null view
          // model it receives null and nothing is observed. LiveData changes reach onFieldChange
          // only while the binding has a lifecycle owner.
          updateLiveDataRegistration(0, viewModelDisplayItems);

          if (viewModelDisplayItems != null) {
            // read viewModel.displayItems.getValue()
            viewModelDisplayItemsGetValue = viewModelDisplayItems.getValue();
          }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // api target 1

      com.garbeno.abssstations.util.ViewBindings.setStationItems(this.recyclerView, viewModelDisplayItemsGetValue);
    }
  }
}
