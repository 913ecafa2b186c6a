package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.PageSnapinContext;

import java.util.EventObject;

/**
* PropertyBookEvent.java<br>
* Some PropertyBookListener callbacks provide this class as a parameter..
*
*/
public class PropertyBookEvent extends EventObject {
/**
* This is an action value constant which is passed in the constructor to specify the type
* of PROPERTYBOOK action that we are giving notification of.
*/
    public static final int PROPERTYBOOK_INIT		 		= 1;

    	/**
    * This is an action value constant which is passed in the constructor to specify the type
    * of PROPERTYBOOK action that we are giving notification of.
    */
    public static final int PROPERTYBOOK_SHUTDOWN			= 2;

    /**
     * The same context is also the event source passed to EventObject, so getSource() returns this
     * object as well.
     */
    private PageSnapinContext fPSC;

    /**
    * Returns an action value constant which specifies the type of PROPERTYBOOK
     * action that this event was created with.
    */
    public int getAction() {
        return fAction;
    }
    private int fAction;

    /**
    * Creates a new instance of this class
    * @param aPSC This is the PageSnapinContext for the active property page.
    * @param action This is the action
        * @see PROPERTYBOOK_INIT
        * @see PROPERTYBOOK_SHUTDOWN
    */
    public PropertyBookEvent(PageSnapinContext aPSC, int action) {
        // EventObject rejects a null source with IllegalArgumentException, so aPSC must not be
        // null.
        super(aPSC);
        fPSC=aPSC;
        // Any int is accepted here; nothing limits action to PROPERTYBOOK_INIT or
        // PROPERTYBOOK_SHUTDOWN.
        fAction=action;
    }
}
