/*
 * Binds the content_invite_detail layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind looks up a ListView and a Button by id and stores them, with the root, in
 * a holder whose fields never change. The root passed to bind must itself be a LinearLayout, and
 * both views must be present. The first missing id stops the lookups and raises a
 * NullPointerException that names it.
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

public final class ContentInviteDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView inviteInfo;

  @NonNull
  public final Button removeInviteButton;

  private ContentInviteDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ListView inviteInfo, @NonNull Button removeInviteButton) {
    this.rootView = rootView;
    this.inviteInfo = inviteInfo;
    this.removeInviteButton = removeInviteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInviteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInviteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // left to the next step so that bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.content_invite_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentInviteDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.invite_info;
      ListView inviteInfo = rootView.findViewById(id);
      if (inviteInfo == null) {
        break missingId;
      }

      id = R.id.remove_invite_button;
      Button removeInviteButton = rootView.findViewById(id);
      if (removeInviteButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new ContentInviteDetailBinding((LinearLayout) rootView, inviteInfo,
          removeInviteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
