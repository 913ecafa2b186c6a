/*
 * Runnable that launches an NDialog and keeps the returned button index; getPressedButton gives -1
 * until run completes.
 */
package com.novell.application.installwizard.ui;

import com.novell.application.console.widgets.NDialog;

public class DialogLauncher implements Runnable {
	private NDialog dialog = null;
	private int pressedButton = -1;

	public DialogLauncher(NDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void run() {
		pressedButton = dialog.launch();
	}

	public int getPressedButton() {
		return pressedButton;
	}
}
