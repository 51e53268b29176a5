package com.galvemex.distancesupport.ui.privacy;

import com.galvemex.distancesupport.ui.R;

import org.androidannotations.annotations.EFragment;

/**
 * Fragment to display the privacy notice policy update request
 */
@EFragment
public class PrivacyPolicyUpdateFragment extends PrivacyPolicyFragment {
    /**
     * The update flow shows the update notice text instead of the short policy summary.
     */
    @Override
    protected void InitialiseSummaryContent() {
        overview.loadDataWithBaseURL(null, getString(R.string.privacy_notice_body), "text/html", "utf-8", null);
    }
}
