/*
 * Carries the single required actionType argument for OperationSuccessfulFragment and converts it
 * to and from a Bundle or a SavedStateHandle under the key "actionType". Writers choose the
 * Parcelable or Serializable form by checking which interface the declared class implements,
 * testing Parcelable first. Readers only check that one of the two applies, then cast. Reading
 * fails with IllegalArgumentException when the key is absent or holds null, and with
 * UnsupportedOperationException when the class implements neither interface.
 */
package app.ixsaria.android.ui.home.common

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import app.ixsaria.android.ui.home.adjustprogram.OperationSuccessfulResourcesForActionType
import java.io.Serializable

/**
 * As a data class, two instances are equal exactly when their actionType values are equal.
 */
data class OperationSuccessfulFragmentArgs(
    val actionType: OperationSuccessfulResourcesForActionType,
) : NavArgs {
    fun toBundle(): Bundle =
            Bundle().apply {
                // The test is on the declared class, not the runtime value, so every instance
                // takes the same branch; a type implementing both interfaces is stored as
                // Parcelable.
                if (Parcelable::class.java.isAssignableFrom(OperationSuccessfulResourcesForActionType::class.java)) {
                    putParcelable("actionType", this@OperationSuccessfulFragmentArgs.actionType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OperationSuccessfulResourcesForActionType::class.java)) {
                    putSerializable("actionType", this@OperationSuccessfulFragmentArgs.actionType as Serializable)
                } else {
                    // Enums pass the Serializable branch because every Java enum implements
                    // Serializable, which is why the message names them.
                    throw UnsupportedOperationException(OperationSuccessfulResourcesForActionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

    /**
     * Uses the same key and branch order as toBundle, so fromSavedStateHandle reads back what this
     * writes.
     */
    fun toSavedStateHandle(): SavedStateHandle =
            SavedStateHandle().apply {
                if (Parcelable::class.java.isAssignableFrom(OperationSuccessfulResourcesForActionType::class.java)) {
                    set("actionType", this@OperationSuccessfulFragmentArgs.actionType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OperationSuccessfulResourcesForActionType::class.java)) {
                    set("actionType", this@OperationSuccessfulFragmentArgs.actionType as Serializable)
                } else {
                    throw UnsupportedOperationException(OperationSuccessfulResourcesForActionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OperationSuccessfulFragmentArgs {
            // Parcelable values of app classes are unparceled with this loader; without it, a
            // bundle restored from saved state may fail to find the class.
            bundle.setClassLoader(OperationSuccessfulFragmentArgs::class.java.classLoader)
            // Nullable because the lookup can yield null; every other path throws, so it is
            // definitely assigned before the return.
            val __actionType : OperationSuccessfulResourcesForActionType?
            if (bundle.containsKey("actionType")) {
                if (Parcelable::class.java.isAssignableFrom(OperationSuccessfulResourcesForActionType::class.java) || Serializable::class.java.isAssignableFrom(OperationSuccessfulResourcesForActionType::class.java)) {
                    // An untyped lookup followed by a cast: a value of another type under the same
                    // key fails here with ClassCastException.
                    __actionType = bundle.get("actionType") as OperationSuccessfulResourcesForActionType?
                } else {
                    throw UnsupportedOperationException(OperationSuccessfulResourcesForActionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected apart from a missing key;
                // putParcelable("actionType", null) ends up here.
                if (__actionType == null) {
                    throw IllegalArgumentException("Argument \"actionType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"actionType\" is missing and does not have an android:defaultValue")
            }
            // The null check above smart-casts the value to non-null for the constructor.
            return OperationSuccessfulFragmentArgs(__actionType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OperationSuccessfulFragmentArgs {
            // Same checks and error messages as fromBundle; only the lookup differs.
            val __actionType : OperationSuccessfulResourcesForActionType?
            if (savedStateHandle.contains("actionType")) {
                if (Parcelable::class.java.isAssignableFrom(OperationSuccessfulResourcesForActionType::class.java) || Serializable::class.java.isAssignableFrom(OperationSuccessfulResourcesForActionType::class.java)) {
                    __actionType = savedStateHandle.get<OperationSuccessfulResourcesForActionType?>("actionType")
                } else {
                    throw UnsupportedOperationException(OperationSuccessfulResourcesForActionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__actionType == null) {
                    throw IllegalArgumentException("Argument \"actionType\" is marked as non-null but was passed a null value")
                }
            } else {
                // Missing key: there is no default value to fall back on.
                throw IllegalArgumentException("Required argument \"actionType\" is missing and does not have an android:defaultValue")
            }
            return OperationSuccessfulFragmentArgs(__actionType)
        }
    }
}
