/*
 * Wraps a private copy of a Device with a wanted-state value and two one-shot flags, didConnect
 * and didDisconnect. A caller polling needConnect(), needDisconnect() and needRemove() therefore
 * issues each ConnectionManager request at most once per connection cycle. The setShouldBe methods
 * record intent. connect, disconnect and rebootHd act on that intent and reset it to
 * SHOULD_BE_ANY. setDeviceState(DISCONNECTED) clears both flags so the next cycle can start.
 */
package com.galvemex.distancesupport.model.device;

import com.galvemex.distancesupport.manager.connection.ConnectionManager;

/**
 * Tracks the desired connection state of a device and issues connect/disconnect requests.
 */
public class DeviceControl
{
	private static final String TAG = DeviceControl.class.getSimpleName();

	enum State
	{
		SHOULD_BE_ANY, SHOULD_BE_REMOVED, SHOULD_BE_DISCONNECTED, SHOULD_BE_CONNECTED
	}

	private ConnectionManager manager;
	private Device device;

	private State state;
	private boolean didConnect;

	private boolean didDisconnect;

	public DeviceControl(ConnectionManager manager, Device device, int deviceHandle)
	{
		this.manager = manager;
		// Works on a copy, so handle and state changes made here stay apart from the caller's
		// Device.
		this.device = device.clone();
		this.device.setHandle(deviceHandle);
		this.state = State.SHOULD_BE_ANY;
	}

	public Device getDevice()
	{
		return this.device;
	}

	public Device.State getDeviceState()
	{
		return this.device.getState();
	}

	public void setDeviceState(Device.State state)
	{
		// Only DISCONNECTED ends a cycle and re-arms connect and disconnect; other states are just
		// stored.
		switch (state)
		{
			case DISCONNECTED:
				didDisconnect = false;
				didConnect = false;
				break;
		}
		this.device.setState(state);
	}

	public void setShouldBeConnected(boolean shouldBeConnected)
	{
		// A pending removal takes priority, so connect or disconnect intents are ignored until
		// setShouldBeRemoved(false).
		if (state != State.SHOULD_BE_REMOVED)
		{
			if (shouldBeConnected)
			{
				switch (getDeviceState())
				{
					case DISCONNECTED:
					case DISCONNECTING:
						state = State.SHOULD_BE_CONNECTED;
						break;

					// A device already CONNECTED or CONNECTING needs no connect, so the only
					// effect is to cancel a pending disconnect intent.
					default:
						if (state == State.SHOULD_BE_DISCONNECTED) state = State.SHOULD_BE_ANY;
				}
			}
			else
			{
				switch (getDeviceState())
				{
					case CONNECTED:
					case CONNECTING:
						state = State.SHOULD_BE_DISCONNECTED;
						break;

					default:
						if (state == State.SHOULD_BE_CONNECTED) state = State.SHOULD_BE_ANY;
				}
			}
		}
	}

	public void setShouldBeRemoved(boolean shouldBeRemoved)
	{
		if (shouldBeRemoved)
		{
			state = State.SHOULD_BE_REMOVED;
		}
		else if (state == State.SHOULD_BE_REMOVED)
		{
			state = State.SHOULD_BE_ANY;
		}
	}

	public boolean needRemove()
	{
		return (state == State.SHOULD_BE_REMOVED) && (device.getState() == Device.State.DISCONNECTED);

	}

	public boolean needConnect()
	{
		// didConnect stops a second connect request until the device reports DISCONNECTED.
		return (state == State.SHOULD_BE_CONNECTED) && (device.getState() != Device.State.CONNECTED) && !didConnect;
	}

	public void connect(int deviceHandle)
	{
		device.setHandle(deviceHandle);
		didConnect = true;
		if (state == State.SHOULD_BE_CONNECTED) state = State.SHOULD_BE_ANY;
		manager.connect(deviceHandle, device.getSerializedPairedDeviceHandle());
	}

	public boolean needDisconnect()
	{
		// Requires didConnect, so only a device this control connected itself gets a disconnect,
		// whether for a disconnect intent or for removal.
		return ((state == State.SHOULD_BE_DISCONNECTED) || (state == State.SHOULD_BE_REMOVED)) &&
				(device.getState() != Device.State.DISCONNECTED) && didConnect && !didDisconnect;
	}

	public void disconnect()
	{
		didDisconnect = true;
		if (state == State.SHOULD_BE_DISCONNECTED) state = State.SHOULD_BE_ANY;
		manager.disconnect(device.getHandle());
	}

	/**
	 * Counts as the cycle's disconnect, so needDisconnect() stays false afterwards.
	 */
	public void rebootHd()
	{
		didDisconnect = true;
		if (state == State.SHOULD_BE_DISCONNECTED) state = State.SHOULD_BE_ANY;
		manager.rebootHd(device.getHandle());
	}

}
