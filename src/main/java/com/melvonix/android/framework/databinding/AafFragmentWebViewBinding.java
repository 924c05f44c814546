/*
 * Abstract binding for aaf__fragment_web_view, the web view fragment: the WebView it loads pages into. No bindable variables are declared, so it serves only
 * as typed view lookup. Every static factory hands this layout id to DataBindingUtil, which creates
 * the concrete subclass.
 */
package com.melvonix.android.framework.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melvonix.android.framework.R;

public abstract class AafFragmentWebViewBinding extends ViewDataBinding {
  /**
   * The page view that the fragment loads content into, set once from the view with id webView.
   */
  @NonNull
  public final WebView webView;

  /**
   * The concrete binding passes 0 for _localFieldCount, since this layout has no observable
   * fields.
   */
  protected AafFragmentWebViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static AafFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AafFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the result's root view is already a child of root; with false, root
    // only supplies layout params.
    return DataBindingUtil.<AafFragmentWebViewBinding>inflate(inflater, R.layout.aaf__fragment_web_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AafFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AafFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false means the caller adds the returned root view to a
    // container.
    return DataBindingUtil.<AafFragmentWebViewBinding>inflate(inflater, R.layout.aaf__fragment_web_view, null, false, bindingComponent);
  }

  public static AafFragmentWebViewBinding bind(@NonNull View view) {
    // Uses the default component so a binding made here matches one from inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AafFragmentWebViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view hierarchy already inflated from this layout; the cast narrows the inherited
    // result to this type.
    return (AafFragmentWebViewBinding)bind(bindingComponent, view, R.layout.aaf__fragment_web_view);
  }
}
