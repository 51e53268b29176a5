/*
 * Carries the one required actionType argument of the save-program-content screen between a Bundle
 * or SavedStateHandle and a typed value. toBundle and toSavedStateHandle write it under the key
 * "actionType", and fromBundle and fromSavedStateHandle read that same key back, so both sides
 * must agree on it. Writing stores a Parcelable before trying Serializable and throws
 * UnsupportedOperationException for a type that is neither. Reading throws
 * IllegalArgumentException when the key is absent or holds null.
 */
package app.ixsaria.android.ui.home.savenewprogram

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import app.ixsaria.android.ui.home.adjustprogram.SaveProgramContentActionType
import java.io.Serializable

data class SaveProgramContentFragmentArgs(
  val actionType: SaveProgramContentActionType
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not the runtime value, so a type implementing both
    // interfaces is always stored with putParcelable.
    if (Parcelable::class.java.isAssignableFrom(SaveProgramContentActionType::class.java)) {
      result.putParcelable("actionType", this.actionType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SaveProgramContentActionType::class.java)) {
      result.putSerializable("actionType", this.actionType as Serializable)
    } else {
      throw UnsupportedOperationException(SaveProgramContentActionType::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SaveProgramContentActionType::class.java)) {
      // SavedStateHandle.set accepts either form; the branches follow the same
      // Parcelable-then-Serializable order as toBundle, so both containers accept and reject the
      // same types.
      result.set("actionType", this.actionType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SaveProgramContentActionType::class.java)) {
      result.set("actionType", this.actionType as Serializable)
    } else {
      throw UnsupportedOperationException(SaveProgramContentActionType::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SaveProgramContentFragmentArgs {
      // The class loader is set before any read so that a Parcelable value can be unmarshalled
      // with this app's classes.
      bundle.setClassLoader(SaveProgramContentFragmentArgs::class.java.classLoader)
      val __actionType : SaveProgramContentActionType?
      if (bundle.containsKey("actionType")) {
        if (Parcelable::class.java.isAssignableFrom(SaveProgramContentActionType::class.java) ||
            Serializable::class.java.isAssignableFrom(SaveProgramContentActionType::class.java)) {
          // bundle.get returns whichever form was stored, and the cast restores the typed value; a
          // value of another type under this key throws ClassCastException here.
          __actionType = bundle.get("actionType") as SaveProgramContentActionType?
        } else {
          throw UnsupportedOperationException(SaveProgramContentActionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected like a missing one, so the constructor only ever
        // receives a non-null actionType.
        if (__actionType == null) {
          throw IllegalArgumentException("Argument \"actionType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"actionType\" is missing and does not have an android:defaultValue")
      }
      return SaveProgramContentFragmentArgs(__actionType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SaveProgramContentFragmentArgs {
      val __actionType : SaveProgramContentActionType?
      if (savedStateHandle.contains("actionType")) {
        if (Parcelable::class.java.isAssignableFrom(SaveProgramContentActionType::class.java) ||
            Serializable::class.java.isAssignableFrom(SaveProgramContentActionType::class.java)) {
          // The nullable type argument lets a stored null reach the check below instead of failing
          // in get.
          __actionType = savedStateHandle.get<SaveProgramContentActionType?>("actionType")
        } else {
          throw UnsupportedOperationException(SaveProgramContentActionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__actionType == null) {
          throw IllegalArgumentException("Argument \"actionType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"actionType\" is missing and does not have an android:defaultValue")
      }
      return SaveProgramContentFragmentArgs(__actionType)
    }
  }
}
