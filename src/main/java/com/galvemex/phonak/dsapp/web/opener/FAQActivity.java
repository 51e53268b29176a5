/*
 * Gives the shared web-opener screen the FAQ link, illustration, title, body and button-text
 * resources.
 */
package com.galvemex.phonak.dsapp.web.opener;

import com.galvemex.phonak.dsapp.R;

public class FAQActivity extends WebOpenerActivity {

    @Override
    protected int getLinkId() {
        return R.string.settings_app_faq_link;
    }

    @Override
    protected int getImageID() {
        return R.drawable.illustration_faq;
    }

    @Override
    protected int getTitleId() {
        return R.string.settings_app_faq_title;
    }

    @Override
    protected int getBodyID() {
        return R.string.settings_app_faq_body;
    }

    @Override
    protected int getButtonTextId() {
        return R.string.settings_app_faq_button;
    }

}
