/*
 * Callback interface taking a success flag and an IxsaRiaError, the listener type that
 * UploadManager.addListener accepts.
 */
package com.galvemex.distancesupport.manager.uploader;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface UploadManagerListener {
    void didChange(boolean success, IxsaRiaError error);
}
