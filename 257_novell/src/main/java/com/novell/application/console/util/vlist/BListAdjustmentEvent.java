package com.novell.application.console.util.vlist;

import java.util.EventObject;

/**
 * A click on a BListScrollBar: its type says where the list is to go.
 */
public class BListAdjustmentEvent extends EventObject {

	public static final int HOME = 1;

	public static final int END = 2;

	public static final int RIGHT = 3;

	public static final int LEFT = 4;

	private final int type;

	public BListAdjustmentEvent(Object source, int type) {
		super(source);
		this.type = type;
	}

	/** HOME, END, RIGHT (one column on) or LEFT (one column back). */
	public int getType() {
		return type;
	}
}
