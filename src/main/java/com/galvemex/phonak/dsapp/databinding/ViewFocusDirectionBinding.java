/*
 * Exposes one view_focus_direction layout through a ConstraintLayout root and 25 child references:
 * one RoundedButton, four CircularButtons, a nested ConstraintLayout, twelve Guidelines and seven
 * ImageViews. inflate builds the tree from that layout, adds it to a parent when asked, and hands
 * it to bind. bind looks up the children by id in field-declaration order, stopping at the first
 * absent one and throwing NullPointerException with its resource name. Only when all 25 are found
 * does bind call the private constructor, and the resulting final fields keep the binding tied to
 * those views.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.buttons.CircularButton;
import com.galvemex.mobilesdk.sharedui.buttons.RoundedButton;

public final class ViewFocusDirectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only RoundedButton; the four btn fields below are CircularButton, so code typed against
   * one class cannot be handed the other.
   */
  @NonNull
  public final RoundedButton btnAuto;

  @NonNull
  public final CircularButton btnBottom;

  @NonNull
  public final CircularButton btnLeft;

  @NonNull
  public final CircularButton btnRight;

  @NonNull
  public final CircularButton btnTop;

  @NonNull
  public final ConstraintLayout constraintLayoutCircle;

  /**
   * First of twelve Guideline fields. bind treats each as required, so removing any guideline from
   * the layout makes every bind call throw.
   */
  @NonNull
  public final Guideline guidelineHorizontalBottom;

  @NonNull
  public final Guideline guidelineHorizontalBottomB;

  @NonNull
  public final Guideline guidelineHorizontalBottomT;

  @NonNull
  public final Guideline guidelineHorizontalTop;

  @NonNull
  public final Guideline guidelineHorizontalTopB;

  @NonNull
  public final Guideline guidelineHorizontalTopT;

  @NonNull
  public final Guideline guidelineVerticalLeft;

  @NonNull
  public final Guideline guidelineVerticalLeftLeft;

  @NonNull
  public final Guideline guidelineVerticalLeftRight;

  @NonNull
  public final Guideline guidelineVerticalRight;

  @NonNull
  public final Guideline guidelineVerticalRightL;

  @NonNull
  public final Guideline guidelineVerticalRightR;

  /**
   * rcAuto and rcHuman begin the seven ImageView fields, which continue through the five slice
   * views to the end of the list.
   */
  @NonNull
  public final ImageView rcAuto;

  @NonNull
  public final ImageView rcHuman;

  @NonNull
  public final ImageView sliceBottom;

  @NonNull
  public final ImageView sliceCircle;

  @NonNull
  public final ImageView sliceLeft;

  @NonNull
  public final ImageView sliceRight;

  @NonNull
  public final ImageView sliceTop;

  /**
   * Parameters follow field declaration order. Most share a type with several neighbours, such as
   * the twelve Guidelines and seven ImageViews, so two swapped arguments of the same type would
   * still compile. The order here, the assignments and the call in bind must stay in step.
   */
  private ViewFocusDirectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedButton btnAuto, @NonNull CircularButton btnBottom,
      @NonNull CircularButton btnLeft, @NonNull CircularButton btnRight,
      @NonNull CircularButton btnTop, @NonNull ConstraintLayout constraintLayoutCircle,
      @NonNull Guideline guidelineHorizontalBottom, @NonNull Guideline guidelineHorizontalBottomB,
      @NonNull Guideline guidelineHorizontalBottomT, @NonNull Guideline guidelineHorizontalTop,
      @NonNull Guideline guidelineHorizontalTopB, @NonNull Guideline guidelineHorizontalTopT,
      @NonNull Guideline guidelineVerticalLeft, @NonNull Guideline guidelineVerticalLeftLeft,
      @NonNull Guideline guidelineVerticalLeftRight, @NonNull Guideline guidelineVerticalRight,
      @NonNull Guideline guidelineVerticalRightL, @NonNull Guideline guidelineVerticalRightR,
      @NonNull ImageView rcAuto, @NonNull ImageView rcHuman, @NonNull ImageView sliceBottom,
      @NonNull ImageView sliceCircle, @NonNull ImageView sliceLeft, @NonNull ImageView sliceRight,
      @NonNull ImageView sliceTop) {
    this.rootView = rootView;
    this.btnAuto = btnAuto;
    this.btnBottom = btnBottom;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnTop = btnTop;
    this.constraintLayoutCircle = constraintLayoutCircle;
    this.guidelineHorizontalBottom = guidelineHorizontalBottom;
    this.guidelineHorizontalBottomB = guidelineHorizontalBottomB;
    this.guidelineHorizontalBottomT = guidelineHorizontalBottomT;
    this.guidelineHorizontalTop = guidelineHorizontalTop;
    this.guidelineHorizontalTopB = guidelineHorizontalTopB;
    this.guidelineHorizontalTopT = guidelineHorizontalTopT;
    this.guidelineVerticalLeft = guidelineVerticalLeft;
    this.guidelineVerticalLeftLeft = guidelineVerticalLeftLeft;
    this.guidelineVerticalLeftRight = guidelineVerticalLeftRight;
    this.guidelineVerticalRight = guidelineVerticalRight;
    this.guidelineVerticalRightL = guidelineVerticalRightL;
    this.guidelineVerticalRightR = guidelineVerticalRightR;
    this.rcAuto = rcAuto;
    this.rcHuman = rcHuman;
    this.sliceBottom = sliceBottom;
    this.sliceCircle = sliceCircle;
    this.sliceLeft = sliceLeft;
    this.sliceRight = sliceRight;
    this.sliceTop = sliceTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFocusDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached; the caller receives a detached tree and must
    // add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFocusDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout's root, not the parent, and bind's cast to
    // ConstraintLayout sees that root.
    View root = inflater.inflate(R.layout.view_focus_direction, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null one throws
      // NullPointerException here, before bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFocusDirectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups follow field order, which fixes which id is reported: if both slice_top and
      // btn_auto are missing, the message names btn_auto because it is checked first.
      id = R.id.btn_auto;
      RoundedButton btnAuto = rootView.findViewById(id);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.btn_bottom;
      CircularButton btnBottom = rootView.findViewById(id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btn_left;
      CircularButton btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      CircularButton btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_top;
      CircularButton btnTop = rootView.findViewById(id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.constraint_layout_circle;
      // findViewById walks the whole subtree of rootView, so this ConstraintLayout and the
      // remaining ids are found wherever they sit in it.
      ConstraintLayout constraintLayoutCircle = rootView.findViewById(id);
      if (constraintLayoutCircle == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_bottom;
      // Guideline extends View, so the generic findViewById resolves it like the buttons; a view
      // with this id of another class fails with ClassCastException on the assignment.
      Guideline guidelineHorizontalBottom = rootView.findViewById(id);
      if (guidelineHorizontalBottom == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_bottom_b;
      Guideline guidelineHorizontalBottomB = rootView.findViewById(id);
      if (guidelineHorizontalBottomB == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_bottom_t;
      Guideline guidelineHorizontalBottomT = rootView.findViewById(id);
      if (guidelineHorizontalBottomT == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_top;
      Guideline guidelineHorizontalTop = rootView.findViewById(id);
      if (guidelineHorizontalTop == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_top_b;
      Guideline guidelineHorizontalTopB = rootView.findViewById(id);
      if (guidelineHorizontalTopB == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_top_t;
      Guideline guidelineHorizontalTopT = rootView.findViewById(id);
      if (guidelineHorizontalTopT == null) {
        break missingId;
      }

      // Vertical guidelines start here, in the same left, left_left, left_right, right, right_l,
      // right_r sequence as their fields.
      id = R.id.guideline_vertical_left;
      Guideline guidelineVerticalLeft = rootView.findViewById(id);
      if (guidelineVerticalLeft == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_left_left;
      Guideline guidelineVerticalLeftLeft = rootView.findViewById(id);
      if (guidelineVerticalLeftLeft == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_left_right;
      Guideline guidelineVerticalLeftRight = rootView.findViewById(id);
      if (guidelineVerticalLeftRight == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_right;
      Guideline guidelineVerticalRight = rootView.findViewById(id);
      if (guidelineVerticalRight == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_right_l;
      Guideline guidelineVerticalRightL = rootView.findViewById(id);
      if (guidelineVerticalRightL == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_right_r;
      Guideline guidelineVerticalRightR = rootView.findViewById(id);
      if (guidelineVerticalRightR == null) {
        break missingId;
      }

      id = R.id.rc_auto;
      // The two rc_ image lookups come before the five slice_ lookups, so a missing rc_human is
      // reported ahead of any missing slice.
      ImageView rcAuto = rootView.findViewById(id);
      if (rcAuto == null) {
        break missingId;
      }

      id = R.id.rc_human;
      ImageView rcHuman = rootView.findViewById(id);
      if (rcHuman == null) {
        break missingId;
      }

      id = R.id.slice_bottom;
      ImageView sliceBottom = rootView.findViewById(id);
      if (sliceBottom == null) {
        break missingId;
      }

      id = R.id.slice_circle;
      // sliceCircle is an ImageView, unlike constraintLayoutCircle, which is a ConstraintLayout;
      // the two are separate ids with different types.
      ImageView sliceCircle = rootView.findViewById(id);
      if (sliceCircle == null) {
        break missingId;
      }

      id = R.id.slice_left;
      ImageView sliceLeft = rootView.findViewById(id);
      if (sliceLeft == null) {
        break missingId;
      }

      id = R.id.slice_right;
      ImageView sliceRight = rootView.findViewById(id);
      if (sliceRight == null) {
        break missingId;
      }

      id = R.id.slice_top;
      // Last lookup; reaching the constructor call means all 25 children were found, so none of
      // the arguments below is null.
      ImageView sliceTop = rootView.findViewById(id);
      if (sliceTop == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ViewFocusDirectionBinding((ConstraintLayout) rootView, btnAuto, btnBottom,
          btnLeft, btnRight, btnTop, constraintLayoutCircle, guidelineHorizontalBottom,
          guidelineHorizontalBottomB, guidelineHorizontalBottomT, guidelineHorizontalTop,
          guidelineHorizontalTopB, guidelineHorizontalTopT, guidelineVerticalLeft,
          guidelineVerticalLeftLeft, guidelineVerticalLeftRight, guidelineVerticalRight,
          guidelineVerticalRightL, guidelineVerticalRightR, rcAuto, rcHuman, sliceBottom,
          sliceCircle, sliceLeft, sliceRight, sliceTop);
    }
    // Only reached through a break, with id holding the failed lookup; a missing
    // guideline_vertical_right_r yields a message ending in ":id/guideline_vertical_right_r".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
