package com.novell.admin.fssnapins;

import java.util.Calendar;
import java.util.Date;

/**
 * A date and time in the packed form the file server keeps: the date as
 * (year - 1980) << 9 | month << 5 | day, the time as hour << 11 | minute << 5 | second / 2,
 * and both in one int as date << 16 | time.
 */
public class NPackedDateTime
{
    private int packedDate;
    private int packedTime;

    /**
     * @param packedLongDate date << 16 | time
     */
    public NPackedDateTime(int packedLongDate)
    {
        this(packedLongDate >>> 16, packedLongDate & 0xFFFF);
    }

    public NPackedDateTime(int packedDate, int packedTime)
    {
        this.packedDate = packedDate & 0xFFFF;
        this.packedTime = packedTime & 0xFFFF;
    }

    public NPackedDateTime(Date date)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        packedDate = (c.get(Calendar.YEAR) - 1980) << 9 | (c.get(Calendar.MONTH) + 1) << 5 | c.get(Calendar.DAY_OF_MONTH);
        packedTime = c.get(Calendar.HOUR_OF_DAY) << 11 | c.get(Calendar.MINUTE) << 5 | c.get(Calendar.SECOND) / 2;
    }

    public int getPackedDate()
    {
        return packedDate;
    }

    public int getPackedTime()
    {
        return packedTime;
    }

    public int getPackedLongDate()
    {
        return packedDate << 16 | packedTime;
    }

    public Date getDateObject()
    {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set((packedDate >> 9) + 1980, (packedDate >> 5 & 15) - 1, packedDate & 31,
              packedTime >> 11, packedTime >> 5 & 63, (packedTime & 31) * 2);
        return c.getTime();
    }
}
