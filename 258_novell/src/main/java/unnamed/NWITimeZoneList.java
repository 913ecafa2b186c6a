package unnamed;

/**
 * Java side of the native time zone library: the time zones of an ILS file, one object a zone.
 * The natives fill the public fields; getErrorInfo copies the last error code into errorCode.
 */
public class NWITimeZoneList
{
	public String description;
	public String standardAbrv;
	public String daylightAbrv;
	public String standardOffsetString;
	public String daylightOffsetString;
	public String startRuleString;
	public String endRuleString;
	public String NCFtimeZone;
	public String NCFdaylightOffset;
	public int DSTInfo;
	public boolean enableDST;
	public int timeSyncType;

	public int errorCode;

	static
	{
		System.loadLibrary("NWITZjv");
	}

	public NWITimeZoneList()
	{
	}

	/**
	 * Opens the ILS file of the time zones.
	 */
	public NWITimeZoneList(String fileAndLocation) throws NWITimeZoneException
	{
		open(fileAndLocation);
	}

	private native void open(String fileAndLocation) throws NWITimeZoneException;
	public native int getTimeZoneCount() throws NWITimeZoneException;
	public native NWITimeZoneList getNext() throws NWITimeZoneException;
	public native void setTimeZone() throws NWITimeZoneException;
	public native void getTimeZoneNCFInfo() throws NWITimeZoneException;
	public native void terminate() throws NWITimeZoneException;
	public native void getErrorInfo();

	public String toString()
	{
		return description;
	}
}
