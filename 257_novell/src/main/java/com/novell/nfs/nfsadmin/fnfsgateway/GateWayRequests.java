/*
 * Sends gateway administration requests over the shared admin connection and keeps the parsed
 * replies in this object's fields. Each method packs its arguments into a text record of
 * newline-terminated lines and wraps it in a Packet whose first byte is always 10 and whose second
 * byte differs per request. It then calls sendAndReceivePacket on NFSAdminMain.ad.comm and reads
 * errorID and data back from the same packet object. On a zero errorID, getter methods split the
 * reply on newlines and tabs and copy the tokens by position into fields, which callers read after
 * the call returns; a nonzero code becomes a localized GateWayException. Several fields are
 * written by more than one method (uid through numblocks, and volstatus), so each holds whatever
 * the most recent successful writer left there, and nothing here synchronizes access to them.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import com.novell.nfs.nfsadmin.ErrorCodesIfc;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.OperationTypesIfc;
import com.novell.nfs.nfsadmin.Packet;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;

import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Sends the gateway administration requests to the server and keeps the
 * parsed replies in its fields.
 **/
public class GateWayRequests implements OperationTypesIfc, ResourcesIfc, GateWayErrorCodesIfc, ErrorCodesIfc {

    /**
     * Filled only by getVolumeConfiguration, from the first four reply tokens; volumename is
     * written through this.volumename because that method's parameter of the same name shadows the
     * field.
     */
    String remotehost, remotepath, volumename, mountstatus;
    /**
     * Filled only by getDetailedVolStatus, in declaration order, from a reply of at least nine
     * tokens; every value stays a raw string, with no numeric parsing or range check here.
     */
    String rvolname, rpath, mntstat, rstat, rlockstat, disksp, avdisksp, totaldir, avdir;
    /**
     * Written from the first reply token by both getVolumeStatus and mntordismntVolume, so after
     * either call it reflects whichever of the two ran last.
     */
    String volstatus; // Used to store the volumestatus
    /**
     * Shared by getDefaultConfiguration and getVolumeConfiguration, which fill this line and the
     * next in the same order, so reading one volume's settings overwrites the gateway defaults
     * held here; the two put methods take their values as parameters and do not read these fields.
     */
    String uid, gid, rpcretry, timeout, packetsize, serverlock, accesscontrol, rights;
    String volumeshadowfiles, mountonstartup, readonlyop, writethrough, writethroughmask, numblocks;
    String readattrnocalls, readattrnotimeouts, setnocalls, setnotimeouts;
    String looknocalls, looknotimeouts, readlnknocalls, readlnknotimeouts;
    String readnocalls, readnotimeouts, writenocalls, writenotimeouts;
    String createnocalls, createnotimeouts, deletenocalls, deletenotimeouts;
    String rnamenocalls, rnamenotimeouts, linknocalls, linknotimeouts;
    String symlinknocalls, symlinknotimeouts, createdirnocalls, createdirnotimeouts;
    String deletedirnocalls, deletedirnotimeouts, readdirnocalls, readdirnotimeouts;
    String filestnocalls, filestnotimeouts;
    /**
     * getClntReqInfo writes only rows 0 to 14 and columns 0 and 1, so row 15 and columns 2 to 15
     * stay null for the life of the object.
     */
    String clntdata[][] = new String[16][16]; // Stores the Values of the Table of the Client Request

    // Parameter for Process Settings
    String noofprocesses, lifetime, dircomp, minsize, maxsize;

    // Memory Stats
    String memorymin, memorymax, memoryinuse;

    /**
     * Null until getListOfVolumes first succeeds, then replaced with a new array sized exactly to
     * the reply's token count on every successful call.
     */
    String[] volumelist; // Names of the volumes

    /**
     * Equal to volumelist.length after a successful getListOfVolumes, because the array is sized
     * by countTokens before any token is consumed and the loop counts every token.
     */
    int noOfVolumes; // Specifies the no. of volumes in volumelist

    /**
     * Null until getListOfNWVolumes succeeds; each success replaces it with a new array holding
     * one entry per reply token.
     */
    String[] NWVolumes; // An array to store names of the NetWare Volumes

    /**
     * Assigned twice in getListOfNWVolumes, before and after the fill loop, and both assignments
     * give the same value.
     */
    int noOfNWVolumes; // No. of the NetWare Volumes

    /**
     * Assigned just before every throw in this class and cleared by none of its methods on
     * success, so after a failed call followed by a successful one it still holds the earlier
     * failure.
     */
    GateWayException GE; // Last exception thrown

    /**
     * getBundle runs while the object is being constructed, so a missing bundle makes construction
     * itself fail with MissingResourceException; messages for code 21 and codes 101 to 108 come
     * from this bundle.
     */
    ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.GateWayErrMessages");

    /**
     * Supplies the messages for codes 23 to 27; ResourceBundle.getString throws
     * MissingResourceException for an absent key, which would escape in place of the
     * GateWayException the caller expects.
     */
    ResourceBundle nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");

