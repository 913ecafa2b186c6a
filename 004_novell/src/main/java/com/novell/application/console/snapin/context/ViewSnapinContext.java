package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;

/**
An object of this class contains the services of the console that
are available to view snapins. The context defined for view snapins
is delivered when the snapin is initialized.

@see View
*/
public class ViewSnapinContext extends SnapinContext {

	protected ObjectEntry objectEntry = null;
	protected ResultModifier resultModifier = null;
	/**
	 * No constructor sets the shell, so promote, setContainerSelection and getContainerSelection
	 * need setShell to have been called first; otherwise they throw NullPointerException.
	 */
	protected Shell shell = null;

/**
Sets the objectEntry property.

@param objectEntry the ObjectEntry object.
*/
	public void setObjectEntry(ObjectEntry objectEntry)
	{
		this.objectEntry = objectEntry;
	}

/**
Sets the resultModifier property.

@param resultModifier the ResultModifier object.
*/
	public void setResultModifier(ResultModifier resultModifier)
	{
		this.resultModifier = resultModifier;
	}

/**
Sets the shell property.

@param shell the Shell object.
*/
	public void setShell(Shell shell)
	{
		this.shell = shell;
	}

/**
Gets the shell property.

@return the Shell object.
*/
	public Shell getShell()
	{
		return shell;
	}

/**
Gets the objectEntry property.

@return the ObjectEntry object.
*/
	public ObjectEntry getObjectEntry()
	{
		return objectEntry;
	}

/**
Gets the resultModifier property.

@return the ResultModifier object.
*/
	public ResultModifier getResultModifier()
	{
		return resultModifier;
	}

/**
Applies the node-promoting behavior of the shell. The specified
object is a node in an underlying pseudo-namespace. This object
is promoted to the-namespace.
@param oe the ObjectEntry object to be promoted to the underlying namespace.
*/
	public void promote(ObjectEntry oe) {
		// This forwards directly to the shell and adds no check of its own.
		shell.promote(oe);
	}

/**
Applies the node-setting behavior of the shell. The specified
object is a node to be selected in the tree view.
@param oe the ObjectEntry to be selected in the tree view.
*/
	public void setContainerSelection(ObjectEntry oe) {
		// Only the tree selection changes; the entry and result modifier held here stay as they
		// are.
		shell.setTreeSelection(oe);
	}

/**
Retrieves the currently selected container selection in the shell.
*/
	public ObjectEntry getContainerSelection() {
		return shell.getTreeSelection();
	}

/**
Constructor.
@param objectEntry a ObjectEntry object
@param resultModifier a ResultModifier object
*/
	public ViewSnapinContext(ObjectEntry objectEntry, ResultModifier resultModifier) {
		this.objectEntry = objectEntry;
		this.resultModifier = resultModifier;
	}

/**
Constructor.
@param objectEntry a ObjectEntry object
*/
	public ViewSnapinContext(ObjectEntry objectEntry) {
		// The result modifier stays null until setResultModifier is called.
		this(objectEntry,null);
	}
}
