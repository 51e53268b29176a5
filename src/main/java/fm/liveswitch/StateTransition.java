/*
 * Mutable holder for one state change: the state name, a timestamp string, total elapsed and
 * incremental times, and an ordered list of events. Setters store values without validation.
 */
package fm.liveswitch;

import java.util.ArrayList;

class StateTransition  {
	private ArrayList<StateTransitionEvent> _events = new ArrayList<StateTransitionEvent>();
	public void addEvent(StateTransitionEvent value) {
		_events.add(value);
	}
	/**
	 * Returns a new array copied from the list, so editing the array leaves the stored events
	 * unchanged. Order follows the addEvent calls.
	 */
	public StateTransitionEvent[] getEvents() {
		return _events.toArray(new StateTransitionEvent[0]);
	}

	private String _state;
	public String getState() {
		return _state;
	}

	private long _totalElapsedTime;
	public long getTotalElapsedTime() {
		return _totalElapsedTime;
	}

	private long _incrementalTime;
	public long getIncrementalTime() {
		return _incrementalTime;
	}

	private String _timestamp;
	public String getTimestamp() {
		return _timestamp;
	}

	public void setIncrementalTime(long value) {
		_incrementalTime = value;
	}

	public void setState(String value) {
		_state = value;
	}

	public void setTimestamp(String value) {
		_timestamp = value;
	}

	public void setTotalElapsedTime(long value) {
		_totalElapsedTime = value;
	}

	public StateTransition() {
	}
}
