/*
 * Carries a property book lifecycle notice whose source is the page snapin context; the action
 * code is stored exactly as given, normally one of the two constants.
 */
package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.PageSnapinContext;

import java.util.EventObject;

public class PropertyBookEvent extends EventObject {
    
    /**
     * Signals that the PropertyBook has been created.
     */
    public static final int PROPERTYBOOK_INIT = 1;
    public static final int PROPERTYBOOK_SHUTDOWN = 2;
    
	private PageSnapinContext fPSC;
    private int fAction;
		
	public PropertyBookEvent(PageSnapinContext psc, int action) {
        super(psc);
		fPSC = psc;
        fAction = action;		
	}
    
    public int getAction()
    {
        return fAction;
    }
}
