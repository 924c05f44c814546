/*
 * Abstract binding for aaf__activity_web_view, the web view activity: the toolbar and the container that holds the WebViewFragment. No bindable variables are declared, so it serves only
 * as typed view lookup. Every static factory hands this layout id to DataBindingUtil, which creates
 * the concrete subclass.
 */
package com.melvonix.android.framework.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melvonix.android.framework.R;

/**
 * Typed access to the two views of the web view activity layout, both set once by the constructor
 * and never reassigned.
 */
public abstract class AafActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the concrete binding
   * passes 0 because nothing here is observed.
   */
  protected AafActivityWebViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
  }

  @NonNull
  public static AafActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AafActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the inflated layout is added to root; a non-null root also
    // supplies the layout params of the top view.
    return DataBindingUtil.<AafActivityWebViewBinding>inflate(inflater, R.layout.aaf__activity_web_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AafActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AafActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the XML layout params of the top view are applied only once it
    // is added to a parent.
    return DataBindingUtil.<AafActivityWebViewBinding>inflate(inflater, R.layout.aaf__activity_web_view, null, false, bindingComponent);
  }

  public static AafActivityWebViewBinding bind(@NonNull View view) {
    // Same default component as the inflate overloads, so bound and inflated instances behave
    // alike.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AafActivityWebViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // For a view that was inflated without data binding, such as by setContentView; the cast is
    // needed because the inherited bind returns the base type.
    return (AafActivityWebViewBinding)bind(bindingComponent, view, R.layout.aaf__activity_web_view);
  }
}
