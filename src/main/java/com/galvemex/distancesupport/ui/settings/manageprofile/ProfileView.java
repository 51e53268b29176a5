/*
 * Callbacks a ProfileFragmentPresenter uses to report profile details, completion, and privacy or
 * password errors, and to obtain a Context for logout and navigation.
 */
package com.galvemex.distancesupport.ui.settings.manageprofile;

import android.content.Context;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.dto.UserProfileDetails;

public interface ProfileView {

    void updateUserProfileDetails(UserProfileDetails userProfileDetails);

    void finished(IxsaRiaError error);

    void onUpdatePrivacyNotice();

    void onWrongPassword();

    Context getContext();
}
