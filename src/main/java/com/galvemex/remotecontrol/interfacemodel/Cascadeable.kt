package com.galvemex.remotecontrol.interfacemodel

import com.galvemex.remotecontrol.interfacemodel.common.Event

/**
 * An object whose property changes can be subscribed to through [propertyChanged].
 */
interface Cascadeable<P, out E : Event<*>> {
    val propertyChanged: E
}

/**
 * Delays the change notifications of this [Cascadeable] while [block] runs.
 */
fun <C : Cascadeable<*, *>> C.doWithNotificationsDelayed(block: C.() -> Unit) {
    // There is no try/finally and no nesting: a throwing block leaves delaying on, and an inner
    // call turns it off for an outer one.
    propertyChanged.delayChangeNotifications = true

    block.invoke(this)

    propertyChanged.delayChangeNotifications = false
}

/**
 * Pauses the change notifications of this [Cascadeable] while [block] runs.
 */
fun <C : Cascadeable<*, *>> C.doWithoutNotifications(block: C.() -> Unit) {
    propertyChanged.pauseChangeNotifications = true

    block.invoke(this)

    propertyChanged.pauseChangeNotifications = false
}

/**
 * Delays the change notifications of all given [forThoseCascadables] while [block] runs.
 */
fun <C> C.doWithNotificationsDelayed(forThoseCascadables: Array<out Cascadeable<*, *>?>, block: C.() -> Unit) {

    forThoseCascadables.forEach { cascadeable ->
        cascadeable?.propertyChanged?.delayChangeNotifications = true
    }

    block.invoke(this)

    // Null entries are skipped, and flags are cleared in the reverse of the order they were set.
    forThoseCascadables.reversed().forEach { cascadeable ->
        cascadeable?.propertyChanged?.delayChangeNotifications = false
    }
}
