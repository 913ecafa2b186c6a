package com.novell.application.console.snapin;

import com.novell.application.console.shell.Constants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public abstract class AbstractStatusBarSnapin implements StatusBarSnapin
{
	abstract public String getSnapinName();
	abstract public String getSnapinDescription();

	/**
	 * Final so the shell is always stored before the subclass hook runs; initAbstractSnapin
	 * overrides can rely on shell being set.
	 */
	public final boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		return initAbstractSnapin(info);
	}
	
	/**
		Subclasses can override this default initialization if need be.
	*/
	public boolean initAbstractSnapin(InitSnapinInfo info)
	{
		return true;
	}
		
	public final void shutdownSnapin()
	{
		shutdownAbstractSnapin();
	}

	/**
		Subclasses can override this default shutdown if need be.
	*/
	public void shutdownAbstractSnapin()
	{
	}

	public Component getStatusBarItem()
	{
		// The label is built once, on the first call. Later calls return the same component, so
		// setStatusBarWidth only affects the size if it is called before this.
		if (component == null)
		{
			String text = getStatusBarText();

			label = new JLabel( text );
			label.setForeground( TEXT_COLOR );
			label.setFont(Constants.getFont( "DefaultSimpleStatusBarFontKey" ));

			// The empty border helps keep the text from running into the preceding JSeparator
			label.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createLoweredBevelBorder(), BorderFactory.createEmptyBorder(0, BORDER_PAD, 0, BORDER_PAD) ));
			
			// Set the preferred size from the width setting, but never below the label's own preferred width.
			label.getGraphics();
			FontMetrics fm = label.getFontMetrics(label.getFont());
			// The width is counted in "W" widths. For example, a width of 10 with an 8-pixel "W"
			// gives 80 pixels.
			int newWidth = fm.stringWidth(WIDTH_CHAR) * width;
			newWidth = Math.max(newWidth, label.getPreferredSize().width);
			label.setPreferredSize(new Dimension(newWidth, HEIGHT));
			
			this.component = label;
		}
		return component;
	}

	abstract public String getStatusBarText();
	
	public void refresh()
	{
		// Does nothing until getStatusBarItem has created the label.
		if (label != null)
		{
			label.setText(getStatusBarText());
		}
	}

	public void setStatusBarWidth (int width)
	{
		this.width = width;
	}

	private JLabel label; 
	protected Component component;
	private int width = 1;

	protected Shell shell;

	private final static 	int HEIGHT = 21;
	private final static 	int BORDER_PAD = 2;
	private final static 	String WIDTH_CHAR = "W";
	private final static 	Color TEXT_COLOR = Constants.AbstractStatusBarTextColorKey;
}
