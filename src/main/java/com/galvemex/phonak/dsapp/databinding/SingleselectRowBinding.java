/*
 * Caches the selected-state image, question text and type image of one singleselect_row, so a
 * single-choice list entry can be shown without repeated lookups. The inflate overloads create the
 * row and pass its root to bind, and bind also works on an already inflated row. bind checks the
 * three ids in order and throws a NullPointerException naming the first that is absent. Otherwise
 * it stores them with the root, cast to LinearLayout.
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

/** Layout binding for {@link com.galvemex.phonak.dsapp.R.layout#singleselect_row} */
public final class SingleselectRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView questionSelectedImage;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final ImageView questionTypeImage;

  private SingleselectRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView questionSelectedImage, @NonNull TextView questionText,
      @NonNull ImageView questionTypeImage) {
    this.rootView = rootView;
    this.questionSelectedImage = questionSelectedImage;
    this.questionText = questionText;
    this.questionTypeImage = questionTypeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleselectRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is returned detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleselectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is separate and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.singleselect_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleselectRowBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Checks run selected image, text, type image, and a break leaves id at the first failure.
    missingId: {
      id = R.id.question_selected_image;
      ImageView questionSelectedImage = rootView.findViewById(id);
      if (questionSelectedImage == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.question_type_image;
      ImageView questionTypeImage = rootView.findViewById(id);
      if (questionTypeImage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or a ClassCastException is thrown.
      return new SingleselectRowBinding((LinearLayout) rootView, questionSelectedImage,
          questionText, questionTypeImage);
    }
    // For example, a row with no question text reports the question_text resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
