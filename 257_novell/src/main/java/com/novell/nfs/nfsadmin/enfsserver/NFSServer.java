/*
 * Client-side calls for administering a remote NFS server. Each request method builds a Packet
 * with first byte 11 and its own operation byte, sends it over the shared connection
 * NFSAdminMain.ad.comm, and parses the newline- and tab-separated reply into public fields or a
 * returned array. Settings travel as plain fields, so an edit usually reads them with a get
 * method, changes fields, then writes them back with the matching put or update method in the same
 * field order. A nonzero errorID in a reply goes to errorHandler, which always throws
 * NFSServerException with a bundle message. The static fields allowWebExport, hostList and
 * hostGroupsList are shared by all instances.
 */
package com.novell.nfs.nfsadmin.enfsserver;

import com.novell.nfs.nfsadmin.ErrorCodesIfc;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.OperationTypesIfc;
import com.novell.nfs.nfsadmin.Packet;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;

import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public final class NFSServer
    implements OperationTypesIfc,
               ErrorCodesIfc,
               ResourcesIfc,
               NFSServerErrorCodesIfc,
               NFSServerResourcesIfc
{
    /**
     * Base name passed to ResourceBundle.getBundle; the error messages and the HOST and HOST GROUP
     * labels come from this bundle.
     */
    private final static String RESOURCES_BUNDLE =
        "com.novell.nfs.nfsadmin.enfsserver.NFSServerResources";

    /**
     * Loaded once per instance at construction; getBundle throws MissingResourceException if no
     * bundle of that name is found, so construction then fails.
     */
    ResourceBundle resources =
        ResourceBundle.getBundle(RESOURCES_BUNDLE);

    /**
     * The server parameters below are filled by getNFSServerParameters and sent back by
     * putNFSServerParameters, both in this declaration order.
     */
    public Integer numThreads;
    public Integer numOpenFileCache;
    public Integer fileAgingInterval;
    public Integer requestCacheEntries;
    public Integer cacheWriteThrough;
    public Integer waterMark;
    public Integer transport;
    public Integer lockManagerGracePeriod;
    /**
     * Static, so one value is shared by every instance: set by getExportedDirectories and cleared
     * by a successful updateDirectoryInfo with web on.
     */
    public static boolean allowWebExport;

    /**
     * Export settings for one directory; updateDirectoryInfo sends path and these values, while
     * getDirectoryInfo refills all of them except path.
     */
    public String path;
    public Integer readOnly;
    public Integer anonymousAccess;
    public Integer mode;
    public boolean web = false;
    /**
     * Entry count of the last getHostList reply, taken before duplicates are removed.
     */
    int numHosts;
    /**
     * Static names from getAvailableList, one per row in column 0; hostGroupsList below holds the
     * host groups the same way.
     */
    public static String[][] hostList;
    public static String[][] hostGroupsList;
    /**
     * Each element is a Vector of name, HOST or HOST GROUP label and the text 0, filled by
     * getHostList for list types 1, 2 and 3 in turn; availableHostsVector entries hold only name
     * and label.
     */
    public Vector trustedHostsVector;
    public Vector hostsWithRootAccessVector;
    public Vector hostsWithRWAccessVector;
    public Vector availableHostsVector;
    /**
     * Set true once getAvailableList parses a reply; nothing here resets it.
     */
    public boolean updated = false;
    /**
     * SNMP values read by getSNMPThresholds and written by putSNMPThresholds in this order.
     */
    public Integer openFileCacheUtilization;
    public Integer requestCacheUtilization;
    public Integer UDPReceiveQueueUtilization;
    public Integer SNMPLevel;

    /**
     * Raw text of the eight tab-separated fields from getNFSServerUtilization, kept unparsed.
     */
    public String CPU;
    public String disk;
    public String network;
    public String idle;
    public String sentBytes;
    public String sentSpeed;
    public String readBytes;
    public String readSpeed;
    /**
     * Rows of five fields from getNFSRequests; null until that call succeeds.
     */
    public String[][] requests;

    /**
     * Requests the parameters with operation 8 and an empty body. The reply must hold exactly
     * eight newline-separated integers, which are assigned in field order; any other count throws
     * NFSServerException with the WrongNumberOfTokens message. StringTokenizer skips empty lines,
     * so they do not count toward the eight, and a token that is not an integer throws
     * NumberFormatException.
     */
    public void
    getNFSServerParameters()
        throws PermanentSocketException, NFSServerException
    {

        Packet packet = null;

        packet = new Packet((byte) 11,
                            (byte) 8,"");
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        // errorHandler always throws, so no field changes when the server reports an error.
        if(packet.errorID == 0) {
            StringTokenizer s = new StringTokenizer(packet.data,"\n");

            if(s.countTokens() == 8) {
                numThreads           = new Integer(s.nextToken());
                numOpenFileCache     = new Integer(s.nextToken());
                fileAgingInterval    = new Integer(s.nextToken());
                requestCacheEntries  = new Integer(s.nextToken());
                cacheWriteThrough    = new Integer(s.nextToken());
                waterMark            = new Integer(s.nextToken());
                transport            = new Integer(s.nextToken());
                lockManagerGracePeriod = new Integer(s.nextToken());
            }
            else {
              throw new NFSServerException(resources.getString("WrongNumberOfTokens"));
            }
        }
        else {
            errorHandler(packet.errorID);
        }
    }

    /**
     * Sends the eight parameters with operation 9, each followed by a newline, in the order
     * getNFSServerParameters reads them. For example, numThreads 16 makes the body start with 16
     * and a newline. A field that is still null is sent as the text null, so fill all eight first,
     * usually through getNFSServerParameters.
     */
    public void
    putNFSServerParameters()
        throws PermanentSocketException, NFSServerException
    {
        Packet packet = null;
        StringBuffer sbuf = new StringBuffer();

        sbuf.append(numThreads +"\n");
        sbuf.append(numOpenFileCache + "\n");
        sbuf.append(fileAgingInterval + "\n");
        sbuf.append(requestCacheEntries + "\n");
        sbuf.append(cacheWriteThrough + "\n");
        sbuf.append(waterMark + "\n");
        sbuf.append(transport + "\n");
        sbuf.append(lockManagerGracePeriod + "\n");

        packet = new Packet((byte) 11, (byte) 9,
                            sbuf.toString());
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if(packet.errorID != 0) {
            errorHandler(packet.errorID);
        }
    }

    /**
     * Fetches the mount list with operation 10. The reply is a count line, then that many lines of
     * two tab-separated fields, stored as columns 0 and 1 of each row. For example, 2, a\th1,
     * b\th2 gives rows [a, h1] and [b, h2]. A count of 0 gives an empty array, and an error reply
     * throws, so null is never returned. Fewer lines than the count ends in
     * NoSuchElementException.
     */
    public String [][]
    getMountList()
        throws PermanentSocketException, NFSServerException
    {

        Packet packet = null;

        String [][] mountList = null;
        int listCount = 0;

        packet = new Packet((byte) 11, (byte) 10, "");
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if(packet.errorID == 0) {
            StringTokenizer s = new StringTokenizer(packet.data,"\n");
            Integer t = new Integer(s.nextToken());

            listCount = t.intValue();
            mountList=new String[listCount][2];
            for(int i=0;i<listCount;i++) {
                StringTokenizer pathname = new StringTokenizer(s.nextToken(),"\t");
                mountList[i][0] = pathname.nextToken();
                mountList[i][1] = pathname.nextToken();
            }
        } else {
            errorHandler(packet.errorID);
        }

        return mountList;
    }

    /**
     * Sends the given path as the whole body of operation 11; the reply carries no data to parse.
     */
    public void
    deleteMountPath(String path)
        throws PermanentSocketException, NFSServerException
    {
        Packet packet = null;

        packet = new Packet((byte) 11, (byte) 11, path);

        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if(packet.errorID != 0) {
            errorHandler(packet.errorID);
        }
    }

    /**
     * Reads four newline-separated integers with operation 12 into the SNMP fields in declaration
     * order. They are assigned one by one, so a failure on a later token leaves the earlier fields
     * already updated.
     */
    public void
    getSNMPThresholds()
        throws PermanentSocketException, NFSServerException
    {

        Packet packet = null;

        packet = new Packet((byte) 11, (byte) 12, "");
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if(packet.errorID == 0) {
            StringTokenizer s = new StringTokenizer(packet.data,"\n");
            openFileCacheUtilization = new Integer(s.nextToken());
            requestCacheUtilization = new Integer(s.nextToken());
            UDPReceiveQueueUtilization = new Integer(s.nextToken());
            SNMPLevel = new Integer(s.nextToken());
        }
        else {
            errorHandler(packet.errorID);
        }
    }

    /**
     * Sends the four SNMP fields with operation 13, newline-separated and with no newline after
     * SNMPLevel; for example, 80, 75, 90 and 2 give 80\n75\n90\n2.
     */
    public void
    putSNMPThresholds()
        throws PermanentSocketException, NFSServerException
    {
        Packet packet = null;
        StringBuffer sbuf = new StringBuffer();

        sbuf.append(openFileCacheUtilization + "\n");
        sbuf.append(requestCacheUtilization + "\n");
        sbuf.append(UDPReceiveQueueUtilization + "\n");
        sbuf.append(SNMPLevel);

        packet = new Packet((byte) 11, (byte) 13,
                            sbuf.toString());
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if(packet.errorID != 0){
            errorHandler(packet.errorID);
        }
    }

    /**
     * Lists the exported directories with operation 1. The reply holds a count, then a web-export
     * flag only when the count is nonzero, then one path per line, each stored in column 0 of its
     * row. For example, 2, 1, /a, /b gives allowWebExport false and rows /a and /b; a count of 0
     * gives an empty array and allowWebExport true.
     */
    public String[][]
    getExportedDirectories()
        throws PermanentSocketException, NFSServerException
    {
        Packet packet = null;

        int dirListCount = 0;
        String[][] dirList = null;

        packet = new Packet((byte) 11, (byte) 1, "");
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if(packet.errorID == 0) {
            StringTokenizer s = new StringTokenizer(packet.data,"\n");

            Integer t = new Integer(s.nextToken());

            dirListCount = t.intValue();
            dirList = new String [dirListCount][1];

            // A web export is allowed while the server reports none in use
            if(dirListCount != 0){
                allowWebExport = new Integer(s.nextToken()).intValue() == 0;
            }else{
                allowWebExport = true;
            }

            for(int i=0; i<dirListCount; i++) {
                int j = 0;
                String pathname = s.nextToken();

                dirList[i][j] = pathname;
            }
        }
        else
            errorHandler(packet.errorID);

        return dirList;
    }


    /**
     * Reads one export's settings with operation 3, sending path plus a newline. The reply gives
     * readOnly, anonymousAccess, mode and a web flag, and any nonzero flag sets web true. The path
     * field is not set here, so updateDirectoryInfo sends whatever path already holds.
     */
    public void
    getDirectoryInfo(String path)
        throws PermanentSocketException, NFSServerException
    {
        Packet packet = null;

        StringBuffer sbuf = new StringBuffer(path);
            sbuf.append("\n");

        packet = new Packet((byte) 11, (byte) 3, sbuf.toString());
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if(packet.errorID == 0) {
            StringTokenizer s = new StringTokenizer(packet.data,"\n");

            readOnly = new Integer(s.nextToken());
            anonymousAccess = new Integer(s.nextToken());
            mode = new Integer(s.nextToken());
            int tempWeb=new Integer(s.nextToken()).intValue();
            if(tempWeb==0)
                web=false;
            else
                web=true;
        }
        else {
            // The error code is printed to standard output before errorHandler throws.
            System.out.println("Dir info :" + packet.errorID);
            errorHandler(packet.errorID);
        }
    }

    /**
     * Fetches one host list of directory dirName with operation 4, sending dirName and listType,
     * each followed by a newline. listType 1 rebuilds trustedHostsVector, 2 rebuilds
     * hostsWithRootAccessVector and 3 rebuilds hostsWithRWAccessVector. Any other value still
     * stores the count in numHosts but changes no vector. The raw reply is printed to standard
     * output.
     */
    public void
    getHostList(String dirName, int listType)
        throws PermanentSocketException, NFSServerException
    {

        Packet packet = null;

        int dirHostListCount = 0;

        StringBuffer sbuf = new StringBuffer(dirName);
            sbuf.append("\n");
        sbuf.append(listType);
            sbuf.append("\n");


        packet = new Packet((byte) 11,(byte) 4,
                            sbuf.toString());
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);

        if(packet.errorID == 0) {
            System.out.println(packet.data);
            StringTokenizer s = new StringTokenizer(packet.data,"\n");

            Integer t = new Integer(s.nextToken());

            dirHostListCount = t.intValue();
            numHosts = dirHostListCount;
            switch(listType) {
                case 1:
                    trustedHostsVector = new Vector();
                    for(int i = 0;i<dirHostListCount;i++) {

                        // Each line is a name, a tab and a type number: 1 maps to the HOST label
                        // and any other number maps to HOST GROUP. Every entry also gets a third
                        // element, 0.
                        StringTokenizer pathname = new StringTokenizer(s.nextToken(),"\t");
                        Vector trustedTemp = new Vector();

                        trustedTemp.addElement(pathname.nextToken());
                        trustedTemp.addElement((new Integer(pathname.nextToken()).intValue() == 1)?
                                               resources.getString("HOST"):
                                               resources.getString("HOST GROUP"));
                        trustedTemp.addElement("0");
                        trustedHostsVector.addElement(trustedTemp);
                    }
                    // Drop entries whose name is already listed
                    for(int i = 0; i < trustedHostsVector.size(); i++) {
                        String temp = ((Vector)trustedHostsVector.elementAt(i)).elementAt(0).toString();
                        for(int j = i + 1; j < trustedHostsVector.size(); j++) {
                            if(temp.equals(((Vector)trustedHostsVector.elementAt(j)).elementAt(0).toString())) {
                                trustedHostsVector.removeElementAt(j);
                                // Step back so the element that slid into slot j is compared too.
                                // For example, with names a, b, a, a, i 0 removes index 2, j
                                // returns to 2 and removes the next a, leaving a, b.
                                j--;
                            }
                        }
                    }
                    break;

                case 2:
                    hostsWithRootAccessVector = new Vector();
                    for(int i = 0;i<dirHostListCount;i++) {

                        StringTokenizer pathname = new StringTokenizer(s.nextToken(),"\t");
                        Vector hostsWithRootAccessTemp = new Vector();

                        hostsWithRootAccessTemp.addElement(pathname.nextToken());
                        hostsWithRootAccessTemp.addElement((new Integer(pathname.nextToken()).intValue() == 1)?
                                                           resources.getString("HOST"):
                                                           resources.getString("HOST GROUP"));
                        hostsWithRootAccessTemp.addElement("0");
                        hostsWithRootAccessVector.addElement(hostsWithRootAccessTemp);
                    }
                    // Same duplicate removal as the trusted list, keeping the first entry of each
                    // name.
                    for(int i = 0; i < hostsWithRootAccessVector.size(); i++) {
                        String temp = ((Vector)hostsWithRootAccessVector.elementAt(i)).elementAt(0).toString();
                        for(int j = i + 1; j < hostsWithRootAccessVector.size(); j++) {
                            if(temp.equals(((Vector)hostsWithRootAccessVector.elementAt(j)).elementAt(0).toString())) {
                                hostsWithRootAccessVector.removeElementAt(j);
                                j--;
                            }
                        }
                    }
                    break;

                case 3:
                    hostsWithRWAccessVector = new Vector();
                    for(int i = 0;i<dirHostListCount;i++) {

                        StringTokenizer pathname = new StringTokenizer(s.nextToken(),"\t");
                        Vector hostsWithRWAccessTemp = new Vector();

                        hostsWithRWAccessTemp.addElement(pathname.nextToken());
                        hostsWithRWAccessTemp.addElement((new Integer(pathname.nextToken()).intValue() == 1)?
                                                         resources.getString("HOST"):
                                                         resources.getString("HOST GROUP"));
                        hostsWithRWAccessTemp.addElement("0");
                        hostsWithRWAccessVector.addElement(hostsWithRWAccessTemp);
                    }
                    // Keeps the first entry of each name, as above.
                    for(int i = 0; i < hostsWithRWAccessVector.size(); i++) {
                        String temp=((Vector)hostsWithRWAccessVector.elementAt(i)).elementAt(0).toString();
                        for(int j = i + 1; j < hostsWithRWAccessVector.size(); j++) {
                            if(temp.equals(((Vector)hostsWithRWAccessVector.elementAt(j)).elementAt(0).toString())) {
                                hostsWithRWAccessVector.removeElementAt(j);
                                j--;
                            }
                        }
                    }
                    break;
            }
        }
        else {
            System.out.println("HostList info :" + packet.errorID);
            errorHandler(packet.errorID);
        }
    }

    /**
     * Loads the hosts and host groups available for assignment, with operation 7. The reply holds
     * a total count, a host count, the host names, a group count, then the group names. Hosts fill
     * hostList and groups fill hostGroupsList, and both go into a new availableHostsVector with a
     * HOST or HOST GROUP label.
     */
    public void
    getAvailableList()
        throws PermanentSocketException, NFSServerException
    {

        Packet packet = null;

        int listCount = 0, t=0, totalListCount = 0;

        packet = new Packet((byte) 11, (byte) 7, "");
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if(packet.errorID == 0) {
            StringTokenizer s = new StringTokenizer(packet.data,"\n");

            totalListCount = new Integer(s.nextToken()).intValue();

            availableHostsVector = new Vector();
            t = new Integer(s.nextToken()).intValue();
            listCount = t;
            hostList = new String[listCount][1];
            for(int i=0;i<listCount;i++) {
                hostList[i][0] = s.nextToken();
                Vector availableTemp = new Vector();
                availableTemp.addElement(hostList[i][0]);
                availableTemp.addElement(resources.getString("HOST"));
                availableHostsVector.addElement(availableTemp);
            }
            // The group count only sizes hostGroupsList; how many group names are read comes from
            // the total and host counts.
            t=new Integer(s.nextToken()).intValue();
            hostGroupsList = new String[t][1];
            // Host groups follow the hosts in the overall count
            for(int i=listCount;i<totalListCount;i++) {
                // For example, total 5 and 3 hosts give i 3 and 4, written to hostGroupsList rows
                // 0 and 1.
                hostGroupsList[i-listCount][0] = s.nextToken();
                Vector availableTemp = new Vector();
                availableTemp.addElement(hostGroupsList[i - listCount][0]);
                availableTemp.addElement(resources.getString("HOST GROUP"));
                availableHostsVector.addElement(availableTemp);
            }
            // Duplicates are removed across both kinds, so a group named like an earlier host is
            // dropped and the host entry stays.
            for(int i = 0; i < availableHostsVector.size(); i++) {
                String temp = ((Vector)availableHostsVector.elementAt(i)).elementAt(0).toString();
                for(int j = i + 1; j < availableHostsVector.size(); j++) {
                    if(temp.equals(((Vector)availableHostsVector.elementAt(j)).elementAt(0).toString())) {
                        availableHostsVector.removeElementAt(j);
                        j--;
                    }
                }
            }
            // Set only on success; the return skips the error branch.
            updated = true;
            return;
        }
        else {
            errorHandler(packet.errorID);
        }
    }

    /**
     * Writes a directory's export settings with operation 5. The body starts with the given
     * operation code, then path, readOnly, anonymousAccess, mode and web as 0 or 1, each on its
     * own line. Then come the trusted, root and read-write lists, each as a count line followed by
     * one line per entry. All three vectors must be non-null, normally after getHostList with list
     * types 1, 2 and 3, or size() throws NullPointerException.
     */
    public void
    updateDirectoryInfo(int operation)
        throws PermanentSocketException, NFSServerException
    {

        Packet packet = null;

        String falseString = "0";
        String trueString = "1";

        StringBuffer sbuf = new StringBuffer();
        sbuf.append(operation);
            sbuf.append("\n");
        sbuf.append(path);
            sbuf.append("\n");
        sbuf.append(readOnly);
            sbuf.append("\n");
        sbuf.append(anonymousAccess);
            sbuf.append("\n");
        sbuf.append(mode);
            sbuf.append("\n");
        if(!web)
            sbuf.append(falseString);
        else
            sbuf.append(trueString);

        sbuf.append("\n");

        sbuf.append(trustedHostsVector.size());
        sbuf.append("\n");
        for(int i=0;i<trustedHostsVector.size();i++){
            sbuf.append(((Vector)trustedHostsVector.elementAt(i)).elementAt(0));
            sbuf.append("\t");
            // The second field is 1 when the label text equals Host exactly, case-sensitively, and
            // 2 otherwise.
            if(((Vector)trustedHostsVector.elementAt(i)).elementAt(1).toString().equals("Host")){
                sbuf.append("1");
            }else{
                sbuf.append("2");
            }
            sbuf.append("\t");
            // In the third field, an element value of 2 is sent as 1, and any other value, such as
            // the 0 that getHostList stores, is sent unchanged. For example, entry srv1, Host, 0
            // becomes srv1 tab 1 tab 0.
            if(((Vector)trustedHostsVector.elementAt(i)).elementAt(2).toString().equals("2")){
                sbuf.append("1");
            }else{
                sbuf.append(((Vector)trustedHostsVector.elementAt(i)).elementAt(2));
            }
            sbuf.append("\n");
        }

        // The root-access and read-write sections use the same line format as the trusted section.
        sbuf.append(hostsWithRootAccessVector.size());
        sbuf.append("\n");
        for(int i=0;i<hostsWithRootAccessVector.size();i++) {
            sbuf.append(((Vector)hostsWithRootAccessVector.elementAt(i)).elementAt(0));
            sbuf.append("\t");
            if(((Vector)hostsWithRootAccessVector.elementAt(i)).elementAt(1).toString().equals("Host")){
                sbuf.append("1");
            }else{
                sbuf.append("2");
            }
            sbuf.append("\t");
            if(((Vector)hostsWithRootAccessVector.elementAt(i)).elementAt(2).toString().equals("2")){
                sbuf.append("1");
            }else{
                sbuf.append(((Vector)hostsWithRootAccessVector.elementAt(i)).elementAt(2));
            }
            sbuf.append("\n");
        }

        sbuf.append(hostsWithRWAccessVector.size());
        sbuf.append("\n");
        for(int i=0;i<hostsWithRWAccessVector.size();i++){
            sbuf.append(((Vector)hostsWithRWAccessVector.elementAt(i)).elementAt(0));
            sbuf.append("\t");
            if(((Vector)hostsWithRWAccessVector.elementAt(i)).elementAt(1).toString().equals("Host")) {
                sbuf.append("1");
            }else {
                sbuf.append("2");
            }
            sbuf.append("\t");
            if(((Vector)hostsWithRWAccessVector.elementAt(i)).elementAt(2).toString().equals("2")){
                sbuf.append("1");
            }else{
                sbuf.append(((Vector)hostsWithRWAccessVector.elementAt(i)).elementAt(2));
            }
            sbuf.append("\n");
        }

        packet = new Packet((byte) 11, (byte) 5, sbuf.toString());
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if(packet.errorID != 0) {
            errorHandler(packet.errorID);
        }
        else{
            // A web export now exists, so another one is disallowed until getExportedDirectories
            // sets the flag again.
            if(web) {
                allowWebExport = false;
            }
        }
    }

    /**
     * Removes the export named dirPathName with operation 2, the path being the whole body.
     */
    public void
    deleteDirectory(String dirPathName)
        throws PermanentSocketException, NFSServerException
    {
        Packet packet = null;

        packet = new Packet((byte) 11, (byte) 2, dirPathName);
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if(packet.errorID != 0) {
            errorHandler(packet.errorID);
        }
    }

    /**
     * Sends operation 6 with an empty body; no reply data is read.
     */
    public void
    freeDirectoryList()
       throws PermanentSocketException, NFSServerException
    {

      Packet packet=null;

      packet=new Packet((byte) 11, (byte) 6,"");
      packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
      if(packet.errorID != 0){
         errorHandler(packet.errorID);
      }
    }

    public String[][]
    getNFSRequests()
        throws PermanentSocketException, NFSServerException
    {
        Packet packet = null;
        packet = new Packet((byte) 11,(byte) 14,
                            "1\n");
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if(packet.errorID == 0){
            StringTokenizer s = new StringTokenizer(packet.data,"\n");
            requests = new String[19][5];
            for(int i=0;i < 19;i++) {
                StringTokenizer temp=new StringTokenizer(s.nextToken(),"\t");
                for(int j=0;j<5;j++){
                    requests[i][j]=temp.nextToken();
                }
            }
        }
        else{
            errorHandler(packet.errorID);
        }
        return requests;
    }

    public void
    saveNFSRequests()
        throws PermanentSocketException, NFSServerException
    {
        Packet packet=null;
        StringBuffer sbuf=new StringBuffer();
        sbuf.append("1\n");
        sbuf.append("sys:/etc/nfsevent.log");
        sbuf.append("\n");
        sbuf.append("2\n");

        packet = new Packet((byte) 11,(byte) 16,sbuf.toString());
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if(packet.errorID != 0){
            errorHandler(packet.errorID);
        }
    }

    public void
    resetNFSRequests()
        throws PermanentSocketException, NFSServerException
    {
        Packet packet=null;
        packet = new Packet((byte) 11,(byte) 15,"1\n");
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if(packet.errorID != 0){
            errorHandler(packet.errorID);
        }
    }

    public void
    getNFSServerUtilization()
        throws PermanentSocketException, NFSServerException
    {
        Packet packet=null;
        packet = new Packet((byte) 11,(byte) 14,"2\n");
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if(packet.errorID == 0){
            StringTokenizer s = new StringTokenizer(packet.data,"\t");
            CPU=s.nextToken();
            disk=s.nextToken();
            network=s.nextToken();
            idle=s.nextToken();
            sentBytes=s.nextToken();
            sentSpeed=s.nextToken();
            readBytes=s.nextToken();
            readSpeed=s.nextToken();
        }
        else
            errorHandler(packet.errorID);
    }

    public void
    saveNFSServerUtilization()
        throws PermanentSocketException, NFSServerException
    {
        Packet packet=null;

        packet = new Packet((byte) 11,(byte) 16,"2\n");
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if(packet.errorID != 0) {
            errorHandler(packet.errorID);
        }
    }

    public void
    resetNFSServerUtilization()
        throws PermanentSocketException, NFSServerException
    {
        Packet packet=null;

        packet = new Packet((byte) 11,(byte) 15,"2\n");
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if(packet.errorID != 0){
            errorHandler(packet.errorID);
        }
    }

    /**
     * Fetches locks with operation 17. Every non-empty reply line becomes one single-column row,
     * so an empty reply gives a zero-length array.
     */
    public String[][]
    getLocksByClient()
        throws PermanentSocketException, NFSServerException
    {
        Packet packet = null;
        String[][] lockList=null;
        packet = new Packet((byte) 11,(byte) 17,"");
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        if(packet.errorID == 0) {
            StringTokenizer s=new StringTokenizer(packet.data,"\n");
            int count=s.countTokens();
            lockList=new String[count][1];
            for(int i=0;i < count;i++) {
                lockList[i][0]=s.nextToken();
            }
        }
        else {
                errorHandler(packet.errorID);
        }
        return lockList;
    }

    public void
    getLocksByFile()
    {
    }

    public void
    clientsTracked()
    {
    }

    /**
     * Turns a nonzero reply code into an NFSServerException carrying the bundle message for that
     * code; for example, 24 gives DatabaseOpenFailure. Every branch throws, including the default,
     * which uses UnknownError for unlisted codes, so callers never continue past it. A missing key
     * makes getString throw MissingResourceException instead.
     */
    private void
    errorHandler(int packetErrorId)
        throws NFSServerException
    {

        switch(packetErrorId) {
            case 24:
                throw new NFSServerException(resources.getString("DatabaseOpenFailure"));

            case 25:
                throw new NFSServerException(resources.getString("DatabaseWriteFailure"));

            case 27:
                throw new NFSServerException(resources.getString("MemoryFailure"));

            case 23:
                throw new NFSServerException(resources.getString("InvalidParameter"));

            case 21:
                throw new NFSServerException(resources.getString("RPCFailed"));

            case 22:
                throw new NFSServerException(resources.getString("SerializationFailure"));

            case 26:
                throw new NFSServerException(resources.getString("GeneralFailure"));

            case 58:
                throw new NFSServerException(resources.getString("ServiceAbsent"));

            case 55:
                throw new NFSServerException(resources.getString("NamespaceError"));

            case 54:
                throw new NFSServerException(resources.getString("DisallowedPath"));

            default:
                throw new NFSServerException(resources.getString("UnknownError"));
        }
    }
}
