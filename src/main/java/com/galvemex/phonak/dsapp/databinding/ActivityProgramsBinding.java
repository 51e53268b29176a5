/*
 * Binds the programs layout, whose one required child is a fragment container inside a
 * RelativeLayout root; the inflate overloads create the tree and bind resolves the container once
 * or throws.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

@SuppressWarnings("unused")
public final class ActivityProgramsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Private, so a binding exists only after bind has found the container.
     */
    private ActivityProgramsBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProgramsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached for the caller to attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProgramsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with attachToParent true the root is added here, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_programs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProgramsBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break can only mean fragment_container is absent, and id holds
        // that ID.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // Reached only when the container was found; the root must be a RelativeLayout or the
            // cast throws.
            return new ActivityProgramsBinding((RelativeLayout) rootView, fragmentContainer);
        }
        // The numeric ID is turned into its resource name for a readable exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
