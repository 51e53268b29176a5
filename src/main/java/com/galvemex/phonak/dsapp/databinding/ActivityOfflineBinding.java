/*
 * Binds the offline layout, exposing its image and two text views as final fields resolved once by
 * bind. The inflate overloads create the view tree and delegate to bind, which throws if any of
 * the three views cannot be found. Callers use getRoot() as the content view and the public fields
 * to fill in the text and image.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

@SuppressWarnings("unused")
public final class ActivityOfflineBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView textviewBody;

    @NonNull
    public final TextView textviewSubtilte;

    /**
     * Private, so every instance has passed bind's null checks and holds non-null views.
     */
    private ActivityOfflineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
            @NonNull TextView textviewBody, @NonNull TextView textviewSubtilte) {
        this.rootView = rootView;
        this.image = image;
        this.textviewBody = textviewBody;
        this.textviewSubtilte = textviewSubtilte;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater; when attachToParent is true the code adds the
        // root itself, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_offline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOfflineBinding bind(@NonNull View rootView) {
        int id;
        // Views are checked in the order image, textview_body, textview_subtilte; the first null
        // lookup breaks out with id still holding that view's ID.
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.textview_body;
            TextView textviewBody = (TextView) rootView.findViewById(id);
            if (textviewBody == null) {
                break missingId;
            }

            id = R.id.textview_subtilte;
            TextView textviewSubtilte = (TextView) rootView.findViewById(id);
            if (textviewSubtilte == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the root must be a RelativeLayout or
            // the cast throws.
            return new ActivityOfflineBinding((RelativeLayout) rootView, image, textviewBody,
                    textviewSubtilte);
        }
        // Converts the failing numeric ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
