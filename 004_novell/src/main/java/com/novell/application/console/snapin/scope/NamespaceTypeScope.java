package com.novell.application.console.snapin.scope;

import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.Shell;

public class NamespaceTypeScope implements Scope {
	private static final String SCOPE_KEY = "$";
	private Object snapinType;
	private String namespace;
	private String type;
	private String key;

	/**
		Get the key representing the scope.
		@return the scope key
	*/
	public String getScopeKey() {
		return key;
	}

	/**
		Get the scope description.
		@return the scope description
	*/
	public String getScopeDescription() {
		// The description joins the two parts with a space, while the key at construction uses
		// "$".
		return new String(namespace + " " + type);
	}

	/**
		Get the type of snapin that defines this scope.
		@return the type of snapin that defines this scope.
	*/
	public Object getSnapinType() {
		return snapinType;
	}

	/**
		Get the namespace unique Id.
		@return the namespace unique Id.
	*/
	public String getNamespaceUniqueID() {
		return namespace;
	}

	/**
		Get the type name.
		@return the type name.
	*/
	public String getTypeName() {
		return type;
	}

	/**
		Constructor.
		@param snapinType an Object representing the type of snapin that manages this scope.
		@param namespace a String representing a namespace.
		@param type a String representing a namespace-specific type.
	*/
	public NamespaceTypeScope(Object snapinType, String namespace, String type) {

		// The assertion requires that the snapin type is not Shell.SNAPIN_SERVICE.
		Debug.n_assert( snapinType != Shell.SNAPIN_SERVICE, "Cannot use given snapin type with this scope.");
		this.snapinType = snapinType;
		this.namespace = namespace;
		this.type = type;
		// For example, namespace "ns" and type "User" give the key "ns$User". Java string
		// concatenation turns a null part into "null".
		this.key = namespace + "$" + type;
	}
}
