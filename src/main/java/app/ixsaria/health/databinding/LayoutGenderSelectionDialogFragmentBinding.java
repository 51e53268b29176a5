/*
 * Binds the gender choice dialog layout: a LinearLayout root holding three text views for female,
 * male and no gender. bind looks up each view by ID in that order. It either builds the binding
 * or, at the first missing view, throws an exception naming that ID. The inflate overloads inflate
 * the layout and delegate to bind.
 */
package app.ixsaria.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ixsaria.health.R;

public final class LayoutGenderSelectionDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setupCaloriesGenderFemale;

  @NonNull
  public final TextView setupCaloriesGenderMale;

  @NonNull
  public final TextView setupCaloriesGenderNogender;

  private LayoutGenderSelectionDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView setupCaloriesGenderFemale, @NonNull TextView setupCaloriesGenderMale,
      @NonNull TextView setupCaloriesGenderNogender) {
    this.rootView = rootView;
    this.setupCaloriesGenderFemale = setupCaloriesGenderFemale;
    this.setupCaloriesGenderMale = setupCaloriesGenderMale;
    this.setupCaloriesGenderNogender = setupCaloriesGenderNogender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGenderSelectionDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGenderSelectionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_gender_selection_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGenderSelectionDialogFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID last looked up, so after a break it is the ID of the missing view.
    int id;
    // Any null lookup breaks out of the block, skipping the constructor and falling through to the
    // throw below; if only the male view is absent, for example, id is left at the male ID.
    missingId: {
      id = R.id.setup_calories_gender_female;
      TextView setupCaloriesGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (setupCaloriesGenderFemale == null) {
        break missingId;
      }

      id = R.id.setup_calories_gender_male;
      TextView setupCaloriesGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (setupCaloriesGenderMale == null) {
        break missingId;
      }

      id = R.id.setup_calories_gender_nogender;
      TextView setupCaloriesGenderNogender = ViewBindings.findChildViewById(rootView, id);
      if (setupCaloriesGenderNogender == null) {
        break missingId;
      }

      return new LayoutGenderSelectionDialogFragmentBinding((LinearLayout) rootView,
          setupCaloriesGenderFemale, setupCaloriesGenderMale, setupCaloriesGenderNogender);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
