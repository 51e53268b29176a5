/*
 * Inflates or wraps view_holder_selected_program_item and exposes an ImageView, a LinearLayout,
 * two TextViews and a plain View as typed fields. Both inflate overloads end in bind, which
 * resolves each child once by ID in a fixed order. The binding is built only when all five views
 * are found and the root is a ConstraintLayout; otherwise bind throws, naming the first absent ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class ViewHolderSelectedProgramItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvIconExpandDdv;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView rcTvDdvProgramName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View view2;

  private ViewHolderSelectedProgramItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvIconExpandDdv, @NonNull LinearLayout llContent,
      @NonNull TextView rcTvDdvProgramName, @NonNull TextView tvTitle, @NonNull View view2) {
    this.rootView = rootView;
    this.imvIconExpandDdv = imvIconExpandDdv;
    this.llContent = llContent;
    this.rcTvDdvProgramName = rcTvDdvProgramName;
    this.tvTitle = tvTitle;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSelectedProgramItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSelectedProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so the parent is used only for
    // layout params until addView below. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_selected_program_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSelectedProgramItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id set to the ID last tried, so the lookup order decides
    // which name the exception reports. If both ll_content and view2 are absent, only ll_content
    // is named.
    missingId: {
      id = R.id.imv_icon_expand_ddv;
      ImageView imvIconExpandDdv = rootView.findViewById(id);
      if (imvIconExpandDdv == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rc_tv_ddv_program_name;
      TextView rcTvDdvProgramName = rootView.findViewById(id);
      if (rcTvDdvProgramName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      return new ViewHolderSelectedProgramItemBinding((ConstraintLayout) rootView, imvIconExpandDdv,
          llContent, rcTvDdvProgramName, tvTitle, view2);
    }
    // getResourceName turns the ID into the fully qualified package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
