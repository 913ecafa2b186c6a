package unnamed;

/**
 * Java side of the native firewall install library (bcapijv): module versions, licences, the
 * server's IP configuration and its NCF files. Callers load the library.
 */
public class bcapijv
{
	public static native int getMajorVersion(String nlmName);
	public static native int getMinorVersion(String nlmName);
	public static native int getRevisionVersion(String nlmName);
	public static native long InstallBMLicenses(String userName, String password);
	public static native int ValidateBMLicenses(int selection, String licenseLocation, String keyString);
	public static native int CreateInterfaceConfigFile();
	public static native int ModifyTCPIPLoadCommand();
	public static native int ConfigureIPXParameters(int option);
	public static native int EliminateIPXGWCommands();
	public static native int GetGateFromBindCommand();
	public static native int EnableStaticRouting();
	public static native int IPGetLocalAddr(int mask);
	public static native int IPGetLocalAddrIncludingAux(int mask);
	public static native int ldapSchemax(String path, String userName, String password);
	public static native int GetTypeLessServerContext(String[] serverContext, int size);
	public static native int GetTreeName(String[] treeName, int size);
}