    /**
     * Get the Default Settings for the gateway
     **/
    void getDefaultConfiguration() throws PermanentSocketException, GateWayException {
        // Instantiating the Packet
        Packet outDataPacket = new Packet((byte) 10, (byte) 1, "");

        // Sending the Request
        outDataPacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

        // Getting the Input
        if (outDataPacket.errorID == 0x00) {
            // Reached only on a zero errorID; errorID and data are both read from the packet
            // object after sendAndReceivePacket returns, and a PermanentSocketException from that
            // call propagates without touching any field.
            String input = "";
            input = outDataPacket.data;
            // StringTokenizer treats newline and tab alike and merges runs of them, so an empty
            // value yields no token and every later value moves up one position; for example
            // "0\n\n5" gives only the two tokens "0" and "5".
            StringTokenizer st = new StringTokenizer(input, "\n\t");
            // With fewer than fourteen tokens nothing is assigned and all fourteen fields keep
            // their previous values without any error; tokens beyond the fourteenth are ignored.
            if (st.countTokens() >= 14) {
                // Fields are assigned strictly by position, so this order must match the reply;
                // putDefaultConfiguration sends the same fourteen values back in this same order.
                uid = st.nextToken();
                gid = st.nextToken();
                rpcretry = st.nextToken();
                timeout = st.nextToken();
                packetsize = st.nextToken();
                serverlock = st.nextToken();
                accesscontrol = st.nextToken();
                rights = st.nextToken();
                volumeshadowfiles = st.nextToken();
                mountonstartup = st.nextToken();
                readonlyop = st.nextToken();
                writethrough = st.nextToken();
                writethroughmask = st.nextToken();
                numblocks = st.nextToken();
            }
        } else
            switch (outDataPacket.errorID) {
            // Codes matching no case, for example 22, 28 or 100, fall out of the switch and the
            // method returns normally with the fields unchanged, which a caller cannot tell apart
            // from a short reply.
            case 21:
                // Code 21 takes its text from the gateway bundle, while 23 to 27 use the shared
                // NFS bundle.
                GE = new GateWayException(resources.getString("RPC_FAILURE"));
                throw GE;
            case 23:
                GE = new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
                throw GE;
            case 24:
                GE = new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
                throw GE;
            case 25:
                GE = new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
                throw GE;
            case 26:
                GE = new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
                throw GE;
            case 27:
                GE = new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
                throw GE;


            // Codes 101 to 108 all read the gateway bundle; the same ladder of cases, keys and
            // bundles repeats in every method below, so a new code has to be added to each switch
            // separately.
            case 101:
                GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
                throw GE;
            case 102:
                GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
                throw GE;
            case 103:
                GE = new GateWayException(resources.getString("ConnList-FAILURE"));
                throw GE;
            case 104:
                GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
                throw GE;
            case 105:
                GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
                throw GE;
            case 106:
                GE = new GateWayException(resources.getString("DelVolObject-RPC_FAILURE"));
                throw GE;
            case 107:
                GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
                throw GE;
            case 108:
                GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
                throw GE;
            }

    }

    /**
     * Put the default settings of the gateway on the server
     **/
    void putDefaultConfiguration(String uid, String gid, String rpcretry, String timeout, String packetsize,
	    String serverlock, String accesscontrol, String rights, String volumeshadowfiles, String mountonstartup,
	    String readonlyop, String writethrough, String writethroughmask, String numblocks) throws PermanentSocketException,
	    GateWayException {

	// Constructing the String containing the modified values.
	StringBuffer data = new StringBuffer();
	// Each value is followed by a newline, giving fourteen lines in the order
	// getDefaultConfiguration parses; string concatenation turns a null argument into the
	// four-character text "null", which is then sent as a value.
	data.append(uid + "\n");
	data.append(gid + "\n");
	data.append(rpcretry + "\n");
	data.append(timeout + "\n");
	data.append(packetsize + "\n");
	data.append(serverlock + "\n");
	data.append(accesscontrol + "\n");
	data.append(rights + "\n");
	data.append(volumeshadowfiles + "\n");
	data.append(mountonstartup + "\n");
	data.append(readonlyop + "\n");
	data.append(writethrough + "\n");
	data.append(writethroughmask + "\n");
	data.append(numblocks + "\n");
	String put = new String(data);

	// Sending a Packet containing the Data
	Packet outDataPacket = new Packet((byte) 10, (byte) 15, put);
	// Sending the Request
	outDataPacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

	// Receiving the Packet
	if (outDataPacket.errorID == 0x00) {
	    String input = outDataPacket.data;
	} else
	    switch (outDataPacket.errorID) {
	    // The success branch reads nothing from the reply, so the only sign that the settings were
	    // stored is that no exception is thrown.
	    case 21:
		GE = new GateWayException(resources.getString("RPC_FAILURE"));
		throw GE;
	    case 23:
		GE = new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
		throw GE;
	    case 24:
		GE = new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
		throw GE;
	    case 25:
		GE = new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
		throw GE;
	    case 26:
		GE = new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
		throw GE;
	    case 27:
		GE = new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
		throw GE;

	    case 101:
		GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
		throw GE;
	    case 102:
		GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
		throw GE;
	    case 103:
		GE = new GateWayException(resources.getString("ConnList-FAILURE"));
		throw GE;
	    case 104:
		GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
		throw GE;
	    case 105:
		GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
		throw GE;
	    case 106:
		GE = new GateWayException(resources.getString("DelVolObject-RPC_FAILURE"));
		throw GE;
	    case 107:
		GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
		throw GE;
	    case 108:
		GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
		throw GE;
	    }
    }

