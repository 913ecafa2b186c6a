package com.novell.application.console.snapin.modifier;

import java.io.Serializable;

/**
 * A field of a child filter handed to a namespace's getChildren.
 */
public class Modifier implements Serializable
{
}
