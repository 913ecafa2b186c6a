package unnamed;

/**
 * Java side of the native nwiwsjv library, used to look up servers known on the network.
 */
public class nwiwsjv {

	// the potential servers we have to use
	public static final String SERVER="bindery.novell";
	public static final String TREE="ndap.novell";
	public static final String BINDGATE="bindgate.novell";

	public static final int PROTOCOL_NONE=-1;
	public static final int PROTOCOL_IPX=0;
	public static final int PROTOCOL_IP=1;
	public static final int PROTOCOL_ALL=2; // IP and IPX

	public static final int WINSOCK_PROTO_TCP=6;
	public static final int WINSOCK_PROTO_UDP=17;
	public static final int WINSOCK_PROTO_IPX=1000;

	/**
	 * Resolve the specified input string with the specified protocol, and calculate the total number of 
	 * entries that could match the specified entry name
	 * 
	 * @return count of entries in the NetWare server list
	 */
	public native int GetKnownServerCount(
			String entryName, // i - entry to resolve
			int protocolType) // i - type of protocol to use
			throws IllegalArgumentException, RuntimeException;

	public native int GetKnownServerCountNamesOnly(
			String entryName, // i - entry to resolve
			int protocolType) // i - type of protocol to use
			throws IllegalArgumentException, RuntimeException;
	
	public native void GetKnownServers(
			ServerEntry [] serverEntries) //i - array of items to store response in
			throws RuntimeException;

	public native int GetServerAddressInfo(
			String serverName,
			String protocolAddress,
			int protocolType)
			throws RuntimeException;

	public native void FreeServerList();

	public native void CloseSession();
	
	/**
	 * Matches serverName, ignoring case, against the names listed for tree. serverName must be
	 * non-null. FreeServerList runs on every path, including a count of 0 and exceptions.
	 */
	public boolean serverNameAlreadyInUse(String serverName, String tree, int protocolToUse) {
		try {
			int serverCount = GetKnownServerCountNamesOnly(tree, protocolToUse);
			
			if (serverCount == 0) 
				return false;
			else {
				// create array of server entries to send in
				ServerEntry[] entries = new ServerEntry[serverCount];
				// GetKnownServers stores into the array it is given, so every slot is filled
				// before the call and the length equals the count.
				for (int i = 0; i < serverCount; i++) 
					entries[i] = new ServerEntry();
				
				// Get the info
				GetKnownServers(entries);
				
				// See if this server is already in the list
				for ( int i = 0; i < serverCount; i++) {
					if (serverName.equalsIgnoreCase(entries[i].name)) 
						return true;
				}
				
				return false;
			}
		}
		finally {
			FreeServerList();
		}
	}
	
	/**
	 * Parses hex into 4 big-endian bytes: "0A0B0C0D" gives {0x0A,0x0B,0x0C,0x0D}, and "FF" gives
	 * {0,0,0,-1}. Digits above the low eight are dropped. Non-hex text or a value past Long range
	 * throws NumberFormatException.
	 */
	private static byte[] ConvertToByteArray(String hex)
	{
		byte[] bytes = new byte[4];
		long l = Long.parseLong(hex, 16);

		// 0xFF000000 is a negative int and widens to a long with its high bits set. The byte cast
		// still keeps only bits 24 to 31.
		bytes[0] = (byte)((l & 0xFF000000) >>> 24);
		bytes[1] = (byte)((l & 0xFF0000) >>> 16);
		bytes[2] = (byte)((l & 0xFF00) >>> 8);
		bytes[3] = (byte)((l & 0xFF) );

		return bytes;
	}
	
	/**
	 * Compares only the first len bytes, so both arrays need at least len elements. A len of 0
	 * returns true.
	 */
	private static boolean ByteArraysAreEqual(byte[] ba1, byte[] ba2, int len)
	{
		for (int i = 0; i < len; i++)
			if (ba1[i] != ba2[i])
				return false;
		
		return true;
	}

	static {
		System.loadLibrary("nwiwsjv");
	}
}
