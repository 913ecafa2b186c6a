package com.novell.application.console.snapin.scope;

import com.novell.application.console.shell.Resources;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.Shell;

/**
 * A <code>SnapinExtensionObject</code> which is meant to span a view across
 * all namespaces. Page, view, service, namespace, display name, display icon
 * and object entry mapping snapins cannot be bound to this scope.
 * <p>
 * The global view scope takes the form
 * GVS$&lt;VIEW&gt;.
 */
public class GlobalViewScope implements Scope
{
				/**
				 * The "global view scope" prefix.
				 */
	private static final String SCOPE_KEY = "GVS$";

				/**
				 * Global namespace string, used as prefix when showing scope
				 * descriptions.
				 */
	private static final String GLOBAL_NAMESPACE_DISPLAY = Resources.getString( "GlobalNamespaceDisplayableNameKey", "Shell" );

				/**
				 * The type of snapin to use with this scope.
				 */
	private Object snapinType;

				/**
				 * The unique identifier for this view.
				 */
	private String viewUniqueID;

				/**
				 * The scope this object is servicing.
				 */
	private String key;

				/**
				 * Construct a <code>GlobalViewScope</code>.
				 * @param snapinType The type of snapin object, such as
				 * <code>Shell.SNAPIN_MENU</code>
				 * this scope is to be used with.
				 * @param viewUniqueID Unique identification for this view.
				 */
	public GlobalViewScope(Object snapinType,
												 String viewUniqueID)
	{
		// Snapin types are compared by reference, so only the Shell constants themselves are
		// recognized. The types listed cannot be bound to a view-wide global scope.
		Debug.assert_(
			(snapinType != Shell.SNAPIN_PAGE) &&
			(snapinType != Shell.SNAPIN_VIEW) &&
			(snapinType != Shell.SNAPIN_SERVICE) &&
			(snapinType != Shell.SNAPIN_NAMESPACE) &&
			(snapinType != Shell.SNAPIN_DISPLAYICON) &&
			(snapinType != Shell.SNAPIN_DISPLAYNAME) &&
			(snapinType != Shell.SNAPIN_MAP_OBJECTENTRY),
			"Cannot use given snapin type with this scope.");

		this.snapinType = snapinType;
		this.viewUniqueID = viewUniqueID;

		// The key is built once, from the prefix followed by the view id. For example, view id
		// "v1" gives "GVS$v1", and a null id gives "GVS$null".
		key = new StringBuffer(SCOPE_KEY).append(viewUniqueID).toString();
	}

				/**
				 * Return the identifier for this view.
				 * @return The <code>String</code> identifier for this view.
				 */
	public String getScopeKey()
	{
		return key;
	}

				/**
				 * Return the description of this view.
				 * @return The global namespace display name followed by the
				 * view identifier.
				 */
	public String getScopeDescription()
	{
		StringBuffer description;
		// The display name was looked up once, when the class was initialized. String.valueOf
		// turns a null name into the text null; passing null straight to the StringBuffer
		// constructor would throw instead.
		description = new StringBuffer( String.valueOf( GLOBAL_NAMESPACE_DISPLAY ) )
										.append( " " )
										.append( viewUniqueID );
		return new String( description );
	}

				/**
				 * Retrieves the snapin type bound to this scope.
				 * @return Snapin type.
				 */
	public Object getSnapinType()
	{
		return snapinType;
	}

				/**
				 * Retrieves the unique id for this view.
				 * @return View unique id.
				 */
	public String getViewUniqueID()
	{
		return viewUniqueID;
	}
}
