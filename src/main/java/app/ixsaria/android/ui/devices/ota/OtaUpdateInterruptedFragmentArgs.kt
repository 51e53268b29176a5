/*
 * Moves the two arguments of the OTA-interrupted screen between this data class and either a
 * Bundle or a SavedStateHandle, using the keys "interruptionType" and "skipInterruptionScreen".
 * The to-methods write both values, and the from-methods in the companion read them back. When a
 * key is absent, reading falls back to the constructor defaults, INSTALLATION_ERROR and false. A
 * key that is present but holds null makes reading throw. Both sides must use the same key strings
 * for a round trip to keep its values.
 */
package app.ixsaria.android.ui.devices.ota

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import app.ixsaria.domain.models.ota.OtaUpdateInterruptionType
import java.io.Serializable

data class OtaUpdateInterruptedFragmentArgs(
  val interruptionType: OtaUpdateInterruptionType = OtaUpdateInterruptionType.INSTALLATION_ERROR,
  val skipInterruptionScreen: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The type is stored as Parcelable if its class implements that, otherwise as Serializable. If
    // it is neither, no "interruptionType" entry is written, so reading back yields
    // INSTALLATION_ERROR.
    if (Parcelable::class.java.isAssignableFrom(OtaUpdateInterruptionType::class.java)) {
      result.putParcelable("interruptionType", this.interruptionType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OtaUpdateInterruptionType::class.java)) {
      result.putSerializable("interruptionType", this.interruptionType as Serializable)
    }
    result.putBoolean("skipInterruptionScreen", this.skipInterruptionScreen)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // This uses the same Parcelable-then-Serializable choice as toBundle, so both targets hold the
    // value in the same form.
    if (Parcelable::class.java.isAssignableFrom(OtaUpdateInterruptionType::class.java)) {
      result.set("interruptionType", this.interruptionType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OtaUpdateInterruptionType::class.java)) {
      result.set("interruptionType", this.interruptionType as Serializable)
    }
    result.set("skipInterruptionScreen", this.skipInterruptionScreen)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OtaUpdateInterruptedFragmentArgs {
      // The bundle gets this class's loader so it can unmarshal the app's own interruption type
      // when the value is read.
      bundle.classLoader = OtaUpdateInterruptedFragmentArgs::class.java.classLoader
      val __interruptionType : OtaUpdateInterruptionType?
      if (bundle.containsKey("interruptionType")) {
        if (Parcelable::class.java.isAssignableFrom(OtaUpdateInterruptionType::class.java) ||
            Serializable::class.java.isAssignableFrom(OtaUpdateInterruptionType::class.java)) {
          __interruptionType = bundle.get("interruptionType") as OtaUpdateInterruptionType?
          if (__interruptionType == null) {
            throw IllegalArgumentException("Argument \"interruptionType\" is marked as non-null but was passed a null value.")
          }
        } else {
          // This is reached only when the key is present but the type implements neither
          // Parcelable nor Serializable.
          throw UnsupportedOperationException(OtaUpdateInterruptionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __interruptionType = OtaUpdateInterruptionType.INSTALLATION_ERROR
      }
      val __skipInterruptionScreen : Boolean
      if (bundle.containsKey("skipInterruptionScreen")) {
        // getBoolean is used here, so a stored value that is not a boolean comes back as false
        // instead of failing.
        __skipInterruptionScreen = bundle.getBoolean("skipInterruptionScreen")
      } else {
        __skipInterruptionScreen = false
      }
      return OtaUpdateInterruptedFragmentArgs(__interruptionType, __skipInterruptionScreen)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        OtaUpdateInterruptedFragmentArgs {
      val __interruptionType : OtaUpdateInterruptionType?
      if (savedStateHandle.contains("interruptionType")) {
        if (Parcelable::class.java.isAssignableFrom(OtaUpdateInterruptionType::class.java) ||
            Serializable::class.java.isAssignableFrom(OtaUpdateInterruptionType::class.java)) {
          __interruptionType = savedStateHandle.get<OtaUpdateInterruptionType?>("interruptionType")
          if (__interruptionType == null) {
            throw IllegalArgumentException("Argument \"interruptionType\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(OtaUpdateInterruptionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __interruptionType = OtaUpdateInterruptionType.INSTALLATION_ERROR
      }
      val __skipInterruptionScreen : Boolean?
      if (savedStateHandle.contains("skipInterruptionScreen")) {
        __skipInterruptionScreen = savedStateHandle.get<Boolean?>("skipInterruptionScreen")
        if (__skipInterruptionScreen == null) {
          throw IllegalArgumentException("Argument \"skipInterruptionScreen\" of type boolean does not support null values")
        }
      } else {
        __skipInterruptionScreen = false
      }
      return OtaUpdateInterruptedFragmentArgs(__interruptionType, __skipInterruptionScreen)
    }
  }
}
