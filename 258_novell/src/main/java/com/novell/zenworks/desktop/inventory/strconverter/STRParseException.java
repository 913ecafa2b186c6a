/*
 * Checked parse error whose toString gives only the message, without the class name.
 */
package com.novell.zenworks.desktop.inventory.strconverter;

public class STRParseException extends Exception {

	String msg;

	public STRParseException(String msg) {
		super(msg);
		this.msg = msg;
	}

	public String toString() {
		return msg;
	}
}
