/*
 * Supplies the FAQ link, illustration, title, body and button text as resource IDs through the
 * WebOpenerActivity overrides. Each override returns a fixed ID and holds no state.
 */
package com.galvemex.distancesupport.ui.opener;

import com.galvemex.distancesupport.ui.R;

/**
 * Activity to show FAQ and open its link
 *
 */

public class FAQActivity extends WebOpenerActivity{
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
