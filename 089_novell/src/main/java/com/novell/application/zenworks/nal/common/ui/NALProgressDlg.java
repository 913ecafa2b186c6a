package com.novell.application.zenworks.nal.common.ui;

import com.novell.application.console.widgets.NDialog;

import java.awt.BorderLayout;
import java.awt.Component;

/**
 * Modal dialog that shows a ProgressPanel while a worker thread runs; the worker disposes it when
 * done.
 */
public class NALProgressDlg extends NDialog
{
	public NALProgressDlg(Component parent, String title, ProgressPanel progressPanel)
	{
		super(parent, title, true);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(progressPanel, BorderLayout.CENTER);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}
}