    /**
     * Gets All the Volumes
     **/
    void getListOfVolumes() throws PermanentSocketException, GateWayException {
	// Instantiating the Packet
	Packet outDataPacket = new Packet((byte) 10, (byte) 2, "");

	// Sending the Request
	outDataPacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

	// Getting the Input
	if (outDataPacket.errorID == 0x00) {
	    String input = "";
	    input = outDataPacket.data;
	    // Each token becomes one volume name, so names are split wherever a newline or tab appears
	    // in the reply.
	    StringTokenizer st = new StringTokenizer(input, "\n\t");
	    // Sizing the array by countTokens before consuming anything lets the loop fill it exactly;
	    // an empty reply gives a zero-length array and noOfVolumes of 0, and a reply of
	    // "SYS\nVOL1\n" gives length 2 with i ending at 2.
	    volumelist = new String[st.countTokens()];
	    int i = 0;
	    while (st.hasMoreTokens()) {
		volumelist[i] = st.nextToken();
		i++;
	    }
	    noOfVolumes = i;

	} else
	    switch (outDataPacket.errorID) {
	    // On any error volumelist and noOfVolumes keep the list from the previous successful call.
	    case 21:
		GE = new GateWayException(resources.getString("RPC_FAILURE"));
		throw GE;
	    case 23:
		GE = new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
		throw GE;
	    case 24:
		GE = new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
		throw GE;
	    case 25:
		GE = new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
		throw GE;
	    case 26:
		GE = new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
		throw GE;
	    case 27:
		GE = new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
		throw GE;

	    case 101:
		GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
		throw GE;
	    case 102:
		GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
		throw GE;
	    case 103:
		GE = new GateWayException(resources.getString("ConnList-FAILURE"));
		throw GE;
	    case 104:
		GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
		throw GE;
	    case 105:
		GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
		throw GE;
	    case 106:
		GE = new GateWayException(resources.getString("DelVolObject-RPC_FAILURE"));
		throw GE;
	    case 107:
		GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
		throw GE;
	    case 108:
		GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
		throw GE;
	    }
    }

    /**
     * get List of All NetWare Volumes
     **/
    void getListOfNWVolumes() throws PermanentSocketException, GateWayException {
	// Sends an empty payload; the reply is parsed into NWVolumes with the same one-name-per-token
	// rule as getListOfVolumes.
	Packet outDataPacket = new Packet((byte) 10, (byte) 26, "");
	// Sending the Request
	outDataPacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

	// Getting the Input
	if (outDataPacket.errorID == 0x00) {
	    String input = "";
	    input = outDataPacket.data;
	    // The raw reply is written to standard output before parsing, on every successful call.
	    System.out.println(input);

	    StringTokenizer st = new StringTokenizer(input, "\n\t");
	    // countTokens does not consume tokens, so this count still equals the number the loop
	    // below will read.
	    noOfNWVolumes = st.countTokens();
	    NWVolumes = new String[noOfNWVolumes];
	    int i = 0;
	    while (st.hasMoreTokens()) {
		NWVolumes[i] = st.nextToken();
		i++;
	    }
	    noOfNWVolumes = i;

	} else
	    switch (outDataPacket.errorID) {
	    // On error NWVolumes and noOfNWVolumes keep their earlier values, or stay null and 0 if no
	    // earlier call succeeded.
	    case 21:
		GE = new GateWayException(resources.getString("RPC_FAILURE"));
		throw GE;
	    case 23:
		GE = new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
		throw GE;
	    case 24:
		GE = new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
		throw GE;
	    case 25:
		GE = new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
		throw GE;
	    case 26:
		GE = new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
		throw GE;
	    case 27:
		GE = new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
		throw GE;

	    case 101:
		GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
		throw GE;
	    case 102:
		GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
		throw GE;
	    case 103:
		GE = new GateWayException(resources.getString("ConnList-FAILURE"));
		throw GE;
	    case 104:
		GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
		throw GE;
	    case 105:
		GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
		throw GE;
	    case 106:
		GE = new GateWayException(resources.getString("DelVolObject-RPC_FAILURE"));
		throw GE;
	    case 107:
		GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
		throw GE;
	    case 108:
		GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
		throw GE;
	    }

    }

    /**
     * Get Detailed volume status
     **/
    void getDetailedVolStatus(String volumename) throws PermanentSocketException, GateWayException {
	// Sending a Packet with Data for Volume Status
	String data = volumename + "\n";

	// The payload is the single volume name followed by a newline.
	Packet outDataPacket = new Packet((byte) 10, (byte) 23, data);

	// Sending the Request
	outDataPacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

	// Receiving the Packet
	if (outDataPacket.errorID == 0x00) {
	    String input = outDataPacket.data;
	    StringTokenizer st = new StringTokenizer(input, "\n\t");
	    // Nine tokens map by position onto rvolname through avdir; with fewer, none of the nine
	    // change, and extra tokens are ignored.
	    if (st.countTokens() >= 9) {
		rvolname = st.nextToken();
		rpath = st.nextToken();
		mntstat = st.nextToken();
		rstat = st.nextToken();
		rlockstat = st.nextToken();
		disksp = st.nextToken();
		avdisksp = st.nextToken();
		totaldir = st.nextToken();
		avdir = st.nextToken();
	    }
	} else
	    switch (outDataPacket.errorID) {
	    // A failure here leaves the previous volume's detailed status in the nine fields, so
	    // callers should not read them after catching the exception.
	    case 21:
		GE = new GateWayException(resources.getString("RPC_FAILURE"));
		throw GE;
	    case 23:
		GE = new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
		throw GE;
	    case 24:
		GE = new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
		throw GE;
	    case 25:
		GE = new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
		throw GE;
	    case 26:
		GE = new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
		throw GE;
	    case 27:
		GE = new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
		throw GE;

	    case 101:
		GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
		throw GE;
	    case 102:
		GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
		throw GE;
	    case 103:
		GE = new GateWayException(resources.getString("ConnList-FAILURE"));
		throw GE;
	    case 104:
		GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
		throw GE;
	    case 105:
		GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
		throw GE;
	    case 106:
		GE = new GateWayException(resources.getString("DelVolObject-RPC_FAILURE"));
		throw GE;
	    case 107:
		GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
		throw GE;
	    case 108:
		GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
		throw GE;
	    }
    }

