/*
 * Stores one persistent message text together with an index into a Profile, and puts the display
 * text in place after a load. postRead resolves texts starting with $ from a properties bundle,
 * and otherwise, or when the bundle has no entry, takes the Profile's message at the stored index.
 * preWrite hands plain texts that have no index yet to the Profile before the object is saved. The
 * _pt_ members track in _pt_flags whether the object controller has already been told of a read or
 * a write, and they move index and message as slots 0 and 1.
 */
package com.novell.application.install;

import COM.POET.odmg.ConstraintViolation;
import COM.POET.odmg.Constraints;
import COM.POET.odmg.Database;
import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.util.StringTokenizer;

public class TranslatableString implements PersistentObject , Constraints {

    /**
     * Index value meaning the message has not yet been put into a Profile.
     */
    public static final int NOT_ASSIGNED = -1;

    protected int index = NOT_ASSIGNED;
    protected String message;

    public TranslatableString(String text) {
        ( (TranslatableString) _pt_preWrite(null) ).message = text;
    }

    public int getIndex() {
        return ( (TranslatableString) _pt_preRead(null) ).index;
    }

    public void setIndex(int i) {
        ( (TranslatableString) _pt_preWrite(null) ).index = i;
    }

    public String getMessage() {
        return ( (TranslatableString) _pt_preRead(null) ).message;
    }

    public void setMessage(String text) {
        ( (TranslatableString) _pt_preWrite(null) ).message = text;
    }

    /**
     * This method is called after this TranslatableString is read from the
     * database.  A lookup is performed inside a Profile for the actual
     * message to be displayed.
     */
    public void postRead() {
        if ( ((TranslatableString) _pt_preRead(null)).message != null
             && ((TranslatableString) _pt_preRead(null)).message.startsWith("$") ) {
            StringTokenizer tok = null;
            String bundleName = null;
            String keyWord = null;
            String unusedArg = null;
            String message = null;

            // Both $ and : act as separators, so "$setup:Title:x" gives bundle setup and key
            // Title, and any parts after the key play no part in the lookup.
            tok = new StringTokenizer(
                        ((TranslatableString) _pt_preRead(null)).message,
                        "$:");
            if ( tok.hasMoreTokens() ) {
                bundleName = tok.nextToken();
                if ( tok.hasMoreTokens() ) {
                    keyWord = tok.nextToken();
                    if ( tok.hasMoreTokens() ) {
                        unusedArg = tok.nextToken();
                    }

                    // Init the right resource bundle
                    PropertiesMsgFile mf = new PropertiesMsgFile(bundleName);

                    message = mf.getMessage(keyWord);
                    // The bundle text replaces the message only when it differs from the key;
                    // otherwise the code falls through to the Profile lookup.
                    if (!message.equals(keyWord))
                    {
                        ( (TranslatableString) _pt_preWrite(null) ).message = message;
                        return;
                    }
                }
            }
        }

        Profile p = null;
        // Without a Profile the message is left as read.
        try {
            p = Profile.getProfile(this);
        } catch(ProfileException px) {
            // profile hasn't been set
            return;
        }
        String text = p.getMessage(((TranslatableString) _pt_preRead(null)).index);
        // A null Profile entry also leaves the message unchanged.
        if (text != null) {
            ( (TranslatableString) _pt_preWrite(null) ).message = text;
        }
    }

    /**
     * This method is called before this TranslatableString is written to the
     * database.  A check is made to determine if either swap or dynamic
     * translation should be performed such that the message can be stored
     * away in the profile.
     *
     * @throws ConstraintViolation
     *     when the message can't be stored properly in the profile
     */
    public void preWrite() throws ConstraintViolation {
        // $ texts are resolved from bundles in postRead, so they are not put into the Profile.
        if (((TranslatableString) _pt_preRead(null)).message != null
            && ((TranslatableString) _pt_preRead(null)).message.startsWith("$")) {
            // -- do nothing since the message is for swap and dynamic translation
            return;
        }

        // Only a text with no index yet is handed to the Profile; one that already has an index is
        // written as it is.
        if (((TranslatableString) _pt_preRead(null)).index == NOT_ASSIGNED) {
            Profile p = null;
            try {
                p = Profile.getProfile(this);
            } catch(ProfileException px) {
                // A missing Profile becomes a ConstraintViolation carrying the profile error
                // message.
                throw new ConstraintViolation(px.getMessage());
            }
            p.putMessage(this);
        }
    }

    /**
     * This method is called before this TranslatableString is deleted from
     * the database.
     */
    public void preDelete() throws ConstraintViolation {
    }

    /* PT generated method */
    public transient int _pt_blkId, _pt_lVal; public transient short _pt_hVal, _pt_flags=3; 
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
              this._pt_blkId = blkId; 
              this._pt_lVal = lVal; 
              this._pt_hVal = hVal; 
    } 

    public final short _pt_getFlags() { 
              return _pt_flags; 
    } 

    public final void _pt_setFlags( short flg ) { 
              _pt_flags = flg; 
    } 

    /**
     * Needs _pt_controller, which only the controller constructor sets.
     */
    public final Database _pt_getDatabase() { 
              return _pt_controller._pt_getDatabase(); 
    } 

    public final ObjectController _pt_getController() { 
              return _pt_controller; 
    } 

    public final void _pt_setController( ObjectController ctl ) { 
              _pt_controller = ctl; 
    } 

    /**
     * Calls the controller only the first time, then sets bit 1 of _pt_flags. An object made with
     * the String constructor starts with flags 3, so neither this nor _pt_preWrite calls the
     * controller, which is then null; one built with a controller starts at 0.
     */
    public Object _pt_preRead( PersistentObject pc ) { 
              if( (_pt_flags & 1)==0 ) { 
                            _pt_controller._pt_preRead( (PersistentObject)this ); 
                            _pt_flags |= 1; 
              } 
              return this; 
    } 

    /**
     * A write first runs the read step, so the controller sees preRead before preWrite, each at
     * most once while the flag bits stay set.
     */
    public Object _pt_preWrite( PersistentObject pc ) { 
              _pt_preRead(this); 
              if( (_pt_flags & 2)==0 ) { 
                            _pt_controller._pt_preWrite( (PersistentObject)this ); 
                            _pt_flags |= 2; 
              } 
              return this; 
    } 

    public int _pt_getClassId() { 
              return _pt_metaTranslatableString.TranslatableStringId; 
    } 

    public int _pt_getNumberOfSlots() { 
              return 2; 
    } 

    /**
     * Slot 0 is index and slot 1 is message, matching _pt_writeSlot; other slot numbers are
     * ignored.
     */
    public void _pt_readSlot( int slotNo, SlotReader reader ) { 
              switch( slotNo - 0 ) { 
                            case 0: index = reader.readInt(); break; 
                            case 1: message = reader.readString(); break; 
                 default: return; 
              } 
    } 

    public void _pt_writeSlot( int slotNo, SlotWriter writer ) { 
              switch( slotNo - 0 ) { 
                            case 0: writer.writeInt( index ); break; 
                            case 1: writer.writeString( message ); break; 
                 default: return; 
              } 
    } 

    public TranslatableString(ObjectController ctl) { 
               // Flags 0 make the first read and the first write report to this controller.
               this._pt_setController( ctl );   _pt_flags = 0; 
    } 

}
