/*
 * Turns an inflated layout's resource id and root view into the matching generated binding object,
 * and converts tag strings and variable ids back to layout ids and names. A layout id is first
 * mapped through INTERNAL_LAYOUT_ID_LOOKUP to a small local number, which picks the switch case.
 * That case then checks the root view's tag before it constructs the binding. Both lookup tables
 * are built in static initializers and are only read afterwards. collectDependencies returns two
 * further mappers from other packages.
 */
package com.melvonix.android.iqtrivia;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.melvonix.android.iqtrivia.databinding.CellUserProfileBindingImpl;
import com.melvonix.android.iqtrivia.databinding.FragmentQuestionDetailBindingImpl;
import com.melvonix.android.iqtrivia.databinding.FragmentSetupAccountBindingImpl;
import com.melvonix.android.iqtrivia.databinding.FragmentSignUpBindingImpl;
import com.melvonix.android.iqtrivia.databinding.FragmentUserProfileDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CELLUSERPROFILE = 1;

  private static final int LAYOUT_FRAGMENTQUESTIONDETAIL = 2;

  private static final int LAYOUT_FRAGMENTSETUPACCOUNT = 3;

  private static final int LAYOUT_FRAGMENTSIGNUP = 4;

  private static final int LAYOUT_FRAGMENTUSERPROFILEDETAIL = 5;

  /**
   * Maps each of the five R.layout ids to a local number from 1 to 5; any id not put here reads
   * back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvonix.android.iqtrivia.R.layout.cell_user_profile, LAYOUT_CELLUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvonix.android.iqtrivia.R.layout.fragment_question_detail, LAYOUT_FRAGMENTQUESTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvonix.android.iqtrivia.R.layout.fragment_setup_account, LAYOUT_FRAGMENTSETUPACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvonix.android.iqtrivia.R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melvonix.android.iqtrivia.R.layout.fragment_user_profile_detail, LAYOUT_FRAGMENTUSERPROFILEDETAIL);
  }

  /**
   * Returns null when layoutId is not one of the five layouts. For a known layout it requires a
   * tag on the view, and it throws rather than returning null when the tag is missing or does not
   * match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, which the > 0 test below treats as an unknown
    // layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For example, R.layout.fragment_sign_up gives local number 4, and only the exact tag
      // layout/fragment_sign_up_0 then produces a FragmentSignUpBindingImpl.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CELLUSERPROFILE: {
          // The literal comes first, so a tag of any class is compared safely; a non-String tag
          // simply fails the match.
          if("layout/cell_user_profile_0".equals(tag)) {
            return new CellUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUESTIONDETAIL: {
          if("layout/fragment_question_detail_0".equals(tag)) {
            return new FragmentQuestionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETUPACCOUNT: {
          if("layout/fragment_setup_account_0".equals(tag)) {
            return new FragmentSetupAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if("layout/fragment_sign_up_0".equals(tag)) {
            return new FragmentSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPROFILEDETAIL: {
          if("layout/fragment_user_profile_detail_0".equals(tag)) {
            return new FragmentUserProfileDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_profile_detail is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unknown layouts; every known layout either returns a binding or throws
    // above.
    return null;
  }

  /**
   * Variant for layouts inflated into several root views; only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known layout with a tagged first view still falls through to
      // return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id; a null or unrecognised tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A missing key comes back from the HashMap as null and is turned into 0 here instead of being
    // unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for an id that is not in InnerBrLookup, because SparseArray.get returns null for
   * missing keys.
   */
  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  /**
   * Creates new mapper instances on every call and lists them in the order they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melvonix.android.framework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the id-to-name table is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "userProfile");
    }
  }

  /**
   * These tag strings must match the literals checked in getDataBinder, or a tag resolved here
   * would be rejected there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/cell_user_profile_0", com.melvonix.android.iqtrivia.R.layout.cell_user_profile);
      sKeys.put("layout/fragment_question_detail_0", com.melvonix.android.iqtrivia.R.layout.fragment_question_detail);
      sKeys.put("layout/fragment_setup_account_0", com.melvonix.android.iqtrivia.R.layout.fragment_setup_account);
      sKeys.put("layout/fragment_sign_up_0", com.melvonix.android.iqtrivia.R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_user_profile_detail_0", com.melvonix.android.iqtrivia.R.layout.fragment_user_profile_detail);
    }
  }
}