    /**
     * Delete Volumes
     **/
    void deleteVolume(String volumename) throws PermanentSocketException, GateWayException {
	// Sending a Packet with Data for Delete Volume
	String data = volumename + "\n";

	// The payload is the single volume name followed by a newline; no volume field of this object
	// is cleared on success.
	Packet outDataPacket = new Packet((byte) 10, (byte) 22, data);

	// Sending the Request
	outDataPacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

	// Receiving the Packet
	if (outDataPacket.errorID == 0x00) {
	    // A successful delete carries no reply data, and returning here keeps the error switch for
	    // nonzero codes only.
	    return;
	}
	else
	    switch (outDataPacket.errorID) {
	    // As elsewhere, an unlisted nonzero code also returns normally, so it is indistinguishable
	    // from a successful delete.
	    case 21:
		GE = new GateWayException(resources.getString("RPC_FAILURE"));
		throw GE;
	    case 23:
		GE = new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
		throw GE;
	    case 24:
		GE = new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
		throw GE;
	    case 25:
		GE = new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
		throw GE;
	    case 26:
		GE = new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
		throw GE;
	    case 27:
		GE = new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
		throw GE;

	    case 101:
		GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
		throw GE;
	    case 102:
		GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
		throw GE;
	    case 103:
		GE = new GateWayException(resources.getString("ConnList-FAILURE"));
		throw GE;
	    case 104:
		GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
		throw GE;
	    case 105:
		GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
		throw GE;
	    case 106:
		GE = new GateWayException(resources.getString("DelVolObject-RPC_FAILURE"));
		throw GE;
	    case 107:
		GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
		throw GE;
	    case 108:
		GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
		throw GE;
	    }
    }

    /**
     * Gets the Configuration for the particular volume on the server
     **/
    void getVolumeConfiguration(String volumename) throws PermanentSocketException, GateWayException {
	// Sending a Packet with the volume name
	String data = volumename + "\n";
	// The payload is the volume name followed by a newline; the reply combines volume-specific
	// values with the same settings the default configuration uses.
	Packet outDataPacket = new Packet((byte) 10, (byte) 4, data);

	// Sending the Request
	outDataPacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

	// Getting the Input
	if (outDataPacket.errorID == 0x00) {
	    String input = "";
	    input = outDataPacket.data;
	    StringTokenizer st = new StringTokenizer(input, "\n\t");
	    // Eighteen tokens are four volume values followed by the fourteen settings in the order
	    // getDefaultConfiguration reads; with fewer, none of the eighteen fields change.
	    if (st.countTokens() >= 18) {
		remotehost = st.nextToken();
		remotepath = st.nextToken();
		// The this prefix is required because the parameter volumename shadows the field, and
		// without it the parsed name would go only to the local parameter.
		this.volumename = st.nextToken();
		mountstatus = st.nextToken();
		// The parsed mount status is echoed to standard output on every successful call.
		System.out.println("The Mount Status is:" + mountstatus);

		// From here the positions match getDefaultConfiguration token for token, so the shared
		// fields now describe this volume rather than the defaults.
		uid = st.nextToken();
		gid = st.nextToken();
		rpcretry = st.nextToken();
		timeout = st.nextToken();
		packetsize = st.nextToken();
		serverlock = st.nextToken();
		accesscontrol = st.nextToken();
		rights = st.nextToken();
		volumeshadowfiles = st.nextToken();
		mountonstartup = st.nextToken();
		readonlyop = st.nextToken();
		writethrough = st.nextToken();
		writethroughmask = st.nextToken();
		numblocks = st.nextToken();

	    }
	} else {
	    // On error none of the eighteen fields change, so they still describe whatever volume or
	    // defaults were loaded before.
	    switch (outDataPacket.errorID) {
	    case 21:
		GE = new GateWayException(resources.getString("RPC_FAILURE"));
		throw GE;
	    case 23:
		GE = new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
		throw GE;
	    case 24:
		GE = new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
		throw GE;
	    case 25:
		GE = new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
		throw GE;
	    case 26:
		GE = new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
		throw GE;
	    case 27:
		GE = new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
		throw GE;

	    case 101:
		GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
		throw GE;
	    case 102:
		GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
		throw GE;
	    case 103:
		GE = new GateWayException(resources.getString("ConnList-FAILURE"));
		throw GE;
	    case 104:
		GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
		throw GE;
	    case 105:
		GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
		throw GE;
	    case 106:
		GE = new GateWayException(resources.getString("DelVolObject-RPC_FAILURE"));
		throw GE;
	    case 107:
		GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
		throw GE;
	    case 108:
		GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
		throw GE;
	    }
	}
    }

