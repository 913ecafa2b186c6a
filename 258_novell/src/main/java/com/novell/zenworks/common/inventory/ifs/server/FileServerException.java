package com.novell.zenworks.common.inventory.ifs.server;

import com.novell.zenworks.common.inventory.ifs.common.InventoryException;

/**
 * The base class of all FileServer based exceptions. Each exception is assigned a unique error code that defines the problem that has
 * occured. This code will allow users to differentiate between the various exceptions that occur on the Inventory File Transfer Service on
 * the Server Side.
 * 
 */
public class FileServerException extends InventoryException
{
    /**
     * create a new FileServerException.
     * 
     * @param errorCode int that indentifies an exception.
     * @param localizedMsg String that contains a English or internationalised message.
     */
    public FileServerException(int errorCode, String localizedMsg)
    {
        // Delegates with a null cause.
        this(errorCode, localizedMsg, null);
    }

    /**
     * create a new FileServerException.
     * 
     * @param errorCode int that indentifies an exception.
     * @param localizedMsg String that contains a English or internationalised message.
     * @param e root case of the exception.
     */
    public FileServerException(int errorCode, String localizedMsg, Exception e)
    {
        // The code, the message (already localised from ErrorConstants.ERROR_RESOURCE) and the
        // cause go unchanged to InventoryException.
        super(errorCode, localizedMsg, e);
    }
}
