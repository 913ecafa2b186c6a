/*
 * Holds the top-level settings of an install tree as a POET persistent object: ten screen class
 * names and a list of shared vendor-name strings. The no-argument constructor fills in default
 * screen names and registers four SSAs. The keyed getters and setLogLevel later find those SSAs by
 * scanning the SSA list for a key name. feInitResponseFile lets an input response file replace
 * screen names after the superclass has done its own setup. Named attributes reach the screen
 * fields through getAttrCount, getAttrItem, setAttribute and getAttribute, each chaining to the
 * superclass for names it does not own, while the _pt_ methods map the same fields plus
 * vendorNames onto persistence slots placed after the superclass's slots.
 */
package com.novell.application.install;

import COM.POET.odmg.collection.VArrayOfObject;
import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.util.BitSet;

public class RootNode extends InstallContainer implements PersistentObject
{
   /**
    * Fully qualified class names of the installer screens, one per role; defaults come from the
    * no-argument constructor and can be replaced by setAttribute, feInitResponseFile or a slot
    * read.
    */
   String choiceScreen;
   String summaryScreen;
   String welcomeScreen;
   String licenseAgreementScreen;
   String customHallwayScreen;
   String customChoiceScreen;
   String languageScreen;
   String driverScreen;
   String closeScreen;
   String licenseEnvelopeScreen;
   /**
    * Shared VendorString instances, created lazily by registerVendorName and persisted as the last
    * slot; it has no entry in attributeList, so setAttribute and getAttribute hand its name to the
    * superclass.
    */
   VArrayOfObject vendorNames;

