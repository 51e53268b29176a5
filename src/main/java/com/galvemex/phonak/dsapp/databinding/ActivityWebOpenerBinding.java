/*
 * Binds the web-opener layout, holding a ConstraintLayout root and a fragment container; inflate
 * builds the tree and bind resolves the container once, throwing if it is absent.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

@SuppressWarnings("unused")
public final class ActivityWebOpenerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Private, so bindings come only from bind with a confirmed container.
     */
    private ActivityWebOpenerBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebOpenerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches the detached root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebOpenerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attachment is done below and requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_web_opener, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebOpenerBinding bind(@NonNull View rootView) {
        int id;
        // With fragment_container as the only lookup, a break always leaves id set to its ID.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout here, not a RelativeLayout, or the cast throws
            // ClassCastException.
            return new ActivityWebOpenerBinding((ConstraintLayout) rootView, fragmentContainer);
        }
        // The resource name makes the missing view identifiable in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
