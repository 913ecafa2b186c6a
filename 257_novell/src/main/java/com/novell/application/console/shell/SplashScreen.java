package com.novell.application.console.shell;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * The window shown while the shell starts: the splash image, a line for the current step and
 * a row of the icons of the snapin collections as they are found.
 */
public class SplashScreen extends JWindow
{
	private JLabel textLabel = new JLabel(" ");
	private JPanel iconPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));

	SplashScreen(Frame owner, Image image)
	{
		super(owner);
		JPanel content = new JPanel(new BorderLayout());
		content.setBorder(BorderFactory.createLineBorder(Color.black));
		content.add(new JLabel(new ImageIcon(image)), BorderLayout.CENTER);
		JPanel south = new JPanel(new BorderLayout());
		south.add(iconPanel, BorderLayout.CENTER);
		south.add(textLabel, BorderLayout.SOUTH);
		content.add(south, BorderLayout.SOUTH);
		setContentPane(content);
		pack();
		Utilities.centerWindow(this);
	}

	/** Shows the text of the current start-up step. */
	void addText(String text)
	{
		textLabel.setText(text);
		textLabel.paintImmediately(textLabel.getVisibleRect());
	}

	/** Adds the icon of a snapin collection that was found. */
	void addIcon(Icon icon)
	{
		iconPanel.add(new JLabel(icon));
		iconPanel.revalidate();
		iconPanel.repaint();
	}

	void clearIconPanel()
	{
		iconPanel.removeAll();
		iconPanel.revalidate();
		iconPanel.repaint();
	}

	/** Hides and disposes the window; may be called more than once. */
	void kill()
	{
		setVisible(false);
		dispose();
	}
}
