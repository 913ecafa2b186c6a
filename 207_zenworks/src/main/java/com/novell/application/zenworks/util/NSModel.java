/*
 * Static helpers that read and change the values of one named attribute of a directory object.
 * They work either on an NSObject held in memory or, when that object is null, directly on the
 * namespace reached through the ObjectEntry's type. With a null NSObject, each change reads the
 * attribute with getAttribute, edits its value components and passes it back to setAttribute; with
 * an NSObject, the edit is made on the attribute that object returned and no setAttribute call
 * follows. The string and distinguished-name methods only turn their inputs into value components
 * and hand them to the set, add and delete methods; the relation methods link or unlink two
 * NSObjects by putting each one's unrooted name into an attribute of the other. Every call on the
 * namespace is made inside synchronized (ns), so callers locking the same namespace object are
 * serialized against each other.
 */
package com.novell.application.zenworks.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Enumeration;
import java.util.Vector;

public class NSModel {
	/**
	 * Returns the attribute's values as an enumeration of value components, or null when the
	 * attribute is absent; a non-null object is read in memory only, otherwise the namespace is
	 * queried for objentry.
	 */
	public static Enumeration getAttribute(ObjectEntry objentry, NSObject object, String attrName) throws SPIException {
		ObjectAttribute objattr = null;
		// The cast requires the entry's type to belong to an NDSNamespace; any other namespace
		// type throws ClassCastException here.
		NDSNamespace ns = (NDSNamespace) objentry.getObjectType().getNamespace();
		if (object != null) {
			objattr = object.getAttribute(attrName);
		} else {
			synchronized (ns) {
				objattr = ns.getAttribute(objentry, attrName);
			}
		}
		if (objattr != null) {
			return objattr.getValueComponents();
		}
		return null;
	}

	/**
	 * Replaces all values of the attribute in one of four cases: values null with the attribute
	 * present clears it, values null with it absent does nothing, values given with it present
	 * clears then adds, and values given with it absent builds a new attribute from the
	 * namespace's definition. A zero-length array clears an existing attribute just like null, but
	 * on an absent attribute it creates an empty one.
	 */
	public static void setValueComponents(ObjectEntry objentry, NSObject object, String attrName, ValueComponent[] values) throws NamespaceException, SPIException, SnapinVetoException {
		NDSNamespace ns = (NDSNamespace) objentry.getObjectType().getNamespace();
		ObjectAttribute objattr = null;
		if (object != null) {
			objattr = object.getAttribute(attrName);
		} else {
			synchronized (ns) {
				objattr = ns.getAttribute(objentry, attrName);
			}
		}
		// The attribute is emptied rather than dropped, and on the namespace path the emptied
		// attribute is handed to setAttribute.
		if (values == null && objattr != null) {
			objattr.removeAllComponents();
			if (object == null) {
				synchronized (ns) {
					ns.setAttribute(objentry, objattr);
				}
			}
		} else if (values == null) {
			return;
		} else if (objattr != null) {
			// Clearing before adding is what turns this into a replace; without it the new values
			// would join the old ones.
			objattr.removeAllComponents();
			for (int i = 0; i < values.length; i++) {
				objattr.addComponent(values[i]);
			}
			// Only the namespace path writes back; with an NSObject the edit stays on the
			// attribute that object returned.
			if (object == null) {
				synchronized (ns) {
					ns.setAttribute(objentry, objattr);
				}
			}
		} else {
			// No attribute exists yet, so a new one is built from attrName's definition, which
			// carries the syntax the components belong to.
			AttributeDefinition adef = null;
			synchronized (ns) {
				adef = ((AdminNamespace) ns).getAttributeDefinition(objentry, attrName);
			}
			objattr = new ObjectAttribute(adef);
			for (int i = 0; i < values.length; i++) {
				objattr.addComponent(values[i]);
			}
			// The new attribute has to be attached with addAttribute because the NSObject had none
			// for attrName.
			if (object != null) {
				object.addAttribute(objattr);
			} else {
				synchronized (ns) {
					ns.setAttribute(objentry, objattr);
				}
			}
		}
		return;
	}

