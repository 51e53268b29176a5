/*
 * Builds the navigation action from the account created screen to the data logging consent screen
 * and carries the origin under the "from" key. The private constructor and the private action
 * class leave the companion factory as the only way to get this action, which callers see only as
 * NavDirections. The argument bundle uses the same Parcelable-then-Serializable check as
 * AccountCreatedFragmentArgs.
 */
package app.ixsaria.android.ui.account.login.create

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import app.ixsaria.android.R
import app.ixsaria.android.common.account.AuthRequestOrigin

import java.io.Serializable

class AccountCreatedFragmentDirections private constructor() {
    private data class ActionAccountCreatedToDataLoggingConsentAfterAuth(
        val from: AuthRequestOrigin,
    ) : NavDirections {
        /**
         * This is the id of the action in the navigation graph, which the navigation controller
         * uses to find the target destination.
         */
        override val actionId: Int =
                R.id.action_accountCreated_to_dataLoggingConsentAfterAuth

        /**
         * Because this is a getter, each access builds a new Bundle from from.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
                    result.putParcelable("from", this.from as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
                    result.putSerializable("from", this.from as Serializable)
                } else {
                    throw UnsupportedOperationException(AuthRequestOrigin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionAccountCreatedToDataLoggingConsentAfterAuth(from: AuthRequestOrigin):
                NavDirections = ActionAccountCreatedToDataLoggingConsentAfterAuth(from)
    }
}
