/*
 * Binds the survey thank-you layout, keeping references to a done button, a survey button, an
 * image and two text views under a ConstraintLayout root. The inflate overloads build the tree and
 * pass it to bind, which resolves all five children in a fixed order and throws on the first one
 * that is missing. Because the fields are final and set only after every lookup succeeds, a caller
 * can use any of them without null checks.
 */
package com.galvemex.phonak.dsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvemex.phonak.dsapp.R;

@SuppressWarnings("unused")
public final class ActivityThankYouSurveyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonDone;

    @NonNull
    public final Button buttonSurvey;

    @NonNull
    public final ImageView surveyImage;

    @NonNull
    public final TextView textViewBody;

    @NonNull
    public final TextView textViewSubtilte;

    /**
     * Private, so instances are created only by bind once all five views are known to exist.
     */
    private ActivityThankYouSurveyBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonDone, @NonNull Button buttonSurvey, @NonNull ImageView surveyImage,
            @NonNull TextView textViewBody, @NonNull TextView textViewSubtilte) {
        this.rootView = rootView;
        this.buttonDone = buttonDone;
        this.buttonSurvey = buttonSurvey;
        this.surveyImage = surveyImage;
        this.textViewBody = textViewBody;
        this.textViewSubtilte = textViewSubtilte;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityThankYouSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the returned root is detached and the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityThankYouSurveyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true, so the
        // parent only supplies layout params; the root is added below and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.activity_thank_you_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityThankYouSurveyBinding bind(@NonNull View rootView) {
        int id;
        // Order is button_done, button_survey, survey_image, text_view_body, text_view_subtilte.
        // If, say, survey_image and text_view_body are both missing, the loop stops at
        // survey_image after the two buttons succeed, so only that first absent view is reported.
        missingId: {
            id = R.id.button_done;
            Button buttonDone = (Button) rootView.findViewById(id);
            if (buttonDone == null) {
                break missingId;
            }

            id = R.id.button_survey;
            Button buttonSurvey = (Button) rootView.findViewById(id);
            if (buttonSurvey == null) {
                break missingId;
            }

            id = R.id.survey_image;
            ImageView surveyImage = (ImageView) rootView.findViewById(id);
            if (surveyImage == null) {
                break missingId;
            }

            id = R.id.text_view_body;
            TextView textViewBody = (TextView) rootView.findViewById(id);
            if (textViewBody == null) {
                break missingId;
            }

            id = R.id.text_view_subtilte;
            TextView textViewSubtilte = (TextView) rootView.findViewById(id);
            if (textViewSubtilte == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views; the root must be a
            // ConstraintLayout or the cast throws ClassCastException.
            return new ActivityThankYouSurveyBinding((ConstraintLayout) rootView, buttonDone,
                    buttonSurvey, surveyImage, textViewBody, textViewSubtilte);
        }
        // getResourceName gives the missing view's name, so the message identifies it rather than
        // showing a numeric ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
