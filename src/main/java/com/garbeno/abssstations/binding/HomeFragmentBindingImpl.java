/*
 * Applies two background colours and a downloadable image to the views of the home layout. Each of
 * the three setters stores its value, sets its dirty bit under the instance lock and requests a
 * rebind. executeBindings takes and clears the bits and updates only the views whose masks they
 * hit. The first colour goes to the scroll view background, the second colour to the image view
 * background, and the presenter to ViewBindings.setImage on the image view.
 */
package com.garbeno.abssstations.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.util.DownloadableImage;

import es.radio.vidafm.R;

/**
 * Dirty bits: 0x1 means firstColor changed, 0x2 presenter changed, 0x4 secondColor changed, and
 * 0x8 is a full invalidate.
 */
public class HomeFragmentBindingImpl extends HomeFragmentBinding  {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with ids take slots 2 to 5; slots 0 and 1, the root scroll view and the image view,
    // are the bound ones.
    sViewsWithIds.put(R.id.linearLayout, 2);
    sViewsWithIds.put(R.id.view_separator, 3);
    sViewsWithIds.put(R.id.webView, 4);
    sViewsWithIds.put(R.id.progressBar, 5);
  }

  private long mDirtyFlags;

  public HomeFragmentBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private HomeFragmentBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1]

,

        (LinearLayout) bindings[2]

,

        (ProgressBar) bindings[5]

,

        (ScrollView) bindings[0]

,

        (View) bindings[3]

,

        (WebView) bindings[4]

    );
    // -1 marks everything dirty while the fields are set; invalidateAll then narrows it to 0x8.
    this.mDirtyFlags = -1L;
    this.imageView.setTag(null);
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
    // No observed fields, so colour or presenter changes reach the views only through the setters.
    return false;
  }

  @Override
  public void setFirstColor(Integer FirstColor) {
    this.mFirstColor = FirstColor;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setPresenter(DownloadableImage Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setSecondColor(Integer SecondColor) {
    this.mSecondColor = SecondColor;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // Ids 1, 4 and 5 are the ones the setters pass to notifyPropertyChanged; any other id
      // returns false.
      if (1 == variableId) {
        setFirstColor((Integer) variable);
      }
      else if (4 == variableId) {
        setPresenter((DownloadableImage) variable);
      }
      else if (5 == variableId) {
        setSecondColor((Integer) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits under the lock leaves any bit set during this pass for the next
    // one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into locals so each view gets one consistent value; a null colour is unboxed to 0
    // by safeUnbox below.
    com.garbeno.abssstations.util.DownloadableImage presenter = mPresenter;
    java.lang.Integer secondColor = mSecondColor;
    java.lang.Integer firstColor = mFirstColor;

    // 0xc = 0x8 | 0x4. secondColor is converted as a colour int.
    if ((dirtyFlags & 0xcL) != 0) {
      // api target 1

      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imageView, androidx.databinding.adapters.Converters.convertColorToDrawable(safeUnbox(secondColor)));
    }
    // 0xa = 0x8 | 0x2: a full invalidate or a new presenter. Example: after setSecondColor alone
    // the flags are 0x4, so only the first block runs and the image is not set again.
    if ((dirtyFlags & 0xaL) != 0) {
      // api target 1

      com.garbeno.abssstations.util.ViewBindings.setImage(this.imageView, presenter);
    }
    // 0x9 = 0x8 | 0x1. The firstColor value is converted as a colour for the scroll view
    // background.
    if ((dirtyFlags & 0x9L) != 0) {
      // api target 1

      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.scrollView, androidx.databinding.adapters.Converters.convertColorToDrawable(safeUnbox(firstColor)));
    }
  }
}
