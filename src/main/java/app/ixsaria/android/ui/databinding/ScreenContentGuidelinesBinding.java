/*
 * Wraps screen_content_guidelines, six ConstraintLayout guidelines, as a view binding. inflate
 * adds the layout straight into a required parent and then binds against that parent, so the
 * parent itself becomes the root. bind looks up each guideline among the root's children in a
 * fixed order. It either returns a binding holding all six or throws an exception naming the first
 * id it could not find.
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

public final class ScreenContentGuidelinesBinding implements ViewBinding {
    /**
     * Returned by getRoot; after inflate this is the parent that was passed in, not a view created
     * by the inflation.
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

    private ScreenContentGuidelinesBinding(@NonNull View rootView, @NonNull Guideline contentBottomGl,
                                           @NonNull Guideline contentCenterGl, @NonNull Guideline contentEndGl,
                                           @NonNull Guideline contentHeaderGl, @NonNull Guideline contentStartGl,
                                           @NonNull Guideline contentTopGl) {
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
    public static ScreenContentGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        // The @NonNull annotation is not checked at run time, so a null parent is rejected
        // explicitly with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        int id = R.layout.screen_content_guidelines;
        // The two-argument inflate attaches the layout to parent, which is why bind receives
        // parent rather than the inflate return value.
        inflater.inflate(id, parent);
        return bind(parent);
    }

    @NonNull
    public static ScreenContentGuidelinesBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the id just tried, so
        // the code after the block can report exactly that id.
        missingId:
        {
            // The lookup order is bottom, center, end, header, start, top. If several guidelines
            // are absent, only the first one in this order is reported.
            id = R.id.content_bottom_gl;
            Guideline contentBottomGl = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (contentBottomGl == null) {
                break missingId;
            }

            id = R.id.content_center_gl;
            Guideline contentCenterGl = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (contentCenterGl == null) {
                break missingId;
            }

            id = R.id.content_end_gl;
            Guideline contentEndGl = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (contentEndGl == null) {
                break missingId;
            }

            id = R.id.content_header_gl;
            Guideline contentHeaderGl = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (contentHeaderGl == null) {
                break missingId;
            }

            id = R.id.content_start_gl;
            Guideline contentStartGl = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (contentStartGl == null) {
                break missingId;
            }

            id = R.id.content_top_gl;
            Guideline contentTopGl = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (contentTopGl == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed.
            return new ScreenContentGuidelinesBinding(rootView, contentBottomGl, contentCenterGl,
                    contentEndGl, contentHeaderGl, contentStartGl, contentTopGl);
        }
        // getResourceName gives the full package:type/entry form, so for a missing end guideline
        // the message ends with id/content_end_gl.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
