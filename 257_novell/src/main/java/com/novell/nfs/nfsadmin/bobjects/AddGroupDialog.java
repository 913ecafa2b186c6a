/*
 * Dialog that collects a Unix group name and GID, checks them against the groups already listed by
 * ManageGroupsDialog, and on OK passes them to AddGroup.addGroup. The constructor builds the form
 * and shows it, and the two custom documents limit what can be typed. actionPerformed runs the
 * duplicate, empty and range checks in that order before the server call. After a successful add
 * it calls ManageGroupsDialog.getAllEntryInfo and closes; a PermanentSocketException closes both
 * this dialog and ManageGroupsDialog.thisdialog.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class AddGroupDialog extends JDialog implements ActionListener
{
	static JFrame frame=null;
	static JDialog GroupDialog;
	JTextField unixtext;
    JTextField unixgidtext;
    /**
     * These are static, so each new dialog reloads them and every instance shares the latest
     * bundles.
     */
    static ResourceBundle resources;
    static ResourceBundle nfsresources;
    private JRadioButton UnixButton;
    JSplitPane splitPane;


	static class IDText1 extends JTextField
    {
		private AddGroupDialog owner;

		public IDText1(AddGroupDialog owner, int n, int i, String s, PlainDocument  document)
		   {
			   super(document,s,n);
			   this.owner = owner;
     		   this.owner=owner;
               }
    	}

  	/**
  	 * Document for the group name field: it accepts any characters but rejects a whole insert,
  	 * with a beep, when the insert would take the text past MaxChars (30 as built in the
  	 * constructor).
  	 */
  	static class IDDoc1 extends PlainDocument
	 	{
			 private AddGroupDialog owner;
			 int MaxChars = 0;
	 		 public IDDoc1(AddGroupDialog owner, int i)
       		 {
       			 this.owner = owner;
				 this.owner=owner;
				 MaxChars = i;
	 			}
			 public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
			 {
				 /*  Checking If The Length of The Unix Group Is Entered within the MAX CHARACTER limit
					*/

				if((getLength() + str.length()) <= MaxChars)
				  {
					  char[] charArray   = str.toCharArray();
					  char[] filteredArr = new char[charArray.length];
					  int    filterCnt   = 0;

					/* All characters are accepted for the group name */
					for(int i= 0; i< filteredArr.length; i++)
					{
						filteredArr[filterCnt++] = charArray[i];


					}

					// Every character is copied, so filterCnt equals str.length() and the inserted
					// text is str itself.
					super.insertString(offs, new String(filteredArr, 0, filterCnt), a );

				}
				else
				{
					/*  Entered Characters are more than the limit so beep! */

				    java.awt.Toolkit.getDefaultToolkit().beep();
				}

		   	}

	  	}



    static class IDText extends JTextField
    {
		private AddGroupDialog owner;

		public IDText(AddGroupDialog owner, int n, int i, String s, PlainDocument  document)
		   {
			   super(document,s,n);
			   this.owner = owner;
     		   this.owner=owner;
               }
    	}

  	/**
  	 * Document for the GID field: it keeps only digits and '-', beeping once for each other
  	 * character.
  	 */
  	static class IDDoc extends PlainDocument
	 	{
			 private AddGroupDialog owner;
			 int MaxChars = 0;
	 		 public IDDoc(AddGroupDialog owner, int i)
       		 {
       			 this.owner = owner;
				 this.owner=owner;
				 MaxChars = i;
	 			}
			 public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
			 {
				 /*  Checking If The Length of The GID Is Entered within the MAX CHARACTER limit
					*/

				if((getLength() + str.length()) <= MaxChars)
				  {
					  // The length test above uses the unfiltered input. With MaxChars 5 and an
					  // empty field, pasting "12a" inserts "12" with one beep, while pasting
					  // "123456" inserts nothing.
					  char[] charArray   = str.toCharArray();
					  char[] filteredArr = new char[charArray.length];
					  int    filterCnt   = 0;

					/* Only digits and '-' are accepted
					 * For GID
					 */
					for(int i= 0; i< filteredArr.length; i++)
					{
						if( Character.isDigit(charArray[i]) || charArray[i] == '-')
						{
							filteredArr[filterCnt++] = charArray[i];
						}
						else
						{
								/* Special Characters Given So Beep! */

							java.awt.Toolkit.getDefaultToolkit().beep();
						}

					}

					// filterCnt is 0 when every character was rejected, and an empty string is
					// then inserted.
					super.insertString(offs, new String(filteredArr, 0, filterCnt), a );

				}
				else
				{
					/*  Entered Characters are more than the limit so beep! */

				    java.awt.Toolkit.getDefaultToolkit().beep();
				}

		   	}

	  	}



	public AddGroupDialog(JFrame frame, boolean modal)
	{
		super(frame, modal);
		resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.bobjects.ObjectsResources");

		nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");
		String unixgroup = resources.getString("Unix Group");
		String gid= resources.getString("GroupID");


		JLabel unixLabel = new JLabel(unixgroup);
		JLabel gidLabel = new JLabel(gid);
        JPanel first = new JPanel();
		first.add(unixLabel);
		// The name field is 15 columns wide and holds up to 30 characters; the GID field is 5
		// columns wide and holds up to 5, enough for 65535 or -4.
		unixtext = new IDText1(this,15,30,"",new IDDoc1(this,30));
		unixgidtext = new IDText(this,5,5,"",new IDDoc(this,5));

		unixtext.setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));
		unixgidtext.setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));

		GridBagLayout gbl = new GridBagLayout();
		first.setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(5,5,5,5);

		gbl.setConstraints(unixLabel,gbc);
		first.add(unixLabel);

		// -1 is GridBagConstraints.RELATIVE, which places the text field right after the label in
		// the same row.
		gbc.gridx = -1;
		gbl.setConstraints(unixtext,gbc);
		first.add(unixtext);

        gbc.gridy = 1;
		gbc.gridx = 0;
		gbl.setConstraints(gidLabel,gbc);
		first.add(gidLabel);


        gbc.gridy =1;
		gbc.gridx = -1;
		gbl.setConstraints(unixgidtext,gbc);
		first.add(unixgidtext);




		JPanel second = new JPanel();
		JButton ok = new JButton(resources.getString("ok"));
		ok.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
        ok.setActionCommand("ok");
        ok.addActionListener(this);
        // Pressing Enter while a button has focus fires the same command as clicking it; the
        // cancel and help buttons are bound the same way.
        ok.registerKeyboardAction(this,"ok",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
        ok.setBorderPainted(true);
		ok.setFocusPainted(true);
		ok.setPreferredSize(new Dimension(80,25));
		second.add(ok);
		JButton cancel = new JButton(resources.getString("cancel"));
		cancel.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		cancel.setPreferredSize(new Dimension(80,25));
        cancel.setActionCommand("cancel");
        cancel.addActionListener(this);
        cancel.registerKeyboardAction(this,"cancel",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
        cancel.setBorderPainted(true);
	    cancel.setFocusPainted(true);
        JButton help = new JButton(resources.getString("Help"));
        help.setActionCommand("help");
		help.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		help.setPreferredSize(new Dimension(80,25));
		help.addActionListener(this);
        help.registerKeyboardAction(this,"help",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		second.add(cancel);
		second.add(help);

        //Setting Layout of the Dialog



	    GridBagLayout gb2 = new GridBagLayout();
		// Stacks the form panel above the button panel in a single column.
		GridBagConstraints gc2 = new GridBagConstraints();

		gc2.gridx = 0;
		gc2.gridy = 0;
        getContentPane().setLayout(gb2);

        gb2.setConstraints(first,gc2);
        gc2.gridx = 0;
        gc2.gridy = 1;
        gb2.setConstraints(second,gc2);
        getContentPane().add(first);
        getContentPane().add(second);
        // The dialog is centred over the main shell window rather than over the frame passed in as
        // owner.
        setLocationRelativeTo(NFS.shellPublic.getShellFrame());

        setTitle(resources.getString("AddGroup"));
        pack();
        // When modal is true, show() blocks until the dialog is disposed, so the constructor
        // returns only after the user closes it.
        show();


	}

	public void actionPerformed(ActionEvent ae)
	{
		// Either duplicate scan sets check to 1, which stops all later checks. gidcheck becomes 1
		// only when the name and GID are present and the GID is in range, and it alone gates the
		// server call.
		int check=0;
		if(ae.getActionCommand().equals("ok"))
		{
			int gidcheck = 0;

		    String gidtext = unixgidtext.getText();
		    String unixgroup = unixtext.getText();
			// UnixGroups entries hold the name at index 0 and the GID at index 1. For each entry
			// the name is compared before the GID, and the first match shows one message and ends
			// the scan; for example, name "staff" with GID "100" against the entry {"other","100"}
			// reports GIDExists.
			for(int i=0;i < ManageGroupsDialog.UnixGroups.size();i++)
			{
				String unixtype[] = (String[])ManageGroupsDialog.UnixGroups.elementAt(i);

				if(unixgroup.equals(unixtype[0]))
				{
					JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
					resources.getString("GroupExists"), nfsresources.getString("NFSAdmin-Message"),
					JOptionPane.ERROR_MESSAGE);
					check=1;
			    break;
				}
				else if ( gidtext.equals(unixtype[1]))
				{

					JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
					                     resources.getString("GIDExists"),
					                     nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
					                     check=1;
				    break;
				}
			}

			if (check!=1)
			{
				// MappedGroups entries hold the name at index 1 and the GID at index 2. This scan
				// runs only when the first one found nothing.
				for(int i=0;i < ManageGroupsDialog.MappedGroups.size();i++)
				{
					String unixtype[] = (String[])ManageGroupsDialog.MappedGroups.elementAt(i);

					if(unixgroup.equals(unixtype[1]))
					{
						JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
						                resources.getString("GroupExists"),
						                nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
						                check=1;
				        break;
					}
					else if ( gidtext.equals(unixtype[2]))
					{

						JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),
						                         resources.getString("GIDExists"),
						                         nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
						                         check=1;
				        break;
					}
				}
			}

         if (check==0)
         {
	      // An empty name is reported before the GID is looked at. Empty means zero characters, so
	      // a name made only of spaces passes this test.
	      if((unixtext.getText()).equals(""))
	      {
	        JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), "Please Enter Valid Name"
	                                      ,"NFSAdmin-Message", JOptionPane.ERROR_MESSAGE);
	      }
	      else
	      {
			  if(unixgidtext.getText().equals(""))
			  {
				 JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), "Please Enter GID\n Range:-4 to 65335","NFSAdmin-Message", JOptionPane.ERROR_MESSAGE);
		      }
		      else
		         {
				   gidcheck = 1;
			     }
	      }

         if(gidcheck == 1){
           // a starts at Integer.MIN_VALUE so that text the parser rejects, such as a lone "-" or
           // "1-2" that the GID filter lets through, fails the range test below.
           int a = Integer.MIN_VALUE;
           try
           {
             Integer unixid = new Integer(unixgidtext.getText());
             a = unixid.intValue();
           }
           catch(NumberFormatException nfe)
           {
             // not a number: handled as out of range
           }
           // The accepted range is -4 to 65535 inclusive; "70000" fits the 5-character field but
           // is rejected here.
           if(a >= -4 && a <= 65535)
           {
	       gidcheck = 1;
           }else
             {

	       JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), "Please Enter GID\n Range:-4 to 65335","NFSAdmin-Message", JOptionPane.ERROR_MESSAGE);
	       gidcheck = 0;
             }
         }


         }
         if(gidcheck ==1)
			{
			AddGroup gp = new AddGroup();
			try
			{
				gp.addGroup(unixtext.getText(),unixgidtext.getText());
			
				// This is reached only after addGroup returned without an exception, and it runs
				// before this dialog is disposed.
				ManageGroupsDialog.getAllEntryInfo();
				dispose();
			}
			catch(PermanentSocketException ae4)
			{
				// A permanent socket failure closes this dialog and the ManageGroupsDialog behind
				// it, with no message.
				dispose();
				ManageGroupsDialog.thisdialog.dispose();
			}
			catch(ObjectsException ae2)
			{
				// Server-side errors keep the dialog open with its fields intact, so the user can
				// change them and press OK again.
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),ae2.ErrMessage, nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
		    }
			catch(NFSAdminException ae1)
			{
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),ae1.ErrMessage, nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
			}
		    }
        }

      if(ae.getActionCommand().equals("cancel"))
	  {
        dispose();
      }
      if(ae.getActionCommand().equals("help"))
      {

         // The help page path is the help root the shell returns for this tool, followed by
         // NFSAdminMain.HelpAddGroup.
         String helplang= NFS.shellPublic.getHelpPath("Novell_NFSAdmin");
        NFS.shellPublic.launchHelp(helplang+NFSAdminMain.HelpAddGroup);
      }
    }
}
