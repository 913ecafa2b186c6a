/*
 * Collects network, proxy, filter, ACL and cache-volume choices for an install module and applies
 * them at install time. preSelectionAnalyze runs first: it copies identity data from the node
 * three levels up, stores the service-selection node, waits until the bind command can be read,
 * and disables the module when no configured interface is found. registerSettingsPanels adds the
 * wizard panels, and saveSettingsToResponseFile writes IP-DATA:n, FILTERPROXY-DATA and ACL
 * sections. preInstallValidate reads those sections back into static flags and vectors.
 * ipApplySettings then extends the schema, installs default filters, gateways, static routing and
 * volumes, and writes server attributes to the directory through JNDI. On an upgrade without
 * redoAllConfiguration most of these steps return early.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallContainer;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallModule;
import com.novell.application.install.InstallNode;
import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProfileException;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PleaseWaitBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.swing.JFrame;

import unnamed.bcapijv;

/**
 * Serializable with a fixed serialVersionUID, but most fields are transient or static. Of the
 * fields declared in this class, only volVector, errorInListingVolumes, newVolInitFailed,
 * numVolsCreated and the mask-bit ints go into the serialized form; readObject rebuilds the rest.
 */
public class BMTest extends InstallModule implements ilmacros, Serializable
{

    /**
     * Built by registerSettingsPanels from the interface list in cfgIF; it stays null when that
     * method returns before adding panels.
     */
    private transient IPConfigurationUI configurationui;
    /**
     * Static, so the second configuration panel is shared by every instance and is replaced each
     * time registerSettingsPanels builds panels.
     */
    static transient IPConfigurationUItwo configurationui_two;
    /**
     * Decides the value writeAclDataToResponseFile writes under ACL. The initializer only runs on
     * construction, so readObject sets it back to true itself.
     */
    transient boolean selectedAcl = true;
    /**
     * Static panel references stay null until registerSettingsPanels builds them; the display
     * helpers below test aclui for null, but the mail helpers use mailproxyui directly.
     */
    private static transient AclUI aclui;
    private static transient MailProxyUI mailproxyui;
    /**
     * Shared NewVol handle, created only on OS 6.5 or later; createPartitionandVolume skips volume
     * work while it is null.
     */
    private static NewVol newVol;
    Vector volVector;
    /**
     * Set when getVolumesList returns null, which also leaves volVector null.
     */
    boolean errorInListingVolumes = false;    
    boolean newVolInitFailed = false;

    /**
     * Holds the count returned by createPartitionandVolume; a value of 0 makes ipApplySettings
     * write cache info as disabled.
     */
    int numVolsCreated = 0;

    /*------------------------------*/ 
    /*        Proxy mask bits       */ 
    /*------------------------------*/ 
    int HTTP = 1;
    int FTP = 2;
    int MAIL = 4;
    int NEWS = 8;
    int RTSP = 16;
    int DNS = 32;
    int HTTPTR = 64;       // HTTP transparent proxy
    int TELNETTR = 128;    // TELNET transparent proxy
    int VPN = 256;
    int MAIL_INCOMING = 512;
    int MAIL_OUTGOING = 1024;

    /**
     * Set in preSelectionAnalyze; every later redoAllConfiguration check reads it only after
     * borderManagerUpgrade is true, and that flag is set only after this field has been assigned.
     */
    static BMServiceSelection servselNode = null;

    /**
     * Created only when the volume panel is registered; createPartitionandVolume and the cache
     * write in ipApplySettings treat null as no volumes requested.
     */
    static CreateVolume createvolui;

    /**
     * Mirrors the FW licence flag each time registerSettingsPanels runs.
     */
    static boolean selectedFirewall = true;
    /**
     * Read from the ACL section of the response file; ipApplySettings copies it into nbACL for
     * doTheNDSStuff.
     */
    static boolean wantAcl=true;
    static boolean want_http_proxy = false;
    static boolean want_ftp_proxy = false;
    static boolean want_mail_proxy = false;
    static boolean want_news_proxy = false;
    static boolean want_rtsp_proxy = false;
    static boolean want_dns_proxy = false;
    static boolean want_httptrans_proxy = false;
    static boolean want_telnettr_proxy = false;
    static boolean want_vpn_proxy = false;
    static boolean want_ip_pkt_filter = false;
    /**
     * Filled from GATEWAYS_reqd both when the response file is read and again in
     * doTheGatewaysStuff; only that second read decides whether the gateways file is written.
     */
    transient boolean want_gateways ;
    /**
     * Cleared by resetSettings and not otherwise used in this file.
     */
    transient boolean displayed1 ;
    transient boolean displayed2 ;
    transient boolean aclDontDisplay;
    transient boolean mailDontDisplay;
    static boolean want_mail_incoming = false;
    static boolean want_mail_outgoing = false;
    /*----------------------------*/
    /* Set when no configured IP interface is found; */
    /* the configuration panels are then skipped      */
    /*----------------------------*/
    transient boolean dontDoConfig ;

    /**
     * When true, ipApplySettings forces the proxy mask to 0, so doTheNDSStuff takes the
     * proxy-disabling branch.
     */
    static boolean noInterfacePrivate = false;
    static boolean noInterfacePublic = false;

    /**
     * When false, preInstallValidate hides one component and installFirewallSnapins logs the
     * plug-in step as skipped.
     */
    static boolean iMfwsnapins = true;

    /**
     * Static list of BuildList entries. Its index is the n in each IP-DATA:n section, so writers
     * and readers of those sections must see the same order.
     */
    static Vector interfaceV = new Vector();

    /*------------------------------------------*/  
    /*        Firewall Variables            */  
    /*------------------------------------------*/  
    transient Vector proxyAddrV = new Vector();  
    /**
     * Public interfaces read back from the response file. Like proxyAddrV, it is only appended to,
     * never cleared, apart from the new Vector set in readObject.
     */
    transient Vector filterV = new Vector();
    /**
     * Starts as an empty string; it is passed on to the directory only when the mail proxy is
     * wanted.
     */
    static String primaryMailDomain = "";

    /**
     * Copied from the node three levels up in preSelectionAnalyze; extendFirewallSchema uses
     * userName, and ipApplySettings uses serverName, serverContext and treeName for the JNDI
     * lookup.
     */
    static String userName = null;   
    static String serverName = null;   
    static String serverContext = null;   
    static String treeName =null;
    /**
     * Scratch field holding the current section name, "IP-DATA:" plus an index; it is overwritten
     * on each loop pass.
     */
    transient String ipDataName = "";
    transient String filterProxyDataName = "";
    transient String userDataName = "";

    transient String gateways = null;
    transient boolean gateways_required = false;

    /**
     * True only after preSelectionAnalyze finds at least one configured interface; without it
     * registerSettingsPanels adds no panels.
     */
    transient boolean cfgListFromNetInfo = false;
   
    /**
     * Enumeration of the configured interfaces; it is created in preSelectionAnalyze and handed to
     * the first configuration panel.
     */
    transient configuredInterfaces cfgIF=null;

    /**
     * Message-file base name used by DefaultFilterExceptions for the filter error box; other
     * methods build the same name inline.
     */
    static String bmMsgFile = "bm";
    /**
     * Set when a prior version is detected; combined with servselNode.redoAllConfiguration, it
     * makes most methods return early.
     */
    static boolean borderManagerUpgrade = false;

    /**
     * Set only on a successful schema extension and never reset in this class; on an upgrade it
     * gates the migration log entry.
     */
    static boolean fwSchExtSuccess = false;

    /**
     * A fixed UID keeps serialized instances readable as long as the class stays compatible,
     * instead of relying on a computed UID.
     */
    static final long serialVersionUID = 4832488665587492133L;

    /**
     * A new module starts unselected and hidden; preSelectionAnalyze and the parent nodes decide
     * what happens next.
     */
    public BMTest()
    {
        super();
        unSetSelected();
        unSetDisplayable();
    }

    /**
     * Hides the ACL panel in both the wizard and customize views; it does nothing while aclui is
     * still null.
     */
    public static void aclDoNotDisplay()
    {
        if(aclui != null)
        {
            aclui.setDisplayableInWizard(false);
            aclui.setDisplayableInCustomize(false);
        }
    }

    /**
     * Hides the volume panel; createvolui is null unless the OS is 6.5 or later and newVolInit
     * succeeded.
     */
    public static void volDoNotDisplay()
    {
        if(createvolui != null)
        {
            createvolui.setDisplayableInWizard(false);
            createvolui.setDisplayableInCustomize(false);
        }
    }

    /**
     * Counterpart of volDoNotDisplay, with the same null guard.
     */
    public static void volDoDisplay()
    {
        if(createvolui != null)
        {
            createvolui.setDisplayableInWizard(true);
            createvolui.setDisplayableInCustomize(true);
        }
    }

    /**
     * Unlike the ACL and volume helpers, this one has no null guard, so registerSettingsPanels
     * must already have built mailproxyui.
     */
    public static void mailDoNotDisplay()
    {
        mailproxyui.setDisplayableInWizard(false);
        mailproxyui.setDisplayableInCustomize(false);
    }

    /**
     * Shows the ACL panel again in both views, but only once it exists.
     */
    public static void aclDoDisplay()
    {
        if(aclui != null)
        {
            aclui.setDisplayableInWizard(true);
            aclui.setDisplayableInCustomize(true);
        }
    }

    /**
     * Needs mailproxyui to be built first, like mailDoNotDisplay.
     */
    public static void mailDoDisplay()
    {
        mailproxyui.setDisplayableInWizard(true);
        mailproxyui.setDisplayableInCustomize(true);
    }

