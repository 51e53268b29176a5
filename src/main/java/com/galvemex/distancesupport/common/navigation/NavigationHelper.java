package com.galvemex.distancesupport.common.navigation;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.math.BigInteger;
import java.nio.charset.Charset;

public class NavigationHelper {

  /**
   * Produces an identifier to be used as requestCode on starting an activity,
   * taken from the last four digits of the class name read as a number.
   *
   * @param aClass The class of the activity that is started
   * @return a request-code for the activity
   */
  public static int getRequestCode(Class aClass) {
    // Reads the UTF-8 bytes as a big-endian number; for example "AB" is 0x4142, i.e. 16706.
    BigInteger bigInteger = new BigInteger(aClass.getName().getBytes(Charset.availableCharsets().get("UTF-8")));
    String valueStr = String.valueOf(bigInteger);
    // Keeps the last four decimal digits, so codes fall in 0 to 9999 and different classes can
    // collide; 16706 gives 6706.
    valueStr = valueStr.substring(valueStr.length()-4, valueStr.length());
    return  Integer.parseInt(valueStr);
  }

  public static void clearStack(Context context) {
    Log.d(NavigationHelper.class.getSimpleName(),"clearStack()");
    PackageManager packageManager = context.getPackageManager();
    Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

    TaskStackBuilder.create(context).addNextIntent(intent).startActivities();
  }
}
