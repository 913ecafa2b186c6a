package com.novell.beans.NWBind;

import com.novell.beans.util.NWCIStringVector;
import com.novell.beans.util.NWContextWrapper;
import com.novell.service.bindery.BinderyObjectDirContext;
import com.novell.service.bindery.BinderyPropertyAttrVal;
import com.novell.service.bindery.BinderyPropertyDataSegment;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionException;
import com.novell.service.session.SessionManager;
import com.novell.service.session.SessionManagerFactory;
import com.novell.service.session.xplat.CallsService;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * NWBinderyProperty Bean.
 */

public class NWBinderyProperty implements NWBindSecurityConsts {
  /**
   * Length that setValue() and setObjectIDs() always give theByteValue.
   */
  public static final int VALUE_LENGTH = 128;

  NWBind nwBind;
  BinderyPropertyAttrVal bpaValue;

  /** Name of this property.
      @see #getName
   */
  String fieldName = "";

  /** Dynamic property.
      @see #isDynamic
      @see #setDynamic
   */
  boolean dynamicFlag = false;

  /** Set property.
      @see #isSet
   */
  boolean setFlag = false;

  /** SCAN security.
      @see #getScanSecurity
      @see #setScanSecurity
   */
  NWBinderyObjectSecurity scanSecurity;

  /** ADD security.
      @see #getAddSecurity
      @see #setAddSecurity
   */
  NWBinderyObjectSecurity addSecurity;

  /** Byte storage for the property value, always 128 bytes long. For set
      properties, setObjectIDs() fills it with the bytes of the object IDs.
      @see #getValue
      @see #setValue
   */
  byte[] theByteValue;

  /** Data segment list for set properties.
   */
  Vector theDataSegs = new Vector();

  /** Object ID list for set properties.
      @see #getObjectIDs
      @see #setObjectIDs
  */
  Vector objIDVector = new Vector();

  /** Vector object names list for set properties. This vector may contain empty
      String objects signifying that the object ID for the associated position
      has not been resolved to an object name.
   */
  NWCIStringVector objNames = new NWCIStringVector();

  /** Vector object types list for set properties. Each object ID also has an
      object type associated with it. When the object name is retrieved, the
      object type is also retrieved and stored here.
   */
  Vector objTypes = new Vector();

 /**
  * NWBinderyProperty constructor.
  */
  public NWBinderyProperty(NWBind anNWBind, String aFieldName) {
    nwBind = anNWBind;
    fieldName = aFieldName;
    scanSecurity = new NWBinderyObjectSecurity();
    addSecurity = new NWBinderyObjectSecurity();
  }

 /**
  * NWBinderyProperty constructor.
  */
  public NWBinderyProperty(NWBind anNWBind, String aFieldName, byte[] aByteArrVal) {
    nwBind = anNWBind;
    fieldName = aFieldName;
    scanSecurity = new NWBinderyObjectSecurity();
    addSecurity = new NWBinderyObjectSecurity();

    setValue(aByteArrVal);
  }

 /**
  * NWBinderyProperty constructor.
  */
  public NWBinderyProperty(NWBind anNWBind, String aFieldName, BinderyPropertyAttrVal anAttrVal) {
    nwBind = anNWBind;
    fieldName = aFieldName;
    bpaValue = anAttrVal;

    // parseProperty() creates scanSecurity and addSecurity from the attribute value, so they are
    // not created here. anAttrVal must not be null.
    parseProperty();
  }

