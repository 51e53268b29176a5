/*
 * Connects the delete screen to SetupInteractor. deleteSubscription asks the interactor to remove
 * a subscription and, when its callback fires, logs an analytics event and forwards success or
 * failure to the view. destroyPresenter clears the view reference, and each callback checks it for
 * null, so results that arrive after the screen is gone are dropped. The constructor captures the
 * context from the view once.
 */
package com.galvemex.distancesupport.ui.invite;

import android.content.Context;
import android.os.Bundle;

import com.galvemex.common.ui.navigator.NavigationHelper;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.distancesupport.model.setup.SetupInteractorCallback;

class DeleteInvitePresenter
{
    private DeleteInviteContract.View view;
    private Context context;

    DeleteInvitePresenter(DeleteInviteContract.View view)
    {
        this.view = view;
        this.context = view.getContext();
    }

    void destroyPresenter()
    {
        view = null;
    }

    void deleteSubscription(String subscriptionId)
    {
        SetupInteractor.getInstance().removeSubscription(subscriptionId, new SetupInteractorCallback()
        {
            @Override
            public void finished(IxsaRiaError error)
            {
                // A null error means success. The event is logged before the view check, so
                // analytics are recorded even when the view is gone.
                if (error == null)
                {
                    logAnalytics("InvitationRemoved", error);
                    if (view != null)
                    {
                        view.deleteInviteSuccessfull();
                    }
                }
                else
                {
                    logAnalytics("InvitationError", error);
                    if (view != null)
                    {
                        view.deleteInviteFailed(error);
                    }
                }
            }
        });
    }

    void logout()
    {
        SetupInteractor.getInstance().logout(context, new SetupInteractorCallback()
        {
            @Override
            public void finished(IxsaRiaError error)
            {
                // The navigation stack is cleared whatever the logout outcome, because the error
                // is not inspected.
                NavigationHelper.clearStack(context);
                if (view != null)
                {
                    view.deleteInviteSuccessfull();
                }
            }
        });
    }

    private void logAnalytics(String status, IxsaRiaError e)
    {
        Bundle parameters = new Bundle();
        parameters.putString("InvitationStatusKey", status);

        if (e != null)
        {
            parameters.putString("InvitationErrorKey", e.toString());
        }

        Factory.instance.getLogger().logEvent("Invitation", parameters);
    }
}
