/*
 * FrogError subtype with no message or extra data, so it is told apart only by its type.
 */
package com.galvemex.mobilecore.protocols.errors

internal class FrogAlreadyInitialized : FrogError()
