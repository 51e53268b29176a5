/*
 * Binds the load invites layout to final fields: two buttons, a header image, the no_invite_info
 * LinearLayout with title and body texts, and a SpinnerDoubleTextView. inflate creates the tree
 * and calls bind. bind checks the seven ids in order and constructs the binding only when all
 * exist; otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.spinners.SpinnerDoubleTextView;

/**
 * Final with a private constructor, so instances come only from bind and every field is set once
 * and is non-null.
 */
public final class FragmentLoadInvitesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIDontHaveCode;

  @NonNull
  public final Button buttonAddNewInvite;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final LinearLayout noInviteInfo;

  @NonNull
  public final TextView noInviteInfoBody;

  @NonNull
  public final TextView noInviteInfoTitle;

  @NonNull
  public final SpinnerDoubleTextView spinner;

  private FragmentLoadInvitesBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnIDontHaveCode, @NonNull Button buttonAddNewInvite,
      @NonNull ImageView headerImage, @NonNull LinearLayout noInviteInfo,
      @NonNull TextView noInviteInfoBody, @NonNull TextView noInviteInfoTitle,
      @NonNull SpinnerDoubleTextView spinner) {
    this.rootView = rootView;
    this.btnIDontHaveCode = btnIDontHaveCode;
    this.buttonAddNewInvite = buttonAddNewInvite;
    this.headerImage = headerImage;
    this.noInviteInfo = noInviteInfo;
    this.noInviteInfoBody = noInviteInfoBody;
    this.noInviteInfoTitle = noInviteInfoTitle;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadInvitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadInvitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the LinearLayout root is returned instead of parent; the
    // attach is done below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_load_invites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadInvitesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup; if it fails, id already names btn_i_dont_have_code and the other six ids
      // are never searched.
      id = R.id.btn_i_dont_have_code;
      Button btnIDontHaveCode = rootView.findViewById(id);
      if (btnIDontHaveCode == null) {
        break missingId;
      }

      id = R.id.button_add_new_invite;
      Button buttonAddNewInvite = rootView.findViewById(id);
      if (buttonAddNewInvite == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.no_invite_info;
      LinearLayout noInviteInfo = rootView.findViewById(id);
      if (noInviteInfo == null) {
        break missingId;
      }

      id = R.id.no_invite_info_body;
      TextView noInviteInfoBody = rootView.findViewById(id);
      if (noInviteInfoBody == null) {
        break missingId;
      }

      id = R.id.no_invite_info_title;
      TextView noInviteInfoTitle = rootView.findViewById(id);
      if (noInviteInfoTitle == null) {
        break missingId;
      }

      // The spinner id is also looked up by FragmentInviteSubscriptionBinding; each binding
      // resolves it only within the root it was given.
      id = R.id.spinner;
      SpinnerDoubleTextView spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      // The cast to LinearLayout follows all seven successful lookups, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentLoadInvitesBinding((LinearLayout) rootView, btnIDontHaveCode,
          buttonAddNewInvite, headerImage, noInviteInfo, noInviteInfoBody, noInviteInfoTitle,
          spinner);
    }
    // Reached only after a break; id still holds the failed lookup, and its resource name becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
