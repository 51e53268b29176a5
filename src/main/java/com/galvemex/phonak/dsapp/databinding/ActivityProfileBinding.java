/*
 * Binds the profile layout, whose only exposed view is its CoordinatorLayout root; no child
 * references are kept.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

import java.util.Objects;

@SuppressWarnings("unused")
public final class ActivityProfileBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    private ActivityProfileBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
        // bind looks up no children, so it never fails on a missing ID; only a null root throws,
        // as a NullPointerException with the message rootView.
        Objects.requireNonNull(rootView, "rootView");

        // The cast requires the layout root to be a CoordinatorLayout; any other type throws
        // ClassCastException.
        return new ActivityProfileBinding((CoordinatorLayout) rootView);
    }
}