 /**
  * parseProperty.
  */
  protected void parseProperty() {

    /*
       If the BPAValue is used then the instance vars should
       be created from the BPAValue.
    */
    dynamicFlag = bpaValue.getDynamicFlag();
    setFlag     = bpaValue.getSetFlag();


    int security = bpaValue.getSecurity();


    /*
      The low order 4 bits (0-3) is SCAN security
      The high order 4 bits (4-7) is ADD security
    */


    int scanSecurityMask = 0;

    if (0 == 0)
      scanSecurityMask += 0;

    if ((security & 0x01) == 0x01)
      scanSecurityMask += 1;

    if ((security & 0x02) == 0x02)
      scanSecurityMask += 2;

    if ((security & 0x08) == 0x08)
      scanSecurityMask += 8;

    if ((security & 0x04) == 0x04)
      scanSecurityMask += 4;


    scanSecurity = new NWBinderyObjectSecurity(scanSecurityMask);


    // ADD Security
    int addSecurityMask = 0;

    if (0 == 0)
      addSecurityMask += 0;

    if ((security & 0x10) == 0x10)
      addSecurityMask += 0x10;

    if ((security & 0x20) == 0x20)
      addSecurityMask += 0x20;

    if ((security & 0x80) == 0x80)
      addSecurityMask += 0x80;

    if ((security & 0x40) == 0x40)
      addSecurityMask += 0x40;


    addSecurity = new NWBinderyObjectSecurity(addSecurityMask);


    //---------------------------------

    /*
      Combine the bytes of all data segments into the value, which setValue()
      keeps at 128 bytes.
    */

    int segCount = bpaValue.getNumOfSegs();

    for (int i=0; i<segCount; i++) {
      Object segObj = bpaValue.getDataSegment(i);

      // Entries that are not data segments, including null, are skipped, so theDataSegs can hold
      // fewer entries than segCount.
      if (segObj instanceof BinderyPropertyDataSegment) {
        BinderyPropertyDataSegment aDataSeg = (BinderyPropertyDataSegment)segObj;


        if (aDataSeg != null) {
          theDataSegs.addElement(aDataSeg);

          /*
            Append this segment's bytes to the existing value, separated by
            a 0x7C byte:

                existing data  | 0x7C   |  data seg bytes
          */

          byte[] existingData = getValue();

          // Null until the value has been set once, as when this is built by the attribute-value
          // constructor; the first segment then becomes the value with no separator.
          if (existingData != null) {
            byte[] dataSegData = aDataSeg.getByteData();

            byte[] newData = new byte[existingData.length + dataSegData.length + 1];


            // Copy the existing bytes from existingData[].

            System.arraycopy(existingData, 0, newData, 0, existingData.length);


            // Set the separator value.

            newData[existingData.length] = (byte)0X7C;


            // Copy the bytes from dataSegData[];

            System.arraycopy(dataSegData, 0, newData, existingData.length + 1, dataSegData.length);

            setValue(newData);
          }
          else {
            setValue(aDataSeg.getByteData());
          }


          // Set segments carry object IDs.

          if (aDataSeg.isSet()) {
            Vector objIDs = new Vector(); for (int id : aDataSeg.getSetData()) objIDs.addElement(Integer.valueOf(id));
            Enumeration objIDEnum = objIDs.elements();


            int count = 1;
            while (objIDEnum.hasMoreElements()) {
              Integer theObjID = (Integer)objIDEnum.nextElement();

              // objIDVector, objNames and objTypes are parallel. An entry added here must be added
              // to all three so one index refers to the same object in each.
              objIDVector.addElement(theObjID);


              // Just add an empty string for the objectID's name to be resolved later.

              objNames.addElement(new String(""));


              // Add an element for the object type to be resolved later.

              objTypes.addElement(new com.novell.java.lang.IntegerBuffer());
            }
          }
        } // aDataSeg
      } // segObj
    } // for
  } // parseProperty


 /**
  * createBPAValue.
  */
  BinderyPropertyAttrVal createBPAValue() {
    // Bit 0 marks a dynamic property and bit 1 a set property; for example, a dynamic set property
    // gives 3.
    int propFlags = 0;


    // Dynamic
    if (dynamicFlag)
      propFlags += 1;
    else
      propFlags += 0;


    // Set
    if (setFlag)
      propFlags += 2;
    else
      propFlags += 0;


    // Adding the two right sets acts as a bitwise OR only while scan rights stay in the low four
    // bits and add rights in the high four.
    int security = scanSecurity.getRights() + addSecurity.getRights();


    // Overwrites the bpaValue field, so callers that need the previous value must read it before
    // calling this.
    bpaValue = new BinderyPropertyAttrVal(fieldName, propFlags, security);

    if (setFlag) {
      int segNum = 0;

      // loop through the vector here.

      Enumeration dataSegEnum = theDataSegs.elements();

      // Set properties are rebuilt from the parsed segments, renumbered from 0 with the current
      // flags; theByteValue is not used on this path.
      while (dataSegEnum.hasMoreElements()) {
        BinderyPropertyDataSegment aDataSeg = (BinderyPropertyDataSegment)dataSegEnum.nextElement();

        BinderyPropertyDataSegment newDataSeg = new BinderyPropertyDataSegment(aDataSeg.getByteData(), segNum++, propFlags);

        bpaValue.addDataSegment(newDataSeg);
      }
    }
    else {
      // Add single segment for non-set value.

      int segNum = 0;


      // add a dataseg to bpaValue

      BinderyPropertyDataSegment aDataSeg = new BinderyPropertyDataSegment(theByteValue, segNum, propFlags);

      bpaValue.addDataSegment(aDataSeg);
    }

    return(bpaValue);
  }


