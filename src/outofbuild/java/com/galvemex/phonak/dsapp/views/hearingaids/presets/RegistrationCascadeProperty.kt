/*
 * A mutable property reference bound to a PresetViewModel's registrationCascade, carrying its
 * owner class, name and getter signature. get and set read and write that property on the
 * receiver.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import com.galvemex.remotecontrol.interfacemodel.BaseCascade
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class RegistrationCascadeProperty(
    receiver: Any?
) : MutablePropertyReference0Impl(
    receiver,
    PresetViewModel::class.java,
    "registrationCascade",
    "getRegistrationCascade()Lcom/galvemex/remotecontrol/interfacemodel/BaseCascade;",
    0
) {
    /**
     * The receiver must be a PresetViewModel, or the cast throws ClassCastException.
     */
    override fun get(): Any? {
        return (receiver as PresetViewModel).registrationCascade
    }

    /**
     * A non-null value that is not a BaseCascade also throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as PresetViewModel).registrationCascade = value as BaseCascade<Any?>?
    }
}