    /**
     * Every field write here goes through _pt_preWrite(null), the same route setAttribute uses,
     * rather than assigning the field directly; only the slot read and write methods touch fields
     * without it.
     */
    public RootNode() throws Exception
    {
        ((RootNode)_pt_preWrite(null)).choiceScreen = "com.novell.application.install.ChoicePanel";
        ((RootNode)_pt_preWrite(null)).summaryScreen = "com.novell.application.install.Summary";
        ((RootNode)_pt_preWrite(null)).welcomeScreen = "com.novell.application.install.Welcome";
        ((RootNode)_pt_preWrite(null)).licenseAgreementScreen  =  "com.novell.application.install.ProductLicenseAgreement";
        ((RootNode)_pt_preWrite(null)).customHallwayScreen = "com.novell.application.install.CustomHallway";
        ((RootNode)_pt_preWrite(null)).customChoiceScreen = "com.novell.application.install.CustomChoicePanel";
        ((RootNode)_pt_preWrite(null)).languageScreen = "com.novell.application.install.SelectLanguage";
        ((RootNode)_pt_preWrite(null)).driverScreen = "com.novell.application.install.FeDriverUI";
        ((RootNode)_pt_preWrite(null)).closeScreen = "com.novell.application.install.CloseScreen";
        ((RootNode)_pt_preWrite(null)).licenseEnvelopeScreen = "com.novell.application.install.LicenseEnvelope";
        

        //
        // Init the SSAs
        //

        BitSet ssaFlags = new BitSet();

        // Each SSA is created by reflection from its class name and filled attribute by attribute;
        // a missing class or failed instantiation leaves the constructor through its declared
        // Exception.
        SSA ssa = (SSA)Class.forName("com.novell.application.install.SSA").newInstance();
        ssa.setAttribute("name","Silent");
        ssa.setAttribute("vendorName","Novell");
        
        ssa.setAttribute("majorVersion",new Integer(1));

        ssa.setAttribute("minorVersion",new Integer(0));

        ssa.setAttribute("revision",new Integer(0));

        // The same BitSet instance is passed as flags to all four SSAs; setting bit 2 again before
        // each later one leaves it unchanged, since no other bit is ever set here.
        ssaFlags.set(2);
        ssa.setAttribute("flags",ssaFlags);

        ssa.setAttribute("controlType",new Integer(0));

        ssa.setAttribute("groupName",new TranslatableString("file conflict"));

        // Group reference values across the four SSAs are 1 here, 0 for
        // InstallSilentModeOverwrite, 2 for LogLevel and 3 for ShowWelcomeScreen; the first two
        // share the group name file conflict.
        ssa.setAttribute("groupReferenceValue",new Integer(1));

        // keyName is the value getSilent matches on; name and commandString carry the same text.
        ssa.setAttribute("keyName","Silent");

        ssa.setAttribute("commandString","Silent");

        ssa.setAttribute("displayedName",new TranslatableString("Silent Mode install"));

        ssa.setAttribute("description" ,new TranslatableString("Do you want the back end to run silently, meaning no GUI?"));
                                         
        ssa.setAttribute("defaultValue","no");


        ssa.setAttribute("overwriteExisting" ,new Boolean(true));

        ssa.setAttribute("choiceValues","yes,no");
        
        addSSA(ssa);

        // ssa is pointed at a fresh instance, so the object already passed to addSSA is not
        // touched by the setAttribute calls that follow.
        ssa = (SSA)Class.forName("com.novell.application.install.SSA").newInstance();
        ssa.setAttribute("name","InstallSilentModeOverwrite");
        ssa.setAttribute("vendorName","Novell");
        
        ssa.setAttribute("majorVersion",new Integer(1));

        ssa.setAttribute("minorVersion",new Integer(0));

        ssa.setAttribute("revision",new Integer(0));

        ssaFlags.set(2);
        ssa.setAttribute("flags",ssaFlags);
        
        ssa.setAttribute("controlType",new Integer(0));

        ssa.setAttribute("groupName",new TranslatableString("file conflict"));

        ssa.setAttribute("groupReferenceValue",new Integer(0));

        // getInstallSilentModeOverwrite locates this SSA by this key name.
        ssa.setAttribute("keyName","InstallSilentModeOverwrite");

        ssa.setAttribute("commandString","InstallSilentModeOverwrite");

        ssa.setAttribute("displayedName",new TranslatableString("In Silent Mode Overwrite Newer Version"));

        ssa.setAttribute("description" ,new TranslatableString("In silent mode you need to answer the conflicts now. Do you want to overwrite a newer version with an older version?"));
                                         
        ssa.setAttribute("defaultValue","no");

        ssa.setAttribute("overwriteExisting" ,new Boolean(true));

        ssa.setAttribute("choiceValues","yes,no");

        addSSA(ssa);

        ssa = (SSA)Class.forName("com.novell.application.install.SSA").newInstance();
        ssa.setAttribute("name","LogLevel");
        ssa.setAttribute("vendorName","Novell");
        
        ssa.setAttribute("majorVersion",new Integer(1));

        ssa.setAttribute("minorVersion",new Integer(0));

        ssa.setAttribute("revision",new Integer(0));

        ssaFlags.set(2);
        ssa.setAttribute("flags",ssaFlags);

        ssa.setAttribute("controlType",new Integer(0));

        ssa.setAttribute("groupName",new TranslatableString("log level"));

        ssa.setAttribute("groupReferenceValue",new Integer(2));

        // getLogLevel and setLogLevel both locate this SSA through this key.
        ssa.setAttribute("keyName","LogLevel");

        ssa.setAttribute("commandString","LogLevel");

        ssa.setAttribute("displayedName",new TranslatableString("Log Level"));

        ssa.setAttribute("description" ,new TranslatableString("Select the level of logging detail desired."));

        ssa.setAttribute("defaultValue","General");

        ssa.setAttribute("overwriteExisting" ,new Boolean(true));

        // The default General set above is the last of these five choices.
        ssa.setAttribute("choiceValues","Quiet,Debug,Debug_Detail,Detail,General");

        addSSA(ssa);

        ssa = (SSA)Class.forName("com.novell.application.install.SSA").newInstance();
        ssa.setAttribute("name","ShowWelcomeScreen");
        ssa.setAttribute("vendorName","Novell");
        
        ssa.setAttribute("majorVersion",new Integer(1));

        ssa.setAttribute("minorVersion",new Integer(0));

        ssa.setAttribute("revision",new Integer(0));

        ssaFlags.set(2);
        ssa.setAttribute("flags",ssaFlags);

        ssa.setAttribute("controlType",new Integer(0));

        ssa.setAttribute("groupName",new TranslatableString("front end"));

        ssa.setAttribute("groupReferenceValue",new Integer(3));

        // getShowWelcomeScreen looks this SSA up by this key.
        ssa.setAttribute("keyName","ShowWelcomeScreen");

        ssa.setAttribute("commandString","ShowWelcomeScreen");

        ssa.setAttribute("displayedName",new TranslatableString("Show Welcome Screen"));

        ssa.setAttribute("description" ,new TranslatableString("Do you want to show the welcome screen when the front end is run with this template rsp file."));
                                         
        ssa.setAttribute("defaultValue","yes");

        ssa.setAttribute("overwriteExisting" ,new Boolean(true));

        ssa.setAttribute("choiceValues","yes,no");
        
        addSSA(ssa);

    }
    
      
    /**
     * Attributes declared by this class, appended after those of the superclass
     */
    private static ClassInfo[] attributeList = null;
    
