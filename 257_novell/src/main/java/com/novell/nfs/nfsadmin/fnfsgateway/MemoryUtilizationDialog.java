/*
 * Displays gateway memory figures in a dialog and lets the user save them to a log file or clear
 * them. The constructor first asks a GateWayRequests object for the figures and then shows its
 * memorymin, memorymax and memoryinuse values in read-only fields. If that fetch throws, the
 * exception propagates and nothing is built. The Save button opens the nested SaveToLogfile
 * dialog. That dialog creates its widgets in fields of this outer dialog, reads this dialog's
 * resource bundles and calls the same request object. The Clear button calls the request object
 * directly. The constructor neither packs nor shows this dialog.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
 *      Dialog box used for memory Utilization.
 */
public class  MemoryUtilizationDialog extends JDialog implements ActionListener, ResourcesIfc
{
	/**
	 * Label texts copied from the bundle by getResources; they must be set before the constructor
	 * creates the labels.
	 */
	private String minimum;
	private String maximum;
	private String inuse;
	private JLabel minimumlabel,maximumlabel,inuselabel;
	/**
	 * logfiletext stays null until a SaveToLogfile dialog is constructed, which assigns it; each
	 * new save dialog replaces it.
	 */
	private JTextField minimumtext,maximumtext,inusetext,logfiletext;
	JRadioButton clearbutton,savebutton;
	/**
	 * Created by the save dialog, but its Enter key action is routed to this outer dialog's
	 * actionPerformed.
	 */
	JCheckBox overwriteop;
	/**
	 * Holds the fetched figures in memorymin, memorymax and memoryinuse, and serves the save and
	 * clear calls for both dialogs.
	 */
	GateWayRequests memoryutilize;
	/**
	 * path and overwrite are written by the save dialog's OK handler immediately before the save
	 * request and are read nowhere else in this file.
	 */
	String path;
	String overwrite;
	static class IDText extends JTextField
	{
		private MemoryUtilizationDialog owner;  

		/**
		 * The document goes to the JTextField constructor, so every insertion, including later
		 * setText calls, passes through IDDoc.insertString.
		 */
		public IDText(MemoryUtilizationDialog owner,int columns,int cols,String s,PlainDocument doc)
		{
			super(doc,s,columns);
			this.owner=owner;
		}//end Constructor
	}//end class IDText

	/**
	 * Document that accepts only decimal digits and caps the total length at MaxChars.
	 */
	static class IDDoc extends PlainDocument
	{
		private MemoryUtilizationDialog owner; 
		int MaxChars; //Maximum length of string allowed to type in text field
		public IDDoc(MemoryUtilizationDialog owner,int aMaxChars)
		{
			this.owner=owner;
			MaxChars = aMaxChars;
		}//end Constructor

		//Override insertString method of PlainDocument class    
		public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
		{
			// How many digits allow
			int noOfDigits = MaxChars; //MaxChars is variable for maximum length
			//Convert the string to a char array so we can loop through
			char[] all = str.toCharArray();
			char[] good = new char[all.length];
			int g = 0;
			//Bound InputString length to remaining room available in Document
			if ((getLength() + str.length()) <= noOfDigits)
			{			
				// good is as long as all, so the loop visits every input character; g counts only
				// the digits kept.
				for (int i = 0; i < good.length; i++)
				{
					//Check the character is a digit
					//if true,add to the char array
					//if false beep
					if (Character.isDigit(all[i]))
					{
						good[g++] = all[i];
					}
					else
						Toolkit.getDefaultToolkit().beep();
				}//end forloop
					
				// build a new string
				super.insertString(offset, new String(good, 0, g), attr);
			}//end if
            else
            {
			  	// not enough room. Don't insert anything and beep
				Toolkit.getDefaultToolkit().beep();
            }
		}//end insertString
	}//end class IDDoc


  	/**
	*	The inner class for Saving the Memory Utilization to a log file.
	*/
   	static  class SaveToLogfile extends JDialog implements ActionListener
   	{
		private MemoryUtilizationDialog owner;      