 /**
  * findAttr.
  */
  protected Attribute findAttr(NWContextWrapper aCtxWrapper, String attrName) {
    //Should be unique--stop at the first match

    if (aCtxWrapper == null) {
      NWBind.showErrorMsg("findAttr(): aCtxWrapper == null");
      return null;
    }

    // Direct lookup first. The loop below matches IDs case-sensitively and returns the first
    // match.
    Attribute anAttr = aCtxWrapper.getAttr(attrName);
    if (anAttr != null) {
      return anAttr;
    }

    NamingEnumeration attrEnum = aCtxWrapper.getAttrs();
    if (attrEnum != null) {
      while (attrEnum.hasMoreElements()) {
        try {
          Attribute attr = (Attribute)attrEnum.next();

          String aName = attr.getID();

           if (aName.equals(attrName)) {
            return attr;
          }
        }
        catch (NamingException e) {
            // A value that fails to load is logged and skipped, and the search goes on with the
            // next one.
            NWBind.showErrorMsg("Attribute enumeration skipped an element.");
        }
      }

      return null;

    } // if
    else
      return null;
  } // findAttr


 /**
  * addAttrValue.
  */
  protected boolean addAttrValue(NWEntry anEntry, BinderyPropertyAttrVal aBPAValue) {
    NWContextWrapper entryCtxWrapper = anEntry.getContextWrapper();

    BinderyObjectDirContext parentCtx = (BinderyObjectDirContext)
                                          entryCtxWrapper.getContext();

    Attribute attr = findAttr(entryCtxWrapper, fieldName);

    // With no existing attribute, adding a value is the same as setting it.
    if (attr == null)
      return setAttrValue(anEntry, aBPAValue);

    try {
      ModificationItem[] modItems = new ModificationItem[1];

      BasicAttribute modAttr = new BasicAttribute(fieldName);

      Enumeration valuesEnum = attr.getAll();
      while (valuesEnum.hasMoreElements()) {
        modAttr.add(valuesEnum.nextElement());
      }
      modAttr.add(aBPAValue);

      // Replaces the whole attribute with every existing value plus the new one, so earlier values
      // are kept and not duplicated by the server.
      modItems[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, modAttr);

      ((DirContext)parentCtx).modifyAttributes("", modItems);
      return true;
    }
    catch (NamingException e) {
      NWBind.showErrorMsg(e.toString());
      return false;
    }
  } // addAttrValue


 /**
  * removeAttrValue.
  */
  protected boolean removeAttrValue(NWEntry anEntry, BinderyPropertyAttrVal aBPAValue) {
    NWContextWrapper entryCtxWrapper = anEntry.getContextWrapper();

    BinderyObjectDirContext parentCtx = (BinderyObjectDirContext)
                                          entryCtxWrapper.getContext();

    Attribute attr = findAttr(entryCtxWrapper, fieldName);

    if (attr == null) {
      NWBind.showErrorMsg("removeAttrValue(): findAttr failed for: " + fieldName);
      return false;
    }

    try {
      ModificationItem[] modItems = new ModificationItem[1];

      BasicAttribute modAttr = new BasicAttribute(fieldName);

      Enumeration valuesEnum = attr.getAll();
      boolean foundIt = false;
      while (valuesEnum.hasMoreElements()) {
        BinderyPropertyAttrVal existingValue = (BinderyPropertyAttrVal)valuesEnum.nextElement();
        // Every value equal to aBPAValue is dropped, not just the first.
        if (!existingValue.equals(aBPAValue)) {
          modAttr.add(existingValue);
        }
        else {
          foundIt = true;
        }
      }

      if (foundIt) {

        // Replace the attribute with all values except the removed one.
        modItems[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, modAttr);

        ((DirContext)parentCtx).modifyAttributes("", modItems);
        return true;
      }
      else {
        // Nothing is sent to the server when no value matched.
        NWBind.showErrorMsg("Unable to find value: " + aBPAValue.toString());
        return false;
      }
    }
    catch (NamingException e) {
      NWBind.showErrorMsg(e.toString());
      return false;
    }
  } // removeAttrValue


