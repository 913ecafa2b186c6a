package unnamed;

/**
 * Java side of the native protocol library: binds and unbinds IP and IPX on the server's boards.
 */
public class NWIPrJv
{
	public native int BindIP(String driverName, String IPIpx, String logBdName, String parms, String[] Ipaddr, int bdNumber);
	public native int BindIPX(String driverName, int subParm, String[] Frame, int number);
	public native int GetIPXAddress(String boardName, int[] OutAddr, int[] errorCode);
	public native int IsFrameBound(String logBdName, int OutAddr);
	public native int UnBindIP(String frame);
	public native int UnBindIPX(String frame);
	public native int NWI_Term();
}
