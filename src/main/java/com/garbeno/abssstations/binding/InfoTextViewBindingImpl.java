/*
 * Binds a text presenter to the single text view that forms the layout's root. setPresenter sets
 * bit 0x1 and requests a rebind, invalidateAll sets bit 0x2, and executeBindings applies the text
 * and the centered flag whenever either bit is set.
 */
package com.garbeno.abssstations.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.component.InfoTextViewPresenter;

public class InfoTextViewBindingImpl extends InfoTextViewBinding  {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final TextView mboundView0;

  private long mDirtyFlags;

  static  {
    sIncludes = null;
    sViewsWithIds = null;

  }

  public InfoTextViewBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // One slot: index 0 is the root text view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private InfoTextViewBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0);
    // -1 marks everything dirty until invalidateAll narrows it to 0x2.
    this.mDirtyFlags = -1L;
    this.mboundView0 = (TextView) bindings[0]
;
    this.mboundView0.setTag(null);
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
          mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * @return true if the change marks a bound value dirty, so a rebind is requested.
   */
  @Override
  protected boolean onFieldChange(final int localFieldId,
      final Object object, final int fieldId) {
    return false;
  }

  /**
   * Stores the presenter and schedules a rebind; id 8 is the one setVariable maps here.
   */
  public void setPresenter(InfoTextViewPresenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (8 == variableId) {
      setPresenter((InfoTextViewPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits under the lock leaves any bit set during binding for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String presenterText = null;
    boolean presenterCentered = false;
    com.garbeno.abssstations.ui.component.InfoTextViewPresenter presenter = mPresenter;

    if ((dirtyFlags & 0x3L) != 0) {

          // With a null presenter the text is set to null and centered to false, rather than
          // keeping the old values.
          if (presenter != null) {
            // read presenter.centered
            presenterCentered = presenter.getCentered();
            // read presenter.text
            presenterText = presenter.getText();
          }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, presenterText);
      // Text and alignment are applied together under the same mask, so a presenter change always
      // updates both.
      com.garbeno.abssstations.util.ViewBindings.setCentered(this.mboundView0, presenterCentered);
    }
  }
}
