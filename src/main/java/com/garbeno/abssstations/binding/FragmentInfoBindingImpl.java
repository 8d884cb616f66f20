package com.garbeno.abssstations.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garbeno.abssstations.component.Identifiable;
import com.garbeno.abssstations.ui.info.InfoViewModel;

import java.util.List;

/**
 * Dirty bits: 0x1 means the items LiveData changed, 0x2 the selectedIndex LiveData changed, 0x4
 * the view model was replaced, and 0x8 is a full invalidate.
 */
public class FragmentInfoBindingImpl extends FragmentInfoBinding  {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  static  {
    sIncludes = null;
    sViewsWithIds = null;

  }

  public FragmentInfoBindingImpl(final DataBindingComponent id, final View inputRoot) {
    // Only one view is mapped: index 0, the RecyclerView root.
    this(id, inputRoot, ViewDataBinding.mapBindings(id, inputRoot, 1, sIncludes, sViewsWithIds));
  }

  private FragmentInfoBindingImpl(final DataBindingComponent id, final View inputRoot,
      final Object[] inputView3) {
    // Two observed local fields: id 0 is viewModel.items and id 1 is viewModel.selectedIndex.
    // These ids must match onFieldChange and updateLiveDataRegistration.
    super(id, inputRoot, 2, (androidx.recyclerview.widget.RecyclerView)inputView3[0]
        );
    // All bits are set so hasPendingBindings is true until invalidateAll narrows it to 0x8 and
    // requests the first bind.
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
          mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  /**
   * @return true if the field is bound on `variable` or includes.
   */
  @Override
  protected boolean onFieldChange(final int mLocalFieldId,
      final Object mDataViewModel, final int mLocalFieldObjectId) {
    // Any other field id is ignored and reported as unhandled.
    switch(mLocalFieldId) {
    case 0: {
      return onChangeViewModelItems(((LiveData<List<Identifiable>>) mDataViewModel), mLocalFieldObjectId);
    }
    case 1: {
      return onChangeViewModelCount(((LiveData<Integer>) mDataViewModel), mLocalFieldObjectId);
    }
    }
    return false;
  }

  private boolean onChangeViewModelItems(LiveData<List<Identifiable>> mViewModelItems,
      int ViewModelItemsFieldId) {
    // Only object id 0, the LiveData itself, marks the items bit.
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

  private boolean onChangeViewModelCount(LiveData<Integer> mViewModelCount,
      int ViewModelCountFieldId) {
    switch (ViewModelCountFieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(InfoViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 is in both 0xd and 0xe, so a new view model re-reads items and selectedIndex.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (10 == variableId) {
      setViewModel((InfoViewModel) variable);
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
      // Flags are copied and cleared under the lock. A change arriving mid-bind then sets bits for
      // the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.List<Identifiable> viewModelItemsGetValue = null;
    androidx.lifecycle.LiveData<java.util.List<Identifiable>> viewModelItems = null;
    com.garbeno.abssstations.ui.info.InfoViewModel viewModel = mViewModel;
    java.lang.Integer viewModelCountGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelCount = null;

    if ((dirtyFlags & 0xfL) != 0) {

      // 0xd = 0x8 | 0x4 | 0x1: a full invalidate, a new view model, or an items change.
      if ((dirtyFlags & 0xdL) != 0) {

          if (viewModel != null) {
            // read viewModel.items
            viewModelItems = viewModel.getItems();
          }
          // Runs even with null so the previous view model's LiveData is no longer observed.
          updateLiveDataRegistration(0, viewModelItems);

          if (viewModelItems != null) {
            // read viewModel.items.getValue()
            viewModelItemsGetValue = viewModelItems.getValue();
          }
      }
      // 0xe = 0x8 | 0x4 | 0x2: a full invalidate, a new view model, or a selectedIndex change.
      if ((dirtyFlags & 0xeL) != 0) {

          if (viewModel != null) {
            // read viewModel.selectedIndex
            viewModelCount = viewModel.getSelectedIndex();
          }
          updateLiveDataRegistration(1, viewModelCount);

          if (viewModelCount != null) {
            // read viewModel.selectedIndex.getValue()
            viewModelCountGetValue = viewModelCount.getValue();
          }
      }
    }
    // batch finished
    if ((dirtyFlags & 0xeL) != 0) {
      // api target 16

      if (getBuildSdkInt() >= 16) {
        // View.setBackground exists only from API 16. The selectedIndex value is used as the
        // background colour.
        this.recyclerView.setBackground(androidx.databinding.adapters.Converters.convertColorToDrawable(safeUnbox(viewModelCountGetValue)));
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // api target 1

      com.garbeno.abssstations.util.ViewBindings.setInfoItems(this.recyclerView, viewModelItemsGetValue);
    }
  }
}
