/*
 * Callbacks that a delete-invite screen offers its presenter: the delete outcome and a Context.
 */
package com.galvemex.phonak.dsapp.invite;

import android.content.Context;

public interface DeleteInviteContract {
    interface View {
        void deleteInviteSuccessfull();

        void deleteInviteFailed(String errorMsg);

        Context getContext();
    }
}
