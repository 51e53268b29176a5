/*
 * Names three cases: authenticate, register, or none. It has no behaviour of its own.
 */
package com.galvemex.phonak.dsapp.views.loginregister.login

enum class AuthenticateKind {
    AUTHENTICATE, REGISTER, NONE
}