 /**
  * replaceAttrValue.
  */
  protected boolean replaceAttrValue(NWEntry anEntry, BinderyPropertyAttrVal oldBPAValue, BinderyPropertyAttrVal newBPAValue) {
    NWContextWrapper entryCtxWrapper = anEntry.getContextWrapper();

    BinderyObjectDirContext parentCtx = (BinderyObjectDirContext)
                                          entryCtxWrapper.getContext();

    Attribute attr = findAttr(entryCtxWrapper, fieldName);

    if (attr == null) {
      NWBind.showErrorMsg("replaceAttrValue(): findAttr failed for: " + fieldName);
      return false;
    }

    try {
      ModificationItem[] modItems = new ModificationItem[1];

      BasicAttribute modAttr = new BasicAttribute(fieldName);

      Enumeration valuesEnum = attr.getAll();
      boolean foundIt = false;
      while (valuesEnum.hasMoreElements()) {
        BinderyPropertyAttrVal existingValue = (BinderyPropertyAttrVal)valuesEnum.nextElement();
        if (!existingValue.equals(oldBPAValue)) {
          modAttr.add(existingValue);
        }
        else {
          foundIt = true;
          // Each matching value is swapped in place, so the order of the other values is kept.
          modAttr.add(newBPAValue);
        }
      }

      if (foundIt) {

        modItems[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, modAttr);

        ((DirContext)parentCtx).modifyAttributes("", modItems);
        return true;
      }
      else {
        NWBind.showErrorMsg("Unable to find value: " + oldBPAValue.toString());
        return false;
      }
    }
    catch (NamingException e) {
      NWBind.showErrorMsg(e.toString());
    }

    return false;
  } // replaceAttrValue


 /**
  * setAttrValue.
  */
  protected boolean setAttrValue(NWEntry anEntry, BinderyPropertyAttrVal aBPAValue) {
    NWContextWrapper entryCtxWrapper = anEntry.getContextWrapper();

    BinderyObjectDirContext parentCtx = (BinderyObjectDirContext)
                                          entryCtxWrapper.getContext();


    // Chooses between adding and replacing the "Bindery Properties" attribute, depending on
    // whether the entry already has a value under this property name.
    BinderyPropertyAttrVal attr = anEntry.findPropAttrVal(fieldName);

    if (attr == null) {
      try {
        ModificationItem[] modItems = new ModificationItem[1];

        BasicAttribute modAttr = new BasicAttribute("Bindery Properties", aBPAValue);

        modItems[0] = new ModificationItem(DirContext.ADD_ATTRIBUTE, modAttr);

        ((DirContext)parentCtx).modifyAttributes("", modItems);
        return true;
      }
      catch (NamingException e) {
        NWBind.showErrorMsg(e.toString() + ", " + e);
      }
    }
    else {
      try {
        ModificationItem[] modItems = new ModificationItem[1];

        BasicAttribute modAttr = new BasicAttribute("Bindery Properties", aBPAValue);

        modItems[0] = new ModificationItem(DirContext.REPLACE_ATTRIBUTE, modAttr);

        ((DirContext)parentCtx).modifyAttributes("", modItems);

        return true;
      }
      catch (NamingException e) {
        NWBind.showErrorMsg(e.toString());
      }
    }

    return false;
  } // setAttrValue


 /**
  * binderySet.
  */
  boolean binderySet(NWEntry anEntry) {
    BinderyPropertyAttrVal newBPAVal = createBPAValue();

    if (newBPAVal != null) {
      if (setAttrValue(anEntry, newBPAVal)) {
        // Re-reads the flags, security and segments from the value just written.
        parseProperty();
        return true;
      }
    }

    return false;
  } // binderySet


