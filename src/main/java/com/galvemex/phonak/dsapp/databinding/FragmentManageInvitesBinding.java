/*
 * Inflates or wraps the manage-invites layout and exposes its add-invite button and invites
 * ListView under a LinearLayout root. inflate builds the tree from
 * R.layout.fragment_manage_invites and passes it to bind, which resolves both ids and builds the
 * binding only if both are found, otherwise throwing with the missing id's name.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class FragmentManageInvitesBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAddNewInvite;

  @NonNull
  public final ListView invitesList;

  private FragmentManageInvitesBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAddNewInvite, @NonNull ListView invitesList) {
    this.rootView = rootView;
    this.buttonAddNewInvite = buttonAddNewInvite;
    this.invitesList = invitesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageInvitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageInvitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_manage_invites, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing button_add_new_invite and invites_list.
   */
  @NonNull
  public static FragmentManageInvitesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.button_add_new_invite;
      Button buttonAddNewInvite = rootView.findViewById(id);
      if (buttonAddNewInvite == null) {
        break missingId;
      }

      id = R.id.invites_list;
      ListView invitesList = rootView.findViewById(id);
      if (invitesList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentManageInvitesBinding((LinearLayout) rootView, buttonAddNewInvite,
          invitesList);
    }
    // Example: if the button is found but invites_list is not, id holds R.id.invites_list and that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
