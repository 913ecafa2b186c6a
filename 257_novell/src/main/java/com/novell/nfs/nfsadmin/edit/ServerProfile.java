package com.novell.nfs.nfsadmin.edit;

import com.novell.nfs.nfsadmin.ErrorCodesIfc;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.OperationTypesIfc;
import com.novell.nfs.nfsadmin.Packet;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;

import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

// This class implements necessary methods which are used to
// Get/Put the global data,DNS data, NIS data and Error Levels.

public class ServerProfile implements OperationTypesIfc, ResourcesIfc, ServerProfileErrorCodesIfc, ErrorCodesIfc {

    // Data
    String HostName;
    /**
     * The fields hold the last values read from or written to the server, and every request in
     * this class waits for its reply on the shared NFSAdminMain.ad.comm connection.
     */
    String IpAddr;
    String SubnetMask;
    String OSVersion;
    public String CurrentContext;
    public String CurrentTree;
    String TimeZone;
    Integer Sync;
    String ScrErrorLevel;
    String AuditLogLevel;
    String SNMPAlertLevel;
    Integer AuditLogSize;
    String AuditFile;
    Boolean NISStatus;
    public String NISDomain;
    String NISServer;
    public String NISServerForDomain;
    public boolean NISServerExists;
    public boolean CanChangeNISServer;
    /**
     * Set by getNISData, putNISData and getCurrnetNISforDomain, so it holds whichever server was
     * last read or requested.
     */
    String CurrentNISServerForDomain;
    String CurrentDomain;
    /**
     * Only putNISData sets this to true, and nothing in this class sets it back to false.
     */
    boolean ChangeNIS = false;
    boolean DNSStatus;
    String DNSDomain;
    /**
     * This array has a fixed capacity of ten, and noOfDNSServers says how many of the leading
     * slots hold the name servers from the last getDNSData reply.
     */
    String[] NameServers = new String[10];
    int noOfDNSServers;
    /**
     * NISServers and NISServerType are parallel arrays filled at the same index, and
     * noOfNISServers gives the number of filled pairs.
     */
    String[] NISServers = new String[10];
    String[] NISServerType = new String[10];
    int noOfNISServers;
    /**
     * getBundle throws MissingResourceException while the object is being built if either bundle
     * cannot be found.
     */
    ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.edit.ServerProfileResources");
    ResourceBundle nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");
    /**
     * SE and NFSE keep the last exception this object threw.
     */
    ServerProfileException SE;
    NFSAdminException NFSE;

    // Function Name:getServerParameters()
    // Return Value:None
    // Remarks:This function needs no parameters
    // It uses the Socket Interface to send a Get server Parameters Packet to the
    // server.It then receives back the required parameters packet and
    // will be parsing appropriately and getting the required Data.
    // This function can also throw Exceptions which will be trapped by the
    // Calling Function.

