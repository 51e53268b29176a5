package com.galvemex.remotesupport.model.remotesupport

import com.galvemex.remotesupport.common.error.RemoteSupportError

/**
 * initializeRemoteSupportStatus gets the current status when an observer is added. Its return
 * value decides whether verificationCodeGenerated may follow, while later changes arrive through
 * didChangeRemoteSupportStatus.
 */
interface RemoteSupportObserver {
    /**
     * This method is called when the system status has changed
     *
     * @param [status]
     * @param [error] if any
     */
    fun didChangeRemoteSupportStatus(status: RemoteSupportStatus, error: RemoteSupportError?)

    /**
     * This method is called immediately after adding an observer if an update is available, same behaviour as [didChangeRemoteSupportStatus].
     *
     * @param [status]
     * @return whether the information was processed and [verificationCodeGenerated] can be called
     */
    fun initializeRemoteSupportStatus(status: RemoteSupportStatus): Boolean

    /**
     * The system verification code has to be displayed to the user.
     *
     * @param [code] to be displayed
     */
    fun verificationCodeGenerated(code: String)

    /**
     * @param [isDataOnly] whether or not only data, without audio, is communicated through RemoteSupport
     *
     */
    fun dataOnlyStatus(isDataOnly: Boolean)
}
