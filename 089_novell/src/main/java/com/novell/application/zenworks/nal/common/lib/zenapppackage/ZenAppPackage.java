package com.novell.application.zenworks.nal.common.lib.zenapppackage;

/**
 * An application's install package as the package page of an Application object reads it (an
 * MSI package for distribution type 2). The pages pass it on to the dialogs that add to it.
 */
public abstract class ZenAppPackage
{
}
