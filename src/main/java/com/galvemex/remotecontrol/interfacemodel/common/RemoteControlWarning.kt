/*
 * Holds an optional warning code, its log messages and a map from string keys to string lists;
 * every field is mutable and nullable.
 */
package com.galvemex.remotecontrol.interfacemodel.common

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.LogMessage

data class RemoteControlWarning(
    var code: RemoteControlWarningCode?,
    var messages: List<LogMessage>?,
    var info: HashMap<String, ArrayList<String>>?
) {
    companion object {
        /**
         * Unlike the data class's generated equals, this ignores info.
         */
        fun equals(lhs: RemoteControlWarning, rhs: RemoteControlWarning): Boolean {
            return lhs.code == rhs.code && lhs.messages == rhs.messages
        }
    }
}
