/*
 * Gives a panel an etched border that carries the title; the layout constructor first borders
 * through the title-only one.
 */
package com.novell.application.console.widgets;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A panel framed by an etched border that carries its title.
 */
public class NTitledPanel extends JPanel {

	public NTitledPanel(String title) {
		super();
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title));
	}

	public NTitledPanel(String title, LayoutManager layout) {
		this(title);
		setLayout(layout);
	}

	public NTitledPanel(String title, LayoutManager layout, boolean isDoubleBuffered) {
		// Layout and buffering must go to the JPanel constructor, so the border is set here
		// directly.
		super(layout, isDoubleBuffered);
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title));
	}
}
