/*
 * Callbacks through which DeleteInvitePresenter reaches its screen; DeleteInviteActivity
 * implements them.
 */
package com.galvemex.phonak.dsapp.views.invite;

import android.content.Context;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface DeleteInviteContract {
    interface View {

        Context getContext();

        void deleteInviteSuccessfull();

        void deleteInviteFailed(IxsaRiaError ixsaRiaError);
    }
}
