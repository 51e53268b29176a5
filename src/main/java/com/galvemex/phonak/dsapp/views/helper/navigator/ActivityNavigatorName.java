/*
 * Screen names used as navigation targets; NavigationHelper.mapActivity maps activities onto them
 * and clearStack can pass one to NavigationActivity.
 */
package com.galvemex.phonak.dsapp.views.helper.navigator;

public enum ActivityNavigatorName
{
    Main,

    Introduction,

    Profile,

    RemoteSupportHome,

    Home,

    BluetoothClassic,

    DiscoverAndPair,

    PrivacyNotice,

    DataCollection,

    Feedback,

    HearingDiary,

    CleaningReminder,

    HealthyLiving,

    HearingAid,

    ManageInvite,

    Faq,

    FeedbackWeb,

    AboutApp,

    LicenseAgreements,

    CoachMarksDiscover,

    CoachMarks
}
