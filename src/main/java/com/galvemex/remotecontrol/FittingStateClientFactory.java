package com.galvemex.remotecontrol;

/**
 * Creates fitting state clients with the current web configuration.
 */
public interface FittingStateClientFactory {
    FittingStateClient createFittingStateClient();
}
