/*
 * Holds an id and four per-client message counters (message counts and byte counts, each sent and
 * received) and converts them to and from JSON through JsonSerializer. Reading goes from fromJson
 * to a fresh instance, then deserializeProperties runs once per property; fromJsonArray applies
 * fromJson to each element. Writing goes from toJson to serializeProperties, which first lets
 * Report add its own keys and then adds only the fields that are set here. isEquivalent compares
 * the id and all four counters field by field.
 */
package fm.liveswitch;

import java.util.ArrayList;
import java.util.HashMap;

public class ClientReport extends Report {
	/**
	 * Starts every counter as an empty NullableLong rather than null, because serializeProperties
	 * calls getHasValue on each one without a null check; setters are expected to receive
	 * NullableLong objects, not null.
	 */
	public ClientReport()
	{
		_messageBytesReceived = new NullableLong();
		_messageBytesSent = new NullableLong();
		_messagesReceived = new NullableLong();
		_messagesSent = new NullableLong();
	}

	private String _id;

	private NullableLong _messageBytesReceived;

	public NullableLong getMessageBytesReceived() {
		return _messageBytesReceived;
	}

	public void setMessageBytesReceived(NullableLong value) {
		_messageBytesReceived = value;
	}

	private NullableLong _messageBytesSent;

	public NullableLong getMessageBytesSent() {
		return _messageBytesSent;
	}

	public void setMessageBytesSent(NullableLong value) {
		_messageBytesSent = value;
	}

	private NullableLong _messagesReceived;

	public NullableLong getMessagesReceived() {
		return _messagesReceived;
	}

	public void setMessagesReceived(NullableLong value) {
		_messagesReceived = value;
	}

	private NullableLong _messagesSent;

	public NullableLong getMessagesSent() {
		return _messagesSent;
	}

	public void setMessagesSent(NullableLong value) {
		_messagesSent = value;
	}

	/**
	 * Returns false for a null argument; otherwise it returns true only when the ids match by
	 * Global.equals and every counter matches by Utility.nullableLongEquals.
	 */
	boolean isEquivalent(ClientReport other) {
		boolean b0;
		if (other != null) {
			if (Global.equals(getId(), other.getId()) && Utility.nullableLongEquals(getMessagesSent(), other.getMessagesSent()) && Utility.nullableLongEquals(getMessageBytesSent(), other.getMessageBytesSent()) && Utility.nullableLongEquals(getMessagesReceived(), other.getMessagesReceived()) && Utility.nullableLongEquals(getMessageBytesReceived(), other.getMessageBytesReceived())) {
				b0 = true;
			}
			else {
				b0 = false;
			}
		}
		else {
			b0 = false;
		}
		return b0;
	}

	public static ClientReport fromJson(String json)
	{
		// The first callback supplies the empty instance to fill; the second is called with each
		// property name and its raw JSON value.
		return JsonSerializer.deserializeObject(json, new IFunction0<ClientReport>()
			{
				public ClientReport invoke()
				{
					return new ClientReport();
				}
			}, new IAction3<ClientReport, String, String>()
			{
				public void invoke(ClientReport obj, String property, String json)
				{
					obj.deserializeProperties(property, json);
				}
			});
	}

	public static ClientReport[] fromJsonArray(String json)
	{
		// Each array element is turned into a report through the static fromJson.
		ArrayList<ClientReport> list = JsonSerializer.deserializeObjectArray(json, new IFunctionDelegate1<String, ClientReport>()
			{
				public String getId()
				{
					return "fm.liveswitch.ClientReport.fromJson";
				}

				public ClientReport invoke(String json)
				{
					return ClientReport.fromJson(json);
				}
			});

		// A null list from the serializer is passed on as null, not as an empty array.
		return (list == null) ? null : list.toArray(new ClientReport[0]);
	}

	protected void deserializeProperties(String property, String json)
	{
		// Report reads its own keys first; a key that matches no branch here sets nothing in this
		// class.
		super.deserializeProperties(property, json);

		// With a null property name, none of this class's fields are touched.
		if (property != null)
		{
			if (Global.equals(property, "id"))
			{
				setId(JsonSerializer.deserializeString(json));
			}
			else if (Global.equals(property, "messagesSent"))
			{
				setMessagesSent(JsonSerializer.deserializeLong(json));
			}
			else if (Global.equals(property, "messageBytesSent"))
			{
				setMessageBytesSent(JsonSerializer.deserializeLong(json));
			}
			else if (Global.equals(property, "messagesReceived"))
			{
				setMessagesReceived(JsonSerializer.deserializeLong(json));
			}
			else if (Global.equals(property, "messageBytesReceived"))
			{
				setMessageBytesReceived(JsonSerializer.deserializeLong(json));
			}
		}
	}

	public String getId() {
		return _id;
	}

	protected void serializeProperties(HashMap<String, String> hashMap) {
		super.serializeProperties(hashMap);

		// Fields without a value are left out of the JSON entirely: for example, a report with
		// only messagesSent set to 5 adds just the messagesSent key beside whatever Report writes.
		if (getId() != null) {
			HashMapExtensions.set(HashMapExtensions.getItem(hashMap), "id", JsonSerializer.serializeString(getId()));
		}

		if (getMessagesSent().getHasValue()) {
			HashMapExtensions.set(HashMapExtensions.getItem(hashMap), "messagesSent", JsonSerializer.serializeLong(getMessagesSent()));
		}

		if (getMessageBytesSent().getHasValue()) {
			HashMapExtensions.set(HashMapExtensions.getItem(hashMap), "messageBytesSent", JsonSerializer.serializeLong(getMessageBytesSent()));
		}

		if (getMessagesReceived().getHasValue()) {
			HashMapExtensions.set(HashMapExtensions.getItem(hashMap), "messagesReceived", JsonSerializer.serializeLong(getMessagesReceived()));
		}

		if (getMessageBytesReceived().getHasValue()) {
			HashMapExtensions.set(HashMapExtensions.getItem(hashMap), "messageBytesReceived", JsonSerializer.serializeLong(getMessageBytesReceived()));
		}
	}

	public static String toJson(ClientReport clientReport)
	{
		return JsonSerializer.serializeObject(clientReport, new IAction2<ClientReport, HashMap<String, String>>()
			{
				public void invoke(ClientReport obj, HashMap<String, String> hashMap)
				{
					obj.serializeProperties(hashMap);
				}
			});
	}

	public String toJson() {
		return toJson(this);
	}

	public static String toJsonArray(ClientReport[] clientReports)
	{
		// Each element is serialized through the static toJson, so it gets the same key-skipping
		// rules as a single report.
		return JsonSerializer.serializeObjectArray(clientReports, new IFunctionDelegate1<ClientReport, String>()
			{
				public String getId()
				{
					return "fm.liveswitch.ClientReport.toJson";
				}

				public String invoke(ClientReport arg)
				{
					return ClientReport.toJson(arg);
				}
			});
	}

	public void setId(String value) {
		_id = value;
	}
}
