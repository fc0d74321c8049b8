/*
 * Holds an event name with an offset and a count.
 */
package de.misanor.rtrmobile;

public class DataRequestInfo {
	public String event;
	public int offset;
	public int count;
}
