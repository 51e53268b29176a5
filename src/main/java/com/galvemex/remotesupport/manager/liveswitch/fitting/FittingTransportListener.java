/*
 * Callback through which a fitting transport reports its new FittingStatus.
 */
package com.galvemex.remotesupport.manager.liveswitch.fitting;

import com.galvemex.remotesupport.common.dto.FittingStatus;

interface FittingTransportListener {
    void didChangeState(FittingStatus fittingStatus);
}
