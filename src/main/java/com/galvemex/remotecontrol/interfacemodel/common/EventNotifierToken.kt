package com.galvemex.remotecontrol.interfacemodel.common

/**
 * Token that allows notification for the OneTimeEvent with which the token was constructed.
 * @param EventAssociatedDataType the type of the associated data
 */
class EventNotifierToken<EventAssociatedDataType>
{
    /**
     * The event to notify.
     */
    internal var event: Event<EventAssociatedDataType>? = null

    /**
     * Notifies listeners with associated data.
     * @param associatedData the data that is associated with the notification
     */
    fun notify(associatedData: List<EventAssociatedDataType>)
    {
        // The event stays null until it is set internally; until then notifications are silently
        // dropped.
        event?.notify(associatedData.toSet())
    }

    /**
     * Notifies listeners with associated data.
     * @param properties the data that is associated with the notification
     */
    fun notify(vararg properties: EventAssociatedDataType)
    {
        // Both overloads share one path; calling with no arguments notifies with an empty list.
        notify(properties.toList())
    }
}
