package com.novell.application.zenworks.nal.common.ui;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * A panel showing an image, a title, a line of progress text and a progress bar; used while an
 * export, a conversion or a search runs.
 */
public class ProgressPanel extends JPanel
{
	private final JLabel progressLabel;

	private final JProgressBar progressBar;

	/**
	 * @param image the picture on the left (may be null)
	 * @param title the line above the progress text
	 * @param text the first progress text
	 */
	public ProgressPanel(Image image, String title, String text)
	{
		super(new BorderLayout(10, 10));
		if (image != null)
			add(new JLabel(new ImageIcon(image)), BorderLayout.WEST);
		JPanel center = new JPanel(new BorderLayout(5, 5));
		center.add(new JLabel(title, SwingConstants.LEFT), BorderLayout.NORTH);
		progressLabel = new JLabel(text, SwingConstants.LEFT);
		center.add(progressLabel, BorderLayout.CENTER);
		progressBar = new JProgressBar();
		center.add(progressBar, BorderLayout.SOUTH);
		add(center, BorderLayout.CENTER);
	}

	public void setProgressText(String text)
	{
		progressLabel.setText(text);
	}

	public void setMinimum(int min)
	{
		progressBar.setMinimum(min);
	}

	public void setMaximum(int max)
	{
		progressBar.setMaximum(max);
	}

	public void setValue(int value)
	{
		progressBar.setValue(value);
	}
}
