/*
 * Binds the thank-you layout, exposing a send button, an image, a cancel control and two text
 * views under a RelativeLayout root. The inflate overloads create the view tree and delegate to
 * bind, which looks up the five children in order and throws for the first one missing. Once bind
 * returns, every public field is non-null and fixed for the life of the binding.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

@SuppressWarnings("unused")
public final class ActivityThankyouBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonSend;

    @NonNull
    public final ImageView image;

    @NonNull
    public final Button textCancel;

    @NonNull
    public final TextView textviewBody;

    @NonNull
    public final TextView textviewSubtilte;

    /**
     * Private, so each instance has passed bind's checks for all five views.
     */
    private ActivityThankyouBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonSend,
            @NonNull ImageView image, @NonNull Button textCancel, @NonNull TextView textviewBody,
            @NonNull TextView textviewSubtilte) {
        this.rootView = rootView;
        this.buttonSend = buttonSend;
        this.image = image;
        this.textCancel = textCancel;
        this.textviewBody = textviewBody;
        this.textviewSubtilte = textviewSubtilte;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityThankyouBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityThankyouBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when attachToParent is true the root is added below,
        // which throws if parent is null.
        View root = inflater.inflate(R.layout.activity_thankyou, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityThankyouBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run button_send, image, text_cancel, textview_body, textview_subtilte, and id
        // always holds the ID being checked, so a break reports exactly the first absent view.
        missingId: {
            id = R.id.button_send;
            Button buttonSend = (Button) rootView.findViewById(id);
            if (buttonSend == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = (ImageView) rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text_cancel;
            // text_cancel is cast to Button, so the layout must declare a Button or subclass with
            // that ID, or this cast throws ClassCastException.
            Button textCancel = (Button) rootView.findViewById(id);
            if (textCancel == null) {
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

            // Reached only when all five views were found; the root must be a RelativeLayout or
            // the cast throws.
            return new ActivityThankyouBinding((RelativeLayout) rootView, buttonSend, image, textCancel,
                    textviewBody, textviewSubtilte);
        }
        // Turns the failing numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
