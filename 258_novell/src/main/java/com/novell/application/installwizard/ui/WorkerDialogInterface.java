package com.novell.application.installwizard.ui;

/**
 * @see WorkerInterface
 */
public interface WorkerDialogInterface
{
	/**
	 * Call this to set the main info text of the dialog.
	 * 
	 * @param text
	 *            the text to display on the dialog
	 */
	public void setMainText(String text);

	/**
	 * Call this to set the text that describes what the work is doing; such as
	 * a filename being installed or a portion of the work being completed.
	 * 
	 * @param text
	 *            the text to display on the dialog
	 */
	public void setVariableText(String text);

	/**
	 * 
	 * @return an object which is the value finally returned from the thread
	 *         doing the work
	 */
	public Object getReturnObject();
}
