/*
 * Checks an NDS server's schema for the RBS classes and adds the RBS classes and attributes to it.
 * The constructor takes the namespace and schema from the object entry's type. It then builds
 * twelve attribute definitions and four class definitions in memory without writing anything.
 * isSchemaValid tests only the four class names against that schema. extendSchema writes the
 * attributes, then the classes, then rewrites User, Group, Organization and Organizational Unit so
 * each gains two optional RBS attributes.
 */
package com.novell.admin.rbs;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.DefaultClassDefinition;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSAttributeFlags;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSClassFlags;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.rbs.snapins.rbs;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.utility.nmsgbox.NMsgBox;

import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * <p>
 * Checks whether the RBS schema extensions are present on the NDS server and
 * extends the schema with them.
 * </p>
 */
public class RBSSchemaVerifier {
	// --------------------------------------------------------------------------
	// Instance Data
	private JFrame parentFrame;
	private Shell shell;
	private ObjectEntry oe;
	private NDSNamespace ns;
	private NDSSchemaDefinition schemaDef;

	/**
	 * All twelve attribute definitions in the order they are written; each named field below
	 * points at the same object as one slot of this array.
	 */
	private NDSAttributeDefinition[] attribs;
	private NDSAttributeDefinition ASSIGNED_ROLES;
	private NDSAttributeDefinition CONTENT;
	private NDSAttributeDefinition CONTENT_MEMBERSHIP;
	private NDSAttributeDefinition ENTRY_POINT;
	private NDSAttributeDefinition MEMBER;
	private NDSAttributeDefinition OWNED_ROLES;
	private NDSAttributeDefinition PATH;
	private NDSAttributeDefinition TASK_PARAMETERS;
	private NDSAttributeDefinition TASK_RIGHTS;
	private NDSAttributeDefinition TRUSTEE_OF;
	private NDSAttributeDefinition TYPE;
	private NDSAttributeDefinition URL;

	/**
	 * The four class definitions in write order; they are built from the named attribute fields,
	 * so they can only exist after setupAttributes.
	 */
	private NDSClassDefinition[] classes;
	private NDSClassDefinition EXTERNAL_SCOPE;
	private NDSClassDefinition MODULE;
	private NDSClassDefinition ROLE;
	private NDSClassDefinition TASK;

	// ----------------------------------------------------------------------------
	// Constructor
	public RBSSchemaVerifier(InitSnapinInfo initData, ObjectEntry oe)
			throws NamespaceException, SPIException {
		// The shell frame is the parent of the message box shown when a schema change is vetoed.
		parentFrame = initData.getShell().getShellFrame();
		shell = initData.getShell();
		this.oe = oe;
		// need to get schema from the NDS server to verify it is correct.
		ns = (NDSNamespace) this.oe.getObjectType().getNamespace();
		// The schema is fetched once here; every later lookup and write in this class goes through
		// this same schema definition.
		schemaDef = (NDSSchemaDefinition) ((AdminNamespace) ns)
				.getSchemaDefinition(this.oe);
		// Order matters: setupClasses reads fields such as URL, PATH and TYPE that setupAttributes
		// assigns, so swapping these calls would put nulls into the class definitions.
		setupAttributes();
		setupClasses();
	}

	// ----------------------------------------------------------------------------
	// public methods

	public boolean isSchemaValid() {

		// make sure each of the extended classes are defined
		if (!((DefaultSchemaDefinition) schemaDef).isClassDefined("RBS:Role")) {
			// Returns false at the first missing class name; none of the twelve attributes, nor
			// the attributes added to User and the other base classes, are checked.
			return false;
		}
		if (!((DefaultSchemaDefinition) schemaDef).isClassDefined("RBS:Task")) {
			return false;
		}
		if (!((DefaultSchemaDefinition) schemaDef).isClassDefined("RBS:Module")) {
			return false;
		}
		if (!((DefaultSchemaDefinition) schemaDef)
				.isClassDefined("RBS:External Scope")) {
			return false;
		}

		return true;

	}

	// ------------------------------------------------------------
	// extend the schema on the NDS server
	// ------------------------------------------------------------
	public void extendSchema() {
		// Add all RBS attributes and classes to the schema.

		try {

			// Attributes are put before classes because the class definitions list these same
			// attributes as optional attributes.
			for (int i = 0; i < attribs.length; i++) {

				schemaDef.putAttributeDefinition(attribs[i]);

			}
			for (int i = 0; i < classes.length; i++) {
				// Classes go in array order: External Scope, Module, Role, Task. This puts
				// RBS:Module before RBS:Task, which names it as its only containment class.
				schemaDef.putClassDefinition(classes[i]);

			}
			// now add the optional attributes to four classes
			addAttrsToClass("User");
			// Each call can throw; if Group fails, Organization and Organizational Unit are
			// skipped, while the attributes, classes and User change already put stay in place.
			addAttrsToClass("Group");
			addAttrsToClass("Organization");
			addAttrsToClass("Organizational Unit");

		} catch (PropertyVetoException pve) {
			// A veto is reported in a message box and the method returns normally, so the caller
			// gets no sign that the extension stopped.
			NMsgBox msgBox = new NMsgBox(parentFrame, rbs
					.getString("errorCaptionKey"), rbs
					.getString("vetoExceptionError"), 3);
			msgBox.show();
		} catch (NamespaceException nse) {
			// The NamespaceException is replaced by an unchecked AdminError with code 0 and this
			// class's name; the original exception is not passed on.
			throw new AdminError(0, this.getClass().getName());
		} catch (SPIException spi) {
			// SPI failures are shown in a dialog and, as with a veto, not rethrown.
			NSPIExceptionMsgBox spiError = new NSPIExceptionMsgBox(shell, spi);
			spiError.setVisible(true);
		}
	}

