/*
 * Binds the send-feedback layout, holding a RelativeLayout root and its fragment container;
 * inflate creates the tree and bind resolves the container once or throws a NullPointerException
 * naming it.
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
public final class ActivitySendFeedBackBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Private, so a binding always carries a container that bind found non-null.
     */
    private ActivitySendFeedBackBinding(@NonNull RelativeLayout rootView,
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
    public static ActivitySendFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment, which leaves the root
        // without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySendFeedBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; when attachToParent is true the root is added below, so parent
        // cannot be null then.
        View root = inflater.inflate(R.layout.activity_send_feed_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySendFeedBackBinding bind(@NonNull View rootView) {
        int id;
        // fragment_container is the only lookup, so id at the throw always holds its ID.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // Reached only after the lookup succeeds; a root that is not a RelativeLayout throws
            // ClassCastException.
            return new ActivitySendFeedBackBinding((RelativeLayout) rootView, fragmentContainer);
        }
        // Converts the numeric ID to a resource name so the crash message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
