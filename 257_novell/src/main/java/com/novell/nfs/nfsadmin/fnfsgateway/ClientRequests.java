/*
 * Shows the client request information of one gateway volume in a dialog whose modality the caller
 * chooses, and lets the user save it to a log file or clear it. The constructor fetches the data
 * through GateWayRequests.getClntReqInfo before building any component. It then copies fifteen
 * rows of clntreq.clntdata into a Reqtable over a VolumeModel and wires Save, Clear, Cancel and
 * Help to actionPerformed by action command. Save opens the nested SaveToLogfile dialog, which
 * writes the chosen path and overwrite flag into the outer dialog's fields and then calls
 * saveClientRequests with them. Clear calls clearClientRequests and closes the dialog; both
 * requests go through the one GateWayRequests instance created in the constructor.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
 * Dialog showing the client requests of a gateway volume, with options to
 * save them to a log file or to clear them.
 */

public class ClientRequests extends JDialog implements ActionListener,ResourcesIfc {
        /**
         * Fixed number of rows copied into the table; clntdata must supply at least this many
         * rows, each with at least two entries, for the fill loop in the constructor.
         */
        int noofrows =15;
        GateWayRequests clntreq;
	/**
	 * Log file name copied from the save dialog's text field when the user presses OK there; until
	 * then it is null.
	 */
	String path;
	/**
	 * Overwrite flag sent with the save request: "1" when the overwrite box is ticked, otherwise
	 * "0", which is also its starting value.
	 */
	String overwrite="0";
        String volumename;
        /**
         * Created anew by each SaveToLogfile, so it refers to the field of the most recently
         * opened save dialog and is null until one has been opened.
         */
        private JTextField logfiletext;
        JRadioButton clearbutton;
        JRadioButton savebutton;
        JCheckBox overwriteop;