    /**
     * Reloads the response file into the static want_* flags and the proxy and filter vectors,
     * then may hide one component. servselNode is read only when borderManagerUpgrade is true, so
     * no null check is needed before preSelectionAnalyze has run.
     */
    public void preInstallValidate(InstallLocationProxy location)
    {
        if(!borderManagerUpgrade || servselNode.redoAllConfiguration)
        {
            String szMessageFile = new String("bm");
    
            PropertiesMsgFile msgFile = new PropertiesMsgFile(Driver.getInstance().getLocale(), szMessageFile, null);
    
            ResponseFile rf = Driver.getInstance().getResponseFile();

            // Each of these reads sets shared statics or appends to proxyAddrV and filterV;
            // nothing here clears the vectors first.
            buildAclDataFromResponseFile(rf);
            buildFilterProxyDataFromResponseFile(rf);
            buildProxyAddr_t(rf, msgFile);

            /*----deselect the BMDOTNPM component ----*/
    
            if( !iMfwsnapins || (BMLicenseConfiguration.os_version.getMajor()==5)) {

                // The hiding runs under the same two conditions in which installFirewallSnapins
                // skips its work: snap-ins deselected, or OS major version 5. Two getParent(0)
                // steps lead to the service-selection node, and its children are then searched
                // three levels deep by exact trimmed ID name.
                InstallContainer servicesel = (BMServiceSelection)(((InstallContainer)this).getParent(0)).getParent(0);
                
                long servnum = servicesel.getChildCnt();
     
                int i,j,k;
                for(i=0;i<servnum;i++){
        
                    InstallNodeProxy servChild = servicesel.getChild(i);
                    String servChildName = ((InstallObjectProxy)servChild).getIDName().trim();
                    System.out.println("servChild name "+i+" = "+servChildName);
                    // There is no break, so every child, grandchild and great-grandchild whose ID
                    // name matches is processed.
                    if(servChildName.equals("Novell:BMFWVPNSpecific:1.0.0")){

                        long servnum1 = servChild.getChildCnt();
                        for(j=0;j<servnum1;j++){
                            InstallNodeProxy bmfwvpnspChild = servChild.getChild(j);
                            String bmfwvpnspChildName = ((InstallObjectProxy)bmfwvpnspChild).getIDName().trim();
                            System.out.println("bmfwvpnspChildName name "+j+" = "+bmfwvpnspChildName);
                            if(bmfwvpnspChildName.equals("Novell:Border Manager FW VPN Files:1.0.0")) {
                    
                                long servnum2 = bmfwvpnspChild.getChildCnt();
                                for(k=0;k<servnum2;k++){
                                
                                    InstallObjectProxy bmfwvpnspGrandChild
                                    = bmfwvpnspChild.getChild(k);
                
                                    String bmfwvpnspGrandChildName = bmfwvpnspGrandChild.getIDName().trim();
                
                                    System.out.println("bmfwvpnspGrandChildName name "+k+" = "+bmfwvpnspGrandChildName);
                    
                                    // Deselecting, hiding, making unchangeable and dropping
                                    // children-inclusive together keep the matched node out of the
                                    // install even if the user returns to the selection.
                                    if(bmfwvpnspGrandChildName.equals("Novell:BMDOTNPM:1.0.0")){
                                                    
                                        ((InstallNode)bmfwvpnspGrandChild).unSelect();
                                        ((InstallNode)bmfwvpnspGrandChild).unSetDisplayable();
                                        ((InstallNode)bmfwvpnspGrandChild).unSetChangeable();
                                        ((InstallNode)bmfwvpnspGrandChild).unSetChildrenInclusive();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the exact string "false" turns ACL off; any other value, including "False", leaves
     * wantAcl true.
     */
    public void buildAclDataFromResponseFile(ResponseFile nb_responsefile)
    {
        if(nb_responsefile.getString("ACL", "Acl").equals("false"))
            wantAcl = false;
        else
            wantAcl = true;
    }

    /**
     * Each proxy flag below follows one rule: exactly "false" clears it and any other string sets
     * it.
     */
    public void buildFilterProxyDataFromResponseFile(ResponseFile nb_responsefile)
    {
        System.out.println("Proxy Reading from response file");

        if(nb_responsefile.getString("FILTERPROXY-DATA", "HTTP_proxy").equals("false"))
            want_http_proxy = false;
        else
            want_http_proxy = true;

        if(nb_responsefile.getString("FILTERPROXY-DATA", "FTP_proxy").equals("false"))
            want_ftp_proxy = false;
        else
            want_ftp_proxy = true;

        if(nb_responsefile.getString("FILTERPROXY-DATA", "MAIL_proxy").equals("false"))
            want_mail_proxy = false;
        else
            want_mail_proxy = true;

        if(nb_responsefile.getString("FILTERPROXY-DATA", "NEWS_proxy").equals("false"))
            want_news_proxy = false;
        else
            want_news_proxy = true;

        if(nb_responsefile.getString("FILTERPROXY-DATA", "RTSP_proxy").equals("false"))
            want_rtsp_proxy = false;
        else
            want_rtsp_proxy = true;

        if(nb_responsefile.getString("FILTERPROXY-DATA", "DNS_proxy").equals("false"))
            want_dns_proxy = false;
        else
            want_dns_proxy = true;

        if(nb_responsefile.getString("FILTERPROXY-DATA", "HTTPTRANS_proxy").equals("false"))
            want_httptrans_proxy = false;
        else
            want_httptrans_proxy = true;

        if(nb_responsefile.getString("FILTERPROXY-DATA", "TELNETTR_proxy").equals("false"))
            want_telnettr_proxy = false;
        else
            want_telnettr_proxy = true;

        if(nb_responsefile.getString("FILTERPROXY-DATA", "VPN_proxy").equals("false"))
            want_vpn_proxy = false;
        else
            want_vpn_proxy = true;

        if(nb_responsefile.getString("FILTERPROXY-DATA", "IP_PKT_FILTER").equals("false"))
            want_ip_pkt_filter = false;
        else
            want_ip_pkt_filter = true;

        // Gateways use the opposite test: only exactly "true" enables them. GATEWAYS is read only
        // in that case, so otherwise gateways keeps its earlier value.
        String reqd = nb_responsefile.getString("FILTERPROXY-DATA", "GATEWAYS_reqd");
        System.out.println("Gateways reqd = "+ reqd);
        if(reqd.equals("true"))
        {
            want_gateways = true;
            gateways = nb_responsefile.getString("FILTERPROXY-DATA", "GATEWAYS");
        }
        else
        {
            want_gateways = false;
        }

        // The mail incoming and outgoing flags also need exactly "true". MAILPROXY_internal maps
        // to want_mail_incoming and MAILPROXY_external maps to want_mail_outgoing.
        if(nb_responsefile.getString("FILTERPROXY-DATA", "MAILPROXY_internal").equals("true"))
            want_mail_incoming = true;
        else
            want_mail_incoming = false;

        if(nb_responsefile.getString("FILTERPROXY-DATA", "MAILPROXY_external").equals("true"))
            want_mail_outgoing = true;
        else
            want_mail_outgoing = false;

        // Stored exactly as read; ipApplySettings later passes it on only when want_mail_proxy is
        // set.
        primaryMailDomain = nb_responsefile.getString("FILTERPROXY-DATA", "MAILPROXY_primaryMailDomain");
    }

    /**
     * Turns each IP-DATA:n section into a proxyAddr_t in proxyAddrV. Sections marked Public also
     * become BuildList entries in filterV.
     */
    public void buildProxyAddr_t(ResponseFile nb_responsefile, PropertiesMsgFile msgFile)
    {
        /* Reads the IP-DATA sections, passing over indices left free by */
        /* unnumbered interfaces; public interfaces are also collected for the filters */
        for(int count = 0; count < interfaceV.size() || nb_responsefile.getFirstEntry("IP-DATA:" + String.valueOf(count)) != null; count++)
        {
            // Example: with three interfaces where index 1 is unnumbered, the writer leaves
            // sections 0 and 2. This loop reads 0, skips 1, reads 2, and stops at 3, because 3 is
            // not below the size and no IP-DATA:3 exists. When interfaceV is empty, reading stops
            // at the first missing index.
            if(nb_responsefile.getFirstEntry("IP-DATA:" + String.valueOf(count)) == null)
                continue;
            String iname = nb_responsefile.getString("IP-DATA:" + String.valueOf(count), "InterfaceName");
            String ipaddr = nb_responsefile.getString("IP-DATA:" + String.valueOf(count), "IPAddress");
            String mask = nb_responsefile.getString("IP-DATA:" + String.valueOf(count), "IPMask");
            String usedas = nb_responsefile.getString("IP-DATA:" + String.valueOf(count), "UsedAs");
            String isPublic = nb_responsefile.getString("IP-DATA:" + String.valueOf(count), "Public");
            nb_responsefile.getString("IP-DATA:" + String.valueOf(count), "Private");

            proxyAddr_t pxyAddr = new proxyAddr_t();
            pxyAddr.setIPAddr(ipaddr);
            pxyAddr.setIPMask(mask);
            // UsedAs must be a decimal int; Integer.valueOf throws NumberFormatException for
            // anything else, including null.
            pxyAddr.setUsedAs(Integer.valueOf(usedas).intValue());
            proxyAddrV.addElement(pxyAddr);

            // Every section read goes into proxyAddrV, but only Public values of exactly "true" go
            // into filterV.
            if(isPublic.equals("true"))
            {
                BuildList blist = new BuildList();
                blist.setName(iname);
                blist.setAddress(ipaddr);
                blist.setMask(mask);
                filterV.addElement(blist);
            }
        }
    }


    /* This method will be called for preselection analysis
     * like re-direction/bypassing of panels etc..
     *
     */
    public boolean preSelectionAnalyze()
    {

        PropertiesMsgFile msgFile;
        String szMessageFile = new String("bm");
        WizardFrame wframe = null;
        ToolKit toolkit = null;
        int retVal;

        msgFile = new PropertiesMsgFile(Driver.getInstance().getLocale(), szMessageFile, null);

        // The node three getParent(0) steps up is cast to BMLicenseConfiguration, so the module
        // must sit at that depth or a ClassCastException follows.
        BMLicenseConfiguration licsell = (BMLicenseConfiguration)((((InstallContainer)this).getParent(0)).getParent(0)).getParent(0);
        if(licsell != null)
        {
            userName = licsell.getUserName();
            serverName = licsell.getServerName();
            serverContext = licsell.getServerContext();
            treeName = licsell.getTreeName();
        }

        // Assigned before the upgrade check, because registerSettingsPanels,
        // saveSettingsToResponseFile and ipApplySettings read redoAllConfiguration from it once
        // borderManagerUpgrade is true.
        servselNode = (BMServiceSelection)(((InstallContainer)this).getParent(0)).getParent(0);
        // A non-null bm_version marks an upgrade. Without redoAllConfiguration the method returns
        // true at once, skipping the bind check and interface discovery, so cfgIF stays null.
        if(BMLicenseConfiguration.bm_version!=null)
        {
            System.out.println("BMTest - pSA - upgrade");
            borderManagerUpgrade=true;
            if(servselNode.redoAllConfiguration == false)
            {
                return true;
            }
        }

        int bindcom;

        // keep warning the user until the bind command can be read
        while(true)
        {
            // Only -1 counts as failure; any other value, zero included, ends the loop. The loop
            // has no other exit, so the warning is shown again after each dismissal until the call
            // succeeds.
            bindcom = bcapijv.GetGateFromBindCommand();

            System.out.println("Return value ="+bindcom);

            if(bindcom != -1)
            {
                break;
            }

            // The wizard frame is fetched again on each pass; when there is none, a new bare
            // JFrame parents the warning.
            wframe = new ToolKit().getDriverUI();
                   
            if(wframe == null){
                JFrame frame = new JFrame();
                new MessageBox(frame ,
                                   msgFile.getMessage("BorderManager.warning"),msgFile.getMessage("IPMsg.inetcfgNOTLaunchedTExt"),3,1);
            }
            else
            {
                new MessageBox((JFrame)wframe,
                                   msgFile.getMessage("BorderManager.warning"),msgFile.getMessage("IPMsg.inetcfgNOTLaunchedTExt"),3,1);
            }
            wframe = null;
        }

        // Any element in the new enumeration means interfaces were found. The method then marks
        // the list as available and returns true, leaving cfgIF for IPConfigurationUI.
        cfgIF = new configuredInterfaces();
        toolkit = new ToolKit();
        
        if(cfgIF.hasMoreElements())
        {           
            System.out.println("Obtained configinfo from netinfo.cfg...");
            setCfgListFromNetInfo(true);
            return true;
        }
        else
        {
            
            // The confirm overload returns the box's display result. A result of 4 calls Driver
            // cleanup(-1) and returns true; any other result disables configuration, deselects,
            // hides and locks the module, and returns false.
            retVal = popUpInstallInfo(msgFile.getMessage("BorderManager.error"), msgFile.getMessage("IPMsg.noIPText")+msgFile.getMessage("IPMsg.inetcfgText"), true);
            if(retVal == 4)
            {
                Driver.getInstance().cleanup(-1);
                return true;
            }
            else
            {
                setDontDoConfiguration(true);
                unSetSelected();
                unSetDisplayable();
                unSetChangeable();
                unSetChildrenInclusive();
                return false;
            }

        }

    }

    /**
     * The enable_* flags are what writeFilterProxyDataToResponseFile writes. They are separate
     * from the want_* flags read back from the response file, and readObject resets both sets to
     * false.
     */
    static boolean enable_http_proxy = false;
    static boolean enable_ftp_proxy = false;
    static boolean enable_mail_proxy = false;
    static boolean enable_news_proxy = false;
    static boolean enable_rtsp_proxy = false;
    static boolean enable_dns_proxy = false;
    static boolean enable_httptrans_proxy = false;
    static boolean enable_telnettr_proxy = false;
    static boolean enable_vpn_proxy = false;
    static boolean enable_ip_pkt_filter = false;
    /**
     * Transient, so they come back false after deserialization; they decide the MAILPROXY_internal
     * and MAILPROXY_external values written.
     */
    transient boolean enable_mail_incoming = false;
    transient boolean enable_mail_outgoing = false;



    public void printProxyScreen(){

    }

    /**
     * Adds up to five panels in a fixed order: IP configuration, filter exceptions, mail proxy,
     * create volume and ACL. It returns without panels on an upgrade without redo, when
     * configuration was disabled, or when no interface list was found.
     */
    public void registerSettingsPanels( PanelManager pm ){
        String szMessageFile = new String("bm");

        ToolKit toolkit = new ToolKit();
        PropertiesMsgFile msgFile = new PropertiesMsgFile(Driver.getInstance().getLocale(), szMessageFile, null);

        if ((borderManagerUpgrade) && (servselNode.redoAllConfiguration == false))
        {
            return;
        }

        BMLicenseConfiguration licsell = (BMLicenseConfiguration)((((InstallContainer)this).getParent(0)).getParent(0)).getParent(0);

        // VPN licensed without firewall hides the ACL panel. This is set before the ACL check at
        // the end of the method, which reads the flag.
        if((licsell.getVPN() == true) && (licsell.getFW() == false))
        {
            setAclDontDisplay(true);
        }

        if(licsell.getFW() == true){
            selectedFirewall = true;
        }
        else{
            selectedFirewall = false;
        } 

        // dontDoConfig is set only when preSelectionAnalyze found no interface and the user went
        // on.
        if(getDontDoConfiguration() != true){
    
            String interface_sourceinf = new String("interface.html");
            String acl_sourceinf = new String("acl.html");
            String acl_sourceinf2 = new String("filtex.html");
            String acl_sourceinf3 = new String("mail.html");
            String volume_sourceinf = new String("createVolume.html");
            String title = new String(msgFile.getMessage("BorderManager.title"));

            // panelCount rises by one per panel; each panel's id uses the value before the
            // increment, and most addPanel names use the value after. With every panel shown, the
            // ids are interface0, filterexception1, mail2, filterexception3 and acl4, and the
            // addPanel names are configurationui22, mail3, createvolume4 and interface5; the first
            // panel is added under the module's ID name only.
            int panelCount= 0;
    
            if(!getCfgListFromNetInfo())
            {
                return;
            }

            // cfgIF from preSelectionAnalyze supplies this panel with the discovered interfaces.
            configurationui = new IPConfigurationUI(this,"",title,interface_sourceinf,"interface" + panelCount,cfgIF);
            pm.addPanel(getIDName(),configurationui);
            panelCount++;
    
            configurationui_two = new IPConfigurationUItwo(this,"",title,acl_sourceinf2,"filterexception" + panelCount);
            panelCount++;
            pm.addPanel(getIDName(),"configurationui2"+ panelCount,configurationui_two);
    
            /* display the Mail Proxy panel unless it was suppressed */
            if (!getMailDontDisplay()) {
                System.out.println("Displaying Mail Proxy Details Screen");
                mailproxyui = new MailProxyUI(this,"",title,acl_sourceinf3,"mail" + panelCount);
                panelCount++;
                pm.addPanel(getIDName(),"mail"+ panelCount,mailproxyui);
            }


            // Requires major version 6 with minor 5 or higher; the equality test means other major
            // versions, 7 included, get no volume panel.
            if((BMLicenseConfiguration.os_version.getMajor()==6) && (BMLicenseConfiguration.os_version.getMinor()>=5))
            {

                newVol=new NewVol();
                // When newVolInit fails, no panel is built; createvolui keeps its earlier value,
                // which is null on a first run, and newVolInitFailed records the failure.
                if(newVol.newVolInit() == true) {
                    newVolInitFailed = false;
                    System.out.println("Initialize Volume : NewVol.newVolInit() returned TRUE");
                    
                    volVector=new Vector();
                    // A null list sets errorInListingVolumes but does not stop the panel from
                    // being built.
                    if((volVector = newVol.getVolumesList())== null) {
                        System.out.println("From BMVPNSpecific:VOLUMES- Error in listing volumes");
                        errorInListingVolumes = true;
                    }
     
                    newVol.freeSpaceIsAvailable();
                    
                    // The static free-space figure is stored before the CreateVolume panel is
                    // constructed.
                    CreateVolume.sactualSpaceAvailSectors = newVol.getFreeSpace();
        
                    createvolui = new CreateVolume(this, "", title, volume_sourceinf,
                               "filterexception" + panelCount);
        
                    panelCount++;
                    pm.addPanel(getIDName(), "createvolume"+ panelCount, createvolui);
                }
                else {
                    System.out.println("Initialize Volume : NewVol.newVolInit() returned FALSE");
                    newVolInitFailed = true;
                }
            }

            // The ACL panel comes last and is left out when VPN-only licensing or an earlier
            // setAclDontDisplay call set the flag.
            if (!getAclDontDisplay())
            {
                System.out.println("Displaying ACL");
                aclui = new AclUI(this,"",title,acl_sourceinf,"acl" + panelCount);
                panelCount++;
                pm.addPanel(getIDName(),"interface"+ panelCount,aclui);
            }            
        }
    }

    /**
     * Only true after preSelectionAnalyze found a configured interface; until then
     * registerSettingsPanels adds no panels.
     */
    public boolean getCfgListFromNetInfo()
    {
        return cfgListFromNetInfo;
    }

    public void setCfgListFromNetInfo(boolean set)
    {
        cfgListFromNetInfo = set;
    }

    /**
     * Transient and not reset in readObject, so it comes back false after deserialization and the
     * mail panel is then shown.
     */
    public boolean getMailDontDisplay()
    {
        return mailDontDisplay;
    }

    public void setMailDontDisplay(boolean set)
    {
        mailDontDisplay = set;
    }

    public boolean getAclDontDisplay()
    {
        return aclDontDisplay;
    }

    /**
     * Also logs the new value, which makes VPN-only licensing visible in the console output.
     */
    public void setAclDontDisplay(boolean set)
    {
        aclDontDisplay = set;
        System.out.println("setAclDontDisplay called with"+set);
    }

    /**
     * True once no interface was found and the user chose to continue; the module is then also
     * unselected and hidden.
     */
    public boolean getDontDoConfiguration()
    {
        return dontDoConfig;
    }

    public void setDontDoConfiguration(boolean set)
    {
        dontDoConfig = set;
    }

    /**
     * Writes the module's ID under Settings, then the IP, filter/proxy and ACL sections, in that
     * order. It is skipped on an upgrade without redo, so earlier response-file values are kept.
     */
    public void saveSettingsToResponseFile(){


        ToolKit toolkit = new ToolKit();

        if ((borderManagerUpgrade) && (servselNode.redoAllConfiguration == false))
        {
            return;
        }

        String szMessageFile = new String("bm");
        PropertiesMsgFile msgFile = new PropertiesMsgFile(Driver.getInstance().getLocale(), szMessageFile, null);

        ResponseFile nb_responsefile = toolkit.getResponseFile();

        nb_responsefile.putString( "Settings", getIDName(), "");

        /*-------------------------*/
        /* Writing to Response File */
        /*-------------------------*/
        /* Write the Interface Information */
        /*---------------------------------*/
        writeIpDataToResponseFile(nb_responsefile,msgFile);

        writeFilterProxyDataToResponseFile(nb_responsefile);

        writeAclDataToResponseFile(nb_responsefile);
    }

    /**
     * Writes one IP-DATA:n section per numbered interface, where n is the interface's position in
     * interfaceV. Unnumbered interfaces therefore leave gaps, which buildProxyAddr_t and
     * DefaultFilterExceptions expect.
     */
    public void writeIpDataToResponseFile(ResponseFile nb_responsefile ,PropertiesMsgFile msgFile ){

        if ((borderManagerUpgrade) && (servselNode.redoAllConfiguration == false))
        {
            return;
        }

        /*Iterating through the vector and storing it in response file */
        for( int count = 0 ; count < interfaceV.size() ; count++ )
        {
    
            BuildList blist = ((BuildList)interfaceV.elementAt(count));
    
            // An interface is unnumbered when its address equals, ignoring case, the localized
            // IPAddressNotTranslatable.Unnumbered message, so the check depends on the locale's
            // message file.
            if(blist.getAddress().equalsIgnoreCase(msgFile.getMessage("IPAddressNotTranslatable.Unnumbered")))
            {
                continue;
            }
            // The section index is the loop position, not a running count of written sections;
            // this keeps IP-DATA:n aligned with interfaceV.elementAt(n).
            ipDataName = "IP-DATA:" + String.valueOf( count );
    
    
            String iname = blist.getName();
            nb_responsefile.putString( ipDataName, "InterfaceName", iname );
    
            String ipaddr = blist.getAddress();
            nb_responsefile.putString( ipDataName, "IPAddress", ipaddr );
    
            // The mask comes from the interface's CInfo, not from blist.getMask().
            String mask = blist.getCInfo().getInterfaceMask();
            nb_responsefile.putString( ipDataName, "IPMask", mask );
    
            int usedas = blist.getUsedAs();
            nb_responsefile.putString( ipDataName, "UsedAs", String.valueOf( usedas ) );
    
    
            // Public and Private are written independently; DefaultFilterExceptions filters only a
            // section with Public "true" and Private "false".
            boolean bpublic = blist.getPublic();
            if( bpublic )
                nb_responsefile.putString( ipDataName, "Public", "true");
            else if( !bpublic )
                nb_responsefile.putString( ipDataName, "Public", "false");
    
            boolean bprivate = blist.getPrivate();
            if( bprivate )
                nb_responsefile.putString( ipDataName, "Private", "true");
            else if( !bprivate )
                nb_responsefile.putString( ipDataName, "Private", "false");
        }
    }

    /**
     * Marks every interface public and builds the proxy mask from the want_* flags. It then
     * installs default filters on each numbered interface whose section says Public true and
     * Private false, and finally enables packet filters when asked and more than one interface
     * exists. It reads IP-DATA:n by interfaceV position, so writeIpDataToResponseFile must have
     * used the same list.
     */
    public void DefaultFilterExceptions(InstallNodeProxy proxy,PropertiesMsgFile msgFile){

        ToolKit toolkit = new ToolKit();
        ResponseFile nb_responsefile = toolkit.getResponseFile();

        // One numbered header line is logged and serialNo advances once; the per-interface lines
        // below pass an empty serial.
        NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),msgFile.getMessage("InstLog.filt"),"","","");
        NBM_InstLog.serialNo++;

        firewall fw = new firewall();

        // The loop below calls MakeInterfacePublic for every entry, unnumbered ones included,
        // before any public/private test.
        BuildList blist;
        /* this loop makes every interface public */
        for(int slide = 0; slide<interfaceV.size(); slide ++){

            blist = ((BuildList)interfaceV.elementAt(slide));
            String ifname = blist.getName();
            blist.getAddress();
            blist.getMask();

            fw.MakeInterfacePublic(true,ifname);

        }
        // The want_* fields are static, so the casts read the same values for any proxy but throw
        // ClassCastException if proxy is not a BMTest. Example: HTTP, FTP and VPN wanted give
        // 1|2|256 = 259, logged as hex 103.
        int mask=0;

        if(((BMTest)proxy).want_http_proxy)
            mask= mask | HTTP;
        if(((BMTest)proxy).want_ftp_proxy)
            mask= mask | FTP;
        if(((BMTest)proxy).want_mail_proxy)
            mask= mask | MAIL;
        if(((BMTest)proxy).want_news_proxy)
            mask= mask | NEWS;
        if(((BMTest)proxy).want_rtsp_proxy)
            mask= mask | RTSP;
        if(((BMTest)proxy).want_dns_proxy)
            mask= mask | DNS;
        if(((BMTest)proxy).want_httptrans_proxy)
            mask= mask | HTTPTR;
        if(((BMTest)proxy).want_telnettr_proxy)
            mask= mask | TELNETTR;
        if(((BMTest)proxy).want_vpn_proxy)
            mask= mask | VPN;
        if(((BMTest)proxy).want_mail_incoming)
            mask= mask | MAIL_INCOMING;
        if(((BMTest)proxy).want_mail_outgoing)
            mask= mask | MAIL_OUTGOING;

        System.out.println("BMTest.ReverseProxyFilters - number of interfaces = " +interfaceV.size() );
        System.out.println("BMTest.ReverseProxyFilters - MASK = " + Integer.toHexString(mask));

        for(int count = 0 ; count < interfaceV.size() ; count++ )
        {
            blist = ((BuildList)interfaceV.elementAt(count));
    
            System.out.println("Address = " +blist.getAddress());
            /*-----Skip unnumbered interfaces----*/
            if(!(blist.getAddress().equalsIgnoreCase(msgFile.getMessage("IPAddressNotTranslatable.Unnumbered"))))
            {
                ipDataName = "IP-DATA:" + String.valueOf( count );

                String iname = nb_responsefile.getString( ipDataName , "InterfaceName");
                String ipaddr =  nb_responsefile.getString(  ipDataName , "IPAddress");
                String sNetMask = nb_responsefile.getString( ipDataName,"IPMask");
                String isPrivate = nb_responsefile.getString(ipDataName,"Private");
                String isPublic = nb_responsefile.getString(ipDataName,"Public");
                System.out.println("Name = " +iname+", ipaddress = "+ipaddr+", mask = "+sNetMask+" Private = "+isPrivate+" Public = "+ isPublic);
                if(isPublic.equals("true") && isPrivate.equals("false")){

                    System.out.println("Invoking forward proxy filters -bcapijv.setForwardProxyFilters");

                    // A nonzero result shows an error box with the code as its only argument and
                    // writes it to the install log.
                    int error=fw.setDefaultFilters(true,iname,ipaddr,sNetMask,0,mask);
                    if(error!=0) {
                        String[] messageArgs=new String[1];
                        messageArgs[0]=new Integer(error).toString();
                        PropertiesMsgFile pmf=new PropertiesMsgFile(Driver.getInstance().getLocale(),bmMsgFile,null);
                        new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),
                                          pmf.getMessage("BorderManager.filterExceptionTitle"),
                                          pmf.getMessage("BorderManager.defaultFilterExceptionError",messageArgs), 3, 0);
                        BMUtil.writeToNiLog(this,msgFile.getMessage("BorderManager.defaultFilterExceptionError",messageArgs),1,1);
                        // -2 is logged as skipped with the "exist" reason, -3 as an error with the
                        // text Unsatisfied Link Error, and any other nonzero code as an error
                        // carrying the number.
                        if(error==-2 ) {
                            NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.deffilt"),msgFile.getMessage("InstLog.SKIPPING"),msgFile.getMessage("InstLog.exist"),msgFile.getMessage("InstLog.filtlink"));
                        }
                        else if(error==-3 ) {
                            NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.deffilt"),msgFile.getMessage("InstLog.ERROR"),"Unsatisfied Link Error",msgFile.getMessage("InstLog.filtlink"));
                        }
                        else {
                            NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.deffilt"),msgFile.getMessage("InstLog.ERROR"),messageArgs[0],msgFile.getMessage("InstLog.filtlink"));
                        }
                    }
                    else
                        NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.deffilt"),msgFile.getMessage("InstLog.OK"),"","");

                }// if public interface
                else{
                    NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.deffilt"),msgFile.getMessage("InstLog.SKIPPING"),msgFile.getMessage("InstLog.pubpri"),msgFile.getMessage("InstLog.filtlink")); 
                }
            }// end of IP unnumbered  check
        }// for loop

        // Packet filters are enabled only when want_ip_pkt_filter is set and interfaceV holds at
        // least two entries; with zero or one entry the step is logged as skipped.
        if(((BMTest)proxy).want_ip_pkt_filter){
            if(interfaceV.size()>1) {
                if(fw.enablePacketFilters()){
                    BMUtil.writeToNiLog(this,"Firewall Enabling Success",1,1);
                    NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.pktfilt"),msgFile.getMessage("InstLog.OK"),"","");
                }else{
                    BMUtil.writeToNiLog(this,"Firewall Enabling FAILED",1,1);
                    NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.pktfilt"),msgFile.getMessage("InstLog.ERROR"),"",msgFile.getMessage("InstLog.filtlink"));
                }
            }
            else {
                BMUtil.writeToNiLog(this,"Firewall Not Enabled as only one Interface is available",1,1);
                NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.pktfilt"),msgFile.getMessage("InstLog.SKIPPING"),msgFile.getMessage("InstLog.oneint"),msgFile.getMessage("InstLog.filtlink"));
            }
        }
        else {
            NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.pktfilt"),msgFile.getMessage("InstLog.SKIPPING"),msgFile.getMessage("InstLog.nopktflt"),msgFile.getMessage("InstLog.filtlink"));
        }

    }

    /**
     * Writes the enable_* flags as "true"/"false" under keys ending in _Proxy, then the gateways,
     * mail and primary-domain values.
     */
    private void writeFilterProxyDataToResponseFile(ResponseFile nb_responsefile)
    {
        /*Writing the Reverse Filters and the proxy that is enabled*/
    
        filterProxyDataName = "FILTERPROXY-DATA";
    
        if( enable_http_proxy )
            nb_responsefile.putString( filterProxyDataName, "HTTP_Proxy", "true");
        else if( !enable_http_proxy )
            nb_responsefile.putString( filterProxyDataName, "HTTP_Proxy", "false");
    
        if( enable_ftp_proxy )
            nb_responsefile.putString( filterProxyDataName, "FTP_Proxy", "true");
        else if( !enable_ftp_proxy )
            nb_responsefile.putString( filterProxyDataName, "FTP_Proxy", "false");
    
        if( enable_mail_proxy )
            nb_responsefile.putString( filterProxyDataName, "MAIL_Proxy", "true");
        else if( !enable_mail_proxy )
            nb_responsefile.putString( filterProxyDataName, "MAIL_Proxy", "false");
    
        if( enable_news_proxy )
            nb_responsefile.putString( filterProxyDataName, "NEWS_Proxy", "true");
        else if( !enable_news_proxy )
            nb_responsefile.putString( filterProxyDataName, "NEWS_Proxy", "false");
    
        if( enable_rtsp_proxy )
            nb_responsefile.putString( filterProxyDataName, "RTSP_Proxy", "true");
        else if( !enable_rtsp_proxy )
            nb_responsefile.putString( filterProxyDataName, "RTSP_Proxy", "false");
    
        if( enable_dns_proxy )
            nb_responsefile.putString( filterProxyDataName, "DNS_Proxy", "true");
        else if( !enable_dns_proxy )
            nb_responsefile.putString( filterProxyDataName, "DNS_Proxy", "false");
    
        if( enable_httptrans_proxy )
            nb_responsefile.putString( filterProxyDataName, "HTTPTRANS_Proxy", "true");
        else if( !enable_httptrans_proxy )
            nb_responsefile.putString( filterProxyDataName, "HTTPTRANS_Proxy", "false");
    
        if( enable_telnettr_proxy )
            nb_responsefile.putString( filterProxyDataName, "TELNETTR_Proxy", "true");
        else if( !enable_telnettr_proxy )
            nb_responsefile.putString( filterProxyDataName, "TELNETTR_Proxy", "false");
    
        if( enable_vpn_proxy )
            nb_responsefile.putString( filterProxyDataName, "VPN_Proxy", "true");
        else if( !enable_vpn_proxy )
            nb_responsefile.putString( filterProxyDataName, "VPN_Proxy", "false");
    
        if( enable_ip_pkt_filter )
            nb_responsefile.putString( filterProxyDataName, "IP_PKT_FILTER", "true");
        else if( !enable_ip_pkt_filter )
            nb_responsefile.putString( filterProxyDataName, "IP_PKT_FILTER", "false");
    
        System.out.println("Gateways required = "+ gateways_required);
        System.out.println("Gateways = "+ gateways);
    
        // GATEWAYS is written as the gateways string only when gateways_required is set; otherwise
        // it is written as an empty value so the key is always present.
        if( gateways_required) {
            nb_responsefile.putString( filterProxyDataName, "GATEWAYS_reqd", "true");
            nb_responsefile.putString( filterProxyDataName, "GATEWAYS", gateways);
        }
        else
        {
            nb_responsefile.putString( filterProxyDataName, "GATEWAYS_reqd", "false");
            nb_responsefile.putString( filterProxyDataName, "GATEWAYS", "");
        }

        // Unlike the proxy keys above, these use a plain if/else; the written values follow the
        // same true/false form.
        if( enable_mail_incoming )               
        nb_responsefile.putString( filterProxyDataName, "MAILPROXY_internal", "true");
        else
        nb_responsefile.putString( filterProxyDataName, "MAILPROXY_internal", "false");
    
        if( enable_mail_outgoing )               
        nb_responsefile.putString( filterProxyDataName, "MAILPROXY_external", "true");
        else
        nb_responsefile.putString( filterProxyDataName, "MAILPROXY_external", "false");
    
        // Written as currently held, so an unchanged field writes its empty initial value.
        nb_responsefile.putString( filterProxyDataName, "MAILPROXY_primaryMailDomain",primaryMailDomain);
    }

    private void writeAclDataToResponseFile(ResponseFile nb_responsefile)
    {

        // selectedAcl is true by default and readObject sets it back to true, so ACL is recorded
        // as on unless something changed it.
        if( selectedAcl)
            nb_responsefile.putString( "ACL", "Acl", "true");
        else if( !selectedAcl )
            nb_responsefile.putString( "ACL", "Acl", "false");

    }

    /**
     * After the base reset, only the two display flags are cleared; the static want_* and enable_*
     * flags keep their values.
     */
    public void resetSettings(int country)
    {
        super.resetSettings(country);

        displayed1 = false;
        displayed2 = false;
    }

    /*
     *        Applies the firewall, filter, volume and NDS configuration
     *
     */
    public void ipApplySettings(InstallNodeProxy proxy)
    {

        // Steps run in this order: schema extension, snap-in install and the upgrade migration
        // log, then, unless this is an upgrade without redo, filters, gateways and static routing,
        // volumes, cache data and directory attributes. A failed schema extension does not stop
        // the later steps.
        String szMessageFile = new String("bm"); 
        PropertiesMsgFile msgFile;
        boolean nbACL = true;
        int maskProxy = 0;
        boolean nbFilters = true;
        Vector filterVec = new Vector();
        Vector proxyAddrVec = new Vector();

        Hashtable  env = null;

        msgFile = new PropertiesMsgFile(Driver.getInstance().getLocale(), szMessageFile, null);

        // fwSchExtSuccess is only ever set to true here, so a success in an earlier call stays
        // recorded.
        if(extendFirewallSchema(proxy,msgFile)){
            System.out.println("schema extension for firewall success");
            fwSchExtSuccess = true;
        }

        installFirewallSnapins(proxy,msgFile);

        // On an upgrade, the migration result is logged only after a successful schema extension.
        // firewall.error is read right after a firewall is constructed: 0 logs OK, while 1, 2 and
        // any other value log errors naming different steps.
        if(borderManagerUpgrade) {
            if(fwSchExtSuccess) {
                firewall f=new firewall();
                if(firewall.error==0)
                    NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),msgFile.getMessage("InstLog.filtmig"),msgFile.getMessage("InstLog.OK"),msgFile.getMessage("InstLog.filtmigerr")+" FILTSRV migrate","");
                else if(firewall.error==1)
                    NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),msgFile.getMessage("InstLog.filtmig"),msgFile.getMessage("InstLog.ERROR"),msgFile.getMessage("InstLog.filtmigerr")+" FILTSRV migrate",msgFile.getMessage("InstLog.run")+"FILTSRV migrate. "+ msgFile.getMessage("InstLog.details")+msgFile.getMessage("InstLog.filtmiglink"));
                else if(firewall.error==2)
                    NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),msgFile.getMessage("InstLog.filtmig"),msgFile.getMessage("InstLog.ERROR"),msgFile.getMessage("InstLog.filtmigerr")+" BRDCFG",msgFile.getMessage("InstLog.run")+"FILTSRV migrate. "+ msgFile.getMessage("InstLog.details")+msgFile.getMessage("InstLog.filtmiglink"));
                else
                    NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),msgFile.getMessage("InstLog.filtmig"),msgFile.getMessage("InstLog.ERROR"),msgFile.getMessage("InstLog.filtmigerr")+" FILTSRV migrate; BRDCFG",msgFile.getMessage("InstLog.run")+"FILTSRV migrate. "+ msgFile.getMessage("InstLog.details")+msgFile.getMessage("InstLog.filtmiglink"));

