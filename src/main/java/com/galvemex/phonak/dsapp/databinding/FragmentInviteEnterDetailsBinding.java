/*
 * Binds the invite details layout to final fields: a continue button, a title, a label, the
 * inviteCode LinearLayout, and three EditText fields, inviteCode1 to inviteCode3. inflate creates
 * the tree and calls bind. bind finds the seven ids in order and builds the binding only when none
 * is missing; otherwise it throws a NullPointerException that names the first absent id.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

/**
 * Only bind constructs it, through the private constructor, so each field is set once and is never
 * null.
 */
public final class FragmentInviteEnterDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final LinearLayout inviteCode;

  @NonNull
  public final EditText inviteCode1;

  @NonNull
  public final EditText inviteCode2;

  @NonNull
  public final EditText inviteCode3;

  @NonNull
  public final TextView textInviteCode;

  @NonNull
  public final TextView title;

  private FragmentInviteEnterDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button continueButton, @NonNull LinearLayout inviteCode,
      @NonNull EditText inviteCode1, @NonNull EditText inviteCode2, @NonNull EditText inviteCode3,
      @NonNull TextView textInviteCode, @NonNull TextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.inviteCode = inviteCode;
    this.inviteCode1 = inviteCode1;
    this.inviteCode2 = inviteCode2;
    this.inviteCode3 = inviteCode3;
    this.textInviteCode = textInviteCode;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteEnterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteEnterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned root is the LinearLayout itself; the attach is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invite_enter_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteEnterDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continueButton;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.inviteCode;
      LinearLayout inviteCode = rootView.findViewById(id);
      if (inviteCode == null) {
        break missingId;
      }

      // The three code fields are checked one by one. If inviteCode2 is absent, inviteCode1 has
      // already been found, and id points at inviteCode2 when the block exits.
      id = R.id.inviteCode1;
      EditText inviteCode1 = rootView.findViewById(id);
      if (inviteCode1 == null) {
        break missingId;
      }

      id = R.id.inviteCode2;
      EditText inviteCode2 = rootView.findViewById(id);
      if (inviteCode2 == null) {
        break missingId;
      }

      id = R.id.inviteCode3;
      EditText inviteCode3 = rootView.findViewById(id);
      if (inviteCode3 == null) {
        break missingId;
      }

      id = R.id.textInviteCode;
      TextView textInviteCode = rootView.findViewById(id);
      if (textInviteCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast happens after all lookups, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentInviteEnterDetailsBinding((LinearLayout) rootView, continueButton,
          inviteCode, inviteCode1, inviteCode2, inviteCode3, textInviteCode, title);
    }
    // Only the first missing id reaches here, because the first failed lookup stops the scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
