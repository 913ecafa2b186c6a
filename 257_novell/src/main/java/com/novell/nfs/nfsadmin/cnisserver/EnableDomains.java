/*
 * Shows two tables of NIS domains, enabled on the left and disabled on the right, with Enable and
 * Disable buttons between them and OK, Cancel and Help below. The constructor fills both tables
 * from the NISServer field, so a server failure there throws before the dialog exists. Each Enable
 * or Disable click first asks the server to toggle the selected domain and, only if that succeeds,
 * moves the row from one table model to the other. OK and Cancel just hide the dialog, since every
 * change has already been sent.
 */
package com.novell.nfs.nfsadmin.cnisserver;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.enfsserver.MyModel;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
    * This is used to Enable or Disable Domains in the NIS Server
    */
public class EnableDomains extends JDialog implements ActionListener{

    static final private String RESOURCES_BUNDLE_NAME =
	"com.novell.nfs.nfsadmin.cnisserver.NISServerResources";
    
    ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);
    
    /**
     * One server handle per dialog, used both for the initial lists and for each toggle.
     */
    NISServer nisServer = new NISServer();
    
    JTable enabledDomains, disabledDomains;
    /**
     * Kept as fields so actionPerformed can add and remove rows directly after a toggle succeeds.
     */
    DefaultTableModel enabledModel, disabledModel;
    Border raisedbevel = BorderFactory.createRaisedBevelBorder();
    Border loweredbevel = BorderFactory.createLoweredBevelBorder();

    public EnableDomains(JFrame frame, String title, boolean model) throws PermanentSocketException, NISServerException{

	super (frame, title, model);
	
	GridBagLayout gridBag = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	JPanel maindialog = new JPanel(gridBag);

	String[] enaHeader = {resources.getString("EnabledDomains")};
	// The enabled list comes from getDomainList("0","0") and the disabled list from
	// getDomainList("0","1"). Either call can throw out of the constructor.
	enabledModel = new MyModel(nisServer.getDomainList("0","0"), enaHeader );
	enabledDomains = new JTable(enabledModel);
	// Selecting a row here clears any selection in the disabled table. The -1 test stops a loop:
	// clearing the other table fires that table's listener, which finds no selected row there and
	// does nothing.
	enabledDomains.getSelectionModel().addListSelectionListener(new ListSelectionListener () {
	    public void valueChanged(ListSelectionEvent e) {
		if ( enabledDomains.getSelectedRow() != -1 ){
		    disabledDomains.clearSelection();
		}
	    }
	}
	);
	enabledDomains.setPreferredScrollableViewportSize(new Dimension(175, 150));
	JScrollPane  aSP = new JScrollPane(enabledDomains);
	// Width 3 with 10-pixel insets for the enabled list. GridBagLayout copies the constraints on
	// setConstraints, so reusing gbc for later components does not change this one.
	gbc.gridwidth = 3;
	gbc.insets = new Insets(10, 10, 10, 10);
	gridBag.setConstraints(aSP , gbc);
	maindialog.add(aSP);

	GridBagLayout midBag = new GridBagLayout();
	GridBagConstraints midgbc = new GridBagConstraints();
	JPanel midbuttons = new JPanel(midBag);

	JButton enablebtn = new JButton(resources.getString("Enable"));
	enablebtn.setPreferredSize(new Dimension(80,25));
	enablebtn.setActionCommand("Enable");
	enablebtn.addActionListener(this);
	enablebtn.setBorder(raisedbevel);
	// REMAINDER makes each button end its row in the middle panel, which stacks Enable above
	// Disable.
	midgbc.gridwidth = GridBagConstraints.REMAINDER;
	midgbc.insets = new Insets(5, 5, 5, 5);
	midBag.setConstraints(enablebtn, midgbc);
	// Pressing Enter while the button has focus sends the same action command as a click.
	enablebtn.registerKeyboardAction (this, "Enable",
					  KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	midbuttons.add(enablebtn);

	JButton disablebtn = new JButton(resources.getString("Disable"));
	disablebtn.setPreferredSize(new Dimension(80,25));
	disablebtn.setActionCommand("Disable");
	disablebtn.addActionListener(this);
	disablebtn.setBorder(raisedbevel);
	midBag.setConstraints(disablebtn, midgbc);
	disablebtn.registerKeyboardAction (this, "Disable",
					   KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	midbuttons.add(disablebtn);

	gridBag.setConstraints(midbuttons, gbc);
	maindialog.add(midbuttons);

	String[] disaHeader = {resources.getString("DisabledDomains")};
	disabledModel = new MyModel(nisServer.getDomainList("0","1"), disaHeader );
	disabledDomains = new JTable(disabledModel);
	disabledDomains.getSelectionModel().addListSelectionListener(new ListSelectionListener () {
	    public void valueChanged(ListSelectionEvent e) {
		if ( disabledDomains.getSelectedRow() != -1 ){
		    enabledDomains.clearSelection();
		}
	    }
	}
	);
	
	disabledDomains.setPreferredScrollableViewportSize(new Dimension(175, 150));
	aSP = new JScrollPane(disabledDomains);
	// REMAINDER ends the first row after the disabled list, so the button panel added next starts
	// a new row.
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gridBag.setConstraints(aSP, gbc);
	maindialog.add(aSP);
	
	GridBagLayout downBag = new GridBagLayout();
	GridBagConstraints downgbc = new GridBagConstraints();
	JPanel downbuttons = new JPanel(downBag);
	Dimension btDim = new Dimension(80,25);

	JButton obtn = new JButton(resources.getString("OK"));
	obtn.setPreferredSize(btDim);
	obtn.setActionCommand("OK");
	obtn.addActionListener(this);
	downgbc.insets = new Insets(10, 10, 10, 10);
	downgbc.gridwidth = 3;
	downBag.setConstraints(obtn, downgbc);
	obtn.setBorder(raisedbevel);
	obtn.registerKeyboardAction (this, "OK",
				     KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	downbuttons.add(obtn);

	JButton cbtn = new JButton(resources.getString("Cancel"));
	cbtn.setPreferredSize(btDim);
	cbtn.setActionCommand("Cancel");
	cbtn.addActionListener(this);
	downBag.setConstraints(cbtn, downgbc);
	cbtn.setBorder(raisedbevel);
	cbtn.registerKeyboardAction (this, "Cancel",
				     KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	downbuttons.add(cbtn);

	JButton hbtn = new JButton(resources.getString("Help"));
	hbtn.setPreferredSize(new Dimension(80,25));
	hbtn.setActionCommand("Help");
	hbtn.addActionListener(this);
	// OK and Cancel share width 3 and Help ends the row, which places the three buttons side by
	// side.
	downgbc.gridwidth = GridBagConstraints.REMAINDER;
	downBag.setConstraints(hbtn, downgbc);
	hbtn.setBorder(raisedbevel);
	hbtn.registerKeyboardAction (this, "Help",
				     KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
	downbuttons.add(hbtn);
	
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gridBag.setConstraints(downbuttons, gbc);
	maindialog.add(downbuttons);
	
	
	maindialog.setBorder(BorderFactory.createEtchedBorder());
	setContentPane(maindialog);	
	
    }
    
    public void actionPerformed(ActionEvent e) {
	
	//Cancel and OK
	if ( e.getActionCommand().equals("Cancel") ){
	    this.setVisible(false);
	    return;
	}else if ( e.getActionCommand().equals("OK") ){
	    this.setVisible(false);
	    return;
	}
	
	//help
	if ( e.getActionCommand().equals("Help") ){
	    String path = NISServerMenu.shell.getHelpPath("Novell_NFSAdmin");
	    // The help page is resolved under the shell's help folder for this product key and joined
	    // with a backslash.
	    NISServerMenu.shell.launchHelp(path+"\\"+"NIS_EDisable_Domain.html");
	    return;
	}
	
	//Enable or Disable domains according to the selected row..
	if ( e.getActionCommand().equals("Enable") ){
	    int selrow = disabledDomains.getSelectedRow();
	    // With no row selected in the disabled table, getSelectedRow is -1 and the click does
	    // nothing.
	    if (selrow != -1 ) {
		try {
		    String domainName[] = new String[1];
		    domainName[0] = (String)disabledDomains.getValueAt(selrow, 0);
		    // The server call comes first, so the tables change only after it succeeds. For
		    // example, enabling disabled row 2 appends that name as the last enabled row and then
		    // removes row 2 from the disabled model.
		    nisServer.toggleDomain("1", domainName [0]);
		    enabledModel.addRow(domainName);
		    disabledModel.removeRow(selrow);
		}catch ( NISServerException exp ){
		    // Server errors are reported over the shell frame and leave both tables as they were.
		    JOptionPane.showMessageDialog( NISServerMenu.shell.getShellFrame(),exp.getMessage(),resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE );
		}catch( PermanentSocketException ex ){
		    // A PermanentSocketException disposes the dialog without a message.
		    dispose();
		}
	    }
	} else if ( e.getActionCommand().equals("Disable") ){
	    int selrow = enabledDomains.getSelectedRow();
	    if (selrow != -1 ) {
		try {
		    String domainName[] = new String[1];
		    domainName[0] = (String)enabledDomains.getValueAt(selrow, 0);
		    // The first argument is "0" here and "1" on Enable, which selects the direction of the
		    // toggle.
		    nisServer.toggleDomain("0", domainName [0]);
		    disabledModel.addRow(domainName);
		    enabledModel.removeRow(selrow);
		}catch ( NISServerException exp ){
		    JOptionPane.showMessageDialog( NISServerMenu.shell.getShellFrame(),exp.getMessage(),resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE );
		}catch ( PermanentSocketException ex ){
		    dispose();
		}
	    }
	}
	
    }
}
