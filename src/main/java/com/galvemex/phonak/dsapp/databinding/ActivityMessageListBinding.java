/*
 * Holds the inflated message-list layout with direct references to its reply button, feedback list
 * and spinner, so callers never call findViewById themselves. Both inflate overloads build the
 * view tree and hand it to bind, which resolves each required child once and fails fast if one is
 * absent. The fields are final, so the references stay fixed for the life of the binding.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.spinners.SpinnerDoubleTextView;

@SuppressWarnings("unused")
public final class ActivityMessageListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonReply;

    @NonNull
    public final ListView feedbacks;

    @NonNull
    public final SpinnerDoubleTextView spinner;

    /**
     * Private so that instances come only from bind, after every view has been checked non-null.
     */
    private ActivityMessageListBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonReply,
            @NonNull ListView feedbacks, @NonNull SpinnerDoubleTextView spinner) {
        this.rootView = rootView;
        this.buttonReply = buttonReply;
        this.feedbacks = feedbacks;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false leaves the root detached and without parent layout params; the
        // caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout params;
        // attaching happens below, and then parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_message_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageListBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is stored in id before its null check, so a break out of this labeled block
        // leaves id naming the first missing view, checked in the order button_reply, feedbacks,
        // spinner.
        missingId: {
            id = R.id.button_reply;
            Button buttonReply = (Button) rootView.findViewById(id);
            if (buttonReply == null) {
                break missingId;
            }

            id = R.id.feedbacks;
            ListView feedbacks = (ListView) rootView.findViewById(id);
            if (feedbacks == null) {
                break missingId;
            }

            id = R.id.spinner;
            SpinnerDoubleTextView spinner = (SpinnerDoubleTextView) rootView.findViewById(id);
            if (spinner == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new ActivityMessageListBinding((RelativeLayout) rootView, buttonReply, feedbacks,
                    spinner);
        }
        // getResourceName turns the numeric ID into its resource name so the exception message
        // says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
