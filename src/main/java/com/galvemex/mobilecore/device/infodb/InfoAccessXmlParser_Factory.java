/*
 * Constructs InfoAccessXmlParser objects from caller-supplied XML text and Charset, adding a
 * CoroutineDispatcher taken from an injected Provider.
 */
package com.galvemex.mobilecore.device.infodb;

import java.nio.charset.Charset;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InfoAccessXmlParser_Factory {
  /**
   * Source of the dispatcher each parser is constructed with.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public InfoAccessXmlParser_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public InfoAccessXmlParser get(String xml, Charset charset) {
    // The dispatcher is fetched on every call and goes last in the constructor arguments, after
    // xml and charset.
    return newInstance(xml, charset, dispatcherProvider.get());
  }

  public static InfoAccessXmlParser_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new InfoAccessXmlParser_Factory(dispatcherProvider);
  }

  public static InfoAccessXmlParser newInstance(String xml, Charset charset,
      CoroutineDispatcher dispatcher) {
    return new InfoAccessXmlParser(xml, charset, dispatcher);
  }
}
