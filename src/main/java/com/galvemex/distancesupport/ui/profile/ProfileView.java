/*
 * Lets the presenter push profile results, completion and logout outcomes back to its screen, and
 * gives it a Context for logout calls.
 */
package com.galvemex.distancesupport.ui.profile;

import android.content.Context;
import android.support.annotation.Nullable;

import com.galvemex.distancesupport.common.dto.UserProfileDetails;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface ProfileView {

    void updateUserProfileDetails(UserProfileDetails result);

    void finished(@Nullable IxsaRiaError error);

    void onLogout();

    void onWrongPassword();

    Context getContext();
}