    public void getServerParameters() throws ServerProfileException, PermanentSocketException,
    NFSAdminException {
        //Send and Receive the Server Parameters Packet
        Packet packet = new Packet((byte)4, (byte)1, "");
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        int RetErrorID = packet.errorID;
        if ( RetErrorID==0 ) {
            // The reply is split on newlines and tabs, and StringTokenizer treats adjacent
            // delimiters as one, so an empty field yields no token and every later field moves up
            // one place.
            String TempData = packet.data;
            //Parsing the data received from the Shell
            StringTokenizer st= new StringTokenizer(TempData,"\n\t");
            // Leave the data unchanged if the Server returns too few Tokens
            if(st.countTokens() < 12)
                return ;
            //Get the Host Name
            HostName = st.nextToken();
            // The fields are read in this fixed order. The count check above ensures each of the
            // first twelve nextToken calls has a token, and the audit file is read only when a
            // further token is present.
            System.out.println("Host Name:"+HostName);
            //Get the Host IpAddress
            IpAddr = st.nextToken();
            System.out.println("IP Address:"+IpAddr);
            //Get the Subnet Mask
            SubnetMask = st.nextToken();
            System.out.println("Subnet Mask:" + SubnetMask);
            //Get the Server OSVersion
            OSVersion = st.nextToken();
            System.out.println("OS Version:" + OSVersion);
            //Get the Current Conext
            CurrentContext = st.nextToken();
            System.out.println("Current Context:" + CurrentContext);
            //Get the Current Tree
            CurrentTree = st.nextToken();
            System.out.println("Current Tree:" + CurrentTree);
            //Get the TimeZone
            TimeZone =st.nextToken();
            System.out.println("Time Zone:" + TimeZone);
            //Get the Sync Interval
            Sync = new Integer(st.nextToken());
            System.out.println("Sync Interval:" + Sync);
            //Get the Audir Log level
            AuditLogLevel = st.nextToken();
            // The audit log level comes before the screen error level here, which is the same
            // order putErrorLevels uses to send them back.
            System.out.println("Audit Log Error Level:" + AuditLogLevel);
            //Get the Error Level
            ScrErrorLevel = st.nextToken();
            System.out.println("Product Kernel Error Level:" + ScrErrorLevel);
            //Get the SNMP Alert level
            SNMPAlertLevel = st.nextToken();
            System.out.println("SNMP Alert Level:" + SNMPAlertLevel);
            //Get the Audit Log Size
            AuditLogSize = new Integer(st.nextToken());
            System.out.println("Audit Log Size:" + AuditLogSize);
            //Get the Audit file
            if(st.hasMoreTokens())
                AuditFile = st.nextToken();
            System.out.println("Audit File:" + AuditFile);
        }
        else {
            // A non-zero code not listed below falls out of the switch without throwing, so the
            // call returns normally and leaves every field unchanged.
            switch(RetErrorID) {
            case 21:
                // Code 21 maps to a ServerProfileException with the RPC failure text. Codes 23 to
                // 27 map to an NFSAdminException whose message comes from the shared NFS bundle.
                // Every method in this class repeats this mapping.
                SE=new ServerProfileException(resources.getString("RPC_FAILURE"));
                System.out.println("Problem : GETSERVERPROFILE_FAILED_RPC_FAILURE");
                throw SE;
            case 23:
                NFSE = new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
                throw NFSE;
            case 24:
                NFSE = new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
                throw NFSE;
            case 25:
                NFSE = new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
                throw NFSE;
            case 26:
                NFSE = new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
                throw NFSE;
            case 27:
                NFSE = new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
                throw NFSE;
            }
        }
    }

    // Function Name:   getAuditLogFile()
    // This function gets the contents of the Audit Logfile

    String getAuditLogFile() throws ServerProfileException, PermanentSocketException,
    NFSAdminException {
        // This value is returned when the server reports an error code the switch does not handle,
        // so in that case callers get a single space rather than null.
        String auditfile = " ";
        // Send the Audit Logfile Packet to the Server
        Packet packet = new Packet((byte)4, (byte)11, "");
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        //"Get Audit LogFile" Packet Received
        int RetErrorID = packet.errorID;
        if ( RetErrorID == 0 ) {
            // The whole reply body is returned as one string without being tokenized.
            auditfile = packet.data;
            System.out.println(auditfile);
            return auditfile;
        }
        else {
            switch(RetErrorID) {
            case 21:
                SE = new ServerProfileException(resources.getString("RPC_FAILURE"));
                System.out.println("Problem : GETSERVERPROFILE_FAILED_RPC_FAILURE");
                throw SE;
            case 23:
                NFSE = new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
                throw NFSE;
            case 24:
                NFSE = new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
                throw NFSE;
            case 25:
                NFSE = new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
                throw NFSE;
            case 26:
                NFSE = new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
                throw NFSE;
            case 27:
                NFSE = new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
                throw NFSE;
            }
        }
        return auditfile;
        }

