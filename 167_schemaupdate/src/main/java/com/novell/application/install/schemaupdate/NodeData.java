/*
 * Builds the list of products and their schema files from two data files, products.sch and
 * products.def. The Products entry of the Initialization section in products.sch names one section
 * per product. Each section's Name and Schema are read from products.sch first, falling back to
 * products.def when missing. initialize returns null instead of a list when either file cannot be
 * found or loaded, or when the Products entry is absent.
 */
package com.novell.application.install.schemaupdate;

import com.novell.application.install.Driver;
import com.novell.application.install.TranslatableString;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.Util;

import java.util.Vector;

public class NodeData
{
	/**
	 * The name is kept as a TranslatableString and resolved to display text in getName.
	 */
	TranslatableString name;
	String schema;

	public NodeData(String name, String schema)
	{
		this.name = new TranslatableString(name);
		this.schema = schema;
	}

	public static Vector initialize()
	{
		Vector nodes = null;

		String fileDef = Driver.getInstance().findDataFile("products.def");
		String fileSchema = Driver.getInstance().findDataFile("products.sch");
		// A missing file gives null rather than an empty Vector, so callers must check for null.
		if (fileDef == null || fileSchema == null)
		{
			return null;
		}

		ResponseFile defFileSource = null;
		ResponseFile schemaFileSource = null;
		try
		{
			defFileSource = new ResponseFile(fileDef);
			defFileSource.initialize(false, false);
			schemaFileSource = new ResponseFile(fileSchema);
			schemaFileSource.initialize(false, false);
		}
		catch (Exception e)
		{
			return null;
		}
		String sCompList =
			schemaFileSource.getString(
				"Initialization",
				"Products");

		if (sCompList == null)
		{
			return null;
		}
		Vector productList = Util.createList(sCompList);

		nodes = new Vector(5, 3);

		String nodeName = "";
		String nodeSchemaFile = "";

		for (int j = 0; j < productList.size(); j++)
		{
			nodeName =
				schemaFileSource.getString(
					(String) productList.elementAt(j),
					"Name");

			// Each key falls back separately, so a product's Name can come from one file and its
			// Schema from the other, and a value missing from both stays null.
			if (nodeName == null)
				nodeName =
					defFileSource.getString(
						(String) productList.elementAt(j),
						"Name");

			nodeSchemaFile =
				schemaFileSource.getString(
					(String) productList.elementAt(j),
					"Schema");

			if (nodeSchemaFile == null)
				nodeSchemaFile =
					defFileSource.getString(
						(String) productList.elementAt(j),
						"Schema");

			nodes.addElement(new NodeData(nodeName, nodeSchemaFile));
		}

		return nodes;
	}

	/**
	 * Returns the name.
	 * @return String
	 */
	public String getName()
	{
		// The result is never null; "" is returned when either the name or its resolved message is
		// null.
		String s = "";
		if (name != null)
		{
			s = name.getMessage();
		}
		if (s == null)
		{
			s = "";
		}
		return s;
	}

	/**
	 * Returns the schema.
	 * @return String
	 */
	public String getSchema()
	{
		return schema;
	}

}
