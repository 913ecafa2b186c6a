/*
 * Bundles a node, a state, an index, a next index, a clone of the given walk stack and an image
 * into one record; the no-argument constructor leaves every field at its default.
 */
package com.novell.application.install;

import java.awt.Image;

public class StackItem
{
	InstallNode n;
	int s;
	int i;
	int ni;
	WalkTreeStack w;
	Image image;

	public StackItem(InstallNode node, int state, int index, int nextIndex,
					WalkTreeStack walkStack, Image img)
	{
		this.n = node;
		this.w = (WalkTreeStack) walkStack.clone();
		this.s = state;
		this.i = index;
		this.ni = nextIndex;
		this.image = img;
	}

	public StackItem()
	{
	}
}
