/*
 * Converts the assistant screen's single "step" argument between a typed args object and a Bundle
 * or SavedStateHandle, both stored under the key "step". The two writer methods store it and the
 * two companion readers restore it. The readers fall back to INTRO when the key is absent and
 * throw when the key holds null. Every Kotlin enum is Serializable, so the Serializable branches
 * are the ones this enum takes.
 */
package app.ixsaria.android.ui.home.auracast

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * The default INTRO matches the value both readers use when the key is missing, so an empty Bundle
 * and a default-constructed object agree.
 */
data class AuracastAssistantFragmentArgs(
    val step: AuracastAssistantStep = AuracastAssistantStep.INTRO
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The step enum does not implement Parcelable, so this test is false and the value is
        // stored with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(AuracastAssistantStep::class.java)) {
            result.putParcelable("step", this.step as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuracastAssistantStep::class.java)) {
            result.putSerializable("step", this.step as Serializable)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AuracastAssistantStep::class.java)) {
            result.set("step", this.step as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuracastAssistantStep::class.java)) {
            result.set("step", this.step as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuracastAssistantFragmentArgs {
            // The class loader is set before reading so that the stored enum value can be restored
            // with this app's classes.
            bundle.classLoader = AuracastAssistantFragmentArgs::class.java.classLoader
            val __step : AuracastAssistantStep?
            if (bundle.containsKey("step")) {
                // This condition holds for any enum, so the UnsupportedOperationException branch
                // is not reached for this type.
                if (Parcelable::class.java.isAssignableFrom(AuracastAssistantStep::class.java) ||
                    Serializable::class.java.isAssignableFrom(AuracastAssistantStep::class.java)) {
                    // A key that is present but holds null is rejected rather than defaulted. For
                    // example, "step" set to SCAN yields SCAN, and a Bundle without the key yields
                    // INTRO.
                    __step = bundle.get("step") as AuracastAssistantStep?
                    if (__step == null) {
                        throw IllegalArgumentException("Argument \"step\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(AuracastAssistantStep::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __step = AuracastAssistantStep.INTRO
            }
            return AuracastAssistantFragmentArgs(__step)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuracastAssistantFragmentArgs {
            val __step : AuracastAssistantStep?
            if (savedStateHandle.contains("step")) {
                if (Parcelable::class.java.isAssignableFrom(AuracastAssistantStep::class.java) ||
                    Serializable::class.java.isAssignableFrom(AuracastAssistantStep::class.java)) {
                    __step = savedStateHandle.get<AuracastAssistantStep?>("step")
                    if (__step == null) {
                        throw IllegalArgumentException("Argument \"step\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(AuracastAssistantStep::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __step = AuracastAssistantStep.INTRO
            }
            return AuracastAssistantFragmentArgs(__step)
        }
    }
}
