/*
 * Builds the Attributes tab from the schema's attribute definitions and, for the selected name,
 * writes its name, syntax, flags with size bounds, and the classes that use it into the details
 * text.
 */
package com.novell.admin.ndssnapins.schema;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.Shell;

import java.awt.Frame;
import java.util.Vector;

/**
 * The Attributes tab of the schema manager: each attribute with its syntax, flags, bounds and the
 * classes that use it.
 */
class SchemaAttributesPage extends SchemaListPage
{
	SchemaAttributesPage(Frame frame, Shell shell, NDSSchemaDefinition schemaDef)
	{
		// The base class sorts this array and puts its length into the list label.
		super(frame, shell, schemaDef, "attributeListLabelFormatKey", names(schemaDef.getAttributeDefinitions()));
	}

	private static String[] names(AttributeDefinition[] defs)
	{
		String[] names = new String[defs.length];
		for (int i = 0; i < defs.length; i++)
			names[i] = defs[i].getName();
		return names;
	}

	String describe(String name)
	{
		AttributeDefinition ad;
		try
		{
			ad = schemaDef.getAttributeDefinition(name);
		}
		catch (NamespaceException e)
		{
			// A name the schema cannot resolve leaves the details area empty instead of failing
			// the selection.
			return "";
		}
		StringBuffer sb = new StringBuffer();
		sb.append(label("attributeNameKey")).append(' ').append(ad.getName()).append("\n\n");
		sb.append(label("syntaxKey")).append(' ').append(ad.getSyntax().getName()).append("\n\n");
		// The flags heading is written even when the attribute is neither single valued nor sized,
		// leaving it with no lines beneath.
		sb.append(label("flagsKey")).append('\n');
		if (ad.isSingleValued())
			sb.append("    ").append(label("singleValuedKey")).append('\n');
		if (ad.isSized())
		{
			sb.append("    ").append(label("sizedKey")).append('\n');
			sb.append("    ").append(label("lowerKey")).append(' ').append(ad.getLowerBound()).append('\n');
			sb.append("    ").append(label("upperKey")).append(' ').append(ad.getUpperBound()).append('\n');
		}
		sb.append('\n');
		// Every class in the schema is asked whether it uses the attribute; the names are then
		// sorted case-insensitively, the same order the list on the left uses.
		Vector using = new Vector();
		ClassDefinition[] classes = schemaDef.getClassDefinitions();
		for (int i = 0; i < classes.length; i++)
			if (classes[i].isClassUsingAttribute(ad.getName()))
				using.addElement(classes[i].getName());
		String[] u = new String[using.size()];
		using.copyInto(u);
		java.util.Arrays.sort(u, String.CASE_INSENSITIVE_ORDER);
		appendList(sb, "classesUsingAttribKey", u);
		return sb.toString();
	}
}
