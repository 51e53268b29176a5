/*
 * Inflates or wraps the view_frequencies layout and exposes its three HorizontalSlider controls
 * and four TextViews as typed fields. Both inflate overloads end in bind, which looks up each
 * required child by ID once, so callers can then use the fields instead of searching the view tree
 * again. bind returns a binding only when all seven views are found and the root is a
 * RelativeLayout; otherwise it throws, naming the first missing ID.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.commonui.slider.base.HorizontalSlider;

public final class ViewFrequenciesBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot so callers can attach or display the whole
   * layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalSlider bass;

  @NonNull
  public final HorizontalSlider middle;

  @NonNull
  public final HorizontalSlider treble;

  @NonNull
  public final TextView tvBass;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTreble;

  private ViewFrequenciesBinding(@NonNull RelativeLayout rootView, @NonNull HorizontalSlider bass,
      @NonNull HorizontalSlider middle, @NonNull HorizontalSlider treble,
      @NonNull TextView tvBass, @NonNull TextView tvMiddle, @NonNull TextView tvTitle,
      @NonNull TextView tvTreble) {
    this.rootView = rootView;
    this.bass = bass;
    this.middle = middle;
    this.treble = treble;
    this.tvBass = tvBass;
    this.tvMiddle = tvMiddle;
    this.tvTitle = tvTitle;
    this.tvTreble = tvTreble;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFrequenciesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are taken from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFrequenciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with false, so the root gets layout params for that parent
    // but is not added to it. The explicit addView below does the attaching, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_frequencies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFrequenciesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // exception below names exactly that view. For example, if tv_bass is absent, the three
    // sliders before it were found and the message names tv_bass.
    missingId: {
      id = R.id.bass;
      HorizontalSlider bass = rootView.findViewById(id);
      if (bass == null) {
        break missingId;
      }

      id = R.id.middle;
      HorizontalSlider middle = rootView.findViewById(id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.treble;
      HorizontalSlider treble = rootView.findViewById(id);
      if (treble == null) {
        break missingId;
      }

      id = R.id.tv_bass;
      TextView tvBass = rootView.findViewById(id);
      if (tvBass == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      TextView tvMiddle = rootView.findViewById(id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_treble;
      TextView tvTreble = rootView.findViewById(id);
      if (tvTreble == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ViewFrequenciesBinding((RelativeLayout) rootView, bass, middle, treble, tvBass,
          tvMiddle, tvTitle, tvTreble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
