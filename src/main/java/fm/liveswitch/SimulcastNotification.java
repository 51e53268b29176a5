/*
 * Holds one simulcast stream's identifiers (RTP stream id, media description id, synchronization
 * source) and its utilization state, and converts it to and from JSON. fromJson builds a default
 * instance and routes each key and raw JSON value through deserializeProperty. toJson hands the
 * instance to serializeProperties, which fills the key map. On output, unset fields (a -1 source,
 * null ids) are left out, while the streamState key is set on every call.
 */
package fm.liveswitch;

import java.util.ArrayList;
import java.util.HashMap;

public class SimulcastNotification {
	private String _rtpStreamId;

	public String getRtpStreamId() {
		return _rtpStreamId;
	}

	private String _mediaDescriptionId;

	public String getMediaDescriptionId() {
		return _mediaDescriptionId;
	}

	private long _synchronizationSource;

	public long getSynchronizationSource() {
		return _synchronizationSource;
	}

	private SimulcastStreamState _streamState;

	public SimulcastStreamState getStreamState() {
		return _streamState;
	}

	/**
	 * Keys are matched exactly. A null key or an unknown key is ignored, so that field keeps its
	 * constructor default.
	 */
	protected void deserializeProperty(String key, String data) {
		if (key != null) {
			if (Global.equals(key, "synchronizationSource")) {
				setSynchronizationSource(JsonSerializer.deserializeLong(data).getValue());
			}
			else if (Global.equals(key, "mediaDescriptionId")) {
				setMediaDescriptionId(JsonSerializer.deserializeString(data));
			}
			else if (Global.equals(key, "rtpStreamId")) {
				setRtpStreamId(JsonSerializer.deserializeString(data));
			}
			else if (Global.equals(key, "streamState")) {
				// The state text goes through stateFromString, so text it does not recognise
				// becomes Normal rather than failing.
				setStreamState(stateFromString(JsonSerializer.deserializeString(data)));
			}
		}
	}

	protected void serializeProperties(HashMap<String, String> data) {
		// -1 marks an unset synchronization source
		if (getSynchronizationSource() != -1)
		{
			HashMapExtensions.set(HashMapExtensions.getItem(data), "synchronizationSource", JsonSerializer.serializeLong(new NullableLong(getSynchronizationSource())));
		}
		if (getMediaDescriptionId() != null)
		{
			HashMapExtensions.set(HashMapExtensions.getItem(data), "mediaDescriptionId", JsonSerializer.serializeString(getMediaDescriptionId()));
		}
		if (getRtpStreamId() != null)
		{
			HashMapExtensions.set(HashMapExtensions.getItem(data), "rtpStreamId", JsonSerializer.serializeString(getRtpStreamId()));
		}
		HashMapExtensions.set(HashMapExtensions.getItem(data), "streamState", JsonSerializer.serializeString(stateToString(getStreamState())));
	}

	public void setMediaDescriptionId(String value) {
		_mediaDescriptionId = value;
	}

	public void setRtpStreamId(String value) {
		_rtpStreamId = value;
	}

	public void setStreamState(SimulcastStreamState value) {
		_streamState = value;
	}

	public void setSynchronizationSource(long value) {
		_synchronizationSource = value;
	}

	/**
	 * These defaults double as "unset" markers. A -1 source and null ids make serializeProperties
	 * omit those keys, and the state starts as Normal.
	 */
	public SimulcastNotification() {
		setSynchronizationSource(-1);
		setMediaDescriptionId(null);
		setRtpStreamId(null);
		setStreamState(SimulcastStreamState.Normal);
	}

	/**
	 * Matching uses equals, so it is case-sensitive: "Overutilized" with a capital, or any other
	 * text, falls back to Normal, just like "normal".
	 */
	private SimulcastStreamState stateFromString(String state) {
		if (state.equals("underutilized")) {
			return SimulcastStreamState.Underutilized;
		}
		if (state.equals("normal")) {
			return SimulcastStreamState.Normal;
		}
		if (state.equals("overutilized")) {
			return SimulcastStreamState.Overutilized;
		}
		return SimulcastStreamState.Normal;
	}

	/**
	 * This is the inverse of stateFromString for the three known states. Any other value,
	 * including null, yields null.
	 */
	private String stateToString(SimulcastStreamState state) {
		if (state == SimulcastStreamState.Underutilized) {
			return "underutilized";
		}
		if (state == SimulcastStreamState.Normal) {
			return "normal";
		}
		if (state == SimulcastStreamState.Overutilized) {
			return "overutilized";
		}
		return null;
	}

	/**
	 * Supplies a factory that creates a fresh default instance, plus a callback that passes each
	 * key and its raw JSON value to deserializeProperty.
	 */
	public static SimulcastNotification fromJson(String data) {
		return JsonSerializer.deserializeObject(data, new IFunction0<SimulcastNotification>() {
			public SimulcastNotification invoke() {
				return new SimulcastNotification();
			}
		}, new IAction3<SimulcastNotification, String, String>() {
			public void invoke(SimulcastNotification obj, String key, String data) {
				obj.deserializeProperty(key, data);
			}
		});
	}

	public static String toJson(SimulcastNotification obj) {
		return JsonSerializer.serializeObject(obj, new IAction2<SimulcastNotification, HashMap<String, String>>() {
			public void invoke(SimulcastNotification obj, HashMap<String, String> data) {
				obj.serializeProperties(data);
			}
		});
	}

	public static SimulcastNotification[] fromJsonArray(String data) {
		// Each array element is parsed through fromJson(String), so every element gets the same
		// defaults and key handling as a single object.
		ArrayList<SimulcastNotification> list = JsonSerializer.deserializeObjectArray(data, new IFunctionDelegate1<String, SimulcastNotification>() {
			public String getId() {
				return "fm.liveswitch.SimulcastNotification.fromJson";
			}
			public SimulcastNotification invoke(String item) {
				return fromJson(item);
			}
		});
		// A null list from the serializer gives null here, not an empty array.
		return list == null ? null : list.toArray(new SimulcastNotification[0]);
	}

	public static String toJsonArray(SimulcastNotification[] arr) {
		// Each element is written through toJson(SimulcastNotification), so the omission rules of
		// serializeProperties apply per element.
		return JsonSerializer.serializeObjectArray(arr, new IFunctionDelegate1<SimulcastNotification, String>() {
			public String getId() {
				return "fm.liveswitch.SimulcastNotification.toJson";
			}

			public String invoke(SimulcastNotification item) {
				return toJson(item);
			}
		});
	}

	public String toJson() {
		return toJson(this);
	}
}