    /**
     * Builds the static list on first use only; its entry order matches the field order of
     * persistence slots 0 to 9, though the two numberings are separate.
     */
    private static void checkAndInitAttributeList() throws ClassNotFoundException
    {
        if( attributeList == null )
        {
            attributeList = new ClassInfo[10];
            attributeList[0] = new ClassInfo("choiceScreen",Class.forName("java.lang.String"),null,null);
            attributeList[1] = new ClassInfo("summaryScreen",Class.forName("java.lang.String"),null,null);
            attributeList[2] = new ClassInfo("welcomeScreen",Class.forName("java.lang.String"),null,null);
            attributeList[3] = new ClassInfo("licenseAgreementScreen",Class.forName("java.lang.String"),null,null);
            attributeList[4] = new ClassInfo("customHallwayScreen",Class.forName("java.lang.String"),null,null);
            attributeList[5] = new ClassInfo("customChoiceScreen",Class.forName("java.lang.String"),null,null);
            attributeList[6] = new ClassInfo("languageScreen",Class.forName("java.lang.String"),null,null);
            attributeList[7] = new ClassInfo("driverScreen",Class.forName("java.lang.String"),null,null);
            attributeList[8] = new ClassInfo("closeScreen",Class.forName("java.lang.String"),null,null);
            attributeList[9] = new ClassInfo("licenseEnvelopeScreen",Class.forName("java.lang.String"),null,null);
             
        }
    }

    /**
     * Own count plus the superclass count; with, say, 6 superclass attributes this returns 16.
     */
    public int getAttrCount() throws ClassNotFoundException
    {
        checkAndInitAttributeList();
        return attributeList.length + super.getAttrCount();
    }

    /**
     * Indexes below the superclass count go to the superclass (a negative index does too), the
     * next ten map into attributeList, and anything higher gives null. With 6 superclass
     * attributes, index 8 returns attributeList[2], welcomeScreen, and index 16 returns null.
     */
    public ClassInfo getAttrItem(int index) throws ClassNotFoundException
    {
        checkAndInitAttributeList();
        int superCnt = super.getAttrCount();

        if( index < superCnt )
        {
            return super.getAttrItem(index);
        }
        else if( index < ( superCnt + attributeList.length ) )
        {
            return attributeList[index-superCnt];
        }
        else
        {
            return null;
        }
    }


    /**
     * Compares attrName against each screen field name in turn and stores the value cast to
     * String, so a non-String value raises ClassCastException and a null attrName raises
     * NullPointerException; names it does not own fall through to the superclass.
     */
    public void setAttribute(final String attrName,final Object attrValue)
    {
         if( attrName.equals("choiceScreen") )
         {
            ((RootNode)_pt_preWrite(null)).choiceScreen = (String)attrValue;
            return;
         }

         if( attrName.equals("summaryScreen") )
         {
            ((RootNode)_pt_preWrite(null)).summaryScreen = (String)attrValue;
            return;
         }

         if( attrName.equals("welcomeScreen") )
         {
            ((RootNode)_pt_preWrite(null)).welcomeScreen = (String)attrValue;
            return;
         }

         if( attrName.equals("licenseAgreementScreen") )
         {
            ((RootNode)_pt_preWrite(null)).licenseAgreementScreen = (String)attrValue;
            return;
         }

         if( attrName.equals("customHallwayScreen") )
         {
            ((RootNode)_pt_preWrite(null)).customHallwayScreen = (String)attrValue;
            return;
         }

         if( attrName.equals("customChoiceScreen") )
         {
            ((RootNode)_pt_preWrite(null)).customChoiceScreen = (String)attrValue;
            return;
         }

         if( attrName.equals("languageScreen") )
         {
            ((RootNode)_pt_preWrite(null)).languageScreen = (String)attrValue;
            return;
         }

         if( attrName.equals("driverScreen") )
         {
            ((RootNode)_pt_preWrite(null)).driverScreen = (String)attrValue;
            return;
         }

         if( attrName.equals("closeScreen") )
         {
            ((RootNode)_pt_preWrite(null)).closeScreen = (String)attrValue;
            return;
         }

         if( attrName.equals("licenseEnvelopeScreen") )
         {
            ((RootNode)_pt_preWrite(null)).licenseEnvelopeScreen = (String)attrValue;
            return;
         }
         
        super.setAttribute(attrName,attrValue);
    }

