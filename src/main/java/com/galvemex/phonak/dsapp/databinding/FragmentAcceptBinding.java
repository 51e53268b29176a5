/*
 * Binds a layout with two buttons, caller and callee text views and a circular image, so a screen
 * can fill in both names and the picture and attach handlers to the buttons. The three-argument
 * inflate inflates the layout detached, adds it to the parent if asked, and passes it to bind.
 * bind resolves all five children before it builds the binding, so every public field is non-null.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentAcceptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView calleeTextView;

  @NonNull
  public final TextView callerTextView;

  @NonNull
  public final CircleImageView image;

  /**
   * The constructor is private, so instances come only from bind, with all views already resolved.
   */
  private FragmentAcceptBinding(@NonNull RelativeLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull TextView calleeTextView, @NonNull TextView callerTextView,
      @NonNull CircleImageView image) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.calleeTextView = calleeTextView;
    this.callerTextView = callerTextView;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here. Attaching happens separately through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceptBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the ID that failed. getResourceName then turns it into a readable
    // name such as package:id/button2 for the exception message.
    missingId: {
      id = R.id.button1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.calleeTextView;
      TextView calleeTextView = rootView.findViewById(id);
      if (calleeTextView == null) {
        break missingId;
      }

      id = R.id.callerTextView;
      TextView callerTextView = rootView.findViewById(id);
      if (callerTextView == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentAcceptBinding((RelativeLayout) rootView, button1, button2, calleeTextView,
          callerTextView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
