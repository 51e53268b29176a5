package com.galvemex.nativemonitoring.services.configuration.autoon

/** Whether the device switches on by itself when taken out of the charger. */
enum class AutoOnState {
    ENABLED,
    DISABLED,
}
