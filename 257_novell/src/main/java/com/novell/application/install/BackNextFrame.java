package com.novell.application.install;

import com.shafir.jct.Jct3DPanel;
import com.shafir.jct.JctPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * This class is used to create a Next/Back/Cancel/Help button maintenance class.  This
 * class is used by subclassing from within product specific drivers.  It is normally only
 * necessary to extend this class for addition processing besides just what to do when
 * a specific button is pushed.
 *
 */
public class BackNextFrame extends Frame implements ActionListener, WindowListener
{
	private boolean overrideFocus = false;
	private Image image;
	static final int IMG_HEIGHT = 280;
	static final int IMG_WIDTH = 150;
	FeImagePanel imagePanel;
	Jct3DPanel panel;
	public static final String DEFAULT_IMAGE = "Novell.gif";


	FeButton bBack;
	FeButton bNext;
	FeButton bCancel;
	FeButton bHelp;

	Separator separator;

	PropertiesMsgFile mf;

	/**
	 * This constructor is used to create a BackNextFrame() instance using
	 * the default image and sizes.
	 */
	public BackNextFrame()
	{
		// Title, font and message file all come from Driver.getInstance(), which must be ready
		// before any frame is built.
		super(Driver.getInstance().getMsgFile().getMessage("FeDriverUI.title"));
		setBackground(SystemColor.control);
		setLayout(new BorderLayout());
		setFont(Driver.getInstance().getFont());
		mf = Driver.getInstance().getMsgFile();

		addWindowListener(this);
		// The frame has a fixed size, so the image size and the insets below set its layout.
		setResizable(false);

		// Construct the Image Panel Area
		imagePanel = new FeImagePanel(DEFAULT_IMAGE);
		// The side image area is 150 pixels wide and 280 high, with no inset.
		imagePanel.setHeight(IMG_HEIGHT);
		imagePanel.setWidth(IMG_WIDTH);
		imagePanel.setXinset(0);
		imagePanel.setYinset(0);
		panel = new Jct3DPanel(2, 0, 1, 2, 2, "");
		((Container) panel).setLayout(new BorderLayout(0, 0));
		((JctPanel) panel).setInsets(new Insets(0,0,0,0));
		((Container) panel).add(imagePanel, "Center");
		add(panel, "West");

		// Construct the Button Panel area
		separator = new Separator();
		separator.setBackground(SystemColor.control);
		Panel buttonArea = new Panel();
		buttonArea.setLayout(new BorderLayout());

		Panel Buttons = new Panel();
		// Buttons are right-aligned with no horizontal gap and 8 pixels of vertical gap. Back and
		// Next sit together, and Space components set Cancel and Help apart.
		Buttons.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 8));
		bBack = new FeButton(mf.getMessage("FeButton.Back"));
		bBack.addActionListener(this);
		bNext = new FeButton(mf.getMessage("FeButton.Next"));
		bNext.addActionListener(this);
		bCancel = new FeButton(mf.getMessage("FeButton.Cancel"));
		bCancel.addActionListener(this);
		bHelp = new FeButton(mf.getMessage("FeButton.Help"));
		bHelp.addActionListener(this);

		Buttons.add(bBack);
		Buttons.add(bNext);
		Buttons.add(new Space());
		Buttons.add(bCancel);
		Buttons.add(new Space());
		Buttons.add(bHelp);

		buttonArea.add("North", separator);
		buttonArea.add("Center", Buttons);
		add("South", buttonArea);
	}

	/**
	 * This method is used to turn off setting the focus to the next button.
	 */
	public void overrideFocus()
	{
		overrideFocus = true;
	}

	/**
	 * This method moves the focus into the NEXT button unless overrideFocus() was called
	 * since the last request.
	 */
	public void requestFocus()
	{
		// The override is one-shot. It is cleared on every call, so only the next request skips
		// the Next button.
		if (overrideFocus == false)
			bNext.requestFocus();
		overrideFocus = false;
	}

	/**
	 * This method adds +10 to the current TOP insets, and +7 for the LEFT/RIGHT insets.  This is done to position the frame
	 * to ensure the appropriate look on all of the platforms.
	 * @see Component#getInsets
	 */
	public Insets getInsets()
	{

		Insets superIns = super.getInsets();
		// For example, platform insets of top 25, left 4 and right 4 become 35, 11 and 11, with
		// the bottom unchanged.
		return (new Insets(superIns.top + 10, superIns.left + 7, superIns.bottom, superIns.right + 7));
	}

	/**
	 * This method is used to set the image of the newly created Frame.
	 * @param imgName String that represents the name of the image placed in the left
	 * top of the BackNextFrame.
	 */
	public void setImage(String imgName)
	{
		imagePanel.setImage(imgName);
		repaint();
	}

	/**
	 * This method is used to set the image of the newly created Frame.
	 * @param img Image instance to be set.
	 */
	public void setImage(Image img)
	{
		imagePanel.setImage(img);
		repaint();

	}

	public Image getImage()
	{
		return imagePanel.getImage();
	}

	/**
	 * This method is the ActionListener for the display.  It is called automatically via the java.awt.Event
	 * mechanism when an action occurs on a UI object.
	 * @see ActionListener#actionPerformed
	 */
	public void actionPerformed(ActionEvent evt)
	{
		Object obj = evt.getSource();
		// Events from a disabled button are ignored, and at most one handler runs for each event.
		if (obj == bCancel && bCancel.isEnabled())
		{
			onCancel();
			return;
		}
		if (obj == bNext && bNext.isEnabled())
		{
			onNext();
			return;
		}
		if (obj == bBack && bBack.isEnabled())
		{
			onBack();
			return;
		}
		if (obj == bHelp && bHelp.isEnabled())
		{
			onHelp();
			return;
		}
	}
	/**
	 * This method is called to handle the window closing event automatically.
	 */
	public void windowClosing(WindowEvent e)
	{
		// Closing the window acts as Cancel. With the default onCancel, that exits the whole JVM.
		onCancel();
	}
	/**
	 * This method is called when the user closes the window.  This should be ignored.
	 */
 	public void windowClosed(WindowEvent e) { }
 	/**
 	 * This method is called the window is opened.  This should be ingnored.
 	 */
	public void windowOpened(WindowEvent e) { }
	/**
 	 * This method is called the window is deiconified. This should be ingnored.
 	 */
	public void windowDeiconified(WindowEvent e) { }
	/**
 	 * This method is called the window is iconified.  This should be ingnored.
 	 */
	public void windowIconified(WindowEvent e) { }
	/**
 	 * This method is called the window is activated.  This should be ingnored.
 	 */
	public void windowActivated(WindowEvent e) { }
	/**
 	 * This method is called the window is deactivated.  This should be ingnored.
 	 */
	public void windowDeactivated(WindowEvent e) { }

	/**
	 * This method is used to hide the <i>BACK</i> button.
	 */
	public void hideBack()
 	{
 		bBack.setVisible(false);
 	}

	/**
	 * This method is used to hide the <i>NEXT</i> button.
	 */
 	public void hideNext()
 	{
 		bNext.setVisible(false);
 	}

	/**
	 * This method is used to hide the <i>CANCEL</i> button.
	 */
 	public void hideCancel()
 	{
 		bCancel.setVisible(false);
 	}

	/**
	 * This method is used to hide the <i>HELP</i> button.
	 */
 	public void hideHelp()
 	{
 		bHelp.setVisible(false);
 	}

	/**
	 * This method is used to show the <i>BACK</i> button.
	 */
 	public void showBack()
 	{
 		bBack.setVisible(true);
 	}

	/**
	 * This method is used to show the <i>NEXT</i> button.
	 */
 	public void showNext()
 	{
 		bNext.setVisible(true);
 	}

	/**
	 * This method is used to show the <i>CANCEL</i> button.
	 */
 	public void showCancel()
 	{
 		bCancel.setVisible(true);
 	}

	/**
	 * This method is used to show the <i>HELP</i> button.
	 */
 	public void showHelp()
 	{
 		bHelp.setVisible(true);
 	}

	/**
	 * This method is used to disable the <i>BACK</i> button.
	 */
	public void disableBack()
 	{
 		bBack.setEnabled(false);
 	}

 	/**
	 * This method is used to disable the <i>NEXT</i> button.
	 */
 	public void disableNext()
 	{
 		bNext.setEnabled(false);
 	}

 	/**
	 * This method is used to disable the <i>CANCEL</i> button.
	 */
 	public void disableCancel()
 	{
 		bCancel.setEnabled(false);
 	}

 	/**
	 * This method is used to disable the <i>HELP</i> button.
	 */
 	public void disableHelp()
 	{
 		bHelp.setEnabled(false);
 	}

 	/**
	 * This method is used to enable the <i>BACK</i> button.
	 */
 	public void enableBack()
 	{
 		bBack.setEnabled(true);
 	}

 	/**
	 * This method is used to enable the <i>NEXT</i> button.
	 */
 	public void enableNext()
 	{
 		bNext.setEnabled(true);
 	}

 	/**
	 * This method is used to enable the <i>CANCEL</i> button.
	 */
 	public void enableCancel()
 	{
 		bCancel.setEnabled(true);
 	}

 	/**
	 * This method is used to enable the <i>HELP</i> button.
	 */
 	public void enableHelp()
 	{
 		bHelp.setEnabled(true);
 	}

 	/**
 	 * This method is used to set the text on the <i>NEXT</i> button.
 	 * @param s String that represents the title of the <i>NEXT</i> button
 	 */
 	public void changeNextButton(String s)
 	{
 		// Only the Next button's label can be changed through this class.
 		bNext.setLabel(s);
	}

	/**
	 * This method is used to perform the function for the <code>bNext</code> button that this
	 * instance represents.
	 */
 	public void onNext()
 	{
  	}

	/**
	 * This method is used to perform the function for the <code>bBack</code> button that this
	 * instance represents.
	 */

 	public void onBack()
 	{
 	}

	/**
	 * This method is used to perform the function for the <code>bHelp</code> button that this
	 * instance represents.
	 */
 	public void onHelp()
 	{
 	}

 	/**
	 * This method is used to perform the function for the <code>bCancel</code> button that this
	 * instance represents.
 	 */
 	public void onCancel()
 	{
 		// Ends the JVM with status 0 without disposing the frame. Subclasses override this to do
 		// anything else on Cancel or on window close.
 		System.exit(0);
 	}
}
