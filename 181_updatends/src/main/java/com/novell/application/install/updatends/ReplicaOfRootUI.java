/*
 * Wizard panel that picks the server on which the NDS update is prepared and then starts the
 * preparation. onTop fills the list with the read/write root servers of the tree chosen on the
 * find-master panel, and picking an entry copies it into the text field. onNext checks the typed
 * name, runs ServerInfoPleaseWait to fill osVersion and dsVersion, sets the product's prep choice,
 * and refuses servers whose DS version is too old. Last, it runs DSRepairPleaseWait and returns
 * that action's result. The package-visible fields mf, log, productNode, osVersion and dsVersion
 * are shared with those please-wait actions.
 */
package com.novell.application.install.updatends;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;
import com.novell.service.session.SessionException;

import java.awt.Font;
import java.util.Vector;

import javax.naming.NamingException;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ReplicaOfRootUI extends PropertyPanel implements ListSelectionListener
{
	UpdateNDSProduct            productNode;
	ServerListRenderer			renderer;

	private MultiLineFocusLabel ml1;
	private JLabel              jlbNote;
	private JLabel				serverprompt;
	private JTextField			servertf = new JTextField("",20);
	private Vector				vReadWriteRoots;

	private JScrollPane			scrollpane;

	/**
	 * Written by ServerInfoPleaseWait.action: the first token of the server's info string and its
	 * numeric second token.
	 */
	String				osVersion;
	Long				dsVersion;

	PropertiesMsgFile	mf;
	private InstallLocale		displayLocale;
	InstallLog					log;
	private Font                font;


	/**
	 * Tree name the list was last loaded for, compared case-insensitively so the list only reloads
	 * when the tree changes.
	 */
	private String		oldPath = "";

	/**
	 * The list of servers
	 */
	private JList serverlist;

	ReplicaOfRootUI( UpdateNDSProduct n )
	{
		super( "Update NDS", "ReplicaOfRoot.html", "ReplicaOfRootUI" );
		productNode = n;

		displayLocale = new InstallLocale();
		mf =new PropertiesMsgFile(displayLocale,"UpdateNDS", null );
		log = ToolKit.getDefaultToolKit().getLogFile();
        font = ToolKit.getDefaultToolKit().getFont();

		renderer = new ServerListRenderer( mf );

		setTitle( mf.getMessage("UpdateNDS.prepareTitle") );

		// XmFormLayout attachments keyed by component name; each name must match a key passed to
		// add below.
		String[] constraints = {"mlIntro.top=form.top+5",
								"mlIntro.left=form.left+10",
								"mlIntro.right=form.right-10",
								"mlIntro.bottom=mlIntro.top+50",
								"mlNote.left=mlIntro.left",
								"mlNote.right=mlNote.left+200",
								"mlNote.top=mlIntro.bottom+5",
								"ServerPrompt.top=mlNote.top",
								"ServerPrompt.left=mlNote.right+10",
								"ServerPrompt.right=mlIntro.right",
								"ServerList.top=mlNote.bottom+5",
								"ServerList.left=mlNote.left",
								"ServerList.right=mlNote.right",
								"ServerList.bottom=form.bottom-5",
								"Servertf.top=ServerPrompt.bottom+5",
								"Servertf.left=ServerPrompt.left",
								"Servertf.right=ServerPrompt.right"
		};
		setLayout( new XmFormLayout(constraints) );

		ml1 = new MultiLineFocusLabel( mf.getMessage("UpdateNDS.ReplicaOfRootIntro") );
		((JTextArea)ml1).setFont(font);

		serverprompt = new JLabel( mf.getMessage("UpdateNDS.Target") );
		serverprompt.setFont(font);
		serverprompt.setLabelFor( servertf );

		serverlist = new JList();
		serverlist.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		serverlist.addListSelectionListener( this );
		renderer = new ServerListRenderer( mf );
		serverlist.setCellRenderer( renderer );

		jlbNote = new JLabel( mf.getMessage("UpdateNDS.ReplicaOfRootNote") );
		jlbNote.setFont(font);
		jlbNote.setLabelFor( serverlist );

		scrollpane = new JScrollPane(serverlist);

		add("mlIntro", ml1);
		add("mlNote", jlbNote);
		add("ServerPrompt", serverprompt);
		add("ServerList", scrollpane);
		add("Servertf", servertf);
	}

	public void onTop(boolean inReverse)
	{
		super.onTop(inReverse);
		// On a changed tree, the list and text field are both reset to the server hosting the
		// root, and the tree name is stored.
		if ( !oldPath.equalsIgnoreCase( productNode.getFindMasterUI().getTreeName() ) )
		{
			vReadWriteRoots = productNode.getFindMasterUI().getReadWriteRoots();
			serverlist.setListData(vReadWriteRoots);
			serverlist.setSelectedValue( productNode.getServerNameHostingRoot(), true );
			servertf.setText( productNode.getServerNameHostingRoot() );
			oldPath = new String( productNode.getFindMasterUI().getTreeName() );
		}
	}

	/**
	 * Go to the next panel if we have a valid value.
	 * @return true if OK to go to next panel and
	 * and false if not OK to go the next panel.
	 */
	public boolean onNext()
	{
		// The text field, not the list selection, is what gets checked, because valueChanged
		// copies every list pick into it.
		super.onNext();

		Object[]	myArg;
		boolean rvalue = false;

		String serverName = servertf.getText();

		if ((serverName == null) || (serverName.equals("")))
		{
			new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
							mf.getMessage("UpdateNDS.ServerTitle"),
							mf.getMessage("UpdateNDS.ServerRequired") );
			return rvalue;
		}
		else
		{
			// A name equal to the root-hosting server is accepted as is; any other must match an
			// entry in vReadWriteRoots, ignoring case, which onTop loads.
			if ( !(productNode.getServerNameHostingRoot()).equalsIgnoreCase( serverName) )
			{
				boolean	serverOkayFlag = false;

				for ( int i = 0; i < vReadWriteRoots.size(); i++ )
				{
					String		s = (String) vReadWriteRoots.elementAt(i);
					if ( s.equalsIgnoreCase(serverName) )
					{
						serverOkayFlag = true;
						break;
					}
				}
				if ( !serverOkayFlag )
				{
					new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
									mf.getMessage("UpdateNDS.ServerTitle"),
									mf.getMessage("UpdateNDS.noReadWriteofRoot") );
					return rvalue;
				}
			}
		}

		int	index = 0;
		// Keeps only the text after the last '/', so "a/b/SRV1" becomes "SRV1".
		if ( (index = serverName.lastIndexOf( '/' )) > -1 )
			serverName = serverName.substring( index+1 );

		myArg = new Object[1];
		myArg[0] = serverName;

		ServerInfoPleaseWait	pw = new ServerInfoPleaseWait(this, serverName);

		try
		{
			// performAction runs ServerInfoPleaseWait.action, which sets osVersion and dsVersion;
			// each exception shows the ContextNotFound message and keeps the wizard on this panel.
			pw.performAction( mf.getMessage("UpdateNDS.CheckingOSVersion", myArg) );
		}
		catch (SessionException e)
		{
			myArg = new Object[1];
			myArg[0] = serverName;

			new MessageBox (Driver.getInstance().getPM().getCurrentFrame(), 
							mf.getMessage("UpdateNDS.prepareTitle"), 
							mf.getMessage("UpdateNDS.ContextNotFound", myArg));
			return rvalue;
		}
		catch ( NamingException e )
		{
			myArg = new Object[1];
			myArg[0] = serverName;
			new MessageBox (Driver.getInstance().getPM().getCurrentFrame(), 
							mf.getMessage("UpdateNDS.prepareTitle"), 
							mf.getMessage("UpdateNDS.ContextNotFound", myArg));
			return rvalue;
		}
		catch ( Exception e )
		{
			myArg = new Object[1];
			myArg[0] = serverName;
			new MessageBox (Driver.getInstance().getPM().getCurrentFrame(), 
							mf.getMessage("UpdateNDS.prepareTitle"), 
							mf.getMessage("UpdateNDS.ContextNotFound", myArg));
			return rvalue;
		}

		// Only reached after performAction returns normally, when dsVersion has been set.
		long		l = dsVersion.longValue();

		boolean		dsIsOld = false;

		// Traced: "410" needs at least 10000 and "411" at least 621; on OS 5, 761 gives 761/100 =
		// 7 and is below 762, so it is old, while 836 gives 8 and is not below 835. Other
		// hundreds, and other OS strings, are never rejected here.
		if ( osVersion.equals("410") )
		{
			productNode.setPrepChoice(0);
			if ( l < (long)10000 )
				dsIsOld = true;
		}
		else if ( osVersion.equals("411") )
		{
			productNode.setPrepChoice(0);
			if ( l < (long)621 )
				dsIsOld = true;
		}
		else if ( osVersion.startsWith("5") )
		{
			productNode.setPrepChoice(1);
			if ( (l/(long)100 == 7) & (l < (long)762 ))
				dsIsOld = true;
			else if ( (l/(long)100 == 8) & (l < (long)835 ))
				dsIsOld = true;
		}

		if ( dsIsOld )
		{
			new MessageBox (Driver.getInstance().getPM().getCurrentFrame(), 
							mf.getMessage("UpdateNDS.prepareTitle"), 
							mf.getMessage("UpdateNDS.OldNDSVersion"));
			return false;
		}

		// The panel only advances if the repair module was copied and loaded.
		return runDSRepair( serverName );
	}

	/**
	 * Shows the tree name in the wait message; an exception from performAction shows its text and
	 * returns false, otherwise the action's own result is returned.
	 */
	private boolean runDSRepair( String serverName )
	{
		Object[]	myArg = new Object[1];

		myArg[0] = productNode.getFindMasterUI().getTreeName();

		DSRepairPleaseWait	pw = new DSRepairPleaseWait( this, serverName );

		try
		{
			pw.performAction( mf.getMessage("UpdateNDS.LaunchNDSEM", myArg) );
		}
		catch ( Exception e )
		{
			new MessageBox (Driver.getInstance().getPM().getCurrentFrame(), 
							mf.getMessage("UpdateNDS.prepareTitle"), 
							e.toString());
			return false;
		}
		return pw.getRValue();
	}

	/**
	 * With single selection, the picked server name is copied into the text field, which onNext
	 * reads.
	 */
	public void valueChanged( ListSelectionEvent e )
	{
		if ( e.getSource() == serverlist )
		{
			servertf.setText( (String)serverlist.getSelectedValue() );
		}
	}
}