		/**
		 * Builds the whole save dialog and calls show() itself, so a caller can only reposition it
		 * after it is already visible. The no-argument JDialog constructor makes it modeless.
		 */
		public SaveToLogfile(MemoryUtilizationDialog owner)
		{
			super();
			this.owner=owner;
			GridBagLayout gridbag=new GridBagLayout();
			GridBagConstraints c1=new GridBagConstraints();
			JPanel JPanelLogFile;
			JPanelLogFile=new JPanel();
			JPanelLogFile.setLayout(gridbag);
			c1.weightx=1.0;
			c1.weighty=1.0;
			c1.gridx=0;
			c1.gridy=0;
			c1.fill=GridBagConstraints.NONE;
			c1.anchor=GridBagConstraints.WEST;
			c1.insets=new Insets(5,5,5,5);
			JLabel SaveToLog=new JLabel(owner.resources.getString("SaveToLog"));	
			gridbag.setConstraints(SaveToLog,c1);
			JPanelLogFile.add(SaveToLog);

			// Stored on the owner, not locally, because the OK handler reads the text through
			// owner.logfiletext. The owner's fields always refer to the most recently opened save
			// dialog's widgets.
			owner.logfiletext = new JTextField(15);		
			((JComponent)owner.logfiletext).setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));
			c1.gridx = GridBagConstraints.RELATIVE;
			gridbag.setConstraints(owner.logfiletext,c1);
			JPanelLogFile.add(owner.logfiletext);


