package com.galvemex.mobilesdk.common.broadcastaudio.data

import com.galvemex.mobilesdk.common.broadcastaudio.elements.LtvMetadataContainer

/**
 * Metadata associated with a BIS subgroup.
 *
 * The Subgroup Metadata LTV structure may be used to provide information describing a BIS
 * subgroup.
 *
 * @param encodeValue A hexadecimal String used to encode the Subgroup Metadata LTV structure.
 *                    This string should be unpacked to an array of bytes.
 *                    First octet should represent the length, second the type.
 *                    The following octets should contain the actual content.
 */
class SubgroupMetadata(encodeValue: String) :
    LtvMetadataContainer(encodeValue, "SubgroupMetadata")
