/*
 * Shows a modal dialog that asks for a directory tree name and lets only certain characters into
 * the name field. When OK is pressed, it resolves the name through NWITreeListUtil and stores the
 * outcome in the public fields specifiedTreeInfo, canceled and the static treeFound. The
 * constructor runs init, then addComponents, which shows the dialog. Because the dialog is modal,
 * the constructor returns only after OK, Cancel or closing the window disposes it, so callers read
 * the result fields after construction.
 */
package com.novell.application.install.server;

import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

import unnamed.NWIDSTreeInfo;
import unnamed.NWIDSTreeList;

public class SpecifyTreeDialog
	extends JDialog
	implements ActionListener, FocusListener, WindowListener, KeyListener
{	// class SpecifyTreeDialog 

	/**
	 * Passed to the text field as its column count, so it sets the field's visible width.
	 */
	private static final int		MAX_TREE_LENGTH = 32;
	
	// Display variables
	private PropertiesMsgFile		mf;
	private InstallLocale			displayLocale;
	/**
	 * Only focusGained sets this, and focusLost leaves it alone, so once the field has had focus
	 * it stays true; nameHasFocus returns it.
	 */
	private	boolean					treeNameHasFocus = false;

	private		DescriptionPanel	treeBox;
	private		FeButton			btnOkay;
	private		FeButton			btnCancel;
	private		JTextField			tfTreeName = new JTextField(MAX_TREE_LENGTH);

	// Data variables
	private Font			font;
	private JFrame			frame;
	private String[]		args;
	private String			contextToSet = "";
	public JClientUtil		jClient;
	private boolean 		treeSearch;
	/**
	 * Static, so all instances share one value, and it keeps the outcome of the most recent
	 * dialog; each OK, Cancel or close path assigns it.
	 */
	public static boolean	treeFound = false;
	public NWIDSTreeList	treeList;
	public NWIDSTreeInfo	specifiedTreeInfo = new NWIDSTreeInfo();
	public boolean			canceled = false;
	private NWITreeListUtil	treeUtil;
	/**
	 * A name that is accepted without asking the user when the resolved name differs from what was
	 * typed; null turns this check off.
	 */
	private String			treeNameIntended = null;

	public SpecifyTreeDialog(JFrame frame, String title, String treeName, JClientUtil jc)
	{
		this(frame, title, treeName, true, jc, null);
	}

	public SpecifyTreeDialog(JFrame frame, String title, String treeName, boolean treeSearch, JClientUtil jc)
	{
		this(frame, title, treeName, treeSearch, jc, null);
	}

	/**
	 * treeName must not be null, because toUpperCase is called on it; the field starts with the
	 * upper-cased name.
	 */
	public SpecifyTreeDialog(JFrame setFrame, String title, String treeName, boolean treeSearch, JClientUtil jc, String treeNameIntended)
	{
		super(setFrame, title, true);
		tfTreeName.setText(treeName.toUpperCase());
		frame = setFrame;
		treeUtil = new NWITreeListUtil(frame);
		this.jClient = jc;
		this.contextToSet = null;
		this.treeSearch = treeSearch;
		this.treeNameIntended = treeNameIntended;
		// init must run first because it creates the buttons, panel and listeners that
		// addComponents places.
		init();
		addComponents();
	}	// SpecifyTreeDialog()

	public void actionPerformed(ActionEvent evt)
	{
		if (evt.getSource() == btnOkay)
		{
			// Need to make sure the value the user entered has focus
			btnOkay.requestFocus();
			
			try
			{
				// Gives the focus change a short moment to take effect before the field text is
				// read; an interrupt is ignored.
				Thread.sleep(100);
			}
			catch (Exception e)
			{
			
			}
			
			// An empty name shows a message and returns without disposing, so the user can type
			// again.
			if (tfTreeName.getText().length() < 1) // if there is no text
			{
				String message = mf.getMessage("SpecifyTree.IncompleteInformation");
				String title = mf.getMessage("SpecifyTree.MissingInformation");

				new MessageBox(frame, message, title, 3, 3);
				return;
			}
			
			// treeSearch only changes the third argument to resolveThisName.
			if (treeSearch)
				specifiedTreeInfo = treeUtil.resolveThisName(false, tfTreeName.getText(), true, jClient);
			else
				specifiedTreeInfo = treeUtil.resolveThisName(false, tfTreeName.getText(), false, jClient);

			// A null result means the name could not be resolved. The error box is shown,
			// treeFound is false and the dialog stays open.
			if (specifiedTreeInfo != null)
			{
				// A case-insensitive match is accepted silently; for example, typing "corp" when
				// the resolved name is "CORP" sets treeFound.
				if (tfTreeName.getText().equalsIgnoreCase(specifiedTreeInfo.name))
					treeFound = true;
				else
				{
					if ( (treeNameIntended != null) && treeNameIntended.equalsIgnoreCase(specifiedTreeInfo.name) )
					{
						treeFound = true;
					}
					else
					{
						MessageBox messageBox;
						String message = mf.getMessage("NDSInstall.IsThisTheRightTree", new String[] {specifiedTreeInfo.name});
						String title = mf.getMessage("NDSInfoUI.TreeName");
						int messageReturn = 0;
	
						// The user is asked to confirm the resolved name. Only a return of 3
						// accepts it and writes that name into the field; any other return leaves
						// treeFound false.
						messageBox = new MessageBox(frame, title, message, 6, 1);
						messageReturn = messageBox.display();
						messageBox.dispose();
	
						if (messageReturn == 3)
						{
							treeFound = true;
							tfTreeName.setText(specifiedTreeInfo.name);
						}
						else
							treeFound = false;
					}
				}

				// Reached on every non-null result, even when the user rejected the name, so the
				// modal wait ends either way.
				dispose();
			}
			else
			{
				treeFound = false;
				String message = mf.getMessage("NDSInstall.ErrorConnecting", new String[] {tfTreeName.getText()});
				String title = mf.getMessage("NWIDSException.ErrorHeader");

				new MessageBox(frame, title, message, 3, 3);
				return;
			}
		}
		else if (evt.getSource() == btnCancel)
		{
			// Cancel clears treeFound and sets canceled, so callers can tell a cancel apart from a
			// failed lookup.
			treeFound = false;
			canceled = true;
			dispose();
		}
	}	// actionPerformed()

	private void addComponents()
	{
		// These string keys match the component names in the XmFormLayout constraints set up in
		// init.
		getContentPane().add("TreeBox", treeBox);
		treeBox.add("TreeName", tfTreeName);
		getContentPane().add("OkayButton", btnOkay);
		getContentPane().add("CancelButton", btnCancel);

		setVisible(true);
		btnOkay.requestFocus();
	}	// addComponents()

	public void focusGained(FocusEvent evt)
	{
		if (evt.getSource() == tfTreeName)
			treeNameHasFocus = true;
	}	// focusGained()

	public void focusLost(FocusEvent evt)
	{
	}	// focusLost()

	private void init()
	{
		// Instantiate these objects ...
		displayLocale = new InstallLocale();
		// Every label and message in the dialog comes from the "ds" message file.
		mf = new PropertiesMsgFile(displayLocale, "ds", null);
		font = new ToolKit().getFont();

		btnOkay = new FeButton(mf.getMessage("NDSConfig.Ok"));
		btnCancel = new FeButton(mf.getMessage("NDSConfig.Cancel"));
		tfTreeName.addKeyListener(this);
		btnOkay.addActionListener(this);
		btnCancel.addActionListener(this);
		addWindowListener(this);
		
		tfTreeName.addFocusListener( this );
        
		treeBox = new DescriptionPanel(mf.getMessage("SpecifyTree.TreeName"));
		// The tree box spans 15 to 85 pixels below the top of the form with 5-pixel side margins,
		// and the two buttons are pinned to the bottom corners.
		getContentPane().setLayout(new XmFormLayout("TreeBox.top=form.top+15,TreeBox.bottom=form.top+85,TreeBox.left=form.left+5,TreeBox.right=form.right-5,"
			+ "CancelButton.bottom=form.bottom-5,CancelButton.right=form.right-5,OkayButton.bottom=form.bottom-5,OkayButton.left=form.left+5"));

		treeBox.setLayout(new XmFormLayout("TreeName.top=form.top+12,TreeName.left=form.left+5,TreeName.bottom=form.bottom-12,TreeName.right=form.right-5"));
		
		// Finish setting up base panel
		this.setBackground(Color.lightGray);
		this.setFont(font);

		// The fixed size is set before the dialog is shown, so the centering in setVisible uses
		// these bounds.
		this.setSize(475, 150);
		
		treeNameHasFocus = false;
		tfTreeName.requestFocus();
        
	}	// init()

	public void keyPressed(KeyEvent ev)
	{
		// Enter in the name field clicks OK programmatically, so it follows the same path as
		// pressing the button.
		if ((ev.getKeyCode() == KeyEvent.VK_ENTER) && (ev.getSource() == tfTreeName))
		{
			System.out.println("SpecifyTreeDialog: Executing OK button...");
			btnOkay.doClick();
		}
	}	// keyPressed()

	public void keyReleased(KeyEvent ev)
	{
	}	// keyReleased()

	public void keyTyped(KeyEvent ev)
	{
		if (ev.getSource() == tfTreeName)
		{
			char key = ev.getKeyChar();

			// If key hit isn't allowed in a tree name, don't enter character, sound system bell
			if (! (((key >= '0') && (key <= '9'))
				|| ((key >= 'A') && (key <= 'Z'))
				|| ((key >= 'a') && (key <= 'z'))
				|| (key == '_')
				|| (key == '-')
				|| (key == '.')
				|| (key == ':')
				|| (key == '=')
				|| (ev.getKeyCode() == KeyEvent.VK_ALT)
				|| (ev.getKeyCode() == KeyEvent.VK_CAPS_LOCK)
				|| (ev.getKeyCode() == KeyEvent.VK_CONTROL)
				|| (key == 127)
				|| (ev.getKeyCode() == KeyEvent.VK_END)
				|| (key == '\n')
				|| (ev.getKeyCode() == KeyEvent.VK_HOME)
				|| (ev.getKeyCode() == KeyEvent.VK_LEFT)
				|| (ev.getKeyCode() == KeyEvent.VK_RIGHT)
				|| (ev.getKeyCode() == KeyEvent.VK_SHIFT)
				|| (ev.getKeyCode() == KeyEvent.VK_TAB)
				|| (ev.getKeyChar() == KeyEvent.VK_BACK_SPACE) ) )
			{
				// For a character that is not allowed, the toolkit beeps, a synthetic backspace
				// KEY_TYPED event is sent to the field and the original event is consumed; typing
				// '#' beeps and enters nothing.
				Toolkit tk = Toolkit.getDefaultToolkit();
	
				tk.beep();

				KeyEvent pEvt = new KeyEvent(ev.getComponent(), KeyEvent.KEY_TYPED, ev.getWhen(), 0, KeyEvent.VK_UNDEFINED, '\b');
				
				ev.getComponent().dispatchEvent(pEvt);

				ev.consume();
			}
		}
	}	// keyTyped()


	// Public method to return tree name has focus
	public boolean nameHasFocus()
	{
		return treeNameHasFocus;
	}	// nameHasFocus()

	public void setVisible(boolean vis)
    {
    	// Center the dialog on the screen.
		if (vis)
		{
      		Rectangle r = this.getBounds();
	        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	        // Integer division centers the dialog; on a 1024x768 screen a 475x150 dialog is placed
	        // at (274, 309).
	        this.setLocation((d.width - r.width)/2, (d.height - r.height)/2);
		}

		super.setVisible(vis);
    }	// setVisible()

	public void windowActivated(WindowEvent ev)
	{
	}	// windowActivated()

	public void windowClosed(WindowEvent ev)
	{
	}	// windowClosed()

	/**
	 * The window close box is treated like Cancel: treeFound is false and canceled is true before
	 * the dialog is hidden and disposed.
	 */
	public void windowClosing(WindowEvent ev)
	{
		// The same as Cancel.
		treeFound = false;
		canceled = true;
		setVisible(false);
		dispose();
	}	// windowClosing()

	public void windowDeactivated(WindowEvent ev)
	{
	}	// windowDeactivated()

	public void windowDeiconified(WindowEvent ev)
	{
	}	// windowDeiconified()

	public void windowIconified(WindowEvent ev)
	{
	}	// windowIconified()

	public void windowOpened(WindowEvent ev)
	{
	}	// windowOpened()

}	// class SpecifyTreeDialog
