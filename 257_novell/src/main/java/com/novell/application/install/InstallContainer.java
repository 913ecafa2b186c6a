/*
 * Models a persistent node of an install tree that holds child nodes, SSAs, filter links, a
 * license and an advertisement, and runs the front-end steps for them. A container child is joined
 * through an NNL link object that is shared between the parent's children array and the child's
 * parents array. A leaf child sits in children directly and points back through its parent field.
 * Persistent fields are read through _pt_preRead and written through _pt_preWrite, except inside
 * the slot methods at the end, which map 11 slots after the superclass's onto these fields for the
 * object controller. Front-end calls evaluate filters, register settings, filter and license
 * pages, and write the user's choices to the output response file.
 */
package com.novell.application.install;

import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.util.BitSet;

/**
 * Cloneable through clone below, which returns a copy with no relationships, no license and
 * cleared front-end caches.
 */
public class InstallContainer extends InstallNode implements PersistentObject, Cloneable
{
	/**
	 * Numbers advertisement entries in feComplete as "AD ID#n". It is static, so all containers
	 * share it, and it is reset to 0 when InstallNode.isFirstFeComplete is set.
	 */
	private static int adCounter;

    private TranslatableString descriptiveName;
    private TranslatableString longDescription;
    private String bitmapFileName;
    private ProductLicense license;
    /**
     * Holds an NNL for each container child and the node itself for each leaf child; getChild
     * unwraps either kind. The constructor leaves it null, it is created on first use, and readers
     * treat null as empty.
     */
    private LinkArray children;
    /**
     * Holds the NNLs shared with each parent's children array, so one link object is reachable
     * from both ends.
     */
    private LinkArray parents;
    /**
     * SSA entries, checked pairwise for clashing displayed and key names in dbValidate.
     */
    private LinkArray ssas;
    /**
     * NFL entries, each tying a filter either to the states it affects or to page display.
     */
    private LinkArray filters;
    private Ad ad;
    private long cumulativeDiskSpace;
    private int numberOfFiles;
    /**
     * Count of NNL-linked children that don't skip front-end processing, cached by
     * getFEProcessChildCnt once gotFEProcessChildCnt is set; clone clears both.
     */
    private transient long feProcessChildCnt;
    private transient boolean gotFEProcessChildCnt = false;
    /**
     * Created on demand by feRegisterStandardSettingsPages or feInitResponseFileSettings and
     * reused afterwards; resetSettings acts only once it exists.
     */
    private transient SSAM ssam;
    /**
     * Filled from getIDName by getNodeID whenever it is null or empty.
     */
    private transient String nodeID;

    //
    // Attribute interface
    //

    private static ClassInfo attributeList[] = null;

    /**
     * Builds the table of this class's 11 named attributes once; later calls return at the null
     * check. A Class.forName failure propagates as ClassNotFoundException.
     */
    private static void checkAndInitAttributeList()
        throws ClassNotFoundException {

        if (attributeList != null) {
            return;
        }

        BitSet bsDesign = new BitSet();
        bsDesign.set(3);

        // Eleven entries, the same count as the slots added in _pt_getNumberOfSlots, but in its
        // own order, so attribute indexes and slot numbers don't correspond.
        attributeList = new ClassInfo[11]; ;

        int index=0;

        attributeList[index++] = new ClassInfo("descriptiveName", Class.forName("com.novell.application.install.TranslatableString"), null, null);
        attributeList[index++] = new ClassInfo("longDescription", Class.forName("com.novell.application.install.TranslatableString"), null, null);
        attributeList[index++] = new ClassInfo("cumulativeDiskSpace", Class.forName("java.lang.Long"), "Disk space in bytes", bsDesign);
        attributeList[index++] = new ClassInfo("imageFileName", Class.forName("java.lang.String"), null, null);
        attributeList[index++] = new ClassInfo("license", Class.forName("com.novell.application.install.ProductLicense"), null, null);
        // Collection-typed entries carry a nested ClassInfo naming the element type: NNL for
        // children and parents, SSA for ssas, NFL for filters.
        attributeList[index++] = new ClassInfo("children", Class.forName("COM.POET.odmg.collection.VArrayOfObject"), null, null, new ClassInfo(null, Class.forName("com.novell.application.install.NNL"), null, null));
        attributeList[index++] = new ClassInfo("parents", Class.forName("COM.POET.odmg.collection.VArrayOfObject"), null, null, new ClassInfo(null, Class.forName("com.novell.application.install.NNL"), null, null));
        attributeList[index++] = new ClassInfo("ssas", Class.forName("COM.POET.odmg.collection.VArrayOfObject"), null, null, new ClassInfo(null, Class.forName("com.novell.application.install.SSA"), null, null));
        attributeList[index++] = new ClassInfo("filters", Class.forName("COM.POET.odmg.collection.VArrayOfObject"), null, null, new ClassInfo(null, Class.forName("com.novell.application.install.NFL"), null, null));
        attributeList[index++] = new ClassInfo("ad", Class.forName("com.novell.application.install.Ad"), null, null);
        attributeList[index++] = new ClassInfo("numberOfFiles", Class.forName("java.lang.Integer"), null, null);
        
    }

    /**
     * Own attributes are numbered after the superclass's; if the superclass reports 6, this
     * returns 17.
     */
    public int getAttrCount() throws ClassNotFoundException {
        checkAndInitAttributeList();
        int superAttrCount=super.getAttrCount();
        return attributeList.length + superAttrCount;
    }

