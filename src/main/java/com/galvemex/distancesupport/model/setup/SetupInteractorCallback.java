/*
 * Completion callback for setup operations; a null error means success.
 */
package com.galvemex.distancesupport.model.setup;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface SetupInteractorCallback {
    void finished(IxsaRiaError error);
}
