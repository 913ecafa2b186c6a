/*
 * Dialog for editing launcher configuration settings, grouped on tabs. The constructor clones the
 * caller's default nodes and copies onto them the values of any edit nodes with a matching name.
 * It then slices the cloned array into consecutive groups of 16, 7, 3 and 6 for the User,
 * Launcher, Explorer and Workstation tabs. launch shows the dialog and returns ID_OK or ID_CANCEL.
 * After that, getModifiedNodes returns every cloned node that holds a value, since values are set
 * only on the clones.
 */
package com.novell.application.zenworks.nal.snapins.shared;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.nal.common.lib.ZenApp;
import com.novell.application.zenworks.nal.snapins.application.application;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class LCEditDlg extends NDialog implements ActionListener, KeyListener
{
    /**
     * Return codes of launch; ID_CANCEL equals the initial value of rval, so a dialog closed
     * without OK reports cancel.
     */
    public static int ID_CANCEL			= 0;
    public static int ID_OK				= 1;

    /**
     * Set by the OK and Cancel buttons and read by launch.
     */
    private int rval;

    private JTabbedPane tabPane;

    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;

    private Shell   shell;
    private ObjectEntry oe;

    private boolean paintCalled = false;

    /**
     * Localized tab titles; actionPerformed compares the selected tab's title against them to
     * choose a help topic.
     */
    private final String USER		  = application.getString("ID_userKey");
    private final String LAUNCHER	  = application.getString("ID_launcherKey");
    private final String EXPLORER	  = application.getString("ID_explorerKey");
    private final String WORKSTATION  = application.getString("ID_workstationKey");

    private final LCNode[] defaultNodes; // The nodes from the default settings. [required]
    private LCNode[] nodes;			 	 // Nodes that this dialog will build up. [required]

    private Vector   editNodes;		 	 // Nodes that the user wants to edit. [required]


    public LCEditDlg(Component		   parent,
                     LCNode[]		   theNodes,
                     Vector    	       theEditNodes,
                     ObjectEntry	   oe,
                     Shell		       s)
    {
        super(parent, application.getString("ID_launcherConfigCaptionKey"), true);

        shell		 = s;
        defaultNodes = theNodes;
        editNodes	 = theEditNodes;
        this.oe=oe;

        // initNodes must run before layoutControls, which hands the cloned nodes to the tab
        // panels.
        initNodes();

        layoutControls();

        pack();
    }

    /** [[nodoc]]
     * Handles button click actions.
     */

    public void actionPerformed(ActionEvent e)
    {
        Object src			= e.getSource();
        // Only Help clears this, so OK and Cancel close the dialog while Help keeps it open.
        boolean bDispOfDlg  = true;

        if (src == okButton)
        {
            rval = ID_OK;
        }
        else if (src == cancelButton)
        {
            rval = ID_CANCEL;
        }
        else if (src == helpButton)
        {
            int     index = 0;
            boolean bUser = false;

            index = tabPane.getSelectedIndex();
            String  szTitle = tabPane.getTitleAt(index);
            // The help topic depends on both the selected tab and whether the edited object is a
            // User; every other type, containers included, gets the second topic.
            bUser=oe.getObjectType().getName().equals("User");
            if (szTitle.equals(USER))
                if(bUser)
                	shell.launchHelp("novellzfdappman", "ualconfigeduser", this);
                else
                	shell.launchHelp("novellzfdappman", "calconfigeduser", this);
            else if (szTitle.equals(LAUNCHER))
            	if(bUser)
            		shell.launchHelp("novellzfdappman", "ualconfigedlauncher", this);
                else
                	shell.launchHelp("novellzfdappman", "calconfigedlauncher", this);                                      
            else if (szTitle.equals(EXPLORER))
            	if(bUser)
            		shell.launchHelp("novellzfdappman", "ualconfigedexplorer", this);
                else
                	shell.launchHelp("novellzfdappman", "calconfigedexplorer", this);
            else if (szTitle.equals(WORKSTATION))
            	if(bUser)
            		shell.launchHelp("novellzfdappman", "wsapapp", this);
                else
                	shell.launchHelp("novellzfdappman", "calconfigedws", this);
            
            bDispOfDlg = false;
        }

        if (bDispOfDlg) 
            dispose();
    }

    /**
     * A node counts as modified when its value is non-null. That includes values copied from the
     * edit nodes by initNodes and any value a default node already carried into its clone.
     */
    public Vector getModifiedNodes()
    {
        Vector v = new Vector(10);

        for (int i = 0; i < nodes.length; i++)
        {
            if (nodes[i].getValue() != null)
                v.addElement(nodes[i]);
        }

        return v;
    }

    private void initNodes()
    {
        nodes = new LCNode[defaultNodes.length];
		
        // Clones keep edits off the caller's default nodes; each clone copies the value, flags,
        // mask and any numeric range.
        for (int i = 0; i < defaultNodes.length; i++)
            nodes[i] = (LCNode)defaultNodes[i].clone();

        // Every clone with a matching name takes the edit node's value. When several edit nodes
        // share a name, the last one in the vector wins, and names that match no default are
        // ignored.
        for (int i = 0; i < editNodes.size(); i++)
        {
            LCNode node = (LCNode)editNodes.elementAt(i);

            for (int j = 0; j < nodes.length; j++)
            {
                if (node.getName().equals(nodes[j].getName()))
                    nodes[j].setValue(node.getValue());
            }
        }
    }

    /** [[nodoc]]
     * Does nothing.
     */

    public void keyPressed(KeyEvent e)
    {
    }


    /** [[nodoc]]
     * Does nothing.
     */
    public void keyReleased(KeyEvent e)
    {
        e.getSource();

    }
    /** [[nodoc]]
     * Does nothing.
     */
    public void keyTyped(KeyEvent e)
    {
    }

    /**
     * Returns whichever of ID_OK or ID_CANCEL actionPerformed last stored; if neither button was
     * pressed, rval keeps its initial 0.
     */
    public int launch()
    {
        show();

        return rval;
    }

    private void layoutControls()
    {
        setLayout(new BorderLayout(0, 10));

        tabPane = new JTabbedPane(SwingConstants.TOP);

        String	objectTypeName  = oe.getObjectType().getName();
        boolean fContainer	   = oe.getObjectType().isContainer();
        // The Workstation tab needs getZenVersion to return 1 and an object that is either a
        // Workstation or a container.
        boolean fFullVersion	= ZenApp.getZenVersion() == 1;
        boolean fShowUser	   = objectTypeName.equals("User") || fContainer;
        boolean fShowLauncher   = objectTypeName.equals("User") || fContainer;
        boolean fShowExplorer   = objectTypeName.equals("User") || fContainer;
        boolean fShowWS		 = fFullVersion && (objectTypeName.equals("Workstation") || fContainer);

        // Create the user panel, and add the components to it.

        int current = 0;
        // The slices are taken in a fixed order whether or not their tab is shown: nodes 0-15 are
        // User, 16-22 Launcher and 23-25 Explorer, so nodes must hold at least 26 entries.
        LCNode[] userNodes = new LCNode[16];

        for (int i = 0; i < userNodes.length; i++)
        {
            userNodes[i] = nodes[current];
            current++;
        }

        // Create the launcher panel, and add the components to it.

        LCNode[] launcherNodes = new LCNode[7];

        for (int i = 0; i < launcherNodes.length; i++)
        {
            launcherNodes[i] = nodes[current];
            current++;
        }

        // Create the explorer panel, and add the components to it.

        LCNode[] explorerNodes = new LCNode[3];

        for (int i = 0; i < explorerNodes.length; i++)
        {
            explorerNodes[i] = nodes[current];
            current++;
        }

        // Add the tabs to the tabbed pane.

        if (fShowUser)
            tabPane.add(USER, new LCSettingPanel(userNodes));
        if (fShowLauncher)
            tabPane.add(LAUNCHER, new LCSettingPanel(launcherNodes));
        if (fShowExplorer)
            tabPane.add(EXPLORER, new LCSettingPanel(explorerNodes));

        // Create the workstation panel, and add the components to it.

        if (fShowWS)
        {
            // Workstation nodes are always 26-31, so 32 entries are needed when this tab is shown.
            LCNode[] workstationNodes = new LCNode[6];

            for (int i = 0; i < workstationNodes.length; i++)
            {
                workstationNodes[i] = nodes[current];
                current++;
            }

            tabPane.add(WORKSTATION, new LCSettingPanel(workstationNodes));
        }

        super.add(tabPane, BorderLayout.CENTER);

        JPanel gridPanel = new JPanel(new GridLayout(1, 3, 10, 0));
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        okButton = new JButton(application.getString("ID_OK"));
        okButton.addActionListener(this);
        gridPanel.add(okButton);
        cancelButton = new JButton(application.getString("ID_CANCEL"));
        cancelButton.addActionListener(this);
        gridPanel.add(cancelButton);
        helpButton = new JButton(application.getString("ID_HELP"));
        helpButton.addActionListener(this);
        gridPanel.add(helpButton);

        buttonPanel.add(gridPanel);

        super.add(buttonPanel, BorderLayout.SOUTH);
    }

    public void paint(Graphics g)
    {
        if (paintCalled == false)
        {
            paintCalled = true;
        }

        super.paint(g);
    }
}
