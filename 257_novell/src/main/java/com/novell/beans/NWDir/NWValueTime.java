package com.novell.beans.NWDir;

import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * <P>
 * <B>Intent:</B> Abstracts the functional nature of NDS Time values.
 */
public class NWValueTime extends NWValue {

    // ***********************************************************************
    // Member Variables and Classes
    // ***********************************************************************

    private NdsTime value;

    // ***********************************************************************
    // Constructors and Initialization
    // ***********************************************************************

    public NWValueTime(NWDir aDirBean) {
        super(aDirBean);
        this.initialize();
    }

    public NWValueTime(NWDir aDirBean, long millis) {
        super(aDirBean);

        this.initialize();

        setValue(millis);
    }

    public NWValueTime(NWDir aDirBean, Date aDate) {
        super(aDirBean);

        this.initialize();

        // aDate must be non-null because it is dereferenced for its milliseconds.
        setValue(aDate.getTime());
    }

    public NWValueTime(NWDir aDirBean, String strVal) {
        super(aDirBean);

        // A null string returns before initialize, leaving objTypeStr and the value unset.
        if (strVal == null) {
            NWDir.showErrorMsg("strVal is null in NWValueTime.");
            return;
        }

        this.initialize();

        setValue(strVal);
    }

    public NWValueTime(NWDir aDirBean, Object aValue) {
        super(aDirBean);

        this.initialize();

        setValue(aValue);
    }

    /**
     * Initializes local attributes for this class.
     * 
     * @see NWDir
     */
    public void initialize() {

        objTypeStr = "NdsTime";
    }

    // ***********************************************************************
    // Public Methods
    // ***********************************************************************
    public Object clone() {
        // The copy shares the same NdsTime object; an empty source gives an empty copy.
        NWValueTime val = new NWValueTime(dirBean);

        val.setValue(value);

        return val;
    }

    /**
     * Overloads Object.equals; an object without a value equals nothing.
     */
    public boolean equals(NWValue val) {
        if ((val instanceof NWValueTime) && value != null
                && value.equals(((NWValueTime) val).getValue())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a NdsTime string converted to a number.
     * <P>
     * 
     * @return a NdsTime string converted to a number.
     */
    public String toString() {
        if (value != null) {
            // Uses the NdsInteger string form, so the text is a number rather than a date.
            return (((NdsInteger) value).toString());
        }

        return "";
    }

    int getStorageSize() {
        // Fixed at 4 for every value, including an empty one.
        return 4;
    }

    /**
     * Returns the number of milliseconds represented by this NdsTime object.
     * <P>
     * 
     * @return the number of milliseconds represented by this NdsTime object.
     */
    public long getTime() {

        if (value != null) {
            // With no value this reports 0, which is also the epoch instant.
            return (value.getDate().getTime());
        }

        return (long) 0;
    }

    /**
     * Returns a Date object representation of this NdsTime.
     * <P>
     * 
     * @return a Date object representation of this NdsTime.
     */
    public Date getDate() {

        if (value != null) {
            return (value.getDate());
        }

        return null;
    }

    /**
     * Returns a GregorianCalendar object representation of this NdsTime.
     * <P>
     * 
     * @return a GregorianCalendar object representation of this NdsTime.
     */
    public GregorianCalendar getGregorianCalendar() {

        if (value != null) {
            return (value.getGregorianCalendar());
        }

        return null;
    }

    /**
     * Sets the value of the object, as number of milliseconds.
     * <BR>
     * The long integer represents the number of milliseconds since January
     * 1,1970 UTC.
     * <P>
     * 
     * @param millis
     *            the number of milliseconds since January 1, 1970 UTC
     */
    protected void setValue(long millis) {

        Date aDate = new Date();

        // Any long is accepted; negative values are instants before the epoch.
        aDate.setTime(millis);

        value = new NdsTime(aDate);

        super.setValue(value);
    }

    /**
     * Sets the NdsTime object with a Date object or a String containing a date.
     * <P>
     * 
     * @param aValue
     *            Date object or a String containing a date
     */
    protected void setValue(Object aValue) {

        // Null and any other type are ignored and the current value kept.
        if (aValue instanceof NdsTime) {
            value = (NdsTime) aValue;

            super.setValue(value);
        } else if (aValue instanceof Date) {
            value = new NdsTime((Date) aValue);

            super.setValue(value);
        } else if (aValue instanceof String) {
            String dateStr = (String) aValue;

            // Uses an English locale, so day and month names must be in English.
            SimpleDateFormat sdf = new SimpleDateFormat("", Locale.ENGLISH);

            // Wed Jun 02 11:35:45 EDT 1999
            //
            sdf.applyPattern("EEE MMM d HH:mm:ss z y");

            Date aDate = null;

            // On a parse failure the error is shown and the current value kept.
            try {
                aDate = sdf.parse(dateStr);
            } catch (ParseException e) {
                NWDir.showErrorMsg(e.toString());
                return;
            }

            value = new NdsTime(aDate);

            super.setValue(value);
        }
    }

    protected Object getValue() {
        return value;
    }
} // public class NWValueTime extends NWValue
