/*
 * Binds the six Guideline views of the screen_content_small_guidelines layout to typed fields.
 * inflate adds the layout into a caller's parent and then calls bind on that parent, so the parent
 * becomes the binding's root. bind looks up each guideline by ID in a fixed order. It either
 * returns a binding that holds all six or throws, naming the first ID it could not find.
 */
package app.ixsaria.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ixsaria.android.ui.R;

public final class ScreenContentSmallGuidelinesBinding implements ViewBinding {
  /**
   * View the guidelines were found under; after inflate this is the parent that was passed in, not
   * a new view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline contentBottomGl;

  @NonNull
  public final Guideline contentCenterGl;

  @NonNull
  public final Guideline contentEndGl;

  @NonNull
  public final Guideline contentHeaderGl;

  @NonNull
  public final Guideline contentStartGl;

  @NonNull
  public final Guideline contentTopGl;

  private ScreenContentSmallGuidelinesBinding(@NonNull View rootView,
      @NonNull Guideline contentBottomGl, @NonNull Guideline contentCenterGl,
      @NonNull Guideline contentEndGl, @NonNull Guideline contentHeaderGl,
      @NonNull Guideline contentStartGl, @NonNull Guideline contentTopGl) {
    this.rootView = rootView;
    this.contentBottomGl = contentBottomGl;
    this.contentCenterGl = contentCenterGl;
    this.contentEndGl = contentEndGl;
    this.contentHeaderGl = contentHeaderGl;
    this.contentStartGl = contentStartGl;
    this.contentTopGl = contentTopGl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenContentSmallGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, LayoutInflater attaches the inflated views to it, which is why bind
    // then searches the parent itself.
    inflater.inflate(R.layout.screen_content_small_guidelines, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenContentSmallGuidelinesBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that failed; if
    // content_end_gl is absent, the exception message names that resource.
    int id;
    missingId: {
      id = R.id.content_bottom_gl;
      Guideline contentBottomGl = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomGl == null) {
        break missingId;
      }

      id = R.id.content_center_gl;
      Guideline contentCenterGl = ViewBindings.findChildViewById(rootView, id);
      if (contentCenterGl == null) {
        break missingId;
      }

      id = R.id.content_end_gl;
      Guideline contentEndGl = ViewBindings.findChildViewById(rootView, id);
      if (contentEndGl == null) {
        break missingId;
      }

      id = R.id.content_header_gl;
      Guideline contentHeaderGl = ViewBindings.findChildViewById(rootView, id);
      if (contentHeaderGl == null) {
        break missingId;
      }

      id = R.id.content_start_gl;
      Guideline contentStartGl = ViewBindings.findChildViewById(rootView, id);
      if (contentStartGl == null) {
        break missingId;
      }

      id = R.id.content_top_gl;
      Guideline contentTopGl = ViewBindings.findChildViewById(rootView, id);
      if (contentTopGl == null) {
        break missingId;
      }

      return new ScreenContentSmallGuidelinesBinding(rootView, contentBottomGl, contentCenterGl,
          contentEndGl, contentHeaderGl, contentStartGl, contentTopGl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
