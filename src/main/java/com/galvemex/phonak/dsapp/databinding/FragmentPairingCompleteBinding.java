/*
 * Gives typed access to the four views of R.layout.fragment_pairing_complete: a button, a
 * checkmark image, and body and title text views. inflate builds the tree and passes its root to
 * bind. bind looks up each view by id and creates the binding only if all four exist; otherwise it
 * throws a NullPointerException naming the missing id.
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

public final class FragmentPairingCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPairingCompleteOk;

  @NonNull
  public final ImageView checkmarkImageView;

  @NonNull
  public final TextView pairingCompleteBody;

  @NonNull
  public final TextView pairingCompleteTitle;

  private FragmentPairingCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPairingCompleteOk, @NonNull ImageView checkmarkImageView,
      @NonNull TextView pairingCompleteBody, @NonNull TextView pairingCompleteTitle) {
    this.rootView = rootView;
    this.btnPairingCompleteOk = btnPairingCompleteOk;
    this.checkmarkImageView = checkmarkImageView;
    this.pairingCompleteBody = pairingCompleteBody;
    this.pairingCompleteTitle = pairingCompleteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairingCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairingCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to give the root its layout params; attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_pairing_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairingCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so the failure path can report exactly which one
    // returned null. When several are missing, the first in this order is the one reported.
    missingId: {
      id = R.id.btn_pairing_complete_ok;
      Button btnPairingCompleteOk = rootView.findViewById(id);
      if (btnPairingCompleteOk == null) {
        break missingId;
      }

      id = R.id.checkmark_image_view;
      ImageView checkmarkImageView = rootView.findViewById(id);
      if (checkmarkImageView == null) {
        break missingId;
      }

      id = R.id.pairing_complete_body;
      TextView pairingCompleteBody = rootView.findViewById(id);
      if (pairingCompleteBody == null) {
        break missingId;
      }

      id = R.id.pairing_complete_title;
      TextView pairingCompleteTitle = rootView.findViewById(id);
      if (pairingCompleteTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or it throws ClassCastException.
      return new FragmentPairingCompleteBinding((RelativeLayout) rootView, btnPairingCompleteOk,
          checkmarkImageView, pairingCompleteBody, pairingCompleteTitle);
    }
    // Reached only through a break out of the labeled block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
