/*
 * Authentication lifecycle states, each mapped one to one from a general state by
 * RSAuthentication.
 */
package com.galvemex.remotesupport.model.authentication

enum class RSAuthenticationState {
    STOPPED,
    STARTING,
    STARTED,
    STOPPING
}
