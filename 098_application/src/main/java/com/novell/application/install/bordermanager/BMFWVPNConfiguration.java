/*
 * An install module with no behavior of its own: two transient strings, a message-file name and a
 * fixed serialVersionUID.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.InstallModule;

import java.io.Serializable;

public class BMFWVPNConfiguration extends InstallModule implements Serializable { 
 
	private transient String name = null;
	private transient String version = null;
	static String bmMsgFile = "bm";
	static final long serialVersionUID = -5336093230935221113L;
}
