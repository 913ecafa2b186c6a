/*
 * Holds one command's name, its declared parameter count, and per-index parameter labels and value
 * lists. The indexed getters return null when the backing vector is null, the index is out of
 * range, or the entry is empty. paramCount is stored as given and is never checked against the
 * sizes of the two vectors.
 */
package com.novell.application.zenworks.services.webmanagement.plugin;

import java.util.Vector;

/**
 * A class for holding individual command definitions. It holds the command name,
 * the number of parameters that can be used with the command and the labels and
 * values for all those parameters.
 */

public class CommandDescription
{

    private String commandName;
    private int paramCount;
    private Vector paramLabels;
    private Vector paramValues;

    public CommandDescription(String cName,  int pCount, Vector labels, Vector values)
    {

        this.commandName = cName;
        this.paramCount = pCount;
        this.paramLabels = labels;
        this.paramValues = values;

    }

    public String getCommandName()
    {

        return this.commandName;

    }

    public int getParamCount()
    {

        return this.paramCount;

    }

    public String getParamLabel(int index)
    {

        String  retLabel = null;

        // An index equal to size() fails the range test, so a two-label command answers only
        // indexes 0 and 1.
        if (this.paramLabels != null && index >= 0
                         &&  index < this.paramLabels.size())
        {

            String tempStr = (String)(this.paramLabels.elementAt(index));

            if (!"".equals(tempStr))
                retLabel = (String)(this.paramLabels.elementAt(index));

        }

        return retLabel;

    }

    public Vector getParamValues(int index)
    {

        Vector retValues = null;

        if (this.paramValues != null && index >= 0
                                   &&  index < this.paramValues.size())
        {

            Vector tmpVect = (Vector)(this.paramValues.elementAt(index));

            // An empty inner vector comes back as null, so callers see "no values" the same way
            // they see a bad index.
            if (tmpVect.size() > 0 )
                retValues = (Vector)(this.paramValues.elementAt(index));

        }

        return retValues;

    }

    protected void finalize() throws Throwable
    {

        this.commandName = null;

        // The constructor stores the caller's vectors by reference, so removeAllElements here also
        // empties any vector the caller still holds.
        if (this.paramLabels != null)
        {

            this.paramLabels.removeAllElements();
            this.paramLabels = null;

        }

        if (this.paramValues != null)
        {

            this.paramValues.removeAllElements();
            this.paramValues = null;

        }

    }
}
