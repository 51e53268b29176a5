package com.galvemex.nativemonitoring.requiredinterface

/**
 * A Message which content should not be traceable. E.g. hearing loss values or personal names
 */
public class Private(message: String) : LogMessage(message)
