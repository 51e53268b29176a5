/*
 * Holds the one required argument of the program-name editing screen, actionType, and moves it to
 * and from a Bundle or a SavedStateHandle under the key "actionType". Each method checks, by
 * reflection on the class at every call, whether EditProgramNameForActionType implements
 * Parcelable or Serializable, and picks the matching put call or cast. The writers and readers
 * must use the same key string. The readers throw IllegalArgumentException when the key is absent
 * or maps to null. All four methods throw UnsupportedOperationException when the type implements
 * neither interface.
 */
package app.ixsaria.android.ui.common.programname

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import app.ixsaria.android.ui.home.adjustprogram.EditProgramNameForActionType
import java.io.Serializable

data class EditProgramNameFragmentArgs(
    val actionType: EditProgramNameForActionType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is always stored
        // as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(EditProgramNameForActionType::class.java)) {
            result.putParcelable("actionType", this.actionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EditProgramNameForActionType::class.java)) {
            result.putSerializable("actionType", this.actionType as Serializable)
        } else {
            throw UnsupportedOperationException(EditProgramNameForActionType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Builds a new handle that holds only this argument, so it stays in step with
     * fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(EditProgramNameForActionType::class.java)) {
            result.set("actionType", this.actionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EditProgramNameForActionType::class.java)) {
            result.set("actionType", this.actionType as Serializable)
        } else {
            throw UnsupportedOperationException(EditProgramNameForActionType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditProgramNameFragmentArgs {
            // The class loader is set before the value is read so that a Parcelable value is
            // unmarshalled with this app's classes.
            bundle.classLoader = EditProgramNameFragmentArgs::class.java.classLoader
            val __actionType : EditProgramNameForActionType?
            if (bundle.containsKey("actionType")) {
                if (Parcelable::class.java.isAssignableFrom(EditProgramNameForActionType::class.java) ||
                        Serializable::class.java.isAssignableFrom(EditProgramNameForActionType::class.java)) {
                    // The cast is to the nullable type, so a stored null reaches the null check
                    // below, while a value of another type throws ClassCastException here.
                    __actionType = bundle.get("actionType")  as EditProgramNameForActionType?
                } else {
                    throw UnsupportedOperationException(EditProgramNameForActionType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, because the property is
                // non-null.
                if (__actionType == null) {
                    throw IllegalArgumentException("Argument \"actionType\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no fallback value, so a caller that builds the bundle without
                // "actionType" fails here.
                throw IllegalArgumentException("Required argument \"actionType\" is missing and does not have an android:defaultValue")
            }
            return EditProgramNameFragmentArgs(__actionType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EditProgramNameFragmentArgs {
            val __actionType : EditProgramNameForActionType?
            if (savedStateHandle.contains("actionType")) {
                if (Parcelable::class.java.isAssignableFrom(EditProgramNameForActionType::class.java) ||
                        Serializable::class.java.isAssignableFrom(EditProgramNameForActionType::class.java)) {
                    // The value's type is taken from __actionType, and a stored null passes
                    // through to the check below.
                    __actionType = savedStateHandle["actionType"]
                } else {
                    throw UnsupportedOperationException(EditProgramNameForActionType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__actionType == null) {
                    throw IllegalArgumentException("Argument \"actionType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"actionType\" is missing and does not have an android:defaultValue")
            }
            return EditProgramNameFragmentArgs(__actionType)
        }
    }
}
