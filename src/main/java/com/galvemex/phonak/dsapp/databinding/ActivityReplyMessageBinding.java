/*
 * Binds the reply-message layout, exposing a RelativeLayout root and a fragment container; inflate
 * creates the tree and bind looks up the container once, throwing if it is absent.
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
public final class ActivityReplyMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Private, so instances exist only after bind has confirmed the container.
     */
    private ActivityReplyMessageBinding(@NonNull RelativeLayout rootView,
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
    public static ActivityReplyMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches the detached root, for example as an
        // activity's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReplyMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; attachment happens below and needs a non-null
        // parent when requested.
        View root = inflater.inflate(R.layout.activity_reply_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReplyMessageBinding bind(@NonNull View rootView) {
        int id;
        // A single required view means a break here always reports fragment_container.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // Succeeds only with the container found and a RelativeLayout root, otherwise the cast
            // throws.
            return new ActivityReplyMessageBinding((RelativeLayout) rootView, fragmentContainer);
        }
        // The resource name replaces the raw integer ID in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
