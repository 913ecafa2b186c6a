/*
 * Modal Swing dialog that asks for a container name and one of four container types. showDialog
 * clears the text field, enables only the types allowed under the given parent type and preselects
 * one of them, then blocks until OK or Cancel hides the dialog. A document listener copies the
 * field's full text into containerName on every edit. OK, pressed by mouse or with Enter, requires
 * an enabled selected type and an entered name, and for the country type also a match in the
 * country code table. Callers then read getActionCode, getContainerName and getTypeString.
 */
package com.novell.application.install.util;

import com.novell.application.install.ui.Space;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

class NDSDialog extends JDialog implements ActionListener, DocumentListener, KeyListener, DialogPrompter 
{
	/**
	 * Whole current text of the field, rewritten by insertUpdate and removeUpdate. It stays null
	 * only until the document first changes; after that an emptied field gives "" rather than
	 * null. Cancel by mouse sets it back to null.
	 */
	String containerName;
	/**
	 * Lower-case type word from getSelectedRadioButton, such as "country". It is set only when OK
	 * passes the type and name checks, and Cancel by mouse resets it to null.
	 */
	String typestr;
	JRadioButton country, organization, locality, orgunit ;	
	boolean endofstr = false;
	JButton ok, cancel;		
	/**
	 * The same four buttons in display order, so radioButtonToggled can loop over them by index.
	 */
	JRadioButton[] radios = new JRadioButton[4];
	ButtonGroup bt;
	/**
	 * Owner frame for the validation MessageBox windows.
	 */
	JFrame parent = null;
	/**
	 * Loop bound for isCountryCodeFound. It equals the 148 entries of countryCodes; a larger value
	 * would index past the array.
	 */
	private final int NUMBER_OF_COUNTRY_CODES = 148;
		
	/**
	 * Upper-case two-letter codes compared exactly against the upper-cased name when the country
	 * type is chosen.
	 */
	private String[] countryCodes = {
"AD", "AE", "AF", "AG", "AL", "AN", "AO", "AR", "AT", "AU", "BB", "BD", "BE", "BG",
"BH", "BI", "BJ", "BM", "BN", "BO", "BR", "BS", "BU", "BW", "CA", "CF", "CG", "CH", "CI", "CL",
"CM", "CN", "CO", "CR", "CS", "CY", "DD", "DE", "DK", "DO", "DZ", "EC", "EG", "ES", "ET", "FI",
"FR", "GA", "GB", "GH", "GM", "GN", "GR", "GT", "GY", "HK", "HN", "HT", "HU", "HV", "ID", "ID",
"IL", "IN", "IQ", "IR", "IS", "IT", "JM", "JO", "JP", "KE", "KR", "KY", "KW", "LB", "LC", "LI",
"LK", "LR", "LS", "LU", "LY", "MA", "MC", "MG", "ML", "MO", "MR", "MT", "MU", "MW", "MX", "MY",
"MZ", "NA", "NC", "NE", "NG", "NI", "NL", "NO", "NZ", "OM", "PA", "PE", "PG", "PH", "PK", "PL",
"PR", "PT", "PY", "QA", "RO", "SA", "SC", "SG", "SD", "SE", "SL", "SN", "SO", "SR", "SU", "SY",
"SV", "SZ", "TD", "TG", "TH", "TN", "TR", "TT", "TW", "TZ", "UG", "US", "UY", "VE", "VU", "YE",
"YU", "ZA", "ZM", "ZR", "ZW", "CZ" };
		
