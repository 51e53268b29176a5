/*
 * Turns an ErrorCodeCategory into a Boolean through an androidx Function, flagging three specific
 * categories as true.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import androidx.arch.core.util.Function
import com.galvemex.phonak.dsapp.views.remotecontrol.common.isOneOf
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos.ErrorCodeCategory

internal class ErrorCategoryMapper : Function<ErrorCodeCategory, Boolean> {
    /**
     * Membership is checked with isOneOf, and every other category yields false.
     */
    override fun apply(category: ErrorCodeCategory) = category.isOneOf(
            ErrorCodeCategory.NON_SYMMETRICAL_EADJUST_SUPPORT_ERROR,
            ErrorCodeCategory.PERSISTENCY_READ_ERROR,
            ErrorCodeCategory.PERSISTENCY_SCHEMA_ERROR)
}
