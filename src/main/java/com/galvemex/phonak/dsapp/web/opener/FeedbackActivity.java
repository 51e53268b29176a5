/*
 * Gives the shared web-opener screen the feedback link, illustration, title, body and button-text
 * resources for the feedback page.
 */
package com.galvemex.phonak.dsapp.web.opener;

import com.galvemex.phonak.dsapp.R;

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
        return R.string.settings_app_feedback_title;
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
