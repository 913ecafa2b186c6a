/*
 * Property page for the TCP network address of an external subscriber, edited through an
 * IPAddressEditor. checkRights reads the current identity's effective rights on the "Network
 * Address" attribute. layoutControls then makes the editor read-only when those rights do not
 * allow modification. readData loads the stored address into the editor, saveData writes the
 * editor's address back, and updateTEDObjects commits the subscriber. killActive keeps the page
 * active while the address fails validation. checkRights must run before layoutControls, which
 * reads rights[0], and readData before saveData or updateTEDObjects, which use subscriber.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.editors.EditorEvent;
import com.novell.admin.common.editors.EditorListener;
import com.novell.admin.common.editors.IPAddressEditor;
import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.zenworks.ted.util.TEDExternalSubscriber;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JPanel;

public final class ExtSubscriberAddressPage extends AdminPage implements EditorListener
{
    private IPAddressEditor editor;
    private TEDExternalSubscriber subscriber;
    /**
     * Effective rights in the same order as getHandledAttributeNames, so index 0 is "Network
     * Address".
     */
    private Rights[] rights;

    public ExtSubscriberAddressPage(InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj)
    {
        super(info, pageSnapin, nsObj);
    }

    /**
     * When validation fails, the error dialog is shown and false is returned without calling
     * super, so the page stays active until the address is valid.
     */
    public boolean killActive()
    {  
        boolean killIt = false;
        
        if (!editor.validateAddress())
        {
            NDialog dialog = new NMsgBox(this, TEDSnapins.getString("errorKey"), 
                    TEDSnapins.getString("invalidTCPAddressKey"), 1);
            dialog.show();
        }
        else
        {
            killIt = super.killActive();   
        }

        return (killIt);
    }
    
    public String[] getHandledAttributeNames()
    {
        String[] names = new String[1];
        
        // The single attribute name is used both for the rights query and as the attribute this
        // page declares it handles.
        names[0] = "Network Address";
                
        return names;
    }
    
    protected void checkRights() throws SPIException 
    {
        ObjectEntry ent = super.nsObj.getObjectEntry();
        NDSNamespace ns = (NDSNamespace) ent.getObjectType().getNamespace();
        
        AuthenticationNamespace ans = (AuthenticationNamespace) ns;
        
        // The rights are checked for the authenticated identity on this entry, not for the edited
        // object.
        rights = ((AdminNamespace) ns).getPropertyEffectiveRights(ent, ans.getAuthenticatedIdentity(ent), 
                getHandledAttributeNames());        
    }
    
    protected void layoutControls() 
    {                
        super.setLayout(new BorderLayout());
        
        JPanel panel = new JPanel(new BorderLayout(10, 2));
        
        // The editor's constructor flag is the negation of canModify, so a user without modify
        // rights gets a read-only editor.
        editor = new IPAddressEditor(!((NDSPropertyRights) rights[0]).canModify());
        editor.addListener(this);
        
        JLabel ipLabel = new JLabel();

        Loc.setText(ipLabel, editor, TEDSnapins.getString("ipAddressKey"));

        Component lastComp = null;
        // The first NTextField inside the editor becomes the label's target; if there is none, the
        // label is left unlinked.
        Component[] addressComps = ((Container) editor).getComponents();

        for (int u = 0; u < addressComps.length; u++)
        {
            if (addressComps[u] instanceof NTextField)
            {
                lastComp = addressComps[u];

                break;
            }
        }

        if (lastComp != null)
        {
            // Linking the label lets its mnemonic move focus into the address field.
            ipLabel.setLabelFor(lastComp);
        }

        panel.add(ipLabel, BorderLayout.NORTH);
        panel.add(editor, BorderLayout.WEST);

        super.add(panel, BorderLayout.NORTH);
    }

    protected void readData() 
    {
        subscriber = new TEDExternalSubscriber(super.nsObj);
                
        try 
        {            
            byte[] addr = ((TEDHostNode) subscriber).getTCPNetworkAddress();
            
            // A null address leaves the editor in its initial state.
            if (addr != null)
            {
                editor.setAddress(addr);
            }            
        }
        catch (SPIException e)
        {
            new NSPIExceptionMsgBox(super.shell, e, TEDSnapins.getString("errorReadingKey")).setVisible(true);
        }        
    }

    public boolean saveData()
    {
        try
        {
            ((TEDHostNode) subscriber).setTCPNetworkAddress(editor.getAddress());
            
            return true;
        }
        catch (SPIException e)
        {
            new NSPIExceptionMsgBox(super.shell, e, TEDSnapins.getString("errorWritingKey")).setVisible(true);
            
            return false;
        }
        catch (NamespaceException e)
        {
            e.printStackTrace();
            // A NamespaceException becomes AdminError with code 0 and this class's name.
            throw new AdminError(0, this.getClass().getName());
        }
    }

    /**
     * Called by the snapin after a successful saveData. It commits the subscriber and returns
     * false on a write error or a veto.
     */
    public boolean updateTEDObjects()
    {        
        try
        {
            ((TEDObject) subscriber).update();
            
            return true;
        }
        catch (SPIException e)
        {
            new NSPIExceptionMsgBox(super.shell, e, TEDSnapins.getString("errorWritingKey")).setVisible(true);
            
            return false;
        }
        catch (SnapinVetoException e)
        {
            NDialog dia = new NMsgBox(this, TEDSnapins.getString("informationKey"), 
                    TEDSnapins.getString("changesVetoedKey"), 1);
            dia.show();
            
            return false;
        }
    }

    public void processEditorEvent(EditorEvent event)
    {
    	// Every editor event marks the page modified, whether or not the address changed.
    	super.propertyBook.setModified(true, super.pageSnapin);
    }
}
