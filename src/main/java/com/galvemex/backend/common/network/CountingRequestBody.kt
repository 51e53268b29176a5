/*
 * Wraps another OkHttp request body and reports upload progress while writing it. writeTo sends
 * the wrapped body's output through a forwarding sink that counts bytes on their way to the real
 * sink. Each counted write calls the callback with the fraction written so far.
 */
package com.galvemex.backend.common.network

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * Request body wrapper that reports the fraction of bytes written to the progress callback.
 */
class CountingRequestBody(private val requestBody: RequestBody, private val progressCallback: ((Float) -> Unit))
    : RequestBody() {

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()

        // A length of -1 means unknown, and dividing by it would give meaningless fractions.
        if (total == -1L) {
            // Content length is not available, so no progress can be reported.
            requestBody.writeTo(sink)
            return
        }

        var bytesWritten = 0L
        val countingSink = CountingSink(sink) { byteProcessed: Long ->
            bytesWritten += byteProcessed
            total.let {
                // For a 1000-byte body written as chunks of 400 and 600 bytes, the callback
                // receives 0.4 and then 1.0.
                progressCallback.invoke(bytesWritten.toFloat() / total.toFloat())
            }
        }

        val bufferedSink = countingSink.buffer()
        requestBody.writeTo(bufferedSink)
        // Flushing pushes the remaining buffered bytes through the counting sink, so the final
        // chunk is counted.
        bufferedSink.flush()
    }

    private class CountingSink(delegate: Sink, private val listener: ((byteProcessed: Long) -> Unit)) :
        ForwardingSink(delegate) {

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            listener.invoke(byteCount)
        }
    }
}