    /**
     * With 6 superclass attributes, itemId 0 to 5 is delegated, 6 gives attributeList[0]
     * (descriptiveName), 16 gives numberOfFiles, and 17 or more gives null.
     */
    public ClassInfo getAttrItem(int itemId) throws ClassNotFoundException {
        checkAndInitAttributeList();
       int superAttrCount=super.getAttrCount();
       if (itemId<superAttrCount) {
           return super.getAttrItem(itemId);
       } else if (itemId < superAttrCount+attributeList.length) {
           return attributeList[itemId-superAttrCount];
       }
       return null;
    }
    /**
     * Values must already be of the field's type. A wrong type throws ClassCastException, and a
     * null for cumulativeDiskSpace or numberOfFiles throws NullPointerException on unboxing. Both
     * "imageFileName" and "bitmapFileName" set bitmapFileName, and unknown names go to the
     * superclass.
     */
    public void setAttribute(String attrName, Object value) {

        if (attrName.equals("descriptiveName")) {
            ((InstallContainer)_pt_preWrite(null)).descriptiveName = (TranslatableString) value; ;
        } else if (attrName.equals("longDescription")) {
            ((InstallContainer)_pt_preWrite(null)).longDescription = (TranslatableString) value; ;
        } else if (attrName.equals("cumulativeDiskSpace")) {
            ((InstallContainer)_pt_preWrite(null)).cumulativeDiskSpace = ((Long) value).longValue(); ;
        } else if (attrName.equals("numberOfFiles")) {
            ((InstallContainer)_pt_preWrite(null)).numberOfFiles = ((Integer) value).intValue(); ;
        } else if (attrName.equals("imageFileName")) {
            ((InstallContainer)_pt_preWrite(null)).bitmapFileName = (String) value; ;
        } else if (attrName.equals("bitmapFileName")) {
            ((InstallContainer)_pt_preWrite(null)).bitmapFileName = (String) value; ;
        } else if (attrName.equals("license")) {
            ((InstallContainer)_pt_preWrite(null)).license = (ProductLicense) value; ;          
        } else if (attrName.equals("children")) {
            // For a link array, the array is created if absent and the value is handed to its
            // setLinks instead of being stored in the field.
            if (((InstallContainer)_pt_preRead(null)).children == null) {
                ((InstallContainer)_pt_preWrite(null)).children = new LinkArray(); 
            }
            ((InstallContainer)_pt_preRead(null)).children.setLinks(value);
        } else if (attrName.equals("parents")) {
            if (((InstallContainer)_pt_preRead(null)).parents == null) {
                ((InstallContainer)_pt_preWrite(null)).parents = new LinkArray(); 
            }
            ((InstallContainer)_pt_preRead(null)).parents.setLinks(value);
        } else if (attrName.equals("ssas")) {
            if (((InstallContainer)_pt_preRead(null)).ssas == null) {
                ((InstallContainer)_pt_preWrite(null)).ssas = new LinkArray(); 
            }
            ((InstallContainer)_pt_preRead(null)).ssas.setLinks(value);
        } else if (attrName.equals("filters")) {
            if (((InstallContainer)_pt_preRead(null)).filters == null) {
                ((InstallContainer)_pt_preWrite(null)).filters = new LinkArray(); 
            }
            ((InstallContainer)_pt_preRead(null)).filters.setLinks(value);
        } else if (attrName.equals("ad")) {
            ((InstallContainer)_pt_preWrite(null)).ad = (Ad) value; ;             
        } else {
            super.setAttribute(attrName,value);
        }
    }
    /**
     * Mirrors setAttribute, except that only "imageFileName" is recognised for the bitmap, so
     * "bitmapFileName" falls through to the superclass. Primitive fields come back boxed. Link
     * arrays come back as getLinks() results, or as null when the array was never created.
     */
    public Object getAttribute(String attrName) {

        if (attrName.equals("descriptiveName")) {
            return ((InstallContainer)_pt_preRead(null)).descriptiveName;
        } else if (attrName.equals("longDescription")) {
            return ((InstallContainer)_pt_preRead(null)).longDescription;
        } else if (attrName.equals("cumulativeDiskSpace")) {
            return new Long(((InstallContainer)_pt_preRead(null)).cumulativeDiskSpace);
        } else if (attrName.equals("numberOfFiles")) {
            return new Integer(((InstallContainer)_pt_preRead(null)).numberOfFiles);
        } else if (attrName.equals("imageFileName")) {
            return ((InstallContainer)_pt_preRead(null)).bitmapFileName;
        } else if (attrName.equals("license")) {
            return ((InstallContainer)_pt_preRead(null)).license;          
        } else if (attrName.equals("children")) {
            if (((InstallContainer)_pt_preRead(null)).children == null) {
                return null;
            }
            return ((InstallContainer)_pt_preRead(null)).children.getLinks();
        } else if (attrName.equals("parents")) {
            if (((InstallContainer)_pt_preRead(null)).parents == null) {
                return null;
            }
            return ((InstallContainer)_pt_preRead(null)).parents.getLinks();
        } else if (attrName.equals("ssas")) {
            if (((InstallContainer)_pt_preRead(null)).ssas == null) {
                return null;
            }
            return ((InstallContainer)_pt_preRead(null)).ssas.getLinks();
        } else if (attrName.equals("filters")) {
            if (((InstallContainer)_pt_preRead(null)).filters == null) {
                return null;
            }
            return ((InstallContainer)_pt_preRead(null)).filters.getLinks();
        } else if (attrName.equals("ad")) {
            return ((InstallContainer)_pt_preRead(null)).ad;             
        } else {
            return super.getAttribute(attrName);
        }
    }
   
	/**
	 * A new container starts selected and not displayable; feAnalyze, feEvaluateFilters and
	 * feInitResponseFile may change these flags later.
	 */
	public InstallContainer ()
	{
		setSelected ();
		unSetDisplayable ();
		setChildrenInclusive();
	}

// ProfileObject methods

	public void setProfile (Profile profile) throws ProfileException
	{
		// The superclass gets the profile first; then each filter link and each parent link, cast
		// to InstallObject, receives the same profile.
		super.setProfile (profile);
		// Pass the profile on to the filter links
		int count = (int)getFilterCnt ();
		for (int i = 0; i < count; i++)
		{
			((InstallObject)getNFL (i)).setProfile (profile);
		}
		// and to the parent links
		count = (int)getParentCnt ();
		for (int i = 0; i < count; i++)
		{
			((InstallObject)getParentNNL (i)).setProfile (profile);
		}
	}

	/**
	 * Returns an empty string instead of null when no name is set, so clone copies an unset name
	 * as an empty TranslatableString.
	 */
	public String getDescriptiveName ()
	{
		String returnString="";
		if(((InstallContainer)_pt_preRead(null)).descriptiveName!=null)
			returnString=((InstallContainer)_pt_preRead(null)).descriptiveName.getMessage() ;
		return returnString;
	}

	/**
	 * A null argument is ignored and leaves any existing name in place; any other text is wrapped
	 * in a new TranslatableString.
	 */
	public void setDescriptiveName (String descriptiveName)
	{
		if(descriptiveName!=null)
			((InstallContainer)_pt_preWrite(null)).descriptiveName = new TranslatableString(descriptiveName);	
	}

