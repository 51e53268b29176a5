/*
 * Keyed store whose values are either a String or a String array, held in one HashMap. A key
 * therefore holds one kind at a time, and setting either kind replaces the other.
 */
package com.galvemex.distancesupport.model;

import java.util.HashMap;
import java.util.Map;

public class Parameters  {
	private HashMap<String, Object> parameters = new HashMap<String, Object> ();
	
	public void setParameter(String key, String value) {
		this.parameters.put(key, value);
	}
	
	public void setParameterArray(String key, String[] value) {
		this.parameters.put(key, value);
	}
	
	/**
	 * Returns null both when the key is absent and when it holds an array.
	 */
	public String getParameter(String key) {
		if (this.parameters.get(key) instanceof String) {
			return (String) this.parameters.get(key);
		}
		return null;
	}
	
	public String[] getParameterArray(String key) {
		if (this.parameters.get(key) instanceof String[]) {
			return (String[]) this.parameters.get(key);
		}
		return null;
	}
	
	/**
	 * Copies arrays one level deep, so editing an array in the result leaves this store intact;
	 * Strings are shared. Example: "ids" mapped to {"a","b"} yields a new two-element array.
	 */
	public Map<String, Object> cloneAllParameters() {
		HashMap<String, Object> clonedParameters = new HashMap<String, Object>();
		for (Map.Entry<String, Object> entry : this.parameters.entrySet()) {
			if (entry.getValue() instanceof String[]) {
				clonedParameters.put(entry.getKey(), ((String[])entry.getValue()).clone());
			} else {
				clonedParameters.put(entry.getKey(), entry.getValue());
			}
		}
		return clonedParameters;
	}
}
