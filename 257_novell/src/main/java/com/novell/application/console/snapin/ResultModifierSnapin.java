package com.novell.application.console.snapin;

import java.awt.Component;

/**
 * Supplies the filter panel of the view and builds the ResultModifier it stands for.
 */
public interface ResultModifierSnapin extends Snapin, Help
{
	Component getUIComponent(ObjectEntry context, ResultModifier resultModifier);

	ResultModifier buildResultModifier();

	/** @return the container the panel currently filters, which the user may have changed. */
	ObjectEntry getCurrentContext();
}
