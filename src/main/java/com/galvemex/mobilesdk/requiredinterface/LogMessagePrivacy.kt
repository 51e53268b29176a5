/*
 * Two privacy levels a Logger reports for its messages.
 */
package com.galvemex.mobilesdk.requiredinterface

enum class LogMessagePrivacy {
    PUBLIC, PRIVATE
}
