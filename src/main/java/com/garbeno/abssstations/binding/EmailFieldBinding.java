/*
 * Declares the data-binding class for the email_field layout. It holds the text input, the
 * text-input layout that wraps it and the InputFieldViewModel variable, and leaves the binding
 * logic to a subclass. Both inflate overloads end in ViewDataBinding.inflateInternal, which
 * inflates R.layout.email_field and returns the concrete binding for it.
 */
package com.garbeno.abssstations.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.message.InputFieldViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.radio.vidafm.R;

public abstract class EmailFieldBinding extends ViewDataBinding {
  public final TextInputEditText emailInput;

  public final TextInputLayout emailLayout;

  protected InputFieldViewModel mViewModel;

  protected EmailFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText emailInput, TextInputLayout emailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
  }

  public static EmailFieldBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default binding component, so
    // callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  public static EmailFieldBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.email_field, root, attachToRoot, component);
  }
}
