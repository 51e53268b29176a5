/*
 * Binds the menu layout: a CoordinatorLayout root holding an included content layout, a
 * LinearLayout and a plain View, each found by ID. inflate builds the tree and passes it to bind.
 * bind looks up the children in a fixed order and wraps the included view in its own
 * ContentMenuAppBinding. It throws on the first ID it cannot find.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ContentMenuAppBinding menuContentLayout;

  @NonNull
  public final CoordinatorLayout menuCoordinatorLayout;

  @NonNull
  public final LinearLayout menuLinearLayout;

  @NonNull
  public final View transparentViewLeft;

  private ActivityMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentMenuAppBinding menuContentLayout,
      @NonNull CoordinatorLayout menuCoordinatorLayout, @NonNull LinearLayout menuLinearLayout,
      @NonNull View transparentViewLeft) {
    this.rootView = rootView;
    this.menuContentLayout = menuContentLayout;
    this.menuCoordinatorLayout = menuCoordinatorLayout;
    this.menuLinearLayout = menuLinearLayout;
    this.transparentViewLeft = transparentViewLeft;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.menuContentLayout;
      View menuContentLayout = rootView.findViewById(id);
      if (menuContentLayout == null) {
        break missingId;
      }
      // The raw included view is replaced by its nested binding, and that binding is the value the
      // field and the constructor take.
      ContentMenuAppBinding binding_menuContentLayout = ContentMenuAppBinding.bind(menuContentLayout);

      // No lookup is made for this field, so id is not changed and this step cannot reach the
      // error path; the cast requires the root to be a CoordinatorLayout.
      CoordinatorLayout menuCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.menuLinearLayout;
      LinearLayout menuLinearLayout = rootView.findViewById(id);
      if (menuLinearLayout == null) {
        break missingId;
      }

      id = R.id.transparentViewLeft;
      View transparentViewLeft = rootView.findViewById(id);
      if (transparentViewLeft == null) {
        break missingId;
      }

      return new ActivityMenuBinding((CoordinatorLayout) rootView, binding_menuContentLayout,
          menuCoordinatorLayout, menuLinearLayout, transparentViewLeft);
    }
    // id holds whichever of menuContentLayout, menuLinearLayout or transparentViewLeft was being
    // looked up at the break, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
