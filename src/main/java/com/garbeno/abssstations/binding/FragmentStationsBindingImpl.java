package com.garbeno.abssstations.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garbeno.abssstations.ui.stations.StationPresenter;
import com.garbeno.abssstations.ui.stations.StationsViewModel;

import java.util.List;

/**
 * Dirty bits: 0x1 means the displayItems LiveData changed, 0x2 the view model was replaced, and
 * 0x4 is a full invalidate.
 */
public class FragmentStationsBindingImpl extends FragmentStationsBinding  {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  static  {
    sIncludes = null;
    sViewsWithIds = null;

  }

  public FragmentStationsBindingImpl(final DataBindingComponent id, final View inputRoot) {
    this(id, inputRoot, ViewDataBinding.mapBindings(id, inputRoot, 1, sIncludes, sViewsWithIds));
  }

  private FragmentStationsBindingImpl(final DataBindingComponent id, final View inputRoot,
      final Object[] inputView3) {
    // One observed local field, id 0, holding viewModel.displayItems.
    super(id, inputRoot, 1, (androidx.recyclerview.widget.RecyclerView)inputView3[0]
        );
    // All bits are set until invalidateAll narrows them to 0x4.
    this.mDirtyFlags = -1L;
    this.recyclerView.setTag(null);
    setRootTag(inputRoot);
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
   * @return true if the field is bound on `variable` or includes.
   */
  @Override
  protected boolean onFieldChange(final int mLocalFieldId,
      final Object mDataViewModel, final int mLocalFieldObjectId) {
    // Field id 0 carries displayItems even though its handler is named for items.
    switch(mLocalFieldId) {
    case 0: {
      return onChangeViewModelItems(((LiveData<List<StationPresenter>>) mDataViewModel), mLocalFieldObjectId);
    }
    }
    return false;
  }

  private boolean onChangeViewModelItems(LiveData<List<StationPresenter>> mViewModelItems,
      int ViewModelItemsFieldId) {
    switch (ViewModelItemsFieldId) {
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
      // A new view model re-reads displayItems and moves the observer to it.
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
      // Clearing under the lock keeps mid-bind changes for the next pass.
      mDirtyFlags = 0;
    }
    java.util.List<com.garbeno.abssstations.ui.stations.StationPresenter> viewModelItemsGetValue = null;
    com.garbeno.abssstations.ui.stations.StationsViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.util.List<com.garbeno.abssstations.ui.stations.StationPresenter>> viewModelDisplayItems = null;

    // 0x7 covers all three bits, and the list is the only target.
    if ((dirtyFlags & 0x7L) != 0) {

          if (viewModel != null) {
            // read viewModel.displayItems
            viewModelDisplayItems = viewModel.getDisplayItems();
          }
          // With a null view model this unregisters the previous displayItems.
          updateLiveDataRegistration(0, viewModelDisplayItems);

          if (viewModelDisplayItems != null) {
            // read viewModel.displayItems.getValue()
            viewModelItemsGetValue = viewModelDisplayItems.getValue();
          }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // api target 1

      com.garbeno.abssstations.util.ViewBindings.setStationItems(this.recyclerView, viewModelItemsGetValue);
    }
  }
}
