/*
 * Four severity levels, each taking a nullable source tag and a nullable message.
 */
package com.galvemex.mobilecore

/**
 * Log output of MobileCore.
 */
interface LogService {
    fun error(source: String?, message: String?)
    fun warning(source: String?, message: String?)
    fun info(source: String?, message: String?)
    fun debug(source: String?, message: String?)
}
