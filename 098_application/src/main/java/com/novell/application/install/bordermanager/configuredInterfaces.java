/*
 * Builds a list of configuredInterface entries when it is constructed. It walks the configuration
 * under SYS:\ETC through three nested native cursors: physical boards, the logical boards on each
 * one, and the TCPIP binds on each logical board. Each bind's text yields one entry with the
 * physical board name and the address and mask parsed from that text. The list is then read
 * through the Enumeration methods and compare. All of them advance the one cfgIndex cursor, so an
 * instance can be walked only once.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.util.PropertiesMsgFile;

import java.util.Enumeration;
import java.util.Vector;

import unnamed.inetlbjv;

//
// configuredInterfaces class -
// Enumerates the TCP/IP binds found in the server configuration,
// one configuredInterface (board name, address, mask) per bind
//

public class configuredInterfaces implements ilmacros, Enumeration {

    /**
     * Position of the next entry to hand out. No shown method resets it, so every call to
     * nextInterface, nextElement or compare moves the same cursor forward.
     */
    protected int cfgIndex = 0;
    protected Vector cfgList = new Vector();
    private static final String cfgPath = "SYS:\\ETC";
    /**
     * The constructor skips 8 and 5 characters past these keys, which are the lengths of
     * "ADDRESS=" and "MASK=". If a key changes, that offset must change with it.
     */
    private static final String IPADDR = "ADDRESS=";
    private static final String IPMASK = "MASK=";
    private static final String WAN = "WAN=UNNUM";
    private static final String TCPIP = "TCPIP";
    static String bmMsgFile = "bm";


    public configuredInterfaces() {
        String tempPhyBrdName = new String();
        String[] phyBrdName = new String[1];
        String[] protocolName = new String[1];
        String[] bindInfo = new String[1];
        int bufferSize = 0;
        int result;
        inetlbjv jv = new inetlbjv();
        PropertiesMsgFile mf =
		    new PropertiesMsgFile(Driver.getInstance().getLocale(), bmMsgFile,null);

        System.out.println("In configuredInterfaces() called from BMTest.preSelectionAnalyze()");
	
        // Each call passes the name returned last time as the cursor, starting from an empty
        // string, and gets the next name in phyBrdName[0]. Any result other than 0 ends the loop,
        // and the code does not check which code came back.
        while ((result = jv.GetNextBoard(cfgPath, tempPhyBrdName,phyBrdName, 100)) == 0) {
            tempPhyBrdName = new String(phyBrdName[0]);
            System.out.println("While loop 1 in configuredInterfaces; lastBoard: " + tempPhyBrdName);

            String tempLogicalBrdName = new String();
            String[] logicalBrdName = new String[1];
            // The logical-board cursor starts empty again for each physical board, so every
            // physical board's logical boards are listed from the start.
            while ((result = jv.GetNextLogicalBoard(cfgPath, phyBrdName[0], tempLogicalBrdName, logicalBrdName, 100)) == 0) {
                tempLogicalBrdName = new String(logicalBrdName[0]);
                String tempBindName = new String();
                bindInfo[0] = new String();
                System.out.println("While loop 1.2 in configuredInterfaces");
                // For each logical board, the bind cursor starts empty again. The bind text
                // received is upper-cased and then passed back as the cursor for the next call.
                while ((result = jv.GetNextBind(cfgPath, TCPIP, logicalBrdName[0], tempBindName, bindInfo, 1024)) == 0) {
                    tempBindName = new String(bindInfo[0]);
                    // Upper-casing lets the ADDRESS=, MASK= and WAN=UNNUM keys match whatever case
                    // the configuration uses.
                    tempBindName = tempBindName.toUpperCase();
                    System.out.println("While loop 1.2.1 in configuredInterfaces;logical board: lastBind: " + tempBindName);
                    String ipAddrText = "";
                    String ipMaskText = "";
                    int ipAddrIndex;
                    int ipMaskIndex;
                    int ipWanIndex;
                    if ((ipAddrIndex = tempBindName.indexOf(IPADDR)) >= 0) {
                        int ipEndIndex = tempBindName.indexOf(" ", ipAddrIndex+8);
                        if (ipEndIndex < 0) {
                            ipAddrText = tempBindName.substring(ipAddrIndex+8);
                        }
			else {
                            ipAddrText = tempBindName.substring(ipAddrIndex+8, ipEndIndex);
                        }
                    }
                    if ((ipMaskIndex = tempBindName.indexOf(IPMASK)) >= 0) {
                        int ipEndIndex = tempBindName.indexOf(" ", ipMaskIndex+5);
                        if (ipEndIndex < 0) {
                            ipMaskText = tempBindName.substring(ipMaskIndex+5);
                        }
			else {
                            ipMaskText = tempBindName.substring(ipMaskIndex+5, ipEndIndex);
                        }
                    }
                    
                    // A bind containing WAN=UNNUM gets the localized "IPAddress.Unnumbered" text
                    // in place of any address parsed above.
                    if ((ipWanIndex = tempBindName.indexOf(WAN)) >= 0) {
                        ipAddrText = mf.getMessage("IPAddress.Unnumbered");
                    }
                    // The entry is named after the physical board, not the logical one, so several
                    // binds under one board produce entries that share a name.
                    configuredInterface temp = new configuredInterface(tempPhyBrdName, ipAddrText, ipMaskText);
                    System.out.println("While loop 1.2.1 in configuredInterfaces;lastBoard: " +tempPhyBrdName + " Addr: " + ipAddrText + " mask: " + ipMaskText);
                    cfgList.addElement(temp);
                }
            }
	}
    }
	
        public boolean hasMoreElements() {
            return (cfgIndex < cfgList.size());
        }
        public configuredInterface nextInterface() {
            // Past the end, Vector.elementAt throws ArrayIndexOutOfBoundsException, so check
            // hasMoreElements first.
            return (configuredInterface)cfgList.elementAt(cfgIndex++);
        }
        
        public Object nextElement() {
            return nextInterface();
        }
       
        /**
         * Searches from the current cursor onward for an entry with the same name and address; the
         * mask is not compared. On a match the cursor stays just after it. Otherwise the
         * enumeration is used up and later calls return false.
         */
        public boolean compare (configuredInterface element2) {          
           while (this.hasMoreElements())
           {
             configuredInterface element1 = this.nextInterface();
             if ((element1.getName().equals(element2.getName())) && (element1.getIPAddr().equals(element2.getIPAddr())))
	     {
                return true;
             }
            }
           return false;
        }
}
