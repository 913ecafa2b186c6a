/*
 * Single-method callback interface that receives a CopyEvent about a file copy.
 */
package com.novell.zenworks.common.inventory.ifs.client.event;

public interface FileCopyListener {

	public void fileCopyNotification(CopyEvent FCNEvent);
}
