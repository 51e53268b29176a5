/*
 * Wraps a throwable raised while acquiring fragmentation access as a FragmentationAccessError.
 */
package com.galvemex.mobilecore.device.fragmentation

public class AcquireFragmentationAccessError(throwable: Throwable) :
        FragmentationAccessError(throwable)
