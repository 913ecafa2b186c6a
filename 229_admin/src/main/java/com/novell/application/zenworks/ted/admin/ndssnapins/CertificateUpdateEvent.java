package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.SnapinEvent;

import java.util.Vector;

/**
 * Posted by a TED page when subscribers were newly joined to channels or distributions: the
 * certificates of those subscribers (ObjectEntry objects) need to be resolved with their
 * distributors. The property book is the originator.
 */
public class CertificateUpdateEvent extends SnapinEvent
{
	private final Vector objectEntries;

	public CertificateUpdateEvent(PropertyBook propertyBook, Vector objectEntries)
	{
		super(propertyBook, CertificateUpdateEvent.class.getName());
		this.objectEntries = objectEntries;
	}

	/** @return the ObjectEntry objects of the subscribers whose certificates are to be resolved */
	public Vector getObjectEntries()
	{
		return objectEntries;
	}
}
