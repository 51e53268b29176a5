/*
 * Implemented by a host activity so a fragment can report whether an email was sent.
 */
package com.galvemex.phonak.dsapp.views.loginregister.login

interface IResendEmail {
    var hasEmailSent: Boolean
}
