/*
 * Holds a mute flag that can be built from or refreshed by a Level, where only a value of exactly
 * 1.0 counts as muted. Each real change of the flag notifies the token that backs propertyChanged.
 * Equality and hash depend on the flag alone.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures.featureTypes

import com.galvemex.remotecontrol.Level
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.common.Copyable
import com.galvemex.remotecontrol.interfacemodel.features.common.Updatable
import kotlin.properties.Delegates

/**
 * Represents the mute state.
 */
class MuteState(muted: Boolean) : Updatable<Level>,
    Cascadeable<Unit, RecurringEvent<Unit>>,
    Copyable<MuteState> {

    /**
     * Only exactly 1.0 gives muted, so for example 0.5 or 0.999 both give unmuted.
     */
    public constructor(level: Level) : this (level.value == 1.0)

    override fun update(from: Level) {
        // Assigns through the observable delegate, so writing 1.0 onto an already muted state
        // notifies nobody.
        muted = from.value == 1.0
    }

    override fun equals(other: Any?): Boolean {
        return other is MuteState && other.muted == this.muted
    }

    override fun hashCode(): Int = muted.hashCode()

    /**
     * true if muted
     */
    var muted: Boolean by Delegates.observable(muted, { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // Runs only on assignments after construction, because the delegate does not call back
            // for its initial value.
            notifierToken.notify()
        }
    })

    /**
     * The value as native Level for Djinni
     */
    public val djinniLevelValue: Double
        get() = if (muted) { 1.0 } else { 0.0 }

    // region Cascadeable

    internal val notifierToken: EventNotifierToken<Unit> = EventNotifierToken()
    /**
     * Built on the same token that the muted setter notifies.
     */
    override val propertyChanged: RecurringEvent<Unit> = RecurringEvent(notifierToken)

    // endregion

    // region Copyable

    override fun copy(): MuteState {
        // The copy builds its own token and event, so it equals this state without being the same
        // notifier.
        return MuteState(muted)
    }

    // endregion
}