   JTextField field = null;   
       /**
        * Starts as OK for each showing, because showDialog resets it; only the two Cancel paths
        * change it.
        */
       private int actionbutton = BrowserMenu.OK_BUTTON;
       PropertiesMsgFile mf;       
	public NDSDialog(JFrame f) 
        {
		// The third argument makes the dialog modal. The null title is replaced by a message-file
		// title two lines below.
		super(f, null, true);
                this.parent = f;
                mf = ToolKit.getDefaultToolKit().getMsgFile();
                setTitle(mf.getMessage("NDSDialog.message4"));
                Font font = ToolKit.getDefaultToolKit().getFont();
		Rectangle screenBounds = f.getBounds();
		Dimension sd = Toolkit.getDefaultToolkit().getScreenSize();
		// The offset is computed from the parent's size, not the dialog's, e.g. an 800x600 parent
		// on a 1024x768 screen places the dialog's corner at (112, 84).
		setLocation((sd.width - screenBounds.width)/2, (sd.height - screenBounds.height)/2);
		setSize(400, 200);
		
		JPanel labelField = new JPanel();
		labelField.setLayout(new BorderLayout());
		getContentPane().add(labelField, "North"); 		
		
		field = new JTextField();
		labelField.add(field, BorderLayout.SOUTH);
		// This listener keeps containerName in step with the text. The key listener lets Enter
		// move focus on to OK.
		field.getDocument().addDocumentListener(this);
		field.addKeyListener(this);
		
		JLabel label =        
                        new JLabel(mf.getMessage("NDSDialog.message5"));
                label.setFont(font);		
                label.setLabelFor(field);
			
		labelField.add(label, BorderLayout.NORTH);	
			
		JPanel panel = new JPanel();

		// Four rows in one column, one row per type button, in the same order as radios.
		panel.setLayout(new GridLayout(4, 1));		
		
		// Makes the four types mutually exclusive. No button is selected until showDialog or the
		// user picks one.
		bt = new ButtonGroup();
		
		country = new JRadioButton(mf.getMessage("Browser.Country"), false);
                country.setFont(font);
		country.addKeyListener(this);
		radios[0] = country;		
				
			
			
		organization = new JRadioButton(mf.getMessage("Browser.Organization"), false);
                organization.setFont(font);
		organization.addKeyListener(this);
		radios[1] = organization;	
			
			
		locality =  new JRadioButton(mf.getMessage("Browser.Locality"),false);
                locality.setFont(font);
		locality.addKeyListener(this);
		radios[2] = locality;	
			
			
		orgunit = new JRadioButton(mf.getMessage("Browser.OrganizationalUnit"),false);
                orgunit.setFont(font);
		orgunit.addKeyListener(this);
		radios[3] = orgunit;							

		
		panel.add(country);		
		panel.add(organization);
		panel.add(locality);
		panel.add(orgunit);
				
	
	       	bt.add(country);		
		bt.add(organization);
		bt.add(locality);
		bt.add(orgunit);		
		
		    panel.setBorder(new TitledBorder(new LineBorder(Color.black),
                                                    "Container type",
                                                    TitledBorder.DEFAULT_JUSTIFICATION,
                                                    TitledBorder.DEFAULT_POSITION,
                                                    font));
		
		getContentPane().add(panel, "Center");
		
		JPanel pb = new JPanel();
		
                pb.setLayout(new FlowLayout());
		
		ok = new JButton(mf.getMessage("FeButton.Ok"));
		ok.addActionListener(this);
		ok.addKeyListener(this);	
		
		cancel = new JButton(mf.getMessage("FeButton.Cancel"));
				
		cancel.addActionListener(this);	
		cancel.addKeyListener(this);	
		
		// Space fillers pad the button row around OK and Cancel.
		pb.add(new Space());
		pb.add(ok);	
		pb.add(new Space());						
		pb.add(new Space());							
		pb.add(new Space());								
		pb.add(cancel);
		pb.add(new Space());							
		getContentPane().add(pb, "South");
	}
	
	public void actionPerformed(ActionEvent e) 
	{
              	Object ob = e.getSource() ;
		
		// Mouse Cancel clears both results before closing, so getContainerName and getTypeString
		// return null along with the CANCEL_BUTTON code.
		if ( ob == cancel) 
		{	
                        containerName = null;
			typestr = null;
                	setVisible(false);
                        super.dispose();
                        actionbutton = BrowserMenu.CANCEL_BUTTON;
         	}
         	else if (ob == ok) 
                {
                        Object ob1 = null;
                        // Checks run in a fixed order: a type first, then a name, then the country
                        // code. Each failure shows a MessageBox and leaves the dialog open.
                        if( radioButtonToggled() == false)  
                        {
                                ob1 = new MessageBox(parent, null, mf.getMessage("NDSDialog.message1"));
                            
                        }
                        else if( containerName == null )     
                        {
                            ob1 = new MessageBox(parent, null, mf.getMessage("NDSDialog.message2"));
                                
                        }
                        else     
                        {                               
                          // Cannot be null here, because radioButtonToggled just confirmed that an
                          // enabled button is selected.
                          typestr = getSelectedRadioButton();                  
                          // The ignore-case compare matches the lower-case "country" that
                          // getSelectedRadioButton returns.
                          if( typestr.equalsIgnoreCase("Country")) 
                          {
                              // The table is all upper case and the lookup is case-sensitive, so a
                              // typed "us" becomes "US" before the search.
                              String cUC = containerName.toUpperCase();
                              
                              if( isCountryCodeFound(cUC) == false )
                              {
                                 ob1 = new MessageBox(parent, null, mf.getMessage("NDSDialog.message3", new Object[] {cUC}));                                    
                                                                   
                              }
                              else
                              {
                                setVisible(false);
                                super.dispose();   
                               
                              }
                          }
                            else
                            {
                                setVisible(false);
                                super.dispose();  
                            }
                           
                        }                        
        	}
	}
       
