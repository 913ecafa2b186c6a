/*
 * Persistent record of a vendor name and a shared flag, stored as two slots through the POET ODMG
 * persistence interfaces. Every field access goes through _pt_preRead or _pt_preWrite. These ask
 * the ObjectController to load or mark the object at most once each, tracked by bits 1 and 2 of
 * _pt_flags.
 */
package com.novell.application.install;

import COM.POET.odmg.Database;
import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

class VendorString implements PersistentObject
{
    String vendor;
    boolean sharedFlag;

    VendorString(String vendor)
    {
        ((VendorString)_pt_preWrite(null)).vendor = vendor;
    }

    String getString()
    {
        return ((VendorString)_pt_preRead(null)).vendor;
    }

    void setShared(boolean flag)
    {
        ((VendorString)_pt_preWrite(null)).sharedFlag = flag;
    }

    boolean isShared()
    {
        return ((VendorString)_pt_preRead(null)).sharedFlag;
    }

    public transient int _pt_blkId;
    public transient int _pt_lVal;
    public transient short _pt_hVal;
    /**
     * Starts at 3, with both bits set, for objects built in memory, so _pt_preRead and
     * _pt_preWrite never call the controller, which is null for them. The controller constructor
     * clears it to 0.
     */
    public transient short _pt_flags = 3;
    public final int _pt_getBlkId()
    {
        return _pt_blkId;
    }

    public final int _pt_getLVal()
    {
        return _pt_lVal;
    }

    public final short _pt_getHVal()
    {
        return _pt_hVal;
    }

    public final void _pt_assign(int blkId, int lVal, short hVal)
    {
        _pt_blkId = blkId;
        _pt_lVal = lVal;
        _pt_hVal = hVal;
    }

    public final short _pt_getFlags()
    {
        return _pt_flags;
    }

    public final void _pt_setFlags(short flags)
    {
        _pt_flags = flags;
    }

    public transient ObjectController _pt_controller;
    public final Database _pt_getDatabase()
    {
        return _pt_controller._pt_getDatabase();
    }

    public final ObjectController _pt_getController()
    {
        return _pt_controller;
    }

    public final void _pt_setController(ObjectController controller)
    {
        _pt_controller = controller;
    }

    public Object _pt_preRead(PersistentObject target)
    {
        // Bit 1 means loaded: the controller is asked only on the first read, and the set bit
        // skips it afterwards.
        if ((_pt_flags & 1) == 0)
        {
            _pt_controller._pt_preRead(this);
            _pt_flags |= 1;
        }
        return this;
    }

    public Object _pt_preWrite(PersistentObject target)
    {
        // A write first makes sure the object is loaded, then registers the write with the
        // controller once, tracked by bit 2.
        _pt_preRead(this);

        if ( (_pt_flags & 2) == 0)
        {
            _pt_controller._pt_preWrite(this);
            _pt_flags |= 2;
        }
        return this;
    }

    public int _pt_getClassId()
    {
        return _pt_metaVendorString.VendorStringId;
    }

    public int _pt_getNumberOfSlots()
    {
        // Must match the cases in _pt_readSlot and _pt_writeSlot: slot 0 is vendor and slot 1 is
        // sharedFlag, and other indices are ignored.
        return 2; // number of slots for this class
    }

    public void _pt_readSlot(int slotIndex, SlotReader reader)
    {
        switch (slotIndex)
        {
            case 0:
                this.vendor = reader.readString();
                break;
            case 1:
                this.sharedFlag = reader.readBoolean();
                break;
        }
    }

    public void _pt_writeSlot(int slotIndex, SlotWriter writer)
    {
        switch (slotIndex)
        {
            case 0:
                writer.writeString(this.vendor);
                break;
            case 1:
                writer.writeBoolean(this.sharedFlag);
                break;
        }
    }

    public VendorString(ObjectController controller)
    {
        _pt_setController(controller);
        _pt_flags = 0;
    }

}
