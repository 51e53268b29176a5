/*
 * Translates descriptor values from the core library into the SDK's public enums, plus one mapping
 * into the core's DeviceMainBrand. Most functions are exhaustive one-to-one whens. Two derive
 * their result from a second descriptor field. The fitting type falls back to the lock state when
 * it is null. The hearing system type is inferred from whether a binaural group id exists, unless
 * the device is bimodal. DiscoveredDevice.toContextInfo combines these conversions into one
 * ContextInfo.
 */
@file:JvmName("DeviceDescriptorExtensionsKt")

package com.galvemex.mobilesdk.services.nativemobilecore.extensions

import com.galvemex.mobilecore.DeviceMainBrand
import com.galvemex.mobilecore.device.descriptor.descriptors.BinauralGroupId
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilecore.device.descriptor.descriptors.Locked
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.CrosIdentification
import com.galvemex.mobilesdk.services.common.Distributor
import com.galvemex.mobilesdk.services.common.FittingType
import com.galvemex.mobilesdk.services.common.HearingSystemType
import com.galvemex.mobilesdk.services.common.MainBrand
import com.galvemex.mobilesdk.services.common.PrivateLabel
import com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification as CoreCrosIdentification
import com.galvemex.mobilecore.device.descriptor.descriptors.Distributor as CoreDistributor
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingType as CoreFittingType
import com.galvemex.mobilecore.device.descriptor.descriptors.HearingSystemType as CoreHearingSystemType
import com.galvemex.mobilecore.device.descriptor.descriptors.MainBrand as CoreMainBrand
import com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel as CorePrivateLabel

/**
 * The receiver is non-null, so only LEFT or RIGHT can result.
 */
internal fun FittingSide.toSdkSide(): Side {
    return when (this) {
        FittingSide.LEFT -> Side.LEFT
        FittingSide.RIGHT -> Side.RIGHT
    }
}

/**
 * A non-null fitting type ignores locked entirely. For example, DEFAULT_FITTING with Locked.LOCKED
 * still yields DEFAULT.
 */
internal fun CoreFittingType?.toSdkFittingType(locked: Locked?): FittingType {
    return when (this) {
        CoreFittingType.CUSTOMER_FITTING -> FittingType.CUSTOMER
        CoreFittingType.DEFAULT_FITTING -> FittingType.DEFAULT
        CoreFittingType.LOCKED -> FittingType.LOCKED
        CoreFittingType.UNKNOWN -> FittingType.UNKNOWN
        // With no fitting type reported, the lock flag decides. Locked.LOCKED gives LOCKED, and
        // any other value, including null, gives CUSTOMER.
        null -> {
            if (locked == Locked.LOCKED) {
                FittingType.LOCKED
            } else {
                FittingType.CUSTOMER
            }
        }
    }
}

/**
 * Every core distributor is listed with no else, so a new core constant breaks compilation here
 * until mapped. The SDK's UNKNOWN is never produced here; toContextInfo substitutes it when the
 * descriptor has no distributor.
 */
internal fun CoreDistributor.toSdkDistributor(): Distributor {
    return when (this) {
        CoreDistributor.ADVANCED_BIONICS -> Distributor.ADVANCED_BIONICS
        CoreDistributor.PHONAK -> Distributor.PHONAK
        CoreDistributor.NONE -> Distributor.NONE
        CoreDistributor.UNITRON -> Distributor.UNITRON
        CoreDistributor.KIND -> Distributor.KIND
        CoreDistributor.LAPPERRE -> Distributor.LAPPERRE
        CoreDistributor.NHS -> Distributor.NHS
        CoreDistributor.QUEBEC -> Distributor.QUEBEC
        CoreDistributor.SPEC_SAVER -> Distributor.SPEC_SAVER
        CoreDistributor.VIA -> Distributor.VIA
        CoreDistributor.UNITRON_GENERIC_PL -> Distributor.UNITRON_GENERIC_PL
        CoreDistributor.COSTCO -> Distributor.COSTCO
        CoreDistributor.ARGOSY_BRAND -> Distributor.ARGOSY_BRAND
        CoreDistributor.ISTOK -> Distributor.ISTOK
        CoreDistributor.BALANCE -> Distributor.BALANCE
        CoreDistributor.VA -> Distributor.VA
        CoreDistributor.AUDIO_NOVA -> Distributor.AUDIO_NOVA
        CoreDistributor.AMPLIFON -> Distributor.AMPLIFON
        CoreDistributor.UHCH -> Distributor.UHCH
        CoreDistributor.MIRACLE_EAR -> Distributor.MIRACLE_EAR
    }
}

