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
 * Dirty bits: 0x1 means the items LiveData changed, 0x2 the backgroundColor LiveData changed, 0x4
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

  public FragmentInfoBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // Only one view is mapped: index 0, the RecyclerView root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentInfoBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Two observed local fields: id 0 is viewModel.items and id 1 is viewModel.backgroundColor.
    // These ids must match onFieldChange and updateLiveDataRegistration.
    super(bindingComponent, root, 2, (androidx.recyclerview.widget.RecyclerView)bindings[0]
        );
    // All bits are set so hasPendingBindings is true until invalidateAll narrows it to 0x8 and
    // requests the first bind.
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
          mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  /**
   * @return true if the change marks a bound value dirty, so a rebind is requested.
   */
  @Override
  protected boolean onFieldChange(final int localFieldId,
      final Object object, final int fieldId) {
    // Any other field id is ignored and reported as unhandled.
    switch(localFieldId) {
    case 0: {
      return onChangeViewModelItems(((LiveData<List<Identifiable>>) object), fieldId);
    }
    case 1: {
      return onChangeViewModelBackgroundColor(((LiveData<Integer>) object), fieldId);
    }
    }
    return false;
  }

  private boolean onChangeViewModelItems(LiveData<List<Identifiable>> viewModelItems,
      int fieldId) {
    // Only object id 0, the LiveData itself, marks the items bit.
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

  private boolean onChangeViewModelBackgroundColor(LiveData<Integer> viewModelBackgroundColor,
      int fieldId) {
    switch (fieldId) {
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
      // Bit 0x4 is in both 0xd and 0xe, so a new view model re-reads items and backgroundColor.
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
    java.lang.Integer viewModelBackgroundColorGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelBackgroundColor = null;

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
      // 0xe = 0x8 | 0x4 | 0x2: a full invalidate, a new view model, or a backgroundColor change.
      if ((dirtyFlags & 0xeL) != 0) {

          if (viewModel != null) {
            // read viewModel.backgroundColor
            viewModelBackgroundColor = viewModel.getBackgroundColor();
          }
          updateLiveDataRegistration(1, viewModelBackgroundColor);

          if (viewModelBackgroundColor != null) {
            // read viewModel.backgroundColor.getValue()
            viewModelBackgroundColorGetValue = viewModelBackgroundColor.getValue();
          }
      }
    }
    // batch finished
    if ((dirtyFlags & 0xeL) != 0) {
      // api target 16

      if (getBuildSdkInt() >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
        // View.setBackground exists only from API 16. The backgroundColor value is used as the
        // background colour.
        this.recyclerView.setBackground(androidx.databinding.adapters.Converters.convertColorToDrawable(safeUnbox(viewModelBackgroundColorGetValue)));
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // api target 1

      com.garbeno.abssstations.util.ViewBindings.setInfoItems(this.recyclerView, viewModelItemsGetValue);
    }
  }
}
