/*
 * Configures the network protocols of a server during install or upgrade. It turns the response
 * file's adapter, TCP/IP, IPX, host, DNS, SNMP and SLP entries into one NWICardStruct per adapter
 * and one NWIIPXStruct per frame, offers settings pages, and on save binds the protocols through
 * the ServerProxy and writes autoexec.ncf and the files under SYS:ETC. The adapter list and the
 * bind flags are static, so the static helpers getIPAddresses, getCurrentProtSetting and
 * validateIP work without a module reference. After deserialisation readObject calls postRead,
 * which resets the transient settings; initialize then reads the response file once, and
 * registerSettingsPanels opens autoexec.ncf into ancf and adds the pages.
 * saveSettingsToResponseFile writes through ancf, which only registerSettingsPanels opens, so it
 * has to run after that method; it handles the hosts file first and, as the settings require,
 * calls saveSCMDSettings, loadSCMD and saveSLPSettings before it flushes and closes ancf.
 */
package com.novell.application.install.server;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallModule;
import com.novell.application.install.PanelManager;
import com.novell.application.install.ProfileException;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.server.upgrade.TargetNode;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.InstallRuntimeException;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.text.JTextComponent;

/**
 * Apart from the static adapter list, bind flags and SAP handle, the state lives in transient
 * fields that postRead resets and initialize refills, while curcard and ipxstruct act as shared
 * loop cursors that many methods overwrite in turn.
 */
public class NWIProtocols extends InstallModule 
{
    /**
     * Fixed stream version for this class, so serialised modules keep loading while it stays the
     * same.
     */
    static final long serialVersionUID = 7101525719553365894L;

    /**
     * Static flags shared by every instance. bindip and bindipx record that some adapter has IP or
     * IPX bound, set from bind lines in the response file or from the bind state the server
     * reports, and enabledip marks an IP binding read from a Bind IP line. getProtocolState and
     * getProtocolEnabledState combine them into 0 to 3, and postRead does not clear them.
     */
    public static boolean bindip;
    public static boolean bindipx;
    public static boolean enabledip;
    public static boolean enabledipx;
    /**
     * Localised panel and title text, fetched from the protocol message file by myinitialize.
     */
    public transient String panelc;
    public transient String titlec;
    public transient String ipxc;
    /**
     * SNMP values read from the NWI:SNMP section on a new install only; hardware, location and
     * contact go into snmp.cfg, and the two trap target lists, separated by commas or white space,
     * go into traptarg.cfg.
     */
    public transient String hardware;
    public transient String location;
    public transient String contact;
    public transient String ipxtrap;
    public transient String iptrap;
    /**
     * One-element holders that receive the line returned by bindIP, bindIPX, getBind and
     * getNextProtocolCommand; element 0 is then copied into a card or frame bind line, or used as
     * the cursor for the next protocol command.
     */
    public transient String returnedBindLine[] = new String[1];
    public transient String returnedProtLine[] = new String[1];
    /**
     * One-element out-parameters for getIPXAddress: after the call, element 0 of ipxAddress is
     * read as the network number and element 0 of originFlag as the origin code that getOrigin
     * turns into text.
     */
    public transient int ipxAddress[];
    public transient int originFlag[];
    /**
     * Settings pages: the main, customize and command agent pages are built by initialize only
     * when adapters exist, while the SNMP, SLP, DNS and hosts pages are built by myinitialize;
     * registerSettingsPanels decides which of them are added.
     */
    private transient NWIProtMainPage     mppage;
    private transient NWIProtCustomPage   cppage;
    private transient NWISnmpPage         snmppage;
    private transient NWISLPPage          slppage;
    private transient NWICmdAgentPage     cmdagentpage;
    public transient NWIDNSPage           dnspage;
    public transient NWIDNSHostPage       dnsHostPage;
    public transient NWIHostsPage         hostpage;
    /**
     * Static list of NWICardStruct, one per NWI:Network Adapter section in section order; numcards
     * mirrors its size and every loop indexes it from 0 to numcards-1. myinitialize replaces the
     * list and zeroes the count.
     */
    public static Vector        cardvector;
    public static int           numcards;
    /**
     * Set only when the response file has Disable DHCP=TRUE in any case; myinitialize resets it to
     * false before initialize reads the key.
     */
    public transient boolean dhcpDisabled;
    /**
     * True unless the File Server section has Duplicate Server Name Check=FALSE; myinitialize
     * supplies the true default.
     */
    public transient boolean duplicateServerNameCheck;
    /**
     * Chooses between the upgrade and new-install branches in initialize, registerSettingsPanels
     * and saveSettingsToResponseFile; read from the Upgrade key of NWI:Install Options and reset
     * to false by postRead.
     */
    public transient boolean upgrade;
    /**
     * Set from Disable Gui Protocols Screen. When true, initialize takes each card's addresses
     * from the Bind IP and Bind IPX lines and locks the fields, skips the NWI:TCPIP, NWI:IPX and
     * client sections, and the save path leaves out the bindIP and bindIPX calls while still
     * writing the bind lines it already has.
     */
    public transient boolean skipbind;
    /**
     * Set from NETINFO=true in NCF Load Line Info; RemoveAppletalk and the upgrade save then
     * change the server configuration through ServerProxy calls under CONFIGPATH instead of
     * editing autoexec.ncf lines, and saveSCMDSettings uses it to pick a different anchor line.
     */
    public transient boolean netinfo;
    /**
     * Whether the main protocol page must be shown; Prompt=false in NWI:PROTOCOLS clears it, in
     * which case registerSettingsPanels validates the settings silently and turns it back on when
     * validation fails.
     */
    public transient boolean promptprotocols;
    /**
     * Set by initialize when no adapter section was found; registerSettingsPanels then returns
     * before adding any page or checking autoexec.ncf.
     */
    private transient boolean nolancard;
    /**
     * Reused flag: configureHosts sets it when any card is IP-enabled, and
     * saveSettingsToResponseFile resets it and sets it again when IP is present or once LOAD TCPIP
     * has been inserted, so each step sees the value its last user left.
     */
    private transient boolean ipadded;
    /**
     * initialized keeps initialize from reading the adapters twice, which would append duplicate
     * cards; myinitialized records that myinitialize has built the message file, pages and empty
     * card list. postRead clears both.
     */
    private transient boolean initialized;
    private transient boolean myinitialized;
    private transient boolean settingsDefaulted;
    /**
     * Set by saveSLPSettings once slp.cfg has been written and closed, so
     * saveSettingsToResponseFile does not call it a second time; postRead clears it.
     */
    public transient boolean slpSettingsSaved;
    /**
     * Shared cursors that many loops assign in turn; loadSCMD reads curcard as the preceding loop
     * left it, so adding or reordering loops changes which card that check uses.
     */
    private transient NWICardStruct  curcard;
    private transient NWIIPXStruct   ipxstruct;
    /**
     * Short host name and its address from Host Name 1 and IP Address 1; on upgrade host is
     * replaced by the server's primary host name cut at its first dot.
     */
    public transient String host;
    public transient String hostIPAddress;
    /**
     * DNS domain and comma separated name server list; saveDNSInfo writes them to resolv.cfg only
     * when both are non-empty, and an upgrade refreshes them from the existing resolv.cfg.
     */
    public transient String domain;
    public transient String nameservers;
    /**
     * Prompt flags from the NWI:Host Name and NWI:DNS sections; registerSettingsPanels adds the
     * host and DNS pages only when promptDNS or promptHost is true, and otherwise, with saveDNS
     * set, writes the host entries and resolv.cfg at once.
     */
    public transient boolean promptDNS;
    public transient boolean promptHost;
    public transient boolean verifyHost;
    public transient boolean saveDNS;
    /**
     * SCMD options: migrationAgent adds /MA, scmdLoad holds the IPX Compatibility choice,
     * migrationAddress adds /NET= unless it equals the default, and the preferred address adds
     * /PREFIP=; saveSCMDSettings and loadSCMD build the same option string from them.
     */
    public transient boolean migrationAgent;
    public transient boolean scmdLoad;
    public transient String migrationAddress;
    public transient boolean usePreferredIPAddress;
    public transient String preferredIPAddress;
    /**
     * Filled by registerSettingsPanels from autoexec.ncf: scmdfound when an uncommented line
     * contains SCMD, scmdline that line in upper case, and scmdAgentFound when it carries /G, /BS
     * or /MA.
     */
    public transient boolean scmdfound;
    public transient boolean scmdAgentFound;
    public transient String scmdline;
    public transient boolean scmdLongNCFLine;
    /**
     * Net number treated as the default: when migrationAddress equals it, ignoring case, no /NET=
     * option is written and no CMD Net Number key is saved.
     */
    public static final String DEFAULT_MIGRATION_ADDRESS = "FFFFFFFD";
    /** 
     * Stores the SAP handle
     */
    private static long saphandle;
    /**
     * The old OS version we are upgrading from
     */
    private transient int oldOSVersion;
    /**
     * Parallel lists built by initialize from the Host Name n and IP Address n pairs; entry i of
     * one belongs with entry i of the other, and setHostNameFromRFSettings writes them in that
     * order, flagging entry 0.
     */
    public transient Vector hostVec;
    public transient Vector hostIPAddressVec;
    /**
     * SLP settings: makeDA and multicastRouting select loading slpda and pim on a new install, da1
     * to da3 are three directory agent slots filled from the response file or by
     * addDirectoryAgent, and slpScopeList is set as the SLP SCOPE LIST parameter.
     */
    public transient boolean makeDA;
    public transient boolean multicastRouting;
    public transient String da1;
    public transient String da2;
    public transient String da3;
    public transient String slpScopeList;
    
    /** 
     * Get the SAP handle
     * @return Returns the saphandle.
     */
    protected static long GetSAPHandle() 
    {
        // Holds the handle from the last successful StartSapping call, or -1 after postRead.
        return saphandle;
    }
    /**
     * Runtime whose exec runs the slpda and pim load commands on a new install; set by
     * myinitialize.
     */
    public Runtime rt;
    /**
     * Handles for the configuration files. ancf is opened once by registerSettingsPanels, edited
     * by the save helpers and flushed and closed at the end of saveSettingsToResponseFile; each
     * other file is opened and closed within the method that uses it.
     */
    public transient ConfigFile snmp;
    public transient ConfigFile traptarg;
    public transient ConfigFile dns;
    public transient ConfigFile hosts;
    public transient ConfigFile ancf;
    public transient String serverTree;
    public transient InstallLog log;
    /**
     * Last proxy fetched from TargetNode; several methods refresh it before use, and the save path
     * keeps using the one it fetched for the host names.
     */
    private transient ServerProxy serverProxy;
    private transient InstallLocale displayLocale;
    private transient PropertiesMsgFile mf;
    /**
     * Largest bind line and protocol command the server calls are asked to return.
     */
    public static final int MAXBINDLINESIZE = 100;
    public static final int MAXPROTLINESIZE = 255;    
    /**
     * Frame classes assigned by initialize from the frame type: IPX for ETHERNET_802.2,
     * ETHERNET_802.3, FDDI_802.2, ETHERNET_SNAP and TOKEN-RING, IP for ETHERNET_II,
     * TOKEN-RING_SNAP and FDDI_SNAP.
     */
    public static final int IPX=1;
    public static final int IP=2;
    /**
     * Status value passed to setProtocolStatus for TCPIP in the netinfo upgrade.
     */
    public static final int IL_STATUS_ENABLED=2;
    /**
     * Protocol command added for TCPIP in the netinfo upgrade when no existing command starts with
     * LOAD TCPIP.
     */
    public static final String TCPIPLOAD="LOAD Tcpip RIP=Yes Static=No LoadSharing=No Forward=Yes";
    /**
     * Configuration path given to every addLogicalBoard, getBind, addBind and protocol command
     * call in the netinfo upgrade.
     */
    public static final String CONFIGPATH = new String("SYS:\\ETC");
    public static final boolean debug = true;
    
    /**
     * Returns the text before the first dot. StringTokenizer skips leading and repeated dots, so
     * host1.dept.local gives host1 and .host1 also gives host1, while a string of only dots, or an
     * empty one, is returned unchanged.
     */
    public String NoDots (String name)
    {
        StringTokenizer st = new StringTokenizer(name,".");
        if(st.hasMoreTokens())
        {
            return st.nextToken();
        }
        else
        {
            return name;
        }
    }
    
    /**
     * Removes AppleTalk in one of two ways: with netinfo the protocol is deleted through the
     * server proxy, otherwise matching lines of AUTOEXEC.NCF are deleted. An InstallException is
     * printed and written to the debug file, not rethrown.
     */
    public void RemoveAppletalk()
    {
        if(netinfo)
        {
            try
            {
                // This local proxy shadows the field, so the cached serverProxy is left as it was.
                ServerProxy serverProxy = TargetNode.getServerProxy();
                serverProxy.deleteProtocol("Appletlk");
            }
            catch ( com.novell.application.install.util.InstallException e)
            {                
                e.printStackTrace();
                writeDebug("Error removing Appletalk protocol");
            }            
        }
        else
        {
            try
            {
                ConfigFileEditor pance = null;                
                int pos;
                
                // Each search runs after the previous delete, so its position refers to the edited
                // file; at most one line is removed per pattern, the first match search returns.
                pance = (ConfigFileEditor) ConfigFile.open("SYS:SYSTEM","AUTOEXEC.NCF");

                // remove the AppleTalk and ADSP load statements from autoexec.ncf
                if ((pos = pance.search("APPLETLK")) != -1) 
                {
                    pance.deleteLine(pos);
                }
                if ((pos = pance.search("BIND APPLETLK")) != -1) 
                {
                    pance.deleteLine(pos);
                }
                if ((pos = pance.search("ADSP")) != -1) 
                {
                    pance.deleteLine(pos);
                }        
                pance.close();
            }
            catch ( com.novell.application.install.util.InstallException e)
            {                
                e.printStackTrace();
                writeDebug("Error removing Appletalk protocol");
            }        
        }
    }

    /**
     * Start the IP SAP
     */
    protected void StartSapping()
    {
        try
        {
           // The service is advertised under the file server name and the returned handle replaces
           // the static saphandle; on any exception the old value, -1 after postRead, stays.
           ServerProxy serverProxy = TargetNode.getServerProxy();
           saphandle = serverProxy.advertiseService(serverProxy.getFileServerName());      
        }

        catch ( Exception e)                                    
        {
            e.printStackTrace();
        }
    }
    
    /**
     * adds a directory agent to the list 
     * 
     * @param pda A String representing a directory agent that should be in the list.
     */
    public void addDirectoryAgent(String pda) 
    {
        // Puts the agent into the first of da1, da2, da3 that is null or empty. Nothing checks for
        // duplicates, and when all three slots are filled the value is dropped; adding A, B, C and
        // D in turn to empty slots leaves A, B and C.
        if (this.da1 == null || (this.da1 != null && this.da1.length() == 0))
        {
            this.da1 = pda;
        }
        else if (this.da2 == null || (this.da2 != null && this.da2.length() == 0))
        {
            this.da2 = pda;
        }
        else if (this.da3 == null || (this.da3 != null && this.da3.length() == 0)) 
        {
            this.da3 = pda;
        }
    }
    
    /**
     * Apply any settings.
     */
    public void applySettings() 
    {
        // Only writes a debug line; the protocol changes are made by saveSettingsToResponseFile
        // and the helpers it calls.
        writeDebug("In applySettings of NWIProtocols");
    }


    /**
     * Returns the superclass clone cast to this type, with no extra copying of fields here.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return (NWIProtocols) super.clone();
    }


    /**
     * Inserts the first ip address to the host file.
     * there should only be one primary host ip address
     */
    public void configureHosts()
    {        
        int i = -1;
        String s2;
        int pos;
        
        // First pass only sets ipadded when any card is IP-enabled, bound or not; without such a
        // card the hosts file is not opened at all.
        ipadded = false;
        for (i=numcards-1; i>=0; i--)
        {
            curcard = (NWICardStruct)cardvector.elementAt(i);
            if (curcard.isIPEnabled())
            {
                 ipadded = true;
            }
        }
        
        if (ipadded)
	{
            
            try
            {
                // A failed open leaves hosts null, which the final else branch reports in the
                // debug file.
                hosts=null;
                hosts = ConfigFile.open("SYS:/ETC","hosts");
            }
            catch (com.novell.application.install.util.InstallException e)
            {
            }

            if (hosts != null) 
            {
                // remove initally added host line
                pos = ((ConfigFileEditor) hosts).search("NWINSTALLTEMP", 0);
                if (pos != -1) 
                {
                    ((ConfigFileEditor) hosts).deleteLine(pos);
                }

                // if the loopback aka localhost entry is not in hosts, let's put it in ourselves.
                if ((((ConfigFileEditor) hosts).searchAdv("loopback", 0, 8)) == -1 &&
                    (((ConfigFileEditor) hosts).searchAdv("localhost", 0, 8)) == -1) 
                {
                    s2 = new String("127.0.0.1        loopback lb localhost    # normal loopback address");
                    hosts.insertLine(s2, "END");
                }
		// add the server object to the host file
		if (!(upgrade)) 
		{
                    // Only a new install adds the server's own entry; this also stores the proxy
                    // in the serverProxy field that later methods read.
                    serverProxy = TargetNode.getServerProxy();
                    String serverIdentifier = null;
                    
                    try 
                    {
                        serverIdentifier = serverProxy.getFileServerName();
                    }
                    catch (Exception e) 
                    {
                        e.printStackTrace();
                    }
		    // look for the first uncommented line that contains the server name
                    if (serverIdentifier == null)
                    {
                        // Without a server name no entry can be built, so the file is closed and
                        // the method returns with only the placeholder removal and the loopback
                        // line applied.
                        writeDebug("NWIProtocols.configureHosts: unable to get the file server name");
                        ((ConfigFileEditor)hosts).close();
                        return;
                    }
                    pos = ((ConfigFileEditor)hosts).search(serverIdentifier, 0);
                    if (pos != -1) 
                    {
                        do 
                        {
                            if (!(((ConfigFileEditor) hosts).isCommentLine(pos))) 
			    {
                                break;
                            }
                            pos = ((ConfigFileEditor)hosts).search(serverIdentifier, pos+1);
                        } 
			while(pos != -1);
                    }
                    // If the proxy is null or a call throws, one or both of these stay null, which
                    // sends the code below to the getIPAddresses fallback.
                    String fullHostName=null, primipAddress=null;
 		    try
 		    {
                        if (serverProxy != null)
			{
                            fullHostName = serverProxy.getPrimaryHostName();
                            primipAddress = serverProxy.getPrimaryIpAddress();
                        }
                    }
                    catch (InstallException e)
                    {
                        e.printStackTrace();
                        writeDebug("NWIProtocols.configureHosts: exception getting host and IP address: " + e);
                    }

                    ServerProxy.close(serverIdentifier);
					
                    writeDebug("NWIProtocols.configureHosts: fullHostName: " + fullHostName + " ipAddress: " + primipAddress); 
                    // If we have an original host entry, replace that line.
                    if(pos == -1)
                    {
			 if (fullHostName != null && primipAddress != null )
			 {			       
                             s2 = primipAddress + "   " + fullHostName + "  " + serverIdentifier;
                             hosts.insertLine(s2, "END");
			     writeDebug("NWIProtocols.configureHosts: called hosts.insertLine"); 
                         }
                         else
                         {
			     // Fallback uses the first bound, IP-enabled card's address followed by the server
			     // name only; if no card qualifies, nothing is written.
			     Vector v = getIPAddresses();
			     if(v != null && !v.isEmpty())
                             {
			         //build the string.
                                 s2 = (String)v.elementAt(0) + "   " + serverIdentifier;
                                 hosts.insertLine(s2, "END");
                                 writeDebug("NWIProtocols.configureHosts: wrote to hosts (insertLine): " + (String)v.elementAt(0) + "   " + serverIdentifier);
                             }
                         }
                     }
                     else
                     {			      
			 // An existing uncommented line for the server is overwritten in place with the same
			 // format rather than adding a second entry for it.
			 if (fullHostName != null && primipAddress != null)
			 {            
                             s2 = primipAddress + "   " + fullHostName + "  " + serverIdentifier;
                             ((ConfigFileEditor)hosts).writeLine(s2, pos);
			     writeDebug("NWIProtocols.configureHosts: called hosts.writeLine"); 
                        }
                        else
                        {
			     Vector v = getIPAddresses();
			     if(v != null && !v.isEmpty())
                             { 			            
                                 //build the string.
                                 s2 = (String)v.elementAt(0) + "   " + serverIdentifier;
                                 ((ConfigFileEditor)hosts).writeLine(s2, pos);
                                 writeDebug("NWIProtocols.configureHosts: wrote to hosts (writeLine): " + (String)v.elementAt(0) + "   " + serverIdentifier);
                            }
                        }
                     }
                 }
                 ((ConfigFileEditor)hosts).close();
             }
             else
             {
                 // Reached when the hosts file could not be opened; the problem is only written to
                 // the debug file.
                 writeDebug("NWIProtocols.saveSettingsToResponseFile: Unable to write to sys:etc/hosts file");
             }              
         }        
     }
    
