/*
 * Binds a click handler and a text source to the button of the contact layout. Each setter stores
 * its value, sets a dirty bit under the instance lock and requests a rebind. executeBindings then
 * takes and clears the bits and pushes only the changed values to the button. Bits are 0x1 for the
 * click handler, 0x2 for the text presenter and 0x4 for a full invalidate, so the masks 0x5 and
 * 0x6 each select one variable or a full rebind.
 */
package com.garbeno.abssstations.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.message.MessageFragment;
import com.garbeno.abssstations.ui.message.MessageViewModel;

import es.radio.vidafm.R;

public class ContactFragmentBindingImpl extends ContactFragmentBinding {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the container is located by its view id and goes to slot 2 of the bindings array; slots
    // 0 and 1 are filled from the bound root and button.
    sViewsWithIds.put(R.id.container, 2);
  }

  private ClickListener mClickHandlerOnClickListener;

  /**
   * Pending changes as a bit set; zero means the views already match the bound values.
   */
  private long mDirtyFlags;

  public ContactFragmentBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // Three slots: 0 is the root scroll view, 1 the button, 2 the container.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ContactFragmentBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0, (Button) bindings[1]

,

        (LinearLayout) bindings[2]
, (ScrollView) bindings[0]

    );
    // -1 marks everything dirty while the view fields are set; invalidateAll below narrows it to
    // the full-invalidate bit 0x4.
    this.mDirtyFlags = -1L;
    this.button.setTag(null);
    this.scrollView.setTag(null);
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
    // Nothing in this layout is observed, so field changes never mark anything dirty.
    return false;
  }

  @Override
  public void setClickHandler(MessageFragment ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Id 3 is the same id that setVariable maps to this setter.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setTextPresenter(MessageViewModel TextPresenter) {
    this.mTextPresenter = TextPresenter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (3 == variableId) {
      setClickHandler((MessageFragment) variable);
    }
    else if (8 == variableId) {
      setTextPresenter((MessageViewModel) variable);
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
      // Taking and clearing the bits under the lock means a setter that runs during binding leaves
      // its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String textPresenterGetSendString = null;
    com.garbeno.abssstations.ui.message.MessageFragment clickHandler = mClickHandler;
    com.garbeno.abssstations.ui.message.MessageViewModel textPresenter = mTextPresenter;
    ClickListener clickHandlerOnClickListener = null;

    // Example: after setClickHandler alone the flags are 0x1; 0x1 & 0x5 is non-zero and 0x1 & 0x6
    // is zero, so only the listener is rebuilt and the text is left alone.
    if ((dirtyFlags & 0x5L) != 0) {

          if (clickHandler != null) {
            // one listener instance is reused for every click handler
            if (mClickHandlerOnClickListener == null) {
              mClickHandlerOnClickListener = new ClickListener();
            }
            clickHandlerOnClickListener = mClickHandlerOnClickListener.setValue(clickHandler);
          }
    }
    if ((dirtyFlags & 0x6L) != 0) {

          if (textPresenter != null) {
            // read textPresenter.getSendString()
            textPresenterGetSendString = textPresenter.getSendString();
          }
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {
      // api target 1

      this.button.setOnClickListener(clickHandlerOnClickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, textPresenterGetSendString);
    }
  }

  public static class ClickListener implements android.view.View.OnClickListener{
    private MessageFragment value;
    public ClickListener setValue(MessageFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
    @Override
    public void onClick(android.view.View arg0) {
        // Forwards the click to whichever handler setValue stored last.
        this.value.onClick(arg0);
    }
  }
}
