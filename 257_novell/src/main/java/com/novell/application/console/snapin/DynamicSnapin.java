package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.Scope;

/**
 * A snapin that decides at run time which snapins exist for a scope.
 */
public interface DynamicSnapin extends Snapin
{
	boolean doSnapinsExist(Scope scope, SnapinContext context);

	Snapin[] getSnapins(Scope scope, SnapinContext context);
}