	/**
	 * Same empty-string fallback as getDescriptiveName.
	 */
	public String getLongDescription ()
	{
		String returnString="";
		if(((InstallContainer)_pt_preRead(null)).longDescription!=null)
			returnString=((InstallContainer)_pt_preRead(null)).longDescription.getMessage();
		return returnString;
	}

	/**
	 * Null is ignored, as in setDescriptiveName.
	 */
	public void setLongDescription (String longDescription)
	{
		if(longDescription!=null)
			((InstallContainer)_pt_preWrite(null)).longDescription = new TranslatableString(longDescription);	
	}
	
	public long getCumulativeDiskSpace ()
	{
		return ((InstallContainer)_pt_preRead(null)).cumulativeDiskSpace;
	}

	public void setCumulativeDiskSpace (long cumulativeDiskSpace)
	{
		((InstallContainer)_pt_preWrite(null)).cumulativeDiskSpace = cumulativeDiskSpace;
	}
	
	public int getNumberOfFiles ()
	{
		return ((InstallContainer)_pt_preRead(null)).numberOfFiles;
	}

	public void setNumberOfFiles (int numberOfFiles )
	{
		((InstallContainer)_pt_preWrite(null)).numberOfFiles = numberOfFiles;
	}	

	/**
	 * Returns only this container's own image name; getImage adds the fallback to parents.
	 */
	public String getBitmapFileName ()
	{
		return ((InstallContainer)_pt_preRead(null)).bitmapFileName;
	}

	public void setBitmapFileName (String bitmapFileName)
	{
		((InstallContainer)_pt_preWrite(null)).bitmapFileName = bitmapFileName;
	}

	public ProductLicense getLicense ()
	{
		return ((InstallContainer)_pt_preRead(null)).license;
	}

	public void setLicense (ProductLicense license)
	{
		((InstallContainer)_pt_preWrite(null)).license = license;
	}


	public Ad getAd ()
	{
		return ((InstallContainer)_pt_preRead(null)).ad;
	}

	public void setAd (Ad ad)
	{
		((InstallContainer)_pt_preWrite(null)).ad = ad;
	}

	// Relationships
	protected void addRelationship (InstallNode parent, InstallNode child, NNL nnl)
								  throws ProfileException
	{
		// Works on the parent and child arguments, not on this. A non-container parent is rejected
		// with ParentNotAContainer. The parent's children array is created before the child's kind
		// is checked, so it exists even when a leaf child is then rejected.
		if (parent instanceof InstallContainer)
		{
			InstallContainer parentContainer = (InstallContainer)parent;
			NNL nnl2 = null;

			if ((((InstallContainer)parentContainer._pt_preRead(null)).children) == null)
			{
				((InstallContainer)parentContainer._pt_preWrite(null)).children = new LinkArray ();
			}

			if (child instanceof InstallContainer)
			{
				InstallContainer childContainer = (InstallContainer)child;

				// A caller-supplied NNL is reused as the link; otherwise a fresh one is made.
				if (nnl == null)
				{
					nnl2 = new NNL ();
				}
				else
				{
					nnl2 = nnl;
				}
				
				// The link records both ends, so getChild on the parent's entry and getParent on
				// the child's entry both resolve through it.
				nnl2.setParent (parentContainer);
				nnl2.setChild (childContainer);

				// Products and bundles are optional children
				if ((childContainer instanceof InstallProduct) ||
						(childContainer instanceof InstallBundle) )
				{
					nnl2.setOptional ();
				}

				((InstallContainer)parentContainer._pt_preRead(null)).children.add (nnl2);
				// The same NNL object also goes into the child's parents array, which lets a
				// container child have several container parents, each with its own link, and lets
				// removeRelationship drop one link for both sides.
				if ((((InstallContainer)childContainer._pt_preRead(null)).parents )== null)
				{
					((InstallContainer)childContainer._pt_preWrite(null)).parents = new LinkArray ();
				}
				((InstallContainer)childContainer._pt_preRead(null)).parents.add (nnl2);
			}
			else
			{
				// don't allow nnl
				if (nnl != null)
				{
				    // A leaf child takes no link object, so passing one fails with NoNNLAllowed;
				    // the message arguments are the child's ID name, then the parent's.
				    Object[] messageArguments = new Object[2];
                    messageArguments[0] = (child.getIDName());
                    messageArguments[1] = (parent.getIDName());     
					throw new ProfileException (new PropertiesMsgFile().getMessage("InstallContainer.NoNNLAllowed", messageArguments));
				}
				else
				{
					// leaf nodes only have one parent
					if (((InstallNode)child._pt_preRead(null)).parent != null)
					{
					    // A leaf whose parent field is already set is rejected with
					    // OnlyOneParentAllowed, so through this method a leaf joins at most one
					    // container.
					    Object[] messageArguments = new Object[2];
	                    messageArguments[0] = (child.getIDName());
	                    messageArguments[1] = (parent.getIDName());				    
						throw new ProfileException (new PropertiesMsgFile().getMessage("InstallContainer.OnlyOneParentAllowed",messageArguments));
					}
					((InstallContainer)parentContainer._pt_preRead(null)).children.add (child);
					((InstallNode)child._pt_preWrite(null)).parent = (InstallContainer)parent;
				}
			}
		}
		else
		{
		    // Message arguments follow the same child-then-parent order as the errors above.
		    Object[] messageArguments = new Object[2];
            messageArguments[0] = (child.getIDName());
            messageArguments[1] = (parent.getIDName());	    
			throw new ProfileException (new PropertiesMsgFile().getMessage("InstallContainer.ParentNotAContainer", messageArguments));
		}
	}

