/*
 * Adds an FTP menu to the console's snap-in menus and opens the dialogs and file editors behind
 * its five items. The console is expected to call initSnapin first. It stores the shell in a
 * static field, which this class's handlers and FTPSessionInfoDialog read to find the frame and
 * the help path. getMenuItems builds the menu and keeps it in a static field so enableMenu and
 * disableMenu can toggle it later. actionPerformed sends each item's action command to its window,
 * and three inner listeners handle Clear, Save and Help inside the file editors that open.
 */
package com.novell.nfs.nfsadmin.dftpserver;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.nfs.nfsadmin.FileEditor;
import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
 * This class holds the FTP server local menu options and its related
 * functionalities. 
 *
 */

public class FTPServerMenu implements MenuSnapin, Registration, 
	    ActionListener, ResourcesIfc
{
	/**
	 * Set only by initSnapin and read statically elsewhere, including FTPSessionInfoDialog's Help
	 * handler, so it stays null until the console initialises the snap-in.
	 */
	public static Shell shell;
	
	/**
	 * Holds the menu built by the latest getMenuItems call; enableMenu and disableMenu dereference
	 * it, so calling either before getMenuItems throws a NullPointerException.
	 */
	private static JMenu menu;
	private static final String 	RESOURCES_BUNDLE_NAME 
						= "com.novell.nfs.nfsadmin.dftpserver.FTPResources"; 
	private ResourceBundle resources = 
					ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);
	
	
	/** 
	 * Constructs the FTP server menu
	 */
	
	public FTPServerMenu() { }
	
	/**
	 * Returns the registered namespace in the scope pane.
	 * 
	 * @return -  RegistrationItem[]
	 */

	public RegistrationItem[] getRegistration() 
	{
		// A single registration puts this class in the snap-in menu scope of the
		// com.novell.nfs.nfsadmin namespace, which is how the console knows to ask it for menu
		// items.
		RegistrationItem[] registerInfo = new RegistrationItem[1];
		NamespaceScope scope = new NamespaceScope(
		Shell.SNAPIN_MENU , "com.novell.nfs.nfsadmin");
		registerInfo[0] = 
			new RegistrationItem(scope, this.getClass().getName());
		return registerInfo;
	}
	
	public String getSnapinName() 
	{
		return resources.getString("SnapinName");
	}
	
	public String getSnapinDescription() 
	{
		return resources.getString("SnapinDescription");
	}
	
	public boolean initSnapin(InitSnapinInfo info) 
	{
		shell = info.getShell();
		return true;
	}
	
	public void shutdownSnapin() { }
	
	 /**
	* Returns the array of Menus
	*/
		
	public JMenuItem[] getMenuItems() 
	{ 
		JMenu	        FTP;
		JMenuItem[]   items  = new JMenuItem[1];
		
		// The action command strings set on the items below are the keys that actionPerformed
		// compares against, so renaming one means changing both places.
		FTP  = new JMenu(resources.getString("FTP"));
		menu = FTP;
		
		JMenuItem options = new JMenuItem(resources.getString("Options"));
		options.setActionCommand("Options");
		options.addActionListener(this);
		FTP .add(options);
		
		JMenuItem FTPAcc = new JMenuItem(resources.getString("FTPAccess"));
		FTPAcc.setActionCommand("FTPAccess");
		FTPAcc.addActionListener(this);
		FTP .add(FTPAcc);

		FTP.addSeparator();
			
		JMenuItem currentSessions = 
				new JMenuItem(resources.getString("CurrentSessions"));
		currentSessions.setActionCommand("CurrentSessions");
		currentSessions.addActionListener(this);
		FTP .add(currentSessions);
		
		JMenuItem ftpLogFile = new JMenuItem(resources.getString("FTPLogFile"));
		ftpLogFile.setActionCommand("FTPLogFile");
		ftpLogFile.addActionListener(this);
		FTP .add(ftpLogFile);

		JMenuItem intruderLogFile = 
			new JMenuItem(resources.getString("IntruderLogFile"));
		intruderLogFile.setActionCommand("IntruderLogFile");
		intruderLogFile.addActionListener(this);
		FTP .add(intruderLogFile);

		items[0] = FTP;
		
		// The whole FTP menu starts disabled when the NFS model has no children; enableMenu is the
		// way to turn it back on.
		if (NFS.nfsmodel.getNumChildren() == 0)
			disableMenu();

		return items;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		String action = e.getActionCommand();
		
		// Each matched branch shows its window and returns; a command that matches no branch falls
		// through and nothing happens.
		try
		{
			if (action.equals("Options"))
			{
				FTPDialog optionsdlg = new FTPDialog(shell.
							getShellFrame(), 
							resources.getString("Options"), true);			
				optionsdlg.pack();
				optionsdlg.setLocationRelativeTo(shell.getShellFrame());
				optionsdlg.setResizable(false);
				optionsdlg.setVisible(true);
				
				return;
			}
			if (action.equals("FTPLogFile"))
			{
				// A new FTP object is created for each request; the getter call can throw the
				// exceptions caught below before any editor is built.
				FTP ftpDS = new FTP();
				FileEditor fe = new FileEditor(ftpDS.getFTPLogFile() , 
							new FTPLogActionListener(), false);
				fe.pack();
				fe.setLocationRelativeTo(shell.getShellFrame());
				fe.setResizable(false);
				fe.setVisible(true);
			
				return;
			}
			if (action.equals("IntruderLogFile"))
			{
				FTP ftpDS = new FTP();
				FileEditor fe = new FileEditor(ftpDS.getIntruderLogFile() , 
							new IntruderLogActionListener(), false);
				fe.pack();
				fe.setLocationRelativeTo(shell.getShellFrame());
				fe.setResizable(false);
				fe.setVisible(true);
				
				return;
			}
			if (action.equals("FTPAccess"))
			{
				FTP ftpDS = new FTP();
				// The access file is the only one opened with true as the third argument, and its
				// listener is the only one that handles Save.
				FileEditor fe = new FileEditor(ftpDS.getFTPAccessFile() , 
							new FTPAccessActionListener(), true);
				fe.pack();
				fe.setLocationRelativeTo(shell.getShellFrame());
				fe.setResizable(false);
				fe.setVisible(true);
	
				return;
			}
			if (action.equals("CurrentSessions"))
			{
				FTPSessionsPanel ftpP = 
					new FTPSessionsPanel(shell.getShellFrame(),
					resources.getString("CurrentSessions"), true);
			
				ftpP.pack();
				ftpP.setLocationRelativeTo(shell.getShellFrame());
				ftpP.setResizable(false);
				ftpP.setVisible(true);
	
				return;
			}
		}
		catch (PermanentSocketException pe)
		{
			// A permanent socket failure ends the action quietly, with no message shown.
			return; 
		}
		catch (FTPException fe)
		{
			// Any other FTP failure is reported in an error box titled with the NFSAdmin resource
			// string.
			JOptionPane.showMessageDialog(shell.getShellFrame(), 
						      fe.getMessage(),
						      resources.getString("NFSAdmin"),
						      JOptionPane.ERROR_MESSAGE);
			return; 
		}
		
	}	
	
	/**
	 * Returns the menu location for the menu options.	 
	 */

	public String getMenuLocation( ) 
	{
		return "";
	}

	public static void enableMenu( )
	{
		menu.setEnabled( true );
	}

	public static void disableMenu( )
	{
		menu.setEnabled( false );
	}

	/**
	 * Handles the FTP log editor's buttons: Clear empties the server log first and clears the
	 * editor text only if that call succeeds, because an exception skips FileEditor.clear.
	 */
	class FTPLogActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			String action = e.getActionCommand();

			if (action.equals("Clear"))
			{
				FTP ftpDS = new FTP();
				try
				{
					ftpDS.clearFTPLogFile();
					FileEditor.clear();
				}
				catch (FTPException ftpe)
				{
					JOptionPane.showMessageDialog(
							shell.getShellFrame(), 
							ftpe.getMessage(),
							resources.getString("NFSAdmin"), 
							JOptionPane.ERROR_MESSAGE);
				}
				catch (PermanentSocketException pe)	
				{
					((Window)(FileEditor.ref)).dispose();
				}
			}
			else if (action.equals("Help"))
			{
				// The page name is appended with a backslash separator to the help path the shell
				// returns for the Novell_NFSAdmin key.
				String path = shell.getHelpPath("Novell_NFSAdmin");
				shell.launchHelp(path+
						"\\FTP_Log.html");
			}
		}
	}
	
	/**
	 * Same flow as FTPLogActionListener, but it clears the intruder log and opens its own help
	 * page.
	 */
	class IntruderLogActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			String action = e.getActionCommand();

			if (action.equals("Clear"))
			{
				FTP ftpDS = new FTP();
				try
				{
					ftpDS.clearIntruderLogFile();
					FileEditor.clear();
				}
				catch (FTPException ftpe)
				{
					JOptionPane.showMessageDialog(
							shell.getShellFrame(), 
							ftpe.getMessage(),
							resources.getString("NFSAdmin"), 
							JOptionPane.ERROR_MESSAGE);
				}
				catch (PermanentSocketException pe)	
				{
					((Window)(FileEditor.ref)).dispose();
				}
			}
			else if (action.equals("Help"))
			{
				String path = shell.getHelpPath("Novell_NFSAdmin");
				shell.launchHelp(path+
						"\\FTP_Intruder.html");
			}
		}
	}
	
	/**
	 * Clear here only empties the editor text and sends nothing to the server; Save sends the
	 * editor's current text to the server. Clear is tested with its own if, so after it the Save
	 * and Help tests still run and simply fail.
	 */
	class FTPAccessActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			String action = e.getActionCommand();

			if (action.equals("Clear"))
				FileEditor.clear();
			
			if (action.equals("Save"))
			{
				FTP ftpDS = new FTP();
				try
				{
					// On a permanent socket failure the open editor, reached through
					// FileEditor.ref, is disposed instead of showing a message.
					ftpDS.putFTPAccessFile(FileEditor.getContents());
				}
				catch (FTPException ftpe)
				{
					JOptionPane.showMessageDialog(
							shell.getShellFrame(), 
							ftpe.getMessage(),
							resources.getString("NFSAdmin"), 
							JOptionPane.ERROR_MESSAGE);
				}
				catch (PermanentSocketException pe)	
				{
					((Window)(FileEditor.ref)).dispose();
				}
			}
			else if (action.equals("Help"))
			{
				String path = shell.getHelpPath("Novell_NFSAdmin");
				shell.launchHelp(path+
						"\\FTP_Access.html");
			}
		}
	}
}
