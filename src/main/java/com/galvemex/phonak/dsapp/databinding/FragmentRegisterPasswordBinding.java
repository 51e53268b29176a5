/*
 * Gives typed access to the nine views of the password step of registration. Callers inflate the
 * layout through an inflate overload, or pass an existing root to bind. bind checks each view in a
 * fixed order and reports the first one it cannot find by resource name, in a
 * NullPointerException. Only a fully resolved view set reaches the private constructor, so all
 * public fields are non-null and final.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.galvemex.phonak.dsapp.R;

public final class FragmentRegisterPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  /**
   * A Material TextInputEditText, so the lookup below must find a view of that type or a subclass
   * of it.
   */
  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final ImageView passwordCheckmark;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final TextView register;

  @NonNull
  public final RelativeLayout registerLayout;

  @NonNull
  public final View registerShadowView;

  @NonNull
  public final TextView textview1;

  @NonNull
  public final TextView textview2;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private FragmentRegisterPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull TextInputEditText password,
      @NonNull ImageView passwordCheckmark, @NonNull LinearLayout passwordLayout,
      @NonNull TextView register, @NonNull RelativeLayout registerLayout,
      @NonNull View registerShadowView, @NonNull TextView textview1, @NonNull TextView textview2) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.password = password;
    this.passwordCheckmark = passwordCheckmark;
    this.passwordLayout = passwordLayout;
    this.register = register;
    this.registerLayout = registerLayout;
    this.registerShadowView = registerShadowView;
    this.textview1 = textview1;
    this.textview2 = textview2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not applied until the view
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here is always disabled so that the inflater returns the layout root itself, which
    // bind expects. Attaching, if asked for, happens just below.
    View root = inflater.inflate(R.layout.fragment_register_password, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before calling findViewById, so leaving the block early keeps the id
    // of the missing view for the message below. If textview2 alone were absent, the first eight
    // lookups pass and the exception names textview2.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.password;
      // findViewById casts its result to the target type without a check, so a view of the wrong
      // class under this id raises a ClassCastException at this assignment rather than at the null
      // check.
      TextInputEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordCheckmark;
      ImageView passwordCheckmark = rootView.findViewById(id);
      if (passwordCheckmark == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      id = R.id.register_layout;
      RelativeLayout registerLayout = rootView.findViewById(id);
      if (registerLayout == null) {
        break missingId;
      }

      id = R.id.register_shadow_view;
      View registerShadowView = rootView.findViewById(id);
      if (registerShadowView == null) {
        break missingId;
      }

      id = R.id.textview1;
      TextView textview1 = rootView.findViewById(id);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.textview2;
      TextView textview2 = rootView.findViewById(id);
      if (textview2 == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout; any other root type fails this cast even if
      // every child id resolved.
      return new FragmentRegisterPasswordBinding((ConstraintLayout) rootView, continueButton,
          password, passwordCheckmark, passwordLayout, register, registerLayout, registerShadowView,
          textview1, textview2);
    }
    // Only reached through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