	protected void removeRelationship (InstallNode parent, InstallNode child)
									 throws ProfileException
	{
		// Removal from a non-container parent is silently ignored.
		if (!(parent instanceof InstallContainer))
		{
			return;
		}
		InstallContainer parentContainer = (InstallContainer)parent;
	    // The position is found with equals against getChild, which unwraps NNL entries, so link
	    // and leaf entries are both matched by node. The scan stops at the first match and expects
	    // the child to be among the parent's children.
	    long index = 0, count = parentContainer.getChildCnt ();
		for (index = 0; index < count; index++)
		{
			if (parentContainer.getChild (index).equals (child))
			{
				break;	  
			}
		}
		((InstallContainer)parentContainer._pt_preRead(null)).children.remove ((int)index);
		// For a container child, the matching parent link is located the same way, removed from
		// the child's parents, cleared at both ends and deleted. Because it is the NNL shared with
		// the parent's children, both sides lose it.
		if (child instanceof InstallContainer)
		{
			InstallContainer childContainer = (InstallContainer)child;
			NNL nnl = null;
			count = childContainer.getParentCnt ();
			for (index = 0; index < count; index++)
			{
				if (childContainer.getParent (index).equals (parentContainer))
				{
					break;
				}
			}
			nnl = childContainer.getParentNNL (index);
			((InstallContainer)childContainer._pt_preRead(null)).parents.remove ((int)index);
			nnl.setParent (null);
			nnl.setChild (null);
			// Deletion goes through the profile of this object, not of parent or child.
			getMyProfile ().objDelete (nnl);
		}
		else
		{
			 ((InstallNode)child._pt_preWrite(null)).parent= null;
		}
	}


	// SSAs
	public void addSSA(SSA ssa) throws ProfileException {
        // The SSA array is created on the first add, and the SSA is appended as given.
        if ((((InstallContainer)_pt_preRead(null)).ssas) == null)
		{
			((InstallContainer)_pt_preWrite(null)).ssas = new LinkArray ();
		}
        ((InstallContainer)_pt_preRead(null)).ssas.add(ssa);
	}

	/**
	 * Does nothing when no SSA was ever added.
	 */
	public void removeSSA(SSA ssa) throws ProfileException{
        if ((((InstallContainer)_pt_preRead(null)).ssas) == null)
		{
			return;
		}
        ((InstallContainer)_pt_preRead(null)).ssas.remove(ssa);
	}

	

	// Children
	public long getChildCnt ()
	{
		// Counts link and leaf entries alike, and gives 0 when the array was never created.
		long returnLong=0;
		if((((InstallContainer)_pt_preRead(null)).children) ==null)
			returnLong=0;
		else
			returnLong=((InstallContainer)_pt_preRead(null)).children.size();
		return returnLong;
	}
	
	// getFEProcessChildCnt
	public long getFEProcessChildCnt ()
	{
		// Counts only children held through an NNL whose link does not skip front-end processing;
		// leaf entries have no NNL and are not counted. The result is computed once and cached, so
		// later changes to children on this instance don't alter it. A missing array returns 0
		// without setting the cache.
		if ((((InstallContainer)_pt_preRead(null)).children) == null)
			return 0;
		
		if (!gotFEProcessChildCnt)
		{
			for (int i = 0; i < getChildCnt (); i++)
			{
				NNL n = getChildNNL (i);
				if (n != null && !n.feSkipProcessing ())
					feProcessChildCnt++;
			}
			gotFEProcessChildCnt = true;
		}
		return feProcessChildCnt;
	}

	// getFEProcessingChild
	public InstallNode getFEProcessingChild (long index)
	{
		// The index counts the same children that getFEProcessChildCnt counts. With children [link
		// to A that skips, leaf B, link to C], index 0 returns C and index 1 returns null.
		if ((((InstallContainer)_pt_preRead(null)).children) == null)
			return null;
		long cnt = 0;
		NNL n;

		for (int i = 0; i < getChildCnt (); i++)
		{
			n = getChildNNL (i);
			if (n != null)
			{
				if (!n.feSkipProcessing())
				{
					if (cnt == index)
						return n.getChild ();
					cnt++;
				}
			}
		}
		return null;
	}


	// GetDisplayableChild
	public InstallNode getDisplayableChild (long index)
	{
		// The index counts displayable children only, leaves included. If A is hidden and B and C
		// are shown, index 1 returns C. A long argument selects this overload; an int selects the
		// one built on getAChild.
		if ((((InstallContainer)_pt_preRead(null)).children) == null)
			return null;
		InstallNode in;
		long cnt = 0;

		for (int i = 0; i < getChildCnt (); i++)
		{
			if ((in = getChild (i)).displayable ())
			{
				if (cnt == index)
					return in;
				cnt++;
			}
		}
		return null;
	}


	// getChild
	public InstallNode getChild (long index)
	{
		// Container children are stored as NNL and unwrapped to the linked node; leaf children are
		// stored as nodes and returned as they are.
		LinkArray ch = null;
		Object object;
		if ((ch = (((InstallContainer)_pt_preRead(null)).children)) == null)
			return null;
		// Check type
		object = ch.get ((int)index);
		if (object instanceof NNL)
			return ((NNL)object).getChild ();
		else
			return (InstallNode)object;
	}

	// getChildNNL
	public NNL getChildNNL (long index)
	{
		// Returns null for a leaf entry as well as when no children exist, so callers can tell
		// link entries apart.
		Object object;
		LinkArray ch = null;
		if ((ch = (((InstallContainer)_pt_preRead(null)).children)) == null)
			return null;
		// Check type
		object = ch.get ((int)index);
		if (object instanceof NNL)
			return (NNL)object;
		else
			return null;
	}
	

	// kind: 0 = selected, 1 = changeable, 2 = displayable
    
    public int getAChildCnt(int kind) {
        // Counts children matching kind using the codes above; any other kind counts nothing and
        // returns 0.
        int ch_count = 0;

    	for (long i = 0; i < getChildCnt(); i++) {
    	    InstallNode ch = getChild (i);
    	    switch (kind) {
        	    case 0:
        	        if (ch.selected())
        	            ch_count++;
        	        break;
        	    case 1:
        	        if (ch.changeable())
        	            ch_count++;
        	        break;
        	    case 2:
        	        if (ch.displayable())
        	            ch_count++;
        	        break;
 
    	    }
    	}
   	
    	return ch_count;
    }

    /**
     * Returns the index-th (0-based) matching child, walking children in order. With kind 0 and
     * selection flags [no, yes, yes], index 1 gives the third child. An unknown kind, or an index
     * past the matches, gives null.
     */
    public InstallNode getAChild(int index,int kind) {
        int counter = 0;
        InstallNode ch;
        
        for (long i = 0L; i < getChildCnt(); i++) {
            int flag = 0;

            ch = getChild(i);
            switch(kind) {
            case 0:
                if(ch.selected())
                    flag = 1;
                break;
            case 1:
                if(ch.changeable())
                    flag = 1;
                break;
            case 2:
                if(ch.displayable())
                    flag = 1;
                break;
            }

            if(flag == 1) {
                if(counter == index)
                    return ch;
                counter++;
            }
        } 
        return null;    
    }

