package unnamed;

/**
 * The firewall install's native routines on the server (bcapijv.nlm): NLM versions, LAN and
 * routing configuration, the server's tree and context, the schema and the licenses.
 */
public class bcapijv {

	public static native int getMajorVersion(String nlmName);
	public static native int getMinorVersion(String nlmName);
	public static native int getRevisionVersion(String nlmName);
	public static native int CreateInterfaceConfigFile();
	public static native int ModifyTCPIPLoadCommand();
	public static native int ConfigureIPXParameters(int value);
	public static native int EliminateIPXGWCommands();
	public static native int EnableStaticRouting();
	public static native int GetGateFromBindCommand();
	public static native int IPGetLocalAddr(int mask);
	public static native int IPGetLocalAddrIncludingAux(int mask);
	public static native int GetTypeLessServerContext(String[] context, int size);
	public static native int GetTreeName(String[] treeName, int size);
	public static native int ldapSchemax(String path, String userName, String password);
	public static native int ValidateBMLicenses(int selection, String licenseLocation, String keyString);
	public static native long InstallBMLicenses(String userName, String password);

	static {
		System.loadLibrary("bcapijv");
	}
}
