/*
 * Plain value holding a status event's name, numeric id and data. toString builds a text form by
 * inserting the object into a new CORBA Any through StatusEventHelper.
 */
package com.novell.application.servman.eventsystem;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

public final class StatusEvent {
    public String eventName;
    public int statusID;
    public String statusData;

    public StatusEvent() {
    }

    public StatusEvent(String eventName, int statusID, String statusData) {
        this.eventName = eventName;
        this.statusID = statusID;
        this.statusData = statusData;
    }

    //	Converts the StatusEvent to a string via a CORBA Any.
    public String toString() {
        Any any = ORB.init().create_any();
        StatusEventHelper.insert(any, this);
        return any.toString();
    }
}
