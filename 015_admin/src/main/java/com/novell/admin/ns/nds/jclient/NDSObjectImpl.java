package com.novell.admin.ns.nds.jclient;

import com.novell.admin.ns.nds.NDSObject;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Vector;

/**
 * @see com.novell.admin.ns.nds.NDSObject
 */
public class NDSObjectImpl extends NDSObject
{
    /**
     * Adds the object class attribute definitions.
     */
    public void initObjectClassAttribute( NDSObjectAttribute ca )
    {
        // Stored under the literal key "Object Class", so any lookup must use exactly that name.
        attributes.put("Object Class", ca);
        
        return;
    }
    
    /**
     * Constructs an NDSObjectImpl into an NDSObject.
     *
     * @param oe ObjectEntry that represents this NDSObject
     */
    
    public NDSObjectImpl( ObjectEntry oe, Vector c, long rights )
    {
        super( oe, c, rights );
        
        return;
    }
}