        /**
         * If fetching the request data fails, the exception leaves the constructor before any
         * component is built, so the caller gets no dialog object.
         */
        public ClientRequests (JFrame frame, String title, boolean modal,String volname)throws PermanentSocketException,GateWayException {
                super (frame, title, modal);
                volumename =volname;
                // The same GateWayRequests object is later used by both Clear and the save dialog;
                // getClntReqInfo must run here so that clntdata is filled before the copy loop
                // below.
                clntreq= new GateWayRequests();
                clntreq.getClntReqInfo(volumename);


                Container clntReqsPanel= new JPanel();
                VolumeModel vm=new VolumeModel();
                // Reqtable keeps a reference back to this dialog and builds its columns from vm;
                // vd below is the same model, read back through the table.
                JTable logtable=new Reqtable(this,vm);
                // Selects every column, from index 0 to the last.
                logtable.setColumnSelectionInterval(0,logtable.getColumnCount()-1);
                VolumeModel vd=(VolumeModel)logtable.getModel();

                // The last three columns, at count-1, count-2 and count-3, each get a plain
                // DefaultTableCellRenderer and a width of 100.
                Object cid = VolumeModel.getColumnIdentifier (logtable.getColumnCount() - 1);
		System.out.println(logtable.getColumnCount());
                TableColumn column = logtable.getColumn (cid);
                        column.setCellRenderer (new DefaultTableCellRenderer ());
                column.setWidth (100);

                cid = VolumeModel.getColumnIdentifier (logtable.getColumnCount() - 2);
                 column = logtable.getColumn (cid);
                        column.setCellRenderer (new DefaultTableCellRenderer ());
                 column.setWidth (100);

                cid = VolumeModel.getColumnIdentifier (logtable.getColumnCount() - 3);
                 column = logtable.getColumn (cid);
                        column.setCellRenderer (new DefaultTableCellRenderer ());
                 column.setWidth (100);

                logtable.setShowGrid(true);
                logtable.setShowHorizontalLines(true);
                logtable.setShowVerticalLines(true);

                JScrollPane scrollpane=new JScrollPane(logtable);
                // Sets the visible table area to 400 by 150 pixels; the scroll pane gives access
                // to the rest.
                logtable.setPreferredScrollableViewportSize(new Dimension(400,150));

                // Copies clntdata column j into table column k = j + 1 and leaves table column 0
                // untouched; for row 0, clntdata[0][0] goes to cell (0,1) and clntdata[0][1] to
                // cell (0,2).
                for(int i=0;i<noofrows;i++){
                        int j=0;
			for(int k=1;k<3;k++){
                        	vd.setValueAt(clntreq.clntdata[i][j],i,k);
                        	j++;
			}
                }

                clntReqsPanel.add(scrollpane);

                Container buttPanel=new JPanel();
                JButton save=new JButton(resources.getString("Save"));
                save.setToolTipText(resources.getString("SaveClntReq"));
                save.setBorder (new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
                save.setPreferredSize(new Dimension (80,25));
                save.setActionCommand("save");
                // Enter on a focused button fires the same command as a click; all four buttons
                // register this way.
                save.registerKeyboardAction(this,"save",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
                save.addActionListener(this);
                buttPanel.add(save);

                JButton clear=new JButton(resources.getString("Clear"));
                clear.setToolTipText(resources.getString("ClearClntReq"));
                clear.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
                clear.setPreferredSize(new Dimension(80,25));
                clear.setActionCommand("clear");
                clear.addActionListener(this);
                clear.registerKeyboardAction(this,"clear",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
                buttPanel.add(clear);

                JButton cancel=new JButton(resources.getString("cancel"));
                cancel.setPreferredSize(new Dimension(80,25));
                cancel.setBorder (new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
                cancel.setActionCommand("cancel");
                cancel.addActionListener(this);
                cancel.registerKeyboardAction(this,"cancel",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
                buttPanel.add(cancel);

                JButton help=new JButton(resources.getString("help"));
                help.setPreferredSize(new Dimension(80,25));
                help.setBorder (new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
                help.setActionCommand("help");
                help.addActionListener(this);
                help.registerKeyboardAction(this,"help",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
                buttPanel.add(help);


                // One GridBagLayout stacks the table panel above the button panel: gridwidth
                // REMAINDER ends the row after each, and both anchor to the top left with 5-pixel
                // insets.
                GridBagLayout gbl0=new GridBagLayout();
                GridBagConstraints gbc0=new GridBagConstraints();
                gbc0.insets=new Insets(5,5,5,5);
                gbc0.anchor=GridBagConstraints.NORTHWEST;
                gbc0.gridwidth=GridBagConstraints.REMAINDER;
                getContentPane().setLayout(gbl0);
                gbl0.setConstraints(clntReqsPanel,gbc0);

                getContentPane().add(clntReqsPanel);

                gbc0.gridwidth=GridBagConstraints.REMAINDER;
                gbl0.setConstraints(buttPanel,gbc0);
                getContentPane().add(buttPanel);


        }

    /**
     * Instance field initializers run before the constructor body, so resources and nfsresources
     * are already loaded when the constructor reads its labels, even though they are declared
     * after it.
     */
    ResourceBundle resources=ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
    ResourceBundle nfsresources=ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");

    void getResources() {
    }


        /**
         * Each command is tested separately, and every button has its own command string, so one
         * branch runs per button event.
         */
        public void actionPerformed(ActionEvent ae){

                if(ae.getActionCommand().equals("save")){
			// The save dialog shows itself from its own constructor; setLocationRelativeTo then
			// moves it from the fixed position set there to centre it on this dialog.
			SaveToLogfile slog=new SaveToLogfile(this);
                        slog.setLocationRelativeTo(this);
		}
		if(ae.getActionCommand().equals("clear")){
			try {
				// On success the dialog closes without a message and on a socket failure it closes
				// silently; on a gateway failure the message is shown first, and the dispose below
				// then closes the dialog.
				clntreq.clearClientRequests(volumename);
                        }
                        catch (PermanentSocketException p) {
                                dispose();
                        }
                        catch (GateWayException g) {
                                JOptionPane.showMessageDialog (NFS.shellPublic.getShellFrame(),
                                                               g.ErrMessage,
                                                               nfsresources.getString("NFSAdmin-Message"),
                                                               JOptionPane.ERROR_MESSAGE);
                        }
			dispose();
		}

		if( ae.getActionCommand ().equals( "help" ) ){
			// The shell's help path for "Novell_NFSAdmin" is joined with the client-request topic
			// name held by NFSAdminMain.
			String helpPath = NFS.shellPublic.getHelpPath( "Novell_NFSAdmin" );
                        NFS.shellPublic.launchHelp( helpPath + NFSAdminMain.HelpGWClntReq );
		}

                if(ae.getActionCommand().equals("cancel")){
                        dispose();
                }

        }

	// asks for the log file the client requests are saved to
	static class SaveToLogfile extends JDialog implements ActionListener{
		private ClientRequests clientRequests;

		public SaveToLogfile (ClientRequests clientrequest) {
                        clientRequests = clientrequest;


			clientRequests=clientrequest;

			Container savelogpanel= new JPanel();
			GridBagLayout gbl=new GridBagLayout();
			GridBagConstraints gbc=new GridBagConstraints();

			savelogpanel.setLayout(gbl);
                        gbc.weightx=1;
                        gbc.weighty=1;

			gbc.gridx=0;
                        gbc.gridy=0;
                        gbc.fill=GridBagConstraints.NONE;
                        gbc.anchor=GridBagConstraints.WEST;
                        gbc.insets=new Insets(5,5,5,5);

			JLabel label=new JLabel(clientrequest.resources.getString("SaveToLog"));
                        gbl.setConstraints(label,gbc);
                        savelogpanel.add(label);

			// Replaces the outer dialog's text field on every opening, so a path typed in an
			// earlier save dialog is not carried over.
			clientrequest.logfiletext=new JTextField(15);
                        clientrequest.logfiletext.setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));
                        gbc.gridx=GridBagConstraints.RELATIVE;
                        gbl.setConstraints(clientrequest.logfiletext,gbc);
                        savelogpanel.add(clientrequest.logfiletext);

			clientrequest.overwriteop = new JCheckBox (clientrequest.resources.getString ("OverWriteLog"));
                // Only the Enter key routes the check box to this listener; mouse clicks toggle it
                // through Swing's own handling.
                clientrequest.overwriteop.registerKeyboardAction(this,"OverWriteLog",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
			gbc.gridy=1;
                        gbc.gridx=0;

			gbl.setConstraints (clientrequest.overwriteop, gbc);
                        savelogpanel.add (clientrequest.overwriteop);

			Container buttonpanel=new JPanel();
                        JButton ok=new JButton(clientrequest.resources.getString("ok"));
                        ok.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
                        ok.setPreferredSize(new Dimension (80,25));
                        ok.setActionCommand("ok");
                        ok.addActionListener(this);
                        ok.registerKeyboardAction(this,"ok",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
                        buttonpanel.add(ok);


                        JButton cancel=new JButton(clientrequest.resources.getString("cancel"));
                        cancel.setPreferredSize(new Dimension(80,25));
                        cancel.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
                        cancel.setActionCommand("cancel");
                        cancel.addActionListener(this);
                        cancel.registerKeyboardAction(this,"cancel",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
                        buttonpanel.add(cancel);


                        JButton help=new JButton(clientrequest.resources.getString("help"));
                        help.setPreferredSize(new Dimension(80,25));
                        help.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
                        help.setActionCommand("help");
                        help.addActionListener(this);
                        help.registerKeyboardAction(this,"help",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
                        buttonpanel.add(help);



			GridBagLayout g1=new GridBagLayout();
			GridBagConstraints gbc1=new GridBagConstraints();
			gbc1.anchor=GridBagConstraints.NORTHWEST;
			gbc1.gridwidth=GridBagConstraints.REMAINDER;

			this.getContentPane().setLayout(g1);
			g1.setConstraints(savelogpanel,gbc1);

			gbc1.insets=new Insets(5,5,5,5);

			gbc1.gridwidth=GridBagConstraints.REMAINDER;
                        g1.setConstraints(savelogpanel,gbc1);
                        this.getContentPane().add(savelogpanel);

			g1.setConstraints(buttonpanel,gbc1);
                        this.getContentPane().add(buttonpanel);

		        // Fixed screen position, later replaced by setLocationRelativeTo in
		        // ClientRequests.actionPerformed, because show returns without waiting for this
		        // non-modal dialog to close.
		        setLocation (250,150);
                		setTitle (clientrequest.resources.getString("SaveToLog"));
                		pack ();
                		show();
		}

		public void actionPerformed(ActionEvent ae){
			// Enter on the focused check box arrives here, and the box is toggled by hand because
			// the registered keyboard action does not change its state; returning skips the
			// command checks below.
			if(ae.getSource() instanceof JCheckBox){
                            JCheckBox cb = (JCheckBox)ae.getSource();
                            cb.setSelected (!cb.isSelected());
                            return;
                        }
			if(ae.getActionCommand().equals("ok")){

				if(clientRequests.overwriteop.isSelected())
                                        clientRequests.overwrite = "1";
                                else
                                        clientRequests.overwrite="0";

				// The text is sent as typed, so an empty field sends an empty path.
				clientRequests.path = clientRequests.logfiletext.getText();

				// Both outcomes end in dispose: a socket failure closes silently, and a gateway
				// failure shows its message first.
				try{
                                 clientRequests.clntreq.saveClientRequests(clientRequests.volumename, clientRequests.path,clientRequests.overwrite);
                                }
                                catch (PermanentSocketException p) {
                                        dispose();
                                }
                                catch (GateWayException g) {
					JOptionPane.showMessageDialog (NFS.shellPublic.getShellFrame(),
                                                               g.ErrMessage,
                                                               clientRequests.nfsresources.getString("NFSAdmin-Message"),
                                                               JOptionPane.ERROR_MESSAGE);
                                }
				dispose();
			}
			if( ae.getActionCommand ().equals( "help" ) ){
                        	String helpPath = NFS.shellPublic.getHelpPath( "Novell_NFSAdmin" );
                        	NFS.shellPublic.launchHelp( helpPath + NFSAdminMain.HelpGWSaveLog );
                	}

			if(ae.getActionCommand().equals("cancel")){
				dispose();
			}
		}

	}

        /**
         * Table whose value lookups go straight to the model and whose selection and model-change
         * callbacks do nothing.
         */
        static class Reqtable extends JTable {
		private ClientRequests clientRequests;
                boolean datagot=false;
                boolean flag=false;

                public Reqtable(ClientRequests clientreq,DefaultTableModel dtm){
                        super(dtm);
                        clientRequests=clientreq;
                        // Registers the table as its own selection listener; valueChanged below is
                        // empty, so selection changes trigger no work.
                        // createDefaultColumnsFromModel then rebuilds the columns from dtm.
                        this.getSelectionModel().addListSelectionListener(this);
                        this.createDefaultColumnsFromModel();

                }
        /**
         * Passes row and column to the model unchanged.
         */
        public Object getValueAt(int row, int column) {
                        Object o = this.getModel().getValueAt(row,column);
                        return  o;

		}
		public void valueChanged(ListSelectionEvent lse) {
                }

                /**
                 * Empty override, so model change events do not reach JTable's own handling of
                 * them.
                 */
                public void tableChanged(TableModelEvent e) {

                }
        }


}
