/*
 * Holds typed references to the views of the fragment_search_or_skip layout: a LinearLayout root
 * with a button, an inner LinearLayout and a title text. Either inflate overload builds the view
 * tree and hands it to bind. bind looks up each child by id in a fixed order and either builds the
 * holder or throws. Callers use getRoot as the content view and reach the children through the
 * public final fields.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class FragmentSearchOrSkipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchHI;

  @NonNull
  public final LinearLayout instructions;

  @NonNull
  public final TextView textTitle;

  private FragmentSearchOrSkipBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearchHI, @NonNull LinearLayout instructions,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnSearchHI = btnSearchHI;
    this.instructions = instructions;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchOrSkipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchOrSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a non-null parent still supplies layout params; attaching
    // happens below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_or_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchOrSkipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_Search_HI;
      Button btnSearchHI = rootView.findViewById(id);
      if (btnSearchHI == null) {
        break missingId;
      }

      id = R.id.instructions;
      LinearLayout instructions = rootView.findViewById(id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the passed view to be this layout's LinearLayout root; any other root
      // type throws ClassCastException.
      return new FragmentSearchOrSkipBinding((LinearLayout) rootView, btnSearchHI, instructions,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with btn_Search_HI absent, the message ends with its full resource name,
    // com.galvemex.phonak.dsapp:id/btn_Search_HI.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
