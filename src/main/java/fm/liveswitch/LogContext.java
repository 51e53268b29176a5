/*
 * Holds up to 34 optional string identifiers and converts them to and from [key, value] string
 * pairs. Most setters strip every '-' before storing, so those ids are kept dash-free, while
 * getters return the stored value unchanged. clone copies every field through the setters,
 * fromJson reads a JSON array of string pairs and sends each recognised key to its setter, and
 * toPairArray writes the non-null fields back out as pairs. The static key strings are the shared
 * vocabulary that ties fromJson and toPairArray together, so a key renamed in one place changes
 * both directions.
 */
package fm.liveswitch;

import java.util.ArrayList;

/**
 * Every field starts as null and stays null until its setter is called, and null is how a field is
 * treated as unset. That matters in toPairArray, which drops null fields from its output.
 */
public class LogContext {
    /**
     * Builds an independent LogContext by reading each of the 34 getters and passing the value to
     * the matching setter. It neither calls Object.clone nor copies fields directly.
     */
    public LogContext clone() {
        // A fresh instance starts with every field null, so any field left out of the copy list
        // below stays null in the copy.
        LogContext newContext = new LogContext();

        // Going through the setters runs removeDashes a second time. That has no effect on values
        // that were already stripped, so the copy holds exactly the same strings as the source.
        // Example: a stored "abc123" is copied as "abc123".
        newContext.setApplicationId(this.getApplicationId());
        newContext.setMediaServerId(this.getMediaServerId());
        newContext.setWebSocketMediaServerId(this.getWebSocketMediaServerId());
        newContext.setConnectionId(this.getConnectionId());
        newContext.setExternalConnectionId(this.getExternalConnectionId());
        newContext.setCandidatePairId(this.getCandidatePairId());
        newContext.setIceTransportId(this.getIceTransportId());
        // The getter and setter for the SCTP transport id are spelled "Trasnport" throughout,
        // while the field and the JSON key use "Transport". Callers must use the method names as
        // they are written here.
        newContext.setSctpTrasnportId(this.getSctpTrasnportId());
        newContext.setSocketManagerId(this.getSocketManagerId());
        newContext.setCandidateId(this.getCandidateId());
        newContext.setGathererId(this.getGathererId());
        newContext.setStreamId(this.getStreamId());
        newContext.setMediaDescriptionManagerId(this.getMediaDescriptionManagerId());
        newContext.setBundleTransportId(this.getBundleTransportId());
        newContext.setChannelId(this.getChannelId());
        newContext.setClientId(this.getClientId());
        newContext.setDeviceId(this.getDeviceId());
        newContext.setUserId(this.getUserId());
        newContext.setGatewayId(this.getGatewayId());
        newContext.setClusterConnectionId(this.getClusterConnectionId());
        newContext.setClusterSocketId(this.getClusterSocketId());
        newContext.setSiteId(this.getSiteId());
        newContext.setRtpPacketId(this.getRtpPacketId());
        newContext.setRtpTransportId(this.getRtpTransportId());
        newContext.setRtpSenderId(this.getRtpSenderId());
        newContext.setRtpReceiverId(this.getRtpReceiverId());
        // The webhook URL, the label and the media pipe id are stored by setters that do not call
        // removeDashes. Their dashes therefore survive cloning.
        newContext.setWebhookUrl(this.getWebhookUrl());
        newContext.setWebSocketMediaServerConnectionId(this.getWebSocketMediaServerConnectionId());
        newContext.setRemoteConnectionId(this.getRemoteConnectionId());
        newContext.setDtlsTransportId(this.getDtlsTransportId());
        newContext.setLabel(this.getLabel());
        newContext.setMediaPipeId(this.getMediaPipeId());
        newContext.setMediaSourceId(this.getMediaSourceId());
        newContext.setRemoteMediaServerId(this.getRemoteMediaServerId());

        // The source and the copy share no mutable state. Strings are immutable, so later setter
        // calls on either object do not affect the other.
        return newContext;
    }

