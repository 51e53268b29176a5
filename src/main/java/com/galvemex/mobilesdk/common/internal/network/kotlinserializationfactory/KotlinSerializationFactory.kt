package com.galvemex.mobilesdk.common.internal.network.kotlinserializationfactory

import kotlinx.serialization.json.Json
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter

/***
 * Provides [retrofit2.Converter.Factory] implementations based on kotlinx.serialization.
 *
 * The returned objects can be passed directly to [retrofit2.Retrofit.Builder.addConverterFactory].
 */
object KotlinSerializationFactory {
    /**
     * Returns a converter for [okhttp3.ResponseBody] to JSON.
     *
     * The factory handles any type annotated with [kotlinx.serialization.Serializable]. You can
     * pass an instance of the actual type to a Retrofit service method or retrieve it by specifying
     * one as a return type. You can also use parameterized types like [List], [Set] and [Map].
     *
     * Refer to the library documentation for more information on kotlinx.serialization, including
     * how to customize delegation of parsing and serialization to custom serializers.
     */
    fun provideConverter(): Converter.Factory {
        // Every request body encoded by this factory is labelled with this media type.
        val contentType = "application/json".toMediaType()
        return Json {
            // Response fields the models do not declare are skipped instead of failing decoding,
            // so extra server fields do not break parsing.
            ignoreUnknownKeys = true
            // Lenient parsing also accepts loosely formed JSON, such as unquoted keys and string
            // values.
            isLenient = true
        }.asConverterFactory(contentType)
    }
}
