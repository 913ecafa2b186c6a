/*
 * A wizard page that collects SLP settings for a generated response file: a directory-agent
 * checkbox, a multicast-routing checkbox, three directory-agent IP addresses and a scope list.
 * Each time the page comes to the top, it tries to fill its controls from the generator's
 * temporary response file. After one successful read it stops reloading until
 * setResponseFileStatus(true) turns reading back on. onNext checks each non-empty address and
 * blocks leaving the page on the first bad one. writeResponseFile copies the controls into the
 * generator's output response file under the "NWI:SLP Configuration" section.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.server.NWIProtocols;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.IPTextField;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class SLPPage extends PropertyPanel
{
	
	private JCheckBox makeDA;
	private JCheckBox multicastRouting;
	private IPTextField da1;
	private IPTextField da2;
	private IPTextField da3;
	private JLabel daLabel1;
	private JLabel daLabel2;
	private JLabel daLabel3;
	private JLabel scopeLabel;
	private JTextField scopeList;
	
	private MultiLineLabel intro, desc;
	private DescriptionPanel descBox;
	
	private ToolKit tk;
	private Font font;
	private PropertiesMsgFile mf;
	
	private boolean initialized;
	
	/**
	 * Gate for readResponseFile: true means the next onTop reloads the controls from the temporary
	 * file; it is cleared only after a read that found a temporary file.
	 */
	private boolean responseFileStatus = true;
	
	/**
	 * Source of both response files: getTempResponseFile supplies the values read in,
	 * getResponseFile receives the values written out.
	 */
	Generator rspGen;	

	public SLPPage(Generator rspGen)
	{
		
		super("","SLPPage.html","slp");
		
		this.rspGen = rspGen;
		
		tk = new ToolKit();
		font = tk.getFont();
		
		responseFileStatus = true;
		
		mf = new PropertiesMsgFile("Generator");
		
		// set the Title for this page
		setTitle(mf.getMessage("NWISLPPage.slpTitle"));
		
		// set the Layout
		setLayout(new XmFormLayout(
			"Intro.top=form.top," +
			"Intro.left=form.left," +
			"Intro.bottom=Intro.top+40," +
			"Intro.right=form.right," +
			
			"DAName1.top=Intro.bottom," +
			"DAName1.left=Intro.left," +
			"DAName1.bottom=DAName1.top+30," +
			"DAName1.right=DAName1.left+100," +
			
			"DAName2.top=DAName1.bottom," +
			"DAName2.left=DAName1.left," +
			"DAName2.bottom=DAName2.top+30," +
			"DAName2.right=DAName1.right," +
			
			"DAName3.top=DAName2.bottom," +
			"DAName3.left=DAName1.left," +
			"DAName3.bottom=DAName3.top+30," +
			"DAName3.right=DAName1.right," +
			
			"ScopeLabel.top=DAName3.bottom," +
			"ScopeLabel.left=Intro.left," +
			"ScopeLabel.bottom=ScopeLabel.top+30," +
			"ScopeLabel.right=DAName1.right," +
			
			"DAServer1.top=DAName1.top," +
			"DAServer1.bottom=DAName1.bottom," +
			"DAServer1.left=DAName1.right+10," +
			"DAServer1.right=Intro.right," +
			
			"DAServer2.top=DAName2.top," +
			"DAServer2.bottom=DAName2.bottom," +
			"DAServer2.left=DAServer1.left," +
			"DAServer2.right=Intro.right," +
			
			"DAServer3.top=DAName3.top," +
			"DAServer3.bottom=DAName3.bottom," +
			"DAServer3.left=DAServer1.left," +
			"DAServer3.right=Intro.right," +
			
			"ScopeText.top=DAName3.bottom+2," +
			"ScopeText.left=DAServer1.left," +
			"ScopeText.bottom=ScopeLabel.bottom-2," +
			"ScopeText.right=Intro.right," +
			
			"MakeDA.left=Intro.left," +
			"MakeDA.right=Intro.right," +
			"MakeDA.top=ScopeLabel.bottom," +
			"MakeDA.bottom=MakeDA.top+26," +
			
			"MulticastRouting.left=Intro.left," +
			"MulticastRouting.right=Intro.right," +
			"MulticastRouting.top=MakeDA.bottom," +
			"MulticastRouting.bottom=MulticastRouting.top+26," +
			
			"Description.left=Intro.left," +
			"Description.right=Intro.right," +
			"Description.top=MulticastRouting.bottom+4," +
			"Description.bottom=form.bottom"
			));
		
		// create the pieces and parts
		intro = new MultiLineLabel(mf.getMessage("NWISLPPage.intro"));
		desc = new MultiLineLabel(mf.getMessage("NWISLPPage.desc"));
		desc.setFont(font);
		
		descBox = new DescriptionPanel(mf.getMessage("NWIDNSPage.description"),desc);
		descBox.setFont(font);
		
		// make it a DA or not
		makeDA = new JCheckBox(mf.getMessage("NWISLPPage.makeDA"));
		makeDA.setFont(font);
		
		multicastRouting = new JCheckBox(mf.getMessage("NWISLPPage.multicastRouting"));
		multicastRouting.setFont(font);
		
		daLabel1 = new JLabel(mf.getMessage("NWISLPPage.da1"));
		daLabel1.setFont(font);
		daLabel2 = new JLabel(mf.getMessage("NWISLPPage.da2"));
		daLabel2.setFont(font);
		daLabel3 = new JLabel(mf.getMessage("NWISLPPage.da3"));
		daLabel3.setFont(font);
		
		// the 3 choices for the DA servers
		da1 = new IPTextField();
		da2 = new IPTextField();
		da3 = new IPTextField();
		
		scopeLabel = new JLabel(mf.getMessage("NWISLPPage.scopeLabel"));
		scopeLabel.setFont(font);
		
		// the scope list
		scopeList = new JTextField();
		
		// add the components
		add("Intro",intro);
		add("DAName1",daLabel1);
		add("DAName2",daLabel2);
		add("DAName3",daLabel3);
		add("ScopeLabel",scopeLabel);
		add("DAServer1",da1);
		add("DAServer2",da2);
		add("DAServer3",da3);
		add("ScopeText",scopeList);
		add("MakeDA",makeDA);
		add("MulticastRouting",multicastRouting);
		add("Description",descBox);
	
	}
	
	/**
	 * Validates the three address fields in order da1, da2, da3 and shows a message box for the
	 * first failure; a blank field is skipped, so any or all addresses may be left empty.
	 */
	public boolean onNext()
	{
		
		int errorIndex = 0;

		String tempDA1 = da1.getText();
		if (tempDA1 != null && !tempDA1.equals(""))
		{
			// A nonzero result is an error code that is appended to the message key, so a result
			// of 2 selects the text stored under "NWIProtMainPage.ipAddressError2"; zero means the
			// address passed.
			errorIndex = NWIProtocols.validateIP(tempDA1, null, null, true);
			if (errorIndex !=0)
			{
				new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),mf.getMessage("NWISLPPage.slpTitle"),mf.getMessage("NWIProtMainPage.ipAddressError"+errorIndex));
				return false;
			}
		}		

		String tempDA2 = da2.getText();
		if (tempDA2 != null && !tempDA2.equals(""))
		{
			errorIndex = NWIProtocols.validateIP(tempDA2, null, null, true);
			if (errorIndex !=0)
			{
				new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),mf.getMessage("NWISLPPage.slpTitle"),mf.getMessage("NWIProtMainPage.ipAddressError"+errorIndex));
				return false;
			}	
		}	

		String tempDA3 = da3.getText();
		if (tempDA3 != null && !tempDA3.equals(""))
		{
			errorIndex = NWIProtocols.validateIP(tempDA3, null, null, true);
			if (errorIndex !=0)
			{
				new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),mf.getMessage("NWISLPPage.slpTitle"),mf.getMessage("NWIProtMainPage.ipAddressError"+errorIndex));
				return false;
			}
		}

		return true;

	}	
	
	public boolean onCancel()
	{
		initialized = false;
		return true;
	}
	
	/**
	 * Reloads on every arrival at this page whichever way the wizard is moving, but
	 * readResponseFile itself decides whether anything is read.
	 */
	public void onTop(boolean goingForward)
	{
		
		readResponseFile();
		
	}
	
	private void readResponseFile()
	{
		// Once the temporary file has been applied, later visits keep what the user typed instead
		// of overwriting it.
		if (!responseFileStatus) return;
		ResponseFile temp = rspGen.getTempResponseFile();
		
		String value;
		
		// With no temporary file the flag stays true, so a later onTop tries again.
		if (temp != null)
		{
			// initialize choices from the "old" config file
			value = temp.getString("NWI:SLP Configuration", "Directory Agent");
			// Any value other than a case-insensitive "true", including a missing key, clears the
			// checkbox, so both checkboxes are always reset from the file.
			if (value != null && value.equalsIgnoreCase("true"))
				makeDA.setSelected(true);
			else
				makeDA.setSelected(false);
				
			value = temp.getString("NWI:SLP Configuration", "Multicast Routing");
			if (value != null && value.equalsIgnoreCase("true"))
				multicastRouting.setSelected(true);
			else
				multicastRouting.setSelected(false);
			
			// DA server
			value = temp.getString("NWI:SLP Configuration", "DA Server 1");
			// Unlike the checkboxes, a missing address key leaves the field's current text
			// unchanged.
			if (value != null)
				da1.setText(value);
				
			value = temp.getString("NWI:SLP Configuration", "DA Server 2");
			if (value != null)
				da2.setText(value);
					
			value = temp.getString("NWI:SLP Configuration", "DA Server 3");
			if (value != null)
				da3.setText(value);
			
			// SLP scope list
			value = temp.getString("NWI:SLP Configuration", "SLP Scope List");
			if (value != null)
				scopeList.setText(value);
								
			// don't read the temp file again
			responseFileStatus = false;	
		}
		
	}
	
	/**
	 * Returns true whenever the output response file exists, even if the page is not displayed and
	 * nothing is written. It returns false only when getResponseFile gives null.
	 */
	boolean writeResponseFile()
	{
		ResponseFile temp = rspGen.getResponseFile();
		boolean status = false;
		
		if (temp != null)
		{
			// Settings are written only for a displayed page; otherwise the output file is left as
			// it is for this section.
			if (isDisplayed())
			{
				// mark as no prompts
				temp.putString("NWI:SLP Configuration", "Prompt", "false");			
				
				if (makeDA.isSelected())
				{
					temp.putString("NWI:SLP Configuration", "Directory Agent", "true");
				}
				else
				{
					temp.putString("NWI:SLP Configuration", "Directory Agent", "false");
				}
				if (multicastRouting.isSelected())
				{
					temp.putString("NWI:SLP Configuration", "Multicast Routing", "true");
				}
				else
				{
					temp.putString("NWI:SLP Configuration", "Multicast Routing", "false");
				}
				// Field text is written exactly as entered, so a blank address is stored as an
				// empty value rather than being left out.
				temp.putString("NWI:SLP Configuration", "DA Server 1", da1.getText());
				temp.putString("NWI:SLP Configuration", "DA Server 2", da2.getText());
				temp.putString("NWI:SLP Configuration", "DA Server 3", da3.getText());
				temp.putString("NWI:SLP Configuration", "SLP Scope List", scopeList.getText());
				
			}
			status = true;
			
		}
		
		return status;
		
	}
	
	/**
	 * Passing true makes the next onTop apply the temporary response file again, replacing the
	 * current control values wherever the file has keys.
	 */
	public void setResponseFileStatus(boolean responseFileStatus)
	{
		this.responseFileStatus = responseFileStatus;	
	}
	
}
