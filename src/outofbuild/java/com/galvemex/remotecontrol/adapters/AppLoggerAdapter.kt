/*
 * Forwards remote-control log calls to an AppLoggerAccess, converting the severity and every
 * LogData entry with getDeglued; the function argument is not passed on.
 */
package com.galvemex.remotecontrol.adapters

import com.galvemex.remotecontrol.AppLogger
import com.galvemex.remotecontrol.LogData
import com.galvemex.remotecontrol.MessageSeverity
import com.galvemex.remotecontrol.gluehelper.getDeglued
import com.galvemex.remotecontrol.requiredinterface.AppLoggerAccess

internal class AppLoggerAdapter(
    private val adaptee: AppLoggerAccess
) : AppLogger {
    override fun logMessage(
        severity: MessageSeverity,
        source: String,
        function: String,
        line: Int,
        message: String
    ) {
        adaptee.logMessage(
            severity.getDeglued(),
            "$source + L$line",
            message
        )
    }

    override fun logData(
        severity: MessageSeverity,
        source: String,
        function: String,
        line: Int,
        data: ArrayList<LogData>
    ) {
        adaptee.logData(
            severity.getDeglued(),
            "$source + L$line",
            translateLogDataArrayListToList(data)
        )
    }

    /**
     * Copies the entries in their original order into a typed array; an empty list yields an empty
     * array.
     */
    private fun translateLogDataArrayListToList(data: ArrayList<LogData>): Array<com.galvemex.remotecontrol.requiredinterface.LogData> {
        val logDataList = ArrayList<com.galvemex.remotecontrol.requiredinterface.LogData>()
        for (singleLogData in data) {
            logDataList.add(singleLogData.getDeglued())
        }
        return logDataList.toTypedArray()
    }
}
