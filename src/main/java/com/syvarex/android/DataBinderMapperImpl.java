/*
 * Maps five layout resources to their data binding classes. A layout id is first turned into a
 * local index from 1 to 5 through layoutIdMap. The view's tag must then equal that layout's
 * "layout/<name>_0" string before the matching binding is built. getLayoutId does the reverse
 * lookup, from tag to layout id, via LayoutTags. BrIds turns binding ids into names, and
 * collectDependencies adds the base adapters mapper.
 */
package com.syvarex.android;

import com.syvarex.android.databinding.ActSocialMainSearchBindingImpl;
import com.syvarex.android.databinding.ActivitySocialMainSearchBindingImpl;
import com.syvarex.android.databinding.FragmentSocialMainListBindingImpl;
import com.syvarex.android.databinding.ItemSocialSearchCuisineBindingImpl;
import com.syvarex.android.databinding.SocialSearchNavigationFilterBindingImpl;

public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
  
  /**
   * SparseIntArray.get returns 0 for a missing key, so 0 marks a layout this mapper does not
   * handle; the indices start at 1 for that reason.
   */
  private static final android.util.SparseIntArray layoutIdMap = new android.util.SparseIntArray(5);
  
  static {
    layoutIdMap.put(com.syvarex.android.R.layout.act_social_main_search, 1);
    layoutIdMap.put(com.syvarex.android.R.layout.activity_social_main_search, 2);
    layoutIdMap.put(com.syvarex.android.R.layout.fragment_social_main_list, 3);
    layoutIdMap.put(com.syvarex.android.R.layout.item_social_search_cuisine, 4);
    layoutIdMap.put(com.syvarex.android.R.layout.social_search_navigation_filter, 5);
  }
  
  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // An unknown layout skips all checks and ends with a null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails at once rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, fragment_social_main_list maps to 3, which builds
      // FragmentSocialMainListBindingImpl only when the tag is exactly
      // "layout/fragment_social_main_list_0"; any other tag throws.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/act_social_main_search_0".equals(tag)) {
            return new ActSocialMainSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_social_main_search is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_social_main_search_0".equals(tag)) {
            return new ActivitySocialMainSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_social_main_search is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_social_main_list_0".equals(tag)) {
            return new FragmentSocialMainListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_social_main_list is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/item_social_search_cuisine_0".equals(tag)) {
            return new ItemSocialSearchCuisineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_social_search_cuisine is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/social_search_navigation_filter_0".equals(tag)) {
            return new SocialSearchNavigationFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for social_search_navigation_filter is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    // Multi-root variant. It returns null for a null or empty array, and for a known layout it
    // still requires a tag on the first view. No branch here builds a binding, so the result is
    // null whenever no exception is thrown.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.layoutTagMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 2.
    String tmpVal = BrIds.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public java.util.List<android.databinding.DataBinderMapper> collectDependencies() {
    java.util.ArrayList<android.databinding.DataBinderMapper> result = new java.util.ArrayList<android.databinding.DataBinderMapper>(1);
    // The result always holds exactly one mapper, the library's base adapters mapper.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  static class BrIds {
    /**
     * Binding ids 0, 1 and 2 map to "_all", "viewModel" and "position".
     */
    static final android.util.SparseArray<String> brIdNames = new android.util.SparseArray<String>(4);
    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "viewModel");
      brIdNames.put(2, "position");
    }

    private BrIds() {}
  }

  static class LayoutTags {
    /**
     * Each key is the tag that getDataBinder checks for the same layout.
     */
    static final java.util.HashMap<String, Integer> layoutTagMap = new java.util.HashMap<String, Integer>(5);
    static {
      layoutTagMap.put("layout/act_social_main_search_0", com.syvarex.android.R.layout.act_social_main_search);
      layoutTagMap.put("layout/activity_social_main_search_0", com.syvarex.android.R.layout.activity_social_main_search);
      layoutTagMap.put("layout/fragment_social_main_list_0", com.syvarex.android.R.layout.fragment_social_main_list);
      layoutTagMap.put("layout/item_social_search_cuisine_0", com.syvarex.android.R.layout.item_social_search_cuisine);
      layoutTagMap.put("layout/social_search_navigation_filter_0", com.syvarex.android.R.layout.social_search_navigation_filter);
    }

    private LayoutTags() {}
  }
}
