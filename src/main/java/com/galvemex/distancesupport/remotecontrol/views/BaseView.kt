/*
 * Contract for views that receive a list of changed properties.
 */
package com.galvemex.distancesupport.remotecontrol.views

interface BaseView<T> {
    fun onViewModelChanged (properties: List<T>)
}
