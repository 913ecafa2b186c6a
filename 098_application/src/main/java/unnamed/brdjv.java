package unnamed;

/**
 * The firewall's native filter routines on the server (brdjv.nlm).
 */
public class brdjv {

	public static native int EnablePacketFilters();
	public static native int setDefaultFilters(String incoming, String outgoing, String icmp, int icmpIn, int icmpOut);
	public static native int MakeInterfacePublic(String interfaceName);
	public static native int CreateInterfaceConfigFile();

	static {
		System.loadLibrary("brdjv");
	}
}
