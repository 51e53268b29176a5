/*
 * Lets callers create an InfoAccessXmlParser by passing only the XML text and its Charset, while
 * InfoAccessXmlParser_Factory supplies the coroutine dispatcher. The static methods register one
 * instance of this wrapper with Dagger as a constant Provider of either Provider type.
 */
package com.galvemex.mobilecore.device.infodb;

import dagger.internal.InstanceFactory;

import java.nio.charset.Charset;

import javax.inject.Provider;

public final class InfoAccessXmlParserFactory_Impl implements InfoAccessXmlParserFactory {
  private final InfoAccessXmlParser_Factory delegateFactory;

  InfoAccessXmlParserFactory_Impl(InfoAccessXmlParser_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InfoAccessXmlParser create(String xml, Charset charset) {
    // xml and charset pass through unchanged.
    return delegateFactory.get(xml, charset);
  }

  public static Provider<InfoAccessXmlParserFactory> create(
      InfoAccessXmlParser_Factory delegateFactory) {
    return InstanceFactory.create(new InfoAccessXmlParserFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<InfoAccessXmlParserFactory> createFactoryProvider(
      InfoAccessXmlParser_Factory delegateFactory) {
    return InstanceFactory.create(new InfoAccessXmlParserFactory_Impl(delegateFactory));
  }
}
