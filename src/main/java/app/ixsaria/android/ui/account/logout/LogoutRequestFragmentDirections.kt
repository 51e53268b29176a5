/*
 * Offers one navigation action, built by actionCreateAccount from the AuthRequestOrigin to pass
 * on. LogoutRequestFragment uses it with ONBOARDING after a forced logout.
 */
package app.ixsaria.android.ui.account.logout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ixsaria.android.R
import app.ixsaria.android.common.account.AuthRequestOrigin
import java.io.Serializable

class LogoutRequestFragmentDirections private constructor() {
    /**
     * Because this is a data class, two actions with the same origin compare equal.
     */
    private data class ActionCreateAccount(
        val from: AuthRequestOrigin
    ) : NavDirections {
        override val actionId: Int = R.id.action_create_account

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // Each read builds a new Bundle with the origin under "from", the key that
                // CreateAccountRequestFragmentArgs reads. The type check follows the same order as
                // that class, and a type implementing neither interface throws.
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
                    result.putParcelable("from", this.from as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
                    result.putSerializable("from", this.from as Serializable)
                } else {
                    throw UnsupportedOperationException(AuthRequestOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionCreateAccount(from: AuthRequestOrigin): NavDirections =
            ActionCreateAccount(from)
    }
}
