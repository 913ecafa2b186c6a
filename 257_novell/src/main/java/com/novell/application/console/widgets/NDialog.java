package com.novell.application.console.widgets;

import com.novell.application.console.testing.C1Hooks;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

/**
*	Be sure and set your initial Focus after a launch
*/
public class NDialog extends JDialog implements ActionListener
{
	/**
	 * Replaces the default content pane so subclasses can add components straight to the dialog.
	 */
	private JPanel mainPanel;
	/**
	 * Distinct powers of two; pressedButton holds a single one of them.
	 */
	public static final int NULL_BUTTON = 0;
	public static final int OK_BUTTON = 1;
	public static final int CANCEL_BUTTON = 2;
	public static final int CLOSE_BUTTON = 4;
	public static final int YES_BUTTON = 8;
	public static final int NO_BUTTON = 16;
	public static final int HELP_BUTTON = 32;

	/**
	 * Stays NULL_BUTTON when the window is closed by its close box, because closeDialog does not
	 * set it.
	 */
	private int pressedButton = 0;
	protected Component parent;

	/**
	 * Constructor for the NDialog object.
	 * @param	parent		the parent component calling
	 *						this dialog
	 * @param	title		the full title of the dialog
	 * @param	modal		true if modal, false if modeless
	 */
	public NDialog(Component parent, String title, boolean modal)
	{
		// getFrame runs before super, so a null or non-frame parent still gives a Frame owner; a
		// null title becomes "".
		super( getFrame( parent ) ,((title==null)?"":title),modal);
		setResizable(false);
		// Only the local parameter is replaced, so this.parent is never null, which center()
		// relies on.
		if ( parent == null )
		{
			parent = new java.awt.Frame();
		}

		this.parent = parent;

		//Replace the contentpane of the dialog with a panel.
		//That way when we extend NDialog, we
		//can add compoents directly to the dialog rather than have to call
		//getContentPane().add(...
		mainPanel = new JPanel();
		setContentPane( mainPanel);
		KeyStroke helpKs = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);
		// WHEN_IN_FOCUSED_WINDOW makes F1 and Escape fire whichever component in the dialog has
		// focus.
		mainPanel.registerKeyboardAction(this, "HELP", helpKs, JComponent.WHEN_IN_FOCUSED_WINDOW);
		KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		mainPanel.registerKeyboardAction(this, "CANCEL", escape, JComponent.WHEN_IN_FOCUSED_WINDOW);

		//Set the empty border on the ContentPane so that the components have a slight offset from
		//the outside portion of the dialog
		Container rootPaneContentPane = getRootPane().getContentPane();
		if (rootPaneContentPane instanceof JComponent)
			((JComponent)rootPaneContentPane).setBorder(new EmptyBorder(10,10,10,10));

