package com.galvemex.distancesupport.remotecontrol.common.delegates

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Lateinit delegate which runs the enqueued tasks on the value whenever it gets set.
 */
class QueueableLateinit<T> : ReadWriteProperty<Any, T> {

    /**
     * Every assignment, not only the first, runs all queued tasks on the new value, since tasks
     * are never removed.
     */
    private var value: T? by Delegates.observable<T?>(null) { _, _, newValue ->
        tasks.forEach { it(newValue!!) }
    }

    internal val tasks = mutableListOf<T.() -> Unit>()

    /**
     * Reading before any assignment throws, as an unset lateinit would.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T = value ?: throw UninitializedPropertyAccessException()

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        this.value = value
    }

    /**
     * Initialized simply means non-null.
     */
    fun isInitialized() = value != null

    /**
     * Enqueue a [T]-Extension Function to be executed in the receiver style
     * it will be applied when the Property gets set
     * This goes FIFO (as it is a list),
     * that is why this does not guarantee an order of the queued tasks compared to direct calls on the property.
     * So for the tasks to be all in sequence, just enqueue more tasks instead of running instanly if already initialized.
     */
    fun enqueue(task: T.() -> Unit) {
        tasks.add(task)
    }

    /**
     * if the Property is already initialized, runs immediately otherwise enqueues the [task]
     * as enqueued tasks are FIFO in the Property, this function only guarantees sequentiality when used for every task on [T].
     * So with this at least you do not have to juggle with [enqueue] after initialization and grouping run tasks.
     * Else enqueue tasks when [isInitialized]
     */
    fun run(task: T.() -> Unit) {
        if (isInitialized()) {
            // Runs directly without being queued, so it is not repeated on later assignments.
            value!!.task()
        } else {
            this.enqueue(task)
        }
    }
}