    /**
     * Each constant is the JSON key for one field. fromJson compares incoming keys against these
     * constants and toPairArray writes them, so both directions use the same spelling.
     */
    private static String _applicationIdString = "applicationId";
    private static String _mediaServerIdString = "mediaServerId";
    private static String _webSocketMediaServerIdString = "webSocketMediaServerId";
    private static String _connectionIdString = "connectionId";
    private static String _externalConnectionIdString = "externalConnectionId";
    private static String _candidatePairIdString = "candidatePairId";
    private static String _iceTransportIdString = "iceTransportId";
    private static String _sctpTransportIdString = "sctpTransportId";
    private static String _socketManagerIdString = "socketManagerId";
    private static String _candidateIdString = "candidateId";
    private static String _gathererIdString = "gathererId";
    private static String _streamIdString = "streamId";
    private static String _mediaDescriptionManagerIdString = "mediaDescriptionManagerId";
    private static String _bundleTransportIdString = "bundleTransportId";
    private static String _channelIdString = "channelId";
    private static String _clientIdString = "clientId";
    private static String _deviceIdString = "deviceId";
    private static String _userIdString = "userId";
    private static String _gatewayIdString = "gatewayId";
    private static String _clusterConnectionIdString = "clusterConnectionId";
    private static String _clusterSocketIdString = "clusterSocketId";
    private static String _siteIdString = "siteId";
    private static String _rtpPacketIdString = "rtpPacketId";
    private static String _rtpTransportIdString = "rtpTransportId";
    private static String _rtpSenderIdString = "rtpSenderId";
    private static String _rtpReceiverIdString = "rtpReceiverId";
    private static String _webhookUrlString = "webhookUrl";
    /**
     * These two keys use a short "wsms" prefix even though the fields they serve are
     * webSocketMediaServerConnectionId and remoteConnectionId. The mapping is fixed in fromJson
     * and toPairArray, not derived from the field names.
     */
    private static String _wsmsConnectionIdString = "wsmsConnectionId";
    private static String _wsmsRemoteConnectionIdString = "wsmsRemoteConnectionId";
    private static String _dtlsTransportIdString = "dtlsTransportId";
    private static String _labelString = "label";
    private static String _mediaPipeIdString = "mediaPipeId";
    private static String _mediaSourceIdString = "mediaSourceId";
    private static String _remoteMediaServerIdString = "remoteMediaServerId";

