package unnamed;

/**
 * Native routines reading and writing the server's LAN configuration (inetlbjv.nlm): boards,
 * logical boards, bindings and protocol status in the configuration under cfgPath.
 */
public class inetlbjv {

	public native int GetNextBoard(String cfgPath, String previous, String[] board, int size);
	public native int GetNextLogicalBoard(String cfgPath, String board, String previous, String[] logicalBoard, int size);
	public native int GetNextBind(String cfgPath, String protocol, String logicalBoard, String previous, String[] bindInfo, int size);
	public native int GetProtocolStatus(String cfgPath, String protocol, int[] status);
	public native int SetProtocolStatus(String cfgPath, String protocol, int status);

	static {
		System.loadLibrary("inetlbjv");
	}
}
