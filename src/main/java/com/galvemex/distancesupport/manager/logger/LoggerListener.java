/*
 * Callback interface through which a logger manager reports changes of its general status.
 */
package com.galvemex.distancesupport.manager.logger;

import com.galvemex.remotesupport.common.dto.GeneralStatus;

public interface LoggerListener {

    void didChangeState(GeneralStatus status);

}