    // Function Name:   clearAuditLogFile()
    // This function Clears the contents of the Audit Logfile

    void clearAuditLogFile() throws ServerProfileException, PermanentSocketException,
    NFSAdminException {
        //Send "Clear Audit LogFile Packet" packet to the Server
        Packet packet = new Packet((byte)4, (byte)12, "");
        // A successful clear carries no data, so only the error code is checked.
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        //"Clear Audit LogFile" Packet Received
        int RetErrorID =  packet.errorID;
        if ( RetErrorID == 0 ) { }
        else {
            System.out.println(RetErrorID);
            switch(RetErrorID) {
            case 21:
                SE=new ServerProfileException(resources.getString("RPC_FAILURE"));
                System.out.println("Problem : GETSERVERPROFILE_FAILED_RPC_FAILURE");
                throw SE;
            case 23:
                NFSE = new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
                throw NFSE;
            case 24:
                NFSE = new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
                throw NFSE;
            case 25:
                NFSE = new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
                throw NFSE;
            case 26:
                NFSE = new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
                throw NFSE;
            case 27:
                NFSE = new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
                throw NFSE;
            }
        }
        }
    // This function needs no parameters
    // The function Calls 2 other functions which will send packets to the
    // shell requesting to set the values of Error Levels and Global data.
    // This function can also throw Exceptions which will be trapped by the
    // Calling Function.

    void putServerParameters() throws ServerProfileException, PermanentSocketException,
    NFSAdminException {
        // These are two separate requests. If putGlobalData throws, the error levels are never
        // sent, and if putErrorLevels fails, the global data has already been written.
        putGlobalData();
        putErrorLevels();
    }

    // This function constructs a string with all the Global data requested by the shell
    // and sends it to the shell with a modification request.

    void putGlobalData() throws ServerProfileException, PermanentSocketException,
    NFSAdminException {
        StringBuffer s1 = new StringBuffer();
        String Param;
        // Only the sync interval goes out as global data, on one newline-terminated line; for
        // example, Sync 30 gives "30\n". Sync must already be set, normally by
        // getServerParameters, or intValue throws NullPointerException.
        s1.append(Sync.intValue()+"\n");
        Param = new String(s1);
        //Send "Put the Global Data" packet to the shell
        Packet packet = new Packet((byte)4, (byte)7, Param);
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        int RetErrorID = packet.errorID;
        if ( RetErrorID == 0 ) {
            //PutGlobal Data Successful
            String msg = packet.data;
        }
        else {
            switch(RetErrorID) {
            case 21:
                SE=new ServerProfileException(resources.getString("RPC_FAILURE"));
                System.out.println("Problem : GETSERVERPROFILE_FAILED_RPC_FAILURE");
                throw SE;
            case 23:
                NFSE = new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
                throw NFSE;
            case 24:
                NFSE = new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
                throw NFSE;
            case 25:
                NFSE = new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
                throw NFSE;
            case 26:
                NFSE = new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
                throw NFSE;
            case 27:
                NFSE = new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
                throw NFSE;
            }
        }
    }

    // This function Sends a packet to the shell to modify the values of the Error Levels.
    // It uses the intenral StringBuffers to get the individual values and dumps all of them
    // to one string and sends the entire string to the shell.

