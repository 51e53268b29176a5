/*
 * View binding for the activity_coachmarks layout: it holds the ConstraintLayout root and five
 * child views found by ID. inflate creates the tree and passes it to bind, which looks up the
 * children in a fixed order and throws on the first one missing. Every binding it returns
 * therefore has all six references set.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class ActivityCoachmarksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by ID, separate from the root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Button next;

  @NonNull
  public final Button previous;

  /**
   * Declared as a plain View, so it carries none of the typed accessors the other fields have.
   */
  @NonNull
  public final View view;

  private ActivityCoachmarksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout4, @NonNull FrameLayout fragmentContainer,
      @NonNull Button next, @NonNull Button previous, @NonNull View view) {
    this.rootView = rootView;
    this.constraintLayout4 = constraintLayout4;
    this.fragmentContainer = fragmentContainer;
    this.next = next;
    this.previous = previous;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoachmarksBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoachmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent only when asked, then bound in both
    // cases.
    View root = inflater.inflate(R.layout.activity_coachmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoachmarksBinding bind(@NonNull View rootView) {
    // id always holds the ID of the current lookup, so the error after the block names the view
    // that was missing.
    int id;
    // Any break here skips the remaining lookups and the constructor, falling through to the
    // exception.
    missingId: {
      id = R.id.constraintLayout4;
      // findViewById is generic, so a view with this ID of another type fails with
      // ClassCastException at this assignment, not on the missing-view path.
      ConstraintLayout constraintLayout4 = rootView.findViewById(id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      Button previous = rootView.findViewById(id);
      if (previous == null) {
        break missingId;
      }

      // Because the type is plain View, any widget carrying this ID satisfies the lookup.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityCoachmarksBinding((ConstraintLayout) rootView, constraintLayout4,
          fragmentContainer, next, previous, view);
    }
    // The numeric ID is converted to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
