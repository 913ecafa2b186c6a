package com.novell.application.install.eguide;

import com.novell.application.install.Driver;
import com.novell.application.install.Enum;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallProduct;
import com.novell.application.install.Profile;
import com.novell.application.install.ProfileException;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

/**
 * The <CODE>EGuideInstallProduct</CODE> class is the product plugin
 * for eguide configuration.
 **/
public class EGuideInstallProduct extends InstallProduct
{
    /**
     * Object stream compatibility.
     **/
    static final long serialVersionUID = 9017192029322298672L;

    /**
     * Transient, so it is null after deserialization; initialize() rebuilds it in that case, while
     * firstInitialize() always replaces it.
     */
    private transient PropertiesMsgFile eGuideMsgFile; 

    /**
     * These flags are reset at the start of each selection check, so every validation reflects
     * current findings.
     */
    private boolean tomcatInstalled = false;
    private boolean apacheInstalled = false;

    private String serverName = null;

    /**
     * The <CODE>firstInitialize()</CODE> method is the initializer
     * for the component which is only called when the component
     * is new or has been reset.
     */
    public void firstInitialize()
    {
        System.out.println("EGUIDE:EGuideInstallProduct.firstInitialize()");
        InstallLocale eGuideLocale = new InstallLocale();
        eGuideMsgFile = new PropertiesMsgFile(eGuideLocale, "eguide");
    }

    /**
     * The <CODE>initialize()</CODE> method is the initializer for the
     * component which is called when the selection tree is created or
     * the language has changed.
     */
    public void initialize()
    {
        System.out.println("EGUIDE:EGuideInstallProduct.initialize()");
        InstallLocale eGuideLocale = new InstallLocale();
        if (eGuideMsgFile == null)
        {
            eGuideMsgFile = new PropertiesMsgFile(eGuideLocale, "eguide");
        }
    }

    /**
     * The <CODE>preSelectionAnalyze()</CODE> method is called on each
     * plugin before the subcomponents are analyzed and graphed.
     *
     * @return boolean true if already configured.
     */
    public boolean preSelectionAnalyze()
    {
        if (Util.isProductInstalled("eGuide"))
        { 
            System.out.println("EGUIDE:EGuideInstallProduct.preSelectionAnalyze() returning true");
            // A product that is already installed is marked selected, and true is returned.
            this.select(true);
            return true;
        } 
        System.out.println("EGUIDE:EGuideInstallProduct.preSelectionAnalyze() returning false");
        return false;
    }

    /**
     * The <CODE>validateSelectionState()</CODE> method is called on
     * each plugin to validate the state of selection before it is
     * changed.
     *
     * @param selected denotes the new <CODE>InstallNode</CODE>
     *		selection state.
     *
     * @param now denotes if this is a request for an immediate
     * action.
     *
     * @return boolean true if the state can change.
     *
     * @see com.novell.application.install.InstallNodeProxy
     */
    public boolean validateSelectionState(boolean selected, boolean now)
    {

        System.out.println("EGUIDE:EGuideInstallProduct.validateSelectionState()");

        // Deselecting is always allowed; the prerequisite check only guards selection.
        if (selected == false)
        {
            return true;
        }

        tomcatInstalled = false;
        apacheInstalled = false;

        ToolKit.getDefaultToolKit();
        try
        {
            // Any failure while reading the destination leaves serverName unchanged: null on the
            // first call, or the previous server on later ones.
            InstallLocationProxy l = this.getDestinationLocation(0);
            if (l != null) 
            {
                serverName = new String(l.getServerName());
            }
            System.out.println("EGUIDE: ServerName="+serverName);
        }
        catch (Exception e) {}

        try
        {
             NInPDB ip = new NInPDB(serverName);
             ip.open();
             try {
             // getProductInfo() returning 0 is treated as the product being found.
             if (ip.getProductInfo("AP2WEB")== 0) {
                 System.out.println("EGUIDE:Found apache in products.dat");
                 apacheInstalled=true;
             }

             if (ip.getProductInfo("Tomcat") == 0) {
                 System.out.println("EGUIDE:Found tomcat in products.dat");
                 tomcatInstalled=true;
             }
             } finally {
                 ip.close();
             }

             // Tomcat counts as present if it is either already installed or selected for
             // installation in this session. Only the first "Tomcat4" match in the shipping
             // profile is checked.
             if (tomcatInstalled == false) {
                 Profile shippingProfile = Driver.getInstance().getShippingProfile();
                 // With no shipping profile, selection is refused without showing the message box.
                 if (shippingProfile == null) {
                     return (false);
                 }
                 Enum list = shippingProfile.findObjects("Tomcat4", false);
                 if (list.hasMoreElements()) 
                 {
                     InstallNodeProxy nodeProxy = (InstallNodeProxy) list.nextElement();
                     if (nodeProxy != null) {
                         if (nodeProxy.selected() == true) {
                             System.out.println("EGUIDE:Found Tomcat Selected in sp.db");
                             tomcatInstalled=true;
                         }
                     }
                 }
             }

             if (apacheInstalled == false) {
                 System.out.println("EGUIDE:Look for Apache in sp.db");
                 Profile apacheProfile = Driver.getInstance().getShippingProfile();
                 if (apacheProfile == null) {
                     return (false);
                 }
                 Enum e = apacheProfile.findObjects(
                                                          "Apache2 Webserver", false);
                 if (e.hasMoreElements()) {
                     InstallNodeProxy node = (InstallNodeProxy) e.nextElement();
                     System.out.println("EGUIDE:Found Apache in sp.db");
                     if (node != null) {
                         if (node.selected() == true) {
                             System.out.println("EGUIDE:Found Apache Selected in sp.db");
                             apacheInstalled=true;
                         }
                     }
                 }
             }

        }
        catch (ProfileException ex) 
        {
            System.out.println("Profile Exception accessing ip.db in eGuide Install");

        }

        // Both Apache and Tomcat are required; if either is missing, the user is told and the
        // selection is refused.
        if ((apacheInstalled == true) && (tomcatInstalled == true)) {
            return (true);
        }
        else {
			new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
					eGuideMsgFile.getMessage("eGuide.TomcatApacheNotFoundTitle"),
					eGuideMsgFile.getMessage("eGuide.TomcatApacheNotFoundMsg"),
					0x1|0x2, 0).dispose();
		}
        return (false);
    }

    /**
     * The <CODE>applySettings()</CODE> method is called on each plugin
     * after the plugin has been selected.
     */
    public void applySettings()
    {
        System.out.println("EGUIDE:EGuideInstallProduct.applySettings()");
        PleaseWaitBox pleaseWaitBox = new PleaseWaitBox(
                Driver.getInstance().getPM().getCurrentFrame(),
                eGuideMsgFile.getMessage("eGuide.InstallTitle"),
                eGuideMsgFile.getMessage("eGuide.InstallMsg"));
        try {
            // Uses the serverName captured in validateSelectionState(), so that method must have
            // run with selected true first. Any failure is swallowed and the wait box is still
            // disposed.
            RemoteNLMProxy rp = new RemoteNLMProxy(serverName);
            // Runs the installer jar on the server console, passing the response file from the
            // same directory.
            rp.executeConsoleCommand("java -cp sys:\\tmp\\eGuideInstall.jar install -f sys:\\tmp\\eGdeInst.txt");
            System.out.println("Launched the eguide successfully");
        } catch (Exception ex) {
        }
        pleaseWaitBox.dispose();
    }
}
