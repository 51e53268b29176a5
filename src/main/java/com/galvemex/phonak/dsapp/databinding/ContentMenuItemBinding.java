/*
 * Binds the content_menu_item layout to final fields: a LinearLayout root with two ImageViews and
 * a TextView. inflate inflates the layout and passes its root to bind. bind looks up
 * disclosure_triangle_image, item_image and item_title in that order and builds the holder only
 * when all three are found. Otherwise it throws a NullPointerException that names the first absent
 * id.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

public final class ContentMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView disclosureTriangleImage;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemTitle;

  private ContentMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView disclosureTriangleImage, @NonNull ImageView itemImage,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.disclosureTriangleImage = disclosureTriangleImage;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. bind needs the inflated root, and inflate returns
    // that root only when it is not attaching.
    View root = inflater.inflate(R.layout.content_menu_item, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id holding the failed lookup. For example, if the triangle is
    // found but the item image is not, id stays at item_image and item_title is never checked.
    missingId: {
      id = R.id.disclosure_triangle_image;
      ImageView disclosureTriangleImage = rootView.findViewById(id);
      if (disclosureTriangleImage == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      return new ContentMenuItemBinding((LinearLayout) rootView, disclosureTriangleImage,
          itemImage, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
