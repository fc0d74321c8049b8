/*
 * Pairs an event name with a second; serverEncode gives "12:start".
 */
package de.misanor.rtrmobile;

public class RTREvent {
	public String name;
	public int second;
	public RTREvent(String name,int second){
		this.name=name;
		this.second=second;
	}
	public String serverEncode(){
		return second+":"+name;
	}
}
