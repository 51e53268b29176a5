/*
 * Holds the data-channel state for one LiveSwitch connection and relays a connection-info string
 * to a user through the App singleton. Offer and answer streams are built only while data streams
 * are enabled, and each build replaces both channels and the stream and drops any unsent
 * connection info. The info is sent only once both a user id and a string are present, in either
 * order: whichever call completes the pair triggers the send and clears the string. Every override
 * locks on the instance.
 */
package com.galvemex.remotesupport.manager.liveswitch.fitting

import android.content.Context
import com.galvemex.remotesupport.common.logging.PrivacyLogger
import com.galvemex.remotesupport.manager.liveswitch.conference.App
import fm.liveswitch.DataChannel
import fm.liveswitch.DataStream

/**
 * LiveSwitch fitting app.
 */
internal class LiveSwitchFittingApp(private val context: Context, private val log: PrivacyLogger) : FittingApp {

    private var toMobileAppDataChannel: DataChannel? = null
    private var toFittingAppDataChannel: DataChannel? = null
    private var dataStream: DataStream? = null
    private var userId: String? = null
    private var connectionInfoString: String? = null
    /**
     * Starts false, so both create methods return null until setDataStreamEnabled(true) is called.
     */
    private var _dataStreamEnabled: Boolean = false

    override fun setDataStreamEnabled(enabled: Boolean) = synchronized(this) {
        _dataStreamEnabled = enabled
    }

    /**
     * Before the first stream is built, after resetDataStream, or for any label other than the two
     * constants, this returns null.
     */
    override fun getDataChannel(label: String): DataChannel? = synchronized(this) {
        when (label) {
            MOBILE_APP_DATA_CHANNEL -> toMobileAppDataChannel
            FITTING_APP_DATA_CHANNEL -> toFittingAppDataChannel
            else -> null
        }
    }

    /**
     * The user id and the enabled flag are kept, so a later sendMessage can still reach the
     * previous user.
     */
    override fun resetDataStream() = synchronized(this) {
        toMobileAppDataChannel = null
        toFittingAppDataChannel = null
        connectionInfoString = null
        dataStream = null
    }

    override fun createAnswerDataStream(): DataStream? = synchronized(this) {
        if (_dataStreamEnabled) {
            refresh()
        } else {
            null
        }
    }

    override fun createOfferDataStream(): DataStream? = synchronized(this) {
        if (_dataStreamEnabled) {
            refresh()
        } else {
            null
        }
    }

    override fun sendMessage(connectionInfo: String) = synchronized(this) {
        connectionInfoString = connectionInfo
        sendConnectionInfo()
    }

    /**
     * The user id stays set after a send, so any later sendMessage calls go to the same user
     * without calling this again.
     */
    override fun sendPendingConnectionInfoMessage(userId: String) = synchronized(this) {
        this.userId = userId
        sendConnectionInfo()
    }

    /**
     * Informs the application that any basic data channels currently associated to the data stream
     * are to be closed or otherwise de-associated.
     * Generates two DataChannels:
     *  1. ToMobileAppDataChannel
     *  2. ToFittingAppDataChannel
     *  to any proceeding answer/offer
     */
    private fun refresh(): DataStream {
        toMobileAppDataChannel = DataChannel(MOBILE_APP_DATA_CHANNEL)
        toFittingAppDataChannel = DataChannel(FITTING_APP_DATA_CHANNEL)
        connectionInfoString = null
        dataStream = DataStream(arrayOf(toMobileAppDataChannel, toFittingAppDataChannel))
        // The cast cannot fail, since dataStream was assigned on the line above.
        return dataStream as DataStream
    }

    private fun sendConnectionInfo() {
        if (userId != null && connectionInfoString != null) {
            // The non-null assertions rely on the check just above, made while the caller holds
            // the lock.
            App.getInstance(context).sendChannelUserMessage(userId!!, connectionInfoString!!)
            // Only the string is cleared, so each piece of info is sent once. For example,
            // sendMessage("a") with no user id waits; sendPendingConnectionInfoMessage("u") then
            // sends "a" to "u".
            connectionInfoString = null
        }
    }

    companion object {
        /** Data channel. */
        private const val FITTING_APP_DATA_CHANNEL = "ToFittingAppDataChannel"
        private const val MOBILE_APP_DATA_CHANNEL = "ToMobileAppDataChannel"
    }

}
