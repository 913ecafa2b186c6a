/*
 * LinkArray holds a persistent VArrayOfObject of links for a POET ODMG database. Every access goes
 * through _pt_preRead or _pt_preWrite, which call the ObjectController at most once per access
 * mode and record that in the bits of _pt_flags. The list methods refresh the object when links is
 * null, then pass the call on to the array. gcLinks drops each InstallNode entry that is not an
 * InstallContainer, then empties the field.
 */
package com.novell.application.install;

import COM.POET.odmg.Database;
import COM.POET.odmg.ObjectServices;
import COM.POET.odmg.collection.VArrayOfObject;
import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

public class LinkArray implements PersistentObject {
    public LinkArray() {
        // A new in-memory object starts with _pt_flags 3, so _pt_preWrite finds both bits set and
        // never touches the controller, which is null here.
        LinkArray _pt_setTmp = (LinkArray)_pt_preWrite(null);
        _pt_setTmp.links    = new VArrayOfObject();
    }

    public Object getLinks() {
        LinkArray _pt_getTmp = (LinkArray)_pt_preRead(null);
        return (Object)_pt_getTmp.links;
    }

    public void setLinks(Object v) {
        LinkArray _pt_setTmp = (LinkArray)_pt_preWrite(null);
        _pt_setTmp.links    = (VArrayOfObject)v;
    }

    public void gcLinks() {
        // size() is read again on each pass, but nothing is removed inside the loop, so the
        // indexes stay stable.
        for (int i = 0; i < size(); i++) {
            Object o = get(i);
            if (o instanceof InstallNode && !(o instanceof InstallContainer)) {
                try {
                    InstallObject io = (InstallObject)o;
                    // The ProfileException is swallowed, so a failed registration still lets the
                    // drop below run.
                    io.getMyProfile().checkAndRegisterObject(o);
                }
                catch (ProfileException pe) {

                }
                ObjectServices.drop(o);
            }
        }
        LinkArray _pt_setTmp = (LinkArray)_pt_preWrite(null);
        _pt_setTmp.links    = null;
        // Replacing the flags with 129 keeps bit 1 (readable) and clears bit 2 (writable), so the
        // next write asks the controller again.
        _pt_setFlags((short)129);
    }

    public void add(Object obj) {
        // After gcLinks the field is null; a refresh reloads it from the database before the call
        // passes to the array.
        if (((LinkArray)_pt_preRead(null)).links == null) {
            // This LinkArray is probably dropped
            ObjectServices.refresh(this);
        }
        ((LinkArray)_pt_preRead(null)).links.add(obj);
    }

    public void remove(int index) {
        if (((LinkArray)_pt_preRead(null)).links == null) {
            // This LinkArray is probably dropped
            ObjectServices.refresh(this);
        }
        ((LinkArray)_pt_preRead(null)).links.remove(index);
    }

    public void remove(Object obj) {
        if (((LinkArray)_pt_preRead(null)).links == null) {
            // This LinkArray is probably dropped
            ObjectServices.refresh(this);
        }
        ((LinkArray)_pt_preRead(null)).links.remove(obj);
    }

    public long size() {
        if (((LinkArray)_pt_preRead(null)).links == null) {
            // This LinkArray is probably dropped
            ObjectServices.refresh(this);
        }
        return ((LinkArray)_pt_preRead(null)).links.size();
    }

    public Object get(int index) {
        if (((LinkArray)_pt_preRead(null)).links == null) {
            // This LinkArray is probably dropped
            ObjectServices.refresh(this);
        }
        return ((LinkArray)_pt_preRead(null)).links.get(index);
    }

    // Persistent Object data
    public transient int _pt_blkId;
    public transient int _pt_lVal;
    public transient short _pt_hVal;
    /**
     * The value 3 means readable and writable, which fits objects built without a controller.
     */
    public transient short _pt_flags = 3;
    public transient ObjectController _pt_controller;

    public final int _pt_getBlkId() {
        return _pt_blkId;
    }

    public final int _pt_getLVal() {
        return _pt_lVal;
    }

    public final short _pt_getHVal() {
        return _pt_hVal;
    }

    public final void _pt_assign(int blkId, int lVal, short hVal) {
        _pt_blkId = blkId;
        _pt_lVal = lVal;
        _pt_hVal = hVal;
    }

    public final short _pt_getFlags() {
        return _pt_flags;
    }

    public final void _pt_setFlags(short newFlags) {
        _pt_flags = newFlags;
    }

    public final Database _pt_getDatabase() {
        return _pt_controller._pt_getDatabase();
    }

    public final ObjectController _pt_getController() {
        return _pt_controller;
    }

    public final void _pt_setController(ObjectController con) {
        _pt_controller = con;
    }


    public Object _pt_preRead(PersistentObject o) {
        // Bit 1 marks the object as readable
        if ((_pt_flags & 1) == 0) {
            // Only the first read since bit 1 was cleared reaches the controller; after that the
            // flag makes this a plain return.
            _pt_controller._pt_preRead(this);
            _pt_flags |= 1;
        }
        return this;
    }

    public Object _pt_preWrite(PersistentObject o) {
        /* Note: Does a _pt_preRead first */
        _pt_preRead(this);

        // Bit 2 marks the object as writable
        if ((_pt_flags & 2) == 0) {
            _pt_controller._pt_preWrite(this);
            _pt_flags |= 2;
        }
        return this;
    }

    VArrayOfObject links;

    public int _pt_getClassId() {
        return _pt_metaLinkArray.LinkArrayId;
    }

    public int _pt_getNumberOfSlots() {
        // Slot 0 is links; _pt_readSlot and _pt_writeSlot must keep to this numbering.
        return 1;
    }

    public void _pt_readSlot(int slot, SlotReader reader) {
        switch (slot) {
        case 0:
            links    = reader.readVArrayOfObject();
            break;
        }
    }

    public void _pt_writeSlot(int slot, SlotWriter writer) {
        switch (slot) {
        case 0:
            writer.writeVArrayOfObject(links   );
            break;
        }
    }


    // Constructor taking the object controller
    public LinkArray(ObjectController con) {
        _pt_setController(con);
        // With the flags at 0, the first get or set loads the object through the controller.
        _pt_flags = 0;
    }
}
