/*
 * Formats a Date as a short label: the caller's word for today or yesterday, otherwise
 * day/month/year, optionally followed by hour and minute. Android N and later use ICU
 * SimpleDateFormat patterns, while older releases build the text from the deprecated Date getters.
 */
package com.galvemex.distancesupport.common.utils;

import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.Log;

import java.util.Date;

public class DateFormatTool {

    private static final String TAG = DateFormatTool.class.getSimpleName();

    public static String getCustomDateTimeFormat(Date date , String string_for_today, String string_for_yesterday) {
        // A null label is only logged, and formatting carries on regardless.
        if (string_for_today == null || string_for_yesterday == null) {
            Log.e(TAG, "String for today or yesterday should not be null");
        }
        String date_time_format = "";
        String day_format = getCustomDateFormat(date, string_for_today, string_for_yesterday);
        // Today and yesterday labels already end in a space but getDate output does not, so a
        // space is added only when missing, e.g. "Today " + "14:30" gives "Today 14:30".
        date_time_format += day_format.endsWith(" ") ? day_format : day_format + " ";
        date_time_format += getHM(date);
        return date_time_format;
    }

    public static String getCustomDateFormat(Date date, String string_for_today, String string_for_yesterday) {
        if (isToday(date)) return string_for_today + " ";
        if (isYesterday(date)) return string_for_yesterday + " ";
        return  getDate(date);

    }



    private static boolean isYesterday(Date date) {
        // Shifts the time forward one day and asks whether that lands in today, so 23:00 the day
        // before becomes 23:00 today and yields true.
        return DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS);
    }




    private static boolean isToday(Date date)  {
        return DateUtils.isToday(date.getTime());
    }


    private static String getHM(Date date) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new SimpleDateFormat("HH:mm").format(date);
        } else {
            // Unpadded, so 9:05 gives "9:5" here but "09:05" on the branch above.
            return date.getHours() + ":" + date.getMinutes();
        }

    }

    public static String getDate(Date date) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return new SimpleDateFormat("dd/MM/yyyy").format(date);
        } else {
            // getMonth is zero-based and getYear counts from 1900, hence the +1 and the +1900.
            return date.getDate() + "/" + (date.getMonth()+1) + "/" + (date.getYear()+1900);
        }
    }


}
