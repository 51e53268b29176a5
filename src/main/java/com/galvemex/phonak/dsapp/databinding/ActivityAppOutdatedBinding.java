/*
 * View binding for the activity_app_outdated layout: it holds the RelativeLayout root and four
 * child views found by ID. inflate builds the tree from the layout and hands it to bind. bind
 * looks up each required child in a fixed order and throws as soon as one is absent, so a binding
 * that is returned has every field set.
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

public final class ActivityAppOutdatedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textviewBody;

  /**
   * The field name follows the layout ID textview_subtilte as written, so renaming one means
   * renaming the other.
   */
  @NonNull
  public final TextView textviewSubtilte;

  private ActivityAppOutdatedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonUpdate, @NonNull ImageView image, @NonNull TextView textviewBody,
      @NonNull TextView textviewSubtilte) {
    this.rootView = rootView;
    this.buttonUpdate = buttonUpdate;
    this.image = image;
    this.textviewBody = textviewBody;
    this.textviewSubtilte = textviewSubtilte;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppOutdatedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppOutdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent afterwards only when asked, and bind
    // then runs on the root either way.
    View root = inflater.inflate(R.layout.activity_app_outdated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppOutdatedBinding bind(@NonNull View rootView) {
    // id always holds the ID of the last lookup, so the error raised after the block names the
    // view that was missing.
    int id;
    // Any break in this labelled block skips the constructor and drops to the error path below.
    // The lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.button_update;
      Button buttonUpdate = rootView.findViewById(id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textview_body;
      // findViewById is generic, so a view with this ID that is not a TextView fails with
      // ClassCastException at this assignment rather than taking the missing-view path.
      TextView textviewBody = rootView.findViewById(id);
      if (textviewBody == null) {
        break missingId;
      }

      id = R.id.textview_subtilte;
      TextView textviewSubtilte = rootView.findViewById(id);
      if (textviewSubtilte == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout.
      return new ActivityAppOutdatedBinding((RelativeLayout) rootView, buttonUpdate, image,
          textviewBody, textviewSubtilte);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
