/*
 * Maps mobilecore's two private-label enums onto the single LDS PrivateLabel: the device-level
 * DevicePrivateLabel and the descriptor-level PrivateLabel. Each function is an exhaustive when
 * expression without else, so a new constant in either source enum stops compilation until it is
 * mapped here. The two functions should give the same LDS label for the same label, whichever
 * source it comes from.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.device.PrivateLabel
import com.galvemex.mobilecore.DevicePrivateLabel
import com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel as DescriptorPrivateLabel

/**
 * Mapping is name for name except for casing on two constants. The source's Unknown passes through
 * as LDS Unknown, which makes this the only function here that can return it.
 */
internal fun DevicePrivateLabel.toLdsPrivateLabel(): PrivateLabel {
    return when (this) {
        DevicePrivateLabel.No -> PrivateLabel.No
        DevicePrivateLabel.NHS -> PrivateLabel.Nhs
        DevicePrivateLabel.Lapperre -> PrivateLabel.Lapperre
        DevicePrivateLabel.SpecSaver -> PrivateLabel.SpecSaver
        DevicePrivateLabel.UnitronGenericPL -> PrivateLabel.UnitronGenericPl
        DevicePrivateLabel.Costco -> PrivateLabel.Costco
        DevicePrivateLabel.Argosy -> PrivateLabel.Argosy
        DevicePrivateLabel.Istok -> PrivateLabel.Istok
        DevicePrivateLabel.Balance -> PrivateLabel.Balance
        DevicePrivateLabel.Selectic -> PrivateLabel.Selectic
        DevicePrivateLabel.NovaSense -> PrivateLabel.NovaSense
        DevicePrivateLabel.Amplifon -> PrivateLabel.Amplifon
        DevicePrivateLabel.CostcoKirkland -> PrivateLabel.CostcoKirkland
        DevicePrivateLabel.Relate -> PrivateLabel.Relate
        DevicePrivateLabel.MiracleEar -> PrivateLabel.MiracleEar
        DevicePrivateLabel.Unknown -> PrivateLabel.Unknown
    }
}

/**
 * The descriptor enum has exactly the fifteen constants listed, with no unknown value, so this
 * direction never produces PrivateLabel.Unknown. Two descriptor constants map onto LDS values
 * whose names differ from their own. They must stay aligned with the device-level function above
 * so that both sources agree.
 */
internal fun DescriptorPrivateLabel.toLdsPrivateLabel(): PrivateLabel {
    return when (this) {
        DescriptorPrivateLabel.NO -> PrivateLabel.No
        DescriptorPrivateLabel.NHS -> PrivateLabel.Nhs
        DescriptorPrivateLabel.LAPPERRE -> PrivateLabel.Lapperre
        DescriptorPrivateLabel.SPEC_SAVER -> PrivateLabel.SpecSaver
        DescriptorPrivateLabel.VISTA -> PrivateLabel.UnitronGenericPl
        DescriptorPrivateLabel.COSTCO -> PrivateLabel.Costco
        DescriptorPrivateLabel.ARGOSY -> PrivateLabel.Argosy
        DescriptorPrivateLabel.ISTOK -> PrivateLabel.Istok
        DescriptorPrivateLabel.HANSATON -> PrivateLabel.Balance
        DescriptorPrivateLabel.SELECTIC -> PrivateLabel.Selectic
        DescriptorPrivateLabel.NOVA_SENSE -> PrivateLabel.NovaSense
        DescriptorPrivateLabel.AMPLIFON -> PrivateLabel.Amplifon
        DescriptorPrivateLabel.COSTCO_KIRKLAND -> PrivateLabel.CostcoKirkland
        DescriptorPrivateLabel.RELATE -> PrivateLabel.Relate
        DescriptorPrivateLabel.MIRACLE_EAR -> PrivateLabel.MiracleEar
    }
}
