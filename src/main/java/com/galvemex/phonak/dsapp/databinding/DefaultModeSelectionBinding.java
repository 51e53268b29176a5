/*
 * Binds the default_mode_selection layout to final fields by inflating it straight into a required
 * parent and treating that parent as the root. inflate attaches the layout's views to parent. bind
 * then searches from parent for center_icon, left_text and right_text. As a result, getRoot
 * returns the caller's parent rather than a new view.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

import java.util.Objects;

public final class DefaultModeSelectionBinding implements ViewBinding {
  /**
   * Typed as plain View, and bind applies no cast to it, so a parent of any class is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  private DefaultModeSelectionBinding(@NonNull View rootView, @NonNull ImageView centerIcon,
      @NonNull TextView leftText, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.centerIcon = centerIcon;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultModeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.default_mode_selection, parent);
    // The lookups run over all of parent's children, not just the views that were just inflated.
    return bind(parent);
  }

  @NonNull
  public static DefaultModeSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.center_icon;
      ImageView centerIcon = rootView.findViewById(id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      return new DefaultModeSelectionBinding(rootView, centerIcon, leftText, rightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
