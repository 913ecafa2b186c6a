package unnamed;

/**
 * An error of the NDS install natives (DSIjv): a message key, the
 * low-level (NDS/NCP) error code and the install's own error code.
 */
public class NWIDSException extends Exception
{
	private int lowLevelErrorCode;
	private int errorCode;

	public NWIDSException()
	{
		super();
	}

	public NWIDSException(String messageKey, int errorCode)
	{
		super(messageKey);
		this.errorCode = errorCode;
	}

	public NWIDSException(String messageKey, int lowLevelErrorCode, int errorCode)
	{
		super(messageKey);
		this.lowLevelErrorCode = lowLevelErrorCode;
		this.errorCode = errorCode;
	}

	public int getLowLevelErrorCode()
	{
		return lowLevelErrorCode;
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	/** The install's own (mid-level) code, e.g. -3012. */
	public int getMidLevelErrorCode()
	{
		return errorCode;
	}
}
