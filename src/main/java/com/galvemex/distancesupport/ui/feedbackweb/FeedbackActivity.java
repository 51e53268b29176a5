/*
 * Supplies the feedback screen's link, header image, title, subtitle, body and button text as
 * resource ids by overriding the WebOpenerActivity getters. Pressing back goes to the Home
 * activity through the shared navigator, with a slide-in-up animation.
 */
package com.galvemex.distancesupport.ui.feedbackweb;

import com.galvemex.common.ui.navigator.ActivityNavigator;
import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.opener.WebOpenerActivity;

public class FeedbackActivity extends WebOpenerActivity {
    @Override
    protected int getLinkId() {
        return R.string.feedback_link;
    }

    @Override
    protected int getImageId() {
        return R.drawable.feedback_web_header;
    }

    @Override
    protected int getTitleId() {
        return R.string.feedback_title;
    }

    @Override
    protected int getSubtitleId() {
        return R.string.feedback_subtitle;
    }

    @Override
    protected int getBodyId() {
        return R.string.feedback_body;
    }

    @Override
    protected int getButtonTextId() {
        return R.string.feedback_button;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so this navigation replaces the default back
        // handling.
        ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this, R.anim.slide_in_up);
    }
}
