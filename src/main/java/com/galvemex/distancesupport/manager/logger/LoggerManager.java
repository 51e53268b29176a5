/*
 * Declares remote event logging: a manager started with an options map and login token, then
 * stopped, which accepts events as a type string with a Bundle payload.
 */
package com.galvemex.distancesupport.manager.logger;

import android.os.Bundle;

import java.util.EnumSet;
import java.util.Map;

/**
 * Allows to log events remotely.
 */
public interface LoggerManager {

    enum LoggerType {
        FSR,
        ANALYTICS,
        VERBOSE,
        INFO,
        DEBUG,
        ERROR;

        /**
         * Set built with EnumSet.allOf, so it holds every LoggerType constant for logging to all
         * types at once.
         */
        public static final EnumSet<LoggerType> LOGGER_TYPES = EnumSet.allOf(LoggerType.class);
    }

    void logEvent(String eventType, Bundle content);

    void logEvent(EnumSet<LoggerType> logTypes, String eventType, Bundle content);

    void addListener(LoggerListener options);

    void start(Map<String, Object> optionsMap, String loginToken);

    void stop();

}