    /**
     * Reads through _pt_preRead(null) for the ten screen names and defers every other name,
     * vendorNames included, to the superclass; a null attrName throws NullPointerException.
     */
    public Object getAttribute(final String attrName)
    {
         if( attrName.equals("choiceScreen") )
         {
            return ((RootNode)_pt_preRead(null)).choiceScreen;
         }

         if( attrName.equals("summaryScreen") )
         {
            return ((RootNode)_pt_preRead(null)).summaryScreen;
         }

         if( attrName.equals("welcomeScreen") )
         {
            return ((RootNode)_pt_preRead(null)).welcomeScreen;
         }

         if( attrName.equals("licenseAgreementScreen") )
         {
            return ((RootNode)_pt_preRead(null)).licenseAgreementScreen;
         }

         if( attrName.equals("customHallwayScreen") )
         {
            return ((RootNode)_pt_preRead(null)).customHallwayScreen;
         }

         if( attrName.equals("customChoiceScreen") )
         {
            return ((RootNode)_pt_preRead(null)).customChoiceScreen;
         }

         if( attrName.equals("languageScreen") )
         {
            return ((RootNode)_pt_preRead(null)).languageScreen;
         }

         if( attrName.equals("driverScreen") )
         {
            return ((RootNode)_pt_preRead(null)).driverScreen;
         }

         if( attrName.equals("closeScreen") )
         {
            return ((RootNode)_pt_preRead(null)).closeScreen;
         }

         if( attrName.equals("licenseEnvelopeScreen") )
         {
            return ((RootNode)_pt_preRead(null)).licenseEnvelopeScreen;
         }
          
        return super.getAttribute(attrName);
    }

    /**
     * Passes only when the node has zero or one child; with two or more it writes the
     * RootNodeHasMultipleChildren message to the log and returns false.
     */
    public boolean dbValidate(InstallLog log)
    {
        boolean returnCode = true;

        if( getChildCnt() > 1 )
        {
            PropertiesMsgFile pMsg = new PropertiesMsgFile();
            log.writeLogFile(this,1,4,3,pMsg.getMessage("RootNode.RootNodeHasMultipleChildren"));
            returnCode = false;
        }

        return returnCode;
    }
    
    /**
     * Scans SSAs from index 0 and returns the current value, cast to String, of the first whose
     * key name is ShowWelcomeScreen, or null when none matches; the next three getters repeat the
     * same scan with other keys.
     */
    public String getShowWelcomeScreen()
    {
      long paramCnt = getSSACnt();

      for (long i = 0; i < paramCnt; i++)
      {
        SSA p = getSSA(i);
        if (p.getKeyName().equals("ShowWelcomeScreen"))
        {
            return (String)p.getCurrentValue();
        }
      }
      return null;
    }

    public String getInstallSilentModeOverwrite()
    {
      long paramCnt = getSSACnt();

      for (long i = 0; i < paramCnt; i++)
      {
        SSA p = getSSA(i);
        if ( p.getKeyName().equals("InstallSilentModeOverwrite"))
        {
            return (String)p.getCurrentValue();
        }
      }
      return null;
    }
    
