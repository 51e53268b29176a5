/*
 * Supplies the feedback link, illustration, title, body and button text as resource IDs through
 * the WebOpenerActivity overrides. The title comes from the feedback subtitle string, and each
 * override returns a fixed ID.
 */
package com.galvemex.distancesupport.ui.opener;

import com.galvemex.distancesupport.ui.R;

/**
 * Activity to show Feedback and open its link
 *
 */

public class FeedbackActivity extends WebOpenerActivity {
    @Override
    protected int getLinkId() {
        return R.string.settings_app_feedback_link;
    }

    @Override
    protected int getImageID() {
        return R.drawable.illustration_feedback;
    }

    @Override
    protected int getTitleId() {
        return R.string.settings_app_feedback_subtitle;
    }

    @Override
    protected int getBodyID() {
        return R.string.settings_app_feedback_body;
    }

    @Override
    protected int getButtonTextId() {
        return R.string.settings_app_feedback_button;
    }
}
