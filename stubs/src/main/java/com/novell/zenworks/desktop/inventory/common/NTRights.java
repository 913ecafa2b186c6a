/*
 * Stand-in for the Windows server share functions the inventory service page calls (look up,
 * create and remove a share on an NT server, read the local path behind it). This system
 * reaches no Windows server and has no shares: IsShareExists answers 0 (no share), CreateShare
 * and DeleteShare 0 (not done) and GetSharePath leaves the page's path as it is.
 */
package com.novell.zenworks.desktop.inventory.common;

public class NTRights
{
	/** @return 1 when the server has the share, else 0 */
	public int IsShareExists(String server, String shareName)
	{
		return 0;
	}

	/** @return 1 when the share is removed, else 0 */
	public int DeleteShare(String server, String shareName)
	{
		return 0;
	}

	/** @return 1 when the share is made for the local path with the rights, else 0 */
	public int CreateShare(String server, String localPath, String shareName, int rights)
	{
		return 0;
	}

	/** Sets the page's PathString to the local path behind the share, when there is one. */
	public void GetSharePath(Object page, String server, String shareName)
	{
	}
}
