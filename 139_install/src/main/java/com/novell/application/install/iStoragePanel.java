/*
 * Builds and drives an installer wizard page where the user enters up to three directory server
 * entries, each typed as domain or domain:context, plus an iFolder address and port, and hands the
 * parsed values to the owning iStorage object. generateiStoragePanel must run first: it creates
 * the fields, lays them out, loads the message file that keyReleased reads later, and fills the
 * fields from what iStorage already holds. While the user types, keyReleased turns the wizard's
 * Next button on or off. When Next is pressed, onNext splits each entry at its first colon and
 * writes the domain, the context and their exists flags back to iStorage.
 */
package com.novell.application.install;

import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

//----------------------------------------------------------------------------
	public class iStoragePanel extends PropertyPanel
	implements ActionListener

{
	/**
	 * Input fields; each domain field takes text of the form domain or domain:context, which
	 * onNext splits apart.
	 */
	private JTextField primaryDomainEdit;
	private JTextField secondaryDomainEdit;
	private JTextField tertiaryDomainEdit;
	private JTextField iFolderEdit;
    private JTextField iFolderPortEdit;
    
	private JLabel dialogTitleLabel;

	private MultiLineLabel primaryDomainLabel;
	private MultiLineLabel secondaryDomainLabel;
	private MultiLineLabel tertiaryDomainLabel;
	private MultiLineLabel iFolderLabel;
    private MultiLineLabel iFolderPortLabel;

	/**
	 * Last values read by onNext or preset in debug mode; a domain string holds the whole typed
	 * text until the colon split, and is set to null when its field is empty.
	 */
	private String primaryDomainText = "";
	private String primaryContextText = "";
	private String secondaryDomainText = "";
	private String secondaryContextText = "";
	private String tertiaryDomainText = "";
	private String tertiaryContextText = "";
	private String iFolderIPText = "";
	private String iFolderPortText = "";

	/**
	 * Owning iStorage object: it supplies the debug flags and saved values, and receives the
	 * parsed results.
	 */
	private iStorage parent = null;
	/**
	 * True while the port label shows its required wording; keyReleased uses it so the label text
	 * is swapped only when the iFolder address changes between empty and non-empty.
	 */
	private boolean mustEnter = false;
	/**
	 * Message file for the iStorage texts; it stays null until generateiStoragePanel runs, and
	 * keyReleased reads label texts from it.
	 */
	private PropertiesMsgFile mf;

//-----------------------------------------------------------------------------
	iStoragePanel(iStorage parent)
	{
		this.parent = parent;
		// In debug mode, sample entries are preloaded here, and generateiStoragePanel copies them
		// into the fields instead of iStorage's saved values; the port gets no sample.
		if (parent.debugOn())
        {
			primaryDomainText = "203.0.113.31:Org";
			secondaryDomainText = "dev-host.example:@EXTERNAL@";
			tertiaryDomainText = "203.0.113.145:user";
			iFolderIPText = "203.0.113.135";
		}
    }

//-----------------------------------------------------------------------------
	public void generateiStoragePanel()
	{
		// Column counts passed to the JTextField constructors.
		final int domainEditColumns = 60;
		final int portEditColumns = 20;
		String keyValue = new String("");

		InstallLocale installLocale = new InstallLocale();
		mf = new PropertiesMsgFile(installLocale,"iStorage",null);

		Font font = Driver.getInstance().getFont();
		String title = mf.getMessage("iStoragePanel.Title");
		setTitle(title);

		dialogTitleLabel = new JLabel(title);
		// The title is shown bold and two points larger than the driver font.
		dialogTitleLabel.setFont(new Font(font.getName(),Font.BOLD, font.getSize()+2));

		setHelpFile("iStorage.html");

		// Primary domain edit field
		primaryDomainEdit = new JTextField(domainEditColumns);
		// Each field registers this panel as its key listener, so keyReleased re-checks the Next
		// button after every keystroke.
		primaryDomainEdit.addKeyListener(this);
		primaryDomainEdit.setFont(font);
		primaryDomainEdit.setRequestFocusEnabled(true);

		primaryDomainLabel = new MultiLineLabel(mf.getMessage("iStoragePanel.primaryDomainLabel"));
		primaryDomainLabel.setFont(font);

		// Secondary domain edit field
		secondaryDomainEdit = new JTextField(domainEditColumns);
		secondaryDomainEdit.addKeyListener(this);
		secondaryDomainEdit.setFont(font);

		secondaryDomainLabel = new MultiLineLabel(mf.getMessage("iStoragePanel.secondaryDomainLabel"));

		// Tertiary domain label and edit fields
		tertiaryDomainEdit = new JTextField(domainEditColumns);
		tertiaryDomainEdit.addKeyListener(this);
		tertiaryDomainEdit.setFont(font);

		tertiaryDomainLabel = new MultiLineLabel(mf.getMessage("iStoragePanel.tertiaryDomainLabel"));
		tertiaryDomainLabel.setFont(font);

		// iFolder IP label and edit fields
		iFolderEdit = new JTextField(domainEditColumns);
		iFolderEdit.setFont(font);
		iFolderEdit.addKeyListener(this);
		 
		iFolderLabel = new MultiLineLabel(mf.getMessage("iStoragePanel.iFolderIPaddressLabel"));
		iFolderLabel.setFont(font);

		// iFolder port label and edit fields
		iFolderPortEdit = new JTextField(portEditColumns);
		iFolderPortEdit.setFont(font);
		iFolderPortEdit.addKeyListener(this);
		 
		iFolderPortLabel = new MultiLineLabel(mf.getMessage("iStoragePanel.iFolderPortLabel"));
		iFolderPortLabel.setFont(font);

		// layout the form.

		String layoutParams = "DialogTitleLabel.top=form.top+8,";
		layoutParams += "DialogTitleLabel.left=form.left,";
		layoutParams += "DialogTitleLabel.right=form.right,";

		layoutParams += "PrimaryDomainLabel.top=DialogTitleLabel.bottom+12,";
		layoutParams += "PrimaryDomainLabel.left=form.left,";
		layoutParams += "PrimaryDomainLabel.right=form.right,";

		layoutParams += "PrimaryDomainEdit.top=PrimaryDomainLabel.bottom+4,";
		layoutParams += "PrimaryDomainEdit.left=form.left,";
		layoutParams += "PrimaryDomainEdit.right=form.left+350,";

		layoutParams += "SecondaryDomainLabel.top=PrimaryDomainEdit.bottom+8,";
		layoutParams += "SecondaryDomainLabel.left=form.left,";
		layoutParams += "SecondaryDomainLabel.right=form.right,";

		layoutParams += "SecondaryDomainEdit.top=SecondaryDomainLabel.bottom+4,";
		layoutParams += "SecondaryDomainEdit.left=form.left,";
		layoutParams += "SecondaryDomainEdit.right=form.left+350,";

		layoutParams += "TertiaryDomainLabel.top=SecondaryDomainEdit.bottom+8,";
		layoutParams += "TertiaryDomainLabel.left=form.left,";
		layoutParams += "TertiaryDomainLabel.right=form.right,";

		layoutParams += "TertiaryDomainEdit.top=TertiaryDomainLabel.bottom+4,";
		layoutParams += "TertiaryDomainEdit.left=form.left,";
		layoutParams += "TertiaryDomainEdit.right=form.left+350,";

		// The iFolder address and port share one row: the address label and field span form.left
		// to +280, and the port label and field start at +300, leaving a gap of 20; the port field
		// ends at +350, the same right edge as the domain fields.
		layoutParams += "IFolderLabel.top=TertiaryDomainEdit.bottom+8,";
		layoutParams += "IFolderLabel.left=form.left,";
		layoutParams += "IFolderLabel.right=form.left+280,";
		
		layoutParams += "IFolderPortLabel.top=TertiaryDomainEdit.bottom+8,";
		layoutParams += "IFolderPortLabel.left=form.left+300,";
		layoutParams += "IFolderPortLabel.right=form.right,";
		
		layoutParams += "IFolderEdit.top=IFolderLabel.bottom+4,";
		layoutParams += "IFolderEdit.left=form.left,";
		layoutParams += "IFolderEdit.right=form.left+280,";
		
		layoutParams += "IFolderPortEdit.top=IFolderLabel.bottom+4,";
		layoutParams += "IFolderPortEdit.left=form.left+300,";
		layoutParams += "IFolderPortEdit.right=form.left+350,";

		// XmFormLayout reads the comma-separated attachment rules built above, and each name in
		// them must match a name given to add() below; rows stack downward with a gap of 12 under
		// the title, 4 between a label and its field, and 8 between groups.
		setLayout(new XmFormLayout(layoutParams));

		add("DialogTitleLabel",dialogTitleLabel);
		add("PrimaryDomainLabel",primaryDomainLabel);
		add("PrimaryDomainEdit",primaryDomainEdit);
		add("SecondaryDomainLabel",secondaryDomainLabel);
		add("SecondaryDomainEdit",secondaryDomainEdit);
		add("TertiaryDomainLabel",tertiaryDomainLabel);
		add("TertiaryDomainEdit",tertiaryDomainEdit);
		add("IFolderLabel",iFolderLabel);
		add("IFolderEdit",iFolderEdit);
		add("IFolderPortLabel",iFolderPortLabel);
		add("IFolderPortEdit",iFolderPortEdit);

        // Next starts disabled; below, only a saved primary context turns it on before the user
        // types, otherwise keyReleased decides.
        primaryDomainEdit.requestFocus();    
        getPanelManager().setNextEnabled(false);
        
		getiFolderInfo();

		// Put saved values in form:
		if (parent.debugOn())
        {
			primaryDomainEdit.setText(primaryDomainText);
			secondaryDomainEdit.setText(secondaryDomainText);
			tertiaryDomainEdit.setText(tertiaryDomainText);
			iFolderEdit.setText(iFolderIPText);
		}
        else
        {
			// Saved values are shown in the same domain:context form that onNext parses, e.g.
			// domain srv and context ou1 give srv:ou1; a domain without a context is shown alone.
			if (parent.existsPrimaryContextText())
            {
				primaryDomainEdit.setText(parent.getPrimaryDomain() +":"+ parent.getPrimaryContext());
				// Only this case enables Next at once; a saved primary domain without a context
				// leaves Next disabled until a key is released in a field.
				getPanelManager().setNextEnabled(true);
			}
            else if (parent.existsPrimaryDomainText())
            {
				primaryDomainEdit.setText(parent.getPrimaryDomain());
            }
			else
            {
				primaryDomainEdit.setText("");
            }
			
			if (parent.existsSecondaryContextText())
				secondaryDomainEdit.setText(parent.getSecondaryDomain() +":"+ parent.getSecondaryContext());
			else if (parent.existsSecondaryDomainText())
				secondaryDomainEdit.setText(parent.getSecondaryDomain());
			else
				secondaryDomainEdit.setText("");
			
			if (parent.existsTertiaryContextText())
				tertiaryDomainEdit.setText(parent.getTertiaryDomain() +":"+ parent.getTertiaryContext());
			else if (parent.existsTertiaryDomainText())
				tertiaryDomainEdit.setText(parent.getTertiaryDomain());
			else
				tertiaryDomainEdit.setText("");
			
			if (parent.existsiFolderIPText())
				iFolderEdit.setText(parent.getiFolderIP());
			else
				iFolderEdit.setText("");	
			
			if (parent.existsiFolderPortText())
                iFolderPortEdit.setText(parent.getiFolderPortText());
            else
                iFolderPortEdit.setText("");
		}

	}

	/**
	 * Delegates to PropertyPanel unchanged.
	 */
	public void onTop(boolean OnTop)
	{
		super.onTop(OnTop);
	}


//-----------------------------------------------------------------------------
	public boolean onNext()
	{
		// The result of the base call is ignored; this method always returns true, so the only
		// gate on leaving the page is the Next state that keyReleased sets.
		super.onNext();

		// Primary Domain:
		primaryDomainText = primaryDomainEdit.getText();
        primaryDomainText = primaryDomainText.trim();
        
		// An empty field clears both exists flags in iStorage; the domain and context strings
		// already stored there are not changed.
		if (primaryDomainText.compareTo("") == 0 ||
			primaryDomainText == null)
        {
			primaryDomainText = null;
			parent.setPrimaryDomainExists(false);
			parent.setPrimaryContextExists(false);
        }
		else
		{
			int colonPos = -1;
			if ((colonPos = primaryDomainText.indexOf(":")) != -1) 
			{
				primaryContextText = primaryDomainText.substring(colonPos + 1, primaryDomainText.length());	
				primaryContextText = primaryContextText.trim();
				// A trailing colon, as in 'srv:', gives an empty context: only the exists flag is
				// cleared, and the previous context value in iStorage stays.
				if (primaryContextText != null && primaryContextText.compareTo("") != 0)
				{
					parent.setPrimaryContext(primaryContextText);
					parent.setPrimaryContextExists(true);
				}
				else
				{
					parent.setPrimaryContextExists(false);
				}

				primaryDomainText = primaryDomainText.substring(0, colonPos);
				primaryDomainText = primaryDomainText.trim();
			}
			else
			{
				// With no colon, the context is flagged absent and also reset to an empty string.
				parent.setPrimaryContextExists(false);
				parent.setPrimaryContext("");
			}
	
		
			// A leading colon, as in ':ou1', leaves an empty domain, so the context is saved but
			// the domain is flagged absent.
			if (primaryDomainText != null && primaryDomainText.compareTo("") != 0)
			{
				parent.setPrimaryDomain(primaryDomainText);
				parent.setPrimaryDomainExists(true);
			}
			else
			{
				parent.setPrimaryDomainExists(false);
			}

		}
		// Secondary Domain:
		secondaryDomainText = secondaryDomainEdit.getText();
		secondaryDomainText = secondaryDomainText.trim();

		if (secondaryDomainText.compareTo("") == 0 ||
			secondaryDomainText == null)
		{
			secondaryDomainText = null;
			parent.setSecondaryDomainExists(false);
			parent.setSecondaryContextExists(false);
		}
		else
		{
			int colonPos = -1;
			if ((colonPos = secondaryDomainText.indexOf(":")) != -1) 
			{
				secondaryContextText = secondaryDomainText.substring(colonPos + 1, secondaryDomainText.length());	
				secondaryContextText = secondaryContextText.trim();
				if (secondaryContextText != null && secondaryContextText.compareTo("") != 0)
				{
					parent.setSecondaryContext(secondaryContextText);
					parent.setSecondaryContextExists(true);
				}
				else
				{
					parent.setSecondaryContextExists(false);
				}

				secondaryDomainText = secondaryDomainText.substring(0, colonPos);
				secondaryDomainText = secondaryDomainText.trim();
			}
			else
			{
				parent.setSecondaryContextExists(false);
				if (secondaryDomainText.length() > 0)
					secondaryDomainText = secondaryDomainText.trim();
		
			}
	
		
			if (secondaryDomainText != null)
			{
				parent.setSecondaryDomain(secondaryDomainText);
				parent.setSecondaryDomainExists(true);
			}
			else
			{
				parent.setSecondaryDomainExists(false);
			}
		}

		// Tertiary Domain:
		tertiaryDomainText = tertiaryDomainEdit.getText();
		tertiaryDomainText = tertiaryDomainText.trim();

		if (tertiaryDomainText.compareTo("") == 0 ||
			tertiaryDomainText == null)
		{
			tertiaryDomainText = null;
			parent.setTertiaryDomainExists(false);
			parent.setTertiaryContextExists(false);
		}
		else
		{
			int colonPos = -1;
			if ((colonPos = tertiaryDomainText.indexOf(":")) != -1) 
			{
				tertiaryContextText = tertiaryDomainText.substring(colonPos + 1, tertiaryDomainText.length());	
				tertiaryContextText = tertiaryContextText.trim();
				if (tertiaryContextText != null && tertiaryContextText.compareTo("") != 0)
				{
					parent.setTertiaryContext(tertiaryContextText);
					parent.setTertiaryContextExists(true);
				}
				else
				{
					parent.setTertiaryContextExists(false);
				}

				tertiaryDomainText = tertiaryDomainText.substring(0, colonPos);
				tertiaryDomainText = tertiaryDomainText.trim();
			}
			else
			{
				parent.setTertiaryContextExists(false);
				if (tertiaryDomainText.length() > 0)
					tertiaryDomainText = tertiaryDomainText.trim();
		
			}
			if (tertiaryDomainText != null)
			{
				parent.setTertiaryDomain(tertiaryDomainText);
				parent.setTertiaryDomainExists(true);
			}
			else
			{
				parent.setTertiaryDomainExists(false);
			}
		}

		// iFolder IP:
		iFolderIPText = iFolderEdit.getText();
		iFolderIPText = iFolderIPText.trim();
		if (iFolderIPText.compareTo("") == 0)
		{
			iFolderIPText = null;
			parent.setiFolderIPExists(false);
		}
		else if (iFolderIPText != null && iFolderIPText != "")
		{
			parent.setiFolderIP(iFolderIPText);			
			parent.setiFolderIPExists(true);
		}

        // iFolder Port:
        iFolderPortText = iFolderPortEdit.getText();
        iFolderPortText = iFolderPortText.trim();
        if (iFolderPortText.compareTo("") == 0)
        {
            iFolderPortText = null;
            parent.setiFolderPortExists(false);
        }
        else if (iFolderPortText != null && iFolderPortText != "")
        {
            parent.setiFolderPortText(iFolderPortText);       
            parent.setiFolderPortExists(true);
        }
		return true;
	}


	/**
	 * Nothing in this class adds this panel as an action listener; the method reads the event
	 * source and does nothing else.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
	}

//	-----------------------------------------------------------------------------
	@Override
	public void keyReleased(KeyEvent e)
	{
		// Base handling runs first; then, for any text or password field, the Next state is worked
		// out again from all five fields.
		super.keyReleased(e);
	    
		Object src = e.getSource();

		if (src instanceof JTextField || src instanceof JPasswordField)
		{
		    String primary = primaryDomainEdit.getText();
			primary = primary.trim();
			String secondary = secondaryDomainEdit.getText();
			secondary = secondary.trim(); 
			String tertiary = tertiaryDomainEdit.getText();
			tertiary = tertiary.trim();
			String ipaddress = iFolderEdit.getText();
			ipaddress = ipaddress.trim();
	        String port = iFolderPortEdit.getText();
	        port = port.trim();
			
			// Without an iFolder address, Next needs a non-empty primary entry that does not start
			// with a colon; e.g. ':ou1' disables Next because it holds a context but no domain.
			if (ipaddress.compareTo("") == 0)
			{
				if (primary.compareTo("") != 0)
				{
                    getPanelManager().setNextEnabled(true);
				}
                else
                {
                    getPanelManager().setNextEnabled(false);
                }
                if( primary.length() > 0 && primary.charAt(0) == ':' )
                    getPanelManager().setNextEnabled(false);
			}
			
			// With an address, Next needs both a primary entry and a port; the leading-colon check
			// above is not applied in this branch, so ':ou1' together with an address and a port
			// enables Next.
			if (ipaddress.compareTo("") != 0)
			{
				if(primary.compareTo("") != 0 && port.compareTo("") != 0)
				{
					getPanelManager().setNextEnabled(true);
				}
				else
				{
                    getPanelManager().setNextEnabled(false);
				}
				
                // The port label switches to its required wording when the address first becomes
                // non-empty, and switches back in the else branch when the address is cleared;
                // mustEnter keeps the label from being set again on every key.
                if(mustEnter == false)
                {
                    iFolderPortLabel.setText(mf.getMessage("iStoragePanel.iFolderPortLabelRequired"));
                    mustEnter = true;
                }			
			}
            else
            {
                if(mustEnter == true)
                {
                    iFolderPortLabel.setText(mf.getMessage("iStoragePanel.iFolderPortLabel"));
                    mustEnter = false;
                }           
            }
		}
	}
//-----------------------------------------------------------------------------

    private void getiFolderInfo()
	{
	}

	/**
	 * Shows s in a message box titled iStorage only when both debug mode and message boxes are on
	 * in iStorage; the box object is not kept.
	 */
	public void displayDebug(String s)
    {
		if (parent.debugOn() && parent.displayMsgBoxesOn())
        {
			MessageBox mb = null;
			mb = new MessageBox("iStorage", s, 3, 2);
		}
    }

	/**
	 * The same two flags gate console output, so printing also needs message boxes to be enabled.
	 */
	public void printDebug(String s)
    {
		if (parent.debugOn() && parent.displayMsgBoxesOn())
        {
			System.out.println(s);
		}
    }


}
//----------------------------------------------------------------------------
