/*
 * Gives typed access to a small layout with a LinearLayout root: a message TextView and a
 * RecyclerView. Both inflate overloads pass their root to bind, which finds the two views in
 * order. If either is missing, bind throws a NullPointerException naming it; otherwise it builds
 * the instance.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class FragmentReplaceCustomProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageBody;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only from bind, with both views already confirmed non-null.
   */
  private FragmentReplaceCustomProgramBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageBody, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.messageBody = messageBody;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplaceCustomProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplaceCustomProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the layout's root; attaching is done separately
    // when asked.
    View root = inflater.inflate(R.layout.fragment_replace_custom_program, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but the parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplaceCustomProgramBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If recycler_view is absent, message_body is found first, id then holds R.id.recycler_view,
    // and that name appears in the exception.
    missingId: {
      id = R.id.message_body;
      TextView messageBody = rootView.findViewById(id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentReplaceCustomProgramBinding((LinearLayout) rootView, messageBody,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
