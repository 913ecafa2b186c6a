package com.novell.sample.snapins.filesystem;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Template;
import com.novell.application.console.snapin.ToolBarSnapin;
import com.novell.application.console.snapin.context.ToolBarSnapinContext;

import java.awt.Component;

import javax.swing.JButton;

/**
 * Tool Bar Snapin.
 * Returns a button labelled with the instance data of this snapin.
 */
public class FilesystemToolBarItem
    implements ToolBarSnapin, Template
{
    private Shell shell;
    private ToolBarSnapinContext tbContext;
    private java.lang.Integer instanceData;

    public void setInstanceData(Object data)
    {
        // A non-Integer value throws ClassCastException here. A null value is stored and makes
        // getToolBarItem throw NullPointerException.
        instanceData = (Integer) data;
    }

    /**
     * Return the name of the snapin.
     * @return The name of the snapin.
     */
    public String getSnapinName()
    {
        return "Novell's Sample Filesystem Namespace ToolBar Name";
    }

    /**
     * Return a description of the snapin.
     * @return The description of the snapin.
     */
    public String getSnapinDescription()
    {
        return "Novell's Sample Filesystem Namespace ToolBar Description";
    }

    /**
     * Initialize the snapin.
     * When a snapin is initialized the startup code can create an
     * instance of the namespace handler for example. (snapinContext.setNamespace).
     * @return true if the snapin started successfully, otherwise false.
     */
    public boolean initSnapin(InitSnapinInfo snapinInfo)
    {
        shell = snapinInfo.getShell();
        // The console must pass a ToolBarSnapinContext to a tool bar snapin, or this cast fails.
        tbContext = (ToolBarSnapinContext) snapinInfo.getSnapinContext();
        return true;
    }

    /**
     * Shutdown the snapin.
     * Cleanup code goes here.
     */
    public void shutdownSnapin()
    {
    }

    /**
     * Return a tool bar item.
     * @return The tool bar item.
     */
    public Component getToolBarItem()
    {
        // Based on the instance data, set the separator for the tool bar item
        switch( instanceData.intValue() )
        {
            // Any value other than 1 or 3, 2 included, leaves the separator unchanged.
            default:
            case 2:
                // you could actually switch for different button objects to be returned here
                break;
            case 1:
                tbContext.setButtonSeparator(3);
                break;
            case 3:
                tbContext.setButtonSeparator(2);
                break;
        }

        // The label carries the instance data, e.g. 3 gives "Ex 3".
        return ( new JButton("Ex " + instanceData.intValue()) );
    }

} // end FilesystemToolBarItem