	/**
	 * Appends values after any existing ones, creating the attribute from its definition when it
	 * is missing; no duplicate check is made here.
	 */
	public static void addValueComponents(ObjectEntry objentry, NSObject object, String attrName, ValueComponent[] values) throws SPIException, NamespaceException, SnapinVetoException {
		// Null means nothing to add, unlike setValueComponents, where null clears the attribute.
		if (values == null) {
			return;
		}
		NDSNamespace ns = (NDSNamespace) objentry.getObjectType().getNamespace();
		ObjectAttribute objattr = null;
		if (object != null) {
			objattr = object.getAttribute(attrName);
		} else {
			synchronized (ns) {
				objattr = ns.getAttribute(objentry, attrName);
			}
		}
		if (objattr != null) {
			for (int i = 0; i < values.length; i++) {
				objattr.addComponent(values[i]);
			}
			if (object == null) {
				synchronized (ns) {
					ns.setAttribute(objentry, objattr);
				}
			}
		} else {
			AttributeDefinition adef = null;
			synchronized (ns) {
				adef = ((AdminNamespace) ns).getAttributeDefinition(objentry, attrName);
			}
			objattr = new ObjectAttribute(adef);
			for (int i = 0; i < values.length; i++) {
				objattr.addComponent(values[i]);
			}
			if (object != null) {
				object.addAttribute(objattr);
			} else {
				synchronized (ns) {
					ns.setAttribute(objentry, objattr);
				}
			}
		}
		return;
	}

	/**
	 * Removes each given value, with the matching left to removeComponent; null values or an
	 * absent attribute change nothing, and no attribute is ever created here.
	 */
	public static void deleteValueComponents(ObjectEntry objentry, NSObject object, String attrName, ValueComponent[] values) throws SPIException {
		if (values == null) {
			return;
		}
		ObjectAttribute objattr = null;
		NDSNamespace ns = (NDSNamespace) objentry.getObjectType().getNamespace();
		if (object != null) {
			objattr = object.getAttribute(attrName);
		} else
			synchronized (ns) {
				objattr = ns.getAttribute(objentry, attrName);
			}
		if (objattr != null) {
			for (int i = 0; i < values.length; i++) {
				objattr.removeComponent(values[i]);
			}
			if (object == null) {
				synchronized (ns) {
					ns.setAttribute(objentry, objattr);
				}
			}
		}
		return;
	}

	/**
	 * Pairs the arrays by position, replacing oldComponents[i] with newComponents[i] for each
	 * index of newComponents, e.g. new = {a2, b2}, old = {a1, b1} turns a1 into a2 and b1 into b2.
	 * oldComponents must be at least as long as newComponents, or the loop throws
	 * ArrayIndexOutOfBoundsException; either array null or the attribute absent means no change.
	 */
	public static void modifyValueComponents(ObjectEntry objentry, NSObject object, String attrName, ValueComponent[] newComponents, ValueComponent[] oldComponents) throws SPIException, NamespaceException {
		if (newComponents == null || oldComponents == null) {
			return;
		}
		ObjectAttribute objattr = null;
		NDSNamespace ns = (NDSNamespace) objentry.getObjectType().getNamespace();
		if (object != null) {
			objattr = object.getAttribute(attrName);
		} else
			synchronized (ns) {
				objattr = ns.getAttribute(objentry, attrName);
			}
		if (objattr != null) {
			for (int i = 0; i < newComponents.length; i++) {
				objattr.replaceComponent(oldComponents[i], newComponents[i]);
			}
			if (object == null) {
				synchronized (ns) {
					ns.setAttribute(objentry, objattr);
				}
			}
		}
		return;
	}

	/**
	 * Collects a string-valued attribute in enumeration order; each component is cast to
	 * StringValue, so an attribute of another syntax throws ClassCastException. A missing
	 * attribute gives null, not a zero-length array.
	 */
	public static String[] getStrings(ObjectEntry objentry, NSObject object, String attrName) throws SPIException {
		Vector v = new Vector(10);
		Enumeration e = getAttribute(objentry, object, attrName);
		if (e != null) {
			while (e.hasMoreElements()) {
				StringValue sval = (StringValue) e.nextElement();
				v.addElement(sval.getValue());
			}
			String[] strings = new String[v.size()];
			v.copyInto(strings);
			return strings;
		}
		return null;
	}