 /**
  * binderyAdd.
  */
  boolean binderyAdd(NWEntry anEntry) {
    BinderyPropertyAttrVal newBPAVal = createBPAValue();

    if (newBPAVal != null) {
      if (addAttrValue(anEntry, newBPAVal)) {
        parseProperty();
        return true;
      }
    }

    return false;
  } // binderyAdd


 /**
  * binderyReplace.
  */
  boolean binderyReplace(NWEntry anEntry) {
    // createBPAValue() overwrites bpaValue, so keep the current value first.
    BinderyPropertyAttrVal oldBPAVal = bpaValue;
    BinderyPropertyAttrVal newBPAVal = createBPAValue();

    if (newBPAVal != null) {
      // When no value was parsed or built before, the new value is also used as the one to find,
      // so the call succeeds only if an equal value already exists.
      if (replaceAttrValue(anEntry, oldBPAVal != null ? oldBPAVal : newBPAVal, newBPAVal)) {
        parseProperty();
        return true;
      }
    }

    return false;
  } // binderyReplace


 /**
  * binderyRemove.
  */
  boolean binderyRemove(NWEntry anEntry) {
    // Only a property that was parsed or built can be removed; otherwise there is no value to
    // match.
    if (bpaValue != null) {
      return removeAttrValue(anEntry, bpaValue);
    }

    return false;
  } // binderyRemove


 /**
  * initSvcSession.
  */
  public CallsService initSvcSession(String server) throws Exception {
    SessionEnv sEnv = new SessionEnv();

    sEnv.put("com.novell.service.session.spi.InitialSessionFactory",
          "com.novell.service.session.nds.NDSInitialSessionFactory:" +
          "com.novell.service.session.bindery.BinderyInitialSessionFactory");


    SessionManager sm = SessionManagerFactory.getSessionManager(sEnv);
    // Called once for each name resolution, from resolveObjectNameAndType().
    Session session = sm.getSessionTop(server);

    CallsService svc = (CallsService)
      session.getService("com.novell.service.session.xplat.CallsService.4461766964");



    return(svc);
  } // initSvcSession


 /**
  * objectIDToName.
  */
  String objectIDToName(int objectID, com.novell.java.lang.IntegerBuffer objType) {

    String objName = "";


    // First, lookup the object ID in the objIDVector.

    for (int i=0; i<objIDVector.size(); i++) {
      Integer anObjID = (Integer)objIDVector.elementAt(i);


      // If the object ID has been found, then lookup the name in the
      // objNames vector.

      if (anObjID.intValue() == objectID) {
        // The first entry with a matching ID is used, even if the same ID appears more than once.
        String value = (String)objNames.elementAt(i);


        // If the name is valid then return it.

        if (value.length() > 0) {
          return(value);
        }
        else {
          // The object name needs to be resolved. Find the object type too.

          objName = resolveObjectNameAndType(objectID, objType);


          // Insert the objName into objNames.

          objNames.setElementAt(objName, i);


          // Insert the objType into objTypes.

          objTypes.setElementAt(objType, i);

          return((String)objNames.elementAt(i));
        }
      } // if matching object ID found
    } // for

    return(objName);
  } // objectIDToName


 /**
  * resolveObjectNameAndType.
  */
  String resolveObjectNameAndType(int objectID, com.novell.java.lang.IntegerBuffer objType) {
    CallsService svc = null;
    String objName = "";

    try {
      svc = initSvcSession(nwBind.getServerName());
    } catch (Exception e) {
      NWBind.showErrorMsg(e.toString());
      // Any failure yields "", the same value that marks a name as unresolved.
      return(objName);
    }

    try {
      objName = svc.getObjectName(objectID, objType);
    }
    catch (SessionException e) {
      NWBind.showErrorMsg(e.toString());
      return("");
    }

    return(objName);
  } // resolveObjectNameAndType


 /**
  * resolveObjectNameAt.
  */
  String resolveObjectNameAt(int idx) {
    // An index past the end returns "", but a negative index throws.
    if (objNames.size() == 0)
      return("");

    if (idx >= objNames.size())
      return("");

    String objName = (String)objNames.elementAt(idx);




    if (objName.length() > 0) {
      return(objName);
    }
    else {
      Integer objID = (Integer)objIDVector.elementAt(idx);

      com.novell.java.lang.IntegerBuffer objType = new com.novell.java.lang.IntegerBuffer(0);

      // The object name needs to be resolved. Find the object type too.

      objName = objectIDToName(objID, objType);

      // Insert the objName into objNames.

      objNames.setElementAt(objName, idx);


      return(objName);
    }
  }


