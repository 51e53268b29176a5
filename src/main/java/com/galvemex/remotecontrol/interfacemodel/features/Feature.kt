package com.galvemex.remotecontrol.interfacemodel.features

import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.common.Event

/**
 * A feature of the remote control whose property changes can be subscribed to.
 */
interface Feature<P, out E : Event<*>> : Cascadeable<P, E>