    /**
     * Parses a JSON array whose elements are string arrays, read as [key, value], into a new
     * LogContext. Keys that match none of the constants are ignored without error. If the same key
     * appears twice, the later pair wins because its setter call overwrites the earlier one.
     */
    public static LogContext fromJson(String json) {
        // deserializeObjectArray is given a delegate that turns each element of the outer array
        // into a String[]. The result is a list with one string array per pair.
        ArrayList<String[]> pairs = JsonSerializer.deserializeObjectArray(json, new IFunctionDelegate1<String, String[]>() {
            // Returns a fixed identifying string for this delegate. It plays no part in the
            // parsing done by invoke.
            public String getId() {
                return "fm.liveswitch.JsonSerializer.deserializeStringArray";
            }

            // Called once for each element of the outer array, this turns one inner JSON array,
            // for example ["connectionId","ab-cd"], into a String[] such as
            // {"connectionId","ab-cd"}.
            public String[] invoke(String json) {
                return JsonSerializer.deserializeStringArray(json);
            }
        });

        // Starts with every field null, so any key missing from the JSON leaves its field unset.
        LogContext context = new LogContext();

        // Each pair is expected to hold the key at index 0 and the value at index 1. The code
        // reads index 0 for every pair and reads index 1 only when the key matches a constant.
        for (String[] pair : pairs) {
            // The chain stops at the first constant that matches. Each constant is distinct, so
            // the order of the branches does not change the result, even though siteId is checked
            // earlier here than in the other methods. Values pass through the setters, so
            // ["streamId","12-34"] is stored as "1234". Webhook URL, label and media pipe id
            // values are stored as given.
            if (Global.equals(pair[0], _applicationIdString)) context.setApplicationId(pair[1]);
            else if (Global.equals(pair[0], _mediaServerIdString)) context.setMediaServerId(pair[1]);
            else if (Global.equals(pair[0], _webSocketMediaServerIdString)) context.setWebSocketMediaServerId(pair[1]);
            else if (Global.equals(pair[0], _connectionIdString)) context.setConnectionId(pair[1]);
            else if (Global.equals(pair[0], _externalConnectionIdString)) context.setExternalConnectionId(pair[1]);
            else if (Global.equals(pair[0], _candidatePairIdString)) context.setCandidatePairId(pair[1]);
            else if (Global.equals(pair[0], _iceTransportIdString)) context.setIceTransportId(pair[1]);
            else if (Global.equals(pair[0], _sctpTransportIdString)) context.setSctpTrasnportId(pair[1]);
            else if (Global.equals(pair[0], _socketManagerIdString)) context.setSocketManagerId(pair[1]);
            else if (Global.equals(pair[0], _candidateIdString)) context.setCandidateId(pair[1]);
            else if (Global.equals(pair[0], _siteIdString)) context.setSiteId(pair[1]);
            else if (Global.equals(pair[0], _gathererIdString)) context.setGathererId(pair[1]);
            else if (Global.equals(pair[0], _streamIdString)) context.setStreamId(pair[1]);
            else if (Global.equals(pair[0], _mediaDescriptionManagerIdString)) context.setMediaDescriptionManagerId(pair[1]);
            else if (Global.equals(pair[0], _bundleTransportIdString)) context.setBundleTransportId(pair[1]);
            else if (Global.equals(pair[0], _channelIdString)) context.setChannelId(pair[1]);
            else if (Global.equals(pair[0], _clientIdString)) context.setClientId(pair[1]);
            else if (Global.equals(pair[0], _deviceIdString)) context.setDeviceId(pair[1]);
            else if (Global.equals(pair[0], _userIdString)) context.setUserId(pair[1]);
            else if (Global.equals(pair[0], _gatewayIdString)) context.setGatewayId(pair[1]);
            else if (Global.equals(pair[0], _clusterConnectionIdString)) context.setClusterConnectionId(pair[1]);
            else if (Global.equals(pair[0], _clusterSocketIdString)) context.setClusterSocketId(pair[1]);
            else if (Global.equals(pair[0], _rtpPacketIdString)) context.setRtpPacketId(pair[1]);
            else if (Global.equals(pair[0], _rtpTransportIdString)) context.setRtpTransportId(pair[1]);
            else if (Global.equals(pair[0], _rtpSenderIdString)) context.setRtpSenderId(pair[1]);
            else if (Global.equals(pair[0], _rtpReceiverIdString)) context.setRtpReceiverId(pair[1]);
            else if (Global.equals(pair[0], _webhookUrlString)) context.setWebhookUrl(pair[1]);
            else if (Global.equals(pair[0], _wsmsConnectionIdString)) context.setWebSocketMediaServerConnectionId(pair[1]);
            else if (Global.equals(pair[0], _wsmsRemoteConnectionIdString)) context.setRemoteConnectionId(pair[1]);
            else if (Global.equals(pair[0], _dtlsTransportIdString)) context.setDtlsTransportId(pair[1]);
            else if (Global.equals(pair[0], _labelString)) context.setLabel(pair[1]);
            else if (Global.equals(pair[0], _mediaPipeIdString)) context.setMediaPipeId(pair[1]);
            else if (Global.equals(pair[0], _mediaSourceIdString)) context.setMediaSourceId(pair[1]);
            else if (Global.equals(pair[0], _remoteMediaServerIdString)) context.setRemoteMediaServerId(pair[1]);
        }

        // A context built from an empty array has every field null, and toPairArray would then
        // return an empty array.
        return context;
    }

