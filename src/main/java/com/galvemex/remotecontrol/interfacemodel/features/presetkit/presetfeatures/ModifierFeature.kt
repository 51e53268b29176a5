package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.Feature

/**
 * A modifier of a preset that holds a level per side or one for both.
 */
interface ModifierFeature<out ValueType, P> : Feature<P, RecurringEvent<P>> {
    val level: SideRelated<ValueType?>
}

/**
 * A modifier with one level for both sides.
 */
interface CombinedModifierFeature<out ValueType, P> : ModifierFeature<ValueType, P> {
    override val level: SideRelated.Combined<out ValueType?>

    fun doWithNotificationsDelayed(block: (CombinedModifierFeature<out ValueType, Unit>) -> Unit)
}

/**
 * A modifier with a level per side.
 */
interface IndividualModifierFeature<out ValueType, P> : ModifierFeature<ValueType, P> {
    override val level: SideRelated.Individual<out ValueType?>

    fun doWithNotificationsDelayed(block: (IndividualModifierFeature<out ValueType, Unit>) -> Unit)
}