	// ----------------------------------------------------------------------------
	// Private methods

	private void setupAttributes() throws NamespaceException {
		// Every entry takes a name, syntax, flags, two ints and ASN.1 bytes made with the platform
		// default charset. The ints are 0, 0 everywhere except RBS:Type, which uses 1 and 256.
		attribs = new NDSAttributeDefinition[12];

		attribs[0] = new NDSAttributeDefinition("RBS:Assigned Roles",
				NDSSyntax.SYN_TYPED_NAME, new NDSAttributeFlags(64), 0, 0,
				"2 16 840 1 113719 1 12 4 9 1".getBytes());
		this.ASSIGNED_ROLES = attribs[0];

		attribs[1] = new NDSAttributeDefinition("RBS:Content",
				NDSSyntax.SYN_TYPED_NAME, new NDSAttributeFlags(64), 0, 0,
				"2 16 840 1 113719 1 12 4 1 1".getBytes());
		this.CONTENT = attribs[1];

		attribs[2] = new NDSAttributeDefinition("RBS:Content Membership",
				NDSSyntax.SYN_TYPED_NAME, new NDSAttributeFlags(64), 0, 0,
				"2 16 840 1 113719 1 12 4 17 1".getBytes());
		this.CONTENT_MEMBERSHIP = attribs[2];

		attribs[3] = new NDSAttributeDefinition("RBS:Entry Point",
				NDSSyntax.SYN_CE_STRING, new NDSAttributeFlags(65), 0, 0,
				"2 16 840 1 113719 1 12 4 7 1".getBytes());
		this.ENTRY_POINT = attribs[3];

		attribs[4] = new NDSAttributeDefinition("RBS:Member",
				NDSSyntax.SYN_TYPED_NAME, new NDSAttributeFlags(64), 0, 0,
				"2 16 840 1 113719 1 12 4 2 1".getBytes());
		this.MEMBER = attribs[4];

		attribs[5] = new NDSAttributeDefinition("RBS:Owned Roles",
				NDSSyntax.SYN_DIST_NAME, new NDSAttributeFlags(64), 0, 0,
				"2 16 840 1 113719 1 12 4 10 1".getBytes());
		this.OWNED_ROLES = attribs[5];

		attribs[6] = new NDSAttributeDefinition("RBS:Path",
				NDSSyntax.SYN_TYPED_NAME, new NDSAttributeFlags(64), 0, 0,
				"2 16 840 1 113719 1 12 4 13 1".getBytes());
		this.PATH = attribs[6];

		attribs[7] = new NDSAttributeDefinition("RBS:Task Parameters",
				NDSSyntax.SYN_OCTET_STRING, new NDSAttributeFlags(64), 0, 0,
				"2 16 840 1 113719 1 12 4 8 1".getBytes());
		this.TASK_PARAMETERS = attribs[7];

		attribs[8] = new NDSAttributeDefinition("RBS:Task Rights",
				NDSSyntax.SYN_OCTET_STRING, new NDSAttributeFlags(64), 0, 0,
				"2 16 840 1 113719 1 12 4 5 1".getBytes());
		this.TASK_RIGHTS = attribs[8];

		attribs[9] = new NDSAttributeDefinition("RBS:Trustee Of",
				NDSSyntax.SYN_TYPED_NAME, new NDSAttributeFlags(64), 0, 0,
				"2 16 840 1 113719 1 12 4 11 1".getBytes());
		this.TRUSTEE_OF = attribs[9];

		attribs[10] = new NDSAttributeDefinition("RBS:Type",
				NDSSyntax.SYN_CI_STRING, new NDSAttributeFlags(67), 1, 256,
				"2 16 840 1 113719 1 12 4 14 1".getBytes());
		// TYPE is shared by the Module and Task class definitions.
		this.TYPE = attribs[10];

		attribs[11] = new NDSAttributeDefinition("RBS:URL",
				NDSSyntax.SYN_OCTET_STRING, new NDSAttributeFlags(65), 0, 0,
				"2 16 840 1 113719 1 12 4 12 1".getBytes());
		this.URL = attribs[11];
	}

