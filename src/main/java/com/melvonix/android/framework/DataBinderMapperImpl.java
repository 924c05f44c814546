/*
 * Picks the generated binding class for a layout in this package. getDataBinder turns the layout
 * resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag,
 * then builds the matching binding. A layout id not in the table gives null, which lets other
 * mappers handle it. getLayoutId maps a tag string back to its resource id, and
 * convertBrIdToString maps binding ids to field names.
 */
package com.melvonix.android.framework;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.melvonix.android.framework.databinding.AafActivityWebViewBindingImpl;
import com.melvonix.android.framework.databinding.AafCellSearchPlaceholderBindingImpl;
import com.melvonix.android.framework.databinding.AafFragmentWebViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_AAFACTIVITYWEBVIEW = 1;

  private static final int LAYOUT_AAFCELLSEARCHPLACEHOLDER = 2;

  private static final int LAYOUT_AAFFRAGMENTWEBVIEW = 3;

  /**
   * Keys are layout resource ids and values are the constants 1 to 3. SparseIntArray.get returns 0
   * for a missing key, so 0 can safely mean "not one of ours".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvonix.android.framework.R.layout.aaf__activity_web_view, LAYOUT_AAFACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvonix.android.framework.R.layout.aaf__cell_search_placeholder, LAYOUT_AAFCELLSEARCHPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvonix.android.framework.R.layout.aaf__fragment_web_view, LAYOUT_AAFFRAGMENTWEBVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper from the base adapters library, so bindings defined there can be found as
    // well as this package's three layouts.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, a resource id from another library gets 0 here, skips the switch and returns
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_AAFACTIVITYWEBVIEW: {
          // The tag must match the exact "layout/<name>_0" string. A view inflated from a
          // different layout throws here instead of getting the wrong binding.
          if("layout/aaf__activity_web_view_0".equals(tag)) {
            return new AafActivityWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for aaf__activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_AAFCELLSEARCHPLACEHOLDER: {
          if("layout/aaf__cell_search_placeholder_0".equals(tag)) {
            return new AafCellSearchPlaceholderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for aaf__cell_search_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_AAFFRAGMENTWEBVIEW: {
          if("layout/aaf__fragment_web_view_0".equals(tag)) {
            return new AafFragmentWebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for aaf__fragment_web_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case in this switch. A known id with a non-null tag therefore still ends
      // in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids with no entry. Only id 0 ("_all") is registered.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Kept in a nested holder class, so the map is filled only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/aaf__activity_web_view_0", com.melvonix.android.framework.R.layout.aaf__activity_web_view);
      sKeys.put("layout/aaf__cell_search_placeholder_0", com.melvonix.android.framework.R.layout.aaf__cell_search_placeholder);
      sKeys.put("layout/aaf__fragment_web_view_0", com.melvonix.android.framework.R.layout.aaf__fragment_web_view);
    }
  }
}
