package com.galvemex.common.ui.navigator;

/**
 * Represents an unique name associated with each activity within the module
 * which can be navigated to or from.
 */
public enum ActivityNavigatorName
{
	/**
	 * NavigationHelper sends these constants as a Serializable intent extra. Enums serialize by
	 * constant name, so renaming one changes what receivers read.
	 */
	Main,
	Introduction,
	Profile,
	RemoteSupportHome,
	Home,
	DiscoverAndPair,
	PrivacyNotice,
	DataCollection,
	Feedback,
	HearingDiary,
	HearingAid,
	ManageInvite,
	Faq,
	FeedbackWeb,
	AboutApp,
	LicenseAgreements,
	CoachMarksDiscover,
	CoachMarks
}
