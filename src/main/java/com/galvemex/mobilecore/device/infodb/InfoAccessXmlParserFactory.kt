/*
 * Dagger builds InfoAccessXmlParser instances from XML text and a charset, which defaults to
 * UTF-8, and injects the dispatcher itself.
 */
package com.galvemex.mobilecore.device.infodb

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import java.nio.charset.Charset
import kotlin.text.Charsets

@AssistedFactory
public interface InfoAccessXmlParserFactory {
    public fun create(
        @Assisted("xml") xml: String,
        @Assisted("charset") charset: Charset = Charsets.UTF_8,
    ): InfoAccessXmlParser
}
