package com.novell.application.install.util;

/**
 * A dialog that asks for the name and type of a new container.
 */
public interface DialogPrompter
{
	public void showDialog(String panelType);

	public int getActionCode();

	public String getContainerName();

	public String getTypeString();
}
