/*
 * Binds the remote-support home layout, holding a RelativeLayout root and its fragment container;
 * inflate builds the tree and bind resolves the container once, throwing if it is missing.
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
public final class ActivityRemotesupportHomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Private, so every instance comes from bind with a non-null container.
     */
    private ActivityRemotesupportHomeBinding(@NonNull RelativeLayout rootView,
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
    public static ActivityRemotesupportHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the root is returned detached, without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRemotesupportHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; the explicit addView below handles attachment and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_remotesupport_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRemotesupportHomeBinding bind(@NonNull View rootView) {
        int id;
        // Only fragment_container is checked, so any break leaves id set to that ID.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The root cast requires a RelativeLayout at the top of the layout, otherwise
            // ClassCastException.
            return new ActivityRemotesupportHomeBinding((RelativeLayout) rootView, fragmentContainer);
        }
        // Resolves the ID to its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