    public int getSelectedChildCnt() {

		return getAChildCnt(0);
    }

    public InstallNode getSelectedChild(int index) {

		return getAChild(index, 0);
		
    }

    public int getDisplayableChildCnt() {

		return getAChildCnt(2);
    }

    /**
     * An int index resolves here rather than to the long overload, which walks the children
     * itself.
     */
    public InstallNode getDisplayableChild(int index) {

		return getAChild(index, 2);
    }

    public boolean hasChangeableChildren() {

    	if (getAChildCnt(1) > 0) {
    	    return true;
    	} else {
    	    return false;
    	}
    }

	// Parents
	public long getParentCnt ()
	{
		if ((((InstallContainer)_pt_preRead(null)).parents) == null){
            return 0;
        }

		return ((InstallContainer)_pt_preRead(null)).parents.size();
	}

	/**
	 * Entries are cast to NNL, the form addRelationship stores them in, and the link's parent end
	 * is returned.
	 */
	public InstallNode getParent (long index)
	{
		LinkArray pa = null;
		if ((pa =(((InstallContainer)_pt_preRead(null)).parents)) == null)
			return null;
		return ((NNL)pa.get ((int)index)).getParent ();
	}

	public NNL getParentNNL (long index)
	{
		LinkArray pa = null;
		if ((pa =(((InstallContainer)_pt_preRead(null)).parents)) == null)
			return null;
		return (NNL)pa.get ((int)index);
	}

	/**
	 * Matches by reference (==), unlike the equals test in removeRelationship; returns null when
	 * in is not a parent.
	 */
	NNL getParentNNL (InstallNode in)
	{
		for (int i = 0; i < getParentCnt (); i++)
		{
			if (getParentNNL (i).getParent () == in)
				return getParentNNL (i);
		}
		return null;
	}


	// SSAs
    private long getInstalledSSACnt()
	{
		if ((((InstallContainer)_pt_preRead(null)).ssas) == null)
			return 0;
		else
			return ((InstallContainer)_pt_preRead(null)).ssas.size();
	}
	private SSA getInstalledSSA (long index)
	{
        SSA returnSSA = new SSA () ;
		return returnSSA ;
	}

	public long getSSACnt ()
	{
        if ((((InstallContainer)_pt_preRead(null)).ssas) == null)
			return 0;
		else
			return ((InstallContainer)_pt_preRead(null)).ssas.size();
	}
	public SSA getSSA (long index)
	{
        LinkArray ssaLink = null;
		if ((ssaLink =(((InstallContainer)_pt_preRead(null)).ssas)) == null)
			return null;
		else
           	return (SSA)ssaLink.get ((int)index);
	}

	// Filters
	public long getFilterCnt ()
	{
		LinkArray fil = null;
		if ((fil =(((InstallContainer)_pt_preRead(null)).filters)) == null)
			return 0;
		return fil.size();
	}

	public NFL getNFL (long index)
	{
		LinkArray fil = null;
		if ((fil =(((InstallContainer)_pt_preRead(null)).filters)) ==null)
			return null;
		return (NFL)fil.get ((int)index);
	}

	/**
	 * getNFL returns null when no filters exist, so callers check getFilterCnt first, as the loops
	 * here do.
	 */
	public Filter getFilter (long index)
	{
		return getNFL (index).getFilter ();
	}

	/**
	 * Builds an evaluation link whose flags record which of this container's states the filter
	 * controls; feEvaluateFilters clears exactly those states before evaluating. Unlike
	 * addFilterDisplayLink, setDisplayable is not called here.
	 */
	public void addFilterEvaluateLink(Filter filter, FilterItem fi, boolean changeable, boolean selected, boolean displayable)	 throws InstallException    {
        if ((((InstallContainer)_pt_preRead(null)).filters) == null)
		{
			((InstallContainer)_pt_preWrite(null)).filters = new LinkArray ();
		}
        NFL nfl = new NFL() ;
        nfl.setFilter(filter);
        nfl.setFilterItem(fi);

        if(changeable)
            nfl.setAffectsChangeable();
        if(selected)
            nfl.setAffectsSelected();
        if(displayable)
            nfl.setAffectsDisplayable();
        ((InstallContainer)_pt_preRead(null)).filters.add(nfl);
	}

	/**
	 * Only the filter is set on the caller's link; its affects and displayable flags stay as the
	 * caller left them.
	 */
	public void addFilterWithLink  (Filter filter, NFL nfl)	{
        if ((((InstallContainer)_pt_preRead(null)).filters) == null)
		{
			((InstallContainer)_pt_preWrite(null)).filters = new LinkArray ();
		}
        nfl.setFilter(filter);
        ((InstallContainer)_pt_preRead(null)).filters.add(nfl);
	}

	/**
	 * A displayable link is skipped by feEvaluateFilters; instead, feRegisterFilterPages registers
	 * its filter's pages and feComplete writes its settings.
	 */
	public void addFilterDisplayLink(Filter filter)
	{
        if ((((InstallContainer)_pt_preRead(null)).filters) == null)
		{
			((InstallContainer)_pt_preWrite(null)).filters = new LinkArray ();
		}
        
        NFL nfl = new NFL();
        nfl.setFilter(filter);
        nfl.setDisplayable();
        ((InstallContainer)_pt_preRead(null)).filters.add(nfl);
	}
	
	// hasDisplayableChildren
	public boolean hasDisplayableChildren ()
	{
		if (getDisplayableChildCnt () > 0)
			return true;
		else
			return false;
	}


