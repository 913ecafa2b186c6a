/*
 * Pairs a DNIPObject with an NDSTimeStamp; its constructor is protected, so only this package or
 * subclasses can create one.
 */
package com.novell.dnip.dbaccess;

public class ObjectTimeStamp {
	protected DNIPObject obj;
	protected NDSTimeStamp tStamp;

	protected ObjectTimeStamp(DNIPObject obj, NDSTimeStamp tStamp) {
		this.obj = obj;
		this.tStamp = tStamp;
	}
	
	public DNIPObject getObject() {
		return obj;
	}
	
	public NDSTimeStamp getTimeStamp() {
		return tStamp;
	}
}
