package com.novell.application.console.snapin;

/**
 * A snapin loaded once at start-up that runs for the whole life of the shell.
 */
public interface ServiceSnapin extends Snapin
{
}