    //
    //LOG VALIDATION ROUTINES
    //
    protected boolean checkForLocations(InstallLog log) 
    {
        // Both checks run even if the first fails, so a container missing both a source and any
        // destination gets two log entries and false. Each message gets the ID name and the
        // runtime class name.
        boolean returnBoolean = true;
        InstallLocation location;
    
        // Validate source location of container DI file
        location = getSourceLocation(true);

        if (location == null) {
            PropertiesMsgFile msgFile = new PropertiesMsgFile();
            Object[] messageArguments = new Object[2];
            messageArguments[0]=(getIDName());
            messageArguments[1]=this.getClass().getName();
            log.writeLogFile(this, 1, 4, 3, msgFile.getMessage("InstallNode.NoSourceLocation",messageArguments));
            returnBoolean = false;
        }
        

        // Validate destination location 

        if (getDestinationLocationCnt(true) == 0) {
            PropertiesMsgFile msgFile = new PropertiesMsgFile();
            Object[] messageArguments = new Object[2];
            messageArguments[0]=getIDName();
            messageArguments[1]=this.getClass().getName();
            log.writeLogFile(this, 1, 4, 3, msgFile.getMessage("InstallNode.NoDestinationLocation",messageArguments));
            returnBoolean = false;
        }
        
        return returnBoolean;
    }

    /**
     * Starts from the superclass result and can only add failures. The SSA checks run only when
     * SSAs exist: more than one destination is an error, and each ordered pair of SSAs is then
     * compared for equal displayed or key names.
     */
    public boolean dbValidate(InstallLog log) 
	{
		boolean returnValue = true;
		returnValue = super.dbValidate(log);
		PropertiesMsgFile msgFile = new PropertiesMsgFile();
		// If there are SSA
		if ((getSSACnt () > 0))
		{
			// Containers with SSAs may only install into one destination
			if ((getDestinationLocationCnt (true) > 1))
			{
                Object[] messageArguments = new Object[2];
                messageArguments[0]=(getIDName());
                messageArguments[1]=this.getClass().getName();
				log.writeLogFile (this, 1, 4, 3, msgFile.getMessage ("InstallContainer.SharedSSAsInMultipleDest",messageArguments));
				returnValue = false;
			}
            // Verify that SSA display / key names do not conflict
            Object[] messageArguments = new Object[2];
            messageArguments[0]=(getIDName());
            messageArguments[1]=this.getClass().getName();
            long cnt = getSSACnt ();
            // With a single SSA there is nothing to compare.
            if (cnt > 1) {
                // For each i, the inner loop stops at its first conflict, so a clashing pair is
                // logged once from each side: two SSAs sharing a displayed name produce a message
                // at i=0 and another at i=1. A j that matches on displayed name is not also
                // checked for key name.
                for (int i = 0; i < cnt; i++) {
                    String dname, kname;
                    
                    dname = getSSA (i).getDisplayedName();
                    kname = getSSA (i).getKeyName();

                    for (int j = 0; j < cnt; j++) {
                        if (i != j) {
                            if (dname.compareTo(getSSA (j).getDisplayedName()) == 0) {
                                log.writeLogFile (this, 1, 4, 3, msgFile.getMessage ("InstallNode.DuplicateSSADisplayedName", messageArguments));
                                returnValue = false;
                                break;

                            }
                            
                            if ( kname.compareTo(getSSA (j).getKeyName()) == 0 ) {
                                log.writeLogFile (this, 1, 4, 3, msgFile.getMessage ("InstallNode.DuplicateSSAKeyName", messageArguments));
                                returnValue = false;
                                break;
                            }
                        }
                    }
                }
            }
		}

		return returnValue;
		

	}
    

    //
    // FRONTEND METHODS
    //

	public boolean feAnalyze (PSM psm)
	{
		// if the user has entered a valid serial number for the product
		// mark the product as selected and changeable else unselected
		// and unchangeable
		if (((InstallContainer)_pt_preRead(null)).license != null)
		{
			// only when a license envelope file is present
			if (FeDriver.getFeDriver ().getLicenseEnvelope () != null) 
			{
				// The license decides the flags only when a license envelope exists; without an
				// envelope or a license, the flags stay as they were. A valid license makes the
				// container selected and changeable, and an invalid one makes it neither.
				if (!((InstallContainer)_pt_preRead(null)).license.hasAValidLicense ())
				{
					unSetSelected ();
					unSetChangeable ();
				}
				else
				{
					setSelected ();
					setChangeable ();
				}
			}
		}
		return true;
	}

	/**
	 * Makes three passes over the non-displayable filter links: clear the states each link affects
	 * and start its filter, then evaluate each link, then AND together the evaluated bits of
	 * filters without a read evaluation. Only bits set by each contributing filter switch a state
	 * back on.
	 */
	public boolean feEvaluateFilters ()
	{
		long cnt = getFilterCnt ();
		NFL nfl = null;
		Filter f = null;
		// -1 has all bits set, so it leaves the AND unchanged and also marks that no filter
		// contributed; in that case the states cleared in the first pass stay cleared.
		int bitmask = -1;

		// Initialize everything
		for (long i = 0; i < cnt; i++)
		{
			if (!(nfl =getNFL (i)).isDisplayable ())
			{
				if (nfl.affectsSelected ())
					unSetSelected ();
				if (nfl.affectsChangeable ())
					unSetChangeable ();
				if (nfl.affectsDisplayable ())
					unSetDisplayable ();
				// Each filter is started in this pass before any link is evaluated in the next.
				nfl.getFilter ().startEvaluate ();
			}
		}

		// Evaluate
		for (long i = 0; i < cnt; i++)
		{
			if (!(nfl =getNFL (i)).isDisplayable ())
				nfl.getFilter ().evaluateNFL (nfl);
		}

		// Read and apply
		for (long i = 0; i < cnt; i++)
		{
			nfl = getNFL (i);
			if (!nfl.isDisplayable ())
			{
				// Filters that have done a read evaluation are skipped here
				f = getFilter (i);
				if (!f.haveReadEvaluation ())
					bitmask &= f.getEvaluatedBits();
			}
		}

		// Example: evaluated bits 3 and 6 combine to 2, so only setSelected runs. A bit set here
		// turns its state on even if no link claimed to affect that state.
		if (bitmask != -1)
		{
			// 1 = changeable, 2 = selected, 4 = displayable
			if ((bitmask & 1) != 0)
				setChangeable ();
			if ((bitmask & 2) != 0)
				setSelected ();
			if ((bitmask & 4) != 0)
				setDisplayable ();
		}

		return true;
	}

	public boolean feRegisterStandardSettingsPages (PSM psm)
	{
		// Returns true only when SSAs exist; the SSAM is created once and reused for later
		// registrations and resets.
		if (getSSACnt() > 0)
		{
			if (ssam == null)
				ssam = new SSAM (this);
			ssam.registerPages (psm);
			return true;
		}
		else
			return false;
	}

