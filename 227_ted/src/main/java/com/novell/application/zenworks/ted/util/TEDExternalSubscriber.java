package com.novell.application.zenworks.ted.util;

import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * A subscriber of another tree (zentedExternalSubscriber2 object), reached through its network
 * address; its own configuration is kept in its tree, not here.
 */
public class TEDExternalSubscriber extends TEDSubscriberNode {

	public TEDExternalSubscriber(ObjectEntry oe) {
		super(oe);
	}

	public TEDExternalSubscriber(NSObject nsObj) {
		super(nsObj);
	}
}
