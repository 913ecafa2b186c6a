package com.novell.application.zenworks.autowsmanagement.util;

/**
 * What a TimeOfDayTimer runs when its time of day comes.
 */
public interface Timed
{
    public void tick();
}