    public void changedUpdate(DocumentEvent e)  
    {                 
    }  
	public  int getActionCode()
	{
		return actionbutton;
	}
	public String getContainerName() 
        {
           return containerName; 
        }
	
        /**
         * Pads the content 20 pixels on every side.
         */
        public Insets getInsets() 
        { 
            return new Insets (20,20,20,20);
        }
        
        
        /**
         * Checks the buttons in display order and returns the first one that is both enabled and
         * selected. A disabled button still marked selected is skipped, and null means none
         * qualifies.
         */
        private String getSelectedRadioButton() 
        {
                if( country.isEnabled() && country.isSelected() )
                {
                        return "country";
                }
                else if( organization.isEnabled() && organization.isSelected() )
                {
                        return "organization";
                }
                else if( locality.isEnabled() && locality.isSelected() )
                {
                        return "locality";
                }
                else if( orgunit.isEnabled() && orgunit.isSelected() )
                {
                        return "organizational unit";
                }
                return null;
        }

    public String getTypeString() 
    { 
        return typestr;    
    }
	
    /**
     * Reads the whole document rather than only the inserted piece, so containerName always
     * mirrors the field exactly.
     */
    public void insertUpdate(DocumentEvent dme) 
    {
    	Document doc = dme.getDocument();
      	int len = doc.getLength();    
     	try 
     	{
   	    containerName = doc.getText(0,len);
     	}  
       	catch (Exception exc) {exc.printStackTrace();}
    }
    
    /**
     * Linear scan with an exact String compare, so the caller must upper-case the name first.
     * Returns false when no entry matches.
     */
    private boolean isCountryCodeFound(String cUC)
    {
       
       int cCodeCount = 0;
       while ( cCodeCount < NUMBER_OF_COUNTRY_CODES)
       {
           
            if ( cUC.compareTo(countryCodes[cCodeCount]) == 0 )
            {                                 
               return true;
            }
            cCodeCount++;
       }
       return false; 
    }
    
    
      /**
       * Acts only on Enter. In the text field it moves focus to OK once a name exists. On OK it
       * repeats the same checks and closing steps as actionPerformed, and on Cancel it sets
       * CANCEL_BUTTON and closes.
       */
      public void keyPressed (KeyEvent e)
         {
             Object lSource = null;
              Object ob1 = null;
              
              lSource = e.getSource();
                int modifiers = e.getModifiers() & KeyEvent.SHIFT_MASK;     
               int keyCode = e.getKeyCode();
                
                
                ob1 = null;
             if (keyCode== KeyEvent.VK_ENTER)
		{
			switch(keyCode)
                        {
				case KeyEvent.VK_ENTER:
                                    if(lSource instanceof JTextField)
                                    {
                                        if(containerName != null)
                                        {
                                            ok.requestFocus();
                                        }
                                    }
					else if(lSource instanceof JButton)
                                        {
                                            // Same validation order as the mouse path: type, then
                                            // name, then the country code for the country type.
                                            if( lSource == ok)
                                            {  
                                                if( radioButtonToggled() == false)  
                                                {
                                                    ob1 = new MessageBox(parent,null, "You have to associate a container name with a container type");

                                                }
                                                else if( containerName == null )     
                                                {
                                                    ob1 = new MessageBox(parent, null, mf.getMessage("NDSDialog.message1"));

                                                }
                                                else     
                                                {                           
                                                      typestr = getSelectedRadioButton();
                                                      if( typestr.equalsIgnoreCase("Country")) 
                                                      {
                                                          
                                                          String cUC = containerName.toUpperCase();
                                                          
                                                          if( isCountryCodeFound(cUC) == false )
                                                          {
                                                             ob1 = new MessageBox(parent, null, mf.getMessage("NDSDialog.message3", new Object[] {cUC}));                                    
                                                                                                                
                                                          }
                                                          else
                                                          {                                                            
                                                            setVisible(false);
                                                            super.dispose();                                      
                                                          }
                                                      }
                                                        else
                                                        {
                                                            setVisible(false);
                                                            super.dispose(); 
                                                        }                                                 

                                                }   
                            	    }
                                    else if( lSource == cancel)
                                    {                                     
                                        actionbutton = BrowserMenu.CANCEL_BUTTON;
                                        setVisible(false);
                                        super.dispose();                
                                    }
                                }
                            break;                              
                        }       
                    
                }
        }    

