package com.galvemex.distancesupport.manager.mobilecore.infodata;

import android.content.Context;

import com.galvemex.mobilecore.InfoAccessPoint;
import com.galvemex.mobilecore.StringResultOrError;
import com.galvemex.sqliteinfodbprovider.SqLiteInfoDbProvider;

/**
 * InfoDbGlue class.
 * Implementation required by MobileCore module for the SQLite InfoDb getInfoItemString().
 */
public class InfoDbGlue implements InfoAccessPoint {

    private static final String INFO_DB_NAME = "MobileInfoData.sqlite3";

    private SqLiteInfoDbProvider infoDbProvider;


    public InfoDbGlue(Context applicationContext) {
        infoDbProvider = new SqLiteInfoDbProvider(applicationContext, INFO_DB_NAME);
    }

    /**
     * @inheritDoc
     */
    @Override
    public StringResultOrError getInfoItemString(String client, String format, String id) {
        // Any exception from the provider becomes an error result carrying its message (or the
        // exception's description when it has no message), so
        // callers of this interface never see a throw.
        try {
            String result = infoDbProvider.getInfoItemString(client, format, id);
            return new StringResultOrError(result, null);
        } catch (Exception e) {
            return new StringResultOrError(null, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }
}
