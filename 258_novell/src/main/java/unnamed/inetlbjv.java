package unnamed;

/**
 * Java side of the native INETCFG library: boards, protocols and binds of the server's network
 * configuration (the files in SYS:\ETC). The GetNext calls take the last name returned ("" to
 * start), put the next one in the array and return 0 while there is one.
 */
public class inetlbjv
{
	public native int AddBind(String driverName, String bindParms, String boardName);
	public native int AddBindWithComment(String driverName, String bindParms, String boardName, String comment);
	public native int AddLogicalBoard(String driverName, String logbrdName, String boardName);
	public native int AddProtocolCommand(String protocolName, String command, String fullPath);
	public native int AdditionalLogicalBoard(String driverName, String logbrdName, String boardName);
	public native int CheckAPIVersion(int Ver, int Level);
	public native int DeleteBind(String driver, String frame, String board);
	public native int DeleteLogicalBoard(String driverName, String frame);
	public native int DeleteProtocol(String driverName, String command);
	public native int DeleteProtocolCommand(String protocolName, String command, String oldPath);
	public native int FormLogBrdName(String driverName, String command, String[] LGBName, int AlreadyAdded);
	public native int GetBind(String driverName, String frame, String board, String[] varParameter, int lenUsed);
	public native int GetNextProtocolCommand(String protocolName, String command, String logBdName, String[] onNetNumb, int size);
	public native int GetPhysFromLog(String driverName, String boardName, String[] operation, int length);
	public native int RemoveDriver(String protocolName, String command);
	public native int SetProtocolStatus(String protocolName, String command, int staticproto);
	public native int GetProtocolStatus(String cfgPath, String protocolName, int[] status);
	public native int GetNextBoard(String cfgPath, String lastBoard, String[] board, int size);
	public native int GetNextLogicalBoard(String cfgPath, String board, String lastLogicalBoard, String[] logicalBoard, int size);
	public native int GetNextBind(String cfgPath, String protocolName, String logicalBoard, String lastBind, String[] bind, int size);
}
