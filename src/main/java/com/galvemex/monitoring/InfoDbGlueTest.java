/*
 * Answers info item lookups by reading from a SQLite-backed provider, which the constructor opens
 * on a fixed database file name. Each lookup's content or failure is wrapped in an
 * MOStringResultOrError instead of being thrown to the caller.
 */
package com.galvemex.monitoring;

import android.content.Context;

import com.galvemex.sqliteinfodbprovider.SqLiteInfoDbProvider;

public class InfoDbGlueTest extends MOInfoAccessPoint {
  private static final String INFO_DB_NAME
      = "MobileInfoData.sqlite3";

  private SqLiteInfoDbProvider infoDbProvider;

  public InfoDbGlueTest(Context context) {
    infoDbProvider = new SqLiteInfoDbProvider(context, INFO_DB_NAME);
  }

  @Override
  public MOStringResultOrError getInfoItemString(String resourceName, String category, String contentId) {
    try {
      String content = infoDbProvider.getInfoItemString(resourceName, category, contentId);
      return new MOStringResultOrError(content, null);
    } catch (Exception ex) {
      return new MOStringResultOrError(null, ex.getMessage());
    }
  }
}
