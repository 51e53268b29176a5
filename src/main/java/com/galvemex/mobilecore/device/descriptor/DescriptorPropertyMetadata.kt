/*
 * Combines the byte position and schema version range of one descriptor property.
 */
package com.galvemex.mobilecore.device.descriptor

interface DescriptorPropertyMetadata : Positioned, Versioned
