/*
 * Gives typed access to the views of R.layout.fragment_pairing so callers need not look them up by
 * id. inflate builds the view tree and passes its root to bind. bind finds each of the ten child
 * views by id, then either builds the binding or throws an exception naming the first id it could
 * not find. All fields are final and set once in the private constructor, so a binding always
 * refers to one view tree, reached through getRoot.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

/**
 * Every public field is non-null once constructed, because bind creates an instance only after
 * every lookup has succeeded.
 */
public final class FragmentPairingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinueWithOneSide;

  @NonNull
  public final Button btnPairingTryAgain;

  @NonNull
  public final ImageView imageSpinnerGrayBackgroundLeft;

  @NonNull
  public final ImageView imageSpinnerGrayBackgroundRight;

  @NonNull
  public final ImageView imageSpinnerLeft;

  @NonNull
  public final RelativeLayout imageSpinnerLeftLayout;

  @NonNull
  public final ImageView imageSpinnerRight;

  @NonNull
  public final RelativeLayout imageSpinnerRightLayout;

  @NonNull
  public final TextView textHiLeft;

  @NonNull
  public final TextView textHiRight;

  private FragmentPairingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContinueWithOneSide, @NonNull Button btnPairingTryAgain,
      @NonNull ImageView imageSpinnerGrayBackgroundLeft,
      @NonNull ImageView imageSpinnerGrayBackgroundRight, @NonNull ImageView imageSpinnerLeft,
      @NonNull RelativeLayout imageSpinnerLeftLayout, @NonNull ImageView imageSpinnerRight,
      @NonNull RelativeLayout imageSpinnerRightLayout, @NonNull TextView textHiLeft,
      @NonNull TextView textHiRight) {
    this.rootView = rootView;
    this.btnContinueWithOneSide = btnContinueWithOneSide;
    this.btnPairingTryAgain = btnPairingTryAgain;
    this.imageSpinnerGrayBackgroundLeft = imageSpinnerGrayBackgroundLeft;
    this.imageSpinnerGrayBackgroundRight = imageSpinnerGrayBackgroundRight;
    this.imageSpinnerLeft = imageSpinnerLeft;
    this.imageSpinnerLeftLayout = imageSpinnerLeftLayout;
    this.imageSpinnerRight = imageSpinnerRight;
    this.imageSpinnerRightLayout = imageSpinnerRightLayout;
    this.textHiLeft = textHiLeft;
    this.textHiRight = textHiRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params for the root; attaching happens
    // below, and only on request. Passing attachToParent as true requires a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a null result that breaks out of the block
    // leaves id holding the id that failed. Lookups run in field order. For example, if both
    // buttons are absent, the error names btn_continue_with_one_side, not btn_pairing_try_again.
    missingId: {
      id = R.id.btn_continue_with_one_side;
      // findViewById searches rootView itself and all of its descendants.
      Button btnContinueWithOneSide = rootView.findViewById(id);
      if (btnContinueWithOneSide == null) {
        break missingId;
      }

      id = R.id.btn_pairing_try_again;
      Button btnPairingTryAgain = rootView.findViewById(id);
      if (btnPairingTryAgain == null) {
        break missingId;
      }

      id = R.id.image_spinner_gray_background_left;
      ImageView imageSpinnerGrayBackgroundLeft = rootView.findViewById(id);
      if (imageSpinnerGrayBackgroundLeft == null) {
        break missingId;
      }

      id = R.id.image_spinner_gray_background_right;
      ImageView imageSpinnerGrayBackgroundRight = rootView.findViewById(id);
      if (imageSpinnerGrayBackgroundRight == null) {
        break missingId;
      }

      id = R.id.image_spinner_left;
      ImageView imageSpinnerLeft = rootView.findViewById(id);
      if (imageSpinnerLeft == null) {
        break missingId;
      }

      id = R.id.image_spinner_left_layout;
      RelativeLayout imageSpinnerLeftLayout = rootView.findViewById(id);
      if (imageSpinnerLeftLayout == null) {
        break missingId;
      }

      id = R.id.image_spinner_right;
      ImageView imageSpinnerRight = rootView.findViewById(id);
      if (imageSpinnerRight == null) {
        break missingId;
      }

      id = R.id.image_spinner_right_layout;
      RelativeLayout imageSpinnerRightLayout = rootView.findViewById(id);
      if (imageSpinnerRightLayout == null) {
        break missingId;
      }

      id = R.id.text_hi_left;
      TextView textHiLeft = rootView.findViewById(id);
      if (textHiLeft == null) {
        break missingId;
      }

      id = R.id.text_hi_right;
      TextView textHiRight = rootView.findViewById(id);
      if (textHiRight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException even when all ten children were found.
      return new FragmentPairingBinding((RelativeLayout) rootView, btnContinueWithOneSide,
          btnPairingTryAgain, imageSpinnerGrayBackgroundLeft, imageSpinnerGrayBackgroundRight,
          imageSpinnerLeft, imageSpinnerLeftLayout, imageSpinnerRight, imageSpinnerRightLayout,
          textHiLeft, textHiRight);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
