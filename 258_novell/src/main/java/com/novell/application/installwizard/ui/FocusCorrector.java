/*
 * Supplies the components before and after a given one for focus traversal.
 */
package com.novell.application.installwizard.ui;

public interface FocusCorrector
{
	java.awt.Component getComponentBefore(java.awt.Component aComponent);
     
	java.awt.Component getComponentAfter(java.awt.Component aComponent);
}