	/**
	 * Converts each string with the syntax of attrName's definition, then replaces all values
	 * through setValueComponents; a null array clears the attribute instead.
	 */
	public static void setStrings(ObjectEntry objentry, NSObject object, String attrName, String[] strings) throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException {
		if (strings == null) {
			setValueComponents(objentry, object, attrName, null);
			return;
		}
		AdminNamespace ns = (NDSNamespace) objentry.getObjectType().getNamespace();
		AttributeDefinition adef = null;
		synchronized (ns) {
			adef = ns.getAttributeDefinition(objentry, attrName);
		}
		// Every string is converted before setValueComponents runs, so a
		// ComponentCreationException from a rejected string leaves the attribute as it was.
		Syntax syn = adef.getSyntax();
		ValueComponent[] comps = new ValueComponent[strings.length];
		for (int i = 0; i < strings.length; i++) {
			comps[i] = syn.createValueComponent(strings[i]);
		}
		setValueComponents(objentry, object, attrName, comps);
	}

	/**
	 * Same conversion as setStrings, but the components are appended through addValueComponents,
	 * and a null array is ignored rather than clearing anything.
	 */
	public static void addStrings(ObjectEntry objentry, NSObject object, String attrName, String[] strings) throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException {
		if (strings == null) {
			return;
		}
		AdminNamespace ns = (NDSNamespace) objentry.getObjectType().getNamespace();
		AttributeDefinition adef = null;
		synchronized (ns) {
			adef = ns.getAttributeDefinition(objentry, attrName);
		}
		Syntax syn = adef.getSyntax();
		ValueComponent[] comps = new ValueComponent[strings.length];
		for (int i = 0; i < strings.length; i++) {
			comps[i] = syn.createValueComponent(strings[i]);
		}
		addValueComponents(objentry, object, attrName, comps);
	}

	/**
	 * Converts with the attribute's syntax so the components can be compared by removeComponent in
	 * deleteValueComponents; a null array changes nothing.
	 */
	public static void deleteStrings(ObjectEntry objentry, NSObject object, String attrName, String[] strings) throws SPIException, NamespaceException, ComponentCreationException, SnapinVetoException {
		if (strings == null) {
			return;
		}
		AdminNamespace ns = (NDSNamespace) objentry.getObjectType().getNamespace();
		AttributeDefinition adef = null;
		synchronized (ns) {
			adef = ns.getAttributeDefinition(objentry, attrName);
		}
		Syntax syn = adef.getSyntax();
		ValueComponent[] comps = new ValueComponent[strings.length];
		for (int i = 0; i < strings.length; i++) {
			comps[i] = syn.createValueComponent(strings[i]);
		}
		deleteValueComponents(objentry, object, attrName, comps);
	}

	/**
	 * Resolves a distinguished-name attribute into ObjectEntry objects, one per value, by passing
	 * each value's toString to getObjectEntry under the root of objentry; returns null when the
	 * attribute is absent.
	 */
	public static ObjectEntry[] getDN(ObjectEntry objentry, NSObject object, String attrName) throws SPIException {
		Vector v = new Vector(10);
		Enumeration vals = null;
		String strval = null;
		AdminNamespace ns = (NDSNamespace) objentry.getObjectType().getNamespace();
		vals = getAttribute(objentry, object, attrName);
		if (vals != null) {
			// The whole enumeration runs under one hold of the lock, so no other user of ns runs
			// between the lookups.
			synchronized (ns) {
				while (vals.hasMoreElements()) {
					strval = vals.nextElement().toString();
					v.addElement(ns.getObjectEntry(objentry.getRoot(), strval));
				}
			}
			ObjectEntry[] dnVal = new ObjectEntry[v.size()];
			v.copyInto(dnVal);
			return dnVal;
		}
		return null;
	}

