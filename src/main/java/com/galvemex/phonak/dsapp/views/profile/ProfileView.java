/*
 * Callbacks the profile presenter uses to show details, report logout, wrong password or
 * completion, and to reach a Context.
 */
package com.galvemex.phonak.dsapp.views.profile;

import android.content.Context;

import com.galvemex.distancesupport.common.dto.UserProfileDetails;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface ProfileView {

    void updateUserProfileDetails(UserProfileDetails userProfileDetails);

    void onLogout();

    void onWrongPassword();

    void finished(IxsaRiaError error);

    Context getContext();
}
