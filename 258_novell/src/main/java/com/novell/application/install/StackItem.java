package com.novell.application.install;

import java.awt.Image;

public class StackItem {
	// copy of the walk stack, node, slot and index
	WalkTreeStack w;
	InstallNodeProxy n;
	int s;
	int i;
	Image image;

	public StackItem(InstallNodeProxy node, int slot, int index, WalkTreeStack stack, Image image) {
		this.n = node;
		// Stores a clone rather than the stack object the caller passed in.
		this.w = (WalkTreeStack) stack.clone();
		this.s = slot;
		this.i = index;
		this.image = image;
	}
	public StackItem() {
	}
}
