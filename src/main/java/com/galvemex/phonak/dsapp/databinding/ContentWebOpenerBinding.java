/*
 * Binds the content_web_opener layout to final fields: a LinearLayout root holding a nested
 * LinearLayout, two TextViews, a Button and an ImageView. inflate produces the tree and passes its
 * root to bind. bind looks up five ids in a fixed order and builds the holder only if all of them
 * are found. The first missing id stops the search and is reported by resource name in a
 * NullPointerException.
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

public final class ContentWebOpenerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentinfo;

  @NonNull
  public final TextView webOpenerBody;

  @NonNull
  public final Button webOpenerButton;

  @NonNull
  public final ImageView webOpenerImage;

  @NonNull
  public final TextView webOpenerTitle;

  /**
   * Private, so instances come only from bind, and every field is non-null once a binding exists.
   */
  private ContentWebOpenerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentinfo, @NonNull TextView webOpenerBody,
      @NonNull Button webOpenerButton, @NonNull ImageView webOpenerImage,
      @NonNull TextView webOpenerTitle) {
    this.rootView = rootView;
    this.contentinfo = contentinfo;
    this.webOpenerBody = webOpenerBody;
    this.webOpenerButton = webOpenerButton;
    this.webOpenerImage = webOpenerImage;
    this.webOpenerTitle = webOpenerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWebOpenerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWebOpenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's LayoutParams. Attaching happens below so that the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.content_web_opener, parent, false);
    // When attachToParent is true, parent must be non-null for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWebOpenerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return. For example, if web_opener_button is absent, id stays at that
    // value and the image and title lookups are skipped.
    missingId: {
      id = R.id.contentinfo;
      LinearLayout contentinfo = rootView.findViewById(id);
      if (contentinfo == null) {
        break missingId;
      }

      id = R.id.web_opener_body;
      TextView webOpenerBody = rootView.findViewById(id);
      if (webOpenerBody == null) {
        break missingId;
      }

      id = R.id.web_opener_button;
      Button webOpenerButton = rootView.findViewById(id);
      if (webOpenerButton == null) {
        break missingId;
      }

      id = R.id.web_opener_image;
      ImageView webOpenerImage = rootView.findViewById(id);
      if (webOpenerImage == null) {
        break missingId;
      }

      id = R.id.web_opener_title;
      TextView webOpenerTitle = rootView.findViewById(id);
      if (webOpenerTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another class throws ClassCastException.
      return new ContentWebOpenerBinding((LinearLayout) rootView, contentinfo, webOpenerBody,
          webOpenerButton, webOpenerImage, webOpenerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
