package com.novell.admin.ndscommon.snapins;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Snapin;

/**
 * A product's schema-extension step, registered under the "Install Snapin Type" scope of the NDS
 * namespace and offered by the install wizard. initSnapin returning false hides the product.
 */
public interface InstallSnapin extends Snapin
{
	/** Extends the schema (and makes the product's objects) in each of the chosen trees. */
	void execute(ObjectEntry[] trees);
}
