package com.galvemex.mobilesdk.common.internal.network.kotlinserializationfactory

import java.io.IOException
import java.lang.reflect.Type
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Connects kotlinx [kotlinx.serialization.SerialFormat] with [okhttp3.RequestBody] and
 * [okhttp3.ResponseBody].
 */
@ExperimentalSerializationApi
internal sealed class Serializer {
    /**
     * Returns the serializer used to parse [type] at runtime.
     */
    fun serializer(type: Type): KSerializer<Any> = format.serializersModule.serializer(type)

    /**
     * Decodes an HTTP response body to a [ResponseT].
     */
    @Throws(IOException::class)
    abstract fun <ResponseT> fromResponseBody(
        deserializationStrategy: DeserializationStrategy<ResponseT>,
        body: ResponseBody
    ): ResponseT

    /**
     * Encodes a [RequestT] to an HTTP request body.
     */
    abstract fun <RequestT> toRequestBody(
        mediaType: MediaType,
        serializationStrategy: SerializationStrategy<RequestT>,
        value: RequestT
    ): RequestBody

    /**
     * Format used for parsing and serialization.
     */
    protected abstract val format: SerialFormat

    /**
     * [StringFormat]-based serializer that exchanges strings with HTTP bodies.
     */
    class StringSerializer(
        override val format: StringFormat
    ) : Serializer() {
        /**
         * string() reads the whole body into memory in one go, and a body can be read only once.
         * Read failures surface as IOException.
         */
        @Throws(IOException::class)
        override fun <ResponseT> fromResponseBody(
            deserializationStrategy: DeserializationStrategy<ResponseT>,
            body: ResponseBody
        ): ResponseT = format.decodeFromString(deserializationStrategy, body.string())

        /**
         * The value is fully encoded to a string before it is wrapped. The body carries the given
         * media type, and the text is encoded as UTF-8 unless that type names another charset.
         */
        override fun <RequestT> toRequestBody(
            mediaType: MediaType,
            serializationStrategy: SerializationStrategy<RequestT>,
            value: RequestT
        ): RequestBody = format.encodeToString(serializationStrategy, value).toRequestBody(mediaType)
    }
}
