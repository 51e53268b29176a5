/*
 * Bundles the five protocol-layer factories into one injectable value, so a consumer receives them
 * all through a single constructor parameter.
 */
package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.protocols.fragmentation.FragmentationFactory
import com.galvemex.mobilecore.protocols.frog.FrogFactory
import com.galvemex.mobilecore.protocols.hp.HpFactory
import com.galvemex.mobilecore.protocols.notification.NotificationFactory
import javax.inject.Inject

data class ProtocolsFactories @Inject constructor(
    val hp: HpFactory,
    val notification: NotificationFactory,
    val crc32: Crc32Factory,
    val fragmentation: FragmentationFactory,
    val frog: FrogFactory
)
