/*
 * Binds the fragment_send_feedback layout: a LinearLayout root holding a start button, a comment
 * field, two spinners each with its own FrameLayout, and an EmotionsPicker. The inflate overloads
 * build the tree and pass it to bind. bind fetches all seven children by id and creates the holder
 * only when every one is present, otherwise it throws naming the first missing id. The holder
 * keeps no other state, and its fields refer to those same views for its whole lifetime.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.radiogroup.EmotionsPicker;

public final class FragmentSendFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final EditText comment;

  @NonNull
  public final Spinner situationSpinner;

  @NonNull
  public final FrameLayout situationSpinnerFrame;

  @NonNull
  public final EmotionsPicker smiles;

  @NonNull
  public final Spinner topicSpinner;

  @NonNull
  public final FrameLayout topicSpinnerFrame;

  private FragmentSendFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull EditText comment, @NonNull Spinner situationSpinner,
      @NonNull FrameLayout situationSpinnerFrame, @NonNull EmotionsPicker smiles,
      @NonNull Spinner topicSpinner, @NonNull FrameLayout topicSpinnerFrame) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.comment = comment;
    this.situationSpinner = situationSpinner;
    this.situationSpinnerFrame = situationSpinnerFrame;
    this.smiles = smiles;
    this.topicSpinner = topicSpinner;
    this.topicSpinnerFrame = topicSpinnerFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to be applied against, so a
    // caller adding the view elsewhere must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params; the view is added afterwards when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_send_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the exception names the
      // first one checked, for example btn_start before comment.
      id = R.id.btn_start;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.comment;
      EditText comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.situationSpinner;
      Spinner situationSpinner = rootView.findViewById(id);
      if (situationSpinner == null) {
        break missingId;
      }

      id = R.id.situationSpinnerFrame;
      FrameLayout situationSpinnerFrame = rootView.findViewById(id);
      if (situationSpinnerFrame == null) {
        break missingId;
      }

      id = R.id.smiles;
      EmotionsPicker smiles = rootView.findViewById(id);
      if (smiles == null) {
        break missingId;
      }

      id = R.id.topicSpinner;
      Spinner topicSpinner = rootView.findViewById(id);
      if (topicSpinner == null) {
        break missingId;
      }

      id = R.id.topicSpinnerFrame;
      FrameLayout topicSpinnerFrame = rootView.findViewById(id);
      if (topicSpinnerFrame == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed; the seven children may
      // sit at any depth below it, since findViewById searches the whole tree.
      return new FragmentSendFeedbackBinding((LinearLayout) rootView, btnStart, comment,
          situationSpinner, situationSpinnerFrame, smiles, topicSpinner, topicSpinnerFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