    /**
     * Empty: the one-time setup happens in myinitialize, which initialize and
     * registerSettingsPanels call when myinitialized is false.
     */
    public void firstInitialize() 
    {

    }

    /**
     * Returns the protocol setting currently selected
     * @return protocol value, 0=None, 1=IPX only, 2=IP only, 3=IPX and IP
     */
    public static int getCurrentProtSetting() 
    {
        // Reads the main-page check boxes of every card rather than the static flags, so it
        // reflects choices not yet saved; one card with IP and another with IPX still gives 3.
        boolean ip = false;
        boolean ipx = false;
        for(int i=0; i < numcards;i++)
        {
             NWICardStruct c = (NWICardStruct)cardvector.elementAt(i);
             if(c.bindipcb.isSelected())
             {
                 ip = true;
             }        
             if(c.bindipxcb.isSelected())
             {
                 ipx = true;        
             }
        }
        if(ip)
        {
            if(ipx)
            {
                return 3;
            }
            return 2;
        }
        if(ipx)
        {
            return 1;
        }
        return 0;
    }
    
    /**
     * Copies each card's main-page check box states, enable states and address, mask and gateway
     * texts into cbindipcb, cbindipxcb, cipaddrtf, cmasktf and cgatewaytf; setDataToMainGUI copies
     * them back and also syncs the IPX frames, which this direction leaves alone.
     */
    public void getDataFromGUI() 
    {
        for(int i=0; i < numcards;i++)
        { 
            curcard = (NWICardStruct)cardvector.elementAt(i);
            curcard.cbindipcb.setSelected(curcard.bindipcb.isSelected());
            writeDebug("bindipcb.setSelected in getDataFromGUI");
            curcard.cbindipcb.setEnabled(curcard.bindipcb.isEnabled());
            curcard.cbindipxcb.setSelected(curcard.bindipxcb.isSelected());
            curcard.cbindipxcb.setEnabled(curcard.bindipxcb.isEnabled());
            curcard.cipaddrtf.setText(curcard.ipaddrtf.getText());
            curcard.cmasktf.setText(curcard.masktf.getText());
            curcard.cgatewaytf.setText(curcard.gatewaytf.getText());
        }        
    }
    
    /**
     * Returns and array of IP addresses enabled on enabled cards
     * @return Vector of IP addresses
     */
    public static Vector getIPAddresses() 
    {
        // Collects ipaddr of each card that is both bound and IP-enabled, in card order. The
        // vector is never null but may be empty, and its first element is what configureHosts,
        // setHostName and the SCMD /PREFIP option use as the address.
        Vector v = new Vector();
        for (int i=0; i < numcards; i++) 
        {
             NWICardStruct c = (NWICardStruct)cardvector.elementAt(i);
             if (c.isBound() && c.isIPEnabled()) 
             {
                 v.addElement(c.ipaddr);
             }
         }
         return v;
    }
    
    /**
     * Returns the old OS Version, and 0 if the version has not been set
     * @return int, the old OS version
     */
    public int getOldOSVersion ()
    {
        return oldOSVersion;
    }


    
    
    /**
     * Maps the origin code from getIPXAddress to the text initialize compares: 1 Bound, 2
     * Detected, 3 Random, and 0 or any other value Error, which makes initialize abort.
     */
    public String getOrigin(int flag)
    {
        String s;
        
        switch(flag)
        {
            case 0:
                s = new String("Error");
                break;
            case 1:
                s = new String("Bound");
                break;
            case 2:
                s = new String("Detected");
                break;
            case 3:
                s = new String("Random");
                break;
            default:
                s = new String("Error");
        }
        return s;
    }
    
    
    /**
     * Returns a the host name of the first ip address of the server
     * @return Host name string
     */
    public String getPrimaryHostName() 
    {
        // A null proxy and a failed lookup end the same way, in an InstallRuntimeException with
        // the hosterror2 message; only the InstallException case is written to the install log
        // first.
        try 
        {
            serverProxy = TargetNode.getServerProxy();
            if (serverProxy == null) 
            {
                throw new InstallRuntimeException(mf.getMessage("NWIProtocols.hosterror2"));
            }
            return serverProxy.getPrimaryHostName();
        }
        catch (com.novell.application.install.util.InstallException e) 
        {
            log.writeLogFile(this, 1, 3, e.getMessage());
            e.printStackTrace();
            throw new InstallRuntimeException(mf.getMessage("NWIProtocols.hosterror2"));
        }
    }
    
    /**
     * Needs a protocol to be both bound and enabled: bindip, enabledip and bindipx all true with
     * enabledipx false gives 2, since the IPX pair is incomplete.
     */
    public static int getProtocolEnabledState() 
    {
        if(bindip && enabledip && bindipx && enabledipx)
        {
            return 3;
        }
        if(enabledip && bindip)
        {
            return 2;
        }
        if(enabledipx && bindipx)
        {
            return 1;
        }
        return 0;
    }
    
