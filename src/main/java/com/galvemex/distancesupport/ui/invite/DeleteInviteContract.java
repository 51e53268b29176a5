/*
 * Callbacks that the delete-invite presenter uses to report success or failure to its screen and
 * to obtain a Context.
 */
package com.galvemex.distancesupport.ui.invite;

import android.content.Context;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface DeleteInviteContract
{
    interface View
    {
        void deleteInviteSuccessfull();
        Context getContext();
        void deleteInviteFailed(IxsaRiaError error);
    }
}
