/*
 * Empty interface with no methods to implement.
 */
package com.galvemex.distancesupport.model.emonitor;

public interface FeedbackCallback
{
}