    void putErrorLevels() throws ServerProfileException, PermanentSocketException,
    NFSAdminException {
        String Param;
        StringBuffer s1 = new StringBuffer();
        // This builds four newline-terminated lines in a fixed order: audit log level, screen
        // error level, SNMP alert level, then audit log size. For example, levels "1", "2", "3"
        // and size 100 give "1\n2\n3\n100\n". AuditLogSize must not be null, or intValue throws
        // NullPointerException.
        s1.append(AuditLogLevel+"\n");
        System.out.println("Audit LogLevel:" +  AuditLogLevel);
        s1.append(ScrErrorLevel+"\n");
        System.out.println("Screen Level:" + ScrErrorLevel);
        s1.append(SNMPAlertLevel+"\n");
        System.out.println("SNMPLevel:" + SNMPAlertLevel);
        s1.append(AuditLogSize.intValue()+"\n");
        System.out.println("Audit LogSize:" + AuditLogSize);
        Param = new String(s1);
        //Send "Put Error Levels" packet to the Shell
        Packet packet = new Packet((byte)4, (byte)8, Param);
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        int RetErrorID = packet.errorID;
        // On success the reply body is read but not used.
        if ( RetErrorID == 0 ) {
            //Put Error Levels Successful
            String msg = packet.data;
        }
        else {
            switch(RetErrorID) {
            case 21:
                SE=new ServerProfileException(resources.getString("RPC_FAILURE"));
                System.out.println("Problem : GETSERVERPROFILE_FAILED_RPC_FAILURE");
                throw SE;
            case 23:
                NFSE = new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
                throw NFSE;
            case 24:
                NFSE = new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
                throw NFSE;
            case 25:
                NFSE = new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
                throw NFSE;
            case 26:
                NFSE = new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
                throw NFSE;
            case 27:
                NFSE = new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
                throw NFSE;
            }
        }
    }

    // Function Name : getDNSData()
    // Parameters: None
    // This Function requests the Server for the DNS data and uses simple packet mechanism for the Same.
    // We will be parsing the data appropriately and getting the values of DNSstatus, DNS domain and
    // Name Servers

    void getDNSData() throws ServerProfileException, PermanentSocketException,
    NFSAdminException {
        //SEnd Get DNS Data Packet to the shell
        Packet packet = new Packet((byte)4, (byte)2, "");
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        int RetErrorID = packet.errorID;
        if ( RetErrorID == 0 ) {
            String TempData = packet.data;
            //Parsing the data received from the shell
            StringTokenizer st= new StringTokenizer(TempData,"\n\t");
            // The first token is the DNS status, where zero means disabled and any other integer
            // means enabled. It must parse as an integer, or NumberFormatException is thrown.
            Integer i1 = new Integer(st.nextToken());
            if(i1.intValue()==0)
                DNSStatus = false;
            else
                DNSStatus = true;
            DNSDomain =st.nextToken();
            // The count restarts at zero so that a new reply replaces the earlier list. Every
            // token after the domain is taken as a name server; for example, "1\tdomA\tns1\tns2"
            // gives status true, domain "domA" and two servers.
            noOfDNSServers =0;
            while(st.hasMoreTokens()) {
                NameServers[noOfDNSServers++] = new String(st.nextToken());
            }
        }
        else {
            switch(RetErrorID) {
            case 21:
                SE=new ServerProfileException(resources.getString("RPC_FAILURE"));
                System.out.println("Problem : GETSERVERPROFILE_FAILED_RPC_FAILURE");
                throw SE;
            case 23:
                NFSE = new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
                throw NFSE;
            case 24:
                NFSE = new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
                throw NFSE;
            case 25:
                NFSE = new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
                throw NFSE;
            case 26:
                NFSE = new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
                throw NFSE;
            case 27:
                NFSE = new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
                throw NFSE;
            }
        }
    }

    //this Function Puts the data in line with the shell file parameters and sends to to the shell
    // The parameters passed to this function are joined into one big String and sent to the Shell