	public void feRegisterCustomSettingsPages (PSM psm)
	{
		// A plain container has no custom pages
		return;
	}

	public void feRegisterFilterPages (PSM psm)
	{
		// Only displayable links register pages, each passing its position in filters, which is
		// the same position resetFilters(value) looks up.
		int cnt = (int)getFilterCnt ();
		NFL nfl = null;

		for (int i = 0; i < cnt; i++)
		{
			if ((nfl =getNFL (i)).isDisplayable ())
				nfl.getFilter ().registerPages (psm, i);
		}
	}

	public void feRegisterLicensePages (PSM psm)
	{
		// The license registers with position 0; resetLicense ignores its argument.
		if (((InstallContainer)_pt_preRead(null)).license != null)
			((InstallContainer)_pt_preRead(null)).license.registerPages (psm, 0);
	}

	///// hasPropertiesPages
	public boolean feHasPropertiesPages ()
	{
		// Checks in order and returns on the first hit: superclass, source location, destination
		// locations, SSAs with displayable information, displayable filter links, then license. An
		// InstallException from these lookups is printed and the method returns false.
		if (super.feHasPropertiesPages ())
			return true;
		else
		{
			try
			{
				// Look for displayable conditions in source and destinations
				if (getSourceLocation (false) != null)
				{
					if (getSourceLocation (false).hasDisplayablePropertiesPage ())				
						return true;
				}
	
				int cnt = getDestinationLocationCnt (false);
				for (int i = 0; i < cnt; i++)
				{
					if (getDestinationLocation (i).hasDisplayablePropertiesPage ())
						return true;
				}
	
				// Look for displayable SSAs
				cnt = (int)getSSACnt ();
				for (long i = 0; i < cnt; i++)
				{
					if (getSSA (i).hasDisplayableInformation ())
						return true;
				}
	
				// Look for displayable Filters
				cnt = (int)getFilterCnt ();
				NFL nfl;
				for (long i = 0; i < cnt; i++)
				{
					if ((nfl =getNFL (i)).isDisplayable ())
						if (nfl.getFilter ().hasDisplayablePropertiesPage ())
							return true;
				}
				// Look for license
				if (((InstallContainer)_pt_preRead(null)).license != null)
				{
					if (((InstallContainer)_pt_preRead(null)).license.hasDisplayablePropertiesPage ())
						return true;
				}
	
				return false;
			}
			catch (InstallException ie)
			{
				System.out.println ("Exception " + ie.getMessage ());
			}
		}
		return false;
	}
			

	///// InitResponseFile
	public void feInitResponseFile ()
	{
		// Set all InstallNodes default values to selected and displayed
		setSelected ();
		setDisplayedFlag ();
	}
	public void beInitResponseFile ()
	{
		// Back-end initialisation uses the same defaults as the front end.
		feInitResponseFile ();
	}

	///// InitResponseFileSettings
	public void feInitResponseFileSettings ()
	{
		// Each SSA is given this container through setNodeID before its own feInitResponseFile
		// runs.
		int ssaCnt = (int)getSSACnt ();
		boolean displayAlwaysOn = false;

		// If any SSAs exist in the profile default to those
		for (long i = 0; i < ssaCnt; i++)
		{
			getSSA (i).setNodeID (this);
			getSSA (i).feInitResponseFile ();
		}

		// If any SSA is set to display always, the SSAM's display flag is reset; otherwise
		// display() is called. With no SSAs, the SSAM is neither created nor used.
		for (long i = 0; i < ssaCnt; i++)
		{
			if (getSSA (i).displayAlways ())
			{
				displayAlwaysOn = true;
				break;
			}
		}
		
		// The display state of the settings pages is set here
		if (ssaCnt > 0)
		{
			if (ssam == null)
				ssam = new SSAM (this);
			if (displayAlwaysOn)
				ssam.resetDisplayFlag ();
			else
				ssam.display ();
		}
	}


	///// FEComplete writes out the responses selected by the User into the
	/////  UserRspFile
	public void feComplete () throws InstallException
	{	
		// The superclass writes its part first; adCounter is reset only when
		// InstallNode.isFirstFeComplete is true.
		super.feComplete ();
		if(InstallNode.isFirstFeComplete)
			adCounter=0;
		ResponseFile rf = Driver.getInstance().getOutputResponseFile();
		// Write out component settings

        // ad
        if((((InstallContainer)_pt_preRead(null)).ad)!=null)
        {
        // Example: location path ads, file a.bmp, display time 10 and separator / give key AD ID#0
        // with value ads/a.bmp,10, and the counter moves on to 1 for the next ad.
        rf.putString("Advertisement",
                     "AD ID#"+adCounter++,
					 (((InstallContainer)_pt_preRead(null)).ad.getLocation().getPath() +
					  Util.getFileSeparator() +
					  ((InstallContainer)_pt_preRead(null)).ad.getFileName() +
					  "," +
					  ((InstallContainer)_pt_preRead(null)).ad.getDisplayTimeInSeconds()));
        }
        
		// Write out Product Settings
        String rval;
        long cnt = getSSACnt ();
        if (cnt > 0)
        {
            // A container with SSAs records its first destination's ID name, or NONE, under
            // Settings, keyed by its own ID name; dbValidate flags more than one destination for
            // such containers.
            if (((InstallNode)this).getDestinationLocationCnt (true) > 0)
                rval = getDestinationLocation (0).getIDName();
            else
                rval = "NONE";

            rf.putString ("Settings", getIDName (), rval);
        }

		// Write out SSAs
		cnt = getSSACnt ();
		for (long i = 0; i < cnt; i++)
		{
			// Each SSA is given this container through setNodeID before writing its own settings.
			getSSA (i).setNodeID (this);
			getSSA (i).feComplete ();
		}

		// Write out the Filter Settings
		cnt = getFilterCnt ();
		NFL nfl;
		for (long i = 0; i < cnt; i++)
		{
			// Only displayable filter links write settings, matching the links that registered
			// pages.
			if ((nfl =getNFL (i)).isDisplayable ())
			{
				nfl.getFilter ().feComplete ();
			}
		}

		// Write out SerialNumber for the product
		if (((InstallContainer)_pt_preRead(null)).license != null)
		{
			((InstallContainer)_pt_preRead(null)).license.feComplete ();
		}
	}

