package com.novell.application.console.snapin;

import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.snapin.scope.Scope;

/**
 * Reads the object type a scope is about and makes the same scope for another object type, for
 * the cross-namespace copies of registration items. Only namespace type scopes name a type.
 */
class ScopeHandler
{
	private ScopeHandler()
	{
	}

	/** @return the namespace and type of a type scope, or null for other scopes. */
	static ObjectTypeSpec getObjectTypeSpec(Scope scope)
	{
		if (scope instanceof NamespaceTypeScope)
		{
			NamespaceTypeScope typeScope = (NamespaceTypeScope) scope;
			return new ObjectTypeSpec(typeScope.getNamespaceUniqueID(), typeScope.getTypeName());
		}
		return null;
	}

	/** @return a scope like the given one, for the given namespace and type. */
	static Scope createSimilarScope(Scope scope, ObjectTypeSpec spec)
	{
		return new NamespaceTypeScope(scope.getSnapinType(), spec.getNamespace(), spec.getObjectType());
	}
}
