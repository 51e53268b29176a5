package com.galvemex.nativemonitoring.common.internal.sharedclientdata

// Unwritten shared client data bytes read 0xFF, whatever the item's type; migration fills new
// items with these, and a byte still equal to its default counts as not written.
internal const val defaultValueForEnums: Byte = 0xFF.toByte()
internal const val defaultValueForIntegerTypes: Byte = 0xFF.toByte()
internal const val defaultValueForUnixTypes: Byte = 0xFF.toByte()
internal const val defaultValueForStrings: Byte = 0xFF.toByte()
internal const val defaultValueForGuidTypes: Byte = 0xFF.toByte()
