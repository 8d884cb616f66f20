/*
 * Base binding for a text item layout; it holds only the presenter field, which the subclass reads
 * during binding.
 */
package com.garbeno.abssstations.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.component.InfoTextViewPresenter;

public abstract class InfoTextViewBinding extends ViewDataBinding {
  protected InfoTextViewPresenter mPresenter;

  protected InfoTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
