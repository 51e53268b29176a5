/*
 * Binds the about-screen content layout, keeping references to three text views, two image views
 * and another text view under a ScrollView root. The inflate overloads create the tree and pass it
 * to bind, which resolves all six children in a fixed order and throws for the first one missing.
 * The binding holds no other state; its final fields let a caller set text and images directly
 * without further lookups.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

@SuppressWarnings("unused")
public final class ContentAboutBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView fragmentAboutApp;

    @NonNull
    public final TextView fragmentAboutVersion;

    @NonNull
    public final TextView fragmentAboutVersionDetails;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView textView;

    /**
     * Private, so every instance has all six views checked non-null by bind.
     */
    private ContentAboutBinding(@NonNull ScrollView rootView, @NonNull TextView fragmentAboutApp,
            @NonNull TextView fragmentAboutVersion, @NonNull TextView fragmentAboutVersionDetails,
            @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView) {
        this.rootView = rootView;
        this.fragmentAboutApp = fragmentAboutApp;
        this.fragmentAboutVersion = fragmentAboutVersion;
        this.fragmentAboutVersionDetails = fragmentAboutVersionDetails;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with a null parent and no attachment; the root comes back
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; when attachToParent is true the root is added
        // below, which needs a non-null parent, otherwise the parent only shapes layout params.
        View root = inflater.inflate(R.layout.content_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentAboutBinding bind(@NonNull View rootView) {
        int id;
        // Order is fragment_about_app, fragment_about_version, fragment_about_version_details,
        // imageView, imageView2, textView. For example, if imageView2 is missing, the first four
        // lookups succeed, id becomes R.id.imageView2, the break skips the return, and the
        // exception names imageView2.
        missingId: {
            id = R.id.fragment_about_app;
            TextView fragmentAboutApp = (TextView) rootView.findViewById(id);
            if (fragmentAboutApp == null) {
                break missingId;
            }

            id = R.id.fragment_about_version;
            TextView fragmentAboutVersion = (TextView) rootView.findViewById(id);
            if (fragmentAboutVersion == null) {
                break missingId;
            }

            id = R.id.fragment_about_version_details;
            TextView fragmentAboutVersionDetails = (TextView) rootView.findViewById(id);
            if (fragmentAboutVersionDetails == null) {
                break missingId;
            }

            // These IDs use camelCase resource names, so they must match the layout exactly as
            // written, or findViewById returns null and bind throws.
            id = R.id.imageView;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = (ImageView) rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = (TextView) rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // Reached only when all six views were found; the root must be a ScrollView or the
            // cast throws ClassCastException.
            return new ContentAboutBinding((ScrollView) rootView, fragmentAboutApp, fragmentAboutVersion,
                    fragmentAboutVersionDetails, imageView, imageView2, textView);
        }
        // Converts the first missing numeric ID to its resource name so the exception shows which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