                NBM_InstLog.serialNo++;
            }
            // An upgrade without redo stops after the schema, snap-in and migration steps and
            // leaves the existing configuration alone.
            if(servselNode.redoAllConfiguration == false)
            {
                return;
            }
        }

        // nbACL carries wantAcl into doTheNDSStuff, where it decides between adding to the ACL
        // value and zeroing it.
        if (wantAcl)
            nbACL = true;
        else
            nbACL = false;

        if (want_ip_pkt_filter)
            nbFilters = true;
        else
            nbFilters = false;

        // The mask is built the same way as in DefaultFilterExceptions. Example: only incoming and
        // outgoing mail give 512|1024 = 1536, which is above 0, so proxies are enabled.
        if (want_http_proxy)
            maskProxy = maskProxy | HTTP;
        if (want_ftp_proxy)
            maskProxy = maskProxy | FTP;
        if (want_mail_proxy)
            maskProxy = maskProxy | MAIL;
        if (want_news_proxy)
            maskProxy = maskProxy | NEWS;
        if (want_rtsp_proxy)
            maskProxy = maskProxy | RTSP;
        if (want_dns_proxy)
            maskProxy = maskProxy | DNS;
        if (want_httptrans_proxy)
            maskProxy = maskProxy | HTTPTR;
        if (want_telnettr_proxy)
            maskProxy = maskProxy | TELNETTR;
        if (want_vpn_proxy)
            maskProxy = maskProxy | VPN;   
        if (want_mail_incoming)
            maskProxy = maskProxy | MAIL_INCOMING;
        if (want_mail_outgoing)
            maskProxy = maskProxy | MAIL_OUTGOING;

        for (int x=0; x < ((BMTest)proxy).filterV.size(); x++) {
            filterVec.addElement(((BuildList)((BMTest)proxy).filterV.elementAt(x)));
        }

        // proxyAddrVec is a new Vector holding the same proxyAddr_t objects as the proxy node's
        // proxyAddrV; doTheNDSStuff writes these addresses.
        for (int x=0; x < ((BMTest)proxy).proxyAddrV.size(); x++) {
            proxyAddrVec.addElement(((proxyAddr_t)((BMTest)proxy).proxyAddrV.elementAt(x)));
        }

        // The tree name is the JNDI provider URL, and the server is looked up as serverName, a
        // dot, then serverContext; for example "SRV1" and "ORG" give "SRV1.ORG".
        env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
        env.put(Context.PROVIDER_URL, treeName);

        InitialDirContext icxt = null;
        DirContext serverDirContext = null;
        // A failed lookup is only logged. Both contexts may then stay null, which skips the cache
        // and directory steps below but not filters, gateways or volumes.
        try {
            icxt = new InitialDirContext(env);
            serverDirContext = (DirContext)icxt.lookup(((BMTest)proxy).serverName+"."+serverContext);
            writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.foundServer")+((BMTest)proxy).serverName+msgFile.getMessage("IPMsgNotTranslatable.foundServerContext")+serverDirContext);
        }
        catch(Exception e) {
             e.printStackTrace (System.out);
             writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.beApplySettings")+e.toString());
        }

        // Filters, gateways and volumes run whether or not the directory lookup worked.
        DefaultFilterExceptions(proxy,msgFile);

        // gateways file and static routing
        doTheGatewaysStuff(msgFile);

        // volume and partition creation
        numVolsCreated = createPartitionandVolume(msgFile);
        // Cache info is written as disabled when there is no volume panel, no cache volume was
        // requested or no volume was created; otherwise it carries the panel's cache flag, volume
        // name, created count and cache-volume count.
        if((icxt != null)&&(serverDirContext != null)) {
            try{
                ndsProxy ndsp=new ndsProxy(serverDirContext);
                if((createvolui==null) || (createvolui.numVolsToUseAsCache==0) || (numVolsCreated==0))
                   ndsp.writeCacheInfoToNDS(false,null,null,0,0);
                else if (createvolui.numVolsToUseAsCache > 0) {
                   ndsp.writeCacheInfoToNDS(true,createvolui.useForCachingData,createvolui.volName,numVolsCreated,createvolui.numVolsToUseAsCache);
               } 
            }
            catch(Exception e) {
               System.out.println("Exception initializing ndsProxy before writeNewVolDataToNDS");
               e.printStackTrace(System.out);
            }
        }

        if((icxt != null)&&(serverDirContext != null)) {
            PleaseWaitBox wait = null;
            wait = new PleaseWaitBox(msgFile.getMessage("BorderManager.extendNCPSchema"));

            System.out.println("From BMTest.ipApplySettings - noInterfacePrivate = "+noInterfacePrivate);

            // With no private interface, the mask is forced to 0 so doTheNDSStuff takes the
            // proxy-disabling branch even if proxies were chosen.
            if(noInterfacePrivate) {
                maskProxy = 0;
            }

            try {
                // The primary mail domain is passed only when the mail proxy is wanted. Otherwise
                // the empty string makes doTheNDSStuff call the single-argument initValues.
                if(((BMTest)proxy).want_mail_proxy)
                doTheNDSStuff(icxt,serverDirContext,((BMTest)proxy).serverName, serverContext,proxyAddrVec,nbACL,maskProxy,msgFile,primaryMailDomain);
                else
                doTheNDSStuff(icxt,serverDirContext,((BMTest)proxy).serverName, serverContext,proxyAddrVec,nbACL,maskProxy,msgFile,"");

                if(wait!=null){
                   wait.dispose();
                   wait=null;
                }
              }catch(Exception ex){
                // Any exception from the directory work shows one generic error box; the wait box
                // is disposed on both paths so it is not left open.
                popUpInstallInfo(msgFile.getMessage("BorderManager.error"), msgFile.getMessage("ErrorMsg.writingConfig"));
              if(wait!=null){
                   wait.dispose();
                   wait=null;
                }
              }

        } 


        // The server context is closed before the initial context; close failures are only
        // printed.
        try {
            if(serverDirContext != null)
                serverDirContext.close();
            if(icxt != null)
                icxt.close();
        }
        catch(Exception e) {
            e.printStackTrace(System.out);
        }
    }

  /**
   * Returns how many volumes were created: 0 when the step is skipped or the partition fails,
   * otherwise the count createNewVolumes reports.
   */
  public int createPartitionandVolume(PropertiesMsgFile msgFile)
  {
     int failedVols=0;
     // Skipped when there is no volume panel, no NewVol or zero volumes requested. OS 5 and OS 6.0
     // log a different skip reason from later versions.
     if(createvolui==null || newVol==null || createvolui.numVols==0) {
        if((BMLicenseConfiguration.os_version.getMajor()==5) || ((BMLicenseConfiguration.os_version.getMajor()==6) && (BMLicenseConfiguration.os_version.getMinor()==0))) {
          NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),msgFile.getMessage("InstLog.createvol"),msgFile.getMessage("InstLog.SKIPPING"),msgFile.getMessage("InstLog.noNakoma"),"");
       }
        else
           NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),msgFile.getMessage("InstLog.createvol"),msgFile.getMessage("InstLog.SKIPPING"),msgFile.getMessage("InstLog.novols"),"");
 
        NBM_InstLog.serialNo++;
        return failedVols;
     }

    // One numbered header line is logged; the partition and volume lines below pass an empty
    // serial.
    NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),msgFile.getMessage("InstLog.createvol"),"","","");
    NBM_InstLog.serialNo++;
     String[] volNames=new String[createvolui.numVols];
     System.out.println("BMTest.createPartitionandVolume():");
     System.out.println(" No of vols="+createvolui.numVols +" Space to use="+
                          createvolui.spaceToUseMB);

     // Names are the panel's base name plus a 1-based index; for example, base "VOL" with three
     // volumes gives VOL1, VOL2 and VOL3.
     for(int i=0; i<createvolui.numVols; i++) {
             volNames[i]=new String(createvolui.volName+String.valueOf(i+1));
     } 

     // Space to use expressed in sectors.
     long spaceToUseSectors=( createvolui.spaceToUseMB * 1024L * 1024L /
                              CreateVolume.bytesPerSector);

     // The 1024L factors make the size product long, so large MB values do not overflow int.
     // Example: 100 MB at 512 bytes per sector is 104857600 / 512 = 204800 sectors. The same
     // figure sizes the partition and is passed again for the volumes.
     System.out.println("Passing to newVol by CreateVol : spaceToUseSectors"+
                        spaceToUseSectors);

     if(newVol.createNewPartition(Long.toString(spaceToUseSectors))){
                    
        System.out.println("BMTest.createPartitionandVolume(): new partition creation SUCCESS");  
        writeToNiLog(msgFile.getMessage("CreateVol.successPartition"));
        NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.partition"),msgFile.getMessage("InstLog.OK"),"","");

        int retval=newVol.createNewVolumes(createvolui.numVols,
                               volNames,Long.toString(spaceToUseSectors));

        String[] messageArgs=new String[1];
        messageArgs[0]=new String(Integer.toString(retval));
        // A result equal to numVols is full success and 0 is failure with an error box. Any other
        // value, including one above numVols, takes the partial-success branch with the count as
        // its message argument.
        if(retval == createvolui.numVols){
            System.out.println("BMTest.createPartitionandVolume(): new volume creation SUCCESS");
            writeToNiLog(msgFile.getMessage("CreateVol.successVolume"));
            NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.volume"),msgFile.getMessage("InstLog.OK"),"","");
        }
        else if(retval == 0){
            System.out.println("BMTest.createPartitionandVolume()e: new volume creation FAILURE" );
            writeToNiLog(msgFile.getMessage("CreateVol.failureVolume"));
            NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.volume"),msgFile.getMessage("InstLog.ERROR"),"",msgFile.getMessage("InstLog.runvol")+msgFile.getMessage("InstLog.details")+msgFile.getMessage("InstLog.vollink"));
            popUpInstallInfo(msgFile.getMessage("BorderManager.error"), msgFile.getMessage("CreateVol.failureVolume",messageArgs));
        }
        else{
            writeToNiLog(msgFile.getMessage("CreateVol.partialSuccessVolume",messageArgs));
            NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.volume"),msgFile.getMessage("InstLog.WARNING"),msgFile.getMessage("InstLog.numvols")+retval,msgFile.getMessage("InstLog.runvol")+msgFile.getMessage("InstLog.details")+msgFile.getMessage("InstLog.vollink"));
            System.out.println("BMTest.createPartitionandVolume(): new volume creation PARTIAL SUCCESS : Could create "+retval+" volumes");
            popUpInstallInfo(msgFile.getMessage("BorderManager.error"), msgFile.getMessage("CreateVol.partialSuccessVolume",messageArgs));
        }
        return retval;
     }
     else{
            // When the partition fails, no volume creation is attempted and 0 is returned.
            writeToNiLog(msgFile.getMessage("CreateVol.failurePartition"));
            NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.partition"),msgFile.getMessage("InstLog.ERROR"),"","");
            popUpInstallInfo(msgFile.getMessage("BorderManager.error"),
                           msgFile.getMessage("CreateVol.failurePartition"));
            System.out.println("BMTest.createPartitionandVolume(): new partition creation FAILED");
   
     return failedVols;
     }
 }//create Partiton an Volume function  end

    // appends a default gateway entry to the gateways file
    public boolean write_to_gateways_file(String text)
    {
        String path ="\\etc\\gateways";
        byte[] text_byte=null; // string buffer will be converted to byte buffer here

        long l;
        boolean exists_flag=false;
        // File.length returns 0 both for an empty file and for a missing one, so either case
        // writes the line without a leading newline; otherwise a newline separates it from the
        // existing text. For text g the line is "Net  0            Gateway g Metric 1 Passive".
        l=(new File(path)).length();
        if(l==0)
        { exists_flag=true; // empty file: no leading newline needed
        }

        OutputStream os_out=null;
        try {
            System.out.println("Inside try block 1 in BMTest.write_to_gateways_file");
            // Opened in append mode, so existing gateway lines are kept; failure to open returns
            // false at once.
            os_out=new FileOutputStream(path,true);
        }
        catch(Exception ex){
            return false; // to indicate to error
        }
        try{
            System.out.println("Inside try block 2 in BMTest.write_to_gateways_file");
            String temp="";
            if(exists_flag==true) {
                temp="Net  0            Gateway "+text+" Metric 1 Passive";
            }
            else {
                temp="\n"+"Net  0            Gateway "+text+" Metric 1 Passive";
            }

            // getBytes uses the platform default charset.
            text_byte=temp.getBytes(); //converting to byte representation
            os_out.write(text_byte);
            os_out.flush();
            os_out.close();      // closing the file
        }
        catch(Exception ex){
            return false;
        }
        // True only when opening, writing, flushing and closing all succeeded.
        return true;
    }
    
    /**
     * Writes server settings to the directory one step at a time, each in its own try, so a
     * failing step is logged and the next still runs. Order: gateway manager, proxy addresses,
     * event logs, timestamps, ACL, gateway port, then the services bit and proxy values.
     */
    public void doTheNDSStuff(DirContext tempicxt, DirContext serverDirContext,String serverName, String serverContext,Vector proxyAddrVec, boolean nbACL, int maskProxy, PropertiesMsgFile msgFile,String primaryMailDomain){

        int aclList = 0;
        ExtendSchema ESobj = new ExtendSchema();
        NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),msgFile.getMessage("InstLog.nds"),"","","");
        NBM_InstLog.serialNo++;

        try
        {
            // Success is logged as soon as ManageGW is constructed; any exception from the
            // constructor counts as failure.
            ManageGW managegw = new ManageGW(tempicxt, serverName, serverContext);
            writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.manageGW") +
                         msgFile.getMessage("BorderManagerNotTranslatable.serverName")+  serverName +
                         msgFile.getMessage("BorderManagerNotTranslatable.serverContext")+ serverContext);
            NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.ipxipgw"),msgFile.getMessage("InstLog.OK"),"","");
        }
        catch(Exception exp)
        {
            writeToNiLog(msgFile.getMessage("ErrorMsgNotTranslatable.manageGW")+exp.toString());
        }
        
        /*----------------------------------*/
        /*            proxyAddr                      */
        /*----------------------------------*/

        proxyAddr pr_addr1 = new proxyAddr(serverDirContext);

        writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.proxyAddr") +
                     msgFile.getMessage("BorderManagerNotTranslatable.jndiServerContext")
                     +  serverDirContext);

        for (int i=0; i<proxyAddrVec.size();i++)
        {
            proxyAddr_t pxyAddr = (proxyAddr_t)proxyAddrVec.elementAt(i);
        }

        try{
            // Of all these steps, only the address write also shows an error box on failure.
            pr_addr1.processAddrsToNDS(proxyAddrVec);  
            writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.proxyAddrToNDS"));
            NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.ipaddr"),msgFile.getMessage("InstLog.OK"),"","");
        } 
        catch(Exception ex78)
        {
            ex78.printStackTrace(System.out);
            writeToNiLog(msgFile.getMessage("ErrorMsgNotTranslatable.processAddrsToNDS")+ex78.getMessage());
            NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.ipaddr"),msgFile.getMessage("InstLog.ERROR"),"",msgFile.getMessage("InstLog.ndslink"));
            popUpInstallInfo(msgFile.getMessage("BorderManager.error"), msgFile.getMessage("ErrorMsg.writingConfig"));
        }


        ndsBrdEventLog ndsLog = new ndsBrdEventLog(serverDirContext);
        try {
            ndsLog.setEventLogs();
            writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.setEventLogs")+
                         msgFile.getMessage("BorderManagerNotTranslatable.jndiServerContext")
                         +  serverDirContext);
            NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.evtlog"),msgFile.getMessage("InstLog.OK"),"","");
        }
        catch(Exception ex10){
            writeToNiLog(msgFile.getMessage("ErrorMsgNotTranslatable.ndsBrdEventLog") + ex10.toString());
            NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.evtlog"),msgFile.getMessage("InstLog.ERROR"),"",msgFile.getMessage("InstLog.ndslink"));
        }

        
        ndsBrdTimeStamp ndsStamp = new ndsBrdTimeStamp(serverDirContext);
        try {
            ndsStamp.setTimeStamps();
            writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.ndsBrdTimeStamp") +
                         msgFile.getMessage("BorderManagerNotTranslatable.jndiServerContext")
                         +  serverDirContext);
            NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.timestamp"),msgFile.getMessage("InstLog.OK"),"","");
        }
        catch(Exception ex7){
            writeToNiLog(msgFile.getMessage("ErrorMsgNotTranslatable.ndsBrdTimeStamp")+ex7.toString());
            NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.timestamp"),msgFile.getMessage("InstLog.ERROR"),"",msgFile.getMessage("InstLog.ndslink"));
        }          
        
        /*----------------------------------*/
        /*        ndsBrdACL                        */
        /*----------------------------------*/
        System.out.println("From BMTest.doTheNDSStuff - ACL = " + nbACL);
        // With ACL wanted, bit 2 is ORed into the current value; for example 1 becomes 3. If
        // getACL throws, aclList stays 0 and setACL(2) is written.
        if(nbACL )
        {
            ndsBrdACL ndsacl = new ndsBrdACL(serverDirContext) ;

            writeToNiLog(msgFile.getMessage("IPMsg.ndsBrdACL")+
                         msgFile.getMessage("BorderManagerNotTranslatable.jndiServerContext")
                         +  serverDirContext);

            try{
                aclList = ndsacl.getACL();
            }
            catch(Exception ex78)
            {
                writeToNiLog(msgFile.getMessage("ErrorMsgNotTranslatable.getACL")+ex78.toString());
            }
            try{
                ndsacl.setACL(aclList|2);                        
                writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.setACL"));
                NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.acl"),msgFile.getMessage("InstLog.OK"),"","");
            }
            catch(Exception ex80)
            {
                writeToNiLog(msgFile.getMessage("ErrorMsgNotTranslatable.setACL")+ex80.toString());
                NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.acl"),msgFile.getMessage("InstLog.ERROR"),"",msgFile.getMessage("InstLog.ndslink"));
            }
        }
        else
        {
            // Without ACL, the value is set to 0, which clears every bit rather than only bit 2.
            ndsBrdACL ndsacl = new ndsBrdACL(serverDirContext) ;
                
            writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.ndsBrdACL")+
                         msgFile.getMessage("BorderManagerNotTranslatable.jndiServerContext")
                         +  serverDirContext);
            try{
                ndsacl.setACL(0);
                writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.setACL"));
                NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.acl"),msgFile.getMessage("InstLog.OK"),"","");
            }
            catch(Exception ex41){
                writeToNiLog(msgFile.getMessage("ErrorMsgNotTranslatable.setACL")+ex41.toString());    
                NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.acl"),msgFile.getMessage("InstLog.ERROR"),"",msgFile.getMessage("InstLog.ndslink"));
            }
        }

        /*----------------------------------*/
        /*            ndsBrdGWAttr             */
        /*----------------------------------*/
    
        ndsBrdGWAttr ndsgwa = new ndsBrdGWAttr(serverDirContext) ;
            
        writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.ndsBrdGWAttr")+
                     msgFile.getMessage("BorderManagerNotTranslatable.jndiServerContext")
                     +  serverDirContext);
        try
        {
            // A port of 0, or a getPort that throws, leads to setting 8225; any nonzero port is
            // kept.
            int retport = ndsgwa.getPort();
            if(retport == 0)
            {
                try {
                    ndsgwa.setPort(8225);
                    writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.setPort"));
                    NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.gwport"),msgFile.getMessage("InstLog.OK"),"","");
                }
                catch(Exception ex5){
                    writeToNiLog(msgFile.getMessage("ErrorMsgNotTranslatable.setPort")+ex5.toString());
                    NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.gwport"),msgFile.getMessage("InstLog.ERROR"),"",msgFile.getMessage("InstLog.ndslink"));
                }
            }
            writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.getPort"));

        }
        catch(Exception ex5)
        {
            writeToNiLog(msgFile.getMessage("ErrorMsgNotTranslatable.getPort")+ex5);
            try {
                ndsgwa.setPort(8225);
                writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.setPort"));
                NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.gwport"),msgFile.getMessage("InstLog.OK"),"","");
            }
            catch(Exception ex){
                writeToNiLog(msgFile.getMessage("ErrorMsgNotTranslatable.setPort")+ex.toString());
                NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.gwport"),msgFile.getMessage("InstLog.ERROR"),"",msgFile.getMessage("InstLog.ndslink"));
            }
           
        }

        // A positive mask sets bit 0 of the services value, and otherwise bit 0 is cleared; for
        // example 5 becomes 4. Other bits are kept either way.
        if(maskProxy>0) {
            try{
                System.out.println("BMTest.doTheNDSStuff - Enabling proxies");
                ndsBrdServices ndsservices = new ndsBrdServices(serverDirContext);
                writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.ndsBrdServices")+
                             msgFile.getMessage("BorderManagerNotTranslatable.jndiServerContext")
                             +  serverDirContext);
                int servicesvalue = ndsservices.getValue();
                writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.ndsBrdServicesGetValue"));
    
                if(maskProxy>0){
                    ndsservices.setValue(servicesvalue | 1);
                }
                writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.ndsBrdServicesSetValue"));
                NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.proxy"),msgFile.getMessage("InstLog.OK"),"","");

                ndsProxy ndsp=new ndsProxy(serverDirContext);
                // An empty domain selects initValues(mask); any other value uses the
                // three-argument form with null as the last argument.
                if("".equals(primaryMailDomain)) {
                    ndsp.initValues(maskProxy);
                }
                else {
                   System.out.println("doTheNDSStuff - calling ndsProxy.initValues with "+primaryMailDomain);
                   ndsp.initValues(maskProxy,primaryMailDomain,null);
                }
            }
            catch(Exception ex4)
            {
                ex4.printStackTrace();
                writeToNiLog(msgFile.getMessage("ErrorMsgNotTranslatable.proxy")+ex4.toString());
                NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.proxy"),msgFile.getMessage("InstLog.ERROR"),"",msgFile.getMessage("InstLog.ndslink"));
            }
        }
        else {
            try{
                System.out.println("BMTest.doTheNDSStuff - Disabling proxies");
                ndsBrdServices ndsservices = new ndsBrdServices(serverDirContext);
                writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.ndsBrdServices")+
                             msgFile.getMessage("BorderManagerNotTranslatable.jndiServerContext")
                             +  serverDirContext);
                int servicesvalue = ndsservices.getValue();
                writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.ndsBrdServicesGetValue"));
                System.out.println("value: "+servicesvalue);
                ndsservices.setValue(servicesvalue & ~1);
                writeToNiLog(msgFile.getMessage("IPMsgNotTranslatable.ndsBrdServicesSetValue"));
                NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.proxy"),msgFile.getMessage("InstLog.OK"),"","");
                System.out.println("value: "+servicesvalue);

                ndsProxy ndsp=new ndsProxy(serverDirContext);
                // The disable path resets the proxy values with the no-argument initValues.
                ndsp.initValues();
            }
            catch(Exception ex6)
            {
                writeToNiLog(msgFile.getMessage("ErrorMsgNotTranslatable.proxy")+ex6.toString());
                NBM_InstLog.writeToNBM_Inst("",msgFile.getMessage("InstLog.proxy"),msgFile.getMessage("InstLog.ERROR"),"",msgFile.getMessage("InstLog.ndslink"));
            }

        }

    }//do the nds stuff


    /**
     * Reads GATEWAYS_reqd from the response file again instead of trusting the fields, and writes
     * the gateways file only for exactly "true". Static routing is enabled afterwards in every
     * case, and its result is only printed.
     */
    public void doTheGatewaysStuff(PropertiesMsgFile msgFile ){
        
        ResponseFile nb_responsefile = Driver.getInstance().getResponseFile();

        String reqd = nb_responsefile.getString("FILTERPROXY-DATA" , "GATEWAYS_reqd");

        System.out.println("In dothe gateway stuff Gateways reqd = "+ reqd);
        if(reqd.equals("true"))
        {
            System.out.println("Inside if");
            want_gateways = true;
            gateways =  nb_responsefile.getString(  "FILTERPROXY-DATA" , "GATEWAYS");
        }
        else
        {
            want_gateways = false;
        }

        if(want_gateways)
        {
            System.out.println("Gateways file writing is required");
            if(! write_to_gateways_file(gateways))
            {
                popUpInstallInfo(msgFile.getMessage("BorderManager.error"), msgFile.getMessage("ErrorMsg.errorWritingGateways"));
            }

        }

        int stat_ro = bcapijv.EnableStaticRouting();
        System.out.println("Static Routing = " +stat_ro);
    }



    /**
     * Parents the box on the wizard frame or on a new JFrame. The last MessageBox argument is 3
     * when the title equals the localized BorderManager.error text and 1 otherwise.
     */
    protected void popUpInstallInfo(String title, String text){ 
        JFrame jframe = null;
        ToolKit toolkit = new ToolKit();
        String szMessageFile = new String("bm"); 
        PropertiesMsgFile msgFile = new PropertiesMsgFile(Driver.getInstance().getLocale(), szMessageFile, null);

        WizardFrame wframe = toolkit.getDriverUI();
        if(wframe == null){
            jframe = new JFrame();
            if(title.equals(msgFile.getMessage("BorderManager.error")))
                new MessageBox(jframe , title, text,
                               3,3);
            else
                new MessageBox(jframe , title, text,
                               3,1);

        }
        else {
            if(title.equals(msgFile.getMessage("BorderManager.error")))
                new MessageBox((JFrame)wframe , title, text, 3, 3);
            else
                new MessageBox((JFrame)wframe , title, text,
                               3, 1);
        }
     }

     /**
      * Writes to the toolkit's log file with this module as the source.
      */
     protected void writeToNiLog(String szBuff){
        ToolKit toolkit = new ToolKit(); 
        toolkit.getLogFile().writeLogFile(this,1,0,szBuff);
     }

    /**
     * Unlike the two-argument form, this returns what display() yields and disposes the box first;
     * preSelectionAnalyze compares the result with 4.
     */
    protected int popUpInstallInfo(String title, String text, boolean confirm){ 

        JFrame jframe = null; 

        ToolKit toolkit = new ToolKit();
        WizardFrame wframe = toolkit.getDriverUI();
        if(wframe == null){
           jframe = new JFrame();
           MessageBox mb = new MessageBox(jframe , title, text,
                               6,3);
           int i = mb.display();
           mb.dispose();
           return i;

        }
        else{                  
           MessageBox mb = new MessageBox((JFrame)wframe , title, text,
                   6, 3);

           int i = mb.display();
           mb.dispose();
           return i;
        }
    }

    /**
     * Runs the native schema extension with the schema path and the stored user name; a return of
     * 0 is success. On failure the wait box is disposed, the failure is logged to both logs, an
     * error box is shown and false is returned; serialNo advances in both outcomes.
     */
    private boolean extendFirewallSchema(InstallNodeProxy proxy,PropertiesMsgFile msgFile){
        int returnval=0;
        PleaseWaitBox pwb = null;
        System.out.println("Starting new schema extension");

        String path="sys:\\system\\Fwssch";

        ToolKit toolkit = new ToolKit();
        pwb = new PleaseWaitBox(msgFile.getMessage("ServiceLicenses.ExtendSchema"));
        // The value CpData returns for the user name stored by preSelectionAnalyze is passed as
        // the password argument.
        String password = CpData.getData(((BMTest)proxy).userName);
        System.out.println("The username = " + ((BMTest)proxy).userName);
        returnval = bcapijv.ldapSchemax(path, ((BMTest)proxy).userName, password);
        if(returnval != 0)
        {
            if(pwb!=null){
               pwb.dispose();
               pwb=null;
            }
            System.out.println("The return value of ldapschemaextension ="+returnval);
            BMUtil.writeToNiLog(this,msgFile.getMessage("BorderManager.ExtendSchemaFail"),1,1);
            NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),msgFile.getMessage("InstLog.fwsch"),msgFile.getMessage("InstLog.ERROR"),"",msgFile.getMessage("InstLog.run")+" SCHEXT.NLM. "+ msgFile.getMessage("InstLog.details")+msgFile.getMessage("InstLog.fwschlink"));
            NBM_InstLog.serialNo++;
            JFrame frame = null;

            WizardFrame wframe = null;
            wframe = toolkit.getDriverUI();

            if(wframe == null)
            {
                frame = new JFrame();
                new MessageBox(frame ,
                                   msgFile.getMessage("BorderManager.error"),msgFile.getMessage("ErrorMsg.ExtendSchema"),3,3);
            }
            else
            {
                new MessageBox((JFrame)wframe,
                        msgFile.getMessage("BorderManager.error"),msgFile.getMessage("ErrorMsg.ExtendSchema"),3,3);
            }
            return false;
        }

        if(pwb!=null){
           pwb.dispose();
           pwb=null;
        }

        System.out.println("New Schema extension is over successfully");
        System.out.println("The return value of ldapschemaextension ="+returnval);
        BMUtil.writeToNiLog(this,msgFile.getMessage("BorderManager.ExtendSchemaSuccess"),1,0);
        NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),msgFile.getMessage("InstLog.fwsch"),msgFile.getMessage("InstLog.OK"),"","");
        NBM_InstLog.serialNo++;
        return true;
    }  

    private boolean installFirewallSnapins(InstallNodeProxy proxy,PropertiesMsgFile msgFile){

        boolean success=false;
        PleaseWaitBox pwb = null;
        String errCode = new String();
        // Returns true only when the plug-in call succeeded. OS 5, snap-ins deselected, or no iMan
        // version string with major 2 are each logged as skipped, and serialNo advances once at
        // the end on every path.
        if(BMLicenseConfiguration.os_version.getMajor()==5) {
            NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),msgFile.getMessage("InstLog.fwiMansnapin"),msgFile.getMessage("InstLog.SKIPPING"),msgFile.getMessage("InstLog.iManNW51"),"");
        }
        else {
        // iMan_verStr is tested for null before iMan_version's major number is read.
        if( (BMLicenseConfiguration.iMan_verStr != null) && (BMLicenseConfiguration.iMan_version.getMajor()==2) )
        {

            if(!iMfwsnapins) {
                System.out.println("Skipping iManager VPN plugin install as option was deselected by user.");
                NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),msgFile.getMessage("InstLog.fwiMansnapin"),msgFile.getMessage("InstLog.SKIPPING"),msgFile.getMessage("InstLog.iMandeselect"),"");
            }
            else {
                pwb = new PleaseWaitBox(msgFile.getMessage("FILTER.InstallSnapins"));
                String callPlugin = null;
                String pathToFirewallPlugin = "sys:\\tomcat\\4\\webapps\\nps\\packages\\bm.npm";

                callPlugin = BMLicenseConfiguration.iManager20plugin(pathToFirewallPlugin);

                // A null or whitespace-only result means success; any other text is taken as the
                // error and shown as the message argument.
                if ((callPlugin == null) || (callPlugin.trim()).equals("")) 
                {
                    System.out.println("Successful Firewall Plugin Install!!!");
                    BMUtil.writeToNiLog(this,msgFile.getMessage("BorderManager.FirewallSnapinSuccess"),1,0);
                    NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),msgFile.getMessage("InstLog.fwiMansnapin"),msgFile.getMessage("InstLog.OK"),"","");
                    success=true;
                }
                else {
                    NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),msgFile.getMessage("InstLog.fwiMansnapin"),msgFile.getMessage("InstLog.ERROR"),msgFile.getMessage("InstLog.iMansnapinErr")+" Exception at Firewall Plugin Install",msgFile.getMessage("InstLog.iManlink"));
                    System.out.println("Exception at Firewall Plugin Install: "+callPlugin);
                    String[] messageArgs=new String[1];
                    messageArgs[0]=new String(callPlugin);
                    BMUtil.writeToNiLog(this,msgFile.getMessage("ErrorMsg.FirewallSnapinfailed",messageArgs),1,1);
                    popUpInstallInfo(msgFile.getMessage("BorderManager.information"), msgFile.getMessage("ErrorMsg.FirewallSnapinfailed",messageArgs));
                }
                                
                if(pwb!=null){
                    pwb.dispose();
                    pwb=null;
                }

            }
        }
        else {
            System.out.println("Skipping iManager plugins for VPN as iManager2.0 is not installed");
            BMUtil.writeToNiLog(this,msgFile.getMessage("IPMsgNotTranslatable.noiManfwplugin"),1,0);
            NBM_InstLog.writeToNBM_Inst(String.valueOf(NBM_InstLog.serialNo),msgFile.getMessage("InstLog.fwiMansnapin"),msgFile.getMessage("InstLog.SKIPPING"),msgFile.getMessage("InstLog.iMannot20"),"");
        }
        }
        NBM_InstLog.serialNo++;
        return success;
    }

  /**
   * defaultReadObject restores the non-transient instance fields only. Transient fields come back
   * with default values, because their initializers do not run, so the vectors and selectedAcl are
   * set here. The want_*, enable_* and wantAcl flags are static and shared by every instance, so
   * deserializing any BMTest resets them for all.
   */
  private void readObject(ObjectInputStream ois)throws IOException, ClassNotFoundException,ProfileException
  {

     ois.defaultReadObject();

     selectedAcl = true;
     gateways = null;
     gateways_required = false;
     want_gateways = false;

     enable_http_proxy = false;
     enable_ftp_proxy = false;
     enable_mail_proxy = false;
     enable_news_proxy = false;
     enable_rtsp_proxy = false;
     enable_dns_proxy = false;
     enable_httptrans_proxy = false;
     enable_telnettr_proxy = false;
     enable_vpn_proxy = false;
     enable_ip_pkt_filter = false;

     want_http_proxy = false;
     want_ftp_proxy = false;
     want_mail_proxy = false;
     want_news_proxy = false;
     want_rtsp_proxy = false;
     want_dns_proxy = false;
     want_httptrans_proxy = false;
     want_telnettr_proxy = false;
     want_vpn_proxy = false;
     want_ip_pkt_filter = false;

     wantAcl = true;

     // New vectors are needed because transient fields are null after deserialization, and
     // buildProxyAddr_t appends to them without a null check.
     filterV = new Vector();
     proxyAddrV = new Vector();

     aclDontDisplay = false;
     dontDoConfig = false;
     cfgListFromNetInfo = false;
  }

}