 /**
  * getIDCount.
  */
  public int getIDCount() {
    // Non-set properties report no IDs even if objIDVector holds some.
    if (!setFlag)
      return(0);

    return(objIDVector.size());
  }


 /**
  * getObjectIDs.
  */
  public int[] getObjectIDs() {
    if (!setFlag)
      return(new int[0]);

    int[] retVal = new int[objIDVector.size()];

    for (int i=0; i<objIDVector.size(); i++) {
      Integer anObjID = (Integer)objIDVector.elementAt(i);

      retVal[i] = anObjID.intValue();
    }

    return(retVal);
  }


 /**
  * setObjectIDs.
  */
  public void setObjectIDs(int[] newValue) {
    // Non-set properties ignore the call and keep their previous IDs and value.
    if (!setFlag)
      return;

    objIDVector.removeAllElements();

    // Sized at Integer.SIZE / 8 = 4 bytes per ID, so int2Bytes must return exactly 4 bytes or idx
    // runs past the end. For example, 3 IDs give 12 bytes.
    byte[] valBytes = new byte[newValue.length * Integer.SIZE /8];

    int idx = 0;
    for (int i = 0;i <newValue.length; i++) {
      objIDVector.addElement(new Integer(newValue[i]));

      byte[] tempArr = NWDataConvert.int2Bytes(newValue[i]);

      for (int j = 0; j < tempArr.length; j++) {
        valBytes[idx++] = tempArr[j];
      }
    }


    // Copy the valBytes array into a theByteValue array.

    theByteValue = new byte[VALUE_LENGTH];

    // Only the first 128 bytes, the first 32 IDs, reach theByteValue. objIDVector still keeps
    // every ID.
    for (int i = 0; i < VALUE_LENGTH; i++) {
      if (i < valBytes.length) {
        theByteValue[i] = valBytes[i];
      }
      else {
        // Pad with 0's
        for (int j = i; j < VALUE_LENGTH; ) {
          theByteValue[j++] = 0;
        }

        break;
      }
    }
  } // setObjectIDs


 /**
  * getObjectNames.
  */
  public Enumeration getObjectNames() {
    if (!setFlag)
      return (new Vector()).elements();

    // First, see if any outstanding names need to be resolved.

    for (int i=0; i<objNames.size(); i++) {
      // Resolves every unresolved name up front, which can mean one server lookup per ID.
      resolveObjectNameAt(i);
    }



    // This enumeration reads objNames directly, so later changes to objNames show through it.
    return objNames.elements();
  } // getObjectNames


 /**
  * Property accessor for fieldName
  @return String value of fieldName
  @see #getName */
  public String getName() {
    return fieldName;
  }


 /**
  * Property accessor for setFlag
  @return boolean value of setFlag
  @see #isSet
 */
  public boolean isSet() {
    return setFlag;
  }

 /**
  * Property accessor for dynamicFlag
  @return boolean value of dynamicFlag
  @see #isDynamic
  @see #setDynamic
  */
  public boolean isDynamic() {
    return dynamicFlag;
  }

 /**
  * Property mutator for dynamicFlag
  @param newValue boolean value for dynamicFlag
  @see #isDynamic
  @see #setDynamic
  */
  public void setDynamic(boolean newValue) {
    dynamicFlag = newValue;
  }

 /**
  * Property accessor for scanSecurity
  @return NWBinderyObjectSecurity value for scanSecurity
  @see #getScanSecurity
  @see #setScanSecurity
  */
  public NWBinderyObjectSecurity getScanSecurity() {
    return scanSecurity;
  }

 /**
  * Property mutator for scanSecurity
  @param newValue NWBinderyObjectSecurity value for scanSecurity
  @see #getScanSecurity
  @see #setScanSecurity
  */
  public void setScanSecurity(NWBinderyObjectSecurity newValue) {
    scanSecurity = newValue;
  }

