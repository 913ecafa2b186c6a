package com.novell.application.zenworks.services.webmanagement.plugin;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class provides a way to store the commands supported by a tool.
 * The order in which commands a added is the order in which they will be
 * displayed to the user.
 */

public class CommandList
{

    private Vector commandOrder =  new Vector();

    public CommandList()
    {

    }

    /**
     * Insertion order is display order. Nulls are accepted and are skipped when counting
     * parameters.
     */
    public void addElement(CommandDescription command)
    {

        this.commandOrder.addElement(command);

    }

    public Enumeration getCommandSequence()
    {

        Enumeration retEnum = null;

        // commandOrder only becomes null after finalize.
        if (this.commandOrder != null )
        {

            retEnum = this.commandOrder.elements();

        }

        return retEnum;

    }


    /**
     * Returns the largest parameter count among the commands and skips null entries. For example,
     * counts 2, 5 and 3 give 5. An empty list gives 0.
     */
    public int getMaximumParameterCount()
    {

        int retCount = 0;

        if (this.commandOrder != null)
        {

            for (int i=0; i < this.commandOrder.size(); i++)
            {

                CommandDescription tmpComDesc = (CommandDescription)
                                                 this.commandOrder.elementAt(i);

                if (tmpComDesc != null && retCount <
                                             tmpComDesc.getParamCount())
                    retCount = tmpComDesc.getParamCount();

            }
        }

        return retCount;

    }

    protected void finalize() throws Throwable
    {

        if (this.commandOrder != null)
        {

            this.commandOrder.removeAllElements();
            this.commandOrder = null;

        }

    }
}
