/*
 * Declares the typed view handles and the two bound variables for a layout with a button inside a
 * scroll view. A concrete subclass fills the handles through the constructor and turns each setter
 * into a rebind.
 */
package com.garbeno.abssstations.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.ui.message.MessageFragment;
import com.garbeno.abssstations.ui.message.MessageViewModel;

public abstract class ContactFragmentBinding extends ViewDataBinding {
  public final Button button;

  public final LinearLayout container;

  public final ScrollView scrollView;

  /**
   * Null until setClickHandler is called; the subclass reads it when wiring the button's click
   * listener.
   */
  protected MessageFragment mClickHandler;

  protected MessageViewModel mTextPresenter;

  protected ContactFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, LinearLayout container, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.scrollView = scrollView;
  }

  public abstract void setClickHandler(MessageFragment clickHandler);

  public abstract void setTextPresenter(MessageViewModel textPresenter);
}
