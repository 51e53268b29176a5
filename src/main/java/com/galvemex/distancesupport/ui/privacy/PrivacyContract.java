/*
 * Links the privacy notice screen with its loader: the presenter fetches a notice by country or by
 * version, and answers through the view with the page contents or an error.
 */
package com.galvemex.distancesupport.ui.privacy;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface PrivacyContract {
    interface View {
        void onPrivacyInfoReady(String summaryPage, String bodyPage);

        void onRequestFailed(IxsaRiaError error);
    }

    interface Presenter {
        void getPrivacyNoticeByCountry(String countryCode);
        void getPrivacyNoticeByVersion(String privacyPolicyVersion);
    }
}
