/*
 * Holds a namespace and object type pair and supplies the ordering used to sort such pairs as map
 * keys.
 */
package com.novell.application.console.snapin;

import com.objectspace.jgl.BinaryPredicate;

class ObjectTypeSpec
{
	private String namespace;
	private String objectType;

	public ObjectTypeSpec(String namespace, String objectType)
	{
		this.namespace = namespace;
		this.objectType = objectType;
	}

	public String getNamespace()
	{
		return this.namespace;
	}

	public String getObjectType()
	{
		return this.objectType;
	}

	/**
	 * Returns a strict less-than test: namespace compares first and object type breaks ties, so
	 * ("a","z") sorts before ("b","a"); a null field throws on compareTo.
	 */
	public static BinaryPredicate getComparator()
	{
		return new BinaryPredicate()
		{
			public boolean execute(Object fohandle, Object sohandle)
			{
				ObjectTypeSpec firstSpec = (ObjectTypeSpec)fohandle;
				ObjectTypeSpec secondSpec = (ObjectTypeSpec)sohandle;

				int returnValue = firstSpec.getNamespace().compareTo(secondSpec.getNamespace());

				if (returnValue == 0)
					returnValue = firstSpec.getObjectType().compareTo(secondSpec.getObjectType());

				if (returnValue < 0)
					return true;

				return false;
			}
		};
	}
}
