/*
 * Turns layout resource ids into binding objects for two layouts, createaccount_feature_item and
 * fullscreen_spinner_layout. INTERNAL_LAYOUT_ID_LOOKUP first translates a layout id to a local
 * number from 1 to 2. getDataBinder then checks the root view's tag against the expected string
 * and builds the matching binding. getLayoutId maps a tag string back to a layout id, and
 * convertBrIdToString turns a local property id into its name. collectDependencies returns the
 * base adapters mapper as the one dependency.
 */
package app.ixsaria.android.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.ui.databinding.CreateaccountFeatureItemBindingImpl;
import app.ixsaria.android.ui.databinding.FullscreenSpinnerLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CREATEACCOUNTFEATUREITEM = 1;

  private static final int LAYOUT_FULLSCREENSPINNERLAYOUT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.createaccount_feature_item, LAYOUT_CREATEACCOUNTFEATUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fullscreen_spinner_layout, LAYOUT_FULLSCREENSPINNERLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and local numbers start at 1. An id not
    // listed here therefore skips the block and gets null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CREATEACCOUNTFEATUREITEM: {
          // Only the tag of the _0 variant is accepted. Any other tag on a known layout throws
          // instead of returning null.
          if ("layout/createaccount_feature_item_0".equals(tag)) {
            return new CreateaccountFeatureItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for createaccount_feature_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLSCREENSPINNERLAYOUT: {
          if ("layout/fullscreen_spinner_layout_0".equals(tag)) {
            return new FullscreenSpinnerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fullscreen_spinner_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and no case builds a binding from several views. A
      // known layout id with tagged views still returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Keys are local ids 0 to 2, not BR values; for example, BR.featureTitle is 17 but is 1 here.
    // Any id not present returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "featureTitle");
      sKeys.put(2, "messageResId");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/createaccount_feature_item_0", R.layout.createaccount_feature_item);
      sKeys.put("layout/fullscreen_spinner_layout_0", R.layout.fullscreen_spinner_layout);
    }
  }
}
