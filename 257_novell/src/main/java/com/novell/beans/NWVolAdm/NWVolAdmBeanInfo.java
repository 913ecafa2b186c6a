/*
 * Describes the NWVolAdm class to JavaBeans introspection: getPropertyDescriptors publishes twelve
 * properties, getBeanDescriptor names the bean, and getIcon supplies its palette images. The three
 * static Class fields are shared lazy caches, filled through classForName by whichever method
 * first needs them and reused by later calls. Lookup and introspection failures are rethrown as
 * unchecked errors, because these SimpleBeanInfo overrides cannot declare checked exceptions.
 */
package com.novell.beans.NWVolAdm;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class NWVolAdmBeanInfo extends SimpleBeanInfo {
	/**
	 * Lazily cached Class objects. Each stays null until the first call that needs it; after that
	 * the conditional expressions below reuse the stored value instead of calling Class.forName
	 * again.
	 */
	static Class nwVolAdmClass;
	static Class nwFSNameEditorClass;
	static Class nwDateTimeEditorClass;

	/**
	 * Builds new descriptor objects on every call; only the Class lookups are cached.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// The two-argument constructor lets java.beans find the accessors by naming convention
			// (getFullName or isFullName, and setFullName), so fullName is the one read-write
			// property here. It throws IntrospectionException if either accessor is missing.
			PropertyDescriptor p1 = new PropertyDescriptor("fullName", (nwVolAdmClass != null ) ? nwVolAdmClass : (nwVolAdmClass = classForName("com.novell.beans.NWVolAdm.NWVolAdm")));
			p1.setBound(false);
			p1.setPropertyEditorClass((nwFSNameEditorClass != null ) ? nwFSNameEditorClass : (nwFSNameEditorClass = classForName("com.novell.beans.NWVolAdm.NWFSNameEditor")));
			// Naming a getter and passing null for the setter makes this and each later property
			// read-only; construction fails if the named getter is absent from NWVolAdm.
			PropertyDescriptor p2 = new PropertyDescriptor("lastModified", (nwVolAdmClass != null ) ? nwVolAdmClass : (nwVolAdmClass = classForName("com.novell.beans.NWVolAdm.NWVolAdm")),"getLastModified",null);
			p2.setBound(false);
			// Only fullName and lastModified get a custom editor class; the other ten properties
			// are left to the default editor lookup for their type.
			p2.setPropertyEditorClass((nwDateTimeEditorClass != null ) ? nwDateTimeEditorClass : (nwDateTimeEditorClass = classForName("com.novell.beans.NWVolAdm.NWDateTimeEditor")));
			PropertyDescriptor p3 = new PropertyDescriptor("loaded", (nwVolAdmClass != null ) ? nwVolAdmClass : (nwVolAdmClass = classForName("com.novell.beans.NWVolAdm.NWVolAdm")),"isLoaded",null);
			p3.setBound(false);
			PropertyDescriptor p4 = new PropertyDescriptor("nameSpaces", (nwVolAdmClass != null ) ? nwVolAdmClass : (nwVolAdmClass = classForName("com.novell.beans.NWVolAdm.NWVolAdm")),"getNameSpaces",null);
			p4.setBound(false);
			PropertyDescriptor p5 = new PropertyDescriptor("purgeableSpace", (nwVolAdmClass != null ) ? nwVolAdmClass : (nwVolAdmClass = classForName("com.novell.beans.NWVolAdm.NWVolAdm")),"getPurgeableSpace",null);
			p5.setBound(false);
			PropertyDescriptor p6 = new PropertyDescriptor("removable", (nwVolAdmClass != null ) ? nwVolAdmClass : (nwVolAdmClass = classForName("com.novell.beans.NWVolAdm.NWVolAdm")),"isRemovable",null);
			p6.setBound(false);
			PropertyDescriptor p7 = new PropertyDescriptor("shortName", (nwVolAdmClass != null ) ? nwVolAdmClass : (nwVolAdmClass = classForName("com.novell.beans.NWVolAdm.NWVolAdm")),"getShortName",null);
			p7.setBound(false);
			PropertyDescriptor p8 = new PropertyDescriptor("totalSpace", (nwVolAdmClass != null ) ? nwVolAdmClass : (nwVolAdmClass = classForName("com.novell.beans.NWVolAdm.NWVolAdm")),"getTotalSpace",null);
			p8.setBound(false);
			PropertyDescriptor p9 = new PropertyDescriptor("unusableSpace", (nwVolAdmClass != null ) ? nwVolAdmClass : (nwVolAdmClass = classForName("com.novell.beans.NWVolAdm.NWVolAdm")),"getUnusableSpace",null);
			p9.setBound(false);
			PropertyDescriptor p10 = new PropertyDescriptor("usedSpace", (nwVolAdmClass != null ) ? nwVolAdmClass : (nwVolAdmClass = classForName("com.novell.beans.NWVolAdm.NWVolAdm")),"getUsedSpace",null);
			p10.setBound(false);
			PropertyDescriptor p11 = new PropertyDescriptor("spaceLimits", (nwVolAdmClass != null ) ? nwVolAdmClass : (nwVolAdmClass = classForName("com.novell.beans.NWVolAdm.NWVolAdm")),"getSpaceLimits",null);
			p11.setBound(false);
			PropertyDescriptor p12 = new PropertyDescriptor("root", (nwVolAdmClass != null ) ? nwVolAdmClass : (nwVolAdmClass = classForName("com.novell.beans.NWVolAdm.NWVolAdm")),"getRoot",null);
			p12.setBound(false);
			// A failure in any descriptor above aborts the whole set, so callers get either all
			// twelve or an Error.
			PropertyDescriptor[] rv = {p1,p2,p3,p4,p5,p6,p7,p8,p9,p10,p11,p12};
			return rv;
		}
		catch(IntrospectionException ex) {
			// IntrospectionException is checked and this override cannot declare it, so it becomes
			// an Error carrying only the exception's text.
			throw new Error(ex.toString());
		}
	}

	/**
	 * Returning null tells the Introspector to find event sets by reflecting on NWVolAdm itself
	 * rather than taking them from here.
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		return null;
	}

	public BeanDescriptor getBeanDescriptor() {
		// Shares the nwVolAdmClass cache with getPropertyDescriptors, so whichever runs first
		// performs the lookup.
		BeanDescriptor bd = new BeanDescriptor((nwVolAdmClass != null ) ? nwVolAdmClass : (nwVolAdmClass = classForName("com.novell.beans.NWVolAdm.NWVolAdm")));
		bd.setDisplayName("NWVolAdm");
		return bd;
	}

	/**
	 * Each of the four standard icon kinds maps to a GIF resource loaded through
	 * SimpleBeanInfo.loadImage relative to this class; any other kind yields null.
	 */
	public java.awt.Image getIcon(int iconKind) {
		if (iconKind == BeanInfo.ICON_COLOR_16x16) {
			java.awt.Image img = loadImage("NWVolAdmIconColor16.gif");
			// A missing image is reported through NWVolAdm.showErrorMsg, but null is still
			// returned to the caller.
			if(img == null){
				NWVolAdm.showErrorMsg("color16 image load failed");
			}
			return img;
		}
		if (iconKind == BeanInfo.ICON_COLOR_32x32) {
			java.awt.Image img = loadImage("NWVolAdmIconColor32.gif");
			if(img == null){
				NWVolAdm.showErrorMsg("color16 image load failed");
			}
			return img;
		}
		if (iconKind == BeanInfo.ICON_MONO_16x16) {
			java.awt.Image img = loadImage("NWVolAdmIconMono16.gif");
			if(img == null){
				NWVolAdm.showErrorMsg("color16 image load failed");
			}
			return img;
		}
		if (iconKind == BeanInfo.ICON_MONO_32x32) {
			java.awt.Image img = loadImage("NWVolAdmIconMono32.gif");
			if(img == null){
				NWVolAdm.showErrorMsg("color16 image load failed");
			}
			return img;
		}
		return null;
	}
	/**
	 * Rethrows ClassNotFoundException as the unchecked NoClassDefFoundError, so the conditional
	 * expressions above can call this inline without try blocks.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch(java.lang.ClassNotFoundException ex) {
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}
}