	/**
	 * Turns each ObjectEntry into its unrooted name, wraps it as a SYN_DIST_NAME component and
	 * replaces the attribute's values; a null array clears the attribute, as in setStrings.
	 */
	public static void setDN(ObjectEntry objentry, NSObject object, String attrName, ObjectEntry[] dn) throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException {
		if (dn == null) {
			setValueComponents(objentry, object, attrName, null);
			return;
		}
		NDSNamespace ns = (NDSNamespace) objentry.getObjectType().getNamespace();
		ValueComponent[] vals = new ValueComponent[dn.length];
		for (int i = 0; i < dn.length; i++) {
			// The lock is taken once per entry rather than around the loop, so other users of ns
			// can run between the name lookups.
			synchronized (ns) {
				vals[i] = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(dn[i]));
			}
		}
		setValueComponents(objentry, object, attrName, vals);
	}

	/**
	 * Like setDN, but appends the names through addValueComponents, and null does nothing.
	 */
	public static void addDN(ObjectEntry objentry, NSObject object, String attrName, ObjectEntry[] dn) throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException {
		if (dn == null) {
			return;
		}
		NDSNamespace ns = (NDSNamespace) objentry.getObjectType().getNamespace();
		ValueComponent[] vals = new ValueComponent[dn.length];
		for (int i = 0; i < dn.length; i++) {
			synchronized (ns) {
				vals[i] = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(dn[i]));
			}
		}
		addValueComponents(objentry, object, attrName, vals);
	}

	/**
	 * Like setDN, but removes the named values through deleteValueComponents; null does nothing.
	 */
	public static void deleteDN(ObjectEntry objentry, NSObject object, String attrName, ObjectEntry[] dn) throws SPIException, SnapinVetoException, ComponentCreationException {
		if (dn == null) {
			return;
		}
		NDSNamespace ns = (NDSNamespace) objentry.getObjectType().getNamespace();
		ValueComponent[] vals = new ValueComponent[dn.length];
		for (int i = 0; i < dn.length; i++) {
			synchronized (ns) {
				vals[i] = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(dn[i]));
			}
		}
		deleteValueComponents(objentry, object, attrName, vals);
	}

	/**
	 * Links two in-memory objects both ways: att1 of object1 receives object2's unrooted name and
	 * att2 of object2 receives object1's. Each side adds the name only when no existing value's
	 * string equals it, so a second call leaves one value per side. Only the NSObjects change; no
	 * setAttribute call is made.
	 */
	public static void makeDNRelation(NSObject object1, NSObject object2, String att1, String att2) throws SPIException, NamespaceException, ComponentCreationException {
		ObjectEntry objentry1 = object1.getObjectEntry();
		ObjectEntry objentry2 = object2.getObjectEntry();
		String unrootedDN1 = null;
		String unrootedDN2 = null;
		boolean foundDuplicate = false;
		// Both unrooted names come from the namespace of object1's entry, which is used for
		// object2 as well.
		NDSNamespace ns = (NDSNamespace) objentry1.getObjectType().getNamespace();
		synchronized (ns) {
			unrootedDN1 = ns.getUnrootedName(objentry1);
			unrootedDN2 = ns.getUnrootedName(objentry2);
		}
		ObjectAttribute objattr1 = object1.getAttribute(att1);
		ObjectAttribute objattr2 = object2.getAttribute(att2);
		if (objattr1 != null) {
			foundDuplicate = false;
			// The duplicate test compares each component's toString with unrootedDN2; the first
			// equal value stops the loop, and nothing is added.
			for (Enumeration e = objattr1.getValueComponents(); e.hasMoreElements(); ) {
				if (unrootedDN2.equals(e.nextElement().toString())) {
					foundDuplicate = true;
					break;
				}
			}
			if (!foundDuplicate)
				objattr1.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(unrootedDN2));
		} else {
			// An absent attribute is created from att1's definition and attached to object1
			// holding just the new name.
			AttributeDefinition adef = null;
			synchronized (ns) {
				adef = ((AdminNamespace) ns).getAttributeDefinition(objentry1, att1);
			}
			objattr1 = new ObjectAttribute(adef);
			objattr1.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(unrootedDN2));
			object1.addAttribute(objattr1);
		}
		// Same steps in the reverse direction; foundDuplicate is reset so the first side's result
		// does not carry over.
		if (objattr2 != null) {
			foundDuplicate = false;
			for (Enumeration e = objattr2.getValueComponents(); e.hasMoreElements(); ) {
				if (unrootedDN1.equals(e.nextElement().toString())) {
					foundDuplicate = true;
					break;
				}
			}
			if (!foundDuplicate)
				objattr2.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(unrootedDN1));
		} else {
			AttributeDefinition adef = null;
			synchronized (ns) {
				adef = ((AdminNamespace) ns).getAttributeDefinition(objentry2, att2);
			}
			objattr2 = new ObjectAttribute(adef);
			objattr2.addComponent(NDSSyntax.SYN_DIST_NAME.createValueComponent(unrootedDN1));
			object2.addAttribute(objattr2);
		}
	}

	/**
	 * Undoes makeDNRelation: on each side, removes the first value whose string equals the other
	 * object's unrooted name. A missing attribute on one side is skipped without affecting the
	 * other, and equal values after the first stay.
	 */
	public static void removeDNRelation(NSObject object1, NSObject object2, String att1, String att2) throws SPIException, NamespaceException, ComponentCreationException {
		ObjectEntry objentry1 = object1.getObjectEntry();
		ObjectEntry objentry2 = object2.getObjectEntry();
		String unrootedDN1 = null;
		String unrootedDN2 = null;
		boolean foundDuplicate = false;
		NDSNamespace ns = (NDSNamespace) objentry1.getObjectType().getNamespace();
		synchronized (ns) {
			unrootedDN1 = ns.getUnrootedName(objentry1);
			unrootedDN2 = ns.getUnrootedName(objentry2);
		}
		ObjectAttribute objattr1 = object1.getAttribute(att1);
		ObjectAttribute objattr2 = object2.getAttribute(att2);
		if (objattr1 != null) {
			foundDuplicate = false;
			ValueComponent val1 = null;
			// The loop breaks on a match, so val1 is then the matching component; with no match,
			// val1 is the last one read, but foundDuplicate stays false, so nothing is removed.
			for (Enumeration e = objattr1.getValueComponents(); e.hasMoreElements(); ) {
				val1 = (ValueComponent) e.nextElement();
				if (unrootedDN2.equals(val1.toString())) {
					foundDuplicate = true;
					break;
				}
			}
			if (foundDuplicate && val1 != null)
				objattr1.removeComponent(val1);
		}
		if (objattr2 != null) {
			foundDuplicate = false;
			ValueComponent val1 = null;
			for (Enumeration e = objattr2.getValueComponents(); e.hasMoreElements(); ) {
				val1 = (ValueComponent) e.nextElement();
				if (unrootedDN1.equals(val1.toString())) {
					foundDuplicate = true;
					break;
				}
			}
			if (foundDuplicate && val1 != null)
				objattr2.removeComponent(val1);
		}
	}

	/**
	 * Wraps each value of a typed-name attribute in a TypedNameFacade; each component must be a
	 * ValueList or the cast throws. Returns null when the attribute is absent.
	 */
	public static TypedNameFacade[] getTypedName(ObjectEntry objentry, NSObject object, String attrName) throws SPIException {
		Vector v = new Vector(10);
		Enumeration vals = null;
		NDSNamespace ns = (NDSNamespace) objentry.getObjectType().getNamespace();
		vals = getAttribute(objentry, object, attrName);
		if (vals != null) {
			while (vals.hasMoreElements())
				v.addElement((TypedNameFacade) ((ValueList) vals.nextElement()).createFacade());
			TypedNameFacade[] typednameVal = new TypedNameFacade[v.size()];
			v.copyInto(typednameVal);
			return typednameVal;
		}
		return null;
	}

	/**
	 * Typed-name form of makeDNRelation: object1's att1 gets object2's name with level2 and
	 * interval2, and object2's att2 gets object1's name with level1 and interval1. In the
	 * duplicate check, -1 for a level or interval matches any stored value.
	 */
	public static void makeTypedNameRelation(NSObject object1, NSObject object2, String att1, String att2, long level1, long interval1, long level2, long interval2) throws SPIException, NamespaceException, ComponentCreationException {
		ObjectEntry objentry1 = object1.getObjectEntry();
		ObjectEntry objentry2 = object2.getObjectEntry();
		String unrootedDN1 = null;
		String unrootedDN2 = null;
		boolean foundDuplicate = false;
		NDSNamespace ns = (NDSNamespace) objentry1.getObjectType().getNamespace();
		synchronized (ns) {
			unrootedDN1 = ns.getUnrootedName(objentry1);
			unrootedDN2 = ns.getUnrootedName(objentry2);
		}
		ObjectAttribute objattr1 = object1.getAttribute(att1);
		ObjectAttribute objattr2 = object2.getAttribute(att2);
		if (objattr1 != null) {
			foundDuplicate = false;
			TypedNameFacade typednameFacade = null;
			for (Enumeration e = objattr1.getValueComponents(); e.hasMoreElements(); ) {
				typednameFacade = (TypedNameFacade) ((ValueList) e.nextElement()).createFacade();
				if (unrootedDN2.equals(typednameFacade.getObject())) {
					// Example: level2 = -1 and interval2 = 3 match an existing value naming
					// object2 with any level and interval 3, so nothing is added; with level2 = 2,
					// the level must also be 2. With no match, the -1 is passed as is to
					// createValueList.
					if (level2 == typednameFacade.getLevel() || level2 == -1L) {
						if (interval2 == typednameFacade.getInterval() || interval2 == -1L) {
							foundDuplicate = true;
							break;
						}
					}
				}
			}
			if (!foundDuplicate)
				objattr1.addComponent(TypedNameFacade.createValueList(unrootedDN2, level2, interval2));
		} else {
			AttributeDefinition adef = null;
			synchronized (ns) {
				adef = ((AdminNamespace) ns).getAttributeDefinition(objentry1, att1);
			}
			objattr1 = new ObjectAttribute(adef);
			objattr1.addComponent(TypedNameFacade.createValueList(unrootedDN2, level2, interval2));
			object1.addAttribute(objattr1);
		}
		// Mirror of the first side using object1's name with level1 and interval1; foundDuplicate
		// is reset first.
		if (objattr2 != null) {
			foundDuplicate = false;
			TypedNameFacade typednameFacade = null;
			for (Enumeration e = objattr2.getValueComponents(); e.hasMoreElements(); ) {
				typednameFacade = (TypedNameFacade) ((ValueList) e.nextElement()).createFacade();
				if (unrootedDN1.equals(typednameFacade.getObject())) {
					if (level1 == typednameFacade.getLevel() || level1 == -1L) {
						if (interval1 == typednameFacade.getInterval() || interval1 == -1L) {
							foundDuplicate = true;
							break;
						}
					}
				}
			}
			if (!foundDuplicate)
				objattr2.addComponent(TypedNameFacade.createValueList(unrootedDN1, level1, interval1));
		} else {
			AttributeDefinition adef = null;
			synchronized (ns) {
				adef = ((AdminNamespace) ns).getAttributeDefinition(objentry2, att2);
			}
			objattr2 = new ObjectAttribute(adef);
			objattr2.addComponent(TypedNameFacade.createValueList(unrootedDN1, level1, interval1));
			object2.addAttribute(objattr2);
		}
	}

	/**
	 * On each side, removes the first typed-name value that names the other object and matches the
	 * given level and interval, with -1 as a wildcard; e.g. level1 = -1, interval1 = -1 removes
	 * the first value naming object1 whatever its level and interval. A missing attribute is
	 * skipped, and nothing is created.
	 */
	public static void removeTypedNameRelation(NSObject object1, NSObject object2, String att1, String att2, long level1, long interval1, long level2, long interval2) throws SPIException, NamespaceException {
		ObjectEntry objentry1 = object1.getObjectEntry();
		ObjectEntry objentry2 = object2.getObjectEntry();
		String unrootedDN1 = null;
		String unrootedDN2 = null;
		boolean foundDuplicate = false;
		NDSNamespace ns = (NDSNamespace) objentry1.getObjectType().getNamespace();
		synchronized (ns) {
			unrootedDN1 = ns.getUnrootedName(objentry1);
			unrootedDN2 = ns.getUnrootedName(objentry2);
		}
		ObjectAttribute objattr1 = object1.getAttribute(att1);
		ObjectAttribute objattr2 = object2.getAttribute(att2);
		if (objattr1 != null) {
			foundDuplicate = false;
			ValueList val1 = null;
			for (Enumeration e = objattr1.getValueComponents(); e.hasMoreElements(); ) {
				val1 = (ValueList) e.nextElement();
				TypedNameFacade typednameFacade = (TypedNameFacade) val1.createFacade();
				if (unrootedDN2.equals(typednameFacade.getObject())) {
					if (level2 == typednameFacade.getLevel() || level2 == -1L) {
						if (interval2 == typednameFacade.getInterval() || interval2 == -1L) {
							foundDuplicate = true;
							break;
						}
					}
				}
			}
			// Because the loop breaks on a match, val1 is the matched ValueList itself, not its
			// facade, and that is what removeComponent receives.
			if (foundDuplicate && val1 != null)
				objattr1.removeComponent(val1);
		}
		if (objattr2 != null) {
			foundDuplicate = false;
			ValueList val1 = null;
			for (Enumeration e = objattr2.getValueComponents(); e.hasMoreElements(); ) {
				val1 = (ValueList) e.nextElement();
				TypedNameFacade typednameFacade = (TypedNameFacade) val1.createFacade();
				if (unrootedDN1.equals(typednameFacade.getObject())) {
					if (level1 == typednameFacade.getLevel() || level1 == -1L) {
						if (interval1 == typednameFacade.getInterval() || interval1 == -1L) {
							foundDuplicate = true;
							break;
						}
					}
				}
			}
			if (foundDuplicate && val1 != null)
				objattr2.removeComponent(val1);
		}
	}
}
