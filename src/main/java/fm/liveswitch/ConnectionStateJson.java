/*
 * Holds the data the ledger serializes: connection and client identifiers, a growing list of state
 * transitions, and diagnostics. Diagnostics are collected as strings and then frozen into an array
 * by completeDiagnostics, which must run before getDiagnostics returns them.
 */
package fm.liveswitch;

import java.util.ArrayList;

class ConnectionStateJson {
	public void addDiagnostic(String diagnostic)
	{
		__diagnostics.add(diagnostic);
	}
	public void addStateTransition(StateTransition stateTransition)
	{
		__stateTransitions.add(stateTransition);
	}
	public void completeDiagnostics()
	{
		// Replaces any earlier array, so diagnostics added after this call stay out of
		// getDiagnostics until it runs again.
		setDiagnostics(__diagnostics.toArray(new String[0]));
	}
	private ArrayList<StateTransition> __stateTransitions = new ArrayList<StateTransition>();
	private ArrayList<String> __diagnostics = new ArrayList<String>();
	
	

	private String _clientId;

	public String getClientId() {
		return _clientId;
	}

	private String _connectionId;

	public String getConnectionId() {
		return _connectionId;
	}

	private String[] _diagnostics;

	public String[] getDiagnostics() {
		return _diagnostics;
	}

	public StateTransition[] getStateTransitions()
	{
		return __stateTransitions.toArray(new StateTransition[0]);
	}

	public ConnectionStateJson() {
	}

	public void setClientId(String value) {
		_clientId = value;
	}

	public void setConnectionId(String value) {
		_connectionId = value;
	}

	public void setDiagnostics(String[] value) {
		_diagnostics = value;
	}
}