    /**
     * Puts the Configuration for the particular volume on the server
     **/
    void putVolumeConfiguration(String hostname, String hostpath, String volumename, String uid, String gid,
	    String rpcret, String timeout, String packetsize, String serverlock, String accesscontrol, String rights,
	    String gwvolume, String mountstatus, String readonly, String writethrough, String writethroughmask,
	    String numblocks) throws PermanentSocketException, GateWayException {

	// Constructing the String containing the modified values.
	StringBuffer data = new StringBuffer();

	// Seventeen lines whose order differs from getVolumeConfiguration's reply: mount status goes
	// 13th, after gwvolume, instead of 4th, so values read by that method cannot be passed back
	// purely by position.
	data.append(hostname + "\n");
	// Each value is also printed with a label to standard output, so the console shows every value
	// sent, including nulls as the text "null".
	System.out.println("Host Name :" + hostname);

	data.append(hostpath + "\n");
	System.out.println("Path Name :" + hostpath);

	data.append(volumename + "\n");
	System.out.println("Volume Name :" + volumename);

	data.append(uid + "\n");
	System.out.println("UID:" + uid);

	data.append(gid + "\n");
	System.out.println("GID :" + gid);

	data.append(rpcret + "\n");
	System.out.println("RPC Retry Count:" + rpcret);

	data.append(timeout + "\n");
	System.out.println("TimeOut:" + timeout);

	data.append(packetsize + "\n");
	System.out.println("Packet Size:" + packetsize);

	data.append(serverlock + "\n");
	System.out.println("Server Lock :" + serverlock);

	data.append(accesscontrol + "\n");
	System.out.println("Access Control:" + accesscontrol);

	data.append(rights + "\n");
	System.out.println("Rights:" + rights);

	data.append(gwvolume + "\n");
	System.out.println("GWVolume :" + gwvolume);

	data.append(mountstatus + "\n");
	System.out.println("Mount :" + mountstatus);

	data.append(readonly + "\n");
	System.out.println("ReadOnly:" + readonly);

	data.append(writethrough + "\n");
	System.out.println("Write-Through:" + writethrough);

	data.append(writethroughmask + "\n");
	System.out.println("Write-ThroughMask:" + writethroughmask);

	data.append(numblocks + "\n");
	System.out.println("No-Blocks:" + numblocks);

	String put = new String(data);

	// Sending a Packet containing the Data
	Packet outDataPacket = new Packet((byte) 10, (byte) 21, put);
	// Sending the Request
	outDataPacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

	// Receiving the Packet
	if (outDataPacket.errorID == 0x00) {
	    String input = outDataPacket.data;
	}
	else
	    switch (outDataPacket.errorID) {
	    // The success branch ignores the reply, so a stored configuration is signalled only by the
	    // absence of an exception.
	    case 21:
		GE = new GateWayException(resources.getString("RPC_FAILURE"));
		throw GE;
	    case 23:
		GE = new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
		throw GE;
	    case 24:
		GE = new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
		throw GE;
	    case 25:
		GE = new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
		throw GE;
	    case 26:
		GE = new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
		throw GE;
	    case 27:
		GE = new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
		throw GE;

	    case 101:
		GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
		throw GE;
	    case 102:
		GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
		throw GE;
	    case 103:
		GE = new GateWayException(resources.getString("ConnList-FAILURE"));
		throw GE;
	    case 104:
		GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
		throw GE;
	    case 105:
		GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
		throw GE;
	    case 106:
		GE = new GateWayException(resources.getString("DelVolObject-RPC_FAILURE"));
		throw GE;
	    case 107:
		GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
		throw GE;
	    case 108:
		GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
		throw GE;
	    }
    }

    /**
     * Sends the volume name as one line and stores the first reply token in volstatus.
     */
    void getVolumeStatus(String volname) throws PermanentSocketException, GateWayException {
	// Constructing the request data
	StringBuffer data = new StringBuffer();

	data.append(volname + "\n");

	String vol = new String(data);

	// Sending a Packet containing the Data
	Packet outDataPacket = new Packet((byte) 10, (byte) 3, vol);

	// Sending the Request
	outDataPacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

	// Only the first token of the reply is used; anything after it is ignored.
	if (outDataPacket.errorID == 0x00) {
	    String input = outDataPacket.data;
	    StringTokenizer s1 = new StringTokenizer(input, "\n\t");

	    // There is no token-count check here, so an empty reply makes nextToken throw
	    // NoSuchElementException, which is unchecked and not among the declared exceptions.
	    volstatus = s1.nextToken();
	    System.out.println("GWMount Status is:" + volstatus);

	} else
	    switch (outDataPacket.errorID) {
	    // On error volstatus keeps the value from the last successful getVolumeStatus or
	    // mntordismntVolume call.
	    case 21:
		GE = new GateWayException(resources.getString("RPC_FAILURE"));
		throw GE;
	    case 23:
		GE = new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
		throw GE;
	    case 24:
		GE = new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
		throw GE;
	    case 25:
		GE = new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
		throw GE;
	    case 26:
		GE = new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
		throw GE;
	    case 27:
		GE = new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
		throw GE;

	    case 101:
		GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
		throw GE;
	    case 102:
		GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
		throw GE;
	    case 103:
		GE = new GateWayException(resources.getString("ConnList-FAILURE"));
		throw GE;
	    case 104:
		GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
		throw GE;
	    case 105:
		GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
		throw GE;
	    case 106:
		GE = new GateWayException(resources.getString("DelVolObject-RPC_FAILURE"));
		throw GE;
	    case 107:
		GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
		throw GE;
	    case 108:
		GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
		throw GE;
	    }
    }

