/*
 * Binds the privacy-policy layout, keeping references to its continue button, fragment container,
 * title text and the linear layout around the title. The inflate overloads create the tree and
 * pass it to bind, which looks up four required children and throws on the first one missing. The
 * fragment container is the view a caller can place a fragment into, and the root is a
 * ConstraintLayout.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

@SuppressWarnings("unused")
public final class ActivityPrivacyPolicyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout titleContent;

    /**
     * Private, so instances exist only after bind has found all four views.
     */
    private ActivityPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button continueButton, @NonNull FrameLayout fragmentContainer,
            @NonNull TextView title, @NonNull LinearLayout titleContent) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.fragmentContainer = fragmentContainer;
        this.title = title;
        this.titleContent = titleContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the root gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when attachToParent is true the root is added
        // explicitly below, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run continue_button, fragment_container, title, title_content. For example, if
        // only title is missing, the first two succeed, the third sets id to R.id.title and
        // breaks, and the exception names title.
        missingId: {
            id = R.id.continue_button;
            Button continueButton = (Button) rootView.findViewById(id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_content;
            LinearLayout titleContent = (LinearLayout) rootView.findViewById(id);
            if (titleContent == null) {
                break missingId;
            }

            // The root cast needs the layout's top element to be a ConstraintLayout, otherwise
            // ClassCastException is thrown.
            return new ActivityPrivacyPolicyBinding((ConstraintLayout) rootView, continueButton,
                    fragmentContainer, title, titleContent);
        }
        // The resource name makes the missing view identifiable in the crash message instead of a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
