/*
 * Shows a dialog in which the user names an NIS server, domain, map and key, then displays what
 * that server returns for the query. The constructor first asks NISServer for the last query host
 * and domain and fills those two fields with them. The map button fetches the server's map list
 * and copies the chosen map into the map field. OK opens the inner MapContents dialog, which reads
 * all four fields of this dialog and runs the query while it is being built. A NISServerException
 * from either path is shown in an error box, while a PermanentSocketException closes the query
 * dialog.
 */
package com.novell.nfs.nfsadmin.cnisserver;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.TableSorter;
import com.novell.nfs.nfsadmin.enfsserver.MyModel;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ResourceBundle;

/**
* A class to create the query dialog to query the NIS Server.
*/

public class QueryNISServer extends JDialog implements ActionListener
{
    
    private static final String RESOURCES_BUNDLE_NAME =
        "com.novell.nfs.nfsadmin.cnisserver.NISServerResources";

    /**
     * getString throws MissingResourceException for any key that NISServerResources lacks.
     */
    ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);

    private JTextField server;
    private JTextField domain;
    private JTextField maps;
    private JTextField key;
    Border loweredbevel = BorderFactory.createLoweredBevelBorder();
    Border raisedbevel = BorderFactory.createRaisedBevelBorder();

    /**
     * The constructor, the map-list button and MapContents all use this one object. It is a field
     * initializer, so it already exists when the constructor body runs.
     */
    NISServer nisServer = new NISServer();


    /** 
    * Constructor of QueryNISServer 
    * @param  parent     - of type "JFrame"
    * @param  string     - of type "String"
    * @param  bool       - of type "boolean"
    */
    public QueryNISServer(JFrame parent, String string ,boolean bool)
    throws PermanentSocketException, NISServerException
    {
        super(parent, string, bool);

        // Must run before the fields are built, because it fills queryHost and queryDomain, which
        // are copied into the server and domain fields below. An exception here stops the dialog
        // from being created.
        nisServer.getQueryData();

        URL url = this.getClass().getResource("/com/novell/nfs/nfsadmin/images/Folder.gif");
        Image icon = Toolkit.getDefaultToolkit().getImage(url);

        GridBagLayout gbl1 = new GridBagLayout();
	GridBagConstraints gbc1 = new GridBagConstraints();
	JPanel jp1 = new JPanel(gbl1);
	JLabel label = new JLabel(resources.getString("ServerToQuery"));
	// Each row is a label with gridwidth 2, then a field whose gridwidth REMAINDER ends the row.
	// The same constraints object is reused, so each value set here carries over to later
	// components until it is changed.
	gbc1.gridwidth = 2;
	gbc1.insets = new Insets(10,10,10,10);
	gbc1.anchor = gbc1.WEST;
	gbc1.fill = gbc1.BOTH;
	gbl1.setConstraints(label,gbc1);
	jp1.add(label);

	server = new JTextField(15);
    	server.setBorder(loweredbevel);
	server.setText(nisServer.queryHost);

	gbc1.gridwidth = gbc1.REMAINDER;
	gbl1.setConstraints(server,gbc1);
	jp1.add(server);

	JLabel label2 = new JLabel(resources.getString("QueryDomain"));
	gbc1.gridwidth = 2;
	gbl1.setConstraints(label2,gbc1);
	jp1.add(label2);

	domain = new JTextField(15);
	domain.setText(nisServer.queryDomain);
    	domain.setBorder(loweredbevel);


	gbc1.gridwidth = gbc1.REMAINDER;
	gbl1.setConstraints(domain,gbc1);
	jp1.add(domain);

	JLabel label3 = new JLabel(resources.getString("MapName"));
	// The map row has three cells: the label and the field both take gridwidth 3, and the icon
	// button then ends the row.
	gbc1.gridwidth = 3;
	gbl1.setConstraints(label3,gbc1);
	jp1.add(label3);

	maps = new JTextField(15);
    	maps.setBorder(loweredbevel);

	gbl1.setConstraints(maps,gbc1);
	jp1.add(maps);

	JButton info = new JButton(new ImageIcon(icon));
	info.setActionCommand("MapName");
	info.addActionListener(this);
	gbc1.gridwidth = gbc1.REMAINDER;
	gbl1.setConstraints(info,gbc1);
	jp1.add(info);

	JLabel label4 = new JLabel(resources.getString("Key"));
	gbc1.gridwidth = 2;
	gbl1.setConstraints(label4,gbc1);
	jp1.add(label4);

	key = new JTextField(15);
    	key.setBorder(loweredbevel);
	gbc1.gridwidth = gbc1.REMAINDER;
	gbl1.setConstraints(key,gbc1);
	jp1.add(key);
    	jp1.setBorder(BorderFactory.createEtchedBorder());

	GridBagLayout gblb = new GridBagLayout();
	GridBagConstraints gbcb = new GridBagConstraints();
	JPanel jpb = new JPanel(gblb);
	Dimension d = new Dimension(80,25);

	JButton ok = new JButton(resources.getString("OK"));
	ok.setPreferredSize(d);
	ok.setActionCommand("OK");
	ok.addActionListener(this);
	// Condition 0 is JComponent.WHEN_FOCUSED, so Enter fires the command of whichever button has
	// focus.
	ok.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'),
                                  0);

	gbcb.insets = new Insets(15,10,10,10);
	gbcb.gridwidth = 3;
	gblb.setConstraints(ok,gbcb);
    	ok.setBorder(raisedbevel);
	jpb.add(ok);

	JButton cancel = new JButton(resources.getString("Cancel"));
	cancel.setPreferredSize(d);
	cancel.setActionCommand("Cancel");
	cancel.addActionListener(this);
	cancel.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'),
                                  0);

	gblb.setConstraints(cancel,gbcb);
    	cancel.setBorder(raisedbevel);
	jpb.add(cancel);

	JButton help = new JButton(resources.getString("Help"));
	help.setPreferredSize(new Dimension(80,25));
	help.setActionCommand("Help");
	help.addActionListener(this);
	gblb.setConstraints(help,gbcb);
    	help.setBorder(raisedbevel);
	help.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'),
                                  0);
	jpb.add(help);

	GridBagLayout gb1 = new GridBagLayout();
	GridBagConstraints gbc2 = new GridBagConstraints();
	JPanel jp = new JPanel(gb1);

	gbc2.gridwidth = gbc2.REMAINDER;
	gb1.setConstraints(jp1, gbc2);
	jp.add(jp1);

	gbc2.gridwidth = gbc2.REMAINDER;
	gb1.setConstraints(jpb, gbc2);
	jp.add(jpb);

    	jp.setBorder(BorderFactory.createEtchedBorder());
	setContentPane(jp);
    }

    /** 
     * Sets the text of the server field.
     * @param  mapName     - of type "String"
     */
    public void setMapName(String mapName)
    {
	// Writes the given text into the server field. The map field is filled only by the map-list
	// button.
	server.setText(mapName);
    }

    /** 
     * Invoked when an action occurs. 
     * @param  ae     - of type "ActionEvent"
     */

    public void actionPerformed(ActionEvent ae)
    {

	String string = ae.getActionCommand();
	try {
	    // Cancel only hides the dialog, so its fields keep their values if the same instance is
	    // shown again.
	    if(string.equals("Cancel"))
	    {
		setVisible(false);
	    }
	    else if (string.equals("OK"))
	    {
		// MapContents runs the query in its constructor, so a failed query throws here before any
		// window appears and is handled by the catch blocks below.
		MapContents mapContents = new MapContents(NISServerMenu.shell.getShellFrame(), resources.getString("MapContents"),true);
		mapContents.pack();
		mapContents.setLocationRelativeTo(NISServerMenu.shell.getShellFrame());
		mapContents.setVisible(true);
	    }
	    else  if (ae.getActionCommand().equals("MapName"))
	    {
		MapList mapList= new MapList(NISServerMenu.shell.getShellFrame(), resources.getString("MapList"),true);
		// The list is fetched from the server and domain as typed now, which may differ from the
		// values filled in at construction.
		mapList.setData(nisServer.getMapList(server.getText(), domain.getText()));
		mapList.pack();
		mapList.setLocationRelativeTo(NISServerMenu.shell.getShellFrame());
		mapList.setVisible(true);
		// Reads the selection only after setVisible returns. With a modal list, that happens once
		// the list is closed.
		maps.setText(mapList.getSelectedItem());
	    } 
	    else if( ae.getActionCommand().equals("Help"))
	    {
		String helpPath = NISServerMenu.shell.getHelpPath("Novell_NFSAdmin");
		NISServerMenu.shell.launchHelp(helpPath+"\\NIS_Query_Server.html");
	    }
	}
	catch (NISServerException e)
	{
	    JOptionPane.showMessageDialog(NISServerMenu.shell.getShellFrame(), e.getMessage(), resources.getString("NFSAdmin"),JOptionPane.ERROR_MESSAGE);
	}
	catch (PermanentSocketException e)
	{
	    // Closes this dialog without showing any message.
	    this.dispose();
	}
    }

    /**
     * Result window for one query. It reads the server, domain, map and key fields and the
     * nisServer of the enclosing dialog, so it must be built while those fields hold the values to
     * query.
     */
    class MapContents extends JDialog implements ActionListener
    {

	private JTable table;
        private MyModel model;

	public MapContents(JFrame parent, String string ,boolean bool)
	    throws PermanentSocketException,NISServerException
	{
	    super(parent, string, bool);
	    GridBagLayout gb = new GridBagLayout();
	    GridBagConstraints gbc = new GridBagConstraints();
	    JPanel jp = new JPanel(gb);
	    // The table has a single column, headed by the "MapContents" text.
	    String[] header = {resources.getString("MapContents")};
	    // "*" as key lists the whole map
	    if (key.getText().equals("*"))
		model = new MyModel(nisServer.query(server.getText(),domain.getText(),maps.getText()),header);
	    else
		model = new MyModel(nisServer.query(server.getText(),domain.getText(),maps.getText(),key.getText()),header);
	    // TableSorter wraps the model, and the header listener attached below makes a click on the
	    // column header sort the rows.
	    TableSorter sorter = new TableSorter(model);
	    table = new JTable(sorter);
	    sorter.addMouseListenerToHeaderInTable(table);
	    table.setPreferredScrollableViewportSize(new Dimension(200, 150));

	    JScrollPane pane = new JScrollPane(table);
	    gbc.gridwidth = gbc.REMAINDER;
	    gbc.insets = new Insets(10,10,10,10);
	    gb.setConstraints(pane,gbc);
	    jp.add(pane);

	    GridBagLayout gblb = new GridBagLayout();
	    GridBagConstraints gbcb = new GridBagConstraints();
	    JPanel jpb = new JPanel(gblb);
	    
	    JButton close = new JButton(resources.getString("Close"));
	    close.setPreferredSize(new Dimension(80,25));
	    close.setActionCommand("Close");
	    close.addActionListener(this);
	    gbcb.insets = new Insets(10,10,10,10);
	    gbcb.gridwidth = 2;
	    gblb.setConstraints(close,gbcb);
	    close.registerKeyboardAction(this, "Close", KeyStroke.getKeyStroke('\n'),
                                  0);
	    close.setBorder(BorderFactory.createRaisedBevelBorder());
	    jpb.add(close);
	    JButton help = new JButton(resources.getString("Help"));
	    help.setPreferredSize(new Dimension(80,25));
	    help.setActionCommand("Help");
	    help.addActionListener(this);
	    gblb.setConstraints(help,gbcb);
	    help.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'),
			              0);
	    help.setBorder(BorderFactory.createRaisedBevelBorder());
	    jpb.add(help);

	    gb.setConstraints(jpb,gbc);
	    jp.add(jpb);
	    jp.setBorder(BorderFactory.createEtchedBorder());
	    setContentPane(jp);
	}

        public void actionPerformed(ActionEvent ae)
        {
	    String string = ae.getActionCommand();
	    // Close disposes only this window. The query dialog behind it stays open with its fields
	    // unchanged.
	    if(string.equals("Close"))
		this.dispose();
	    else if (string.equals("Help"))
	    {
		String helpPath = NISServerMenu.shell.getHelpPath("Novell_NFSAdmin");
		NISServerMenu.shell.launchHelp(helpPath+"\\NIS_Query_Server.html");
	    }
	}
    }
}