    /**
     * Sends the host name as one line and fills the first two columns of the first fifteen rows of
     * clntdata from the reply.
     */
    void getClntReqInfo(String hostname) throws PermanentSocketException, GateWayException {
	StringBuffer data = new StringBuffer();

	data.append(hostname + "\n");

	String vol = new String(data);

	// Sending a Packet containing the Data
	Packet outDataPacket = new Packet((byte) 10, (byte) 10, vol);

	// Sending the Request
	outDataPacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

	if (outDataPacket.errorID == 0x00) {
	    String input = outDataPacket.data;
	    StringTokenizer st = new StringTokenizer(input, "\n\t");
	    int i, j;

	    // 15 rows of two values each
	    if (st.countTokens() >= 30) {
		// Tokens fill the table row by row: token k goes to clntdata[k / 2][k % 2], so tokens 0
		// and 1 form row 0 and token 29 lands in row 14, column 1; fewer than thirty tokens leaves
		// the whole table as it was.
		for (i = 0; i < 15; i++)
		    for (j = 0; j < 2; j++)
			clntdata[i][j] = st.nextToken();
	    }
	} else
	    switch (outDataPacket.errorID) {
	    // On error clntdata keeps the rows from the last successful call, which may belong to a
	    // different host.
	    case 21:
		GE = new GateWayException(resources.getString("RPC_FAILURE"));
		throw GE;
	    case 23:
		GE = new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
		throw GE;
	    case 24:
		GE = new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
		throw GE;
	    case 25:
		GE = new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
		throw GE;
	    case 26:
		GE = new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
		throw GE;
	    case 27:
		GE = new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
		throw GE;

	    case 101:
		GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
		throw GE;
	    case 102:
		GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
		throw GE;
	    case 103:
		GE = new GateWayException(resources.getString("ConnList-FAILURE"));
		throw GE;
	    case 104:
		GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
		throw GE;
	    case 105:
		GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
		throw GE;
	    case 106:
		GE = new GateWayException(resources.getString("DelVolObject-RPC_FAILURE"));
		throw GE;
	    case 107:
		GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
		throw GE;
	    case 108:
		GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
		throw GE;
	    }
    }

    /**
     * Sends host names, volume names and request type as three newline-terminated lines; the reply
     * content is not used.
     */
    void saveClientRequests(String hostnames, String volnames, String reqtype) throws PermanentSocketException,
	    GateWayException {
	// Constructing the String containing the modified values.
	StringBuffer data = new StringBuffer();

	data.append(hostnames + "\n");
	data.append(volnames + "\n");
	data.append(reqtype + "\n");

	String vol = new String(data);

	// Sending a Packet containing the Data
	Packet outDataPacket = new Packet((byte) 10, (byte) 12, vol);

	// Sending the Request
	outDataPacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

	StringTokenizer s1 = new StringTokenizer(vol, "\n\t");

	if (outDataPacket.errorID == 0x00) {
	    String input = outDataPacket.data;
	} else
	    switch (outDataPacket.errorID) {
	    // Success is signalled only by the absence of an exception, and unlisted nonzero codes
	    // return normally as well.
	    case 21:
		GE = new GateWayException(resources.getString("RPC_FAILURE"));
		throw GE;
	    case 23:
		GE = new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
		throw GE;
	    case 24:
		GE = new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
		throw GE;
	    case 25:
		GE = new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
		throw GE;
	    case 26:
		GE = new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
		throw GE;
	    case 27:
		GE = new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
		throw GE;

	    case 101:
		GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
		throw GE;
	    case 102:
		GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
		throw GE;
	    case 103:
		GE = new GateWayException(resources.getString("ConnList-FAILURE"));
		throw GE;
	    case 104:
		GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
		throw GE;
	    case 105:
		GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
		throw GE;
	    case 106:
		GE = new GateWayException(resources.getString("DelVolObject-RPC_FAILURE"));
		throw GE;
	    case 107:
		GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
		throw GE;
	    case 108:
		GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
		throw GE;
	    }
    }

    /**
     * Sends the volume names as one newline-terminated line with no other arguments.
     */
    void clearClientRequests(String volnames) throws PermanentSocketException, GateWayException {
	// Constructing the request data
	StringBuffer data = new StringBuffer();

	data.append(volnames + "\n");

	String vol = new String(data);

	// Sending a Packet containing the Data
	Packet outDataPacket = new Packet((byte) 10, (byte) 11, vol);

	// Sending the Request
	outDataPacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

	if (outDataPacket.errorID == 0x00) {
	    String input = outDataPacket.data;
	} else
	    switch (outDataPacket.errorID) {
	    // The reply is ignored on success, so the cleared state has to be read back with
	    // getClntReqInfo if a caller needs to confirm it.
	    case 21:
		GE = new GateWayException(resources.getString("RPC_FAILURE"));
		throw GE;
	    case 23:
		GE = new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
		throw GE;
	    case 24:
		GE = new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
		throw GE;
	    case 25:
		GE = new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
		throw GE;
	    case 26:
		GE = new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
		throw GE;
	    case 27:
		GE = new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
		throw GE;

	    case 101:
		GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
		throw GE;
	    case 102:
		GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
		throw GE;
	    case 103:
		GE = new GateWayException(resources.getString("ConnList-FAILURE"));
		throw GE;
	    case 104:
		GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
		throw GE;
	    case 105:
		GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
		throw GE;
	    case 106:
		GE = new GateWayException(resources.getString("DelVolObject-RPC_FAILURE"));
		throw GE;
	    case 107:
		GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
		throw GE;
	    case 108:
		GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
		throw GE;
	    }

    }

    /**
     * Sends a volume name and a mount-state value as two lines and stores the first reply token in
     * volstatus, the same field getVolumeStatus writes.
     */
    void mntordismntVolume(String volnames, String mntstat) throws PermanentSocketException, GateWayException

