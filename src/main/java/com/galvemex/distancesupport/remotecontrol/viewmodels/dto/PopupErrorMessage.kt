/*
 * Holds three mutable Int ids for a popup's title, message and button text.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

data class PopupErrorMessage(var titleId: Int, var messageId: Int, var buttonTextId: Int)
