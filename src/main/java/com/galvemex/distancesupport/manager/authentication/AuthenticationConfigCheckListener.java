/*
 * Callback that reports whether a configuration check passed, with an error object alongside.
 */
package com.galvemex.distancesupport.manager.authentication;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface AuthenticationConfigCheckListener {
    void authenticationConfigCheckResult(boolean result, IxsaRiaError error);
}