      /**
       * None of the four SSAs built by the constructor uses this key, so this returns null unless
       * an SSA with that key has been added to the list.
       */
      public String getOverwriteConfigFile()
    {
      long paramCnt = getSSACnt();

      for (long i = 0; i < paramCnt; i++)
      {
        SSA p = getSSA(i);
        if (p.getKeyName().equals("InstallSilentModeOverwriteConfigFile"))
        {
            return (String)p.getCurrentValue();
        }
      }
      return null;
    }

    
      public String getSilent()
    {
      long paramCnt = getSSACnt();

      for (long i = 0; i < paramCnt; i++)
      {
        SSA p = getSSA(i);
        if (p.getKeyName().equals("Silent"))
        {
            return (String)p.getCurrentValue();
        }
      }
      return null;
    }

    /**
     * Changes the default value, not the current value, of the first LogLevel SSA; when no such
     * SSA exists the call does nothing.
     */
    public void setLogLevel(String level)
    {
      long paramCnt = getSSACnt();

      for (long i = 0; i < paramCnt; i++)
      {
        SSA p = getSSA(i);
        if( p.getKeyName().equals("LogLevel") )
        {
          p.setDefaultValue(level);
          return;
        }
      }
    }

    /**
     * Returns the current value of the first LogLevel SSA, whose listed choices are Quiet, Debug,
     * Debug_Detail, Detail and General, or null when no such SSA exists.
     */
    public String getLogLevel()
    {
      long paramCnt = getSSACnt();

      for (long i = 0; i < paramCnt; i++)
      {
        SSA p = getSSA(i);
        if( p.getKeyName().equals("LogLevel") )
        {
            return (String)p.getCurrentValue();
        }
      }

      return null;
    }

    /**
     * Interns vendor names so equal strings share one persistent VendorString. A name already
     * marked shared is returned unchanged, an equal registered name returns the stored instance,
     * and otherwise a new shared copy is stored and returned. Registering an unshared Novell twice
     * yields the same stored object both times.
     */
    VendorString registerVendorName(VendorString vendorName)
    {
      if (vendorName.isShared() == true)
        return vendorName;

      // The list is created on the first unshared registration, so a node that never registers
      // such a name keeps vendorNames null.
      if (((RootNode)_pt_preRead(null)).vendorNames == null)
        ((RootNode)_pt_preWrite(null)).vendorNames = new VArrayOfObject();
        
      for (int i = 0; i < ((RootNode)_pt_preRead(null)).vendorNames.size(); i++)
      {
        VendorString vs = (VendorString)((RootNode)_pt_preRead(null)).vendorNames.get(i);
        // Comparison is by string content, and the first equal entry in list order wins.
        if (vs.getString().equals(vendorName.getString()) == true)
          return vs;
      }

      // If vendor name doesn't exist then add new VendorName and return it
      VendorString vs = new VendorString(vendorName.getString());
      // The argument itself is neither stored nor changed; a new instance holding the same string
      // is marked shared, added, and returned in its place.
      vs.setShared(true);
      ((RootNode)_pt_preRead(null)).vendorNames.add(vs);
      return vs;
    }

    // InstallObject overrides
    public void feInitResponseFile()
    {
        ATNode node = null;
        String nameAttrValue = null;
        String valueAttrValue = null;

        // Superclass setup runs first; the overrides below then read the input response file
        // section named by this node's ID.
        super.feInitResponseFile();

        String nodeID = getNodeID();

        //
        // Screen class names given in the input response file replace the defaults
        //
        Driver d = Driver.getInstance();
        ResponseFile irf = d.getInputResponseFile();

        // A null lookup leaves the current name in place, so a file giving only welcomeScreen
        // changes that one field and keeps the other nine.
        String ss = irf.getString(nodeID,"welcomeScreen");
        if( ss != null )
            ((RootNode)_pt_preWrite(null)).welcomeScreen = ss;

        ss = irf.getString(nodeID,"choiceScreen");
        if( ss != null )
            ((RootNode)_pt_preWrite(null)).choiceScreen = ss;

        ss = irf.getString(nodeID,"summaryScreen");
        if( ss != null )
            ((RootNode)_pt_preWrite(null)).summaryScreen = ss;

        ss = irf.getString(nodeID,"licenseAgreementScreen");
        if( ss != null )
            ((RootNode)_pt_preWrite(null)).licenseAgreementScreen = ss;

        ss = irf.getString(nodeID,"languageScreen");
        if( ss != null )
            ((RootNode)_pt_preWrite(null)).languageScreen = ss;

        ss = irf.getString(nodeID,"customHallwayScreen");
        if( ss != null )
            ((RootNode)_pt_preWrite(null)).customHallwayScreen = ss;

        ss = irf.getString(nodeID,"customChoiceScreen");
        if( ss != null )
            ((RootNode)_pt_preWrite(null)).customChoiceScreen = ss;

        ss = irf.getString(nodeID,"driverScreen");
        if( ss != null )
            ((RootNode)_pt_preWrite(null)).driverScreen = ss;

        ss = irf.getString(nodeID,"licenseEnvelopeScreen");
        if( ss != null )
            ((RootNode)_pt_preWrite(null)).licenseEnvelopeScreen = ss;            
            
        ss = irf.getString(nodeID,"closeScreen");
        if( ss != null )
            ((RootNode)_pt_preWrite(null)).closeScreen = ss;            
    }

