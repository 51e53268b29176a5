package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces;

import com.galvemex.remotecontrol.fittingstateclient.fittingstateclient.FittingStateClientConfiguration;

/**
 * Gives the current configuration of the fitting state web client.
 */
public interface WebApiClientConfigProvider {
    FittingStateClientConfiguration getConfiguration();
}
