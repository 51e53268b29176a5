/*
 * Screen operations the profile presenter calls: context access, showing profile details and
 * signalling completion.
 */
package com.galvemex.phonak.dsapp.settings.view.manageprofile;

import android.content.Context;

import com.galvemex.distancesupport.common.dto.UserProfileDetails;

interface ProfileView {

    Context getContext();
    void updateUserProfileDetails(UserProfileDetails userProfileDetails);
    void finished(String errorMsg);

}
