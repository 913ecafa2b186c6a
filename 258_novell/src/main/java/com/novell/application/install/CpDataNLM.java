/*
 * Gets, sets and deletes string values stored under a name.
 */
package com.novell.application.install;

public abstract interface CpDataNLM
{
	abstract public void CPDataDelete(String name);

	abstract public String CPDataGet(String name);

	abstract public void CPDataSet(String name, String value);
}