                public void keyReleased (KeyEvent e)
                {
                    
                
                }
                public void keyTyped (KeyEvent e)
                {
                }    
              
              /**
               * True as soon as any button is both enabled and selected. With no selection, or
               * with only a disabled button selected, it returns false.
               */
              private boolean radioButtonToggled() 
              {
                int count = 0;

                while( count < radios.length )
                {
                   if( radios[count].isEnabled() && radios[count].isSelected() )
                   {
                      return true;
                   }                              

                   count++;                
                }
                return false;
              }
              
              
  /**
   * Deletions take the same path as inserts, so the stored text also follows the field when it
   * shrinks.
   */
  public void removeUpdate(DocumentEvent dme) 
          { insertUpdate(dme);  }


              
/**
 * panelType must be non-null and is matched ignoring case. Organization and Organizational Unit
 * allow locality and organizational unit, preselecting the latter. Country allows organization and
 * locality, Locality allows all but country, and Tree allows country and organization; those three
 * preselect organization. Any other value leaves the enabled states as the last call set them.
 * Because the dialog is modal, setVisible(true) returns only after OK or Cancel hides it.
 */
public void showDialog(String panelType)  
{       
    // Clearing fires removeUpdate when the field held text, which resets containerName to "".
    field.setText(null);
    actionbutton = BrowserMenu.OK_BUTTON;
    if ( panelType.equalsIgnoreCase("Organization"))
    {
        country.setEnabled(false);
        organization.setEnabled(false);
        if ( orgunit.isEnabled() == false )
        {
         orgunit.setEnabled(true);   
        }
        if ( locality.isEnabled() == false )
        {
         locality.setEnabled(true);   
        }
        orgunit.setSelected(true);                                    
    }
            
    else if ( panelType.equalsIgnoreCase("Organizational Unit"))
    {              
        country.setEnabled(false);
        organization.setEnabled(false);
        if ( orgunit.isEnabled() == false )
        {
          orgunit.setEnabled(true);   
        }
        if ( locality.isEnabled() == false )
        {
          locality.setEnabled(true);   
        }
        orgunit.setSelected(true);               
    }
    else if ( panelType.equalsIgnoreCase("Country"))
    {
        country.setEnabled(false);
        orgunit.setEnabled(false);
        if ( organization.isEnabled() == false )
        {
         organization.setEnabled(true);   
        }
        if ( locality.isEnabled() == false )
        {
          locality.setEnabled(true);   
        }
        organization.setSelected(true);                                                   
    }
    else if ( panelType.equalsIgnoreCase("Locality"))
    {
     country.setEnabled(false);
     if ( organization.isEnabled() == false )
     {
        organization.setEnabled(true);   
     }
     if ( locality.isEnabled() == false )
     {
        locality.setEnabled(true);   
     }
        if ( orgunit.isEnabled() == false )
        {
          orgunit.setEnabled(true);   
        }      
     organization.setSelected(true);                                    
    }
    else if (panelType.equalsIgnoreCase("Tree"))
    {              
        locality.setEnabled(false);
        orgunit.setEnabled(false);
        if ( organization.isEnabled() == false )
        {
         organization.setEnabled(true);   
        }
        if ( country.isEnabled() == false )
        {
          country.setEnabled(true);   
        }
        organization.setSelected(true);                          
    }                
    setVisible(true);
    requestFocus();
}
                            
}
