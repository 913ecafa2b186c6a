/*
 * Stand-alone driver that opens a browser over a FileLocation and prints the items the user picks.
 * The class is also the browser's qualifier: qualify decides which entries are offered, and onAdd
 * accepts only Directory or File entries. main builds the location and browser with the same
 * instance, runs browse, prints the selection, then exits.
 */
package com.novell.application.install.util;

import javax.swing.JFrame;

public class NDSTest implements DataQualifier
{
    public NDSTest()
    {
    }
    
    public  String getQualifierDescription (String thisItem)  { return null; } 

    
    public static void main(String[] args) throws Exception
    {
        NDSTest qualifier = new NDSTest();
        JFrame frame = new JFrame();

        // The same instance is passed as qualifier to both the location and the browser, so both
        // use its rules.
        FileLocation fl = new FileLocation(null,null, null,qualifier, null);
                
        Browser browser = new Browser(fl,frame, qualifier, true);
        browser.browse();
        
        String [] selectedItems = browser.getSelectedItems();
        
        int count = 0;
        // The null check allows for a browse that returns no selection array.
        while (selectedItems != null && count < selectedItems.length)
        {
            System.out.println("THis item is " + selectedItems[count]);
            count++;
        }
                
        // Ends the JVM explicitly, since the JFrame created above can keep the AWT event thread
        // alive.
        System.exit(0);
    }
                
    private String myGetMessage(String id) 
    {
        return myGetMessage( id, null, null );
    }
 
 
    private String myGetMessage(String id, String param1) 
    {
        return myGetMessage( id, param1, null );
    }
 
    /**
     * Builds a parameter array only when a parameter is given, e.g. ("id", null, "x") yields
     * {null, "x"}.
     */
    private String myGetMessage(String id, String param1, String param2) 
    {
        PropertiesMsgFile mf = new PropertiesMsgFile();
        if (param1 == null && param2 == null) 
        {
            return mf.getMessage(id);
        }
        else 
        {
            Object[] params;
            if (param2 == null) 
            {
                params = new Object[] {param1}; 
            }
            else 
            {
                params = new Object[] {param1,param2};
            }
            return mf.getMessage(id,params);
        }
    }    

    /**
     * Accepts only types named Directory or File, compared ignoring case.
     */
    public boolean onAdd(Browsable browsable , String name) throws InstallException
    {
        String type = browsable.getType(name);

        System.out.println ("Type of this object is " + type);

        if(type.equalsIgnoreCase("Directory") || type.equalsIgnoreCase("File"))
            return true;
        else
            return false;
    }

    public boolean onRemove(Browsable browsable, String name) throws InstallException
    {
        return false;
    }

    /**
     * Rejects entries typed exactly "Server" or "NDS Dir Context" and accepts every other type.
     */
    public boolean qualify(Browsable browsable, String name) throws InstallException
    {
        String type = browsable.getType(name);

        if(type.equals("Server") || (type.equals("NDS Dir Context") && !type.equals("Locality")))
            return false;
        else
            return true;
    }
}
