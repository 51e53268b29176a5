package com.galvemex.distancesupport.manager;

import android.os.Bundle;

import java.util.EnumSet;
import java.util.Map;

/**
 * This is the interface of fitting logger manager.
 */
public interface LoggerManager {

  /**
   * Starts the fitting logger. It is asynchronously informed about the status of the logger service
   * by the LoggerListener.
   *
   * @param config is a logger configuration
   * @param token is a token for the logger server
   */
  public void start(Map<String, Object> config, String token);

  /**
   * Stops the fitting logger.
   */
  public void stop();

  /**
   * Logs an event with the analytics logger.
   *
   * @param eventName is the name of the event
   * @param params    is the params of the event
   */
  public void logEvent(String eventName, Bundle params);

  /**
   * Logs an event with the selected loggers.
   *
   * @param types     selects the loggers, that will log the event.
   * @param eventName is the name of the event
   * @param params    is the params of the event
   */
  public void logEvent(EnumSet<LoggerType> types, String eventName, Bundle params);

  /**
   * Adds a new listener for the status of the logger
   */
  public void addListener(LoggerListener listener);

  /**
   * Enum for the different logger types
   */
  public enum LoggerType {
    FSR,
    ANALYTICS,
    VERBOSE,
    INFO,
    DEBUG,
    ERROR;

    /**
     * Every logger type, built once at class load; pass it to logEvent(types, ...) to log
     * everywhere. EnumSet is mutable and this one is shared, so copy it before adding or removing
     * types.
     */
    public static final EnumSet<LoggerType> LOGGER_TYPES = EnumSet.allOf(LoggerType.class);
  }
}
