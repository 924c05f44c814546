/*
 * Abstract binding for aaf__cell_search_placeholder, the placeholder cell shown in a search list while results load; it has no bound views. No bindable variables are declared, so it serves only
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

import com.melvonix.android.framework.R;

public abstract class AafCellSearchPlaceholderBinding extends ViewDataBinding {
  protected AafCellSearchPlaceholderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AafCellSearchPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AafCellSearchPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<AafCellSearchPlaceholderBinding>inflate(inflater, R.layout.aaf__cell_search_placeholder, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AafCellSearchPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AafCellSearchPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<AafCellSearchPlaceholderBinding>inflate(inflater, R.layout.aaf__cell_search_placeholder, null, false, bindingComponent);
  }

  public static AafCellSearchPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AafCellSearchPlaceholderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (AafCellSearchPlaceholderBinding)bind(bindingComponent, view, R.layout.aaf__cell_search_placeholder);
  }
}
