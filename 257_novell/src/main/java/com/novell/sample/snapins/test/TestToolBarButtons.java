package com.novell.sample.snapins.test;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ToolBarSnapin;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.sample.snapins.test.pages.AddUserPage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Provides a sample ToolBarButton handler.  In this sample, a single add user
 * toolbar button adds a user to one of the two organization units.
 */

public class TestToolBarButtons
implements ToolBarSnapin, Registration
{
	/**
	 * Scoped to this namespace's ID, so the toolbar button is offered for that namespace.
	 */
	public RegistrationItem[] getRegistration()
	{
		return new RegistrationItem[] {
				new RegistrationItem(
						new NamespaceScope(
								Shell.SNAPIN_TOOLBARITEM, 
								"com.novell.sample.snapins.test"),
						this.getClass().getName()) 
		};
	}

	private Shell shell;

	// private action listener class
	private class PrivateActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			execute(e);
		}
	}
	
	// Simple hashtable we can use to load each of our icons just once
	private Hashtable icons = new Hashtable();
	private AddUserPage addUserPage;
	private JDialog dialog;

	private NonFocusButton theToolBarButton;

	/**
	 * Builds a new modal dialog on every click, replacing the dialog and addUserPage fields that
	 * the listeners below read.
	 */
	protected void execute(ActionEvent event)
	{
		// display add user dialog box
		System.out.println("Add User! Now!");

		// display common dialog box
		dialog = new JDialog((Frame) null, true);

		dialog.setTitle("Add User");

		addUserPage = new AddUserPage();

		dialog.getContentPane().setLayout(new BorderLayout());
		// With BorderLayout, "Center" gives the page all the space not taken by the "South" button
		// row.
		dialog.getContentPane().add("Center", addUserPage);

		// some buttons
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("Cancel");

		JPanel buttons = new JPanel();
		// The insets are 20 top, 50 left, 10 bottom and 50 right around the Cancel/OK row.
		buttons.setBorder(new EmptyBorder(new Insets(20, 50, 10, 50)));
		buttons.setLayout(new BorderLayout());
		buttons.add("West", cancel);
		buttons.add("East", ok);

		cancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dialog.setVisible(false);
				dialog.dispose();
				System.out.println("Cancelled Add User");
			}
		});

		ok.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Both names must be non-null and non-empty. Otherwise nothing is added and the
				// dialog simply closes.
				String firstName = addUserPage.getUserFirstName();
				String lastName = addUserPage.getUserLastName();

				if (firstName!=null && lastName!=null &&
					firstName.length()!=0 && lastName.length()!=0)
				{
					// Define our handler to talk to the specific TestNamespace
					// where this view is an extension to.
					NamespaceSnapin theNamespace = shell.getTreeSelectionNamespace();

					// add our user name to the sub-tree only if the selection
					// is from our Namespace
					if ( theNamespace instanceof TestNamespace )
					{
						// The cast is guarded by instanceof, so a selection from any other
						// namespace adds no user.
						TestNamespace realNamespace = (TestNamespace)theNamespace;
						if ( addUserPage.isEngineerButtonSelected() )
						{
							// Use this call to add new test user to the organization unit
							realNamespace.addEngineeringUser( firstName + " " + lastName );

							// Give the tree entry from which the user was added so
							// the tree view will refresh.
							shell.refreshTreeEntry( realNamespace.getEngineeringParentObject() );

							System.out.println("Added Engineer: " + firstName + " " + lastName);
						}
						else
						{
							// Any state other than the engineering button being selected adds the
							// user to Testing.
							realNamespace.addTestingUser( firstName + " " + lastName );
							shell.refreshTreeEntry( realNamespace.getTestingParentObject() );

							System.out.println("Added Tester: " + firstName + " " + lastName);
						}
					}
				}

				// Cleanup the dialog box
				dialog.setVisible(false);
				dialog.dispose();
			}
		});

		// layout the dialog box
		dialog.getContentPane().add("South", buttons);
		dialog.setSize(300, 250); 
		// The dialog is centered over the toolbar button. If getToolBarItem has not run yet, the
		// button is null and Swing centers the dialog on the screen.
		dialog.setLocationRelativeTo(theToolBarButton);
		// This must come last: the modal dialog blocks here until OK or Cancel hides it.
		dialog.setVisible(true);
	}

	public TestToolBarButtons()
	{
	}

	public String getSnapinName()
	{
		return "Test Namespace ToolBar Add User Snapin";
	}

	public String getSnapinDescription()
	{
		return "Test Namespace ToolBar Add User Snapin";
	}

	public boolean initSnapin( InitSnapinInfo info )
	{
		shell = info.getShell();
		return true;
	}

	public void shutdownSnapin()
	{
	}
	
	/**
	 * The toolbar button
	 */
	public Component getToolBarItem()
	{
		// Each call creates a new button, and only the latest one is kept for placing the dialog.
		theToolBarButton = new NonFocusButton(getToolBarIcon("UserToolBar"));
		theToolBarButton.setPreferredSize(new Dimension(28, 28));
		theToolBarButton.setToolTipText("Create User");
		theToolBarButton.addActionListener( new PrivateActionListener() );
		
		return theToolBarButton;
	}

	public Icon getToolBarIcon( String name )
	{
		// This uses the same per-name cache as the display snapin. A missing GIF logs an error and
		// returns null, which leaves the button without an icon.
		Icon icon = (Icon)icons.get( name );

		// If we havn't loaded the icon before, then load it now
		if ( icon == null )
		{
			Image img = null;

			// name is the filename of the GIF that we will load 
			String imageName = "/com/novell/sample/snapins/test/images/" + name +".gif";

			URL imageURL = getClass().getResource(imageName);

			if ( imageURL != null )
			{
				img = Toolkit.getDefaultToolkit().getImage(imageURL);

				icon = new ImageIcon(img);

				// cache the image if we loaded it
				icons.put( name, icon );
			}
			else
			{
				System.err.println( "Image loading problems in TestNamespace::getToolBarIcon" );
			}
		}

		return icon;
	}
}
