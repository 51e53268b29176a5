/*
 * Holds one server entry as three fields fixed by the constructor and read only through getters;
 * none of them is checked for null.
 */
package com.galvemex.distancesupport.manager.ds.presence;

/**
 * A STUN or TURN server that a peer announces with its presence.
 */
public class IceServer {

    private final String url;
    private final String username;
    private final String credential;

    public IceServer(String url, String username, String credential) {
        this.url = url;
        this.username = username;
        this.credential = credential;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getCredential() {
        return credential;
    }

    @Override
    public String toString() {
        // With a username u this gives "url (u)", and with a null username it gives the bare URL;
        // the credential is never part of the text.
        return url + (username != null ? " (" + username + ")" : "");
    }
}