    /**
     * Backing storage for the 34 identifiers, one field per key constant. Each is written only
     * through its setter, so every field except webhookUrl, label and mediaPipeId is either null
     * or free of '-' characters.
     */
    private String __applicationId;
    private String __mediaServerId;
    private String __webSocketMediaServerId;
    private String __connectionId;
    private String __externalConnectionId;
    private String __candidatePairId;
    private String __iceTransportId;
    private String __sctpTransportId;
    private String __socketManagerId;
    private String __candidateId;
    private String __gathererId;
    private String __streamId;
    private String __mediaDescriptionManagerId;
    private String __bundleTransportId;
    private String __channelId;
    private String __clientId;
    private String __deviceId;
    private String __userId;
    private String __gatewayId;
    private String __clusterConnectionId;
    private String __clusterSocketId;
    private String __siteId;
    private String __rtpPacketId;
    private String __rtpTransportId;
    private String __rtpSenderId;
    private String __rtpReceiverId;
    private String __webhookUrl;
    private String __webSocketMediaServerConnectionId;
    private String __remoteConnectionId;
    private String __dtlsTransportId;
    private String __label;
    private String __mediaPipeId;
    private String __mediaSourceId;
    private String __remoteMediaServerId;

    /**
     * Getters return the stored, already normalised value. A value set as "a-b" is read back as
     * "ab".
     */
    public String getApplicationId() { return __applicationId; }
    public String getMediaServerId() { return __mediaServerId; }
    public String getWebSocketMediaServerId() { return __webSocketMediaServerId; }
    public String getConnectionId() { return __connectionId; }
    public String getExternalConnectionId() { return __externalConnectionId; }
    public String getCandidatePairId() { return __candidatePairId; }
    public String getIceTransportId() { return __iceTransportId; }
    /**
     * The getter name keeps the "Trasnport" spelling used by its setter. clone and toPairArray
     * depend on this exact name.
     */
    public String getSctpTrasnportId() { return __sctpTransportId; }
    public String getSocketManagerId() { return __socketManagerId; }
    public String getCandidateId() { return __candidateId; }
    public String getSiteId() { return __siteId; }
    public String getGathererId() { return __gathererId; }
    public String getStreamId() { return __streamId; }
    public String getMediaDescriptionManagerId() { return __mediaDescriptionManagerId; }
    public String getBundleTransportId() { return __bundleTransportId; }
    public String getChannelId() { return __channelId; }
    public String getClientId() { return __clientId; }
    public String getDeviceId() { return __deviceId; }
    public String getUserId() { return __userId; }
    public String getGatewayId() { return __gatewayId; }
    public String getClusterConnectionId() { return __clusterConnectionId; }
    public String getClusterSocketId() { return __clusterSocketId; }
    public String getRtpPacketId() { return __rtpPacketId; }
    public String getRtpTransportId() { return __rtpTransportId; }
    public String getRtpSenderId() { return __rtpSenderId; }
    public String getRtpReceiverId() { return __rtpReceiverId; }
    public String getWebhookUrl() { return __webhookUrl; }
    public String getWebSocketMediaServerConnectionId() { return __webSocketMediaServerConnectionId; }
    public String getRemoteConnectionId() { return __remoteConnectionId; }
    public String getDtlsTransportId() { return __dtlsTransportId; }
    public String getLabel() { return __label; }
    public String getMediaPipeId() { return __mediaPipeId; }
    public String getMediaSourceId() { return __mediaSourceId; }
    public String getRemoteMediaServerId() { return __remoteMediaServerId; }

    /**
     * Normalises ids by deleting every '-' character. For example, "1a2b-3c4d-5e" becomes
     * "1a2b3c4d5e", and a string made only of dashes becomes "". An empty string is returned as
     * "", which is not null, so toPairArray still emits a field set to "".
     */
    private static String removeDashes(String input) {
        // Passing null through unchanged lets any setter clear its field. The cleared field then
        // counts as unset in toPairArray.
        if (input == null) return null;
        // String.replace replaces every occurrence of the literal text, not just the first.
        // Running it again on an already stripped value has no effect, which is why clone and
        // repeated setter calls are harmless.
        return input.replace("-", "");
    }

