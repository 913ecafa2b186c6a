/*
 * Holds, as a persistent install module, a comma-separated list of operating systems that a
 * product supports, and checks the running system against it. The list lives in validOS, stored as
 * one extra slot after the superclass slots and exposed as the String attribute OS through
 * getAttrCount, getAttrItem, getAttribute and setAttribute. feValidateSelection calls invalidOS,
 * and when the running system matches no entry it deselects the parent node and makes it
 * unchangeable. Field reads and writes go through _pt_preRead and _pt_preWrite.
 */
package com.novell.application.install;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.util.StringTokenizer;

public class SupportedOS extends InstallModule implements PersistentObject
{   
    String  validOS;
    
    /**
     * Built once, on first use, with the single OS entry, and shared by all instances.
     */
    private static ClassInfo[] attributeList = null;

    private transient boolean initialized = false;
    /**
     * Transient, so it is not stored with the object and initMf fetches it on first use.
     */
    private transient PropertiesMsgFile mf;

    public SupportedOS()
    {
    }

    private static void checkAndInitAttributeList() throws ClassNotFoundException
    {
             if( attributeList == null )
             {
                 attributeList = new ClassInfo[1];
                 attributeList[0] = new ClassInfo( "OS", Class.forName("java.lang.String"), null, null );
             }
    }

    public int getAttrCount() throws ClassNotFoundException
    {
        checkAndInitAttributeList();
        return super.getAttrCount() + attributeList.length;
    }

    /**
     * Indexes below the superclass count go to the superclass, the next ones to this class's list,
     * and anything past that returns null; with 5 inherited attributes, index 5 is OS and 6 is
     * null.
     */
    public ClassInfo getAttrItem( int index ) throws ClassNotFoundException
    {
        checkAndInitAttributeList();
        int len = super.getAttrCount();
        if( index < len )
        {
            return super.getAttrItem(index);
        }
        else if( index < len + attributeList.length )
        {
            return attributeList[index - len];
        }
        else
        {
            return null;
        }
    }

    public void setAttribute( String name, Object obj )
    {
             if (name.equals("OS") )
             {
                 ( (SupportedOS) _pt_preWrite(null) ).validOS = (String)obj;
             }
             else
                 super.setAttribute(name, obj);
    }

    public Object getAttribute(String name)
    {
             if (name.equals("OS"))
                 return ( (SupportedOS) _pt_preRead(null) ).validOS;
             else
                 return super.getAttribute(name);
    }
    
    /**
     * Returns true when the running system matches none of the entries, false when it matches one
     * or when no list is set. The list is trimmed, upper-cased and stored back, then split on
     * commas, and an entry matches when it appears anywhere in the upper-cased name and version.
     * Example: "windows nt, win95" becomes "WINDOWS NT, WIN95", and a system "Windows NT 4.0"
     * contains "WINDOWS NT", so the result is false. A blank list has no entries and counts as
     * unsupported.
     */
    public boolean invalidOS()
    {
        InstallNode     parent = new InstallNode();
        String  delimitingString = ",";
        boolean isValid = false;
        StringTokenizer st;
        String curToken = new String();
        String curOS;
        FeDriverUI driverUI = FeDriver.getFeDriver().getDriverUI();
        MessageBox messageBox;
        String title;
        String msg;
        Object args[];
        
        if( ( (SupportedOS) _pt_preRead(null) ).validOS == null )
        {
            return false;
        }

        ( (SupportedOS) _pt_preWrite(null) ).validOS = ( (SupportedOS) _pt_preRead(null) ).validOS.trim().toUpperCase();
        curOS = (Util.getOSName() + " " + Util.getOSVersion()).toUpperCase();
        
        st = new StringTokenizer( ( (SupportedOS) _pt_preRead(null) ).validOS, delimitingString );
        
        initMf();
        
        args = new Object[3];
        // The parent must be an InstallObject, or this cast throws.
        args[0] = ( (InstallObject) getParent(0L) ).getName();
        args[1] = Util.getOSName();
        args[2] = ( (SupportedOS) _pt_preRead(null) ).validOS;
        msg = mf.getMessage("SupportedOS.WrongOSVersion", args);
        
        while( st.hasMoreTokens() )
        {
            if( curOS.indexOf(st.nextToken().trim()) != -1 )
            {    
                isValid = true;
                break;
            }
            else
            {
                isValid = false;                
            }
        }
        if( !isValid )
        {
            title = mf.getMessage("SupportedOS.ErrorTitle", args);
            messageBox = new MessageBox(driverUI,title, msg);
        }
        return !isValid;
    }
    
    private void initMf()
    {
        if( mf == null )
        {
            mf = Driver.getInstance().getMsgFile();
        }
    }
    
    // Install Object interface
    public boolean feValidateSelection()
    {
        setSelected();
        unSetChangeable();

        // On a mismatch the parent, not this module, is deselected and made unchangeable, and
        // false rejects the selection.
        if (invalidOS())
        {
            getParent(0L).unSetSelected();
            getParent(0L).unSetChangeable();
            return false;
        }
        return true;
    }

    /**
     * Fails when the superclass check fails, or when validOS is null or empty, in which case it is
     * also logged.
     */
    public boolean dbValidate(InstallLog logger)
    {
        boolean msg = super.dbValidate(logger);
        System.out.println("\n*******Db Validate");
        if(!msg) return msg;
        if ( (( (SupportedOS) _pt_preRead(null) ).validOS == null) || (( (SupportedOS) _pt_preRead(null) ).validOS.equals("")) )
        {
            logger.writeLogFile(this, 1,
                                1, 3, "valid OS was not properly initialized");
            msg = false;
        }
        return msg;
    }
    /* PT generated method */
    public int _pt_getClassId()
    {
              return _pt_metaSupportedOS.SupportedOSId;
    }

    /* PT generated method */
    public int _pt_getNumberOfSlots()
    {
              return super._pt_getNumberOfSlots()+1;
    }


    /* PT generated method */
    public void _pt_readSlot(int slotNo, SlotReader reader)
    {
             // This class's one slot follows the superclass slots; with 10 inherited slots, slot
             // 10 is validOS, and reading and writing use the same numbering.
             switch ( slotNo - super._pt_getNumberOfSlots() )
             {
                           case 0: validOS = reader.readString(); break;
                 default: super._pt_readSlot(slotNo, reader);
             }

    }

    /* PT generated method */
    public void _pt_writeSlot(int slotNo, SlotWriter writer)
    {
             switch ( slotNo - super._pt_getNumberOfSlots() )
             {
                           case 0: writer.writeString(validOS); break;
                 default: super._pt_writeSlot(slotNo, writer);
             }

    }

    /* PT generated method */
    public SupportedOS(ObjectController ctl)
    {
              super(ctl);
    }
 
}