	/**
	 * Builds the four RBS classes, each with superclass Top and CN as both mandatory and naming
	 * attribute. CN, Description and Owner come from the fetched schema, while the rest come from
	 * the fields set in setupAttributes.
	 */
	private void setupClasses() throws NamespaceException {
		classes = new NDSClassDefinition[4];
		// needed in class definition.
		AttributeDefinition cn = ((DefaultSchemaDefinition) schemaDef)
				.getAttributeDefinition("CN");
		AttributeDefinition desc = ((DefaultSchemaDefinition) schemaDef)
				.getAttributeDefinition("Description");
		AttributeDefinition owner = ((DefaultSchemaDefinition) schemaDef)
				.getAttributeDefinition("Owner");

		// External Scope lives under Organization or Organizational Unit and has optional URL and
		// Description.
		classes[0] = new NDSClassDefinition("RBS:External Scope",
				new NDSClassFlags(0),
				new String[] { "Organization", "Organizational Unit" },
				new String[] { "Top" }, new AttributeDefinition[] { cn },
				new AttributeDefinition[] { cn }, new AttributeDefinition[] {
						URL, desc },
				"2 16 840 1 113719 1 12 6 6 1".getBytes());

		this.EXTERNAL_SCOPE = classes[0];

		classes[1] = new NDSClassDefinition("RBS:Module",
				new NDSClassFlags(3), new String[] {
						"Organization", "Organizational Unit" },
				new String[] { "Top" }, new AttributeDefinition[] { cn },
				new AttributeDefinition[] { cn }, new AttributeDefinition[] {
						URL, PATH, TYPE, desc },
				"2 16 840 1 113719 1 12 6 2 1".getBytes());
		this.MODULE = classes[1];

		// Role can sit under the tree root, a Country, a Locality or either kind of organization,
		// and its optional attributes link it to owner, content, members and trustees.
		classes[2] = new NDSClassDefinition("RBS:Role",
				new NDSClassFlags(2), new String[] {
						"Tree Root", "Country", "Locality",
						"Organizational Unit", "Organization" },
				new String[] { "Top" }, new AttributeDefinition[] { cn },
				new AttributeDefinition[] { cn }, new AttributeDefinition[] {
						owner, CONTENT, MEMBER, TRUSTEE_OF, desc },
				"2 16 840 1 113719 1 12 6 4 1".getBytes());
		this.ROLE = classes[2];

		// Task may only be contained in an RBS:Module object; RBSTask.getModule relies on this by
		// treating a task's parent entry as its module.
		classes[3] = new NDSClassDefinition("RBS:Task",
				new NDSClassFlags(2),
				new String[] { "RBS:Module" }, new String[] { "Top" },
				new AttributeDefinition[] { cn },
				new AttributeDefinition[] { cn }, new AttributeDefinition[] {
						CONTENT_MEMBERSHIP, TYPE, TASK_RIGHTS, ENTRY_POINT,
						TASK_PARAMETERS, desc },
				"2 16 840 1 113719 1 12 6 1 1".getBytes());
		this.TASK = classes[3];
	}

	/**
	 * Rewrites a base class with two extra optional attributes. For example, a Group with 5
	 * optional attributes is put back with 7: Assigned Roles, Owned Roles, then the 5 old ones.
	 * Existing entries are not checked, so a class that already lists these two gets them listed
	 * again.
	 */
	void addAttrsToClass(String clName) throws NamespaceException,
			PropertyVetoException, SPIException {
		// get the orignal class
		NDSClassDefinition userClass = schemaDef
				.getUnexpandedClassDefinition(clName);

		// get the old attr list
		AttributeDefinition[] oldAttrs = ((DefaultClassDefinition) userClass)
				.getOptionalAttributes();

		// combine them with the new attrs
		Vector newAttrs = new Vector(10);
		// The new attributes are placed ahead of the class's existing optional attributes.
		newAttrs.addElement(ASSIGNED_ROLES);
		newAttrs.addElement(OWNED_ROLES);
		// now add the old ones
		for (int i = 0; i < oldAttrs.length; i++) {
			newAttrs.addElement(oldAttrs[i]);
		}

		// The Vector starts with capacity 10 but grows, so any number of existing optional
		// attributes fits.
		NDSAttributeDefinition[] optionalAttrs = new NDSAttributeDefinition[newAttrs
				.size()];
		newAttrs.copyInto(optionalAttrs);

		// Everything except the optional attribute list is copied unchanged from the fetched
		// definition, including name, flags, containment, superclasses and ASN.1 data.
		NDSClassDefinition newClass = new NDSClassDefinition(
				((DefaultClassDefinition) userClass).getName(), userClass
						.getClassFlags(),
				((DefaultClassDefinition) userClass).getContainmentClasses(),
				userClass.getSuperClasses(),
				((DefaultClassDefinition) userClass).getMandatoryAttributes(),
				((DefaultClassDefinition) userClass).getNamingAttributes(),
				optionalAttrs, userClass.getASN1Data());
		// apply the change to the schema.
		schemaDef.putClassDefinition(newClass);

	}

}
