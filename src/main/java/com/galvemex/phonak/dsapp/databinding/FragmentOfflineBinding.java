/*
 * Inflates or wraps the offline layout and exposes an image and two text views under a FrameLayout
 * root. inflate builds the tree from R.layout.fragment_offline and hands it to bind, which checks
 * all three ids in order and builds the binding only when all are present. A missing view causes a
 * NullPointerException naming the first absent id.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class FragmentOfflineBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textviewSubtilte;

  /**
   * Private; reached only from bind with all three views non-null.
   */
  private FragmentOfflineBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull TextView textView1, @NonNull TextView textviewSubtilte) {
    this.rootView = rootView;
    this.image = image;
    this.textView1 = textView1;
    this.textviewSubtilte = textviewSubtilte;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_offline, parent, false);
    // Attachment needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout that holds all three ids.
   */
  @NonNull
  public static FragmentOfflineBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // The id is textview_subtilte while the field is textviewSubtilte; renaming must keep both
      // in step.
      id = R.id.textview_subtilte;
      TextView textviewSubtilte = rootView.findViewById(id);
      if (textviewSubtilte == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast fails if the root type differs.
      return new FragmentOfflineBinding((FrameLayout) rootView, image, textView1, textviewSubtilte);
    }
    // Example: if image is present and textView1 is absent, the message names R.id.textView1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