    /**
     * Only delegates to the superclass; no screen field is touched here.
     */
    public void beInitResponseFile()
    {
        super.beInitResponseFile();

  
    }
    /** start Persistence code **/
    
    public int _pt_getClassId(){
        // Class identifier constant taken from _pt_metaRootNode.
        return _pt_metaRootNode.RootNodeId;
    }

    public int _pt_getNumberOfSlots(){
        // Eleven slots beyond the superclass: ten screen names and vendorNames; this count and
        // both switches must change together when a field is added.
        return (super._pt_getNumberOfSlots() + 11);
    }

    public void _pt_readSlot(int slotNumber, SlotReader reader) {
        // Slot numbers are offset by the superclass slot count, so with 7 superclass slots slot 9
        // maps to case 2, welcomeScreen; negative offsets go to the superclass. Fields are
        // assigned directly here, without _pt_preWrite.
        switch (slotNumber - super._pt_getNumberOfSlots()) {
          case 0:
           choiceScreen = reader.readString();
           return;
          case 1:
           summaryScreen = reader.readString();
           return;
          case 2:
           welcomeScreen = reader.readString();
           return;
          case 3:
           licenseAgreementScreen = reader.readString();
           return;
          case 4:
           customHallwayScreen = reader.readString();
           return;
          case 5:
            customChoiceScreen = reader.readString();
            return;
          case 6:
            languageScreen = reader.readString();
            return;
          case 7:
            driverScreen = reader.readString();
            return;
          case 8:
           closeScreen = reader.readString();
           return;
          case 9:
           licenseEnvelopeScreen = reader.readString();
           return;
          case 10:
           vendorNames = reader.readVArrayOfObject();
           return;
          default:
            super._pt_readSlot(slotNumber, reader);
            return;

        }
    }

    public void _pt_writeSlot(int slotNumber, SlotWriter writer) {
        // Mirror of _pt_readSlot: each case must write the same field with the same type the
        // reader expects at that offset, or stored objects load into the wrong fields.
        switch (slotNumber - super._pt_getNumberOfSlots()) {
          case 0:
            writer.writeString(choiceScreen);
            return;
          case 1:
            writer.writeString(summaryScreen);
            return;
          case 2:
            writer.writeString(welcomeScreen);
            return;
          case 3:
            writer.writeString(licenseAgreementScreen);
            return;
          case 4:
            writer.writeString(customHallwayScreen);
            return;
          case 5:
            writer.writeString(customChoiceScreen);
            return;
          case 6:
            writer.writeString(languageScreen);
            return;
          case 7:
            writer.writeString(driverScreen);
            return;
          case 8:
            writer.writeString(closeScreen);
            return;
           case 9:
            writer.writeString(licenseEnvelopeScreen);
            return;
          case 10:
            writer.writeVArrayOfObject(vendorNames);
            return;
          default:
           super._pt_writeSlot(slotNumber, writer);
           return;
        }
    }

    /**
     * Unlike the no-argument constructor, this sets no default screen names and adds no SSAs; the
     * fields keep Java defaults unless set afterwards.
     */
    public RootNode(ObjectController objectController) {
        super(objectController);
    }
    /* end Persistence code */

}
