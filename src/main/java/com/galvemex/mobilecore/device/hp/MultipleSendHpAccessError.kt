package com.galvemex.mobilecore.device.hp

/**
 * An error that occurred when sending Hp Requests through [HpAccess.send].
 *
 * Unlike the [SendHpAccessError], the MultipleSendHpAccessError provides access to
 * the result of each individual supplied [HpRequest]. Please check [results]
 * to access the outcome. Note that some HpRequests may have succeeded
 * while others may have failed.
 */
public class MultipleSendHpAccessError(
    public val results: List<Result<HpResponse>>,
) : HpAccessError() {
    /**
     * Uses the first failed result's message; it is null when nothing failed or the list is empty.
     */
    override val message: String? = results
        .firstOrNull { it.isFailure }
        ?.exceptionOrNull()
        ?.message
}
