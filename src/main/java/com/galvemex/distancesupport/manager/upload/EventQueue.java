package com.galvemex.distancesupport.manager.upload;

import java.util.LinkedList;
import java.util.Queue;

/**
 *  The event queue object handling the queuing of the events.
 *  The queue has a max number of entries to avoid saturating the app memory. Old entries
 *  gets deleted and lost.
 */
public class EventQueue {

    private static final int MAX_NUMBER_OF_ENTRIES = 5;
    private Queue<InternalEvent> eventQueue = new LinkedList<>();

    /**
     * Add an event to the queue
     * @param event the event to add
     */
    public void addEvent(InternalEvent event) {
        // At capacity the oldest event is dropped first, so the queue never holds more than five
        // and the newest event is always kept.
        if (eventQueue.size() >= MAX_NUMBER_OF_ENTRIES) {
            eventQueue.remove();
        }
        eventQueue.add(event);
    }

    /**
     * Get the oldest event in the queue.
     * @return the event in the queue or NULL if queue is empty
     */
    public InternalEvent getNextEvent() {
        return eventQueue.peek();
    }

    /**
     * Delete the oldest event in the queue
     */
    public void deleteEvent() {
        // LinkedList.remove() throws NoSuchElementException on an empty queue, so only call this
        // after getNextEvent returned an event.
        eventQueue.remove();
    }

    /**
     * Check if the queue is empty
     * @return true if the queue is empty else false
     */
    public boolean isQueueEmpty() {
        return eventQueue.size() == 0;
    }

    /**
     * Delete all the entries of the queue
     */
    public void clear() {
        eventQueue.clear();
    }
}
