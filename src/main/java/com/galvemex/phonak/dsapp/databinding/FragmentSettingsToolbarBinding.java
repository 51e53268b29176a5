/*
 * Binds the fragment_settings_toolbar layout, whose root is an AppBarLayout holding a
 * ConstraintLayout, left and menu image buttons, a title and a subtitle. The inflate overloads
 * build the tree, and bind resolves the five children by id, failing on the first missing one. The
 * root is exposed twice, through getRoot and through appBarLayout, and both refer to the same
 * view.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvemex.phonak.dsapp.R;

public final class FragmentSettingsToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root cast rather than from an id lookup, so no
   * id is required for it.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ConstraintLayout toolbarConstraintLayout;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentSettingsToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton leftButton,
      @NonNull ImageButton menuButton, @NonNull ConstraintLayout toolbarConstraintLayout,
      @NonNull TextView toolbarSubtitle, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.leftButton = leftButton;
    this.menuButton = menuButton;
    this.toolbarConstraintLayout = toolbarConstraintLayout;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true the view is added after
    // inflation, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_settings_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root view is the app bar itself. A root of any other type throws ClassCastException
      // here, before any child id is checked.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.left_button;
      ImageButton leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageButton menuButton = rootView.findViewById(id);
      if (menuButton == null) {
        break missingId;
      }

      // Checked after both buttons, so if the buttons and this layout are all missing, the error
      // names left_button.
      id = R.id.toolbar_constraint_layout;
      ConstraintLayout toolbarConstraintLayout = rootView.findViewById(id);
      if (toolbarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle;
      TextView toolbarSubtitle = rootView.findViewById(id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView and appBarLayout receive the same instance, cast once more here.
      return new FragmentSettingsToolbarBinding((AppBarLayout) rootView, appBarLayout, leftButton,
          menuButton, toolbarConstraintLayout, toolbarSubtitle, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
