/*
 * Holds one process-wide WebSync client and derives channel names from a root and a name. The echo
 * case reads that client's id, so setClient must come first.
 */
package com.galvemex.distancesupport.manager.ds.shared;

import fm.websync.Client;

public class WebSyncClientHolder {
    private static Client webSyncClient;
    public static void setClient(Client client) {
        webSyncClient = client;

    }
    public static Client getClient() {
        return webSyncClient;
    }

    public static String buildChannelName( String channelRoot, String channelName) {
        String channelNameS;
        // For "echo" the client id is appended, e.g. root "/r/" gives "/r/echo-<clientId>"; any
        // other name is simply appended to the root. channelName must be non-null.
        if( channelName.equals("echo") ) {
            String guidStr = getClient().getClientId().toString();
            channelNameS = String.format(channelRoot + "%s-%s", channelName, guidStr);
        } else {
            channelNameS = channelRoot + channelName;
        }
        return channelNameS;
    }

    public static String buildListenerChannelName(String channelRoot, String channelName) {
        return buildChannelName(channelRoot, channelName) + "/subscriptionInfo";
    }

    public static String buildPeerInfoChannelName(String channelRoot, String channelName) {
        return buildChannelName(channelRoot, channelName) + "/peerInfo";
    }

}
