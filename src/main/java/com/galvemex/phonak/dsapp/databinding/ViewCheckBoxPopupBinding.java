/*
 * Wraps one view_check_box_popup layout as its LinearLayout root plus the popup's title and body
 * TextViews, CheckBox, ImageView and RoundedButton. inflate builds the tree from that layout,
 * optionally adds it to a parent, then delegates to bind. bind resolves the five children by id in
 * a fixed order and constructs the binding only when all are present; otherwise it throws, naming
 * the first one it missed.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.mobilesdk.sharedui.buttons.RoundedButton;

public final class ViewCheckBoxPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkBoxPopupBody;

  @NonNull
  public final RoundedButton checkBoxPopupButton;

  @NonNull
  public final CheckBox checkBoxPopupCheckBox;

  @NonNull
  public final ImageView checkBoxPopupImage;

  @NonNull
  public final TextView checkBoxPopupTitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ViewCheckBoxPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkBoxPopupBody, @NonNull RoundedButton checkBoxPopupButton,
      @NonNull CheckBox checkBoxPopupCheckBox, @NonNull ImageView checkBoxPopupImage,
      @NonNull TextView checkBoxPopupTitle) {
    this.rootView = rootView;
    this.checkBoxPopupBody = checkBoxPopupBody;
    this.checkBoxPopupButton = checkBoxPopupButton;
    this.checkBoxPopupCheckBox = checkBoxPopupCheckBox;
    this.checkBoxPopupImage = checkBoxPopupImage;
    this.checkBoxPopupTitle = checkBoxPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckBoxPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckBoxPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_check_box_popup, parent, false);
    // With attachToParent true the parent must be non-null; a null parent throws
    // NullPointerException here, before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckBoxPopupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.check_box_popup_body;
      // Lookup order decides the error: if body and title are both missing, the message names
      // check_box_popup_body because it is checked first.
      TextView checkBoxPopupBody = rootView.findViewById(id);
      if (checkBoxPopupBody == null) {
        break missingId;
      }

      id = R.id.check_box_popup_button;
      // findViewById is generic, so a view with this id that is not a RoundedButton fails with
      // ClassCastException on this assignment instead of coming back null.
      RoundedButton checkBoxPopupButton = rootView.findViewById(id);
      if (checkBoxPopupButton == null) {
        break missingId;
      }

      id = R.id.check_box_popup_check_box;
      CheckBox checkBoxPopupCheckBox = rootView.findViewById(id);
      if (checkBoxPopupCheckBox == null) {
        break missingId;
      }

      id = R.id.check_box_popup_image;
      ImageView checkBoxPopupImage = rootView.findViewById(id);
      if (checkBoxPopupImage == null) {
        break missingId;
      }

      id = R.id.check_box_popup_title;
      TextView checkBoxPopupTitle = rootView.findViewById(id);
      if (checkBoxPopupTitle == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewCheckBoxPopupBinding((LinearLayout) rootView, checkBoxPopupBody,
          checkBoxPopupButton, checkBoxPopupCheckBox, checkBoxPopupImage, checkBoxPopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
