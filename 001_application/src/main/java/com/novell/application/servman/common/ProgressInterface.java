package com.novell.application.servman.common;

/**
 * What shows the progress of a package compile: a bar over all components, a bar over the
 * current component, the step count and the component's name.
 */
public interface ProgressInterface
{
	public void TotalBarSetMinimum(int i);

	public void TotalBarSetMaximum(int i);

	public void TotalBarSetValue(int i);

	public void UpdateStepCount(int n, int d);

	public void CompBarSetMinimum(int i);

	public void CompBarSetMaximum(int i);

	public void CompBarSetValue(int i);

	public void UpdateComponentName(String name);
}
