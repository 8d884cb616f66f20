/*
 * Declares the view handles and three bound variables for the home layout: an image presenter and
 * two colours. The layout is inflated into a typed binding; the three-argument inflate supplies
 * the default binding component to the four-argument one, which passes the layout, parent and
 * attach flag to ViewDataBinding.inflateInternal. A concrete subclass supplies the setters, each
 * of which schedules a rebind.
 */
package com.garbeno.abssstations.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbeno.abssstations.util.DownloadableImage;

import es.radio.vidafm.R;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final ScrollView scrollView;

  public final WebView webView;

  /**
   * Boxed so it can be null before the setter runs; the subclass unboxes it as a colour int.
   */
  protected Integer mFirstColor;

  /**
   * Null until setPresenter is called; the subclass passes it to the image view during binding.
   */
  protected DownloadableImage mPresenter;

  protected Integer mSecondColor;

  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout linearLayout, ProgressBar progressBar,
      ScrollView scrollView, View viewSeparator, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.webView = webView;
  }

  public abstract void setFirstColor(Integer firstColor);

  public abstract void setPresenter(DownloadableImage presenter);

  public abstract void setSecondColor(Integer secondColor);

  public static HomeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, component);
  }
}
