/*
 * Translates an Activity into the ActivityNavigatorName entry used by the shared navigator.
 * mapActivity tests the activity against each known screen class in turn with instanceof and
 * returns the first match. Several screens share one entry, and anything unmatched maps to Home.
 */
package com.galvemex.distancesupport.ui.helper;

import android.app.Activity;

import com.galvemex.common.ui.navigator.ActivityNavigatorName;
import com.galvemex.distancesupport.ui.aboutapp.AboutActivity;
import com.galvemex.distancesupport.ui.conference.view.ConferenceActivity;
import com.galvemex.distancesupport.ui.datacollection.LegalAnalyticsActivity;
import com.galvemex.distancesupport.ui.faq.FAQActivity;
import com.galvemex.distancesupport.ui.feedbackweb.FeedbackActivity;
import com.galvemex.distancesupport.ui.hearingaids.HearingAidActivity;
import com.galvemex.distancesupport.ui.hearingdiary.addfeedback.SendFeedbackActivity;
import com.galvemex.distancesupport.ui.hearingdiary.hearingdiary.FeedbackListActivity;
import com.galvemex.distancesupport.ui.hearingdiary.hearingdiary.ReplyMessageActivity;
import com.galvemex.distancesupport.ui.invite.ManageInvitesActivity;
import com.galvemex.distancesupport.ui.license.LicenseAgreementsActivity;
import com.galvemex.distancesupport.ui.privacypolicy.PrivacyPolicyActivity;
import com.galvemex.distancesupport.ui.profile.ProfileActivity;
import com.galvemex.distancesupport.ui.remotesupport.RemoteSupportHomeActivity;
import com.galvemex.pairing.ui.discoverpair.DiscoveryThenPairingActivity;

public class NavigatorHelper {
    /**
     * Example: a ReplyMessageActivity maps to HearingDiary, and a ConferenceActivity maps to
     * RemoteSupportHome. Because instanceof matches subclasses, a subclass of a listed activity
     * gets its parent's entry. A null activity fails every instanceof test and so returns Home, as
     * does any screen not listed here.
     */
    public static ActivityNavigatorName mapActivity(Activity activity) {
        // The conference screen is grouped under the remote support home entry rather than having
        // an entry of its own.
        if ((activity instanceof RemoteSupportHomeActivity) ||
                (activity instanceof ConferenceActivity)) {
            return ActivityNavigatorName.RemoteSupportHome;
        } else if (activity instanceof  HearingAidActivity) {
            return ActivityNavigatorName.HearingAid;
        } else if (activity instanceof  DiscoveryThenPairingActivity) {
            return ActivityNavigatorName.DiscoverAndPair;
        } else if ((activity instanceof FeedbackListActivity) ||
                (activity instanceof SendFeedbackActivity) ||
                (activity instanceof ReplyMessageActivity)) {
            // The diary list, new-feedback and reply screens all report as HearingDiary.
            return ActivityNavigatorName.HearingDiary;
        } else if (activity instanceof  ProfileActivity) {
            return ActivityNavigatorName.Profile;
        } else if (activity instanceof  ManageInvitesActivity) {
            return ActivityNavigatorName.ManageInvite;
        } else if (activity instanceof  FAQActivity) {
            return ActivityNavigatorName.Faq;
        } else if (activity instanceof  FeedbackActivity) {
            return ActivityNavigatorName.Feedback;
        } else if (activity instanceof  AboutActivity) {
            return ActivityNavigatorName.AboutApp;
        } else if (activity instanceof  PrivacyPolicyActivity) {
            return ActivityNavigatorName.PrivacyNotice;
        } else if (activity instanceof  LegalAnalyticsActivity) {
            return ActivityNavigatorName.DataCollection;
        } else if (activity instanceof  LicenseAgreementsActivity) {
            return ActivityNavigatorName.LicenseAgreements;
        } else {
            // Fallback for any activity not listed above, and for null.
            return ActivityNavigatorName.Home;
        }
    }
}
