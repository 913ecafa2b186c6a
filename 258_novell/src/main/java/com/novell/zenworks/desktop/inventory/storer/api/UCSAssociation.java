package com.novell.zenworks.desktop.inventory.storer.api;

/**
 * How a schema class joins the computer system: schema.fromClass rows are linked by the
 * association table (schema.association) whose fromAttribute holds their id$ and whose
 * toAttribute holds the id$ of the toClass row.
 */
public class UCSAssociation
{
	private String schemaName;
	private String fromClass;
	private String toClass;
	private String association;
	private String fromAttribute;
	private String toAttribute;

	public UCSAssociation()
	{
	}

	public UCSAssociation(String schemaName, String fromClass, String toClass, String association,
						  String fromAttribute, String toAttribute)
	{
		this.schemaName = schemaName;
		this.fromClass = fromClass;
		this.toClass = toClass;
		this.association = association;
		this.fromAttribute = fromAttribute;
		this.toAttribute = toAttribute;
	}

	public String getSchemaName()
	{
		return schemaName;
	}

	public String getFromClass()
	{
		return fromClass;
	}

	public String getToClass()
	{
		return toClass;
	}

	public String getAssociation()
	{
		return association;
	}

	public String getFromAttribute()
	{
		return fromAttribute;
	}

	public String getToAttribute()
	{
		return toAttribute;
	}
}
