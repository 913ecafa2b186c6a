package com.novell.application.console.shell;

import java.security.Permission;

/**
 * The security manager the shell installs at start-up. Snapins are trusted code loaded by the
 * shell's own class loader, so every permission is granted; only the installation itself marks
 * windows of untrusted code (awt.appletWarning).
 */
class SnapinSecurity extends SecurityManager
{
	public void checkPermission(Permission perm)
	{
	}

	public void checkPermission(Permission perm, Object context)
	{
	}
}
