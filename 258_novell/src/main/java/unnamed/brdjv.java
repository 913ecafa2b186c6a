package unnamed;

/**
 * Java side of the native packet filter library (brdjv): default filters and public interfaces.
 */
public class brdjv
{
	public static native int EnablePacketFilters();
	public static native int setDefaultFilters(String incoming, String outgoing, String icmp, int icmpIn, int icmpOut);
	public static native int MakeInterfacePublic(String interfaceName);
	public static native int CreateInterfaceConfigFile();
}
