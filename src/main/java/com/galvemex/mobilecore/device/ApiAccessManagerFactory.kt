/*
 * Dagger assisted factory: create takes the logger and builds an ApiAccessManager.
 */
package com.galvemex.mobilecore.device

import dagger.assisted.AssistedFactory

@AssistedFactory
interface ApiAccessManagerFactory {
    fun create(logger : ApiAccessManagerLogger): ApiAccessManager
}
