/*
 * Holds whether a level is muted, mapping between a Boolean and a normalized level value where 1.0
 * means muted and 0.0 unmuted. It can be built from a Level, refreshed by one, copied, and
 * compared by the muted flag alone, and djinniLevelValue turns it back into the double.
 */
package com.galvemex.remotecontrol.implementation.features.preset.featureTypes

import com.galvemex.remotecontrol.implementation.common.doOnNotEqual
import com.galvemex.remotecontrol.Level
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.common.Copyable
import com.galvemex.remotecontrol.interfacemodel.features.common.Updatable

class MuteState(muted: Boolean) : Updatable<Level>, Cascadeable<Unit, RecurringEvent<Unit>>, Copyable<MuteState> {

    override val propertyChanged = RecurringEvent<Unit>()

    /**
     * Only an exact 1.0 counts as muted. Any other value, such as 0.5 or 0.999, gives unmuted.
     */
    internal constructor(level: Level) : this(level.value == 1.0) {}

    var muted by doOnNotEqual(muted, this)

    override fun update(from: Level) {
        muted = from.value == 1.0
    }

    /**
     * Equality and hashCode use only muted, so two instances with the same flag are equal even
     * though each has its own propertyChanged event.
     */
    override fun equals(other: Any?): Boolean {
        return other is MuteState
            && other.muted == muted
    }

    override fun hashCode(): Int {
        return muted.hashCode()
    }

    override fun toString() = "${javaClass.simpleName}($muted)"

    /**
     * @return a copy of this.
    */
    override fun copy(): MuteState {
        return MuteState(muted)
    }

    val djinniLevelValue: Double get() = if (muted) MUTED_FLOAT else UNMUTED_FLOAT

    internal companion object {

        /** normalized value for muted */
        internal const val MUTED_FLOAT = 1.0

        /** normalized value for unmuted  */
        internal const val UNMUTED_FLOAT = 0.0
    }
}
