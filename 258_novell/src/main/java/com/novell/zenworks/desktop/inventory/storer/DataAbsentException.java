package com.novell.zenworks.desktop.inventory.storer;

public class DataAbsentException extends Exception
{
	private static final String DATA_ABSENT = "Data Instance Not Found!!";
	ObjectInstance oi;
	ClassInstance ci;
	/**
	 * Stays -1 unless the (String, long) constructor sets it, so getFileOffset returns -1 when no
	 * file offset was given.
	 */
	long offset=-1;


	/**	Create a DataAbsentException

		This is the default Constructor which creates exception with the
		default "data absent" message.
	*/
	DataAbsentException() {
		super(DATA_ABSENT);
	}
	public DataAbsentException(String error)
	{
		super(error);
	}
	public DataAbsentException(String error,long offset)
	{
		super(error);
		this.offset=offset;
	}
	public DataAbsentException(String error, ObjectInstance oi)
	{
		super(error);
		if ( oi != null ) {
			this.oi = oi;
                  ci = oi.getClassInstance();
		}
	}
	public DataAbsentException(ObjectInstance oi)
	{
		super(DATA_ABSENT);
		if ( oi != null ) {
			this.oi = oi;
                  ci = oi.getClassInstance();
		}
	}

	/** returns the exception specific information (if any) followed
       by the Object representation of oi, when present */
	public String toString() {
		if (oi != null) {
			return super.toString() + oi.toString();
		} else {
			return super.toString();
		}
	}
	/**
	 * With showClass, appends the class name only when ci was captured and leaves out oi's text;
	 * without it, falls back to toString(), which appends oi.
	 */
	public String toString(boolean showClass) {
		String ret_val = super.toString();
		if (showClass) {
			if (ci != null) {
				ret_val += (" [" + ci.getClassName() + "] ");
			}
		} else {
			ret_val = this.toString();
		}
		return ret_val;
	}

    public long getFileOffset()
	{
		return this.offset;
	}
}
