/*
 * Fetches one volume's detailed status from the gateway and shows it in a dialog of read-only
 * fields. The constructor does all the work: it requests the status through GateWayRequests, and
 * if that fails it disposes itself and returns before building any component. Otherwise it lays
 * out nine label/field rows in one panel and Close and Help buttons in a second panel below it,
 * then packs and shows the dialog. Three flag values are turned into localized Yes/No text, and
 * the other values are shown as received.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

/**
 * The dialog listens to its own buttons, and the action command string tells it which one fired.
 */
public class DetailedVolumeStatus extends JDialog  implements java.awt.event.ActionListener,ResourcesIfc
{
    /**
     * These fields are written only during construction, and each one is set non-editable.
     */
    JTextField voltext;
	JTextField remtext;
	JTextField stattext;
	JTextField nfsstatus;
	JTextField rlockstatus;
	JTextField diskspace;
	JTextField adiskspace;
	JTextField totaldir;
	JTextField avaidir;
	/**
	 * Localized Yes/No texts, worked out in the constructor from the three status flags.
	 */
	String mountstatus;
	String remotelockstatus;
	String remotestatus;
   /**
    * s is passed unchanged to getDetailedVolStatus. The fields shown come from gwr rather than
    * from s, so the volume field shows the name the gateway reports.
    */
   public DetailedVolumeStatus(String s)
	{
        String volname = s;

        GateWayRequests gwr = new GateWayRequests();
        // The status is fetched before any component is built, so a failed request leaves nothing
        // to tear down.
        try
        {
                gwr.getDetailedVolStatus(volname);
        }catch(PermanentSocketException P)
        {
             // A socket failure closes the dialog without a message; the dialog was never shown.
             dispose();
             return;
        }
        catch(GateWayException g)
        {
             // A gateway error shows its localized text, which the GateWayException(String)
             // constructor stores in ErrMessage, over the shell frame, and then the dialog is
             // disposed.
             JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),g.ErrMessage,
                                           nfsresources.getString("NFSAdmin-Message"),
                                             JOptionPane.ERROR_MESSAGE);
             dispose();
             return;
        }

		// One GridBagConstraints is reused for every row. Each row sets gridx to 0 for the label
		// and then to RELATIVE so the field lands in the next column, while gridy steps from 0 to
		// 8.
		JPanel p1 = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p1.setLayout(gridbag);
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridx = 0;
		c.gridy = 0;
		c.fill = c.NONE ;
		c.anchor = c.WEST;
		// Fill NONE and anchor WEST keep each component at its preferred size, left-aligned in its
		// cell, with 5-pixel insets on all sides.
		c.insets = new java.awt.Insets(5,5,5,5);
		JLabel label1 = new JLabel(resources.getString("VolumeName"));
		gridbag.setConstraints(label1,c);
		p1.add(label1);
		voltext = new JTextField(15);
		voltext.setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));

		voltext.setText(gwr.rvolname);
		voltext.setEditable(false);
		c.gridx = GridBagConstraints.RELATIVE;
		gridbag.setConstraints(voltext,c);
		p1.add(voltext);
		c.gridy = 1;
		c.gridx = 0;
		JLabel label2 = new JLabel(resources.getString("RemotePath"));
		gridbag.setConstraints(label2,c);
		p1.add(label2);
		remtext = new JTextField(15);
		remtext.setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));


		remtext.setText(gwr.rpath);
		remtext.setEditable(false);
		c.gridx = GridBagConstraints.RELATIVE;
		gridbag.setConstraints(remtext,c);
		p1.add(remtext);
		c.gridy = 2;
		c.gridx = 0;
		JLabel label3 = new JLabel(resources.getString("VolumeStatus"));
		gridbag.setConstraints(label3,c);
		p1.add(label3);
		stattext = new JTextField(15);
		stattext.setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));

               // mntstat is compared with the bundle's Constant-0 string: only an exact match
               // shows No, and any other value shows Yes.
               if(gwr.mntstat.equals(resources.getString("Constant-0")))
			{
               mountstatus = resources.getString("No");
			}
			else
			{
               mountstatus = resources.getString("Yes");
			}
		stattext.setText(mountstatus);
		stattext.setEditable(false);
		c.gridx = GridBagConstraints.RELATIVE;
		gridbag.setConstraints(stattext,c);
		p1.add(stattext);
		c.gridy = 3;
		c.gridx = 0;
		JLabel label4 = new JLabel(resources.getString("RemoteServerStatus"));
		gridbag.setConstraints(label4,c);
		p1.add(label4);

		nfsstatus = new JTextField(15);

		nfsstatus.setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));


		if(gwr.rstat.equals(resources.getString("Constant-0")))
		{
                remotestatus = resources.getString("No");
		}
		else
		{
             remotestatus = resources.getString("Yes");
		}

		nfsstatus.setText(remotestatus);
		nfsstatus.setEditable(false);
		c.gridx = GridBagConstraints.RELATIVE;
		gridbag.setConstraints(nfsstatus,c);
		p1.add(nfsstatus);
		c.gridy = 4;
		c.gridx = 0;
		JLabel label5 = new JLabel(resources.getString("RemoteLockManagerStatus"));
		gridbag.setConstraints(label5,c);
		p1.add(label5);
		rlockstatus = new JTextField(15);
		rlockstatus.setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));

		// Unlike the two checks above, rlockstat is compared with the literal "0", so changing the
		// Constant-0 resource does not affect this field.
		if(gwr.rlockstat.equals("0"))
			{
                remotelockstatus = resources.getString("No");
			}
		else
			{
                remotelockstatus = resources.getString("Yes");
			}

		rlockstatus.setText(remotelockstatus);
		rlockstatus.setEditable(false);
		c.gridx = GridBagConstraints.RELATIVE;
		gridbag.setConstraints(rlockstatus,c);
		p1.add(rlockstatus);
		c.gridy = 5;
		c.gridx = 0;
		JLabel label6 = new JLabel(resources.getString("TotalDiskSpace"));
		gridbag.setConstraints(label6,c);
		p1.add(label6);
		diskspace = new JTextField(15);
		diskspace.setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));

		diskspace.setText(gwr.disksp);
		diskspace.setEditable(false);
		c.gridx = GridBagConstraints.RELATIVE;
		gridbag.setConstraints(diskspace,c);
		p1.add(diskspace);
		c.gridy = 6;
		c.gridx = 0;
		JLabel label7 = new JLabel(resources.getString("AvailableDiskSpace"));
		gridbag.setConstraints(label7,c);
		p1.add(label7);
		adiskspace = new JTextField(15);
		adiskspace.setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));

		adiskspace.setText(gwr.avdisksp);
		adiskspace.setEditable(false);
		c.gridx = GridBagConstraints.RELATIVE;
		gridbag.setConstraints(adiskspace,c);
		p1.add(adiskspace);
		c.gridy = 7;
		c.gridx = 0;
		JLabel label8 = new JLabel(resources.getString("TotalDirectoryEntries"));
		gridbag.setConstraints(label8,c);
		p1.add(label8);
		totaldir = new JTextField(15);
		totaldir.setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));

		totaldir.setText(gwr.totaldir);
		totaldir.setEditable(false);
		c.gridx = GridBagConstraints.RELATIVE;
		gridbag.setConstraints(totaldir,c);
		p1.add(totaldir);
		c.gridy = 8;
		c.gridx = 0;
		JLabel label9 = new JLabel(resources.getString("AvailableDirectoryEntries"));
		gridbag.setConstraints(label9,c);
		p1.add(label9);
		avaidir = new JTextField(15);
		avaidir.setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));

		avaidir.setText(gwr.avdir);
		avaidir.setEditable(false);
		c.gridx = GridBagConstraints.RELATIVE;
		gridbag.setConstraints(avaidir,c);
		p1.add(avaidir);
		c.gridy = 10;
		c.gridx = 1;
	    // p2 keeps its default layout, which places Close and Help side by side at their 80x25
	    // preferred size.
	    JPanel p2 = new JPanel();
		JButton closeb = new JButton(resources.getString("Close"));
                closeb.setPreferredSize(new Dimension(80,25));
                closeb.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		gridbag.setConstraints(closeb,c);
		closeb.setActionCommand("close");
		closeb.addActionListener(this);
		// Pressing Enter on a focused button sends the same "close" or "help" command to this
		// listener as a click does.
		closeb.registerKeyboardAction(this,"close",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		p2.add(closeb);
             JButton help = new JButton(resources.getString("help"));
          help.setPreferredSize(new Dimension(80,25));
          help.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
			help.setActionCommand("help");
			help.addActionListener(this);
			help.registerKeyboardAction(this,"help",KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
			p2.add(help);

		// The content pane stacks the fields panel in row 0 above the button panel in row 1.
		GridBagLayout gridbag1 = new GridBagLayout();
		GridBagConstraints c1 = new GridBagConstraints();
		c1.gridx = 0;
		c1.gridy = 0;
		this.getContentPane().setLayout(gridbag1);
		gridbag1.setConstraints(p1,c1);
		this.getContentPane().add(p1);
		c1.gridx = 0;
		c1.gridy = 1;
		gridbag1.setConstraints(p2,c1);
		this.getContentPane().add(p2);
		this.setLocationRelativeTo(NFS.shellPublic.getShellFrame());
		this.setTitle(resources.getString("DetailedVolumeStatus"));

		// pack sizes the dialog to the preferred sizes of both panels before it is shown.
		pack();
		show();

    }
    /**
     * Field initializers run before the constructor body, so resources and nfsresources are ready
     * for the code above even though they are declared after the constructor.
     */
    ResourceBundle resources = ResourceBundle.getBundle(
		"com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
	ResourceBundle nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");

	/**
	 * The two commands are checked separately, and any other command does nothing.
	 */
	public void actionPerformed(ActionEvent e)
    {
      if(e.getActionCommand().equals(("help")))
	  {
		// The help target is the path the shell returns for this key, followed by the
		// volume-status topic from NFSAdminMain.
		String sv= NFS.shellPublic.getHelpPath("Novell_NFSAdmin");
		NFS.shellPublic.launchHelp(sv + NFSAdminMain.HelpGWVolumeStatus);
	  }
	 if(e.getActionCommand().equals(("close")))
		  {
		  this.dispose();
		  }

    }
}