    /**
     * Uses only the bind flags, so the result can be higher than getProtocolEnabledState gives;
     * bindipx alone gives 1, both flags give 3.
     */
    public static int getProtocolState() 
    {
        if(bindip && bindipx)
        {
            return 3;
        }
        if(bindip)
        {
            return 2;
        }
        if(bindipx)
        {
            return 1;
        }
        return 0;
    }
    
    
    /**
     *  Reads the protocol settings from the response file
     */
    public void initialize() 
    {       
        String s;
        String s2;
        int i;
        int j;
        int jj;
        int k;
        int iaddr;
        String ftype;
        int pos;
        String temp;
        String s1;
        StringTokenizer stx;
        
        
        writeDebug("In initialize of NWIProtocols");
        
        // myinitialize runs first, even on a repeat call, so mf, log and the card list exist
        // before the early return or the error paths use them.
        if(!myinitialized)
        {
            myinitialize();
        }
        
        // The guard makes the adapter scan run once per postRead; a second pass would append every
        // card to the static list again and double numcards.
        if (initialized) 
        {
            writeDebug("In initialize of NWIProtocols - Already initialized, returning");
            return;
        }
        // Set before anything is read, so an exception thrown later still leaves the module marked
        // as initialized.
        initialized = true;
	
	s=null;
	
        ResponseFile resp = Driver.getInstance().getResponseFile();
    
        // Without a response file there is nothing to build the cards from, so the install stops
        // here.
        if(resp == null)
        {
            log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtocols.norferror"));
            throw new InstallRuntimeException(mf.getMessage("NWIProtocols.norferror"));
        }
        
        // Only TRUE, in any case, changes the default; other values and a missing key leave
        // dhcpDisabled false from myinitialize.
        String dhcpDisableStr = resp.getString("NWI:PROTOCOLS", "Disable DHCP");
        writeDebug("NWI:PROTOCOLS Disable DHCP=" + dhcpDisableStr);
        if (dhcpDisableStr != null && dhcpDisableStr.equalsIgnoreCase("TRUE"))
        {
            dhcpDisabled = true;
        }
                
        
        String duplicateServerNameCheckStr = resp.getString("NWI:File Server", "Duplicate Server Name Check");
        writeDebug("NWI:File Server Duplicate Server Name Check=" + duplicateServerNameCheckStr);
        if (duplicateServerNameCheckStr != null && duplicateServerNameCheckStr.equalsIgnoreCase("FALSE"))
        {
            duplicateServerNameCheck = false;
        }
                
        //gather protocols setings
        s=resp.getString("NWI:PROTOCOLS","Prompt");        
        // A missing key keeps the current value, true after postRead; any value other than false,
        // ignoring case, means prompt.
        if(s != null)
        {
            if(s.toLowerCase().equals("false"))
            {
                promptprotocols = false;
            }
            else
            {
                promptprotocols = true;
            }
        }
        
        // A missing key keeps upgrade false from postRead; only true, ignoring case, selects the
        // upgrade paths.
        s=resp.getString("NWI:Install Options","Upgrade");
        if(s != null)
        {
            if(s.toLowerCase().equals("true"))
            {
                upgrade = true;
            }
            else
            {
                upgrade = false;
            }
        }
        
        // Disable Gui Protocols Screen=true turns on skipbind, which each new card copies below.
        s=resp.getString("NWI:Install Options","Disable Gui Protocols Screen");
        if(s != null)
        {
            if(s.toLowerCase().equals("true"))
            {
                skipbind = true;
            }
            else
            {
                skipbind = false;
            }
        }
        
        // Adapter sections are numbered from 1 and read until the first missing one, so sections
        // 1, 2 and 4 give two cards and section 4 is never read.
        i=1;        
        while( resp.getFirstEntry("NWI:Network Adapter " + i) != null )
        {
            //get all the protocol info for if statment
            curcard = new NWICardStruct();
            // The card is created and counted before its frames are read, so an adapter without a
            // usable frame still appears in cardvector and, outside skipbind, has IP switched off
            // later because frametype stays null.
            curcard.skipbind = skipbind;
            cardvector.addElement(curcard);
            numcards++;
            writeDebug(">>>>>>>>>>>>>> numcards:"+numcards);
            // Frames are numbered from 1 within the adapter; the loop is left only through the
            // breaks below.
            j = 1;
            do
            {
                ftype = resp.getString("NWI:Network Adapter "+i,"Frame Type "+j);
                s1 = resp.getString("NWI:Network Adapter "+i,"Load Line " +j);
                s2 = resp.getString("NWI:Network Adapter "+i,"Bind IP Line " +j);
                temp = resp.getString("NWI:Network Adapter "+i,"Bind IPX Line "+j);
                s = resp.getString("NWI:Network Adapter "+i,"Old Logical Name "+j);
                
                // Empty values are turned into null so every later test only has to check for
                // null.
                if (ftype != null && ftype.equals(""))
                {
                    ftype = null;
                }
                
                if (s1 != null && s1.equals(""))
                {
                    s1 = null;
                }
                
                if (s2 != null && s2.equals(""))
                {
                    s2 = null;
                }
                
                if (temp != null && temp.equals(""))
                {
                    temp = null;
                }
                
                if (s != null && s.equals(""))
                {
                    s = null;
                }
                
                // The first missing frame type ends this adapter's frames.
                if(ftype == null)
                {
                    break;
                }
                
                else
                {
                    // Frame types are compared in upper case, so ethernet_ii and ETHERNET_II are
                    // the same; the first list marks an IPX-class frame, the second an IP-class
                    // frame.
                    if(ftype.toUpperCase().equals("ETHERNET_802.2") || ftype.toUpperCase().equals("ETHERNET_802.3") || 
                       ftype.toUpperCase().equals("FDDI_802.2") || ftype.toUpperCase().equals("ETHERNET_SNAP") || 
                       ftype.toUpperCase().equals("TOKEN-RING"))
                    {
                        iaddr = IPX;
                    }
                    else
                    {
                        if(ftype.toUpperCase().equals("ETHERNET_II") || ftype.toUpperCase().equals("TOKEN-RING_SNAP") || 
                           ftype.toUpperCase().equals("FDDI_SNAP"))
                        {
                            iaddr = IP;
                        }
                        else
                        {
                            break;  // Exit the entire loop if found an unreconized frame type.
                        }
                    }
                }
                
                writeDebug("Type "+iaddr+" Looking at frame type "+ftype+" of network adapter "+i);
                
                // A missing or NOT LOADED load line skips the frame: no NWIIPXStruct is created
                // for it, but j still advances to the next frame.
                if(s1 != null && !s1.toUpperCase().equals("NOT LOADED"))
                {
                    writeDebug("Type "+iaddr+" network adapter "+i+" "+ftype+"  Load line: "+s1);
                    if(iaddr == IP)
                    {
                        // The card's load line and frame type come from the first loaded IP frame,
                        // and any later IP frame with a Bind IP line overrides them; ETHERNET_II
                        // without a bind line followed by FDDI_SNAP with one leaves the card on
                        // FDDI_SNAP.
                        if(curcard.loadline == null || s2 != null)
                        {
                            curcard.loadline = s1.toUpperCase();
                        }
                        if(curcard.frametype == null || s2 != null)
                        {
                            curcard.frametype = ftype.toUpperCase();
                        }
                        if(s2 != null)
                        {
                            curcard.bindline = s2;
                        }   
                    }
                    // Every loaded frame, IP class or IPX class, gets an NWIIPXStruct; the IP
                    // class only adds the card-level fields above.
                    ipxstruct = new NWIIPXStruct(s1.toUpperCase(),ftype.toUpperCase());
                    if(skipbind)
                    {
                        // The card is locked once, when frame 1 is loaded; IP starts disabled and
                        // is switched on below only if a Bind IP line parses.
                        if(j == 1)
                        {
                            curcard.setChangeable(false);
                            curcard.setIPFieldsEnabled(false);
                            curcard.setIPEnabled(false);
                            curcard.bindipcb.setEnabled(false);
                            curcard.cbindipcb.setEnabled(false);
                            curcard.oldlogicalname = null;
                        }
                        // Old Logical Name is kept only for IP-class frames, and the last such
                        // frame with a value wins.
                        if(iaddr == IP && s != null)
                        {
                            curcard.oldlogicalname = s;
                        }
                        if(s2 != null)
                        {
                            // parseIPBindLine returns address, mask and optional gateway; a line
                            // with fewer than two values makes elementAt throw, and the catch
                            // clears all three so the card keeps no partial address.
                            Vector iparg = parseIPBindLine(s2);
                            if(iparg != null)
                            {
                                try
                                {
                                    curcard.ipaddr = (String)iparg.elementAt(0);
                                    curcard.mask = (String)iparg.elementAt(1);
                                    if(iparg.size()>2)
                                    {
                                        curcard.gateway = (String)iparg.elementAt(2);
                                    }
                                    writeDebug("  network adapter " + i + " " + ftype + " bound ip " + curcard.ipaddr + 
                                               " mask " + curcard.mask + " gate " + curcard.gateway);
                                    // A parsed bind line marks the card bound and enabled and sets
                                    // the static bindip and enabledip, so getProtocolEnabledState
                                    // reports IP.
                                    curcard.setIPEnabled(true);
                                    curcard.setBound(true);
                                    bindip=true;
                                    enabledip=true;
                                    curcard.gatherDHCPInfo();
                                    curcard.bindline = s2;
                                }
                                catch(Exception ex)
                                {
                                    curcard.ipaddr = null;
                                    curcard.mask = null;
                                    curcard.gateway = null;
                                }
                            }
                        }
                        // In this mode every frame is locked; oldlogicalname is reset and set
                        // again only for IP-class frames.
                        ipxstruct.enabledcb.setEnabled(false);
                        ipxstruct.setEnabled(false);
                        ipxstruct.setChangeable(false);
                        ((JTextComponent)ipxstruct.netaddrtf).setEditable(false);
                        ((JTextComponent)ipxstruct.netaddrtf).setEnabled(false);
                        ipxstruct.oldlogicalname = null;
                        curcard.setIPXFieldsEnabled(false);
                        if(iaddr == IP)
                        {
                            ipxstruct.oldlogicalname = s;
                        }
                        if(temp != null)
                        {
                            // A valid Bind IPX line, such as BIND IPX LAN_2 NET=1A2B, gives
                            // netaddr 1A2B and marks the frame bound, detected and enabled; an
                            // invalid one leaves the frame unbound and disabled.
                            String addr = parseIPXBindLine(temp);                            
                            if(addr != null)
                            {
                                writeDebug("  network adapter "+i+" "+ftype+" bound ipx "+addr);
                                bindipx=true;
                                ipxstruct.setBound(true);
                                ipxstruct.setDetected(true);
                                ipxstruct.setwasDetected(true);
                                ipxstruct.setEnabled(true);
                                ipxstruct.netaddr = addr;
                                curcard.bindipx = true;
                                ipxstruct.bindline = temp;
                            }
                        }
                    }
                    else
                    {
                        // Without skipbind the server is asked for the frame's network number;
                        // rcode stays -1 if the call throws, which takes the random-number branch
                        // below.
                        int rcode = -1;
                        try
                        {
                           rcode = TargetNode.getServerProxy().getIPXAddress(ipxstruct.getLogicalName(), originFlag, ipxAddress);                      
                        }
                        catch ( Exception f)
                        {
                            log.writeLogFile(this, 1, 1, f.getMessage());
                        }
                    
                        if(rcode == 0)
                        {
                            String origin = getOrigin(originFlag[0]);
                            // An Error origin aborts initialize with an exception; the card has
                            // already been added, and initialized is already true.
                            if(origin.equals("Error"))
                            {
                               writeDebug("  network adapter "+i+" "+ftype+" error detecting network address ");                        
                               log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtocols.originerror"));
                               throw new InstallRuntimeException(mf.getMessage("NWIProtocols.originerror"));
                            }
                            else if(origin.equals("Random"))
                            {
                                // A Random origin keeps the frame editable and not detected, but
                                // its number is still taken from ipxAddress below.
                                writeDebug("  network adapter "+i+" "+ftype+" random network address "+ ipxAddress[0]);
                                ipxstruct.setDetected(false);                    
                            }
                            else
                            {
                                // Detected and Bound numbers are locked in the text field; only
                                // Bound also marks the frame and the static bindipx as bound and
                                // makes the frame unchangeable.
                                writeDebug("  network adapter "+i+" "+ftype+" detected network address "+ ipxAddress[0]);
                                ipxstruct.setDetected(true);
                                ipxstruct.setwasDetected(true);
                                ((JTextComponent)ipxstruct.netaddrtf).setEditable(false);
                                ((JTextComponent)ipxstruct.netaddrtf).setEnabled(false);
                                if(origin.equals("Bound"))
                                {
                                    writeDebug("  bound to IPX");
                                    bindipx = true;
                                    ipxstruct.setChangeable(false);
                                    ipxstruct.setBound(true);
                                }                            
                            }
                            // Integer.toHexString gives lower-case hex without leading zeros:
                            // 0x1A2B becomes 1a2b, and a negative value such as -2 becomes
                            // fffffffe.
                            ipxstruct.netaddr = Integer.toHexString(ipxAddress[0]);
                        }
                        else
                        {
                            // On a non-zero code the failure is logged and the frame gets a random
                            // network number; rand.nextInt can be negative, so the hex can have
                            // eight digits.
                            writeDebug("  network adapter "+i+" "+ftype+" error "+rcode);
                            String args[] = new String[2];
                            args[0]=ipxstruct.getLogicalName();
                            args[1]=Integer.toString(rcode);
                            log.writeLogFile(this, 1, 2, mf.getMessage("NWIProtocols.detecterror",args));
                            ipxstruct.setDetected(false);
                            Random rand = new Random();
                            ipxstruct.netaddr = Integer.toHexString(rand.nextInt());
                        }
                    }
                    // numipxframes counts the vector's entries and bounds every later frame loop.
                    curcard.ipxvector.addElement(ipxstruct);
                    curcard.numipxframes++;
                }
                j++;
            } while(true);
            
            // A card with no IP-class frame takes the load line of its first frame, while its
            // frametype stays null.
            if(curcard.loadline == null && !curcard.ipxvector.isEmpty())
            {
                curcard.loadline = ((NWIIPXStruct)curcard.ipxvector.firstElement()).loadline;
            }        
            i++;
        }
        
        // Labelled block so a missing first pair can leave with break; otherwise pairs are read
        // from 2 upward until one half is missing, so Host Name 3 without IP Address 3 stops at
        // two entries.
        hostNameLoop:
        {
            s = resp.getString("NWI:Host Name", "Host Name 1");
            s2 = resp.getString("NWI:Host Name", "IP Address 1");
            if (s == null || s2 == null)
            {
                break hostNameLoop;
            }
                    

            hostVec = new Vector();
            hostVec.addElement(s);
            // host keeps only the part before the first dot of the first name, while hostVec keeps
            // the full names.
            host = NoDots(s);
            hostIPAddressVec = new Vector();
            hostIPAddressVec.addElement(s2);
            hostIPAddress = s2;

            j = 2;
            while (s != null)
            {
                s = resp.getString("NWI:Host Name", "Host Name " + j);
                s2 = resp.getString("NWI:Host Name", "IP Address " + j);
                if (s == null || s2 == null)
                {
                    s = null;
                    break;
                }

                hostVec.addElement(s);
                hostIPAddressVec.addElement(s2);
                j += 1;
            }
        }

        // Same rule as the protocol prompt: a missing key keeps the current value, anything but
        // false means true.
        s=resp.getString("NWI:Host Name","Prompt");        
        if(s != null)
        {
            if(s.toLowerCase().equals("false"))
            {
                promptHost = false;
            }
            else
            {
                promptHost = true;
            }
        }
        
        s=resp.getString("NWI:Host Name","Verify");        
        if(s != null)
        {
            if(s.toLowerCase().equals("false"))
            {
                verifyHost = false;
            }
            else
            {
                verifyHost = true;
            }
        }
        
        // Domain and name servers are taken as written, may be null, and on upgrade can be
        // replaced from resolv.cfg below.
        domain = resp.getString("NWI:DNS", "Domain");
        nameservers = resp.getString("NWI:DNS", "Nameservers");
        
        s = resp.getString("NWI:DNS", "Prompt");
        if(s != null)
        {
            if(s.toLowerCase().equals("false"))
            {
                promptDNS = false;
            }
            else
            {
                promptDNS = true;
            }
        }
        
        // SNMP values are read only for a new install; on upgrade they stay unset and the save
        // does not write the SNMP or trap files.
        if(!upgrade)
        {
            hardware = resp.getString("NWI:SNMP", "Hardware");
            location = resp.getString("NWI:SNMP", "Location");
            contact = resp.getString("NWI:SNMP", "Contact");
            iptrap = resp.getString("NWI:SNMP", "Trap Targets TCPIP");
            ipxtrap = resp.getString("NWI:SNMP", "Trap Targets IPX");
        }


        // Directory Agent and Multicast Routing accept true or yes in any case; any other value
        // turns the option off, and a missing key leaves it as it was.
        s = resp.getString("NWI:SLP Configuration", "Directory Agent");

        if(s != null) 
        {
            if (s.toLowerCase().equals("true") || s.toLowerCase().equals("yes")) 
            {
                makeDA = true;
            }
            else 
            {
                makeDA = false;
            }
        }
        
	// The three slots are overwritten with the response file values, null where a key is missing,
	// replacing whatever they held before.
	da1 = resp.getString("NWI:SLP Configuration", "DA Server 1");                
        da2 = resp.getString("NWI:SLP Configuration", "DA Server 2"); 
        da3 = resp.getString("NWI:SLP Configuration", "DA Server 3"); 
                
                
        s = resp.getString("NWI:SLP Configuration", "Multicast Routing");
        slpScopeList = resp.getString("NWI:SLP Configuration", "SLP Scope List");
        if(s != null) 
        {
            if (s.toLowerCase().equals("true") || s.toLowerCase().equals("yes")) 
            {
                multicastRouting = true;
            }
            else 
            {
                multicastRouting = false;
            }
	}
        
        // On upgrade the server's primary host name, cut at its first dot, replaces the host read
        // from the response file; failures are logged and the response file value stays.
        if (upgrade)
        {
            try 
            {
                serverProxy = TargetNode.getServerProxy();
                if (serverProxy != null)
                {
                    s2 = serverProxy.getPrimaryHostName();          
                    if (s2 != null)
                    {
                        host = NoDots(s2);
                    }
                }
                else
                {
                    log.writeLogFile(this, 1, 2, mf.getMessage("NWIProtocols.hosterror"));
                }
            }
            catch ( InstallException ex)                    
            {
                log.writeLogFile(this, 1, 2, mf.getMessage("NWIProtocols.hosterror"));
                ex.printStackTrace();
            }
            
            try
            {
                // A failed open is ignored here and reported just below as a missing resolv.cfg.
                dns = ConfigFile.open("SYS:/ETC","resolv.cfg");                
            }
            catch ( InstallException ex)
            {                
            }
            
            if (dns == null)
            {
                log.writeLogFile(this, 1, 2, mf.getMessage("NWIProtocols.fileerror", new String[] {"resolv.cfg"}));
                pos = -1;
            }
            else
            {
                // Finds the first uncommented line containing domain; commented matches are passed
                // over by searching again from the next line.
                pos = ((ConfigFileEditor)dns).search("domain",0);
            }
            if (pos != -1) 
            {
                do 
                {
                    if (!(((ConfigFileEditor)dns).isCommentLine(pos))) 
		    {
                        break;
                    }
                    pos = ((ConfigFileEditor)dns).search("domain",pos+1);
            } while ( pos != -1 );
            }
            
            // The second token of that line becomes the domain, so "domain corp.lan" gives
            // corp.lan; a line with one token keeps the response file value.
            if (pos != -1) 
            {
                //get the domain
                s1 = ((ConfigFileEditor)dns).readLine(pos);
                stx = new StringTokenizer(s1);
                if (stx.hasMoreTokens()) 
                {
                    //discard domain
                    temp = stx.nextToken();
                    if (stx.hasMoreTokens()) 
                    {
                        //probable real domain name
                        domain = stx.nextToken();
                    }
                }
                // Each pass searches from j, one line past the last nameserver line used, so every
                // uncommented nameserver line is read once in file order; the loop ends by closing
                // the file and setting dns to null.
                j=0; // position of pos to begin search
                jj=1;//which nameserver to use
                StringBuffer stringBuffer = new StringBuffer();
                while (dns != null) 
		{
                    //read all nameservers into string seperated by commas in the order found
                    pos = ((ConfigFileEditor)dns).search("nameserver",j);
                    if (pos != -1) 
                    {
                        do 
                        {
                            if (!(((ConfigFileEditor)dns).isCommentLine(pos))) 
			    { 
				break; 
			    }
                        	pos = ((ConfigFileEditor)dns).search("nameserver",pos+1);
                        } 
			while ( pos != -1 );
                    }
                    if (pos == -1) 
		    {
                        ((ConfigFileEditor)dns).close();
                        dns = null;
                    }
		    else 
		    {
                        s1 = ((ConfigFileEditor)dns).readLine(pos);
                        stx = new StringTokenizer(s1);
                        if (stx.hasMoreTokens()) 
			{
                            //throw away nameserver
                            temp = stx.nextToken();
                            if (stx.hasMoreTokens()) 
			    {
                        	//probable real nameserver,
                        	//not going to check for valid numbers though...
                        	if (jj == 1)
				{
                        	    stringBuffer = stringBuffer.append(stx.nextToken());
                    		}
                    		if (jj == 2)
				{
                        	    stringBuffer = stringBuffer.append(", " + stx.nextToken());
                    		}
                    		if (jj == 3)
				{
                        	    stringBuffer = stringBuffer.append(", " + stx.nextToken());
                    		}
                    		jj += 1;
                	    }
            		}
            		j = pos + 1;
        	    }
                }
                // This replaces the response file list even when no nameserver line was found,
                // leaving an empty string, which saveDNSInfo treats as nothing to write.
                nameservers = stringBuffer.toString();
            }
            else
	    {
                // Without a domain line the file is just closed and the response file's domain and
                // name servers stay.
                if (dns != null)
                {
                    ((ConfigFileEditor)dns).close();
                }
                dns = null;
	    }
        }
        else
        {
            //We must still create resolv.cfg if it doesn't exist.
            try
            {
                // A new install opens and closes resolv.cfg at once; a failure is ignored, and
                // saveDNSInfo opens the file again when it has values to write.
                dns = ConfigFile.open("SYS:/ETC","resolv.cfg");
                ((ConfigFileEditor)dns).close();
            }
            catch ( InstallException ex)
            {                
            }        
        }
        s = resp.getString("NWI:NCF Load Line Info", "NETINFO");
        if (s != null && s.toLowerCase().equals("true")) 
        {
            netinfo = true;
        }
        
        // Everything in this block adjusts the cards from the TCP/IP, IPX and client sections;
        // with skipbind the bind lines read above are final and the block is skipped.
        if (!(skipbind))
        { 
            // Entries are matched by logical name when Logical Name 1 exists, otherwise by subnet
            // mask on a new install.
            if ((s = resp.getFirstEntry("NWI:TCPIP")) != null) 
            {
                if (resp.getString("NWI:TCPIP","Logical Name 1") != null) 
                {
                    i = 1;

                    while ((s = (resp.getString("NWI:TCPIP","Logical Name " + i))) != null) 
                    {
                        writeDebug("NWI:TCPIP Logical Name " + i + " " + s);
                        
                        // The last four characters are cut before comparing with the card name, so
                        // LAN_1_EII gives LAN_1; every card with that name, not just the first,
                        // takes the entry.
                        s=s.substring(0,(s.length()-4));
                        
                        for(int k2=0; k2 < numcards; k2++)
                        {
                            curcard = (NWICardStruct)cardvector.elementAt(k2);
                            
                            if(s.toUpperCase().equals(curcard.getName()))
                            {
                                curcard.ipaddr=resp.getString("NWI:TCPIP","IP Address "+i);
                                curcard.mask=resp.getString("NWI:TCPIP","Subnet Mask "+i);
                                curcard.gateway=resp.getString("NWI:TCPIP","Gateway "+i);
                                curcard.setIPEnabled(true);
                                writeDebug("setIPEnabled for NWI:TCPIP Logical Name " + i);
                                curcard.oldlogicalname=resp.getString("NWI:TCPIP","Old Logical Name "+i);
                                
                                if (curcard.oldlogicalname != null && curcard.oldlogicalname.equals(""))
                                {
                                    curcard.oldlogicalname = null;
                                }
                                
                                // On upgrade a card with an old logical name is locked; it counts
                                // as bound only when isFrameBound returns 0 for its logical name
                                // with kind 2, the value of IP, and an exception leaves val at -1,
                                // meaning not bound.
                                if(upgrade && curcard.oldlogicalname != null)
                                {
                                    curcard.bindipcb.setEnabled(false);
                                    int val = -1;
                                    try
                                    {
                                        val = TargetNode.getServerProxy().isFrameBound(curcard.getLogicalName(), 2);
                                    }
                                    catch(Exception e)
                                    {
                                        log.writeLogFile(this, 1, 1, e.getMessage());
                                    }
                                    if (val == 0)
                                    {
                                        curcard.setBound(true);
                                        bindip = true;
                                    }
                                    curcard.setChangeable(false);
                                    curcard.setIPFieldsEnabled(false);
                                }
                                // gatherDHCPInfo runs for every matched card, upgrade or not.
                                curcard.gatherDHCPInfo();
                            }
                        }
                        i++;
                    }
                }// otherwise match the listed IP addresses to cards by subnet mask
                else if (!(upgrade) && resp.getString("NWI:TCPIP", "Subnet Mask 1") != null) 
                {
                    for (i=1; ((s=(resp.getString("NWI:TCPIP","Subnet Mask " + i))) != null); i++) 
                    {
                        writeDebug("NWI:TCPIP Subnet Mask " + i + " " + s + "  cards= " + numcards);
                        for(int k2=0; k2 < numcards; k2++)
                        {
                            curcard = (NWICardStruct)cardvector.elementAt(k2);
                            writeDebug("current card IP add "+ curcard.ipaddr +" Mask "+ curcard.mask );
                            
                            if( curcard.ipaddr == null || curcard.ipaddr.equals("") )
                            {
                                if (curcard.mask ==null || curcard.mask.equals(""))
                                {
                                    // The DHCP data is fetched only when the card has no mask yet;
                                    // the comparison then reads the cmasktf text.
                                    curcard.gatherDHCPInfo();  // First gather the DHCP mask.
                                }
                                writeDebug("current card dhcp Mask "+curcard.cmasktf.getText());
                                if(s.equalsIgnoreCase(curcard.cmasktf.getText()))
                                {
                                    writeDebug("Matched masks");
                                    curcard.ipaddr=resp.getString("NWI:TCPIP","IP Address "+i);
                                    curcard.mask=resp.getString("NWI:TCPIP","Subnet Mask "+i);
                                    if((s=resp.getString("NWI:TCPIP","Gateway "+i))!=null)
                                    {
                                        curcard.gateway = s;
                                    }
                                    curcard.setIPEnabled(true);
                                }
                            }//else already owned
                        }
                    }
                }
            }
            if ((s = resp.getFirstEntry("NWI:IPX")) != null) 
            {
                // IPX Logical Name n entries are matched against every frame of every card; a
                // detected frame keeps its number, others take a non-empty IPX Address n.
                for (i=1; ((s=resp.getString("NWI:IPX","Logical Name " + i)) != null); i++) 
                {
                    for(j=0;j<numcards;j++)
                    {
                        curcard = (NWICardStruct)cardvector.elementAt(j);
                        for(k=0;k<curcard.numipxframes;k++)
                        {
                            ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(k);
                            if(s.toUpperCase().equals(ipxstruct.getLogicalName()))
                            {
                                if (!(ipxstruct.isDetected()))
                                {
                                    s1=resp.getString("NWI:IPX","IPX Address "+i);
                                    if( s1 != null && !s1.equals(""))
                                    {
                                        ipxstruct.netaddr=s1;
                                    }
                                }
                                ipxstruct.oldlogicalname=resp.getString("NWI:IPX","Old Logical Name "+i);
                                
                                if (ipxstruct.oldlogicalname != null && ipxstruct.oldlogicalname.equals(""))
                                {
                                    ipxstruct.oldlogicalname = null;
                                }
                                
                                // Upgrade frames with an old logical name are locked, but like
                                // every matched frame they are enabled and make their card bind
                                // IPX.
                                if(upgrade && ipxstruct.oldlogicalname != null)
                                {
                                    ipxstruct.setChangeable(false);
                                    ipxstruct.enabledcb.setEnabled(false);
                                    curcard.bindipxcb.setEnabled(false);
                                    ((JTextComponent)ipxstruct.netaddrtf).setEnabled(false);
                                    ((JTextComponent)ipxstruct.netaddrtf).setEditable(false);
                                }
                                ipxstruct.setEnabled(true);
                                curcard.bindipx=true;                        
                            }
                        }
                    }
                }
            }
            
            // Client info is applied unless Skip Client Info holds something other than FALSE, and
            // only a network source carries a client binding.
            String skipInfo = resp.getString("NWI:Source Media 2", "Skip Client Info");
            if (skipInfo == null || skipInfo.equalsIgnoreCase("FALSE"))
            {
                String Source = resp.getString("NWI:Source Media", "Source Drive Type");
            
                if(Source != null && Source.toLowerCase().equals("network"))
                {
                    String transport = resp.getString("NWI:Source Media","Transport Protocol");
                    // A network source without Transport Protocol stops the install with an error
                    // naming the key and section.
                    if(transport==null)
                    {
                        String[] args=new String[2];
                        args[0]="Transport Protocol";
                        args[1]="NWI:Source Media";
                        log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtocols.genrferror", args));
                        throw new InstallRuntimeException(mf.getMessage("NWIProtocols.genrferror", args));
                    }
                    // j marks the client transport: 0 for IPX, 1 for anything else.
                    j=1;
                    if(transport.toLowerCase().equals("ipx"))
                    {
                        j=0;
                    }
                    // An absent Client Logical Name becomes an empty string so the equals checks
                    // below need no null test.
                    s1=resp.getString("NWI:Hardware", "Client Logical Name");
                    if(s1 != null)
                    {
                        s = s1;
                    }
                    else
                    {
                        s = "";
                    }
                    
                    if(upgrade)
                    {
                        if(j==1)
                        {
                            for(i=0; i < numcards; i++)
                            {
                                curcard = (NWICardStruct)cardvector.elementAt(i);
                                // On upgrade over IP the card with the client's logical name is
                                // enabled; without an old logical name it takes address, mask and
                                // router from the NWI:Source Media section.
                                if(curcard.getLogicalName().equals(s.toUpperCase()))
                                {
                                    curcard.setIPEnabled(true);
                                    writeDebug("setIPEnabled in initialize");
                                    if( curcard.oldlogicalname == null || curcard.oldlogicalname.equals("") )
                                    {
                                        int val = -1;
                                        try
                                        {
                                            val = TargetNode.getServerProxy().isFrameBound(curcard.getLogicalName(), 2);
                                        }
                                        catch(Exception e)
                                        {
                                            log.writeLogFile(this, 1, 1, e.getMessage());
                                        }
                                        if (val == 0)
                                        {
                                            curcard.setBound(true);
                                            bindip = true;
                                        }
                                        curcard.ipaddr=resp.getString("NWI:Source Media","IP Address");
                                        curcard.mask=resp.getString("NWI:Source Media","IP Netmask");
                                        curcard.gateway=resp.getString("NWI:Source Media","IP Router");
                                    }
                                    else
                                    {
                                        // With an old logical name the card keeps the addresses it
                                        // already has and is locked.
                                        int val = -1;
                                        try
                                        {
                                            val = TargetNode.getServerProxy().isFrameBound(curcard.getLogicalName(), 2);
                                        }
                                        catch(Exception e)
                                        {
                                            log.writeLogFile(this, 1, 1, e.getMessage());
                                        }
                                        if (val == 0)
                                        {
                                            curcard.setBound(true);
                                            bindip = true;
                                        }
                                        
                                        curcard.setChangeable(false);
                                        curcard.setIPFieldsEnabled(false);
                                    }
                                    curcard.gatherDHCPInfo();
                                }
                            }
                        }
                        else
                        {
                            for(i=0; i < numcards; i++)
                            {
                                curcard = (NWICardStruct)cardvector.elementAt(i);
                                for(j=0;j<curcard.numipxframes;j++)
                                {
                                    ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(j);
                                    // On upgrade over IPX the client's frame is locked; it is
                                    // enabled, with its card set to bind IPX, only when it has an
                                    // old logical name, and otherwise disabled.
                                    if(ipxstruct.getLogicalName().equals(s.toUpperCase()))
                                    {
                                        ipxstruct.setChangeable(false);
                                        if( ipxstruct.oldlogicalname == null || ipxstruct.oldlogicalname.equals("")  )
                                        {
                                            ipxstruct.setEnabled(false);
                                        }
                                        else
                                        {
                                            ipxstruct.setEnabled(true);
                                            ipxstruct.enabledcb.setEnabled(false);
                                            curcard.bindipx = true;
                                            curcard.bindipxcb.setEnabled(false);
                                            ((JTextComponent)ipxstruct.netaddrtf).setEnabled(false);
                                            ((JTextComponent)ipxstruct.netaddrtf).setEditable(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else if(j==1)//if the binding is IP, then have to get ip addresses
                    {
                        // New install over IP: the client's card is enabled, bound if the server
                        // already binds IP to it, and takes the client addresses only when its own
                        // ipaddr is shorter than 7 characters, the length of the shortest dotted
                        // address 0.0.0.0.
                        for(int k2=0; k2 < numcards; k2++)
                        {
                            curcard = (NWICardStruct)cardvector.elementAt(k2);
                            if(curcard.getLogicalName().equals(s.toUpperCase()))
                            {
                                int val = -1;
                                try
                                {
                                    val = TargetNode.getServerProxy().isFrameBound(curcard.getLogicalName(), 2);
                                }
                                catch(Exception e)
                                {
                                    e.printStackTrace();
                                }
                                if (val == 0)
                                {
                                    curcard.setBound(true);
                                    bindip = true;
                                }
                                curcard.setIPEnabled(true);
                                writeDebug("bindipcb.setIPEnabled in NWIProtocols:initialize");
                                if( curcard.ipaddr != null && curcard.ipaddr.length() >= 7)
                                {
                                    writeDebug("NWIProtocols.initialize: IP address NOT taken from DOS Client");
                                }
                                else
                                {
                                    writeDebug("NWIProtocols.initialize: IP address taken from DOS Client");
                                    curcard.ipaddr=resp.getString("NWI:Source Media","IP Address");
                                    curcard.mask=resp.getString("NWI:Source Media","IP Netmask");
                                    curcard.gateway=resp.getString("NWI:Source Media","IP Router");
                                }
                                curcard.gatherDHCPInfo();
                            }
                        }
                    }
                }
            }
            
            // A card without an IP-class frame cannot carry IP, so IP is switched off and its IP
            // controls disabled.
            for(i=0;i<numcards;i++)
            {
                curcard = (NWICardStruct)cardvector.elementAt(i);
                if(curcard.frametype == null)
                {
                    curcard.setIPEnabled(false);
                    writeDebug("setIPEnabled in initialize 3");
                    curcard.bindipcb.setEnabled(false);
                    curcard.setIPFieldsEnabled(false);
                }
            }         
            // Upgrade: an IP-enabled card with an old name that the server reports bound is locked
            // and marks bindip.
            if(upgrade)
            {
                for(i = 0;i < numcards;i++)
                {
                    curcard = (NWICardStruct)cardvector.elementAt(i);
                    if (curcard.isIPEnabled())
                    {
                        if(curcard.oldlogicalname != null)
                        {
                            int val = -1;
                            try
                            {
                                val = TargetNode.getServerProxy().isFrameBound(curcard.getLogicalName(), 2);
                            }
                            catch(Exception e)
                            {
                                log.writeLogFile(this, 1, 1, e.getMessage());
                            }
                            if (val == 0)
                            {
                                curcard.bindipcb.setEnabled(false);
                                curcard.setBound(true);
                                curcard.setChangeable(false);
                                curcard.setIPFieldsEnabled(false);
                                bindip = true;
                            }
                            else
                            {
                                val = -1; // also check the card's _ESP logical name
                                try
                                {
                                    val = TargetNode.getServerProxy().isFrameBound(curcard.getName()+"_ESP", 2);
                                }
                                catch(Exception e)
                                {
                                    log.writeLogFile(this, 1, 1, e.getMessage());
                                }
                                if (val == 0)
                                {
                                    curcard.bindipcb.setEnabled(false);
                                    curcard.setBound(true);
                                    curcard.setChangeable(false);
                                    curcard.setIPFieldsEnabled(false);
                                    bindip = true;
                                }
                            }
                            
                            // For such cards, bound and enabled IPX frames with old names are
                            // locked the same way.
                            for(j=0;j<curcard.numipxframes;j++)
                            {
                                ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(j);
                                if (ipxstruct.isBound() && ipxstruct.isEnabled())
                                {
                                    if(ipxstruct.oldlogicalname != null)
                                    {
                                        ipxstruct.setEnabled(true);
                                        ipxstruct.enabledcb.setEnabled(false);
                                        curcard.bindipx=true;
                                        curcard.bindipxcb.setEnabled(false);
                                        ((JTextComponent)ipxstruct.netaddrtf).setEnabled(false);
                                        ((JTextComponent)ipxstruct.netaddrtf).setEditable(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Migration Agent can only turn the flag on; IPX Compatibility always sets scmdLoad, false
        // unless the value is true.
        s = resp.getString("NWI:IPCMD", "Migration Agent");        
        if (s != null && s.equalsIgnoreCase("TRUE"))
        {
            migrationAgent = true;
        }
        
        s = resp.getString("NWI:IPCMD", "IPX Compatibility");        
        if (s != null && s.equalsIgnoreCase("true"))
        {
            scmdLoad = true;
        }
        else
        {
            scmdLoad = false;
        }
        
        // A CMD Net Number equal to the default, in any case, is ignored, so migrationAddress
        // keeps the default from postRead.
        s = resp.getString("NWI:IPCMD", "CMD Net Number");                
        if (s != null && !s.equalsIgnoreCase(DEFAULT_MIGRATION_ADDRESS))
        {
            migrationAddress = s;
        }
        // Any Preferred IP Address, even an empty one, turns on the /PREFIP option; an empty value
        // means the first bound IP address is used.
        s = resp.getString("NWI:IPCMD", "Preferred IP Address");                
        if (s != null)
        {
            preferredIPAddress = s;
            usePreferredIPAddress = true;
	}        
        // The main, customize and command agent pages need adapters; without any, nolancard makes
        // registerSettingsPanels add no page.
        if(numcards != 0)
        {
            writeDebug("before new NWIProtMainPage. dchpDisabled:"+dhcpDisabled);
            mppage = new NWIProtMainPage(this);
            cppage = new NWIProtCustomPage(this);
            cmdagentpage = new NWICmdAgentPage(this);
        }
        else
        {
            nolancard = true;
        }                
        // Gather and save old OS version info
	oldOSVersion = resp.getInt("NWI:Source Media", "Old OS Version Major", 0 );
    }
        
    /**
     * Appends a line to the configuration file unless an uncommented copy is already there
     * @param cf ConfigFile file to put the line into
     * @param theLine String line to put into config file
     */
    public void insertConfigLine(ConfigFile cf, String theLine) 
    {
        int index = ((ConfigFileEditor)cf).search(theLine, 0);
        // If the first hit is uncommented nothing is added. Commented hits are passed over by
        // searching again from the next line, and when the search runs out the line is appended at
        // END.
        if (index != -1) 
        {
            while (((ConfigFileEditor)cf).isCommentLine(index)) 
            {
                index = ((ConfigFileEditor)cf).search(theLine, index + 1);
                if (index == -1) 
                {
                    cf.insertLine(theLine, "END");
                }
            } 
        }
        else 
        {
            cf.insertLine(theLine, "END");
        }
    }
    
    /**
     * Find out if IPX is still bound
     *
     * @return boolean whether IPX is still bound
     */
    public static boolean ipxBound() 
    {
        if (bindipx) 
        {
            return true;
        }
        return false;
    }

    /**
     * Loads the scmd.nlm 
     */
    public void loadSCMD() 
    {
        int val = -1;
        String tempLine;

        StringBuffer loadLine = new StringBuffer("LOAD SCMD");

        if (!(scmdfound))//then this product must not have inserted it into the autoexec.ncf
        {
            if (migrationAgent)
            {
                loadLine = loadLine.append(" /MA");
            }

            if (!(migrationAddress.equalsIgnoreCase(DEFAULT_MIGRATION_ADDRESS)))
            {
                loadLine = loadLine.append(" /NET=" + migrationAddress);
            }

            if (usePreferredIPAddress)
            {
                if (preferredIPAddress.equals(""))
                {
                    Vector v = getIPAddresses();
                    if (v != null && !v.isEmpty())
                    {
                        loadLine = loadLine.append(" /PREFIP=" + ((String)v.firstElement()));
                    }
                }
                else
                {
                    loadLine = loadLine.append(" /PREFIP=" + preferredIPAddress);
                }
            }
        
            tempLine = new String(loadLine);
        }
        else
        {
            // When autoexec.ncf already loads SCMD, its line, upper-cased by
            // registerSettingsPanels, is run unchanged.
            tempLine = new String(scmdline);
        }
        
        try
        {
            // The IP check uses curcard as the caller's last loop left it, and an exception leaves
            // val at -1, taking the plain load branch.
            val = TargetNode.getServerProxy().isFrameBound(curcard.getLogicalName(), 2);
        }
        catch(Exception e)
        {
            log.writeLogFile(this, 1, 1, e.getMessage());
        }

        //i would assume that if we were loading SCMD for the first time, we wouldn't be needing to
        //load IPXRTR and unload SCMD, but may as well just be safe.
        if(val == 0)//handle the case where IP was always already loaded
        {
            try
            {
                // With IP already bound, SCMD is unloaded, IPXRTR is loaded when migrationAgent is
                // set, and SCMD is loaded again, with a 500 ms pause after each of the first two
                // steps; each failure is only written to the debug file.
                TargetNode.getServerProxy().unloadNLM("SCMD");
            }
            catch(Exception e)
            {
                writeDebug("Error unloading scmd");
            }
            try 
            {
                Thread.sleep(500);
            }
            catch (java.lang.InterruptedException e) 
            {
            }
            if (migrationAgent) 
            {
                try
                {
                    TargetNode.getServerProxy().getRemoteNLMProxyHandle().executeConsoleCommand("load IPXRTR routing=nlsp");
                }
                catch(Exception e)
                {
                    writeDebug("Error loading IPXRTR");
                }
                try 
                {
                    Thread.sleep(500);
                }
                catch (java.lang.InterruptedException e) 
                {
                }
            }
            try
            {
                 TargetNode.getServerProxy().getRemoteNLMProxyHandle().executeConsoleCommand(tempLine);
            }
            catch(Exception e)
            {
                writeDebug("Error loading scmd");
            }
        }
        else
        {
            // Otherwise the command is run once; a failure is written to the debug file only.
            try
            {
                TargetNode.getServerProxy().getRemoteNLMProxyHandle().executeConsoleCommand(tempLine);
            }
            catch(Exception e)
            {
                writeDebug("Error loading scmd");
            }
    }
    }

    /**
     * Builds the state every other method needs: message file, page objects, a new empty static
     * card list, the one-element holders and the log. It replaces cardvector, so calling it again
     * drops every card read before.
     */
    private void myinitialize()
    {
        writeDebug("in NWIProtocols.myinitialize");
        
        dhcpDisabled = false;
        duplicateServerNameCheck = true;
                
        displayLocale = new InstallLocale();
        mf = new PropertiesMsgFile(displayLocale, "protocol", null);
        
        panelc = mf.getMessage("NWIProtocols.panelc");
        titlec = mf.getMessage("NWIProtocols.titlec");
        
        cardvector = new Vector();
        hostpage = new NWIHostsPage(this);
        dnspage = new NWIDNSPage(this);
        dnsHostPage = new NWIDNSHostPage(this);
        snmppage = new NWISnmpPage(this);
        slppage = new NWISLPPage(this);
        numcards = 0;
        scmdLongNCFLine = true;
        returnedBindLine = new String[1];
        ipxAddress = new int[1];
        originFlag = new int[1];
        log = Driver.getInstance().getLogFile();
        rt = Runtime.getRuntime();
        myinitialized = true;
    }

    
    private Vector parseIPBindLine(String s)
    {
        String s1;
        java.util.StringTokenizer st;
        Vector v;        
        int i;
          
        if(s == null)
        {
            return null;
        }
        st = new java.util.StringTokenizer(s, "= \t\r");
        
        try
        {
            v = new Vector();
            for(i=0;st.hasMoreTokens();i++)
            {
                s1 = st.nextToken();
                switch(i)
                {
                    case 0:
                        if(!s1.equalsIgnoreCase("BIND")) throw new java.util.NoSuchElementException();
                        break;
                    case 1:
                        if(!s1.equalsIgnoreCase("IP")) throw new java.util.NoSuchElementException();
                        break;
                    case 2:
                        break;
                    case 3:
                        if(!s1.equalsIgnoreCase("ADDR")) throw new java.util.NoSuchElementException();
                        break;
                    case 4:
                        v.addElement(s1);
                        break;
                    case 5:
                        if(!s1.equalsIgnoreCase("MASK")) throw new java.util.NoSuchElementException();
                        break;
                    case 6:
                        v.addElement(s1);
                        break;
                    case 7:
                        if(!s1.equalsIgnoreCase("GATE")) throw new java.util.NoSuchElementException();
                        break;
                    case 8:
                        v.addElement(s1);
                        break;
                    default:
                        return v;                
                }
            }
            return v;
            
        }
        catch ( java.util.NoSuchElementException ex)
        {            
        }
        
        System.out.println("Invalid IP Bind Line: " + s);
        return null;
    }
    
    /**
     * Same scheme for BIND IPX name NET=n: "BIND IPX LAN_2 NET=1A2B" gives 1A2B. A wrong keyword
     * prints the line and returns null, a line that stops before the number returns null without
     * printing, and tokens after the number are ignored.
     */
    private String parseIPXBindLine(String s)
    {
        StringTokenizer st;
        
        String s1;
        String s2=null;
        
        int i;
                
        if(s == null)
        {
            return null;
        }
        st = new java.util.StringTokenizer(s, "= \t\r");
                
        try
        {
            for(i=0;st.hasMoreTokens();i++)
            {                
                s1 = st.nextToken();
                switch(i)
                {
                    case 0:
                        if(!s1.equalsIgnoreCase("BIND")) throw new java.util.NoSuchElementException();
                        break;
                    case 1:
                        if(!s1.equalsIgnoreCase("IPX")) throw new java.util.NoSuchElementException();
                        break;
                    case 2:
                        break;
                    case 3:
                        if(!s1.equalsIgnoreCase("NET")) throw new java.util.NoSuchElementException();
                        break;
                    case 4:
                        s2 = s1;
                        break;
                    default:
                        return s2;                
                }
            }
            return s2;    
        }
        catch ( java.util.NoSuchElementException ex)
        {
        }
        
        System.out.println("Invalid IPX Bind Line: " + s);
        return null;
    }

    
    /**
     *  Post-Reading data persistance
     */
    public void postRead() 
    {
        // Transient fields come back from the stream as false, null or 0, so this sets the
        // defaults the rest of the class expects: protocol and DNS prompts on, no upgrade, the
        // default migration address and an empty preferred address. Clearing myinitialized and
        // initialized makes the next initialize or registerSettingsPanels rebuild the card list.
        writeDebug("in postRead of NWIProtocols.");
        myinitialized = false;        
        initialized = false;        
        settingsDefaulted = false;        
        upgrade = false;        
        netinfo = false;        
        promptprotocols = true;        
        promptDNS = true;        
        saveDNS = true;        
        nolancard = false;
        returnedBindLine = new String[1];
        returnedProtLine = new String[1];          
        migrationAddress = DEFAULT_MIGRATION_ADDRESS;
        scmdLoad = false;
        scmdfound = false;
        scmdAgentFound = false;        
        scmdline = null;        
        usePreferredIPAddress = false;        
        preferredIPAddress = new String("");
        // The static handle is reset too, so GetSAPHandle returns -1 until StartSapping succeeds.
        saphandle = -1;
        slpSettingsSaved = false;
        oldOSVersion=0;
    }

    public void postShowPanels() 
    {
    }


    /**
     * Reads the module from the stream and resets its transient state.
     * 
     * @param in The stream to read our data from
     * @exception IOException if reading fails
     * @exception ClassNotFoundException if a class of the stream is missing
     * @exception ProfileException if the profile can not be read
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, ProfileException 
    {
        writeDebug("in readObject of NWIProtocols.");
        in.defaultReadObject();
        // postRead has to follow defaultReadObject, which leaves every transient setting at its
        // Java default.
        postRead();
    }


    /**
     * Register any Settings panels for customization of our module
     * 
     * @param pm The place to register the panels
     */
    public void registerSettingsPanels(PanelManager pm) 
    {
        boolean mainpanels = false;
        
        // Makes sure the pages and message file exist even if initialize has not run yet.
        if(!myinitialized)
        {
            myinitialize();
        }

        try 
        {
            // autoexec.ncf is opened only once. A failed open leaves ancf null, which stops the
            // method below.
            if (ancf == null) 
	    {
                ancf = ConfigFile.open( "SYS:\\SYSTEM","autoexec.ncf");
            }
        }
        catch (InstallException ie) 
        { 
           // if anything goes wrong not much we can do do about simply try to move along... 
        }

        
        // Without adapters the method returns before the autoexec.ncf check, so a missing file is
        // not an error then.
        if(nolancard)
        {
            return;
        }
     
        // mppage is null when initialize has not built the pages, which is reported with the
        // missing-response-file message.
        if(mppage == null)
        {
            log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtocols.norferror"));
            throw new InstallRuntimeException(mf.getMessage("NWIProtocols.norferror"));
        }
        
        //Now check default and have queries (if any) to add main panel(s)
        if(promptprotocols)//In this case query panels are not added unless it has to be.
        {
            // With prompting on, the main page is added unless this is an upgrade where IP is
            // already bound; an old OS version of 4 always gets it.
            if(!(upgrade && bindip) || getOldOSVersion() == 4)
            {
                pm.addPanel(this.getIDName(),mppage);
                mainpanels = true;
            }
        }
        else
        {
            // Without prompting the page is set up if initialize has not run and then checked with
            // onNext; a failed check adds the page after all and turns prompting back on.
            if(!initialized)
            {
                mppage.myInit();
            }
            if(!mppage.onNext())
            {
                pm.addPanel(this.getIDName(),mppage);
                mainpanels = true;
                promptprotocols = true;
            }
        }
        
        // The SCMD lookup here and every save need autoexec.ncf.
        if (ancf == null)
        {
            log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtocols.fileerror", new String[] {"autoexec.ncf"}));
            throw new InstallRuntimeException(mf.getMessage("NWIProtocols.fileerror", new String[] {"autoexec.ncf"}));
        }
        // Looks for the first uncommented line containing SCMD; commented matches are passed over
        // by searching again from the next line.
        int pos = ((ConfigFileEditor) ancf).search("SCMD",0);
        if (pos != -1) 
        {
            do 
            {
                if (!(((ConfigFileEditor) ancf).isCommentLine(pos))) 
                {
                  break;
                }
                pos = ((ConfigFileEditor) ancf).search("SCMD",pos + 1);
            } while(pos != -1);
        }
        
        if (pos != -1)
        {
            scmdfound = true;
            //found scmd loading 
            scmdline = ((ConfigFileEditor) ancf).readLine(pos);
            scmdline = scmdline.toUpperCase();
            // Any of /G, /BS or /MA on the existing line counts as an agent already configured.
            if ((scmdline.indexOf("/G") != -1) || (scmdline.indexOf("/BS") != -1) || (scmdline.indexOf("/MA") != -1))
            {
                scmdAgentFound = true;
                }
            }

        if (!nolancard)
        {
            cppage.setDisplayableInCustomize(true);

            // The customize page hangs under the protmain key when the main page was added;
            // otherwise it is added alone and hidden from the wizard, so only the customize view
            // shows it.
            if (mainpanels) 
            {
                pm.addPanel(this.getIDName(),"protmain",cppage);
            }
            else 
            {
                pm.addPanel(this.getIDName(),cppage);
                cppage.setDisplayableInWizard(false);
                }


            // Host and DNS pages are added when either prompt is on and this is a new install, an
            // old OS version 4, or an upgrade without IP bound; only dnsHostPage shows in the
            // wizard, the other two in neither view.
            if ((promptDNS || promptHost) && (!(upgrade) || (getOldOSVersion() == 4) || !(bindip))) 
            {               
                hostpage.setDisplayableInCustomize(false);
                hostpage.setDisplayableInWizard(false);
                pm.addPanel(this.getIDName(),hostpage);

                dnsHostPage.setDisplayableInCustomize(false);
                dnsHostPage.setDisplayableInWizard(true);
                pm.addPanel(this.getIDName(),dnsHostPage);

                dnspage.setDisplayableInCustomize(false);
                dnspage.setDisplayableInWizard(false);
                pm.addPanel(this.getIDName(),dnspage);
            }
            else 
            {
                // Without those pages the response file values are applied now, host entries first
                // and then resolv.cfg, when saveDNS is set.
                if (saveDNS)
                {
                    setHostNameFromRFSettings();
                    saveDNSInfo();
                }
            } 

        
            // The command agent page is offered only when autoexec.ncf does not already load SCMD.
            if(!scmdfound)
            {
                cmdagentpage.setDisplayableInCustomize(true);
                if(mainpanels)
                {
                    pm.addPanel(this.getIDName(),"protmain",cmdagentpage);
                }
                else
                {                    
                    pm.addPanel(this.getIDName(),cmdagentpage);
                    cmdagentpage.setDisplayableInWizard(false);
                }
            }

        }

        // SNMP and SLP pages are for new installs only and are placed the same way as the
        // customize page.
        if(!(upgrade))
        {
            snmppage.setDisplayableInCustomize(true);
                if(mainpanels)
                {
                    pm.addPanel(this.getIDName(),"protmain",snmppage);
                }
                else
                {                    
                    pm.addPanel(this.getIDName(),snmppage);
                    snmppage.setDisplayableInWizard(false);
                }
            slppage.setDisplayableInCustomize(true);
                if(mainpanels)
                {
                    pm.addPanel(this.getIDName(),"protmain",slppage);
                }
                else
                {                    
                    pm.addPanel(this.getIDName(),slppage);
                    slppage.setDisplayableInWizard(false);
                }
        }
    }
    
    
    /**
     * Writes the domain and name servers into resolv.cfg and asks the server to reload its IP
     * configuration files.
     */
    public void saveDNSInfo() 
    {
        StringTokenizer st;
        int i = -1; // line of the next nameserver entry
        
        // Nothing is written unless both domain and nameservers are non-empty, so a partial
        // setting leaves resolv.cfg as it is.
        if (domain != null && !(domain.equals("")) && 
	   nameservers != null && !(nameservers.equals(""))) 
	{
            try
            {
                dns = null;
                // A failed open is logged and the method returns without reloading the IP
                // configuration.
                dns = ConfigFile.open("SYS:/ETC","resolv.cfg", true);
            }
            catch (InstallException ex)
            {                
            }
            
            if (dns == null)
            {
                log.writeLogFile(this, 1, 2, mf.getMessage("NWIProtocols.fileerror", new String[] {"resolv.cfg"}));
                return;
            }
            ((ConfigFileEditor)dns).insertLine("domain "+domain,0); // line numbers count from 0.
            st = new StringTokenizer(nameservers, "\r\n\t, ");
            i = 1;
            while (st.hasMoreElements()) 
	    { 
		((ConfigFileEditor)dns).insertLine("nameserver "+st.nextToken(), i);
            	i++;
            }
            ((ConfigFileEditor)dns).close();//has to be closed before reloading the ip configs.
            try
            {
                serverProxy = TargetNode.getServerProxy();
                if (serverProxy != null)
                {
                    // A null proxy skips the reload, and a reload failure only prints the stack
                    // trace.
                    serverProxy.reloadIPConfigFiles();
                }
            }
            catch ( InstallException ex)
            {
                ex.printStackTrace();
            }
        }
    }
  
    /**
     *  Save SCMD Settings
     */
    public void saveSCMDSettings() 
    {
        writeDebug("In saveSCMDSettings of NWIProtocols");
        int pos;
        pos=-1;
        // Runs when SCMD is wanted but autoexec.ncf has no SCMD line yet, or whenever the
        // migration agent is on, even if a line exists.
        if ((!scmdfound && scmdLoad) || migrationAgent) 
        {
            writeDebug("Adding SCMD settings");
            if (!netinfo) 
            {
                writeDebug("Adding SCMD settings to autoexec.ncf");
                String[] intro = {"bind", "ip"};
                int index = -1;
                // Each search starts one line after the last hit, so pos ends on the last bind ip
                // line and the SCMD block goes below all IP bindings.
                do 
                {
                    index = ((ConfigFileEditor)ancf).search(intro, index+1, true);
                    if (index != -1) 
                    {
                        pos = index;
                        writeDebug("found bind ip on line" + index);
                    }
                } while(index != -1);
                
                // With no bind ip line nothing is inserted; the problem is only logged.
                if (pos == -1)
                {
                    log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtocols.autoexecerror2"));
                }
            }
            else 
            {
                String[] intro = {"initialize", "system"};
                // In netinfo mode the anchor is an initialize system line or, failing that, the
                // first uncommented line containing initsys.
                int index = ((ConfigFileEditor)ancf).search(intro, 0, true);
                if (index == -1) 
                {
                    writeDebug("Adding SCMD settings to inetcfg");
                    index = ((ConfigFileEditor)ancf).search("initsys",0);
                    if (index != -1) 
                    {
                        do 
                        {
                            if (!(((ConfigFileEditor)ancf).isCommentLine(index))) 
                            {
                      		  break;
                            }
                            index = ((ConfigFileEditor)ancf).search("initsys",index+1);
                        } while(index != -1);
                    }
                }
                if (index != -1) 
                {
                    pos = index;
                }
                else 
                {
                    log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtocols.autoexecerror1"));                    
                }
            }


            if (pos != -1) 
            {
                writeDebug("adding to line "+(pos + 1));
                pos+=1;
                ((ConfigFileEditor)ancf).insertLine("# Begin SCMD", pos);
                pos+=1;
                ((ConfigFileEditor)ancf).insertLine("# The following SCMD parameters were configured during Install",pos);
                pos+=1;
            
                String scmdLongLine;
                // Options follow the same rules as loadSCMD: /MA for the migration agent, /NET=
                // unless the address is the default, /PREFIP= with the preferred address or the
                // first bound IP address; only a non-default address gives "Load SCMD
                // /NET=0000ABCD".
                if (migrationAgent)
                {
                    scmdLongLine = new String("Load SCMD /MA");
                }
                else
                {
                    scmdLongLine = new String("Load SCMD");
                }
                
                writeDebug("scmdLongLine is " + scmdLongLine);
                
                if (!(migrationAddress.equalsIgnoreCase(DEFAULT_MIGRATION_ADDRESS)))
                {
                    scmdLongLine = scmdLongLine + " /NET=" + migrationAddress;
                }
                
                writeDebug("2 scmdLongLine is " + scmdLongLine);
                
                if (usePreferredIPAddress)
                {
                    if (preferredIPAddress.equals(""))
                    {
                        Vector v = getIPAddresses();
                        if (v != null && !v.isEmpty())
                        {
                            scmdLongLine = scmdLongLine + " /PREFIP=" + ((String)v.firstElement());
                        }
                    }
                    else
                    {
                        scmdLongLine = scmdLongLine + " /PREFIP=" + preferredIPAddress;
                    }
                }
                writeDebug("Adding SCMD load line:" + scmdLongLine);
                ((ConfigFileEditor)ancf).insertLine(scmdLongLine,pos);
                pos+=1;
                ((ConfigFileEditor)ancf).insertLine("# End SCMD",pos);
            }
            // The change stays in ancf; saveSettingsToResponseFile flushes and closes it later.
            writeDebug("done writing to autoexec.ncf");
        }
        writeDebug("Returning from saveSCMDSettings");
    }
    
    /**
     *  Save SLP Settings
     */
    public void saveSLPSettings() 
    {
        writeDebug("In saveSLPSettings of NWIProtocols");
        ConfigFile slpcf = null;
        try 
        {
            slpcf = ConfigFile.open("SYS:ETC", "slp.cfg");
            
            if (da1 != null && !(da1.equals(""))) 
            {
                insertConfigLine(slpcf, "DA IPV4, " + da1);
            }
            
            if (da2 != null && !(da2.equals(""))) 
            {
                insertConfigLine(slpcf, "DA IPV4, " + da2);
            }
            
            if (da3 != null && !(da3.equals(""))) 
            {
                insertConfigLine(slpcf, "DA IPV4, " + da3);
            }
            
            ((ConfigFileEditor)slpcf).close();
            // Set only after the file was closed without an exception, so a failed write leaves
            // the flag false and a later save calls this method again.
            slpSettingsSaved = true;
        }
        catch (InstallException js) 
        {
            writeDebug("Error writing SLP settings to SYS:ETC\\SLP.CFG " + js);
        }
        try
        {
            // The server side runs even when slp.cfg failed: SLPTCP is loaded, SLP Reset is set to
            // ON and the scope list is set when present; any failure ends this block and is only
            // written to the debug file.
            TargetNode.getServerProxy().loadNLM("SLPTCP");
            TargetNode.getServerProxy().setSetableParameterValue("SLP Reset", "ON");
            if (slpScopeList != null) 
            {
                TargetNode.getServerProxy().setSetableParameterValue("SLP SCOPE LIST", slpScopeList);
            }
        }
        catch(Exception ex)
        {
            writeDebug("Error saving SLP settings: " + ex);
        }
    }    
    
    /**
     * Saves the protocol settings to the response file and writes them to the
     * server's configuration files.
     */
    public void saveSettingsToResponseFile() 
    {
	int k;
        int i;
        boolean ipsaved = false;
        int j=0;
        String s2;
        String s1;
        String s;    
        
	// The hosts file is handled first and does not depend on the response file check below.
	configureHosts();
        
        ResponseFile resp = Driver.getInstance().getResponseFile();
                
        // The whole save depends on deleteSection for NWI:TCPIP returning true; otherwise it logs
        // and throws without touching autoexec.ncf or the server. Clearing the other sections
        // first means numbered keys from an earlier, longer list do not survive next to the new
        // ones.
        if(resp.deleteSection("NWI:TCPIP",false))
        {
            resp.deleteSection("NWI:IPCMD", false);
            resp.deleteSection("NWI:IPX", false);
            resp.deleteSection("NWI:DNS", false);
            resp.deleteSection("NWI:Host Name", false);
            resp.deleteSection("NWI:SNMP", false);
            resp.deleteSection("NWI:SLP Configuration", false);
            // Prompt=false makes a later run from this response file skip the main page, since
            // initialize reads it into promptprotocols.
            resp.putString("NWI:PROTOCOLS", "Prompt", "false");
            
            // TCP/IP entries are numbered over IP-enabled cards only: with the first and third
            // cards enabled they become entries 1 and 2.
            int curipframe = 1;
            
            for(i=0;i<numcards;i++)
            {
                curcard = (NWICardStruct)cardvector.elementAt(i);
                if(curcard.isIPEnabled())
                {
                    ipsaved = true;
                    resp.putString("NWI:TCPIP", "Logical Name " + curipframe, curcard.getLogicalName());
                    resp.putString("NWI:TCPIP", "IP Address " + curipframe, curcard.ipaddr);
                    resp.putString("NWI:TCPIP", "Subnet Mask " + curipframe, curcard.mask);
                    if(curcard.gateway != null && !curcard.gateway.equals(""))
                    {
                        resp.putString("NWI:TCPIP", "Gateway " + curipframe, curcard.gateway);
                    }
                    if(curcard.oldlogicalname != null && !curcard.oldlogicalname.equals(""))
                    {
                        resp.putString("NWI:TCPIP", "Old Logical Name " + curipframe, curcard.oldlogicalname);
                    }
                    curipframe++;
                }
            }
            
            // The SCMD keys are saved only when at least one card was saved with IP; an empty
            // preferred address is not written, so a later read leaves usePreferredIPAddress off.
            if(ipsaved) // only save these values if ip was bound.
            {
                if(scmdLoad)
                {
                    resp.putString("NWI:IPCMD", "IPX Compatibility", "True");
                }
                else
                {
                    resp.putString("NWI:IPCMD", "IPX Compatibility", "False");
                }
                if(migrationAgent)
                {
                    resp.putString("NWI:IPCMD", "Migration Agent", "True");
                }
                if (!(migrationAddress.equalsIgnoreCase(DEFAULT_MIGRATION_ADDRESS)))
                {
                    resp.putString("NWI:IPCMD", "CMD Net Number", migrationAddress);
                }
                if (preferredIPAddress != null && !(preferredIPAddress.equals("")))
                {
                    resp.putString("NWI:IPCMD", "Preferred IP Address", preferredIPAddress);
                }
            }                
            ((ConfigFileEditor)ancf).flush();
                
            // IPX entries use their own counter j over enabled frames of cards with bindipx, so
            // the numbering has no gaps.
            i=0;
            for(j=1; i < numcards;i++)
            {
                curcard = (NWICardStruct)cardvector.elementAt(i);
                if(curcard.bindipx)
                {
                    for(k=0; k < curcard.numipxframes; k++)
                    {
                        ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(k);
                        if(ipxstruct.isEnabled())
                        {   
                            resp.putString("NWI:IPX","Logical Name "+j,ipxstruct.getLogicalName());
                            resp.putString("NWI:IPX","IPX Address "+j,ipxstruct.netaddr);
                            if(ipxstruct.oldlogicalname != null && !ipxstruct.oldlogicalname.equals(""))
                            {
                                resp.putString("NWI:IPX","Old Logical Name "+j,ipxstruct.oldlogicalname);
                            }
                            j++;
                        }
                    }
                }
            }
            resp.putString("NWI:DNS","Prompt","false");
            resp.putString("NWI:Host Name","Prompt", "false");
            // Host and DNS prompts are switched off the same way; Verify is written as True or
            // False from verifyHost.
            if (verifyHost)
            {
                resp.putString("NWI:Host Name","Verify", "True");
            }
            else
            {
                resp.putString("NWI:Host Name","Verify", "False");
            }

            try
            {
                // This proxy is kept in the field and used by the rest of the save, including the
                // netinfo calls and getPrimaryIpAddress.
                serverProxy = TargetNode.getServerProxy();
                if (serverProxy != null)
                {
                    Vector v = serverProxy.getAllHostNames();
                    if(v != null)
                    {
                        for(j=0; j<v.size(); j++)
                        {
                            String ip = null;
                            String host = null;
                            StringTokenizer e = new StringTokenizer((String)v.elementAt(j));
                            if (e.hasMoreElements())
                            {
                                ip = e.nextToken();
                                if(e.hasMoreElements())
                                {
                                    host = e.nextToken();
                                }
                            }            
                            resp.putString("NWI:Host Name","Host Name "+(j+1),host);
                            resp.putString("NWI:Host Name","IP Address "+(j+1),ip);
                        }
                    }
                }
                else
                {
                    log.writeLogFile(this, 1, 2, mf.getMessage("NWIProtocols.hosterror"));
                }
            }
            catch ( InstallException ex)
            {
                log.writeLogFile(this, 1, 2, mf.getMessage("NWIProtocols.hosterror"));
                ex.printStackTrace();
            }

            //Save the DNS info just to be thorough.
            if(domain != null && !domain.equals(""))
            {
                resp.putString("NWI:DNS","Domain",domain);
                resp.putString("NWI:DNS","Nameservers",nameservers);
            }
            
            // The SNMP keys are written together, and only when a location was given.
            if(location != null && !location.equals(""))
            {
                resp.putString("NWI:SNMP","Location",location);
                resp.putString("NWI:SNMP","Hardware",hardware);
                resp.putString("NWI:SNMP","Contact",contact);
                resp.putString("NWI:SNMP","Trap Targets TCPIP",iptrap);
                resp.putString("NWI:SNMP","Trap Targets IPX",ipxtrap);
            }
                  
            if(makeDA)
            {
                resp.putString("NWI:SLP Configuration","Directory Agent","true");
            }            
            if (da1 != null) 
	    {
                resp.putString("NWI:SLP Configuration","DA Server 1",da1);
            }            
            if (da2 != null)
	    {
                resp.putString("NWI:SLP Configuration","DA Server 2",da2);
            }            
            if (da3 != null) 
	    {
                resp.putString("NWI:SLP Configuration","DA Server 3",da3);
            }
            if(multicastRouting) 
	    {
                resp.putString("NWI:SLP Configuration","Multicast Routing","true");
            }
            if (slpScopeList != null) 
	    {
                resp.putString("NWI:SLP Configuration","SLP Scope List",slpScopeList);
            }
            
            // Both flags start false here; in the upgrade path they are recounted from the cards,
            // in the new-install path they record whether the first LOAD TCPIP or IPXRTR lines
            // were inserted.
            ipadded = false;
            boolean ipxbound = false;
            
            if (upgrade)//The steps for an upgrade
            {
                writeDebug("NWIProtocols.saveSettingsToResponseFile Upgrade");
                if(netinfo)
                {
                    if(numcards>0)
                    {
                        // netinfo upgrade: every IP-enabled card that is still changeable is added
                        // as a logical board, bound unless skipbind, and given a bind entry in the
                        // configuration, from the last card to the first.
                        for(i=numcards-1;i>=0;i--)
                        {
                            curcard = (NWICardStruct)cardvector.elementAt(i);
                            if (curcard.isIPEnabled() && curcard.isChangeable())
                            {
                                int rcode = -1;
                                try
                                {
                                    rcode = serverProxy.addLogicalBoard(CONFIGPATH, curcard.getName(), curcard.loadline);                                
                                }
                                catch ( Exception f)
                                {
                                    f.printStackTrace();
                                }
                                
                                // Any code other than 0 and -13 aborts the save with an exception
                                // naming the logical name and the code.
                                if(rcode != 0 && rcode != -13)
                                {
                                    String args[] = new String[2];
                                    args[0]=curcard.getLogicalName();
                                    args[1]=Integer.toString(rcode);
                                    log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtocols.addcarderror", args));
                                    throw new InstallRuntimeException(mf.getMessage("NWIProtocols.addcarderror",args));
                                }
                                if(!skipbind)
                                {
                                    if(curcard.gateway == null)
                                    {
                                        curcard.gateway = "";
                                    }
                              
                                    rcode = -1;
                                    try
                                    {
                                        // An existing IP binding is removed first so bindIP starts
                                        // from an unbound frame; a missing gateway is passed as an
                                        // empty string.
                                        if(serverProxy.isFrameBound(curcard.getLogicalName(), 2) == 0)
                                        {
                                            serverProxy.unBindIP(curcard.getLogicalName());
                                        }
                                        returnedBindLine[0] = serverProxy.bindIP(curcard.getLogicalName(), curcard.ipaddr, curcard.mask, 
                                                                                 curcard.gateway, MAXBINDLINESIZE);
                                        rcode = 0;
                                    }
                                    catch ( Exception f)
                                    {
                                        log.writeLogFile(this, 1, 1, f.getMessage());
                                    }
                                    if(rcode != 0)
                                    {
                                        String args[] = new String[1];
                                        args[0]=curcard.getLogicalName();
                                        log.writeLogFile(this, 1, 3, 
                                                         mf.getMessage("NWIProtMainPage.biperror", args));
                                        throw new InstallRuntimeException(mf.getMessage("NWIProtMainPage.biperror", args));
                                    }
                                    curcard.bindline = returnedBindLine[0];
                                    curcard.setBound(true);
                                }
                                rcode = -1;
                                try
                                {
                                    // getBind is only used as an existence check: if it throws,
                                    // the bind line is added with addBindWithComment, and a
                                    // failure there aborts the save.
                                    returnedBindLine[0] = serverProxy.getBind(CONFIGPATH, "TCPIP",curcard.getLogicalName(), 
                                                                           MAXBINDLINESIZE);
                                    rcode = 0;
                                }
                                catch ( Exception f)
                                {
                                    log.writeLogFile(this, 1, 1, f.getMessage());
                                }
                                if(rcode != 0)
                                {
                                    rcode = -1;
                                    try
                                    {
                                        rcode = serverProxy.addBindWithComment(CONFIGPATH, "TCPIP", curcard.bindline, curcard.ipaddr);
                                    }
                                    catch ( Exception f)
                                    {
                                        log.writeLogFile(this, 1, 1, f.getMessage());
                                    }
                                    if(rcode != 0)
                                    {
                                        String args[] = new String[2];
                                        args[0]=curcard.getLogicalName();
                                        args[1]=Integer.toString(rcode);
                                        log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtocols.addbinderror", args));
                                        throw new InstallRuntimeException(mf.getMessage("NWIProtocols.addbinderror",args));
                                    }
                                }
                            }
                        }
                        
                        for(i=numcards-1; i >= 0;i--)
                        {
                            curcard = (NWICardStruct)cardvector.elementAt(i);
                            if(curcard.bindipx)
                            {
                                for(k=0; k < curcard.numipxframes; k++)
                                {                            
                                    ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(k);
                                    if(ipxstruct.isEnabled() && ipxstruct.isChangeable())
                                    {
                                        int rcode = -1;
                                        try
                                        {
                                            rcode = serverProxy.addLogicalBoard(CONFIGPATH, ipxstruct.getName(), ipxstruct.loadline);
                                        }                                    
                                        catch ( Exception f)
                                        {
                                            log.writeLogFile(this, 1, 1, f.getMessage());
                                        }
                                        if(rcode != 0 && rcode != -13)
                                        {
                                            String args[] = new String[2];
                                            args[0]=ipxstruct.getLogicalName();
                                            args[1]=Integer.toString(rcode);
                                            log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtocols.addcarderror",args));
                                            throw new InstallRuntimeException(mf.getMessage("NWIProtocols.addcarderror",args));
                                        }
                                        // netaddr is read as hex into a long and cast to int,
                                        // keeping the 32-bit pattern: FFFFFFFE becomes 4294967294
                                        // and then -2. A value that is not hex makes parseLong
                                        // throw, and that exception is not caught here.
                                        if(!skipbind)
                                        {
                                            long address;
                                            address = Long.parseLong(ipxstruct.netaddr, 16);
                                            rcode = -1;
                                            try
                                            {
                                                if(serverProxy.isFrameBound(ipxstruct.getLogicalName(), 1) == 0)
                                                {
                                                    serverProxy.unBindIPX(ipxstruct.getLogicalName());
                                                }
                                                
                                                returnedBindLine[0] = serverProxy.bindIPX(ipxstruct.getLogicalName(), (int)address, MAXBINDLINESIZE);
                                                ipxstruct.setBound(true);
                                                ipxstruct.bindline = returnedBindLine[0];
                                                rcode = 0;
                                            }
                                            catch ( Exception f)
                                            {
                                                log.writeLogFile(this, 1, 1, f.getMessage());
                                            }
                                            if(rcode != 0)
                                            {
                                                String args[] = new String[2];
                                                args[0]=ipxstruct.getLogicalName();
                                                args[1]=Integer.toString(rcode);
                                                log.writeLogFile(this, 1, 3, 
                                                                 mf.getMessage("NWIProtMainPage.bipxerror3", args));
                                                throw new InstallRuntimeException(mf.getMessage("NWIProtMainPage.bipxerror", args));
                                            }
                                        }
                                        rcode = -1;
                                        try
                                        {
                                            returnedBindLine[0] = serverProxy.getBind(CONFIGPATH, "IPX", ipxstruct.getLogicalName(), 
                                                                                       MAXBINDLINESIZE);
                                            rcode = 0;
                                        }
                                        catch ( Exception f)
                                        {
                                            log.writeLogFile(this, 1, 1, f.getMessage());
                                        }
                                        if(rcode != 0)
                                        {
                                            rcode = -1;
                                            try
                                            {
                                                rcode = serverProxy.addBind(CONFIGPATH, "IPX", ipxstruct.bindline);
                                            }
                                            catch ( Exception f)
                                            {
                                                log.writeLogFile(this, 1, 1, f.getMessage());
                                            }
                                            if(rcode != 0)
                                            {
                                                String args[] = new String[2];
                                                args[0]=ipxstruct.getLogicalName();
                                                args[1]=Integer.toString(rcode);
                                                log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtocols.addbinderror", args));
                                                throw new InstallRuntimeException(mf.getMessage("NWIProtocols.addbinderror",args));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    for(i=numcards-1;i >= 0;i--)
                    {
                        curcard = (NWICardStruct)cardvector.elementAt(i);
                        if (curcard.isIPEnabled())
                        {
                            ipadded=true;
                        }
                        if(curcard.bindipx)
                        {
                            for(k=0; k < curcard.numipxframes; k++)
                            {                                
                                ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(k);
                                if(ipxstruct.isEnabled())
                                {
                                    ipxbound=true;
                                }
                            }
                        }
                    }
                                        
                    // Scans the TCPIP protocol commands, passing the previous line as the cursor
                    // and starting from an empty string; found stays true only when no command
                    // begins with LOAD TCPIP in any case, and then TCPIPLOAD is added.
                    if(ipadded)
                    {
                        String ret = new String();
                        String val = new String("LOAD TCPIP");
                        boolean found = true;
                        int rcode = -1;
                        do
                        {
                            rcode = -1;
                            try
                            {
                                returnedProtLine[0]=serverProxy.getNextProtocolCommand(CONFIGPATH, "TCPIP", ret, MAXPROTLINESIZE);
                                rcode = 0;
                            }                                
                            catch ( Exception f)
                            {
                                log.writeLogFile(this, 1, 1, f.getMessage());
                            }
                            if(rcode == 0 && returnedProtLine[0] != null)
                            {
                                ret = new String(returnedProtLine[0]);
                                if(returnedProtLine[0].regionMatches(true,0,val,0,val.length()))
                                {
                                    found=false;
                                    break;
                                }
                            }
                        }
                        while(rcode == 0 && returnedProtLine[0] != null);
                        
                        if(found == true)
                        {
                            try
                            {
                                serverProxy.addProtocolCommand(CONFIGPATH, "TCPIP", NWIProtocols.TCPIPLOAD);
                            }                                
                            catch ( Exception f)
                            {
                                log.writeLogFile(this, 1, 1, f.getMessage());                                   
                            }
                        }
                        // The TCPIP status is set with IL_STATUS_ENABLED whether or not the
                        // command was added.
                        try
                        {
                            serverProxy.setProtocolStatus(CONFIGPATH, "TCPIP", IL_STATUS_ENABLED);
                        }
                        catch ( Exception f)
                        {
                            log.writeLogFile(this, 1, 1, f.getMessage());
                        }
                    }
                }
                else if(numcards>0)
                {
                    // Upgrade that edits autoexec.ncf: cards are handled from last to first, and
                    // only cards without an old logical name get new load and bind lines.
                    for(i=numcards-1;i>=0;i--)
                    {
                        curcard = (NWICardStruct)cardvector.elementAt(i);
                        if (curcard.isIPEnabled() && curcard.isChangeable())
                        {
                            int pos = -1;
                            String s3 = "load";
                            String s4 = "tcpip";
                            String[] intro = {s3, s4};
                            
                            // A missing load tcpip line is inserted after the server ID or name
                            // line, or one line further down when LOAD ODINEB.NLM follows it.
                            pos = ((ConfigFileEditor)ancf).search(intro, 0, true);
                            
                            if (pos == -1) 
                            {
                                pos = NWIDoCFWork.getServerIDOrNameLine(ancf);
                                s2 = ((ConfigFileEditor)ancf).readLine(pos+1);
                                if (s2 != null && s2.equals("LOAD ODINEB.NLM")) 
                                {
                                    pos+=1;
                                }
                                s2 = "LOAD TCPIP";
                                ((ConfigFileEditor)ancf).insertLine(s2,pos+1);
                            }
                            if(curcard.oldlogicalname == null)
                            {
                                // An uncommented copy of the card's load line serves as the
                                // anchor; otherwise the line is inserted right after load tcpip,
                                // and without such a line the save aborts.
                                pos = ((ConfigFileEditor)ancf).search(curcard.loadline,0);
                                if (pos != -1) 
                                {
                                    do 
                                    {
                                        if (!(((ConfigFileEditor)ancf).isCommentLine(pos))) 
					{
                                            break;
					}
                                        pos = ((ConfigFileEditor)ancf).search(curcard.loadline,pos+1);
                                    }                                
                                    while(pos !=-1);
                                }
                                if (pos == -1) //old card did not have a load line, so insert it.                            
                                {
                                    pos = ((ConfigFileEditor)ancf).search(intro, 0, true);
                                    if (pos != -1) 
                                    {
                                        ((ConfigFileEditor)ancf).insertLine(curcard.loadline, pos+1);
                                        pos+=1;
                                    }
                                    else 
                                    {
                                        throw new InstallRuntimeException(mf.getMessage("NWIProtMainPage.autoexecerror2"));
                                    }
                                }
                                if (pos != -1)
                                {
                                    if(!skipbind)
                                    {
                                        if(curcard.gateway == null)
                                        {
                                            curcard.gateway = "";
                                        }
                                        
                                        int rcode = -1;
                                        try
                                        {
                                            if(serverProxy.isFrameBound(curcard.getLogicalName(), 2) == 0)
                                            {
                                                serverProxy.unBindIP(curcard.getLogicalName());
                                            }
                                            returnedBindLine[0] = serverProxy.bindIP(curcard.getLogicalName(), curcard.ipaddr, curcard.mask, 
                                                                                     curcard.gateway, MAXBINDLINESIZE);
                                            rcode = 0;
                                        }                                
                                        catch ( Exception f)
                                        {
                                            log.writeLogFile(this, 1, 1, f.getMessage());
                                        }
                                        if(rcode != 0)
                                        {
                                            String args[] = new String[1];
                                            args[0]=curcard.getLogicalName();
                                            log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtMainPage.biperror",args));
                                            throw new InstallRuntimeException(mf.getMessage("NWIProtMainPage.biperror",args));
                                        }
                                        curcard.bindline = returnedBindLine[0];
                                    }
                                    // The bind line goes directly under the load line unless an
                                    // uncommented copy is already in the file; the card is then
                                    // marked bound.
                                    int pos2 = ((ConfigFileEditor)ancf).search(curcard.bindline,0);
                                    if(pos2 != -1)
                                    {
                                        do
                                        {
                                            if( !((ConfigFileEditor)ancf).isCommentLine(pos2))
                                            {
                                                break;
                                            }
                                            pos2 = ((ConfigFileEditor)ancf).search(curcard.bindline,pos2+1);
                                        } while(pos2 != -1);
                                    }
                                    if(pos2 == -1)
                                    {                            
                                        ((ConfigFileEditor)ancf).insertLine(curcard.bindline,pos+1);
                                    }
                                    curcard.setBound(true);
                                }
                            }
                        }
                    }
                    
                    for(j=numcards-1; j >= 0;j--)
                    {
                        curcard = (NWICardStruct)cardvector.elementAt(j);
                        if(curcard.bindipx)
                        {
                            for(k=0; k < curcard.numipxframes; k++)
                            {                                
                                ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(k);
                                if(ipxstruct.isEnabled() && ipxstruct.isChangeable())
                                {
                                    if(ipxstruct.oldlogicalname == null)
                                    {
                                        // IPX frames follow the same pattern, but a missing load
                                        // line goes after the server ID or name line instead of
                                        // after a protocol load line.
                                        int pos = ((ConfigFileEditor)ancf).search(ipxstruct.loadline,0);
                                        if (pos != -1)
                                        {
                                            do 
                                            {
                                                if (!(((ConfigFileEditor)ancf).isCommentLine(pos))) 
                                                {
                                                    break;
                                                }
                                                pos = ((ConfigFileEditor)ancf).search(ipxstruct.loadline,pos+1);
                                            }
                                            while( pos != -1 );
                                        }                                            
                                        if (pos == -1) //old card did not have a load line, so insert it.
                                        {
                                            pos = NWIDoCFWork.getServerIDOrNameLine(ancf);
                                            s2 = ((ConfigFileEditor)ancf).readLine(pos+1);
                                            if (s2 != null && s2.equals("LOAD ODINEB.NLM"))
                                            {
                                                pos+=1;
                                            }
                                            ((ConfigFileEditor)ancf).insertLine(ipxstruct.loadline, pos+1);
                                            pos+=1;
                                        }
                                        
                                        if(!skipbind)
                                        {                                    
                                            long address;
                                            address = Long.parseLong(ipxstruct.netaddr, 16);
                                            int rcode = -1;
                                            try
                                            {
                                                if(serverProxy.isFrameBound(ipxstruct.getLogicalName(), 1) == 0)
                                                {
                                                    serverProxy.unBindIPX(ipxstruct.getLogicalName());
                                                }
                                                returnedBindLine[0] = serverProxy.bindIPX(ipxstruct.getLogicalName(), (int)address, MAXBINDLINESIZE);
                                                rcode = 0;
                                            }
                                            catch ( Exception f)
                                            {
                                                log.writeLogFile(this, 1, 1, f.getMessage());
                                            }
                                            if(rcode != 0)
                                            {
                                                String args[] = new String[2];
                                                args[0]=ipxstruct.getLogicalName();
                                                args[1]=Integer.toString(rcode);
                                                log.writeLogFile(this, 1, 3, 
                                                                 mf.getMessage("NWIProtMainPage.bipxerror3", args));
                                                throw new InstallRuntimeException(mf.getMessage("NWIProtMainPage.bipxerror", args));
                                            }
                                            ipxstruct.bindline = returnedBindLine[0];
                                        }
                                        int pos2 = ((ConfigFileEditor)ancf).search(ipxstruct.bindline,0);
                                        if(pos2 != -1)
                                        {
                                            do
                                            {
                                                if(!((ConfigFileEditor)ancf).isCommentLine(pos2))
                                                {
                                                    break;
                                                }
                                                pos2 = ((ConfigFileEditor)ancf).search(ipxstruct.bindline,pos2+1);
                                            }
                                            while(pos2 != -1);
                                        }
                                        if(pos2 == -1)
                                        {
                                            ((ConfigFileEditor)ancf).insertLine(ipxstruct.bindline,pos+1);
                                        }
                                        ipxstruct.setBound(true);
                                        
                                    }
                                }
                            }
                        }
                    }
                }
                // Recounts ipadded and ipxbound over all cards for the SCMD and server ID
                // decisions below.
                for(i=numcards-1;i >= 0;i--)
                {
                    curcard = (NWICardStruct)cardvector.elementAt(i);
                    if (curcard.isIPEnabled())
                    {
                        ipadded=true;
                    }
                    if(curcard.bindipx)
                    {
                        for(k=0; k < curcard.numipxframes; k++)
                        {
                            ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(k);
                            if(ipxstruct.isEnabled())
                            {
                                ipxbound=true;
                            }
                        }
                    }
                }
            }
            else  // New Install
            {                
                int pos;
                int rcode;
                String args[];                
                writeDebug("NWIProtocols.saveSettingsToResponseFile new install");
                if(numcards>0)                    
                {
                    // order lists card indexes with the card whose ipaddr equals the server's
                    // primary address swapped into slot 0; no match keeps card 0 there, and with
                    // several matches the last one wins.
                    int order[] = new int[numcards];
                    for( j = 0; j < numcards; j++)
                    {
                        order[j] = j;
                    }
                    String primaryIPAddress;
                    try
                    {
                        // A failed lookup becomes an empty string, which leaves pCard at 0 unless
                        // some card's ipaddr is also empty.
                        primaryIPAddress = serverProxy.getPrimaryIpAddress();
                    }
                    catch(Exception ex)
                    {
                        primaryIPAddress = "";
                        ex.printStackTrace();
                    }
                    int pCard = 0;
                    for (j=0; j < numcards; j++)
                    {
                        curcard = (NWICardStruct)cardvector.elementAt(j);
                        if (primaryIPAddress != null && curcard != null && primaryIPAddress.equals(curcard.ipaddr))
                        {
                            pCard = j;
                        }
                    }
                    writeDebug("NWIProtocols.saveSettingsToResponseFile: Primary IP:" + primaryIPAddress + " card num: " + pCard);
                    order[0] = pCard;
                    order[pCard] = 0;
                    // Cards are handled from order[numcards-1] down to order[0], and each missing
                    // load line is inserted right after LOAD TCPIP, so the primary card ends up
                    // first: with three cards and primary card 2, order is [2,1,0], cards are
                    // handled 0, 1, 2, and the lines read card 2, card 1, card 0.
                    for (k=numcards-1; k >= 0; k--) 
                    {
                        j = order[k];
                        curcard = (NWICardStruct)cardvector.elementAt(j);
                        writeDebug("NWIProtocols.saveSettingsToResponseFile: adding IP:" + curcard.ipaddr + " card num: " + j);
                        if(curcard.isIPEnabled())
                        {
                            // The first IP-enabled card inserts LOAD TCPIP below the server ID or
                            // name line, or below LOAD ODINEB.NLM when that follows; ipadded keeps
                            // later cards from adding it again.
                            if(!ipadded)
                            {
                                pos = NWIDoCFWork.getServerIDOrNameLine(ancf);
                                s2 = ((ConfigFileEditor)ancf).readLine(pos+1);
                                if (s2 != null && s2.equals("LOAD ODINEB.NLM")) 
                                {
                                    pos+=1;
                                }
                                s2 = "LOAD TCPIP";
                                ((ConfigFileEditor)ancf).insertLine(s2,pos+1);
                                ipadded = true;
                            }
                            s = curcard.loadline;
                            pos = ((ConfigFileEditor)ancf).search(s,0);
                            if (pos != -1) 
                            {
                                do 
                                {
                                    if (!(((ConfigFileEditor)ancf).isCommentLine(pos))) 
                                    {                            
                                        break;
                                    }
                                    pos = ((ConfigFileEditor)ancf).search(s,pos+1);
                                } 
                                while( pos != -1 );
                            }
                            // A load line not yet present goes right after the load tcpip line;
                            // the save aborts when that line cannot be found.
                            if(pos == -1)
                            {
                                String[] intro = new String[2];
                                intro[0] = "load";
                                intro[1] = "tcpip";
                                pos = ((ConfigFileEditor)ancf).search(intro, 0, true);
                                if (pos != -1)
                                {
                                    ((ConfigFileEditor)ancf).insertLine(s, pos + 1);
                                    pos += 1;
                                }
                                else
                                {
                                    throw new InstallRuntimeException(mf.getMessage("NWIProtMainPage.autoexecerror2"));
                                }
                            }
                            rcode = -1;
                            // Unless skipbind is set, the frame is unbound if bound and bound
                            // again with the card's address, mask and gateway, and the returned
                            // line becomes the card's bind line; a failure aborts the save.
                            if(!skipbind)
                            {
                                if(curcard.gateway == null)
                                {
                                    curcard.gateway = "";
                                }
                                writeDebug("NWIProtocols.sstrf bind ip " + curcard.ipaddr + " to " + curcard.getLogicalName());
                                try
                                {
                                    if(serverProxy.isFrameBound(curcard.getLogicalName(), 2) == 0)
                                    {
                                        serverProxy.unBindIP(curcard.getLogicalName());
                                    }
                                    returnedBindLine[0] = serverProxy.bindIP(curcard.getLogicalName(), curcard.ipaddr, curcard.mask, 
                                                                             curcard.gateway, MAXBINDLINESIZE);
                                    rcode = 0;
                                }                                
                                catch ( Exception f)
                                {
                                    log.writeLogFile(this, 1, 1, f.getMessage());
                                }
                                if(rcode != 0)
                                {
                                    writeDebug("NWIProtocols.sstrf bind failed ccode="+rcode);
                                    args = new String[1];
                                    args[0]=curcard.getLogicalName();
                                    log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtMainPage.biperror", args));
                                    throw new InstallRuntimeException(mf.getMessage("NWIProtMainPage.biperror", args));
                                }
                                curcard.bindline = returnedBindLine[0];
                            }            
                            // The bind line goes under the load line when no uncommented copy
                            // exists; the card is then marked bound.
                            int pos2 = ((ConfigFileEditor)ancf).search(curcard.bindline,0);
                            if (pos2 != -1) 
                            {
                                do 
                                {
                                    if (!(((ConfigFileEditor)ancf).isCommentLine(pos2))) 
                                    {
                                        break;
                                    }
                                    pos2 = ((ConfigFileEditor)ancf).search(curcard.bindline, pos2+1);
                                } 
                                while( pos2 != -1 );
                            }
                            if(pos2 == -1)
                            {
                                ((ConfigFileEditor)ancf).insertLine(curcard.bindline, pos+1);
                            }            
                            curcard.setBound(true);
                        }                
                    }
                    writeDebug("NWIProtocols.sstrf about to bind ipx");
                    for( j = numcards-1; j >= 0;j--)
                    {
                        curcard = (NWICardStruct)cardvector.elementAt(j);
                        if(curcard.bindipx)
                        {
                            for(k=0; k < curcard.numipxframes; k++)
                            {                                
                                ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(k);
                                if(ipxstruct.isEnabled())
                                {
                                    // The first enabled IPX frame inserts LOAD IPXRTR, with
                                    // ROUTING=NLSP when migrationAgent is set, and LOAD IPXRTRNM
                                    // below the server ID or name line; frame load lines then go
                                    // right after load ipxrtr.
                                    if(!ipxbound)
                                    {
                                        pos = NWIDoCFWork.getServerIDOrNameLine(ancf);
                                        s2 = ((ConfigFileEditor)ancf).readLine(pos+1);
                                        if (s2 != null && s2.equals("LOAD ODINEB.NLM"))
                                        {
                                            pos+=1;
                                        }
                                        if (migrationAgent)
                                        {
                                            ((ConfigFileEditor)ancf).insertLine("LOAD IPXRTR ROUTING=NLSP",pos+1);
                                        }
                                        else
                                        {
                                            ((ConfigFileEditor)ancf).insertLine("LOAD IPXRTR",pos+1);
                                        }
                                        ((ConfigFileEditor)ancf).insertLine("LOAD IPXRTRNM",pos+2);
                                        ipxbound = true;
                                    }
                                    s = ipxstruct.loadline;
                                    pos = ((ConfigFileEditor)ancf).search(s,0);
                                    if (pos != -1) 
                                    {
                                        do 
                                        {
                                            if (!(((ConfigFileEditor)ancf).isCommentLine(pos))) 
                                            {
                                                break;
                                            }                                            
                                            pos = ((ConfigFileEditor)ancf).search(s,pos+1);
                                        } 
                                        while( pos != -1 );
                                    }
                                    if(pos == -1)
                                    {
                                        String[] intro = {"load", "ipxrtr"};
                                        pos = ((ConfigFileEditor)ancf).search(intro, 0, true);
                                        if (pos != -1)
                                        {
                                            ((ConfigFileEditor)ancf).insertLine(s, pos + 1);
                                            pos += 1;
                                        }
                                        else
                                        {                                            
                                            throw new InstallRuntimeException(mf.getMessage("NWIProtMainPage.autoexecerror"));
                                        }
                                    }
                                    if(!skipbind)
                                    {
                                        long address;
                                        address = Long.parseLong(ipxstruct.netaddr, 16);
                                        rcode = -1;
                                        writeDebug("NWIProtocols.sstrf bind ipx to "+ipxstruct.getLogicalName());
                                        try
                                        {
                                            if(serverProxy.isFrameBound(ipxstruct.getLogicalName(), 1) == 0)
                                            {
                                                serverProxy.unBindIPX(ipxstruct.getLogicalName());
                                            }
                                            returnedBindLine[0] = serverProxy.bindIPX(ipxstruct.getLogicalName(), (int)address, MAXBINDLINESIZE);
                                            rcode = 0;
                                        }                                
                                        catch ( Exception f)
                                        {
                                            log.writeLogFile(this, 1, 1, f.getMessage());
                                        }
                                        if(rcode != 0)
                                        {
                                            writeDebug("NWIProtocols.sstrf bind ipx failed ccode="+rcode);
                                            args = new String[2];
                                            args[0]=ipxstruct.getLogicalName();
                                            args[1]=Integer.toString(rcode);
                                            log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtMainPage.bipxerror3", args));
                                            throw new InstallRuntimeException(mf.getMessage("NWIProtMainPage.bipxerror", args));
                                        }
                                        ipxstruct.bindline = returnedBindLine[0];
                                    }
                                    int pos2 = ((ConfigFileEditor)ancf).search(ipxstruct.bindline,0);
					if (pos2 != -1) 
                                    {
                                        do 
                                        {
                                            if (!(((ConfigFileEditor)ancf).isCommentLine(pos2))) 
                                            {
                                                break;
                                            }                                                
                                            pos2 = ((ConfigFileEditor)ancf).search(ipxstruct.bindline,pos2+1);
                                        } 
                                        while( pos2 != -1 );
                                    }
                                    if(pos2 == -1)
                                    {                            
                                        ((ConfigFileEditor)ancf).insertLine(ipxstruct.bindline,pos+1);
                                    }
                                    ipxstruct.setBound(true);    
                                }
                            }
                            }
                        }
                    // On a new install with adapters a directory agent is started with rt.exec and
                    // load slpda is appended to autoexec.ncf unless an uncommented copy exists; an
                    // exec failure is only written to the debug file.
                    if(makeDA)
                    {
                        writeDebug("Making this server into a DA");
                        try 
                        {
                            rt.exec("load slpda /a");
        	            } 
	                    catch(java.io.IOException e)
	        	    {
	        		writeDebug("Error loading slpda /a");    
	                    }
                            
                        insertConfigLine(ancf,"load slpda");
                    }
                    
                    // Multicast routing is handled the same way with pim.
                    if(multicastRouting)
                    {
                            writeDebug("configuring multicast routing on this server");
                            try 
                            {
                                rt.exec("load pim");
        	            } 
	                    catch(java.io.IOException e)
	        	    {
	        		writeDebug("Error loading pim /a");    
	                }
                    
                            insertConfigLine(ancf,"load pim");
                        }
                }
            }
            writeDebug("NWIProtocols.sstrf checking for SCMD");            
            // SCMD is configured and loaded only when IP is present and either the migration agent
            // is wanted or IPX compatibility was asked for without any IPX binding.
            if (ipadded && (migrationAgent || ((!ipxbound) && scmdLoad)))
            {
                writeDebug("NWIProtocols.sstrf calling saveSCMDSettings");
                saveSCMDSettings();
                writeDebug("NWIProtocols.sstrf calling loadSCMD");
                loadSCMD();
            }
            
            // SLP settings are written here unless an earlier call already did so.
            if (!slpSettingsSaved)
            {
                saveSLPSettings();
            }
                        
            if(!upgrade)
            {
                try
                {
                    snmp = null;
                    // snmp.cfg gets eight lines inserted at the top: Name, Hardware, Location and
                    // Contact, each followed by its value indented five spaces, with the server
                    // name as the value of Name; a failed open is only logged.
                    snmp = ConfigFile.open("SYS:/ETC","snmp.cfg",true);
                }
                catch ( InstallException ex)
                {                
                }
                if (snmp == null)
                {
                    log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtocols.fileerror", new String[] {"snmp.cfg"}));
                }
                else
                {
                ((ConfigFileEditor)snmp).insertLine("Name",0);
                s = null;
                
                try
                {
                    s=serverProxy.getFileServerName();
                }
                catch ( Exception k2)
                {
                    log.writeLogFile(this, 1, 1, k2.getMessage());
                }        
                ((ConfigFileEditor)snmp).insertLine("     "+s,1);
                ((ConfigFileEditor)snmp).insertLine("Hardware",2);
                ((ConfigFileEditor)snmp).insertLine("     "+hardware,3);
                ((ConfigFileEditor)snmp).insertLine("Location",4);
                ((ConfigFileEditor)snmp).insertLine("     "+location,5);
                ((ConfigFileEditor)snmp).insertLine("Contact",6);
                ((ConfigFileEditor)snmp).insertLine("     "+contact,7);
                ((ConfigFileEditor)snmp).close();
                }
                        
                // The trap file is opened only when at least one trap list is non-empty; && binds
                // tighter than ||, so each side is one list's test.
                if(ipxtrap != null && !ipxtrap.equals("") || iptrap != null && !iptrap.equals(""))
                {
                    try
                    {
                        traptarg = null;
                        traptarg = ConfigFile.open("SYS:/ETC","traptarg.cfg");
                    }
                    catch ( InstallException ex)
                    {                
                    }
                    if (traptarg == null)
                    {
                        log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtocols.fileerror", new String[] {"traptarg.cfg"}));
                    }
                    else
                    {
                    if(ipxtrap != null && !ipxtrap.equals(""))
                    {
                        // IPX targets are inserted one per line, indented four spaces, after the
                        // line matching the intro2 words; IP targets after the first line
                        // containing 127.0.0.1. A missing anchor logs a file error and skips that
                        // list.
                        String[] intro2 = {"#", "for", "example,", "c9990111:00001B555555"};
                        int pos = ((ConfigFileEditor)traptarg).search(intro2, 0, false);
                        if (pos != -1)
                        {
                            StringTokenizer st = new StringTokenizer(ipxtrap, "\r\n\t, ");
                            while (st.hasMoreElements())
                            {
                                ((ConfigFileEditor)traptarg).insertLine("    "+st.nextToken(),pos+1);
	                        pos+=1;
	                    }
	                        
	                }
                        else 
                        {
	                    String[] k3 = new String[1];
	                    k3[0]="traptarg.cfg";
	                    log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtocols.fileerror", k3));
        	        }
                    }
                    if(iptrap != null && !iptrap.equals(""))
                    {
                        String[] intro3 = {"127.0.0.1"};
                        int pos = ((ConfigFileEditor)traptarg).search(intro3, 0, false);
                        if (pos != -1 ) 
                        {
                            StringTokenizer st = new StringTokenizer(iptrap, "\r\n\t, ");
                            while (st.hasMoreElements())
                            {
                                ((ConfigFileEditor)traptarg).insertLine("    "+st.nextToken(),pos+1);
			        pos+=1;
			    }
                        }
                        else 
                        {
			    String[] k4 = new String[1];
			    k4[0]="traptarg.cfg";
			    log.writeLogFile(this, 1, 1, mf.getMessage("NWIProtocols.fileerror", k4));
                	}
                    }
                    ((ConfigFileEditor)traptarg).close();
                    }
                }
            }                
            
            // The server ID line is removed from autoexec.ncf on a new install that uses IP
            // without any IPX binding or SCMD.
            if((!upgrade) && ipadded && (!ipxbound) && !scmdLoad)
            {
                NWIDoCFWork.removeServerIDLine(ancf);
            }
            // Save the user's Video/DISPLAY settings
            s=resp.getString("NWI:Video", "Save Remote IP To Autoexec" );

            // When Save Remote IP To Autoexec is TRUE, Remote IP becomes an env DISPLAY line and
            // Remote IP ENV an envset DISPLAY line.
            if (s != null && s.equalsIgnoreCase("TRUE")) 
            {
                int envpos;
                int temp;
                // Save the IP Address, if any
                s = resp.getString("NWI:Video", "Remote IP");

                if (s != null) 
                {
		    s2 = new String("env DISPLAY=" + s);
                    
                    // env DISPLAY replaces an existing env DISPLAY line; otherwise it is inserted
                    // before the first envset DISPLAY, MOUNT ALL or IPMINIT.NCF line, tried in
                    // that order, then after the last BIND IP line, and at END as a last resort.
                    envpos = ((ConfigFileEditor)ancf).searchAdv("env DISPLAY", 0, 8);
                    
                    if (envpos != -1) 
                    {
                        ((ConfigFileEditor)ancf).writeLine(s2, envpos);                                
                    }
                    else 
                    {
                        envpos = ((ConfigFileEditor)ancf).searchAdv("envset DISPLAY", 0, 8);
                        
                        if (envpos != -1) 
                        {
                            ((ConfigFileEditor)ancf).insertLine(s2, envpos);                            
                        }
                        else 
                        {
                            envpos = ((ConfigFileEditor)ancf).searchAdv("MOUNT ALL", 0, 8);
                            
                            if (envpos != -1) 
                            {
                                ((ConfigFileEditor)ancf).insertLine(s2, envpos);                                
                            }
                            else
			    {
                                envpos = ((ConfigFileEditor)ancf).searchAdv("IPMINIT.NCF", 0, 8);
                                
                                if (envpos != -1) 
                                {
                                    ((ConfigFileEditor)ancf).insertLine(s2, envpos);                                    
                                }
                                else 
				{
                                    envpos = ((ConfigFileEditor)ancf).searchAdv("BIND IP", 0, 0);
                                    
                                    if (envpos != -1) 
				    {
                                        j = envpos+1;

                                        do 
					{
                                            temp = ((ConfigFileEditor)ancf).searchAdv("BIND IP", j, 0);
                                            if (temp != -1) 
					    {
                                                j = temp + 1;
                                            }
                                        }                                            
                                        while( temp != -1 );
                                        
                                        ((ConfigFileEditor)ancf).insertLine(s2, j);
                                    }
				    else 
				    {
                                        ancf.insertLine(s2, "END");
                                    }
                                }
                            }
                        }
                    }
                }                        
                        
                // Save the IP ENV, if any
                s = resp.getString("NWI:Video", "Remote IP ENV");
                        
                if (s != null) 
                {
                    s2 = new String("envset DISPLAY=" + s);
                    
                    // envset DISPLAY replaces an existing envset DISPLAY line; otherwise it goes
                    // right after an env DISPLAY line, so the env line written above comes first,
                    // and then falls back to the same anchors.
                    envpos = ((ConfigFileEditor)ancf).searchAdv("envset DISPLAY", 0, 8);
                    
                    if (envpos != -1) 
                    {
                        ((ConfigFileEditor)ancf).writeLine(s2, envpos);                        
                    }
                    else 
                    {
                        envpos = ((ConfigFileEditor)ancf).searchAdv("env DISPLAY", 0, 8);
                        
                        if (envpos != -1) 
                        {
                            ((ConfigFileEditor)ancf).insertLine(s2, envpos + 1);
                           
                        }
                        else 
                        {
                            envpos = ((ConfigFileEditor)ancf).searchAdv("MOUNT ALL", 0, 8);
                            
                            if (envpos != -1) 
                            {
                                ((ConfigFileEditor)ancf).insertLine(s2, envpos);
                                
                            }
                            else 
                            {
                                envpos = ((ConfigFileEditor)ancf).searchAdv("IPMINIT.NCF", 0, 8);
                                
                                if (envpos != -1) 
                                {
                                    ((ConfigFileEditor)ancf).insertLine(s2, envpos);
                                    
                                }
                                else 
				{
                                    envpos = ((ConfigFileEditor)ancf).searchAdv("BIND IP", 0, 0);
                                    
                                    if (envpos != -1) 
				    {
                                        j = envpos + 1;
                                        
                                        do 
					{
                                            temp = ((ConfigFileEditor)ancf).searchAdv("BIND IP", j, 0);
                                            if (temp != -1) 
					    {
                                                j = temp + 1;
                                            }
                                        }                                        
                                        while( temp != -1 );
                                
                                        ((ConfigFileEditor)ancf).insertLine(s2, j);
                                    }
				    else 
				    {
                                        ancf.insertLine(s2, "END");
                                    }
                                }
                            }
                        }
                    }
                }            
            }            
            ((ConfigFileEditor)ancf).flush();
            ((ConfigFileEditor)ancf).close();            
        }
        else
        {
            // Reached when deleteSection for NWI:TCPIP returns false; only the hosts file has been
            // changed by this point.
            log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtocols.norferror"));
            throw new InstallRuntimeException(mf.getMessage("NWIProtocols.norferror"));
        }
    }
    
    /**
     * Sets the data from the Customize GUI to the Main GUI
     */
    public void setDataToMainGUI() 
    {
        int i;
        int j;
        for(i=0; i < numcards;i++)
        { 
            curcard = (NWICardStruct)cardvector.elementAt(i);
            curcard.bindipcb.setSelected(curcard.cbindipcb.isSelected());
            writeDebug("bindipcb.setSelected in setDataToMainGUI");
            curcard.bindipcb.setEnabled(curcard.cbindipcb.isEnabled());
            curcard.bindipxcb.setSelected(curcard.cbindipxcb.isSelected());
            curcard.bindipxcb.setEnabled(curcard.cbindipxcb.isEnabled());
            curcard.ipaddrtf.setText(curcard.cipaddrtf.getText());
            curcard.masktf.setText(curcard.cmasktf.getText());
            curcard.gatewaytf.setText(curcard.cgatewaytf.getText());
            // IPX frames take their enabled state from the check box, and a typed network number
            // that differs from netaddr replaces it and sets the changed flag; equal text leaves
            // the flag alone.
            for(j=0; j < curcard.numipxframes;j++)
            {
                ipxstruct = (NWIIPXStruct)curcard.ipxvector.elementAt(j);
                ipxstruct.enabled = ipxstruct.enabledcb.isSelected();
                if(!((JTextComponent)ipxstruct.netaddrtf).getText().equals(ipxstruct.netaddr))
                {
                    ipxstruct.netaddr = ((JTextComponent)ipxstruct.netaddrtf).getText();
                    ipxstruct.setChangedFlag(true);
                }                 
            }
        }
    }
    
    /**
     * Sets the host entry for the first IP address using the setHostEntry api in the
     * serverProxy.
     * @return int -1 if there is no server proxy, otherwise 0
     */
    public int setHostName() 
    {
        int val = -1;
        
        try 
        {
            serverProxy = TargetNode.getServerProxy();
            if (serverProxy == null) 
            {
                return val;
            }
            // All host entries are removed before one is added for the first bound IP address, as
            // host.domain when a domain is set, so srv1 and corp.lan give srv1.corp.lan.
            serverProxy.removeAllHostEntries();

            Vector v = getIPAddresses();
            if (domain != null)
            {
                //If there is a domain, then add it.
                if (v != null && !v.isEmpty())
                { 
                    val = serverProxy.setHostEntry((String)v.elementAt(0), host + "." + domain, true);
                }
            }
            else
            {
                if (v != null && !v.isEmpty())
                {
                    val = serverProxy.setHostEntry((String)v.elementAt(0), host, true);
                }
            }
        
            // With no bound IP address val stays -1, so that case also takes the error path and
            // calls abortError; the return value is 0 on every path that reaches the end, and -1
            // only for a missing proxy.
            if (val != 0) 
            {
                writeDebug("Error setting host name");
                if (val != 0) 
                {
                    String args[] = new String[1];
                    args[0]=Integer.toString(val);
                    log.writeLogFile(this, 1, 3, mf.getMessage("NWIProtocols.hosterror1", args));
                    Driver.getInstance().abortError(new Exception(mf.getMessage("NWIProtocols.hosterror1",args)));
                }
            }
        }
        catch ( InstallException ex) 
        {
            log.writeLogFile(this, 1, 3, ex.getMessage());
            ex.printStackTrace();
            Driver.getInstance().abortError(new Exception(mf.getMessage("NWIProtocols.hosterror2")));
        }
        return 0;
    }
    

    /**
     * Sets the host entries from the response file settings, or from the
     * bound IP addresses when the response file lists no host names.
     */
    public void setHostNameFromRFSettings() 
    {
        try 
        {
            serverProxy = TargetNode.getServerProxy();
            if (serverProxy == null) 
            {
                throw new InstallRuntimeException(mf.getMessage("NWIProtocols.hosterror2"));
            }
            // keep the existing host entries when upgrading a server that already has a host name
            if (upgrade) 
            {
                try
                {
                    serverProxy.getPrimaryHostName();
                    return;
                }
                catch ( InstallException ex)                    
                {                    
                }                
            }
            
            // Existing entries are removed before writing, so afterwards the server holds only the
            // entries written here.
            serverProxy.removeAllHostEntries();
                        
            if (hostVec != null)
            {
                // Response file pairs are written with the same index in both vectors, the first
                // one flagged true, and nothing else is added.
                for(int i = 0; i < hostVec.size(); i++) 
                {
                    serverProxy.setHostEntry((String)hostIPAddressVec.elementAt(i), (String)hostVec.elementAt(i), (i == 0));
                }
                return;
            }
            
            // Without response file pairs, every bound IP address gets the short host name, or an
            // empty name when none is known; only the first is flagged true.
            if (host != null && host.length() > 0)
            {
                Vector v = getIPAddresses();
                for(int i = 0; i < v.size(); i++)
                {
                    serverProxy.setHostEntry((String)v.elementAt(i), host, (i == 0));
                }
            }
            else
            {
                Vector v = getIPAddresses();
                for(int i = 0; i < v.size(); i++)
                {
                    serverProxy.setHostEntry((String)v.elementAt(i), "", (i == 0));
                }
            }
            return;
        }        
        catch ( InstallException ex) 
        {
            log.writeLogFile(this, 1, 3, ex.getMessage());
            ex.printStackTrace();
            throw new InstallRuntimeException(mf.getMessage("NWIProtocols.hosterror2"));
        }
    }
    
    /**
     * Pass through to store values that were arleady set from DHCP leases.
     */
    public void storeSLPInfoFromDHCP() 
    {
        // Runs only with adapters and prompting on; each card's DHCP agents go through
        // addDirectoryAgent, so starting from empty slots two cards with two agents each keep the
        // first card's two and the second card's first.
        if(numcards > 0 && promptprotocols)
        {
            for(int i=0; i < numcards;i++)
            {
                NWICardStruct curCard = (NWICardStruct)cardvector.elementAt(i);
                if (curCard.da1 != null && curCard.da1.length() > 0) 
                {
                    addDirectoryAgent(curCard.da1);
                }
                
                if (curCard.da2 != null && curCard.da2.length() > 0) 
                {
                    addDirectoryAgent(curCard.da2);
                }
                
                if (curCard.da3 != null && curCard.da3.length() > 0) 
                {
                    addDirectoryAgent(curCard.da3);
                }
                
                if (curCard.scopeList != null && curCard.scopeList.length() > 0) 
                {
                    // The first card with a scope list sets slpScopeList when it is null or empty;
                    // later cards do not replace it.
                    if (slpScopeList == null ||  (slpScopeList != null && slpScopeList.length() == 0))
                    {
                        slpScopeList = curCard.scopeList;
                    }
                } 
            }
        }
    }
    
    /**
     * Splits on commas and white space and joins the parts with the platform line separator, so
     * "a, b" gives a and b on separate lines; null gives an empty string.
     */
    public String stringToText(String s)
    {
        StringTokenizer st;
        StringBuffer sb;
        String s1;
        
        if (s != null)
        {
            st = new StringTokenizer(s, "\r\n\t, ");
            sb = new StringBuffer();
            s1 = System.getProperty("line.separator");
            while (st.hasMoreElements()) 
            { 
                sb = sb.append(st.nextToken());
                if(st.hasMoreElements())
                {
                    sb = sb.append(s1);
                }
            }
            return sb.toString();
        }
        return new String("");
    }

    /**
     * Unloads the DHCP client NLMs
     */
    public void unloadDHCPClnt() 
    {
        try 
        {
            // DHCPUTIL is unloaded before DHCPCLNT; if the first call throws, the second is
            // skipped and only a debug line is written.
            TargetNode.getServerProxy().unloadNLM("DHCPUTIL");
            TargetNode.getServerProxy().unloadNLM("DHCPCLNT");
        }
        catch(Exception e) 
        {
            writeDebug("Error unloading DHCPCLNT");
        }
    }
    
    /**
     * This method validates an IP configuration
     * @param ip ip address string
     * @param mask netmask string
     * @param gateway gateway string
     * @param noMask true to check only the ip address
     * @return int 0=everything is ok, positive number=failed
     */
    public static int validateIP(String ip, String mask, String gateway, boolean noMask) 
    {
        // maskval starts as all ones and is rebuilt from the mask octets; ipval packs the address
        // into one int with the first octet in the top byte, so a first octet of 128 or more makes
        // it negative.
        int maskval = 0xFFFFFFFF;
        int hostval = 0x0;
        int ipval = 0x0;
        int ipclass = 0;
        int bitcount = 0;
        StringTokenizer st;
        // Checks run in order and return at the first failure: address, then gateway when one is
        // given, then mask, then the host part.
        if (ip == null) 
        {
            return 1;
        }
        if (!(noMask)) 
        {
            if (mask == null) 
            {
                return 22;
            }
        }
        // StringTokenizer drops empty parts, so 10..0.1 has three octets and fails with 5 as too
        // short.
        st = new StringTokenizer(ip, ".");
        for(int i=0; i < 4; i++) 
        {
            if (st.hasMoreElements()) 
            {
               // retrieve one octet and look at it.
               String s = st.nextToken();
               int temp;
               
               try  
               {
                   temp = Integer.parseInt(s);
               }
               catch (NumberFormatException e) 
	       {
                   writeDebug("IP address has a non number");
                   return 2;
	        }
               if (i == 0) 
               {
                   // The first octet must be 1 to 223 and not 127; it also sets the class: below
                   // 127 is class A, below 192 class B, otherwise class C, which decides how much
                   // of the mask must be 255.
                   if (temp < 1 || temp > 223 || temp == 127)
		   {
                       writeDebug("IP address has a bad first octet");
                       return 3;
        	    }
                   ipval  = temp << 24;
                   if (temp < 127) 
                   {
                      // class A IP Address
        	          ipclass = 1;
                   }
                   else if (temp < 192) 
                   {
                      // class B IP Address
        	          ipclass = 2;
        	       }
        	       else 
                   {
        	          // class C IP Address
        	          ipclass = 3;
                   }
               }//End IF i==0
               else 
               {
                   if (temp < 0 || temp > 255) 
                   {
                       writeDebug("IP address not between 0 and 255");
                       return 4;
                   }
            	    if (i == 1) 
                   {
                    ipval  += temp << 16;
        	       }
            	    if (i == 2) 
                   {
                       ipval  += temp << 8;
                   }
            	    if (i == 3) 
                   {
        	          ipval  += temp;
                   }
                }        		
            }
            else 
            {
                writeDebug("IP address too short");
                return 5;
        	}
        }
        if (st.hasMoreElements()) 
        {
            writeDebug("IP address too long");
            return 6;
        }
        
        if (!(noMask)) 
        {
            if (gateway != null && !(gateway.equals(""))) 
            {
                st = new StringTokenizer(gateway, ".");
                for(int i=0; i < 4; i++) 
                {
                    if (st.hasMoreElements()) 
                    {
                       // retrieve one octet and look at it.
                       String s = st.nextToken();
                       int temp;
                       
                       try 
                       {
                           temp = Integer.parseInt(s);
                       }
                       catch (NumberFormatException e) 
                       {
                           writeDebug("Gateway address has a non number");
                           return 7;
        	           }
                       if (i == 0) 
                       {
                           // The gateway's first octet may be 1 to 224 and not 127; a null or
                           // empty gateway skips these checks.
                           if (temp < 1 || temp > 224 || temp == 127)
			   {
                              writeDebug("Gateway address has a bad first octet");
                              return 8;
        	               }
                       }
                       else 
                       {
                           if (temp < 0 || temp > 255) 
                           {
                                writeDebug("Gateway address not between 0 and 255");
                               return 9;
        	               }
                       }
                    }
                    else 
                    {
                        writeDebug("Gateway address too short");
                        return 10;
        	            }
                }
                
                if (st.hasMoreElements()) 
                {
                    return 11;
                }
            }
            
            st = new StringTokenizer(mask, ".");
            for(int i=0; i < 4; i++) 
            {
                if (st.hasMoreElements()) 
                {
                   String s = st.nextToken();
                   int temp;
                   
                   try 
                   {
                       temp = Integer.parseInt(s);
                   }
                   catch (NumberFormatException e) 
                   {
                       writeDebug("Mask address has a non number");
                       return 12;
        	           }
                   if (temp < 0 || temp > 255) 
                   {
                        writeDebug("Mask address not between 0 and 255");
                       return 13;
        	           }
                   if (i == 0) 
                   {
                       if (temp != 255) 
                       {
                           writeDebug("Mask must at least be a Class A network");
                           return 14;
        	               }
                       else 
                       {
                        maskval  = temp << 24;
                        }
                   }
                   if (i == 1) 
                   {
                       if (ipclass > 1 && temp != 255)
                       {
                           return 14;
                       }
                       else 
                       {
                        maskval  += temp << 16;
        	           }
                   }
                   if (i == 2) 
                   {
                       if (ipclass == 3 && temp != 255) 
                       {
                           return 14;
                       }
                       else 
                       {
                        maskval  += temp << 8;
        	           }
                   }
                   if (i == 3) 
                   {
                    maskval  += temp;
        	       }
                }
                else 
                {
                    writeDebug("Mask address too short");
                    return 15;
                }
            }
            if (st.hasMoreElements())
            {
                writeDebug("Mask address too long");
                return 16;
        	}
            
            
            if (maskval == -1)
            {
                writeDebug("Mask is 255.255.255.255");
                return 17;
            }
            for(bitcount=31; bitcount >= 0 && ((maskval & (1 << bitcount)) != 0); bitcount--);
            if ((maskval << (31-bitcount)) != 0)
	    {
                writeDebug("Mask is not contiguous");
                return 18;
	    }                
            // bitcount becomes the number of leading one bits, 24 for 255.255.255.0.
            bitcount = 31 - bitcount;
                        
            hostval = ipval & ~maskval;
            
            if (hostval == 0) 
            {
                writeDebug("Host portion of IP address can not be 0");
                return 19;
            }
                        
            for(int i = 0; i < bitcount; i++) 
            {
                hostval = (hostval << 1) + 1;
            }
                        
            if(hostval == -1) 
            {
                writeDebug("Host portion of IP address can not be all 1's");
                return 20;
            }
        }
        return 0;
    }
    
    /**
     * Appends the message as one line to SYS:\ni\data\protdb.txt, opening and closing the file on
     * every call so each line is written out before returning; an IOException is printed to
     * standard output and that message is lost.
     */
    public static void writeDebug(String s) 
    {
        try
        {
            BufferedWriter bw = new BufferedWriter(new FileWriter("SYS:\\ni\\data\\protdb.txt", true));
            bw.write(s,0,s.length());
            bw.newLine();
            bw.close();
        }        
        catch (IOException ex)
        {
            System.out.println(ex);        
        }
    }
    
}
