/*
 * DeleteFile is an install file whose add operation removes its destination file instead of
 * creating it. A plain file is unlinked through the location's FileLocation. A file backed by a
 * profile node is detached from its parents and passed to that node's remove, but only when
 * unConditionalDelete is set. The flag is exposed as one attribute after the superclass attributes
 * and persisted as one slot after the superclass slots, with reads and writes going through
 * _pt_preRead and _pt_preWrite.
 */
package com.novell.application.install;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

public class DeleteFile extends InstallFile implements PersistentObject {

    private boolean unConditionalDelete = false;
    private static ClassInfo[] attributeList = null;

    /**
     * Lazily builds the single-entry attribute table on first use; it is static, so every instance
     * shares it.
     */
    private static void checkAndInitAttributeList() throws ClassNotFoundException {

        if ( attributeList == null ) {
            attributeList = new ClassInfo[1];
            attributeList[0] = new ClassInfo("unConditionalDelete", Class.forName("java.lang.Boolean"), null, null );
        }
    }

    public int getAttrCount() throws ClassNotFoundException {
        checkAndInitAttributeList();
        return attributeList.length + super.getAttrCount();
    }

    public ClassInfo getAttrItem(int itemno) throws ClassNotFoundException {
        checkAndInitAttributeList();

        // Superclass attributes come first. For example, with a superclass count of 5, indexes 0
        // to 4 go to the superclass, index 5 returns the flag entry, and 6 or more returns null.
        int superMax = super.getAttrCount();

        if ( itemno < superMax ) {
            return super.getAttrItem(itemno);
        }

        if ( itemno < (superMax + attributeList.length)) {
            return attributeList[itemno - superMax];
        }

        return null;
    }

    public void setAttribute(String name, Object value) {

        if ( name.equals("unConditionalDelete")) {
            // The value must be a Boolean, otherwise the cast throws ClassCastException.
            DeleteFile filePo = (DeleteFile)_pt_preWrite(null);
            filePo.unConditionalDelete = ((Boolean)value).booleanValue();
            return;
        }
        super.setAttribute(name, value);
        return;
    }

    public Object getAttribute(String name) {

        if ( name.equals("unConditionalDelete" ) ) {
            DeleteFile filePo = (DeleteFile)_pt_preRead(null);
            return new Boolean( filePo.unConditionalDelete );
        }
        return super.getAttribute(name);
    }
    /**
     * Delete the destination file. If the file is an IP object it is
     * only removed when unConditionalDelete is set.
     *
     */

    public int beAdd(byte op, InstallLocation nodeLocation, InstallNode callingNpde, InstallNode parentNode, InstallNode asLocalNode[] )
    throws InstallException, ProfileException
    {
        int opStatus = 0;

        // Get the log file
        InstallLog iLog = Driver.getInstance().getLogFile();

        InstallLocation useLocation[] = new InstallLocation[1];
        InstallNode fileNode = getDestinationNode( nodeLocation, useLocation );

        // A null node means the destination is not tracked in the profile, so the file is simply
        // unlinked.
        if ( fileNode == null ) {
        	// File is not a IP object. Just unlink the file

        	FileLocation fl = nodeLocation.getFileLocation();
        	if ( fl == null ) {
        		// Validation is tried once to obtain a FileLocation; if there is still none, the
        		// delete is logged and treated as success with status 0.
        		nodeLocation.validate();
          	    fl = nodeLocation.getFileLocation();
          	    if ( fl == null ) {
          	    	// if location is unaccessable, return success
          	    	doLogInfo(iLog, "DeleteFile.NoDirectory" );

          	    	return opStatus;
          	    }
        	}

        	// Unlink the file
        	fl.unlink( this.getDestinationFileName() );

        } else {
        	// Delete IP objects if unConditionalDelete is true
        	DeleteFile filePo = (DeleteFile)_pt_preRead(null);

	        // Without the flag, a profile-tracked file is left in place and only logged.
	        if ( filePo.unConditionalDelete ) {

	        	// Remove IP object from the profile

	            // Now remove this node from its parents
	            long parentCount = fileNode.getParentCnt();

	            // Detaches the node from each parent before asking it to remove itself.
	            for ( int i = 0; i < parentCount; i++) {
	            	InstallNode par;
					par = fileNode.getParent(i);
					par.removeChild( fileNode );
	            }

		    	// and now let the machinery take over
		    	opStatus = fileNode.beRemove( op,useLocation[0]);

		    	// Success is logged only on status 0; any other status is returned unchanged to
		    	// the caller.
		    	if ( opStatus == 0 ) {

		    		doLogInfo(iLog, "DeleteFile.Delete");
		    	}
	        } else {
	        	// log detect IP object from the profile
	        	doLogInfo( iLog, "DeleteFile.IPObject" );
	        }
        }

        return opStatus;

    }

    public boolean dbValidate(InstallLog iLog){
        return super.dbValidate(iLog);
    }

    public int _pt_getClassId()
 {
  return _pt_metaDeleteFile.DeleteFileId;
 }

    public int _pt_getNumberOfSlots()
 {
         int res = super._pt_getNumberOfSlots();
  return res + 1;
 }

    public void _pt_readSlot(int slotno, SlotReader reader)
 {
         // Slot numbers below the superclass count belong to the superclass. For example, with 4
         // superclass slots, slot 4 maps to case 0 and reads the flag.
         switch (slotno - super._pt_getNumberOfSlots())
  {
   case 0:
    {
     unConditionalDelete = reader.readBoolean();
     return;
    }

   default:
    {
     super._pt_readSlot(slotno, reader);
     return;
    }
  }
 }

    public void _pt_writeSlot(int slotno, SlotWriter writer)
 {
         // Writing must use the same slot offset as reading, or the stored flag would be read back
         // into the wrong field.
         switch (slotno - super._pt_getNumberOfSlots())
  {
   case 0:
    {
     writer.writeBoolean(unConditionalDelete);
     return;
    }

   default:
    {
     super._pt_writeSlot(slotno, writer);
     return;
    }
  }
 }

    public DeleteFile()
 {
 }

    public DeleteFile(ObjectController controller)
 {
  super(controller);
 }

 }