	String getNodeID()
	{
		// Caches getIDName on first use; an empty cached value is recomputed on the next call.
		if (nodeID == null || nodeID.equals(""))
			nodeID = getIDName();
		return nodeID;
	}
    public boolean hasLicense(){
        if (((InstallContainer)_pt_preRead(null)).license == null)
            return false;
        return true;
    }

	///// RESETPAGES
	public void resetSettings (int value)
	{
		// The argument is ignored, and nothing happens until the SSAM exists, which takes an
		// earlier page registration or settings initialisation.
		if (getSSACnt () > 0)
		{
			if (ssam != null)
			{
				ssam.resetDisplayFlag ();
			}
		}
	}

	/**
	 * value is a position in filters, as passed to registerPages by feRegisterFilterPages; a
	 * position at or beyond the filter count, or a non-displayable link, is ignored.
	 */
	public void resetFilters (int value)
	{
		long cnt = getFilterCnt ();
		NFL nfl = null;

		if (value < cnt)
		{
			if ((nfl =getNFL (value)).isDisplayable ())
            {
                Filter iaf = nfl.getFilter ();
                iaf.resetDisplayFlag ();
            }
		}
	}

	/**
	 * The argument is ignored; only the license's display flag is reset.
	 */
	public void resetLicense (int value)
	{
		if (((InstallContainer)_pt_preRead(null)).license != null)
		{
			((InstallContainer)_pt_preRead(null)).license.resetDisplayFlag ();
		}
	}

	/**
	 * Falls back to the first parent's image; for a container parent this repeats the lookup
	 * further up the first-parent chain, and it gives null when no image is found.
	 */
	public String getImage ()
	{
		if(((InstallContainer)_pt_preRead(null)).bitmapFileName!=null)
			return ((InstallContainer)_pt_preRead(null)).bitmapFileName;
		else
		{
			if (getParentCnt () > 0)
				return getParent (0).getImage ();
		}
		return null;
	}

	public Object clone () throws CloneNotSupportedException
	{
		// The copy loses its relationships, license and front-end caches, so it has to be linked
		// again, for example through addRelationship. ad and numberOfFiles are not touched here.
		InstallContainer module = (InstallContainer)super.clone ();
		((InstallContainer)module._pt_preWrite(null)).license = null;
		((InstallContainer)module._pt_preWrite(null)).children = null;
		((InstallContainer)module._pt_preWrite(null)).parents = null;
		((InstallContainer)module._pt_preWrite(null)).ssas = null;
		((InstallContainer)module._pt_preWrite(null)).filters = null;
		module.nodeID = null;
		module.ssam = null;
		module.feProcessChildCnt = 0;
		module.gotFEProcessChildCnt = false;

		// The descriptions are rebuilt through the setters, so the copy gets its own
		// TranslatableStrings; an unset description becomes an empty one.
		module.setDescriptiveName(getDescriptiveName());
		module.setLongDescription(getLongDescription());
		module.setCumulativeDiskSpace(getCumulativeDiskSpace());
		module.setBitmapFileName(getBitmapFileName());
		return module;	
	}

	public String getHelp()
	{
		// Every container names the same fixed help page.
		return "choice.html";
	}

	public void gcChildren()
	{
		// Does nothing when no children array exists; otherwise the array's gcLinks does the work.
		if ((LinkArray)((InstallContainer)_pt_preRead(null)).children!=null)
			((LinkArray)((InstallContainer)_pt_preRead(null)).children).gcLinks();   
	}



public   int _pt_getClassId () { return _pt_metaInstallContainer.InstallContainerId; }

/**
 * This class adds 11 slots numbered right after the superclass's; _pt_readSlot and _pt_writeSlot
 * use the same offset.
 */
public int  _pt_getNumberOfSlots() {
     int o = super._pt_getNumberOfSlots();
    int c;
    c = 11; 

     return o + c;
  } 

public void _pt_readSlot(int number, SlotReader r) {
  int c = super._pt_getNumberOfSlots();

 // Subtracting the superclass count picks the field: with 7 superclass slots, slot 9 becomes case
 // 2 and reads bitmapFileName. Negative offsets, which are the superclass's own slots, and any
 // other number are delegated. Fields are assigned directly here, and the case numbers must match
 // _pt_writeSlot.
 switch(number - c) {

    case 0:
        descriptiveName = (TranslatableString)r.readObject();
        break;
    case 1:
        longDescription = (TranslatableString)r.readObject();
        break;
    case 2:
        bitmapFileName = (String)r.readString();
        break;
    case 3:
        license = (ProductLicense)r.readObject();
        break;
    case 4:
        children = (LinkArray)r.readObject();
        break;
    case 5:
        parents = (LinkArray)r.readObject();
        break;
    case 6:
        ssas = (LinkArray)r.readObject();
        break;
    case 7:
        filters = (LinkArray)r.readObject();
        break;
    case 8:
        ad = (Ad)r.readObject();
        break;
    case 9:
        cumulativeDiskSpace = (long)r.readLong();
        break;
    case 10:
        numberOfFiles = (int)r.readInt();
        break;


   default:
        super._pt_readSlot(number,r);
   }
}

public void _pt_writeSlot(int number, SlotWriter w) {
  int c = super._pt_getNumberOfSlots();

 // Writes the fields in the same case order that _pt_readSlot reads them; changing only one side
 // would load values into the wrong fields.
 switch(number - c) {

    case 0:
        w.writeObject(descriptiveName);
        break;
    case 1:
        w.writeObject(longDescription);
        break;
    case 2:
        w.writeString(bitmapFileName);
        break;
    case 3:
        w.writeObject(license);
        break;
    case 4:
        w.writeObject(children);
        break;
    case 5:
        w.writeObject(parents);
        break;
    case 6:
        w.writeObject(ssas);
        break;
    case 7:
        w.writeObject(filters);
        break;
    case 8:
        w.writeObject(ad);
        break;
    case 9:
        w.writeLong(cumulativeDiskSpace);
        break;
    case 10:
        w.writeInt(numberOfFiles);
        break;


   default:
        super._pt_writeSlot(number,w);
   }
}

/**
*    Constructor used by the POET object controller.
*    @param  controller a POET ObjectController.
*/
public InstallContainer(ObjectController controller) {
   // Unlike the no-argument constructor, this does not itself set the selected, displayable or
   // children-inclusive flags.
   super(controller);
}
}
