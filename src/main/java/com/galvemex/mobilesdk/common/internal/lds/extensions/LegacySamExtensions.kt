/*
 * Converts between LDS SAM types and legacy MobileCore object types. Read and write requests go to
 * MobileCore, and responses and notifications come back to LDS. Two private helpers carry the
 * array context in each direction.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.features.common.LoganObjectNotification
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayContext
import com.galvemex.logandevicesupport.samobjectutils.SamObjectResponse
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.mobilecore.ArrayContext
import com.galvemex.mobilecore.ObjectId
import com.galvemex.mobilecore.ObjectMessage
import com.galvemex.mobilecore.ObjectNotification
import com.galvemex.mobilecore.ObjectPayload
import com.galvemex.mobilecore.ObjectRequest
import com.galvemex.mobilecore.ObjectResponse

// LDS SAM requests, responses and notifications in the legacy MobileCore's object forms: the same
// object id, the same array context (offset and count) and the serialized bytes.

internal fun SamReadObjectRequest.toMcObjectRequest(): ObjectRequest =
    ObjectRequest(ObjectId(objectId), objectContext?.toMcArrayContext())

/**
 * The id comes from the device object itself, and the payload is the request's serialized() form
 * passed through toByteArray().
 */
internal fun SamWriteObjectRequest.toMcObjectMessage(): ObjectMessage =
    ObjectMessage(ObjectId(deviceObjects.id.value), context?.toMcArrayContext(), ObjectPayload(serialized().toByteArray()))

/**
 * The content bytes are copied into a list, and a null context stays null.
 */
internal fun ObjectResponse.toLdsSamObjectResponse(): SamObjectResponse =
    SamObjectResponse(id.id, context?.toLdsArrayContext(), content.content.toList())

/**
 * Unlike a response, a notification may have no content, and null content stays null.
 */
internal fun ObjectNotification.toLdsLoganObjectNotification(): LoganObjectNotification =
    LoganObjectNotification(id.id, context?.toLdsArrayContext(), content?.content?.toList())

/**
 * Offset and count are copied unchanged, so converting there and back keeps both values.
 */
private fun LDSArrayContext.toMcArrayContext() = ArrayContext(offset = offset, count = count)

/**
 * The reverse of toMcArrayContext, with the same fields.
 */
private fun ArrayContext.toLdsArrayContext() = LDSArrayContext(offset = offset, count = count)
