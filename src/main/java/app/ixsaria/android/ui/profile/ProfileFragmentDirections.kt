/*
 * Builds the navigation directions from the profile screen. Three destinations need no arguments
 * and map straight to action ids. Login and registration carry an AuthRequestOrigin under the key
 * "from". For those two, the Bundle is rebuilt on each read of arguments. The choice between
 * putParcelable and putSerializable checks the AuthRequestOrigin class rather than the instance,
 * so every call takes the same branch.
 */
package app.ixsaria.android.ui.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ixsaria.android.R
import app.ixsaria.android.common.account.AuthRequestOrigin
import java.io.Serializable

class ProfileFragmentDirections private constructor() {
    /**
     * Equality and hashing use only from, because actionId is declared in the body, so two logins
     * from the same origin compare equal.
     */
    private data class ActionLogin(
        public val from: AuthRequestOrigin
    ) : NavDirections {
        public override val actionId: Int = R.id.action_login

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried first, so a type that implements both interfaces goes
                // through putParcelable. An enum falls to the second branch, since Java enums are
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
                    result.putParcelable("from", this.from as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthRequestOrigin::class.java)) {
                    result.putSerializable("from", this.from as Serializable)
                } else {
                    // This is reached only when the type implements neither interface, and the
                    // exception surfaces when arguments is read, not when the directions are
                    // created.
                    throw UnsupportedOperationException(AuthRequestOrigin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Same bundling and equality as ActionLogin, differing only in actionId.
     */
    private data class ActionRegistration(
        public val from: AuthRequestOrigin
    ) : NavDirections {
        public override val actionId: Int = R.id.action_registration

        public override val arguments: Bundle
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

    public companion object {
        public fun actionHealthPreferencesFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_healthPreferencesFragment)

        public fun actionPersonalDetailsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_personalDetailsFragment)

        public fun actionLogoutRequestFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_logoutRequestFragment)

        public fun actionLogin(from: AuthRequestOrigin): NavDirections = ActionLogin(from)

        public fun actionRegistration(from: AuthRequestOrigin): NavDirections =
                ActionRegistration(from)
    }
}