    void putDNSData(String DNSStatus,String DNSDomain,String NoofNameServers,String NameServer1, String NameServer2,String NameServer3)
    throws ServerProfileException, PermanentSocketException,NFSAdminException{

        //The Parameter String is Passed to this function
        String Param;
        //Construct the String byte By byte
        StringBuffer s1 = new StringBuffer();
        // The parameters hide the DNSStatus and DNSDomain fields, so this method sends the values
        // without updating the fields, and getDNSData is needed to read them back. String
        // concatenation turns a null argument into the text "null".
        s1.append(DNSStatus+"\n");
        System.out.println("Status :" + DNSStatus);
        s1.append(DNSDomain+"\n");
        System.out.println("Domain :" + DNSDomain);
        s1.append(NoofNameServers+"\n");
        System.out.println("NoOfServers:" + NoofNameServers);
        // Exactly three server lines are always sent, whatever number NoofNameServers gives.
        s1.append(NameServer1+"\n");
        System.out.println("Server1 :" + NameServer1);
        s1.append(NameServer2+"\n");
        System.out.println("Server2 :" + NameServer2);
        s1.append(NameServer3+"\n");
        System.out.println("Server3  :" + NameServer3);
        Param = new String(s1);
        //Send put DNS data packet to the shell
        Packet packet = new Packet((byte)4, (byte)9, Param);
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        int RetErrorID = packet.errorID;
        if ( RetErrorID == 0 ) {
        }
        else {
            switch(RetErrorID) {
            case 21:
                SE=new ServerProfileException(resources.getString("RPC_FAILURE"));
                System.out.println("Problem : GETSERVERPROFILE_FAILED_RPC_FAILURE");
                throw SE;
            case 23:
                NFSE = new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
                throw NFSE;
            case 24:
                NFSE = new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
                throw NFSE;
            case 25:
                NFSE = new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
                throw NFSE;
            case 26:
                NFSE = new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
                throw NFSE;
            case 27:
                NFSE = new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
                throw NFSE;
            }
        }
        }

    // Function Name: getNISData()
    // Parameters:None
    // The function uses simple send and receive packet mechanism to request the data to the shell.
    // The data received from the server is parsed appropriately and the variables inside the class
    // are initialized with the required values.

    public void getNISData() throws ServerProfileException, PermanentSocketException,
    NFSAdminException {
        //Packet to get NIS Data sent to the Shel and a blocked receive is called by the Socket
        Packet packet = new Packet((byte)4, (byte)3, "");
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        int RetErrorID = packet.errorID;
        if ( RetErrorID == 0 ) {
            String TempData =packet.data;
            //Parsing the data
            StringTokenizer st = new StringTokenizer(TempData,"\n\t");
            // The first token is the NIS status, where zero means disabled and any other integer
            // means enabled.
            Integer CanEdit = new Integer(st.nextToken());
            if(CanEdit.intValue()==0) {
                NISStatus = new Boolean(false);
                System.out.println("NISStatus: 0");
            }
            else {
                NISStatus = new Boolean(true);
                System.out.println("NISStatus: 1");
            }
            // Only 0 and 1 change CanChangeNISServer, and any other value leaves its previous
            // setting in place.
            int digit = new Integer(st.nextToken());
            if(digit==0)
                CanChangeNISServer=false;
            else if(digit==1)
                CanChangeNISServer=true;
            System.out.println("CanChangeNISServer:"+CanChangeNISServer);
            //Usual Parsing of the data
            NISDomain = st.nextToken();
            System.out.println("NISDomain:" + NISDomain);
            NISServer = st.nextToken();
            System.out.println("NISServer:" + NISServer);
            // This keeps the current server for the domain equal to the server just read from the
            // shell.
            CurrentNISServerForDomain = NISServer;
        }
        else {
            switch(RetErrorID) {
            case 21:
                SE=new ServerProfileException(resources.getString("RPC_FAILURE"));
                System.out.println("Problem : GETSERVERPROFILE_FAILED_RPC_FAILURE");
                throw SE;
            case 23:
                NFSE = new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
                throw NFSE;
            case 24:
                NFSE = new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
                throw NFSE;
            case 25:
                NFSE = new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
                throw NFSE;
            case 26:
                NFSE = new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
                throw NFSE;
            case 27:
                NFSE = new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
                throw NFSE;
            case 51:
                SE=new ServerProfileException(resources.getString("INVALID_DOMAIN"));
                System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_DOMAIN");
                throw SE;
            case 52:
                SE=new ServerProfileException(resources.getString("BAD_IPADDRESS"));
                System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_IPADDRESS");
                throw SE;
            case 53:
                SE=new ServerProfileException(resources.getString("NO_RIGHTS"));
                System.out.println("Problem : GETSERVERPROFILE_FAILED_NO_RIGHTS");
                throw SE;
            }
        }
    }