/**
 * The core values map one-to-one, with no fallback branch.
 */
internal fun CoreCrosIdentification.toSdkCrosIdentification(): CrosIdentification {
    return when (this) {
        CoreCrosIdentification.CROS_TX -> CrosIdentification.CROS_TX
        CoreCrosIdentification.CROS_RX -> CrosIdentification.CROS_RX
        CoreCrosIdentification.NO_CROS -> CrosIdentification.NO_CROS
    }
}

/**
 * Name-for-name mapping whose when must cover every core label, so none can fall through to a
 * default.
 */
internal fun CorePrivateLabel.toSdkPrivateLabel(): PrivateLabel {
    return when (this) {
        CorePrivateLabel.AMPLIFON -> PrivateLabel.AMPLIFON
        CorePrivateLabel.NO -> PrivateLabel.NO
        CorePrivateLabel.NHS -> PrivateLabel.NHS
        CorePrivateLabel.LAPPERRE -> PrivateLabel.LAPPERRE
        CorePrivateLabel.SPEC_SAVER -> PrivateLabel.SPEC_SAVER
        CorePrivateLabel.VISTA -> PrivateLabel.VISTA
        CorePrivateLabel.COSTCO -> PrivateLabel.COSTCO
        CorePrivateLabel.ARGOSY -> PrivateLabel.ARGOSY
        CorePrivateLabel.ISTOK -> PrivateLabel.ISTOK
        CorePrivateLabel.HANSATON -> PrivateLabel.HANSATON
        CorePrivateLabel.SELECTIC -> PrivateLabel.SELECTIC
        CorePrivateLabel.NOVA_SENSE -> PrivateLabel.NOVA_SENSE
        CorePrivateLabel.COSTCO_KIRKLAND -> PrivateLabel.COSTCO_KIRKLAND
        CorePrivateLabel.RELATE -> PrivateLabel.RELATE
        CorePrivateLabel.MIRACLE_EAR -> PrivateLabel.MIRACLE_EAR
    }
}

/**
 * UNDEFINED carries over unchanged rather than being treated as an error.
 */
internal fun CoreMainBrand.toSdkMainBrand(): MainBrand {
    return when (this) {
        CoreMainBrand.PHONAK -> MainBrand.PHONAK
        CoreMainBrand.ADVANCED_BIONICS -> MainBrand.ADVANCED_BIONICS
        CoreMainBrand.HANSATON -> MainBrand.HANSATON
        CoreMainBrand.UNITRON -> MainBrand.UNITRON
        CoreMainBrand.VISTA -> MainBrand.VISTA
        CoreMainBrand.SENNHEISER -> MainBrand.SENNHEISER
        CoreMainBrand.UNDEFINED -> MainBrand.UNDEFINED
    }
}

/**
 * Only CI_BIMODAL_HI is taken from the core type. Every other value, including null, is replaced
 * by an inference from binauralGroupId. For example, a null type with a group id gives BINAURAL,
 * and CI_BIMODAL_HI gives BIMODAL even with no group id.
 */
internal fun CoreHearingSystemType?.toSdkHearingSystemType(binauralGroupId: BinauralGroupId?): HearingSystemType {
    return when (this) {
        CoreHearingSystemType.CI_BIMODAL_HI -> HearingSystemType.BIMODAL
        else -> {
            // A missing group id means no paired device, so the system counts as MONAURAL.
            if (binauralGroupId == null) {
                HearingSystemType.MONAURAL
            } else {
                HearingSystemType.BINAURAL
            }
        }
    }
}

/**
 * Maps the same core brand into the core library's DeviceMainBrand instead of an SDK enum. A new
 * brand must be added both here and in toSdkMainBrand.
 */
internal fun CoreMainBrand.toMOMainBrand(): DeviceMainBrand {
    return when (this) {
        CoreMainBrand.PHONAK -> DeviceMainBrand.Phonak
        CoreMainBrand.ADVANCED_BIONICS -> DeviceMainBrand.AdvancedBionics
        CoreMainBrand.HANSATON -> DeviceMainBrand.Hansaton
        CoreMainBrand.UNITRON -> DeviceMainBrand.Unitron
        CoreMainBrand.VISTA -> DeviceMainBrand.Vista
        CoreMainBrand.SENNHEISER -> DeviceMainBrand.Sennheiser
        CoreMainBrand.UNDEFINED -> DeviceMainBrand.Undefined
    }
}