    /**
     * Each setter replaces the previous value and stores it dash-free. Because of this, ids that
     * differ only in their dashes, such as "ab-cd" and "abcd", end up stored as the same string.
     */
    public void setApplicationId(String value) { __applicationId = LogContext.removeDashes(value); }
    public void setMediaServerId(String value) { __mediaServerId = LogContext.removeDashes(value); }
    public void setWebSocketMediaServerId(String value) { __webSocketMediaServerId = LogContext.removeDashes(value); }
    public void setConnectionId(String value) { __connectionId = LogContext.removeDashes(value); }
    public void setExternalConnectionId(String value) { __externalConnectionId = LogContext.removeDashes(value); }
    public void setCandidatePairId(String value) { __candidatePairId = LogContext.removeDashes(value); }
    public void setIceTransportId(String value) { __iceTransportId = LogContext.removeDashes(value); }
    public void setSctpTrasnportId(String value) { __sctpTransportId = LogContext.removeDashes(value); }
    public void setSocketManagerId(String value) { __socketManagerId = LogContext.removeDashes(value); }
    public void setCandidateId(String value) { __candidateId = LogContext.removeDashes(value); }
    public void setGathererId(String value) { __gathererId = LogContext.removeDashes(value); }
    public void setStreamId(String value) { __streamId = LogContext.removeDashes(value); }
    public void setMediaDescriptionManagerId(String value) { __mediaDescriptionManagerId = LogContext.removeDashes(value); }
    public void setBundleTransportId(String value) { __bundleTransportId = LogContext.removeDashes(value); }
    public void setChannelId(String value) { __channelId = LogContext.removeDashes(value); }
    public void setClientId(String value) { __clientId = LogContext.removeDashes(value); }
    public void setDeviceId(String value) { __deviceId = LogContext.removeDashes(value); }
    public void setUserId(String value) { __userId = LogContext.removeDashes(value); }
    public void setGatewayId(String value) { __gatewayId = LogContext.removeDashes(value); }
    public void setClusterConnectionId(String value) { __clusterConnectionId = LogContext.removeDashes(value); }
    public void setClusterSocketId(String value) { __clusterSocketId = LogContext.removeDashes(value); }
    public void setSiteId(String value) { __siteId = LogContext.removeDashes(value); }
    public void setRtpPacketId(String value) { __rtpPacketId = LogContext.removeDashes(value); }
    public void setRtpTransportId(String value) { __rtpTransportId = LogContext.removeDashes(value); }
    public void setRtpSenderId(String value) { __rtpSenderId = LogContext.removeDashes(value); }
    public void setRtpReceiverId(String value) { __rtpReceiverId = LogContext.removeDashes(value); }
    /**
     * The webhook URL is stored exactly as passed, so any dashes in it are kept.
     */
    public void setWebhookUrl(String value) { __webhookUrl = value; }
    public void setWebSocketMediaServerConnectionId(String value) { __webSocketMediaServerConnectionId = LogContext.removeDashes(value); }
    public void setRemoteConnectionId(String value) { __remoteConnectionId = LogContext.removeDashes(value); }
    public void setDtlsTransportId(String value) { __dtlsTransportId = LogContext.removeDashes(value); }
    /**
     * The label and media pipe id also skip removeDashes. A label such as "front-door" is stored
     * and emitted with its dash.
     */
    public void setLabel(String value) { __label = value; }
    public void setMediaPipeId(String value) { __mediaPipeId = value; }
    public void setMediaSourceId(String value) { __mediaSourceId = LogContext.removeDashes(value); }
    public void setRemoteMediaServerId(String value) { __remoteMediaServerId = LogContext.removeDashes(value); }

