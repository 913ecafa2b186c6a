/*
 * Builds the Classes tab from the schema's class definitions and, for the selected class, writes
 * its flags, the classes that may contain it, and its naming, mandatory and optional attributes.
 */
package com.novell.admin.ndssnapins.schema;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.Shell;

import java.awt.Frame;

/**
 * The Classes tab of the schema manager: each class with its flags, containment, naming,
 * mandatory and optional attributes.
 */
class SchemaClassesPage extends SchemaListPage
{
	SchemaClassesPage(Frame frame, Shell shell, NDSSchemaDefinition schemaDef)
	{
		super(frame, shell, schemaDef, "classListLabelFormatKey", names(schemaDef.getClassDefinitions()));
	}

	private static String[] names(ClassDefinition[] defs)
	{
		String[] names = new String[defs.length];
		for (int i = 0; i < defs.length; i++)
			names[i] = defs[i].getName();
		return names;
	}

	/**
	 * A null array yields an empty one, so appendList still prints the heading with no entries
	 * under it.
	 */
	private static String[] names(AttributeDefinition[] defs)
	{
		String[] names = new String[defs == null ? 0 : defs.length];
		for (int i = 0; i < names.length; i++)
			names[i] = defs[i].getName();
		return names;
	}

	String describe(String name)
	{
		ClassDefinition cd;
		try
		{
			cd = schemaDef.getClassDefinition(name);
		}
		catch (NamespaceException e)
		{
			// A class the schema cannot resolve leaves the details area empty.
			return "";
		}
		StringBuffer sb = new StringBuffer();
		sb.append(label("classNameKey")).append(' ').append(cd.getName()).append("\n\n");
		sb.append(label("classFlagsKey")).append('\n');
		if (cd.isContainer())
			sb.append("    ").append(label("containerClassKey")).append('\n');
		// Exactly one of the effective or non-effective lines is always written; the container and
		// auxiliary lines appear only when those flags are set.
		sb.append("    ").append(label(cd.isEffective() ? "effectiveClassKey" : "nonEffectiveClassKey")).append('\n');
		if (cd.isAuxiliary())
			sb.append("    ").append(label("auxilaryClassKey")).append('\n');
		sb.append('\n');
		// Containment classes already arrive as names, so they skip the conversion; none of these
		// four lists is sorted, each keeps the order the definition returns.
		appendList(sb, "containedByKey", cd.getContainmentClasses());
		appendList(sb, "namingAttribKey", names(cd.getNamingAttributes()));
		appendList(sb, "mandatoryAttribKey", names(cd.getMandatoryAttributes()));
		appendList(sb, "optionalAttribKey", names(cd.getOptionalAttributes()));
		return sb.toString();
	}
}
