package com.novell.nfs.nfsadmin.bobjects;

/**
	The Interface<br>
	<code>ManageUsersErrorCodesIfc</code>:<br>
	Marker interface implemented by the user objects.<br>
	@see		com.novell.nfs.nfsadmin.bobjects.ManageUsers
 */

public  interface ManageUsersErrorCodesIfc
{
}