    /**
     * Lists every non-null field as a two-element {key, value} array, in a fixed order that does
     * not depend on the order of the setter calls. The keys are the same constants that fromJson
     * matches on.
     */
    public String[][] toPairArray() {
        // Only fields that hold a value are added, so the result has between zero and 34 entries.
        ArrayList<String[]> pairs = new ArrayList<String[]>();
        // A null check, not an emptiness check, decides whether a field is written. A field set to
        // "" is still emitted with an empty value.
        if (getApplicationId() != null) pairs.add(new String[] { _applicationIdString, getApplicationId() });
        if (getMediaServerId() != null) pairs.add(new String[] { _mediaServerIdString, getMediaServerId() });
        if (getWebSocketMediaServerId() != null) pairs.add(new String[] { _webSocketMediaServerIdString, getWebSocketMediaServerId() });
        if (getConnectionId() != null) pairs.add(new String[] { _connectionIdString, getConnectionId() });
        if (getExternalConnectionId() != null) pairs.add(new String[] { _externalConnectionIdString, getExternalConnectionId() });
        if (getCandidatePairId() != null) pairs.add(new String[] { _candidatePairIdString, getCandidatePairId() });
        if (getIceTransportId() != null) pairs.add(new String[] { _iceTransportIdString, getIceTransportId() });
        if (getSctpTrasnportId() != null) pairs.add(new String[] { _sctpTransportIdString, getSctpTrasnportId() });
        if (getSocketManagerId() != null) pairs.add(new String[] { _socketManagerIdString, getSocketManagerId() });
        if (getCandidateId() != null) pairs.add(new String[] { _candidateIdString, getCandidateId() });
        if (getGathererId() != null) pairs.add(new String[] { _gathererIdString, getGathererId() });
        if (getStreamId() != null) pairs.add(new String[] { _streamIdString, getStreamId() });
        if (getMediaDescriptionManagerId() != null) pairs.add(new String[] { _mediaDescriptionManagerIdString, getMediaDescriptionManagerId() });
        if (getBundleTransportId() != null) pairs.add(new String[] { _bundleTransportIdString, getBundleTransportId() });
        if (getChannelId() != null) pairs.add(new String[] { _channelIdString, getChannelId() });
        if (getClientId() != null) pairs.add(new String[] { _clientIdString, getClientId() });
        if (getDeviceId() != null) pairs.add(new String[] { _deviceIdString, getDeviceId() });
        if (getUserId() != null) pairs.add(new String[] { _userIdString, getUserId() });
        if (getGatewayId() != null) pairs.add(new String[] { _gatewayIdString, getGatewayId() });
        if (getClusterConnectionId() != null) pairs.add(new String[] { _clusterConnectionIdString, getClusterConnectionId() });
        if (getClusterSocketId() != null) pairs.add(new String[] { _clusterSocketIdString, getClusterSocketId() });
        if (getSiteId() != null) pairs.add(new String[] { _siteIdString, getSiteId() });
        if (getRtpPacketId() != null) pairs.add(new String[] { _rtpPacketIdString, getRtpPacketId() });
        if (getRtpTransportId() != null) pairs.add(new String[] { _rtpTransportIdString, getRtpTransportId() });
        if (getRtpSenderId() != null) pairs.add(new String[] { _rtpSenderIdString, getRtpSenderId() });
        if (getRtpReceiverId() != null) pairs.add(new String[] { _rtpReceiverIdString, getRtpReceiverId() });
        // The webhook URL goes out exactly as stored, with any dashes. All other id values go out
        // in the stripped form produced by their setters.
        if (getWebhookUrl() != null) pairs.add(new String[] { _webhookUrlString, getWebhookUrl() });
        // The field is written under its short "wsms" key, the same one fromJson maps back to
        // setWebSocketMediaServerConnectionId, so this field round-trips under that key.
        if (getWebSocketMediaServerConnectionId() != null) pairs.add(new String[] { _wsmsConnectionIdString, getWebSocketMediaServerConnectionId() });
        if (getRemoteConnectionId() != null) pairs.add(new String[] { _wsmsRemoteConnectionIdString, getRemoteConnectionId() });
        if (getDtlsTransportId() != null) pairs.add(new String[] { _dtlsTransportIdString, getDtlsTransportId() });
        if (getLabel() != null) pairs.add(new String[] { _labelString, getLabel() });
        if (getMediaPipeId() != null) pairs.add(new String[] { _mediaPipeIdString, getMediaPipeId() });
        if (getMediaSourceId() != null) pairs.add(new String[] { _mediaSourceIdString, getMediaSourceId() });
        if (getRemoteMediaServerId() != null) pairs.add(new String[] { _remoteMediaServerIdString, getRemoteMediaServerId() });

        // The zero-length array only supplies the element type. toArray allocates an array of the
        // right size, so the result length equals the number of non-null fields.
        String[][] arr = new String[0][];
        return pairs.toArray(arr);
    }
}