		// enableEvents so that the window closing event is captured and closeDialog will be called
		// so that the dialog can be closed on windows kill.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setName("NDialog");
		C1Hooks.registerWindow(this);
	}

	/**
	 * Replaces the 10-pixel border set in the constructor.
	 */
	protected void setEmptyBorder(int top, int left, int bottom, int right)
	{
		Container rootPaneContentPane = getRootPane().getContentPane();
		if (rootPaneContentPane instanceof JComponent)
			((JComponent)rootPaneContentPane).setBorder(new EmptyBorder(top,left,bottom,right));

	}
	protected void setEmptyBorder(int border)
	{
		Container rootPaneContentPane = getRootPane().getContentPane();
		if (rootPaneContentPane instanceof JComponent)
			((JComponent)rootPaneContentPane).setBorder(new EmptyBorder(border,border,border,border));

	}


	/**
	 * Constructor for the NDialog object.
	 * @param	parent		the parent component calling
	 *						this dialog
	 * @param	modal		true if modal, false if modeless
	 */
	public NDialog(Component parent, boolean modal)
	{
		this(parent,"", modal);
	}

	protected void processEvent( AWTEvent e ) {
	// if the event is the close event close the dialog.
		if ( e.getID() == WindowEvent.WINDOW_CLOSING ) {
			closeDialog();
		}
	// pass the event on to the base class.
		super.processEvent( e );
	}

	/**
	 * Subclasses override this to react to the close box; the default keeps pressedButton
	 * unchanged.
	 */
	protected void closeDialog() {
		dispose();
	}

	/**
	 * Centers the dialog before it is displayed to the screen.
	 * Users should normally call <code>launch()</code>.
	 */
	public void show()
	{
		// Centering uses the current size, so pack or size the dialog before showing it.
		center();
		super.show();
	}

	/*
	 *	Centers the dialog when it is made visible.
	 */
	public void setVisible(boolean t)
	{
		if (t)
			center();

		super.setVisible(t);
	}


	/**
	 *	This method centers the dialog on its parent.
	 *	This function is called automatically by the
	 * 	show() method, and is usually not used by
	 *	users of this class.
	 */
	private void center()
	{
		int x=0,y=0,w=0,h=0;
		Dimension screenSize =
				Toolkit.getDefaultToolkit().getScreenSize();

		// A hidden or zero-sized parent falls back to centering on the whole screen.
		if (parent.isVisible() &&
				parent.getSize().width != 0 &&
				parent.getSize().height != 0)
		{
			x = parent.getLocationOnScreen().x;
			y = parent.getLocationOnScreen().y;
			w = parent.getSize().width;
			h = parent.getSize().height;
		}
		else
		{
			x = 0;
			y = 0;
			w = screenSize.width;
			h = screenSize.height;
		}

		// Example: parent at (100,50) sized 800x600 and dialog 400x300 gives x=300, y=200. Max
		// runs before min, so a dialog larger than the screen ends at a negative coordinate.
		x = Math.max(0, x + (w - getSize().width)/2);
		y = Math.max(0, y + (h - getSize().height)/2);

		x = Math.min(x, screenSize.width - getSize().width);
		y = Math.min( y, screenSize.height - getSize().height );
		setLocation( x, y );
	}

	/**
	 * Gets the frame that owns the given component.
	 * @param	comp	passed in is the parent component, thus
	 *					if it is a Frame, we return it.  otherwise
	 *					we continue up the parent tree calling
	 *					comp.getParent() until we have a parent
	 *					that is a Frame.
	 * @return	Frame
	 */
	private static Frame getFrame( Component comp)
	{
		// Returns the nearest Frame among the ancestors, or a new Frame when there is none.
		Frame f = null;

		if (comp == null)
			f = new Frame();
		else if (comp instanceof Frame)
			f = (Frame) comp;
		else
		{
			Component parent = null;

			parent = comp.getParent();

			while ( parent != null )
			{
				if (parent instanceof Frame)
				{
					f = (Frame)parent;
					break;
				}
				else
					parent = parent.getParent();
			}
			if ( f == null )
				f = new Frame();
		}

		return f;
	}

	/**
	 * This method is called to launch the dialog in a modal fashion.
	 * All of the syncing with the underlying data model should be
	 * complete before returning from this method.
	 *
	 * @return	an int value to indicate how the dialog was exited.
	 * This should be compared to {@link #OK_BUTTON}, and
	 * {@link #CANCEL_BUTTON} default button constants.
	 * There may be others depending on the NDialog implementation.
	 */
	public int launch()
	{
		// For a modal dialog setVisible blocks until it is disposed; a modeless one returns at
		// once with the current pressedButton.
		setVisible(true);
		return pressedButton;
	}

	/**
	 * Gets the int button pressed.  Use this method
	 * to determine how the user exited the dialog.
	 * A default implementation may compare against
	 * {@link #OK_BUTTON} or {@link #CANCEL_BUTTON}
	 * static constants.  This may be overridden by
	 * a subclass.
	 *
	 * @return	an int value indicating the button pressed
	 * @see		#launch
	 * @see		#OK_BUTTON
	 * @see		#CANCEL_BUTTON
	 */
	public int getPressedButton()
	{
		return pressedButton;
	}

	/**
	 *	Place your code for the Help button in an inheriting class
	 */
	protected void help(){;}

	protected void setPressedButton(int buttonPressed)
	{
		pressedButton = buttonPressed;
	}

	public void add(Component aComp, Object constraints, int index)
	{
		// The JRootPane goes to the dialog itself so JDialog can install it; everything else goes
		// to the content pane.
		if (aComp instanceof JRootPane)
			super.add(aComp,constraints,index);
		else
			getContentPane().add(aComp, constraints, index);
	}

	public Component add(Component aComp, int index)
	{
		if (aComp instanceof JRootPane)
			return super.add(aComp,index);
		else
			return getContentPane().add(aComp, index);
	}

	public void add(Component aComp, Object constraints)
	{
		if (aComp instanceof JRootPane)
			super.add(aComp,constraints);
		else
			getContentPane().add(aComp, constraints);
	}

	public Component add(Component aComp)
	{
		if (aComp instanceof JRootPane)
			return super.add(aComp);
		else
			return getContentPane().add(aComp);
	}

	public Component add(String name, Component aComp)
	{
		if (aComp instanceof JRootPane)
			return super.add(name,aComp);
		else
			return getContentPane().add(name, aComp);
	}

    /**
     * May be called by the superclass constructor before the root pane exists; with no content
     * pane the layout is set on the dialog itself.
     */
    public void setLayout(LayoutManager m)
    {
		Container contentPane = null;
		try
		{
			contentPane = getContentPane();
		}
		catch (Exception e){}

		if (contentPane!= null)
		{
			if (getContentPane() instanceof JRootPane)
				super.setLayout(m);
			else
				getContentPane().setLayout(m);
		}
		else
			super.setLayout(m);
    }


// --------------------------------------------------------------------------------------------------------------
//  Action Listener methods
// --------------------------------------------------------------------------------------------------------------

	/**
	 * @param	e	the action event coming from the keyboard actions
	 *
	 * "CANCEL" disposes the dialog with {@link #CANCEL_BUTTON} as the
	 * pressed button; "HELP" calls {@link #help()}.
	 */
	public void actionPerformed( ActionEvent e )
	{
		// Escape sets CANCEL_BUTTON before dispose, so launch() returns it.
		if (e.getActionCommand().equals("CANCEL"))
		{
			pressedButton = NDialog.CANCEL_BUTTON;
			dispose();
		}
		else if (e.getActionCommand().equals("HELP"))
		{
			help();
		}
	}
}
