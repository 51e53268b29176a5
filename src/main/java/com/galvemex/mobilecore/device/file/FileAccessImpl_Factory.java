/*
 * Builds FileAccessImpl objects from two caller-supplied arguments; it has no injected
 * dependencies, so get simply forwards to the static newInstance, which calls the constructor.
 */
package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.ApiAccessManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FileAccessImpl_Factory {
  public FileAccessImpl_Factory() {
  }

  public FileAccessImpl get(InternalFileAccess internalFileAccess,
      ApiAccessManager apiAccessManager) {
    return newInstance(internalFileAccess, apiAccessManager);
  }

  public static FileAccessImpl_Factory create() {
    return new FileAccessImpl_Factory();
  }

  // Returns a new instance on each call, with the arguments passed through unchanged and in the
  // same order.
  public static FileAccessImpl newInstance(InternalFileAccess internalFileAccess,
      ApiAccessManager apiAccessManager) {
    return new FileAccessImpl(internalFileAccess, apiAccessManager);
  }
}
