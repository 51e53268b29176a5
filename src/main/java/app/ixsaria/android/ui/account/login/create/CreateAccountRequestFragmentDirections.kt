/*
 * Supplies the one navigation action leaving this screen, which carries an AuthRequestOrigin.
 * Callers get a NavDirections from the companion factory, and navigation reads its actionId and
 * arguments Bundle from it. The private constructor and the private data class leave the factory
 * as the only way in.
 */
package app.ixsaria.android.ui.account.login.create

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ixsaria.android.R
import app.ixsaria.android.common.account.AuthRequestOrigin
import java.io.Serializable

class CreateAccountRequestFragmentDirections private constructor() {
    private data class ActionLoginShowAccountCreated(
        val from: AuthRequestOrigin
    ) : NavDirections {
        override val actionId: Int = R.id.action_login_show_account_created

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read of arguments. It uses the key "from" and the
                // same Parcelable-then-Serializable order as
                // CreateAccountRequestFragmentArgs.toBundle.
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
        fun actionLoginShowAccountCreated(from: AuthRequestOrigin): NavDirections =
            ActionLoginShowAccountCreated(from)
    }
}
