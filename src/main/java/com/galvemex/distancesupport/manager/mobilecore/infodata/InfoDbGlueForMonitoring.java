/*
 * Adapts the InfoDbGlue lookup to the monitoring module's access-point type by forwarding each
 * query and copying its result and error into the monitoring result type.
 */
package com.galvemex.distancesupport.manager.mobilecore.infodata;

import com.galvemex.mobilecore.StringResultOrError;
import com.galvemex.monitoring.MOInfoAccessPoint;
import com.galvemex.monitoring.MOStringResultOrError;

public class InfoDbGlueForMonitoring extends MOInfoAccessPoint {

    public InfoDbGlueForMonitoring(InfoDbGlue infoDbGlue) {
        InfoDbGlue = infoDbGlue;
    }

    private InfoDbGlue  InfoDbGlue;

    @Override
    public MOStringResultOrError getInfoItemString(String client, String format, String id)
    {
        // InfoDbGlue turns provider exceptions into an error result, so this call does not throw
        // for provider failures.
        StringResultOrError sError = InfoDbGlue.getInfoItemString(client, format, id);

        return new MOStringResultOrError(sError.getResult(), sError.getError());
    }


}
