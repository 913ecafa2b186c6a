package com.novell.application.console.snapin;

import com.novell.application.console.snapin.scope.Scope;

import java.util.Enumeration;
import java.util.Vector;

public class CrossNamespaceSupport
{
	private CrossNamespaceSupport()
	{
	}

	
	/**
		Read the cross namespace configuration info.
	*/
	static public void init()
	{
		// Loads the type mappings that replicateForExport consults. Call this before replicating.
		objectTypeMapper.loadConfigurationFile(CROSS_NAMESPACE_CONFIG_FILE);
	}


	/**
		Iterate through the given registration items and return the appropriate set of registration items with cross-namespace
		scope mapping applied.

		@param registrationItems Registration item enumeration to process.

		@return A new registration item enumeration with variants for all registered cross-namespace scopes (the originals are not included).
	*/
	static public Enumeration replicateForExport(Enumeration registrationItems)
	{
		// Only the mapped copies are returned; the original items are not included.
		Vector registrationItemsForCrossNamespaceSupport = new Vector();

		while (registrationItems.hasMoreElements())
		{
			RegistrationItem registrationItem = (RegistrationItem)registrationItems.nextElement();

			// Get the registration item's scope.
			Scope scope = registrationItem.getScope();

			// Get the object type of the scope.
			ObjectTypeSpec thisObjectTypeSpec = ScopeHandler.getObjectTypeSpec(scope);
			
			// An item whose scope has no object type contributes nothing.
			if (thisObjectTypeSpec != null)
			{
				// Get all of the destination object types to which this source object type maps.
				Enumeration destinationObjectTypeEnum = objectTypeMapper.getDestinationTypes(thisObjectTypeSpec);
				
				while (destinationObjectTypeEnum.hasMoreElements()) 
				{
					ObjectTypeSpec destinationObjectType = (ObjectTypeSpec)destinationObjectTypeEnum.nextElement();
					
					// Add a copy of the registration item with the mapped scope.
					Scope newScope = ScopeHandler.createSimilarScope(scope, destinationObjectType);
					// One copy per destination type. The class name and instance data are kept,
					// and only the scope changes.
					registrationItemsForCrossNamespaceSupport.addElement(new RegistrationItem(newScope, registrationItem.getClassName(), registrationItem.getInstanceData()));
				}
			}
		}

		return registrationItemsForCrossNamespaceSupport.elements();
	}


	/**
		Same as replicateForExport(Enumeration), but operates directly on a Vector object.

		@param registrationItems Registration item vector to process.  New registration items will be added to the end of the vector.
	*/
	static public void replicateForExportInPlace(Vector registrationItems)
	{
		// The new items are collected in a separate vector before anything is appended. Because of
		// this, the added items are not replicated again and the vector is not changed while it is
		// being enumerated.
		Enumeration regItemEnum = registrationItems.elements();
		Enumeration newItemEnum = replicateForExport(regItemEnum);

		while (newItemEnum.hasMoreElements())
		{
			registrationItems.addElement(newItemEnum.nextElement());
		}
	}


	// Cross Namespace configuration file.
	static public final String CROSS_NAMESPACE_CONFIG_FILE = "CrossNamespace.cfg";
	
	// Object type mapper for cross namespace mapping.
	private static ObjectTypeMapper objectTypeMapper = new ObjectTypeMapper();
}
