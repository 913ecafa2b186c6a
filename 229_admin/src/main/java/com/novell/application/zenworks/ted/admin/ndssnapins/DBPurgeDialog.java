package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDateTimeControl;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.events.TimeControlEvent;
import com.novell.application.console.widgets.events.TimeControlListener;
import com.novell.application.zenworks.services.ndsutils.DBConfig;
import com.novell.application.zenworks.services.ndsutils.NDSUtilsException;
import com.novell.application.zenworks.teddb.DB;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.naming.NamingException;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

// ******************************************************************************
// DBPurgeDialog class
// Lets the user pick a date and purges the TED database of entries up to it.
// ******************************************************************************
public class DBPurgeDialog
   extends NDialog
   implements ActionListener, KeyListener, TimeControlListener
   {

   private JButton m_okButton;
   private JButton m_cancelButton;
   private JButton m_helpButton;
   private NDateTimeControl m_dateControl;

   private JFrame m_parentFrame;
   private Shell m_shell;
   private String m_objName;
   private String m_treeName;

   public static final int ID_CANCEL = 0;
   public static final int ID_OK = 1;
   
   /**
    * Starts as ID_CANCEL, so closing the dialog without pressing a button returns cancel.
    */
   private int m_rval = ID_CANCEL;


   // Init the storage for the Locale sensitive text strings

   static ResourceBundle g_res =
   ResourceBundle.getBundle(
      "com.novell.application.zenworks.ted.admin.ndssnapins.TEDSnapinsResourceBundle");

  private static final String DATABASE_DRIVER = "com.sybase.jdbc2.jdbc.SybDriver";
  private static final String DATABASE_PROTOCOL = "jdbc:";				// used to build the URL - jdbc:sybase:Tds:ip:port for sybase pure java driver
  private static final String DATABASE_SUBPROTOCOL = "sybase:";
  private static final String DATABASE_SUBNAME = "Tds:";
  private static final String DATABASE_PORT = "2638";
	
  private static final String DATABASE_USER = "dba";
  private static final String DATABASE_PASSWORD = "sql";       



   // ******************************************************************************
   // Standard Constructor
   // ******************************************************************************

   public DBPurgeDialog(Shell shell, String objName, String treeName)
      {
      // launch returns m_rval right after show(), so the value reflects the pressed button only
      // when show() blocks until dispose.
      super(shell.getShellFrame(),
            g_res.getString("STR_DB_PURGE_DLG_TITLE"),
            true);

      m_parentFrame = shell.getShellFrame();
      m_shell = shell;
      m_objName = objName;
      m_treeName = treeName;

      // layout the controls
      layoutControls();

      // do the required processing
      enableControls();

      }

   // ******************************************************************************
   // Layout the controls on the form
   // ******************************************************************************

   private void layoutControls()
      {

      // setup the border layout
      setLayout(new BorderLayout(0, 15)); // horz gap=0; vert gap=15

      JPanel centerPanel = new JPanel(new NVerticalFlowLayout(true, 5));

      // define two panels - one beside the other.
      JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

      leftPanel.add(new JLabel(g_res.getString("STR_DB_PURGE_DATE_LABEL")));
      centerPanel.add(leftPanel, "Left");


      // Define the date controls
      Calendar sampleCalendar = Calendar.getInstance();
      // Default date is today at 00:00:01 local time; for example 14:37:52 becomes 00:00:01 on the
      // same day. Milliseconds are not reset.
      sampleCalendar.set(Calendar.HOUR_OF_DAY, 0);
      sampleCalendar.set(Calendar.MINUTE, 0);
      sampleCalendar.set(Calendar.SECOND, 1);

      m_dateControl = new NDateTimeControl(sampleCalendar,  m_parentFrame);

      JPanel dateInnerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      dateInnerPanel.add(m_dateControl, "Left");
      centerPanel.add(dateInnerPanel, "Left");

      // setup the position of the center panel
      add(centerPanel, BorderLayout.CENTER);


      // put all of the buttons in a bottom panel
      JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

      // define two panels - one beside the other.
      JPanel southPanel = new JPanel(new GridLayout(1, 3, 5, 0)); //rows, cols, hgap, vgap

      // create the action buttons
      m_okButton = new JButton(g_res.getString("okKey"));
      southPanel.add(m_okButton); // add for Layout Manager

      m_cancelButton = new JButton(g_res.getString("cancelKey"));
      southPanel.add(m_cancelButton);

      m_helpButton = new JButton();
      Loc.setText(m_helpButton, g_res.getString("helpWithMnemonicKey"));
      southPanel.add(m_helpButton);

      bottomPanel.add(southPanel);

      // setup the position of the bottom panel
      add(bottomPanel, BorderLayout.SOUTH);

      // register the button listeners
      m_okButton.addActionListener(this);
      m_cancelButton.addActionListener(this);
      m_helpButton.addActionListener(this);

      // set Listeners for this component
      m_dateControl.addTimeControlListener(this);

      // mark the date control as modified
      m_dateControl.setModified(true);

      // pack the components in this form
      pack();

      } // layoutControls()



   // ******************************************************************************
   // Launch the form
   // ******************************************************************************

   public int launch()
      {
      show();
      return(m_rval);
      }


   // ******************************************************************************
   // ACTIONLISTENER METHODS
   // ******************************************************************************

   public void actionPerformed(ActionEvent e)
      {
      
      // The base class sees every action before the buttons are checked.
      super.actionPerformed(e);
     
      Object source = e.getSource();

      if (source == m_okButton)
         {
         // Set before okPressed, so launch returns ID_OK even when the lookup fails or the purge
         // reports failure.
         m_rval = ID_OK;

         // go and really do something
         okPressed();
         // Disposed only after okPressed, so its message boxes appear while this dialog is still
         // up.
         dispose();
      } else if (source == m_cancelButton)
            {
            m_rval = ID_CANCEL;
            dispose();
         } else if (source == m_helpButton)
               {
               help();

            }

      } // actionPerformed()

   // ******************************************************************************
   // TIMECONTROLLISTENER METHODS
   // ******************************************************************************

   public void timeControlChanged(TimeControlEvent evt)
      {
      Object src = evt.getSource();

      // Only clears the flag; the chosen date is read from the control when OK is pressed.
      if ((src == m_dateControl) && (m_dateControl.isModified()))
         {
         // reset the flag so the routine isn't run again
         m_dateControl.setModified(false);

         }

      } // timeControlChanged()

   // ******************************************************************************
   // Enable the controls - do the init work here.
   // ******************************************************************************
   
	private void enableControls()
	{
		// you can add logic here to enable/disable controls
		m_okButton.setEnabled(true);
		m_cancelButton.setEnabled(true);
		m_helpButton.setEnabled(true);
	}
	
	public void keyReleased(KeyEvent e)
	{
	}

	public void keyPressed(KeyEvent e)
	{
	}

	public void keyTyped(KeyEvent e)
	{
	}



   // ******************************************************************************
   // process the help button
   // ******************************************************************************

   public void help()
      {
      // Help opens over this dialog, not the shell frame.
      m_shell.launchHelp("zenforservers", "purgedatabase", this);

      } // help()

	// ******************************************************************************
	// process a pressing of the OK button
	// ******************************************************************************

	private void okPressed()
	{

		// Stays null unless the lookup yields an accepted URL and open() returns; a null value
		// skips the purge.
		DB teddb = null;
		
		try
		{
			// Read the db config from the directory object
			DBConfig oTEDDBConfig = new DBConfig();
			oTEDDBConfig.m_szUserName = DATABASE_USER;
			oTEDDBConfig.m_szPassword = DATABASE_PASSWORD;
			oTEDDBConfig.m_szJDBCDriver = DATABASE_DRIVER;
			oTEDDBConfig.m_szJDBCProtocol = DATABASE_PROTOCOL;
			oTEDDBConfig.m_szJDBCSubProtocol = DATABASE_SUBPROTOCOL;
			oTEDDBConfig.m_szJDBCSubName = DATABASE_SUBNAME;
			oTEDDBConfig.m_szJDBCPort = DATABASE_PORT;
			
			// Reads the settings of the object named m_objName in tree m_treeName; m_szURL is
			// tested next.
			oTEDDBConfig.readDBConfigFromObject(m_objName, m_treeName);
			
			// The URL must be non-null and contain no "::", which a missing piece produces, as in
			// jdbc:sybase:Tds::2638 with no host. A rejected URL purges nothing and shows no
			// message.
			if (oTEDDBConfig.m_szURL != null && oTEDDBConfig.m_szURL.indexOf("::") == -1) {
         
        teddb = new DB(oTEDDBConfig);
        teddb.open();
		
				
      
			}
		} 
		catch (NamingException e) {
			
			// Both lookup exceptions show the same location message and leave teddb null.
			NMsgBox dlg = new NMsgBox(m_parentFrame,
                g_res.getString("STR_DB_PURGE_DLG_TITLE"),
                g_res.getString("STR_DB_PURGE_LOCATION_EXCEPTION"),
                3);
			dlg.show();
			teddb = null;
		}
		catch(NDSUtilsException e){
		
			NMsgBox dlg = new NMsgBox(m_parentFrame,
                g_res.getString("STR_DB_PURGE_DLG_TITLE"),
                g_res.getString("STR_DB_PURGE_LOCATION_EXCEPTION"),
                3);
			dlg.show(); ;
			teddb = null;
		}

		if (teddb != null)
		{

			// Purges entries up to the selected date; the boolean result picks the success or
			// failure message.
			if (teddb.purgeDatabase(m_dateControl.getDate()))
			{
				 NMsgBox dlg = new NMsgBox(m_parentFrame, g_res.getString("STR_DB_PURGE_DLG_TITLE"),
                  g_res.getString("STR_DB_PURGE_SUCCESSFUL"),
                  1);
				dlg.show();
			}
			else
			{
				NMsgBox dlg = new NMsgBox(m_parentFrame, g_res.getString("STR_DB_PURGE_DLG_TITLE"),
                  g_res.getString("STR_DB_PURGE_DLG_FAILED"),
                  3);
				dlg.show();
			}
			

		}


	} // okPressed()

} // class DBPurgeDialog
