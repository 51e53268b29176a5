/*
 * Fills the WebOpenerActivity hooks with the feedback screen's resource ids: title, subtitle,
 * body, header image, link and button text. Pressing back opens the Home screen through
 * ActivityNavigator instead of taking the default back step.
 */
package com.galvemex.phonak.dsapp.views.feedbackweb;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigator;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;
import com.galvemex.phonak.dsapp.views.opener.WebOpenerActivity;

public class FeedbackActivity extends WebOpenerActivity {

    @Override
    protected int getTitleId(){
        return R.string.feedback_title;
    }

    @Override
    protected int getSubtitleId(){
        return  R.string.feedback_subtitle;
    }

    @Override
    protected int getBodyId(){
        return R.string.feedback_body;
    }

    @Override
    protected int getImageId() {
        return R.drawable.feedback_web_header;
    }

    @Override
    protected int getLinkId() {

        return R.string.feedback_link;
    }

    @Override
    protected int getButtonTextId() {
        return R.string.feedback_button;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default back handling is skipped in favour of
        // navigating to Home.
        ActivityNavigator.sharedInstance.navigateTo(ActivityNavigatorName.Home, this);
    }
}
