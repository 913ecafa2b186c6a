package com.novell.admin.snapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NSizedTextField;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class creates a dialog which is used to delete an NetWare Server object.
 */

public final class DeleteServerDlg extends NDialog implements ActionListener,
		KeyListener {
	/**
	 * The dialog layout consists of:-
	 * <ul>
	 * <li>A message with a warning icon</li>
	 * <li>One Text Field</li>
	 * <li>Yes, No and Help buttons</li>
	 * </ul>
	 */
	// NewDialogError Code Ranges
	private static final int COMPONENT_CREATION_EXCEPTION = 1;
	private static final int NAMESPACE_EXCEPTION = 2;

	private static final int MAX_DN_LENGTH = 256;

	private JButton yesButton;
	private JButton helpButton;
	private JButton noButton;
	private NSizedTextField serverNameTF;
	private Shell sh;
	private Frame parentFrame;
	private int textFieldSize = 64;
	private int tfColumns = 20;
	private NDSNamespace ndsNamesp;
	private AdminNamespace namespace;
	private ObjectEntry objEntry;
	private boolean paintCalled = false;

	/* ********************************************************
	 * Class Constructors *********************************************************
	 */

	/**
	 * Creates the dialog that asks for confirmation before the server object
	 * is deleted.
	 * 
	 * @param parentFrame
	 *            The parent Frame.
	 * @param sh
	 *            The snapin shell.
	 * @param objEntry
	 *            The ObjectEntry.
	 */
	public DeleteServerDlg(Frame parentFrame, Shell sh, ObjectEntry objEntry) {
		super(parentFrame, snapins.getString("DEL_DIALOG_TITLE"), true);

		this.parentFrame = parentFrame;
		this.sh = sh;
		this.objEntry = objEntry;

		// The entry's namespace must be an NDSNamespace, or this cast throws and no dialog is
		// built. The NDS-specific calls in layoutControls() and processEvent() depend on it.
		ndsNamesp = (NDSNamespace) this.objEntry.getObjectType().getNamespace();

		getContentPane().setLayout(new BorderLayout(10, 10));
		// The controls must be added before pack(), so the dialog is sized to fit them.
		layoutControls();
		pack();
	}

	/**
	 * Launches the Online Help for the SnapIn provided in the shell.
	 */
	public void help() {
		// use the server specific help topic if it exists, otherwise default
		// to the generic delete help
		if (sh.helpExists("novellconsoleone", "deleteserver")) {
			// The server-specific topic is used when it exists. Otherwise the generic delete topic
			// is shown.
			sh.launchHelp("novellconsoleone", "deleteserver", this);
		} else {
			sh.launchHelp("novellconsoleone", "delete", this);
		}
	}

	/**
	 * Invoked when button is pressed by the user.
	 * 
	 * @param event
	 *            The event that is generated as the result of clicking a button
	 */
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();

		// Sources are matched by identity against the three buttons. Any other event goes to
		// NDialog.
		if (source == yesButton) {
			processEvent();
		} else if (source == noButton) {
			dispose();
		} else if (source == helpButton) {
			help();
		} else
			super.actionPerformed(event);
	}

	/**
	 * Invoked when a key has been pressed.
	 * 
	 * @param event
	 *            The event that generated the key press.
	 */
	public void keyPressed(KeyEvent event) {
		int code = event.getKeyCode();

		switch (code) {
		case KeyEvent.VK_ENTER:
			// Enter does the same thing as pressing Yes, including the server-up check.
			processEvent();
			break;
		default:
			break;
		}
	}

	/**
	 * Invoked when a key has been released.
	 * 
	 * @param event
	 *            The event that generated the key press.
	 */
	public void keyReleased(KeyEvent event) {
	}

	/**
	 * Invoked when a key has been typed.
	 * 
	 * @param event
	 *            The event that generated the key press.
	 */
	public void keyTyped(KeyEvent event) {
	}

	/**
	 * Override the paint() method so the focus is given to the Yes button on
	 * the first paint. Since paint() can be called back multiple times, we
	 * have to use a boolean.
	 * 
	 * @param g
	 *            The Graphics context.
	 */
	public void paint(Graphics g) {

		// paint() can run many times, so the flag keeps focus from being pulled back to Yes on
		// later repaints.
		if (paintCalled == false) {
			paintCalled = true;
			yesButton.requestFocus();
		}
		super.paint(g);
	}

	/**
	 * Responsible to process the Yes button click or the Enter key.
	 */
	private void processEvent() {

		// A server that still reports itself as up is never deleted. The user is told why, and the
		// dialog closes without calling deleteTheServer().
		boolean serverUp = ndsNamesp.isServerUp(objEntry);
		if (serverUp) {
			NMsgBox jop;

			jop = new NMsgBox(parentFrame, snapins
					.getString("DEL_DIALOG_TITLE"), snapins
					.getString("DEL_SNAPIN_SERVER_UP"), 3);

			jop.setVisible(true);
			// The dialog is closed after the message, because another attempt would hit the same
			// check.
			dispose();
			return;
		}
		deleteTheServer();

	}

	/**
	 * The Dialog is layed out like this: message with warning icon, server
	 * name text field, and a row of buttons.
	 */
	private void layoutControls() {
		/**
		 * The following code is for the message panel
		 */
		Container messagePanel = new JPanel(new BorderLayout(10, 10));

		messagePanel.add(new JLabel(snapins
				.getString("DEL_SNAPIN_SERVER")), BorderLayout.CENTER);
		getContentPane().add(messagePanel, BorderLayout.NORTH);

		ImageIcon icon;
		java.awt.Image iconImage;

		iconImage = uicommon.getCachedImageAsync("WarnAnim.gif");
		icon = new ImageIcon(iconImage);
		messagePanel.add(new JLabel(icon), BorderLayout.WEST);

		/**
		 * The following code is for the Text Field
		 */
		Container text_panel = new JPanel(new BorderLayout(10, 10));
		// The unrooted name is shown only so the user can confirm it. The field is read-only and
		// has no effect on what gets deleted, which is always objEntry.
		String oname = ndsNamesp.getUnrootedName(objEntry);
		serverNameTF = new NSizedTextField(oname, tfColumns, textFieldSize);
		serverNameTF.setEditable(false);

		text_panel.add(serverNameTF, BorderLayout.CENTER);

		getContentPane().add(text_panel, BorderLayout.CENTER);

		/**
		 * The following code is for the buttons
		 */

		JPanel button_panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 7,
				7));

		yesButton = new JButton(snapins.getString("YES"));
		yesButton.requestFocus(); // set initial focus.
		button_panel.add(yesButton);
		yesButton.addActionListener(this);

		noButton = new JButton(snapins.getString("NO"));
		button_panel.add(noButton);
		noButton.addActionListener(this);

		helpButton = new JButton(snapins.getString("HELP"));
		button_panel.add(helpButton);
		helpButton.addActionListener(this);

		getContentPane().add(button_panel, BorderLayout.SOUTH);

		/**
		 * Buttons must be labelled with Loc.setText() since they contain
		 * localized text.
		 */
		Loc.setText(this.helpButton, snapins.getString("HELP"));

		/* Set component names */
		serverNameTF.setName("ServerName");
		yesButton.setName("Yes");
		noButton.setName("No");
		helpButton.setName("Help");

		repaint();
	}

	/**
	 * It calls the namespace delete method.
	 */
	private void deleteTheServer() {
		namespace = (AdminNamespace) objEntry.getObjectType().getNamespace();
		try {
			namespace.delete(objEntry);
		} catch (SPIException spe) {
			if (spe instanceof SimpleSPIException) {
				// get the error id which determines if
				// we should exit or continue
				String errorid = ((SimpleSPIException) spe).getErrorId();
				// The "spi1" id gets its own message, and the dialog then stays open. A
				// SimpleSPIException with any other id is shown in the general error box, and
				// the dialog also stays open.
				if (errorid.equals("spi1")) {
					NMsgBox jop;

					jop = new NMsgBox(parentFrame, snapins
							.getString("DEL_DIALOG_TITLE"), snapins
							.getString("DEL_DIALOG_INVALID_NAME"),
							3);

					jop.setVisible(true);
					return;
				}
				NSPIExceptionMsgBox spiMsgBox = new NSPIExceptionMsgBox(sh, spe);
				spiMsgBox.setVisible(true);
				return;
			} else {
				// real SPIException - display dialog
				NSPIExceptionMsgBox spiMsgBox = new NSPIExceptionMsgBox(sh, spe);
				spiMsgBox.setVisible(true);
				return;
			}

		} catch (SnapinVetoException sve) {
			// some snapin rejected the delete operation
			String msg = sve.getLocalizedMessage();
			String dialogTitle = snapins.getString("DEL_OBJECT_TITLE");

			// A veto may come without a localized message, so a generic veto text is used instead.
			if (msg == null) {
				msg = snapins.getString("DEL_NSOBJ_VETOED");
			}

			NMsgBox jop = new NMsgBox(parentFrame, dialogTitle, msg,
					1);
			jop.setVisible(true);
			return;
		}

		// Only reached when delete() returns normally. The view is refreshed before the dialog
		// closes.
		sh.refreshCurrentView();
		dispose();
	}
}
