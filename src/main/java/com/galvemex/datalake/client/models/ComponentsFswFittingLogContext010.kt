/*
 * Has no fields, so its JSON form is an empty object.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

@Serializable
class ComponentsFswFittingLogContext010
