package com.galvemex.distancesupport.manager.upload;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time stamps of the event reports: ISO 8601 for events, the HTTP date form for the Date header.
 */
final class TimestampFormatter {

    private TimestampFormatter() {
    }

    /** Local time with its offset, e.g. 2020-03-01T14:05:09.123+01:00. */
    static String getDateTimeNowAsString() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.UK).format(new Date());
    }

    /** HTTP date in GMT with English names, e.g. Sun, 01 Mar 2020 13:05:09 GMT. */
    static String getDateTimeNowUkAsString() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    /** Zone id of the phone, e.g. Europe/Zurich. */
    static String geCurrentTimeZoneAsString() {
        return TimeZone.getDefault().getID();
    }
}
