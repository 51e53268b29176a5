package com.galvemex.distancesupport.manager.emonitor;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * Callback called after accepting a Hearing Goals Task.
 */
public interface AcceptTaskCallback {

    /**
     * Accepting a Hearing Goal Task has been completed. If the given error is not nil, then the
     * task was not accepted. The error indicates, if no connection could be established to the
     * service or if an error was returned by the service or if any error happened on the phonak
     * app.
     *
     * @param result is indicating, if the request was successful or not. 
     */
    void acceptTaskCompleted(IxsaRiaError result);

}
