/*
 * Parses a presence reply from JSON text into a value holding a session id, details from the HCP
 * object and a list of IceServer entries. The fields are private and there are no setters, so
 * fromString is where every value is filled; callers then read them through the getters. toString
 * builds a one-line summary that skips null text fields and lists every ICE server.
 */
package com.galvemex.distancesupport.manager.ds.presence;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PresenceResponse {
    private final static String TAG = PresenceResponse.class.getSimpleName();

    /**
     * JSON keys read by fromString; toString reuses SESSIONID, FIRSTNAME, LASTNAME and IMAGEURL as
     * its labels.
     */
    private final static String SESSIONID = "SessionID";
    private final static String HCP = "HCP";
    private final static String FIRSTNAME = "FirstName";
    private final static String LASTNAME = "LastName";
    private final static String IMAGEURL = "ImageUrl";
    private final static String ANONYMOUS = "Anonymous";
    private final static String ICESERVERS = "iceServers";
    private final static String URL = "url";
    private final static String USERNAME = "username";
    private final static String CREDENTIAL = "credential";

    private String sessionId;
    private String firstName;
    private String lastName;
    private String imageUrl;
    private Boolean anonymous;

    private List<IceServer> iceServers;


    /**
     * Returns the list built by fromString, typed as Iterable so callers only iterate it.
     */
    public Iterable<IceServer> getIceServers() {
        return iceServers;
    }


    public String getSessionId() {
        return sessionId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getAnonymous() {
        return anonymous;
    }

    /**
     * Throws JSONException when the text is not a JSON object, or when SessionID, HCP, any of the
     * four HCP fields, iceServers or a server's url is missing or of the wrong type, as the
     * org.json get methods do.
     */
    public static PresenceResponse fromString(String responseAsString) throws JSONException {
        final PresenceResponse presenceResponse = new PresenceResponse();
        presenceResponse.iceServers = new ArrayList<>();

        JSONObject responseJson = new JSONObject(responseAsString);
        presenceResponse.sessionId = responseJson.getString(SESSIONID);

        JSONObject hcpJson = responseJson.getJSONObject(HCP);
        if(hcpJson != null) {
            presenceResponse.firstName = hcpJson.getString(FIRSTNAME);
            presenceResponse.lastName = hcpJson.getString(LASTNAME);
            presenceResponse.imageUrl = hcpJson.getString(IMAGEURL);
            presenceResponse.anonymous = hcpJson.getBoolean(ANONYMOUS);
        }

        JSONArray iceServersJson = responseJson.getJSONArray(ICESERVERS);
        for(int i = 0; i < iceServersJson.length(); i++) {
            JSONObject iceServerJson = iceServersJson.getJSONObject(i);
            String url = iceServerJson.getString(URL);
            // username and credential are optional per server and become null when the key is
            // absent, while url is required.
            String username = iceServerJson.has(USERNAME) ? iceServerJson.getString(USERNAME) : null;
            String credential = iceServerJson.has(CREDENTIAL) ? iceServerJson.getString(CREDENTIAL) : null;
            presenceResponse.iceServers.add(new IceServer(url, username, credential));
        }

        return  presenceResponse;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        if (sessionId != null){
            sb.append(" " + SESSIONID + ":" + sessionId);
        }
        if (firstName != null){
            sb.append(" " + FIRSTNAME + ":" + firstName);
        }
        if (lastName != null){
            sb.append(" " + LASTNAME + ":" + lastName);
        }
        if (imageUrl != null){
            sb.append(" " + IMAGEURL + ":" + imageUrl);
        }
        // The IceServers label is written even for an empty list, and anonymous is never printed;
        // e.g. sessionId "abc" with one server gives " SessionID:abc IceServers: | " followed by
        // that server's toString.
        sb.append(" IceServers:");
        for (IceServer iceServer : iceServers){
            sb.append(" | ");
            sb.append(iceServer.toString());
        }
        return sb.toString();
    }
}