    {
	// Constructing the request data
	StringBuffer data = new StringBuffer();

	data.append(volnames + "\n");
	data.append(mntstat + "\n");

	String vol = new String(data);

	// Sending a Packet containing the Data
	Packet outDataPacket = new Packet((byte) 10, (byte) 13, vol);

	// Sending the Request
	outDataPacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

	if (outDataPacket.errorID == 0x00) {
	    String input = outDataPacket.data;
	    StringTokenizer s1 = new StringTokenizer(input, "\n\t");

	    // As in getVolumeStatus, an empty reply makes nextToken throw the unchecked
	    // NoSuchElementException instead of a GateWayException.
	    volstatus = s1.nextToken();
	} else
	    switch (outDataPacket.errorID) {
	    // On error volstatus is not updated, so it still shows the status from before the mount or
	    // dismount attempt.
	    case 21:
		GE = new GateWayException(resources.getString("RPC_FAILURE"));
		throw GE;
	    case 23:
		GE = new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
		throw GE;
	    case 24:
		GE = new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
		throw GE;
	    case 25:
		GE = new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
		throw GE;
	    case 26:
		GE = new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
		throw GE;
	    case 27:
		GE = new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
		throw GE;

	    case 101:
		GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
		throw GE;
	    case 102:
		GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
		throw GE;
	    case 103:
		GE = new GateWayException(resources.getString("ConnList-FAILURE"));
		throw GE;
	    case 104:
		GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
		throw GE;
	    case 105:
		GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
		throw GE;
	    case 106:
		GE = new GateWayException(resources.getString("DelVolObject-RPC_FAILURE"));
		throw GE;
	    case 107:
		GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
		throw GE;
	    case 108:
		GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
		throw GE;
	    }
    }

    /**
     * Get the process parameters of the gateway
     **/
    void getsetParameters() throws PermanentSocketException, GateWayException {
	// Sends an empty payload and reads the five process parameters from the reply.
	Packet outDataPacket = new Packet((byte) 10, (byte) 5, "");

	// Sending the Request
	outDataPacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

	// Getting the Input
	if (outDataPacket.errorID == 0x00) {
	    String input = "";
	    input = outDataPacket.data;
	    StringTokenizer st = new StringTokenizer(input, "\n\t");
	    // Five tokens map by position onto noofprocesses through maxsize; with fewer, all five
	    // keep their previous values.
	    if (st.countTokens() >= 5) {
		noofprocesses = st.nextToken();
		lifetime = st.nextToken();
		dircomp = st.nextToken();
		minsize = st.nextToken();
		maxsize = st.nextToken();
	    }

	} else
	    switch (outDataPacket.errorID) {
	    // A failed read leaves the five process fields unchanged.
	    case 21:
		GE = new GateWayException(resources.getString("RPC_FAILURE"));
		throw GE;
	    case 23:
		GE = new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
		throw GE;
	    case 24:
		GE = new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
		throw GE;
	    case 25:
		GE = new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
		throw GE;
	    case 26:
		GE = new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
		throw GE;
	    case 27:
		GE = new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
		throw GE;

	    case 101:
		GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
		throw GE;
	    case 102:
		GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
		throw GE;
	    case 103:
		GE = new GateWayException(resources.getString("ConnList-FAILURE"));
		throw GE;
	    case 104:
		GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
		throw GE;
	    case 105:
		GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
		throw GE;
	    case 106:
		GE = new GateWayException(resources.getString("DelVolObject-RPC_FAILURE"));
		throw GE;
	    case 107:
		GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
		throw GE;
	    case 108:
		GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
		throw GE;
	    }
    }

    /**
     * Put the process parameters of the gateway on the server
     **/
    void putParameters(String noofprocesses, String lifetime, String dircomp, String minsize, String maxsize)
	    throws PermanentSocketException, GateWayException {

	// Constructing the String containing the modified values.
	StringBuffer data = new StringBuffer();
	// Five lines in the same order getsetParameters reads, so values fetched there can be passed
	// straight back here in argument order.
	data.append(noofprocesses + "\n");
	data.append(lifetime + "\n");
	data.append(dircomp + "\n");
	data.append(minsize + "\n");
	data.append(maxsize + "\n");
	String put = new String(data);

	// Sending a Packet containing the Data
	Packet outDataPacket = new Packet((byte) 10, (byte) 6, put);
	// Sending the Request
	outDataPacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

	// Receiving the Packet
	if (outDataPacket.errorID == 0x00) {
	    String input = outDataPacket.data;
	} else
	    switch (outDataPacket.errorID) {
	    // Nothing in this object is updated on success; getsetParameters must be called again to
	    // see what the server now holds.
	    case 21:
		GE = new GateWayException(resources.getString("RPC_FAILURE"));
		throw GE;
	    case 23:
		GE = new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
		throw GE;
	    case 24:
		GE = new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
		throw GE;
	    case 25:
		GE = new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
		throw GE;
	    case 26:
		GE = new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
		throw GE;
	    case 27:
		GE = new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
		throw GE;

	    case 101:
		GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
		throw GE;
	    case 102:
		GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
		throw GE;
	    case 103:
		GE = new GateWayException(resources.getString("ConnList-FAILURE"));
		throw GE;
	    case 104:
		GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
		throw GE;
	    case 105:
		GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
		throw GE;
	    case 106:
		GE = new GateWayException(resources.getString("DelVolObject-RPC_FAILURE"));
		throw GE;
	    case 107:
		GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
		throw GE;
	    case 108:
		GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
		throw GE;
	    }
    }

