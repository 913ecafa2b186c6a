package unnamed;

/**
 * An error of the time zone natives (NWITimeZoneList). The codes are read afterwards through
 * NWITimeZoneList.getErrorInfo.
 */
public class NWITimeZoneException extends Exception
{
	public NWITimeZoneException()
	{
		super();
	}

	public NWITimeZoneException(String message)
	{
		super(message);
	}
}
