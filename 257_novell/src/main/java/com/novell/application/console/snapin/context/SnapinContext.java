package com.novell.application.console.snapin.context;

/**
 * The base of the request contexts handed to snapins in their InitSnapinInfo.
 */
public abstract class SnapinContext
{
}