 /**
  * Property mutator for scanSecurity
  @param newValue int value for scanSecurity
  @see #getScanSecurity
  @see #setScanSecurity
  */
  public void setScanSecurity(int newValue) {
    scanSecurity = new NWBinderyObjectSecurity(newValue);
  }

 /**
  * Property accessor for addSecurity
  @return NWBinderyObjectSecurity value for addSecurity
  @see #getAddSecurity
  @see #setAddSecurity
  */
  public NWBinderyObjectSecurity getAddSecurity() {
    return addSecurity;
  }

 /**
  * Property mutator for addSecurity
  @param newValue NWBinderyObjectSecurity value for addSecurity
  @see #getAddSecurity
  @see #setAddSecurity
  */
  public void setAddSecurity(NWBinderyObjectSecurity newValue) {
    addSecurity = newValue;
  }

 /**
  * Property mutator for addSecurity
  @param newValue int value for addSecurity
  @see #getAddSecurity
  @see #setAddSecurity
  */
  public void setAddSecurity(int newValue) {
    addSecurity = new NWBinderyObjectSecurity(newValue);
  }

 /**
  * Property accessor for theByteValue
  @return byte[] value for theByteValue
  @see #getValue
  @see #setValue
 */
  public byte[] getValue() {
    return theByteValue;
  }

 /**
  * Property mutator for theByteValue
  @param newValue byte[] value for theByteValue
  @see #getValue
  @see #setValue
  */
  public void setValue(byte[] newValue) {
    // The stored value is always exactly 128 bytes: shorter input is zero-padded and longer input
    // is cut off. For example, a 5-byte array fills bytes 0-4 and leaves 5-127 zero. A null
    // argument throws.
    theByteValue = new byte[VALUE_LENGTH];

    for (int i=0; i<VALUE_LENGTH; i++) {
      if (i < newValue.length)
        theByteValue[i] = newValue[i];
      else {
        for (int j=i; j<VALUE_LENGTH; )
          theByteValue[j++] = 0;

        break;
      }
    }
  } // setValue


 /**
  * equals.
 */
  public boolean equals(NWBinderyProperty aBindProp) {
    // This takes an NWBinderyProperty, so it overloads rather than overrides Object.equals;
    // collections and anything typed as Object still use identity. Names compare
    // case-insensitively, the set flag and bpaValue are not compared, and a null value on either
    // side throws.
    if (!getName().equalsIgnoreCase(aBindProp.getName())) {
      return false;
    }

    if (isDynamic() != aBindProp.isDynamic()) {
      return false;
    }

    if (getScanSecurity().getRights() != aBindProp.getScanSecurity().getRights()) {
      return false;
    }

    if (getAddSecurity().getRights() != aBindProp.getAddSecurity().getRights()) {
      return false;
    }

    byte[] thisVal = getValue();
    byte[] thatVal = aBindProp.getValue();

    if (thisVal.length != thatVal.length) {
      return false;
    }

    for (int i = 0; i < thisVal.length; i++) {
      if (thisVal[i] != thatVal[i]) {
        return false;
      }
    }

    return true;
  } // equals


 /**
 * Write this object to the ObjectOutputStream.
 * @param outStream a stream to write to
 * @see #read
 */
  public void write (java.io.ObjectOutputStream outStream){
    try {
      // Only the value bytes are stored; the name, flags and security are not, and a read restores
      // only the value.
      outStream.writeObject(getValue());
    }
    catch (java.io.IOException e) {
      NWBind.showErrorMsg(e.toString());
    }
  }

 /**
 * Reads this object from the ObjectInputStream.
 * @param inStream a stream to read from
 * @see #write
 */
  public void read (java.io.ObjectInputStream inStream){
    try {
      // setValue() pads or cuts the bytes read here to 128. I/O and class errors are logged, not
      // thrown, and leave the current value unchanged.
      setValue((byte[])inStream.readObject());
    }
    catch (java.io.IOException e) {
    NWBind.showErrorMsg(e.toString());
    }
    catch (java.lang.ClassNotFoundException e) {
    NWBind.showErrorMsg(e.toString());
    }

  }

  public String toString() {
    // A property that has never been parsed or built prints as an empty string.
    if (bpaValue == null) {
      return "";
    }
    return bpaValue.toString();
  }
}
