/*
 * Holds the views of the linear_layout_home_navigation_selector_row layout: a LinearLayout root,
 * an icon and a title. inflate creates the row and passes it to bind, which looks up both children
 * by id and returns the binding, or throws a NullPointerException that names the resource of the
 * first id it cannot find.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class LinearLayoutHomeNavigationSelectorRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private LinearLayoutHomeNavigationSelectorRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutHomeNavigationSelectorRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearLayoutHomeNavigationSelectorRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated without attaching and then added by hand, so bind receives the row
    // itself rather than the parent. If attachToParent is true and parent is null, the addView
    // call fails.
    View root = inflater.inflate(R.layout.linear_layout_home_navigation_selector_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearLayoutHomeNavigationSelectorRowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id just looked up, so after a break the message names the view that was
    // missing.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails at this cast with
      // ClassCastException.
      return new LinearLayoutHomeNavigationSelectorRowBinding((LinearLayout) rootView, icon,
          title);
    }
    // The id is turned back into its resource name, such as a package-qualified id string, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
