/*
 * Builds an install panel that asks, through two check boxes, which mail proxy directions to
 * enable, and asks for a primary mail domain. It checks that input when the user moves on. The
 * constructor builds every widget through createMailProxyUI and places them with a form layout
 * whose constraint string comes from the bm message file. onNext refuses to advance, showing a
 * localized warning through popUpInstallInfo, until at least one box is ticked and a non-blank
 * domain is typed. Only then does it write the choices into the BMTest node and its static
 * primaryMailDomain.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class MailProxyUI extends PropertyPanel implements ActionListener, ItemListener
{

    JTextField     mailDomainJtf = null;
    private String mailDomainName = null;
    /**
     * Set from the check boxes by onNext before the domain is checked, so they can change even on
     * a call that returns false.
     */
    boolean        internal;
    boolean        external;

    /**
     * Receives the confirmed mail choices; in this class only onNext writes to it.
     */
    BMTest         productNode;

    private JPanel             grid, gridWrapper, headerGrid;
    private JPanel[]           Panel;
    private JCheckBox          intChkBox,extChkBox;
    /**
     * These labels are static, so building a second panel replaces the labels held through the
     * first one.
     */
    static MultiLineLabel      msgLabel,specifyLabel,enterDomainLabel,label[] ;

    static String bmMsgFile = "bm";
    /**
     * popUpInstallInfo uses this message file; the constructor and createMailProxyUI work with
     * their own local instance instead.
     */
    PropertiesMsgFile mf = new PropertiesMsgFile( Driver.getInstance().getLocale(), bmMsgFile, null);

    
    public MailProxyUI(BMTest productNode, String panelName, String title, String description, String helpFile)
    {
        super(title,description,helpFile);
        this.productNode = productNode;

        // Get the Defaults 
        ToolKit tk = new ToolKit();
        tk.getFont();

        PropertiesMsgFile mf = new PropertiesMsgFile( Driver.getInstance().getLocale(), bmMsgFile, null);

        
        createMailProxyUI(mf);
    }
    
    
    public void createMailProxyUI(PropertiesMsgFile mf)
    {
        // Index 0 labels the internal box and index 1 labels the external box.
        String[] labels = { (String)mf.getMessage("MAILPROXY.internal"), (String)mf.getMessage("MAILPROXY.external") };
        String msg = (String)( mf.getMessage("MAILPROXY.msg"));

        msgLabel = new MultiLineLabel(msg);
        ((JTextArea)msgLabel).setFont(font);
        msgLabel.setSize(300, 30);

        gridWrapper = new JPanel() ;
        gridWrapper.setBorder(new EtchedBorder());
        gridWrapper.setOpaque(false);        

        //Create check boxes
        intChkBox = new JCheckBox(labels[0]);
        intChkBox.addItemListener(this);
        intChkBox.addKeyListener(this);
        intChkBox.setSize(300, 30);
        intChkBox.setFont(font);
        intChkBox.setEnabled(true);
        intChkBox.setVisible(true);        
        
        extChkBox = new JCheckBox(labels[1]);
        extChkBox.addItemListener(this);
        extChkBox.addKeyListener(this);
        extChkBox.setSize(300, 30);
        extChkBox.setFont(font);
        extChkBox.setEnabled(true);
        extChkBox.setVisible(true);
        
        mailDomainJtf = new JTextField();
        mailDomainJtf.setFont(font);
        
        msg = (String)( mf.getMessage("MAILPROXY.specify"));
        specifyLabel = new MultiLineLabel(msg);
        ((JTextArea)specifyLabel).setFont(font);
        specifyLabel.setSize(300, 30);
        
        msg = mf.getMessage("MAILPROXY.enterDomain");
        enterDomainLabel = new MultiLineLabel(msg);
        ((JTextArea)enterDomainLabel).setFont(font);
        enterDomainLabel.setSize(300,30);
        
        //Now add it to the panel
        setLayout(new com.novell.application.install.util.XmFormLayout((String)mf.getMessage("MailProxyUI.LayoutConstraints")));
        
        add("MsgLabel", msgLabel);
        add("SpecifyLabel", specifyLabel);
        add("GridWrapper", gridWrapper);
        add("Internal",intChkBox);
        add("External",extChkBox);
        add("EnterDomainLabel", enterDomainLabel);
        add("MailDomainJtf", mailDomainJtf);
        
    }

    
    public boolean onNext() 
    {
        // If the Internal and External check boxes are not picked. Then do not allow the 
        // users to go to the next step.
        if( !intChkBox.isSelected() && !extChkBox.isSelected() )
        {
            popUpInstallInfo("BorderManager.warning", "MAILPROXY.selectAtLeastOne");
            return false;
        }
        
        // Maps the boxes onto the flags. The final else covers only the case where both are
        // ticked, because the case with none ticked has already returned. For example, ticking
        // internal alone gives internal true and external false.
        if( intChkBox.isSelected() && !extChkBox.isSelected() )
        {
            internal = true;
            external = false;
        }
        else if( !intChkBox.isSelected() && extChkBox.isSelected() )
        {
            internal = false;
            external = true;
        }
        else
        {
            internal = true;
            external = true;
        }
        
        // The text is trimmed first, so a domain made only of spaces counts as empty and is
        // rejected.
        String tempMailDomainName = mailDomainJtf.getText().trim();
        // Make sure that they entered a domain name.
        if( tempMailDomainName.equals(null) || tempMailDomainName.equals("") )
        {
            popUpInstallInfo("BorderManager.warning", "MAILPROXY.mustEnterMailDomain");
            return false;
        }
        
        // Internal maps to incoming mail and external to outgoing mail. The domain goes into a
        // static field shared by every BMTest instance.
        productNode.enable_mail_incoming = internal;
        productNode.enable_mail_outgoing = external;
        BMTest.primaryMailDomain = tempMailDomainName;
        
        return true;
    }
    
    protected void popUpInstallInfo(String Title, String Message) 
    {
        ToolKit tk = null;
        JFrame frame = null;
        MessageBox msgBox = null;
        
        
        tk = new ToolKit();
        frame = tk.getDriverUI();
        if(frame == null)
        {
            frame = new JFrame();
        }
        
        // Title is compared with the localized error text. When they match, Title and Message are
        // shown as given; otherwise both are treated as keys and looked up first. onNext always
        // passes keys, so it takes the second branch.
        if (Title.equals(mf.getMessage("BorderManager.error")))
        {
            msgBox = new MessageBox( frame, Title, Message, 3, 3);
        }
        else
        {
            msgBox = new MessageBox( frame, mf.getMessage(Title), mf.getMessage(Message), 3, 1);
        }
    }
    
    public void itemStateChanged(ItemEvent e)
    {
        Object objSrc = e.getItemSelectable();
    }
 
	public void actionPerformed (ActionEvent e)
   	{
   
   	}

    /**
     * Write the message to NIlog file
     *
     * @param String msg
     */    
    
    protected void writeToNiLog(String msg) 
    {
        Driver.getInstance().getLogFile().writeLogFile(this, 1, 0, msg );
    }
}