    /**
     * Get Memory Utilization information
     **/
    void getMemoryUtilization() throws PermanentSocketException, GateWayException {
	// Sends an empty payload and reads three memory figures from the reply.
	Packet outDataPacket = new Packet((byte) 10, (byte) 7, "");

	// Sending the Request
	outDataPacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

	// Getting the Input
	if (outDataPacket.errorID == 0x00) {
	    String input = "";
	    input = outDataPacket.data;
	    StringTokenizer st = new StringTokenizer(input, "\n\t");
	    // Three tokens map onto memorymin, memorymax and memoryinuse; with fewer, all three keep
	    // their previous values.
	    if (st.countTokens() >= 3) {
		memorymin = st.nextToken();
		memorymax = st.nextToken();
		memoryinuse = st.nextToken();
	    }

	} else
	    switch (outDataPacket.errorID) {
	    // On error the three memory fields keep the last values read.
	    case 21:
		GE = new GateWayException(resources.getString("RPC_FAILURE"));
		throw GE;
	    case 23:
		GE = new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
		throw GE;
	    case 24:
		GE = new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
		throw GE;
	    case 25:
		GE = new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
		throw GE;
	    case 26:
		GE = new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
		throw GE;
	    case 27:
		GE = new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
		throw GE;

	    case 101:
		GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
		throw GE;
	    case 102:
		GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
		throw GE;
	    case 103:
		GE = new GateWayException(resources.getString("ConnList-FAILURE"));
		throw GE;
	    case 104:
		GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
		throw GE;
	    case 105:
		GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
		throw GE;
	    case 106:
		GE = new GateWayException(resources.getString("DelVolObject-RPC_FAILURE"));
		throw GE;
	    case 107:
		GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
		throw GE;
	    case 108:
		GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
		throw GE;
	    }
    }

    /**
     * Save the memory utilization limits; the maximum is sent first
     **/
    void saveMemoryUtilization(String minmemory, String maxmemory) throws PermanentSocketException, GateWayException {
	// Constructing the String containing the modified values.
	StringBuffer data = new StringBuffer();

	// The parameter list is min, max but the record is max, min; passing memorymin as the first
	// argument and memorymax as the second still sends each value to its right position.
	data.append(maxmemory + "\n");
	data.append(minmemory + "\n");

	String vol = new String(data);

	// Sending a Packet containing the Data
	Packet outDataPacket = new Packet((byte) 10, (byte) 9, vol);

	// Sending the Request
	outDataPacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

	StringTokenizer s1 = new StringTokenizer(vol, "\n\t");

	if (outDataPacket.errorID == 0x00) {
	    String input = outDataPacket.data;
	} else
	    switch (outDataPacket.errorID) {
	    // The reply is ignored on success; getMemoryUtilization has to be called again to see the
	    // stored limits.
	    case 21:
		GE = new GateWayException(resources.getString("RPC_FAILURE"));
		throw GE;
	    case 23:
		GE = new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
		throw GE;
	    case 24:
		GE = new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
		throw GE;
	    case 25:
		GE = new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
		throw GE;
	    case 26:
		GE = new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
		throw GE;
	    case 27:
		GE = new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
		throw GE;

	    case 101:
		GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
		throw GE;
	    case 102:
		GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
		throw GE;
	    case 103:
		GE = new GateWayException(resources.getString("ConnList-FAILURE"));
		throw GE;
	    case 104:
		GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
		throw GE;
	    case 105:
		GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
		throw GE;
	    case 106:
		GE = new GateWayException(resources.getString("DelVolObject-RPC_FAILURE"));
		throw GE;
	    case 107:
		GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
		throw GE;
	    case 108:
		GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
		throw GE;
	    }
    }

    /**
     * Reset the memory utilization information
     **/
    void clearMemoryUtilization() throws PermanentSocketException, GateWayException {
	// Sends an empty payload; the memory fields of this object are not reset here, so they keep
	// the figures read before the clear.
	Packet outDataPacket = new Packet((byte) 10, (byte) 8, "");

	// Sending the Request
	outDataPacket.sendAndReceivePacket(NFSAdminMain.ad.comm);

	// Receiving the Packet
	if (outDataPacket.errorID == 0x00) {
	    String input = outDataPacket.data;
	} else
	    switch (outDataPacket.errorID) {
	    // Success is signalled only by the absence of an exception, and unlisted nonzero codes
	    // return normally as well.
	    case 21:
		GE = new GateWayException(resources.getString("RPC_FAILURE"));
		throw GE;
	    case 23:
		GE = new GateWayException(nfsresources.getString("INVALID_PARAMETERS_FAILURE"));
		throw GE;
	    case 24:
		GE = new GateWayException(nfsresources.getString("DATABASE_OPEN_FAILURE"));
		throw GE;
	    case 25:
		GE = new GateWayException(nfsresources.getString("DATABASE_WRITE_FAILURE"));
		throw GE;
	    case 26:
		GE = new GateWayException(nfsresources.getString("GENERAL_FAILURE"));
		throw GE;
	    case 27:
		GE = new GateWayException(nfsresources.getString("MEMORY_FAILURE"));
		throw GE;

	    case 101:
		GE = new GateWayException(resources.getString("MountStat-INVALIDDATA"));
		throw GE;
	    case 102:
		GE = new GateWayException(resources.getString("VolAction-INVALIDDATA"));
		throw GE;
	    case 103:
		GE = new GateWayException(resources.getString("ConnList-FAILURE"));
		throw GE;
	    case 104:
		GE = new GateWayException(resources.getString("GWAdmin-FAILURE"));
		throw GE;
	    case 105:
		GE = new GateWayException(resources.getString("InsertVolObject-FAILURE"));
		throw GE;
	    case 106:
		GE = new GateWayException(resources.getString("DelVolObject-RPC_FAILURE"));
		throw GE;
	    case 107:
		GE = new GateWayException(resources.getString("DelLocks-NOLOCKFAILURE"));
		throw GE;
	    case 108:
		GE = new GateWayException(resources.getString("DelLocks-MOUNTFAILURE"));
		throw GE;
	    }
    }
}
