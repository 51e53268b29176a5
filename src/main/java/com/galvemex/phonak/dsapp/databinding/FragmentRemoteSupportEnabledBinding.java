/*
 * Wraps the remote-support-enabled layout, whose root is a LinearLayout, in typed fields for its
 * button, header image, title and body. Inflating by either overload or calling bind on an
 * existing root leads to the same lookup sequence. The four lookups run in order, and the first
 * null one turns into a NullPointerException that names its resource. The instance is built only
 * when all four exist, so its fields are never null.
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

public final class FragmentRemoteSupportEnabledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRemoteSupportEnabledOk;

  @NonNull
  public final ImageView lockedHeaderImageView;

  @NonNull
  public final TextView remoteSupportEnabledBody;

  @NonNull
  public final TextView remoteSupportEnabledTitle;

  /**
   * Reached only from bind, after each view has been found.
   */
  private FragmentRemoteSupportEnabledBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRemoteSupportEnabledOk, @NonNull ImageView lockedHeaderImageView,
      @NonNull TextView remoteSupportEnabledBody, @NonNull TextView remoteSupportEnabledTitle) {
    this.rootView = rootView;
    this.btnRemoteSupportEnabledOk = btnRemoteSupportEnabledOk;
    this.lockedHeaderImageView = lockedHeaderImageView;
    this.remoteSupportEnabledBody = remoteSupportEnabledBody;
    this.remoteSupportEnabledTitle = remoteSupportEnabledTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteSupportEnabledBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not created from its layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteSupportEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach disabled returns the layout's root for bind; attaching to the parent,
    // if requested, is done on the next line.
    View root = inflater.inflate(R.layout.fragment_remote_support_enabled, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteSupportEnabledBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each findViewById, so a break leaves it naming the view that was not
    // found. If only the title is missing, id is R.id.remote_support_enabled_title when the block
    // ends.
    missingId: {
      id = R.id.btn_remote_support_enabled_ok;
      Button btnRemoteSupportEnabledOk = rootView.findViewById(id);
      if (btnRemoteSupportEnabledOk == null) {
        break missingId;
      }

      id = R.id.locked_header_image_view;
      ImageView lockedHeaderImageView = rootView.findViewById(id);
      if (lockedHeaderImageView == null) {
        break missingId;
      }

      id = R.id.remote_support_enabled_body;
      TextView remoteSupportEnabledBody = rootView.findViewById(id);
      if (remoteSupportEnabledBody == null) {
        break missingId;
      }

      id = R.id.remote_support_enabled_title;
      TextView remoteSupportEnabledTitle = rootView.findViewById(id);
      if (remoteSupportEnabledTitle == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root given to bind is not a LinearLayout.
      return new FragmentRemoteSupportEnabledBinding((LinearLayout) rootView,
          btnRemoteSupportEnabledOk, lockedHeaderImageView, remoteSupportEnabledBody,
          remoteSupportEnabledTitle);
    }
    // Runs only after a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
