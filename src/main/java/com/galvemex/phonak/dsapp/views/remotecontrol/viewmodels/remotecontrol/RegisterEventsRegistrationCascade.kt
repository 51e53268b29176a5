/*
 * Returns a reference to the model's registrationCascade member, bound to that model.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

fun registerEventsRegistrationCascade(model: RemoteControlViewModel) = model::registrationCascade
