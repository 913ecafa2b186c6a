package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.SnapinContext;

/**
 * What a snapin is given when it is initialized: the shell, the kind of snapin it is loaded
 * as (one of the Shell.SNAPIN_* constants) and the context of the request.
 */
public class InitSnapinInfo
{
	/** True while the shell maps entries for an export: items not marked for export are skipped. */
	public boolean exportMapping = false;

	private Shell shell;
	private Object snapinType;
	private SnapinContext snapinContext;
	private boolean tracking = true;

	public InitSnapinInfo(Shell shell, Object snapinType)
	{
		this(shell, snapinType, null);
	}

	public InitSnapinInfo(Shell shell, Object snapinType, SnapinContext snapinContext)
	{
		this.shell = shell;
		this.snapinType = snapinType;
		this.snapinContext = snapinContext;
	}

	public Shell getShell()
	{
		return shell;
	}

	public Object getSnapinType()
	{
		return snapinType;
	}

	public SnapinContext getSnapinContext()
	{
		return snapinContext;
	}

	/**
	 * @return true when the caller wants the loaded snapins initialized with this info and shut
	 *         down again by the registration item.
	 */
	public boolean getTracking()
	{
		return tracking;
	}

	public void setTracking(boolean tracking)
	{
		this.tracking = tracking;
	}
}
