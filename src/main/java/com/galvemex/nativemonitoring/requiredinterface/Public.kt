package com.galvemex.nativemonitoring.requiredinterface

/**
 * A public Message, Content can be used in output logs
 */
public class Public(message: String) : LogMessage(message)
