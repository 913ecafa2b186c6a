/*
 * The contract for progress dialogs: step advances the bar, reset restarts it and setMaximum sets
 * its range.
 */
package com.novell.application.installwizard.ui;

public interface ProgressInterface extends WorkerDialogInterface
{
	public void step();
	public void dispose();
	public void reset();
	public void setMaximum(int max);
}
