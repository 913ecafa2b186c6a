package com.novell.admin.snapins.creator;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Snapin;

/**
 * A snap-in registered under the "Creator Snapin Type" scope of a class: it has no panel of its
 * own, names the attributes it fills and is told when an object of the class was created.
 */
public interface CreatorSnapin extends Snapin {

    String[] getHandledAttributeNames();

    void onPostCreate(ObjectEntry newObject);
}
