/*
 * Provides the progressive levels modifier by reusing SideDependentModifierImpl on the given
 * handler, with a null default value and a null default range on both sides.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler

import com.galvemex.mobilesdk.common.SideRelatedPair
import com.galvemex.mobilesdk.services.remotecontrol.ProgressiveLevelsModifier

internal class ProgressiveLevelsModifierImpl(handler: Handler) :
    SideDependentModifierImpl(
        handler = handler,
        defaultValue = SideRelatedPair(null, null),
        defaultRange = SideRelatedPair(null, null),
    ),
    ProgressiveLevelsModifier
