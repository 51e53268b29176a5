/*
 * Binds R.layout.fragment_profile, whose root is a FrameLayout. inflate creates the layout, and
 * bind finds six views by id: two buttons, a content LinearLayout, an image, a ListView and a
 * spinner view. bind stores them in final fields. If any id is missing, the first absent one in
 * lookup order is reported by resource name in a NullPointerException; otherwise every field is
 * non-null.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.spinners.SpinnerDoubleTextView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button edit;

  @NonNull
  public final Button logout;

  @NonNull
  public final LinearLayout profileContent;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ListView profileInfo;

  /**
   * Typed as the SpinnerDoubleTextView from the app's views.helper.spinners package, not the
   * same-named class from common.ui.spinners, so the view under R.id.spinner must be of this class
   * or a subclass.
   */
  @NonNull
  public final SpinnerDoubleTextView spinner;

  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull Button edit,
      @NonNull Button logout, @NonNull LinearLayout profileContent,
      @NonNull ImageView profileImage, @NonNull ListView profileInfo,
      @NonNull SpinnerDoubleTextView spinner) {
    this.rootView = rootView;
    this.edit = edit;
    this.logout = logout;
    this.profileContent = profileContent;
    this.profileImage = profileImage;
    this.profileInfo = profileInfo;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching is done manually below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup so the error path can name the one that failed.
    missingId: {
      id = R.id.edit;
      Button edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.profile_content;
      LinearLayout profileContent = rootView.findViewById(id);
      if (profileContent == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_info;
      ListView profileInfo = rootView.findViewById(id);
      if (profileInfo == null) {
        break missingId;
      }

      id = R.id.spinner;
      SpinnerDoubleTextView spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, otherwise ClassCastException.
      return new FragmentProfileBinding((FrameLayout) rootView, edit, logout, profileContent,
          profileImage, profileInfo, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
