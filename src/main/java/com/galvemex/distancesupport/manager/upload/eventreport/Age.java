package com.galvemex.distancesupport.manager.upload.eventreport;

/**
 * Age of the end user. The app sets none, so the key is left out of the reports it writes.
 */
public class Age {
}
