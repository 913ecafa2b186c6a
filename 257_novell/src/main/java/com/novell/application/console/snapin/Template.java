package com.novell.application.console.snapin;

/**
 * A snapin class registered several times, each time with its own instance data.
 */
public interface Template
{
	void setInstanceData(Object instanceData);
}
