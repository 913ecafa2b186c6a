package com.novell.application.console.snapin;

/**
 * Lets only the container entries of an enumeration through.
 */
public class DefaultChildContainersObjectEntryEnumeration extends ResultModifiedEnumeration
{
	public DefaultChildContainersObjectEntryEnumeration(ObjectEntryEnumeration children)
	{
		super(children, new ResultModifier("Containers")
		{
			public boolean passes(ObjectEntry oe)
			{
				return oe.getObjectType().isContainer();
			}
		});
	}
}