    // Function Name:putNISData()
    // Parameters: Userenabledorabled,Default Domain,Default NIS Server
    // The function Send a PUTNISPROFILE packet to the server with the required data.

    public void putNISData(String UserEnabled,String DefaultNISDomain,String DefaultNISServer)
    throws ServerProfileException, PermanentSocketException,NFSAdminException {
        String Param;
        StringBuffer s1 = new StringBuffer();
        //Construct the String from the Parameters passed to the function.
        s1.append(UserEnabled + "\n");
        System.out.println("Status:" + UserEnabled);
        s1.append(DefaultNISDomain + "\n");
        System.out.println("Domain:" + DefaultNISDomain);
        s1.append(DefaultNISServer + "\n");
        System.out.println("NISServer:" + DefaultNISServer);
        // These fields and ChangeNIS are set before the request goes out, so they keep the
        // requested values even if the server rejects them or the send throws.
        CurrentNISServerForDomain= DefaultNISServer;
        CurrentDomain = DefaultNISDomain;
        ChangeNIS = true;
        Param = new String(s1);
        //Send PutNISPRofile packet to the server
        Packet packet = new Packet((byte)4, (byte)10, Param);
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        int RetErrorID = packet.errorID;
        // Success is handled as case 0 of the same switch. Codes 51 to 53 report domain, address
        // and rights problems, and any other code is only logged.
        switch(RetErrorID) {
        case 0:
            System.out.println("PutNISData:Operation is Successful");
            break;
        case 21:
            SE=new ServerProfileException(resources.getString("RPC_FAILURE"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_RPC_FAILURE");
            throw SE;
        case 23:
            NFSE = new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
            throw NFSE;
        case 24:
            NFSE = new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
            throw NFSE;
        case 25:
            NFSE = new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
            throw NFSE;
        case 26:
            NFSE = new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
            throw NFSE;
        case 27:
            NFSE = new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
            throw NFSE;
        case 51:
            SE=new ServerProfileException(resources.getString("INVALID_DOMAIN"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_DOMAIN");
            throw SE;
        case 52:
            SE=new ServerProfileException(resources.getString("BAD_IPADDRESS"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_IPADDRESS");
            throw SE;
        case 53:
            SE=new ServerProfileException(resources.getString("NO_RIGHTS"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_DOMAIN");
            throw SE;
        default:
            System.out.println("PutNISData:ErrorID:"+RetErrorID);
            break;
        }
    }
    // Function Name: getCurrnetNISforDomain()
    // This function sends a Packet to the server requesting for the current NIS Server
    // for a particular domain

    public void getCurrnetNISforDomain(String NISDomain, String NISServerName)
    throws ServerProfileException, PermanentSocketException,
    NFSAdminException{
        String Param="";
        //Construct a the parameter passed to this function
        StringBuffer s1 = new StringBuffer();
        // Only the server name is placed in the request.
        s1.append(NISServerName + "\n");
        Param = new String(s1);
        //Send GetCurrentNISData Packet  to the shell
        Packet packet = new Packet((byte)4, (byte)4, Param);
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        int RetErrorID = packet.errorID;
        switch(RetErrorID) {
        case 0:
            String Param1 = packet.data;
            StringTokenizer st1 = new StringTokenizer(Param1,"\n\t");
            // Only the first token of the reply is kept, and if the reply has no token,
            // NoSuchElementException is thrown.
            CurrentNISServerForDomain = new String(st1.nextToken());
            break;
        case 21:
            SE=new ServerProfileException(resources.getString("RPC_FAILURE"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_RPC_FAILURE");
            throw SE;
        case 23:
            NFSE = new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
            throw NFSE;
        case 24:
            NFSE = new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
            throw NFSE;
        case 25:
            NFSE = new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
            throw NFSE;
        case 26:
            NFSE = new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
            throw NFSE;
        case 27:
            NFSE = new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
            throw NFSE;
        case 51:
            SE=new ServerProfileException(resources.getString("INVALID_DOMAIN"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_DOMAIN");
            throw SE;
        case 52:
            SE=new ServerProfileException(resources.getString("BAD_IPADDRESS"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_IPADDRESS");
            throw SE;
        case 53:
            SE=new ServerProfileException(resources.getString("NO_RIGHTS"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_DOMAIN");
            throw SE;
        }
    }

    // Function Name: getNISServersListforDomain(String NISDomain)
    // Parameter: NISDomain
    // This function sends a Packet to the server requesting for the NIS Servers
    // for a particular domain

    void getNISServersListforDomain(String NISDomain)
    throws ServerProfileException, PermanentSocketException,
    NFSAdminException{
        //Construct the String from the Parameters Passed to this function
        String Param;
        StringBuffer s1 = new StringBuffer();
        s1.append(NISDomain + "\n");
        Param = new String(s1);
        //Send the Packet  to the shell
        Packet packet = new Packet((byte)4, (byte)5, Param);
        System.out.println("ReQuest Being Sent is:"+Param );
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        int RetErrorID = packet.errorID;
        // The count is reset before the reply is checked, so a failed request leaves it at zero
        // while the array slots keep their old strings.
        noOfNISServers =0;
        switch(RetErrorID) {
        case 0:
            String Param1 = packet.data;
            StringTokenizer st1 = new StringTokenizer(Param1,"\n\t");
            // The reply is read as pairs of name and type, stored at the same index of NISServers
            // and NISServerType. The count goes up only after both are stored.
            while(st1.hasMoreTokens()) {
                NISServers[noOfNISServers] = new String(st1.nextToken());
                NISServerType[noOfNISServers] = new String(st1.nextToken());
                noOfNISServers++;
                System.out.println("NISServerS:" + NISServers[noOfNISServers - 1]);
            }
            break;
        case 21:
            SE=new ServerProfileException(resources.getString("RPC_FAILURE"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_RPC_FAILURE");
            throw SE;
        case 23:
            NFSE = new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
            throw NFSE;
        case 24:
            NFSE = new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
            throw NFSE;
        case 25:
            NFSE = new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
            throw NFSE;
        case 26:
            NFSE = new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
            throw NFSE;
        case 27:
            NFSE = new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
            throw NFSE;
        case 51:
            SE=new ServerProfileException(resources.getString("INVALID_DOMAIN"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_DOMAIN");
            throw SE;
        case 52:
            SE=new ServerProfileException(resources.getString("BAD_IPADDRESS"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_IPADDRESS");
            throw SE;
        case 53:
            SE=new ServerProfileException(resources.getString("NO_RIGHTS"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_DOMAIN");
            throw SE;
        }
    }

    // Function Name: putNISServers()
    // Parameter: NISDomain, NISsERVERS
    // This function sends a Packet to the server with the required Data.

    public void putNISServers(String NISDomain,Vector NISServers)
    throws ServerProfileException, PermanentSocketException,
    NFSAdminException{
        String Param;
        //Contruct a String from the Parameters Passed
        StringBuffer s1 = new StringBuffer();
        // The domain ends with a newline, but the servers are appended one after another through
        // toString with no separator added here.
        s1.append(NISDomain + "\n");
        System.out.println("Domain:" + NISDomain);
        for (int i=0;i<NISServers.size();i++)
        {
            System.out.println("Server:" + NISServers.elementAt(i) );
            s1.append(NISServers.elementAt(i));
        }
        Param = new String(s1);
        //Send the Packet to the shell
        Packet packet = new Packet((byte)4, (byte)6, Param);
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        int RetErrorID = packet.errorID;
        switch(RetErrorID) {
        case 0:
            // On success the reply body is read but not used.
            String Param1 = packet.data;
            System.out.println("PutNISServers:Operation is Successful");
            break;
        case 21:
            SE=new ServerProfileException(resources.getString("RPC_FAILURE"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_RPC_FAILURE");
            throw SE;
        case 23:
            NFSE = new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
            throw NFSE;
        case 24:
            NFSE = new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
            throw NFSE;
        case 25:
            NFSE = new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
            throw NFSE;
        case 26:
            NFSE = new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
            throw NFSE;
        case 27:
            NFSE = new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
            throw NFSE;
        case 51:
            SE=new ServerProfileException(resources.getString("INVALID_DOMAIN"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_DOMAIN");
            throw SE;
        case 52:
            SE=new ServerProfileException(resources.getString("BAD_IPADDRESS"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_IPADDRESS");
            throw SE;
        case 53:
            SE=new ServerProfileException(resources.getString("NO_RIGHTS"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_DOMAIN");
            throw SE;
        default:
            System.out.println("PutNISServers:ErrorID:"+RetErrorID);
            break;
        }
    }

    // Function Name: getNISServerforDomain()
    // Parameter: NISDomain
    // This function sends a Packet to the server asking whether an NIS Server
    // exists for a particular domain

    public void getNISServerforDomain(String NISDomain)
    throws ServerProfileException, PermanentSocketException,
    NFSAdminException{
        String Param;
        //Contruct a String from the Parameters passed to this function
        StringBuffer s1 = new StringBuffer();
        s1.append(NISDomain + "\n");
        // The request is the domain followed by one newline.
        Param = new String(s1);
        //Send the Packet to the socket
        Packet packet = new Packet((byte)2, (byte)1, Param);
        packet.sendAndReceivePacket(NFSAdminMain.ad.comm);
        int RetErrorID = packet.errorID;
        switch(RetErrorID) {
        case 0:
            String Param1 = packet.data;
                //Now getting the data from param1.
                StringTokenizer st1 = new StringTokenizer(Param1,"\n\t");
                System.out.println("\nThe no of tokens detected in getNISServerforDomain :\n" + st1.countTokens() );
                // The first token is the answer, where zero means no NIS server exists for the
                // domain and any other integer means one does. It must parse as an integer, or
                // NumberFormatException is thrown.
                int Exist = new Integer(st1.nextToken()).intValue();
                if(Exist==0) {
                    //means false
                    NISServerExists = false;
                }
                else {
                    //means true
                    NISServerExists = true;
                }
                break;
        case 21:
            SE=new ServerProfileException(resources.getString("RPC_FAILURE"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_RPC_FAILURE");
            throw SE;
        case 23:
            NFSE = new NFSAdminException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
            throw NFSE;
        case 24:
            NFSE = new NFSAdminException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
            throw NFSE;
        case 25:
            NFSE = new NFSAdminException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
            throw NFSE;
        case 26:
            NFSE = new NFSAdminException(nfsresources.getString("GENERAL_FAILURE"));
            throw NFSE;
        case 27:
            NFSE = new NFSAdminException(nfsresources.getString("MEMORY_FAILURE"));
            throw NFSE;
        case 51:
            SE=new ServerProfileException(resources.getString("INVALID_DOMAIN"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_DOMAIN");
            throw SE;
        case 52:
            SE=new ServerProfileException(resources.getString("BAD_IPADDRESS"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_IPADDRESS");
            throw SE;
        case 53:
            SE=new ServerProfileException(resources.getString("NO_RIGHTS"));
            System.out.println("Problem : GETSERVERPROFILE_FAILED_INVALID_DOMAIN");
            throw SE;
        }
    }
    }