			// Enter on the focused checkbox fires owner.actionPerformed, whose JCheckBox branch
			// flips the selection. No ActionListener is added here, so mouse clicks toggle it in
			// the usual way.
			owner.overwriteop=new JCheckBox(owner.resources.getString("OverWriteLog"));
			((JComponent)owner.overwriteop).registerKeyboardAction(owner, "OverWriteLog",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
			c1.gridy=1;
			c1.gridx=0;
			c1.gridwidth=1;
			gridbag.setConstraints(owner.overwriteop,c1);
			JPanelLogFile.add(owner.overwriteop);

			Container JPanel = new JPanel();
			JButton b[]=new JButton[3];
			// Each button sends the same command both when clicked and when Enter is pressed while
			// it has focus.
			b[0]=new JButton(owner.resources.getString("ok"));
			((JComponent)b[0]).setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
			((JComponent)b[0]).setPreferredSize(new Dimension(80,25));
			((AbstractButton)b[0]).setActionCommand("ok");
			((AbstractButton)b[0]).addActionListener(this);
			((JComponent)b[0]).registerKeyboardAction(this, "ok",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
			JPanel.add(b[0]);
					
			b[1]=new JButton(owner.resources.getString("cancel"));
			((JComponent)b[1]).setPreferredSize(new Dimension(80,25));
			((JComponent)b[1]).setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
			((AbstractButton)b[1]).setActionCommand("cancel");
			((AbstractButton)b[1]).addActionListener(this);
			((JComponent)b[1]).registerKeyboardAction(this, "cancel",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
			JPanel.add(b[1]);
					
			b[2]=new JButton(owner.resources.getString("help"));
			((JComponent)b[2]).setPreferredSize(new Dimension(80,25));
			((JComponent)b[2]).setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
			((AbstractButton)b[2]).setActionCommand("help");
			((AbstractButton)b[2]).addActionListener(this);
			((JComponent)b[2]).registerKeyboardAction(this, "help",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
			JPanel.add(b[2]);

			GridBagLayout gridbag1=new GridBagLayout();
			GridBagConstraints c5=new GridBagConstraints();
			c5.anchor=GridBagConstraints.NORTHWEST;
			c5.gridwidth=GridBagConstraints.REMAINDER;
			getContentPane().setLayout(gridbag1);
			gridbag1.setConstraints(JPanelLogFile,c5);
			c5.insets = new Insets(5,5,5,5);
			c5.gridwidth=GridBagConstraints.REMAINDER;
			// GridBagLayout keeps a copy of the constraints, so this second call is the one that
			// gives the panel its 5-pixel insets.
			gridbag1.setConstraints(JPanelLogFile,c5);
			getContentPane().add(JPanelLogFile);

			gridbag1.setConstraints(JPanel,c5);
			this.getContentPane().add(JPanel);
			this.setLocation(250,150);
			setTitle(owner.resources.getString("SaveToLog"));

			pack();
			// Shown only after pack() has sized the window from the preferred sizes of its panels.
			show(); 
		}
		
		public void actionPerformed(ActionEvent e)
		{	     
			if(e.getActionCommand().equals("help"))
			{
				// launch help
				String res = NFS.shellPublic.getHelpPath("Novell_NFSAdmin");
				NFS.shellPublic.launchHelp(res + NFSAdminMain.HelpGWSaveLog);
			}
			else if(e.getActionCommand().equals("ok"))
			{   
				// OK selected. Save the logging information
				if(owner.overwriteop.isSelected())
				{
					// The overwrite flag is the bundle string for "Constant-1", which
					// NFSGWResources maps to "1". An unchecked box gives "Constant-0", which maps
					// to "0".
					owner.overwrite = owner.resources.getString("Constant-1");
				}
				else
				{
					owner.overwrite = owner.resources.getString("Constant-0");
				}
				
				// The text is passed exactly as typed; an empty field sends an empty path.
				owner.path = ((JTextComponent)owner.logfiletext).getText();
				try
				{
					owner.memoryutilize.saveMemoryUtilization(owner.overwrite,owner.path);
				}
				catch (PermanentSocketException pe)
				{
					dispose();
				}
				catch ( GateWayException ge)
				{
					// Gateway errors raise a modal message parented to the shell frame. The save
					// dialog is disposed after the user dismisses it, and it is also disposed
					// after a successful save.
					JOptionPane.showMessageDialog(
								NFS.shellPublic.getShellFrame(),
								ge.ErrMessage,
								owner.nfsresources.getString("NFSAdmin-Message"),
								JOptionPane.ERROR_MESSAGE);
				}
				dispose();
			}
			else if(e.getActionCommand().equals("cancel"))
			{   //Cancel the operation, no need to save any settings
				dispose();
			}
		}//end actionperformed
	}



	/**
	 * Instance field initializers run after super() returns and before the rest of the constructor
	 * body, so both bundles exist when getResources is called.
	 */
	ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
	/**
	 * Supplies only the title for error message boxes; the error text itself comes from
	 * GateWayException.ErrMessage.
	 */
	ResourceBundle nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");

	void getResources()
	{
		minimum = resources.getString("Minimum");
		maximum = resources.getString("Maximum");
		inuse = resources.getString("InUse");
	}
	/**
	 * The figures are fetched before any component is made. A PermanentSocketException or
	 * GateWayException from the fetch leaves the caller with no dialog.
	 */
	public MemoryUtilizationDialog(JFrame frame, String title, boolean model) throws PermanentSocketException,GateWayException
	{
		super(frame,title,model);
		getResources();
		memoryutilize = new GateWayRequests();
		memoryutilize.getMemoryUtilization();

		GridBagLayout gridbag=new GridBagLayout();
		GridBagConstraints c1=new GridBagConstraints();

		JPanel JPanelMemoryUtilization;
		JPanelMemoryUtilization=new JPanel();
		JPanelMemoryUtilization.setLayout(gridbag);
		c1.weightx=1.0;
		c1.weighty=1.0;
		c1.gridx=0;
		c1.gridy=0;
		c1.fill=GridBagConstraints.NONE;
		c1.anchor=GridBagConstraints.WEST;
		c1.insets=new Insets(5,5,5,5);
		minimumlabel = new JLabel(minimum);
		minimumlabel.setFont(new Font("name",Font.BOLD,12));
		minimumlabel.setForeground(Color.blue);
		gridbag.setConstraints(minimumlabel,c1);
		JPanelMemoryUtilization.add(minimumlabel);

		// The IDDoc cap is 5, and setText passes through IDDoc.insertString. A value such as
		// "123456" is rejected with a beep, leaving the field empty, and a value such as "12 KB"
		// shows "12". setEditable(false) stops typing but does not bypass the filter.
		minimumtext = new IDText(this,10,10,"",new IDDoc(this,5));
		((JComponent)minimumtext).setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));
		((JTextComponent)minimumtext).setText(memoryutilize.memorymin);
		((JTextComponent)minimumtext).setEditable(false);
		// RELATIVE places the field directly after the label in the same row.
		c1.gridx = GridBagConstraints.RELATIVE;
		gridbag.setConstraints(minimumtext,c1);
		JPanelMemoryUtilization.add(minimumtext);
		

		maximumlabel = new JLabel(maximum);
		maximumlabel.setFont(new Font("name",Font.BOLD,12));
		maximumlabel.setForeground(Color.red);
		// gridx is still RELATIVE, and on a new, empty row that puts the label in the first
		// column.
		c1.gridy=1;
		gridbag.setConstraints(maximumlabel,c1);
		JPanelMemoryUtilization.add(maximumlabel);
		maximumtext = new IDText(this,10,10,"",new IDDoc(this,5));
		((JComponent)maximumtext).setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));
		((JTextComponent)maximumtext).setText(memoryutilize.memorymax);
		((JTextComponent)maximumtext).setEditable(false);
		c1.gridx = GridBagConstraints.RELATIVE;
		gridbag.setConstraints(maximumtext,c1);
		JPanelMemoryUtilization.add(maximumtext);

		inuselabel = new JLabel(inuse);
		inuselabel.setFont(new Font("name",Font.BOLD,12));
		inuselabel.setForeground(Color.black);
		c1.gridy=2;
		gridbag.setConstraints(inuselabel,c1);
		JPanelMemoryUtilization.add(inuselabel);
		inusetext = new IDText(this,10,10,"",new IDDoc(this,5));
		((JComponent)inusetext).setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));
		((JTextComponent)inusetext).setText(memoryutilize.memoryinuse);
		((JTextComponent)inusetext).setEditable(false);
		c1.gridx = GridBagConstraints.RELATIVE;
		gridbag.setConstraints(inusetext,c1);
		JPanelMemoryUtilization.add(inusetext);



		Container JPanel = new JPanel();
		// Zero rows with two columns lays the four buttons out as a 2x2 grid, with rows added as
		// needed.
		GridLayout grid = new GridLayout(0,2);
		grid.setVgap(10);
		grid.setHgap(10);
		JPanel.setLayout(grid);

		JButton b[]=new JButton[4];
		b[0]=new JButton(resources.getString("Save"));
		((JComponent)b[0]).setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		((JComponent)b[0]).setPreferredSize(new Dimension(80,25));
		((AbstractButton)b[0]).setActionCommand("save");
		((AbstractButton)b[0]).addActionListener(this);
		((JComponent)b[0]).registerKeyboardAction(this, "save",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		JPanel.add(b[0]);
				
		b[1]=new JButton(resources.getString("Clear"));
		((JComponent)b[1]).setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		((JComponent)b[1]).setPreferredSize(new Dimension(80,25));
		((AbstractButton)b[1]).setActionCommand("clear");
		((AbstractButton)b[1]).addActionListener(this);
 		((JComponent)b[1]).registerKeyboardAction(this, "clear",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		JPanel.add(b[1]);

		b[2]=new JButton(resources.getString("cancel"));
		((JComponent)b[2]).setPreferredSize(new Dimension(80,25));
		((JComponent)b[2]).setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		((AbstractButton)b[2]).setActionCommand("cancel");
		((AbstractButton)b[2]).addActionListener(this);
		((JComponent)b[2]).registerKeyboardAction(this, "cancel",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		JPanel.add(b[2]);
				
		b[3]=new JButton(resources.getString("help"));
		((JComponent)b[3]).setPreferredSize(new Dimension(80,25));
		((JComponent)b[3]).setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		((AbstractButton)b[3]).setActionCommand("help");
		((AbstractButton)b[3]).addActionListener(this);
		((JComponent)b[3]).registerKeyboardAction(this, "help",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		JPanel.add(b[3]);

		GridBagLayout gridbag1=new GridBagLayout();
		GridBagConstraints c5=new GridBagConstraints();
		c5.anchor=GridBagConstraints.NORTHWEST;
		c5.insets = new Insets(5,5,5,5);
		c5.gridwidth=GridBagConstraints.REMAINDER;
		getContentPane().setLayout(gridbag1);
		gridbag1.setConstraints(JPanelMemoryUtilization,c5);
		getContentPane().add(JPanelMemoryUtilization);

		c5.gridwidth=GridBagConstraints.REMAINDER;
		gridbag1.setConstraints(JPanel,c5);
		getContentPane().add(JPanel);

	}//end Constructor

	/**
	 * Handles this dialog's four buttons and also the Enter key action registered on the save
	 * dialog's checkbox.
	 */
	public void  actionPerformed(ActionEvent e)
	{
		// registerKeyboardAction does not toggle the checkbox, so the selection is flipped here.
		// The return keeps the command comparisons below from running for the checkbox.
		if(e.getSource() instanceof JCheckBox)
		{
			JCheckBox i = (JCheckBox)e.getSource();
			if (i.isSelected())
				i.setSelected(false);
			else
				i.setSelected(true);
			return;
		}
		if(e.getActionCommand().equals("help"))
		{	// launch help
			String res = NFS.shellPublic.getHelpPath("Novell_NFSAdmin");
			NFS.shellPublic.launchHelp(res + NFSAdminMain.HelpGWMemory);
		} 
		else if(e.getActionCommand().equals("save"))
		{	// Save button. Launch new SaveToLogfile dialog
			// The constructor shows the dialog at (250,150); the next line then moves it to center
			// on this dialog.
			SaveToLogfile savelogfile = new SaveToLogfile(this) ;
			 savelogfile.setLocationRelativeTo(this);
		} 
		else if(e.getActionCommand().equals("clear"))
		{	// Clear button. 
			try
			{
				// The text fields are not refreshed after clearing; they keep the values read at
				// construction.
				memoryutilize.clearMemoryUtilization();
			}
			catch (PermanentSocketException pe)
			{
				// A permanent socket failure closes the whole memory dialog.
				dispose();
			}
			catch ( GateWayException ge)
			{
				// Other gateway errors show a message and leave the dialog open.
				JOptionPane.showMessageDialog(
							NFS.shellPublic.getShellFrame(),
							ge.ErrMessage,
							nfsresources.getString("NFSAdmin-Message"),
							JOptionPane.ERROR_MESSAGE);
			}
		} 
		else if(e.getActionCommand().equals("cancel"))
		{
			dispose();
		} 
	}//end actionperformed
}//end class MemoryUtilizationDialog
