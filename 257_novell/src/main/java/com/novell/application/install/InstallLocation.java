/*
 * Represents one install source or destination path, optionally relative to a parent location, as
 * a persistent object. Its flags live in BitSets at run time and are packed into longs by preWrite
 * and unpacked by postRead. getFileLocationObject builds the FileLocation that resolves, validates
 * and measures the path, starting from getFullPath, which joins the path onto the parent chain.
 * The front end calls registerPages, feInitResponseFile and feComplete to show the location page
 * and to move the path and user between the response files. It also prompts for a login on the
 * FileLocation's behalf until a domain login succeeds, and it filters browsed items.
 */
package com.novell.application.install;

import COM.POET.odmg.ConstraintViolation;
import COM.POET.odmg.Constraints;
import COM.POET.odmg.imp.ObjectController;
import COM.POET.odmg.imp.PersistentObject;
import COM.POET.odmg.imp.SlotReader;
import COM.POET.odmg.imp.SlotWriter;

import java.awt.Frame;
import java.util.BitSet;
import java.util.StringTokenizer;

public class InstallLocation
  extends InstallObject
  implements PersistentObject, Constraints, Cloneable, AuthenticationPrompter, FileQualifier
{
  /**
   * Public bit indexes into locationFlags. Bits 0 to 2 are the display flags read by
   * displayAlways, displayInMain and displayInCustom, which use literal numbers instead of named
   * constants.
   */
  public static final int PATH_CHANGEABLE = 3;
  public static final int PATH_SYMBOLIC = 4;
  public static final int DISCONNECTED = 5;
  public static final int VALIDATED = 6;
  public static final int SOURCE = 7;
  public static final int DESTINATION = 8;
  public static final int ABSOLUTE = 9;
  public static final int RELATIVE = 10;
  /**
   * Response-file names. The Locations section lists location IDs, and each location's own section
   * is its ID plus _Location, holding the Path and User keys.
   */
  public static final String SELECTED_LOCATIONS = "Locations";
  public static final String LOCATION_APPEND = "_Location";
  public static final String PATH_KEY = "Path";
  public static final String USER_KEY = "User";
  /**
   * Bit indexes for fileFlags, in the order the fileFlags attribute description lists them.
   */
  private static final int USER_CONFIGURABLE = 0;
  private static final int DELETEABLE = 1;
  private static final int MODIFIED = 2;
  private static final int READABLE = 3;
  private static final int WRITEABLE = 4;
  private static final int SHAREABLE = 5;
  /**
   * Indexes into the two-element array returned by buildSrcPathInfo: the path is at 0 and the user
   * name at 1.
   */
  private static final int SRC_PATH = 0;
  private static final int SRC_USERNAME = 1;
  private static final int SRC_PATH_ARRAY_SIZE = 2;
  /**
   * Indexes into the array returned by parseServerPath: the server name comes first and the volume
   * second.
   */
  private static final int SRC_SERVERNAME = 0;
  private static final int SRC_VOLUME = 1;
  private InstallLocation parentLocation;
  private String path;
  private long locationDiskSpaceRequirement;
  /**
   * Persisted packed form of locationFlags. It is only refreshed from the BitSet in preWrite, so
   * during a session read locationFlags instead of this field.
   */
  private long longLocationFlags;
  private String userName;
  private String qualificationString;
  private long longFileFlags;
  private String helpFile;
  /**
   * The transient fields below are not stored. They hold UI objects, cached titles and per-run
   * counters that are rebuilt each session.
   */
  private transient InstallLocationUI locUI;
  private transient Browser browser;
  private transient String fullPath = "";
  private transient String fullQualificationString = "";
  private transient String diskName;
  /**
   * Working copy of the location flags. The constructor sets bits here, and postRead replaces it
   * with the BitSet unpacked from longLocationFlags.
   */
  private transient BitSet locationFlags = new BitSet();
  private transient String locationID;
  private transient String promptedUser;
  private transient String promptedPassword;
  private transient String screenTitle;
  private transient String productName;
  private transient String productString;
  private transient String editTitle;
  private transient long diskSpaceAvail;
  private transient long diskSpaceNeeded;
  private transient int numberOfFiles;
  private transient PropertiesMsgFile mf;
  private transient FileLocation fileLocation;
  private transient BitSet fileFlags = new BitSet();
  private transient InstallLocation ipLocation;
  private transient InstallLog logFile;
  /**
   * Set by dbValidate, so that a child's dbValidate can skip re-validating this location when it
   * is the parent.
   */
  private transient boolean hasBeenValidated = false;
  /**
   * Record whether SOURCE or DESTINATION was set last, so setAttribute can resolve a BitSet that
   * arrives with both bits set.
   */
  private transient boolean lastSRC = false;
  private transient boolean lastDST = false;
  /**
   * Returned by getDiskSpaceAvail and getClusterSize when no FileLocation exists or a measured
   * value is negative.
   */
  public static final long ERROR = -1L;
  
  public InstallLocation()
  {
    // New locations default to shown in both the main and custom phases, absolute, a destination
    // and with a changeable path. setDestination also clears the SOURCE bit and sets lastDST.
    setDisplayInMain();
    setDisplayInCustom();
    setAbsolute();
    setDestination();
    setPathChangeable();
  }
  
  /**
   * Lazily built descriptions of the eight attributes this class adds, in the same order as its
   * persisted slots; shared by all instances.
   */
  private static ClassInfo[] attributeList = null;
  
  private static void checkAndInitAttributeList()
    throws ClassNotFoundException
  {
    if (attributeList == null)
    {
      // userFI gets bit 2 and writeableFI gets bit 3. Only writeableFI is attached to an
      // attribute, locationDiskSpaceRequirement.
      BitSet userFI = new BitSet();
      userFI.set(2);
      BitSet writeableFI = new BitSet();
      writeableFI.set(3);
      attributeList = new ClassInfo[8];
      attributeList[0] = new ClassInfo("parentLocation", 
        Class.forName("com.novell.application.install.InstallLocation"), 
        null, null);
      attributeList[1] = new ClassInfo("path", 
        Class.forName("java.lang.String"), null, null);
      attributeList[2] = new ClassInfo("locationDiskSpaceRequirement", 
        Class.forName("java.lang.Long"), "(in bytes)", writeableFI);
      attributeList[3] = new ClassInfo("locationFlags", 
        Class.forName("java.util.BitSet"), 
        "DISPLAY_ALWAYS, DISPLAY_IN_MAIN, DISPLAY_IN_CUSTOM, PATH_CHANGEABLE, PATH_SYMBOLIC, DISCONNECTED, VALIDATED, SOURCE, DESTINATION, ABSOLUTE, RELATIVE", null);
      attributeList[4] = new ClassInfo("userName", 
        Class.forName("java.lang.String"), null, null);
      attributeList[5] = new ClassInfo("qualificationString", 
        Class.forName("java.lang.String"), null, null);
      attributeList[6] = new ClassInfo("fileFlags", 
        Class.forName("java.util.BitSet"), 
        "USER_CONFIGURABLE,DELETEABLE,MODIFIED,READABLE,WRITEABLE,SHAREABLE", 
        null);
      attributeList[7] = new ClassInfo("helpFile", 
        Class.forName("java.lang.String"), null, null);
    }
  }
  
  public int getAttrCount()
    throws ClassNotFoundException
  {
    checkAndInitAttributeList();
    // Attributes are numbered with the superclass's first, so this count is one past the index of
    // this class's last attribute.
    return attributeList.length + super.getAttrCount();
  }
  
  public ClassInfo getAttrItem(int pos)
    throws ClassNotFoundException
  {
    checkAndInitAttributeList();
    // Example: with 5 superclass attributes, pos 0 to 4 go to the superclass, 5 to 12 map to
    // attributeList[0] to attributeList[7], and 13 or more give null.
    int superAttrCount = super.getAttrCount();
    if (pos < superAttrCount) {
      return super.getAttrItem(pos);
    }
    if (pos < superAttrCount + attributeList.length) {
      return attributeList[(pos - superAttrCount)];
    }
    return null;
  }
  
  public void setAttribute(String attrName, Object attrValue)
  {
    // Persistent fields are written through _pt_preWrite, which yields the object to modify. The
    // two BitSet attributes are transient and are assigned directly; they reach storage only when
    // preWrite packs them.
    if (attrName.equals("parentLocation")) {
      ((InstallLocation)_pt_preWrite(null)).parentLocation = ((InstallLocation)attrValue);
    } else if (attrName.equals("path")) {
      ((InstallLocation)_pt_preWrite(null)).path = ((String)attrValue);
    } else if (attrName.equals("locationDiskSpaceRequirement")) {
      ((InstallLocation)_pt_preWrite(null)).locationDiskSpaceRequirement = ((Long)attrValue).longValue();
    } else if (attrName.equals("locationFlags"))
    {
      // The given BitSet is used as is rather than copied, so later changes the caller makes to it
      // alter this location.
      locationFlags = ((BitSet)attrValue);
      // When both SOURCE and DESTINATION are set, the flag already in effect is dropped so the
      // newly added one wins. After setDestination (lastDST true), unSetDestination leaves only
      // SOURCE; after setSource it is the reverse. With neither tracker set, both bits stay.
      if ((locationFlags.get(7)) && 
        (locationFlags.get(8))) {
        if ((!lastSRC) && (lastDST)) {
          unSetDestination();
        } else if ((!lastDST) && (lastSRC)) {
          unSetSource();
        }
      }
    }
    else if (attrName.equals("userName")) {
      ((InstallLocation)_pt_preWrite(null)).userName = ((String)attrValue);
    } else if (attrName.equals("qualificationString")) {
      ((InstallLocation)_pt_preWrite(null)).qualificationString = ((String)attrValue);
    } else if (attrName.equals("fileFlags")) {
      // Assigned without a preWrite call. The value is stored once preWrite packs it into
      // longFileFlags.
      fileFlags = ((BitSet)attrValue);
    } else if (attrName.equals("helpFile")) {
      ((InstallLocation)_pt_preWrite(null)).helpFile = ((String)attrValue); } else {
      super.setAttribute(attrName, attrValue);
    }
  }
  
  public Object getAttribute(String attrName)
  {
    // Reads go through _pt_preRead so persistent fields are available. The requirement is boxed as
    // a Long to match its ClassInfo type, and the flag BitSets are returned live.
    if (attrName.equals("parentLocation")) {
      return ((InstallLocation)_pt_preRead(null)).parentLocation;
    }
    if (attrName.equals("path")) {
      return ((InstallLocation)_pt_preRead(null)).path;
    }
    if (attrName.equals("locationDiskSpaceRequirement")) {
      return new Long(((InstallLocation)_pt_preRead(null)).locationDiskSpaceRequirement);
    }
    if (attrName.equals("locationFlags")) {
      return locationFlags;
    }
    if (attrName.equals("userName")) {
      return ((InstallLocation)_pt_preRead(null)).userName;
    }
    if (attrName.equals("qualificationString")) {
      return ((InstallLocation)_pt_preRead(null)).qualificationString;
    }
    if (attrName.equals("fileFlags")) {
      return fileFlags;
    }
    if (attrName.equals("helpFile")) {
      return ((InstallLocation)_pt_preRead(null)).helpFile;
    }
    return super.getAttribute(attrName);
  }
  
  public void postRead()
  {
    super.postRead();
    // After loading, the packed longs are expanded back into the working BitSets, replacing
    // whatever the constructor set.
    locationFlags = ClassInfo.convertLongToBitSet(((InstallLocation)_pt_preRead(null)).longLocationFlags);
    fileFlags = ClassInfo.convertLongToBitSet(((InstallLocation)_pt_preRead(null)).longFileFlags);
  }
  
  public void preWrite()
  {
    // Before storing, the working BitSets are packed into their long fields, so the slot writer
    // sees the current flags.
    super.preWrite();
    ((InstallLocation)_pt_preWrite(null)).longLocationFlags = ClassInfo.convertBitSetToLong(locationFlags);
    ((InstallLocation)_pt_preWrite(null)).longFileFlags = ClassInfo.convertBitSetToLong(fileFlags);
  }
  
  public void preDelete()
    throws ConstraintViolation
  {
    super.preDelete();
  }
  
  public FileLocation getFileLocation()
    throws InstallException
  {
    // Only source locations are validated here, and validate() picks non-interactive mode for
    // them. Destinations get whatever FileLocation exists, which is null until
    // getFileLocationObject has run.
    if (source()) {
      validate();
    }
    return fileLocation;
  }
  
  public FileLocation getFileLocationNoValidate()
  {
    // Returns the cached FileLocation without building or validating it; the result may be null.
    return fileLocation;
  }
  
  public String getDefaultTitle()
  {
    // The default title is looked up once and cached in productName. Later calls, including
    // checkAndMakeLocUI, then treat it as if it had been set explicitly.
    if (productName == null) {
      productName = myGetMessage("InstallLocation.DefaultTitle");
    }
    return productName;
  }
  
  public void setHelpFile(String filename)
  {
    ((InstallLocation)_pt_preWrite(null)).helpFile = filename;
  }
  
  public String getHelpFile()
  {
    return ((InstallLocation)_pt_preRead(null)).helpFile;
  }
  
  public String getDefaultPsmTitle()
  {
    // Caches the default in screenTitle unless setScreenTitle already supplied one.
    if (screenTitle == null) {
      screenTitle = myGetMessage("InstallLocation.DefaultPSMTitle");
    }
    return screenTitle;
  }
  
  public void setParentLocation(InstallLocation parent)
  {
    ((InstallLocation)_pt_preWrite(null)).parentLocation = parent;
  }
  
  public InstallLocation getParentLocation()
  {
    return ((InstallLocation)_pt_preRead(null)).parentLocation;
  }
  
  public void setPath(String s)
  {
    ((InstallLocation)_pt_preWrite(null)).path = s;
    // Keeps an existing FileLocation in step with the stored path. Before one exists, only the
    // persistent field changes.
    if (fileLocation != null) {
      fileLocation.setPath(s);
    }
  }
  
  public String getPath()
  {
    return ((InstallLocation)_pt_preRead(null)).path;
  }
  
  public void setQualificationString(String qualifier)
  {
    ((InstallLocation)_pt_preWrite(null)).qualificationString = qualifier;
  }
  
  public String getQualificationString()
  {
    return ((InstallLocation)_pt_preRead(null)).qualificationString;
  }
  
  private void setLongLocationFlags(long l)
  {
    ((InstallLocation)_pt_preWrite(null)).longLocationFlags = l;
  }
  
  private long getLongLocationFlags()
  {
    return ((InstallLocation)_pt_preRead(null)).longLocationFlags;
  }
  
  /**
   * Replaces the working flag BitSet without calling markModified. The new flags are stored only
   * when preWrite next runs.
   */
  public void setLocationFlags(BitSet bitset)
  {
    locationFlags = bitset;
  }
  
  public BitSet getLocationFlags()
  {
    return locationFlags;
  }
  
  public void setLocUI(InstallLocationUI locationui)
  {
    locUI = locationui;
  }
  
  public InstallLocationUI getLocUI()
  {
    return locUI;
  }
  
  public void setBrowser(Browser b)
  {
    browser = b;
  }
  
  public Browser getBrowser()
  {
    return browser;
  }
  
  public void setLocationDiskSpaceRequirement(long bytes)
  {
    ((InstallLocation)_pt_preWrite(null)).locationDiskSpaceRequirement = bytes;
  }
  
  public long getLocationDiskSpaceRequirement()
  {
    return ((InstallLocation)_pt_preRead(null)).locationDiskSpaceRequirement;
  }
  
  public void setUserName(String name)
  {
    ((InstallLocation)_pt_preWrite(null)).userName = name;
  }
  
  public String getUserName()
  {
    return ((InstallLocation)_pt_preRead(null)).userName;
  }
  
  public BitSet getFileAttributes()
  {
    return fileFlags;
  }
  
  /**
   * Validates with the caller's input mode. A location already flagged VALIDATED returns true at
   * once; otherwise a parent that fails makes this one fail. On success VALIDATED is set and the
   * path the FileLocation settled on is copied back.
   */
  public boolean validate(boolean forInput)
    throws InstallException
  {
    boolean ok = false;
    if (validated()) {
      return true;
    }
    if (((InstallLocation)_pt_preRead(null)).parentLocation != null) {
      if (!((InstallLocation)_pt_preRead(null)).parentLocation.validate(forInput)) {
        return false;
      }
    }
    getFileLocationObject();
    // ok is still false at this point, so FileLocation.validate receives false as its first
    // argument.
    ok = fileLocation.validate(ok, forInput);
    if (ok)
    {
      setValidated();
      setPath(fileLocation.getPath());
    }
    return ok;
  }
  
  /**
   * Same steps as validate(boolean), except that the input mode is chosen here and the parent's
   * result does not stop this location's own validation.
   */
  public boolean validate()
    throws InstallException
  {
    boolean ok = false;
    if (validated()) {
      return true;
    }
    if (((InstallLocation)_pt_preRead(null)).parentLocation != null) {
      ((InstallLocation)_pt_preRead(null)).parentLocation.validate();
    }
    boolean input = true;
    getFileLocationObject();
    // Input mode is false for source locations or when the driver type is 1. For example, a
    // destination under any other driver type is validated with input true.
    if ((source()) || (Driver.getInstance().getDriverType() == 1)) {
      input = false;
    }
    ok = fileLocation.validate(ok, input);
    if (ok)
    {
      setValidated();
      setPath(fileLocation.getPath());
    }
    return ok;
  }
  
  /**
   * Builds the FileLocation once, chained to the parent's FileLocation. On every call it then
   * re-applies the qualifier, source-directory defaults, a referenced location's path and the user
   * name before initializing.
   */
  public FileLocation getFileLocationObject()
  {
    FileLocation parentFileLocation = null;
    if (fileLocation == null)
    {
      // The parent's FileLocation is taken without building it, so a parent that has not created
      // one yet passes null.
      if (((InstallLocation)_pt_preRead(null)).parentLocation != null) {
        parentFileLocation = ((InstallLocation)_pt_preRead(null)).parentLocation.getFileLocationNoValidate();
      }
      fileLocation = new FileLocation(getFullPath(), 
        this, 
        new DiskPrompter(), this, parentFileLocation);
    }
    // Once fileLocation exists, getFullPath returns its own path, so this leaves an existing path
    // as it is; setPath is what keeps the two in step.
    fileLocation.setPath(getFullPath());
    fileLocation.setQualifierString(getFullQualificationString());
    // A qualifier that fails to parse is ignored, and the location is still set up.
    try
    {
      fileLocation.parseQualifierString();
    }
    catch (InstallParseException e) {}
    // For non-relative locations whose qualifier asks to start at the source directory, the path
    // and user come from the input response file. If buildSrcPathInfo returns null, the current
    // path stays.
    if ((!relative()) && 
      (fileLocation.getInitializeToSourceDirectoryFlag()))
    {
      String[] pathInfo = buildSrcPathInfo();
      if (pathInfo != null)
      {
        processLog(myGetMessage("InstallLocation.PathInfo", 
          pathInfo[0]));
        
        fileLocation.setPath(pathInfo[0]);
        setPath(pathInfo[0]);
        fileLocation.setUser(pathInfo[1]);
        setUserName(pathInfo[1]);
      }
    }
    // If the qualifier names another stored location, that location's path replaces this one. The
    // first match in this profile wins, and a profile error is only logged.
    String implicitPath = fileLocation.getLocationObjectName();
    if (implicitPath != null) {
      try
      {
        Enum e = InstallObject.findPersistent(
          getMyProfile(), implicitPath, 
          true);
        if (e.hasMoreElements())
        {
          InstallLocation loc = (InstallLocation)e.nextElement();
          String path = loc.getPath();
          fileLocation.setPath(path);
          setPath(path);
        }
      }
      catch (ProfileException pe)
      {
        processLog(myGetMessage("InstallLocation.ProfileError"));
      }
    }
    // A null or empty stored user name leaves the FileLocation's user unchanged, including one
    // just taken from the response file.
    if ((((InstallLocation)_pt_preRead(null)).userName != null) && 
      (((InstallLocation)_pt_preRead(null)).userName
      .compareTo("") != 0)) {
      fileLocation.setUser(((InstallLocation)_pt_preRead(null)).userName);
    }
    try
    {
      // Initialization errors are logged rather than thrown, so the FileLocation is returned
      // either way. Relative locations keep their own relative path instead of the resolved one.
      fileLocation.initialize();
      if (!relative()) {
        setPath(fileLocation.getPath());
      }
    }
    catch (InstallException e)
    {
      processLog(myGetMessage("InstallLocation.InitializeError", 
        e.getMessage()));
    }
    return fileLocation;
  }
  
  private void checkAndMakeLocUI()
  {
    // Creates the location UI once. Its title joins, with commas, the descriptive names of
    // displayable containers whose destinationLocation is this location; for example, containers A
    // and B give "A, B".
    if (locUI == null)
    {
      String stringRefPeople = "";
      try
      {
        Enum destCon = 
          getMyProfile().findObjects(
          "com.novell.application.install.InstallContainer", "destinationLocation", 
          this);
        while (destCon.hasMoreElements())
        {
          InstallNode dc = (InstallNode)destCon.nextElement();
          if (dc.displayable()) {
            if (stringRefPeople.equals("")) {
              stringRefPeople = dc.getDescriptiveName();
            } else {
              stringRefPeople = stringRefPeople + ", " + 
                dc.getDescriptiveName();
            }
          }
        }
      }
      catch (Exception e) {}
      // An explicit productName overrides the container names. With no container names and no
      // productName, the default title is used, which also caches it in productName.
      if (productName == null)
      {
        if (stringRefPeople.equals("")) {
          stringRefPeople = getDefaultTitle();
        }
      }
      else {
        stringRefPeople = productName;
      }
      locUI = new InstallLocationUI(this, stringRefPeople, 
        getProductString(), getEditTitle());
    }
  }
  
  public void registerPages(PSM psm)
  {
    // Child locations never register pages; only top-level locations do.
    if (((InstallLocation)_pt_preRead(null)).parentLocation != null) {
      return;
    }
    // Pages are offered in phase 2 when displayInCustom is set, or in phase 1 when displayInMain
    // is set. In every other case the location is validated silently instead.
    if ((FeDriver.getFeDriver().getPhaseFlag() == 2) && 
      (displayInCustom()) || 
      (FeDriver.getFeDriver().getPhaseFlag() == 1) && 
      (displayInMain()))
    {
      checkAndMakeLocUI();
      // In phase 1 the page is registered only if it has not been displayed yet, so later passes
      // through the main phase skip it.
      if (((displayInCustom()) && 
        (FeDriver.getFeDriver().getPhaseFlag() == 2)) || 
        ((displayInMain()) && 
        (FeDriver.getFeDriver().getPhaseFlag() == 1) && 
        (!locUI.hasBeenDisplayed())))
      {
        locUI.registerPages(psm, getDefaultPsmTitle(), 1, 
          "location.html");
        return;
      }
    }
    else
    {
      try
      {
        // A false result or an exception from validation is only written to the log, with the
        // stored path in the message.
        if (!validate()) {
          processLog(myGetMessage("InstallLocation.pathError", 
            ((InstallLocation)_pt_preRead(null)).path));
        }
      }
      catch (InstallException e)
      {
        processLog(myGetMessage("InstallLocation.pathException", 
          ((InstallLocation)_pt_preRead(null)).path, e
          .getMessage()));
      }
    }
  }
  
  public void setScreenTitle(String aScreenTitle)
  {
    screenTitle = aScreenTitle;
  }
  
  public void setProductName(String aProductName)
  {
    productName = aProductName;
  }
  
  public void setProductString(String aProductString)
  {
    productString = aProductString;
  }
  
  public String getProductString()
  {
    if (productString == null) {
      productString = myGetMessage("InstallLocation.TitleText");
    }
    return productString;
  }
  
  public void setEditTitle(String aEditTitle)
  {
    editTitle = aEditTitle;
  }
  
  public String getEditTitle()
  {
    // Unlike the other title getters, the default is not cached, so each call reads the message
    // file again.
    if (editTitle != null) {
      return editTitle;
    }
    return myGetMessage("InstallLocation.LabelText");
  }
  
  public boolean hasBeenDisplayed()
  {
    if (locUI != null) {
      return locUI.hasBeenDisplayed();
    }
    return false;
  }
  
  public String getLocationID()
  {
    // The ID falls back to getIDName when unset or empty, and is then cached. It keys this
    // location's response-file section as the ID plus _Location.
    if ((locationID == null) || (locationID.equals(""))) {
      locationID = getIDName();
    }
    return locationID;
  }
  
  public String[] buildSrcPathInfo()
  {
    // Works out the source path and user from the input response file and returns them as [path,
    // user]. It returns null when there is no response file, no source media type, or, for other
    // media, no source root.
    ResponseFile inFile = Driver.getInstance().getInputResponseFile();
    if (inFile == null)
    {
      processLog(myGetMessage("InstallLocation.responseFileError"));
      
      return null;
    }
    String fullPath = "";
    String srcUserName = "";
    String[] pathInfo = new String[2];
    
    // A path from the Initialization section takes precedence over the source media settings
    String iFullPath = inFile.getString("Initialization", 
      "Install Full Path");
    String iSrcDrv = inFile.getString("Initialization", 
      "Source Drive Type");
    // A full path without a drive type is returned as written, with a null user.
    if ((iFullPath != null) && (iSrcDrv == null))
    {
      pathInfo[0] = iFullPath;
      pathInfo[1] = null;
      return pathInfo;
    }
    // With a drive type, the full path is converted to URL form by convertPathToImplType; the user
    // is still null.
    if ((iFullPath != null) && (iSrcDrv != null))
    {
      pathInfo[0] = convertPathToImplType(
        iFullPath, iSrcDrv);
      pathInfo[1] = null;
      return pathInfo;
    }
    String srcMediaType = inFile.getString("NWI:Source Media", 
      "Source Drive Type");
    if (srcMediaType == null)
    {
      processLog(myGetMessage("InstallLocation.noSrcMediaKey"));
      
      return null;
    }
    String srcDrv = null;
    // Network media: the boot sub-path is stripped, the root is split into server and volume, and
    // a URL of the form prefix plus Servers/SRV/FileSystem/VOL/DIR is built. Example: root
    // SRV\VOL:DIR with no boot path gives Servers/SRV/FileSystem/VOL/DIR after the prefix.
    if (srcMediaType.equalsIgnoreCase("Network"))
    {
      String prefix = "netware://";
      String srcMediaRoot = inFile.getString("NWI:Source Media", 
        "Install Full Path");
      if (srcMediaRoot == null) {
        srcMediaRoot = "";
      }
      String path = inFile.getString("P-NWI:Directories", 
        "Boot Path From Root");
      if (path == null) {
        path = "";
      }
      // Both parts are upper-cased before the suffix match in getRootPath, so the match does not
      // depend on the case used in the response file.
      srcMediaRoot = srcMediaRoot.toUpperCase();
      path = path.toUpperCase();
      
      log("Calling getRootPath. Path: " + srcMediaRoot + 
        " subpath: " + path);
      String rootPath = "";
      rootPath = getRootPath(srcMediaRoot, path);
      
      String[] pathElements = parseServerPath(rootPath);
      String remPath = getRemainingRootPath(rootPath);
      
      srcDrv = prefix + "Servers/";
      srcDrv = srcDrv + pathElements[0];
      srcDrv = srcDrv + "/FileSystem/";
      srcDrv = srcDrv + pathElements[1];
      if ((remPath != null) && (!remPath.equals("")))
      {
        // A remainder starting with a backslash is appended directly, otherwise after a slash. The
        // replace below then turns every backslash into a slash.
        if (remPath.startsWith("\\")) {
          srcDrv = srcDrv + remPath;
        } else {
          srcDrv = srcDrv + "/" + remPath;
        }
      }
      srcDrv = srcDrv.replace('\\', '/');
      
      srcUserName = inFile.getString("NWI:Source Media", 
        "User Name");
      if (srcUserName == null) {
        srcUserName = "";
      }
    }
    else if (srcMediaType.equalsIgnoreCase("CD"))
    {
      String driverType = inFile.getString("NWI:Hardware", 
        "CD-ROM Driver");
      if (driverType == null) {
        driverType = "";
      }
      boolean bootingFromCD = false;
      String CDVolumeName;
      if (driverType.equalsIgnoreCase("DOS"))
      {
        bootingFromCD = true;
        CDVolumeName = inFile.getString("NWI:Source Media", 
          "Install Source Root");
        if (CDVolumeName == null) {
          CDVolumeName = "";
        }
      }
      else
      {
        bootingFromCD = false;
        CDVolumeName = inFile.getString("P-NWI:Directories", 
          "CD Volume Name");
        if (CDVolumeName == null) {
          CDVolumeName = "";
        }
      }
      String prefix = "file:///";
      srcDrv = prefix + CDVolumeName;
      if (!srcDrv.endsWith(":")) {
        srcDrv = srcDrv + ":";
      }
      if (bootingFromCD)
      {
        String bootPath = inFile.getString(
          "P-NWI:Directories", 
          "Boot Path From Root");
        String srcDir = inFile
          .getString("NWI:Source Media", 
          "Install Source Directory");
        
        String relPath = null;
        if ((srcDir != null) && 
          (!srcDir.equals("")) && (bootPath != null) && 
          (!bootPath.equals(""))) {
          relPath = getRelPath(srcDir, bootPath);
        }
        if ((relPath != null) && (!relPath.equals("")))
        {
          srcDrv = srcDrv + "\\" + relPath;
        }
      }
      String CD = "";
      // CD sources, like the other-media case below, return an empty user name rather than null.
      srcUserName = CD;
    }
    else
    {
      // Any other media type puts the source root directly after the prefix; without a root, the
      // method returns null.
      String prefix = "File:///";
      String srcMediaRoot = inFile.getString("NWI:Source Media", 
        "Install Source Root");
      if (srcMediaRoot == null)
      {
        processLog(myGetMessage("InstallLocation.noSrcRoot"));
        
        return null;
      }
      srcDrv = prefix + srcMediaRoot;
      
      String CD = "";
      srcUserName = CD;
    }
    
    pathInfo[0] = srcDrv;
    pathInfo[1] = srcUserName;
    return pathInfo;
  }
  
  private String convertPathToImplType(String Path, String DriveType)
  {
    String prefix = null;
    String path = null;
    if (DriveType.equalsIgnoreCase("Network"))
    {
      Path = Path.toUpperCase();
      String subPath = "\\INSTALL".toUpperCase();
      String rootPath = "";
      rootPath = getRootPath(Path, subPath);
      
      prefix = "netware://";
      String[] pathElements = parseServerPath(rootPath);
      String remPath = getRemainingRootPath(rootPath);
      prefix = prefix + "Servers/";
      prefix = prefix + pathElements[0];
      prefix = prefix + "/FileSystem/";
      prefix = prefix + pathElements[1];
      if ((remPath != null) && (!remPath.equals("")))
      {
        if (remPath.startsWith("\\")) {
          prefix = prefix + remPath;
        } else {
          prefix = prefix + "/" + remPath;
        }
      }
      path = prefix.replace('\\', '/');
    }
    else
    {
      path = "\\INSTALL";
      String rootPath = "";
      rootPath = getRootPath(Path, path);
      
      prefix = "file:///";
      path = prefix + rootPath;
    }
    return path;
  }
  
  /**
   * Returns the part after the first colon. The result is empty for null, empty or
   * colon-terminated input, and the whole string when there is no colon. Example: SRV\VOL:A\B
   * gives A\B.
   */
  private String getRemainingRootPath(String pathContext)
  {
    if ((pathContext == null) || (pathContext.equals(""))) {
      return "";
    }
    if (pathContext.endsWith(":")) {
      return "";
    }
    int colIndex = pathContext.indexOf(":");
    if (colIndex != -1) {
      return pathContext.substring(colIndex + 1);
    }
    return pathContext;
  }
  
  /**
   * Returns everything before the last colon, or the whole string when there is none; SRV\VOL:DIR
   * gives SRV\VOL. Null or empty input gives an empty string.
   */
  private String getVolumeContext(String pathContext)
  {
    if ((pathContext == null) || (pathContext.equals(""))) {
      return "";
    }
    String rootPath = "";
    if (pathContext.lastIndexOf(":") != -1) {
      rootPath = pathContext.substring(0, 
        pathContext.lastIndexOf(":"));
    } else {
      rootPath = pathContext;
    }
    return rootPath;
  }
  
  /**
   * Splits on backslashes and colons and keeps the first two tokens. Missing parts stay null, so
   * SRV\VOL:DIR gives [SRV, VOL] and an empty path gives [null, null].
   */
  private String[] parseServerPath(String path)
  {
    String[] serverElements = new String[2];
    if ((path == null) || (path.equals(""))) {
      return serverElements;
    }
    StringTokenizer st = new StringTokenizer(path, "\\:");
    if (st.hasMoreTokens()) {
      serverElements[0] = st.nextToken();
    } else {
      return serverElements;
    }
    if (st.hasMoreTokens()) {
      serverElements[1] = st.nextToken();
    }
    return serverElements;
  }
  
  /**
   * Removes subPath from the end of Path, or subPath without its first character if only that
   * matches; a Path ending in .INSTALL is kept whole. Example: C:\APP\INSTALL with \INSTALL gives
   * C:\APP, and C:INSTALL gives C:.
   */
  private String getRootPath(String Path, String subPath)
  {
    if ((Path == null) || (Path.equals(""))) {
      return "";
    }
    if ((subPath == null) || (subPath.equals(""))) {
      return Path;
    }
    String rootPath = Path;
    if (Path.endsWith(".INSTALL")) {
      return Path;
    }
    if (Path.endsWith(subPath)) {
      rootPath = Path.substring(0, Path
        .lastIndexOf(subPath));
    } else {
      String newsubPath = subPath.substring(1);
      if (Path.endsWith(newsubPath)) {
        rootPath = Path.substring(0, Path
          .lastIndexOf(newsubPath));
      }
    }
    return rootPath;
  }
  
  /**
   * Takes the root of Path after removing subPath and drops its first three characters, such as a
   * drive letter, colon and backslash. Returns null when that root ends in a colon or is three
   * characters or shorter.
   */
  private String getRelPath(String Path, String subPath)
  {
    String rootPath = getRootPath(Path, subPath);
    if (rootPath.endsWith(":")) {
      return null;
    }
    if (rootPath.length() > 3) {
      return rootPath.substring(3);
    }
    return null;
  }
  
  public boolean feInitResponseFile()
  {
    // Reads this location's prompt flag, path and user from its ID_Location section of the input
    // response file, validates, then either resets or displays the UI. Failures while reading the
    // prompt key and validation errors are both ignored.
    try
    {
      String flag = Driver.getInstance().getInputResponseFile()
        .getString(getLocationID() + "_Location", 
        "prompt");
      if (flag != null) {
        // Only the exact string true sets bit 0, DISPLAY_ALWAYS. Any other value clears it, and a
        // missing key leaves it as it was.
        if (flag.equals("true")) {
          locationFlags.set(0);
        } else {
          locationFlags.clear(0);
        }
      }
    } catch (Exception e) {}
    // The path and user from the response file replace the stored values in every case, before
    // validation runs.
    setPath(Driver.getInstance()
      .getInputResponseFile()
      .getString(getLocationID() + "_Location", "Path"));
    
    setUserName(Driver.getInstance().getInputResponseFile()
      .getString(getLocationID() + "_Location", 
      "User"));
    try
    {
      validate();
    } catch (InstallException e) {}
    if (locUI == null) {
      locUI = new InstallLocationUI(this, getDefaultTitle(), 
        getProductString(), getEditTitle());
    }
    // With DISPLAY_ALWAYS set, the UI's display flag is reset so it can be shown again; otherwise
    // display() is called on the UI.
    if (locationFlags.get(0)) {
      resetDisplayFlag();
    } else {
      locUI.display();
    }
    return true;
  }
  
  public boolean beInitResponseFile()
  {
    // The back end reuses the front-end response-file logic unchanged.
    return feInitResponseFile();
  }
  
  public void feComplete()
  {
    // Only top-level locations are written to the output response file. Their ID goes under
    // Locations, and Path and User go under ID_Location, with empty strings standing for nulls.
    if (((InstallLocation)_pt_preRead(null)).parentLocation != null) {
      return;
    }
    try {
      // The existing prompt value chooses the evaluatePrompt mode: 0 for true, 1 for any other
      // value, and 2 when the key is missing or reading it throws.
      String flag = Driver.getInstance()
        .getOutputResponseFile()
        .getString(getLocationID() + "_Location", 
        "prompt");
      if (flag != null) {
        if (flag.equals("true")) {
          InstallObject.evaluatePrompt(locationFlags, 0);
        } else {
          InstallObject.evaluatePrompt(locationFlags, 1);
        }
      } else {
        InstallObject.evaluatePrompt(locationFlags, 2);
      }
    }
    catch (Exception e) {
      InstallObject.evaluatePrompt(locationFlags, 2);
    }
    // prompt is written only when DISPLAY_ALWAYS ends up set after evaluatePrompt.
    if (locationFlags.get(0)) {
      Driver.getInstance()
        .getOutputResponseFile()
        .putString(getLocationID() + "_Location", 
        "prompt", "true");
    }
    Driver.getInstance().getOutputResponseFile()
      .putString(
      "Locations", getLocationID(), "");
    // fileLocation is read without a null check, so getFileLocationObject or validate must have
    // run before this.
    if (fileLocation.getPath() != null) {
      Driver.getInstance()
        .getOutputResponseFile()
        .putString(getLocationID() + "_Location", 
        "Path", fileLocation.getPath());
    } else {
      Driver.getInstance()
        .getOutputResponseFile()
        .putString(getLocationID() + "_Location", 
        "Path", "");
    }
    if (fileLocation.getUser() != null) {
      Driver.getInstance()
        .getOutputResponseFile()
        .putString(getLocationID() + "_Location", 
        "User", fileLocation.getUser());
    } else {
      Driver.getInstance()
        .getOutputResponseFile()
        .putString(getLocationID() + "_Location", 
        "User", "");
    }
  }
  
  public static InstallLocation findLocation(Profile Prof, String name)
    throws ProfileException
  {
    // Returns the first persistent object found under this name in the profile, or null when the
    // enumeration is empty.
    Enum e = InstallObject
      .findPersistent(Prof, name, true);
    while (e.hasMoreElements())
    {
      InstallLocation cont = (InstallLocation)e.nextElement();
      if ((cont instanceof InstallLocation))
      {
        return cont;
      }
    }
    return null;
  }
  
  public void beRemove() {}
  
  /**
   * numberOfFiles, diskSpaceNeeded and diskSpaceAvail are per-session running totals. Callers
   * reset them with the init methods and then add to them.
   */
  public void initNumberOfFiles()
  {
    numberOfFiles = 0;
  }
  
  public void addNumberOfFiles(int n)
  {
    numberOfFiles += n;
  }
  
  public int getNumberOfFiles()
  {
    return numberOfFiles;
  }
  
  public void addDiskSpaceNeeded(long n)
  {
    diskSpaceNeeded += n;
  }
  
  public void addAvailDiskSpace(long n)
  {
    diskSpaceAvail += n;
  }
  
  public void initDiskSpace()
  {
    // Starts the available total at the measured free space and the needed total at 0. If
    // measuring throws, both totals keep their previous values.
    try
    {
      diskSpaceAvail = getDiskSpaceAvail();
      diskSpaceNeeded = 0L;
    }
    catch (InstallException e) {}
  }
  
  public long getDiskSpaceAvail()
    throws InstallException
  {
    // Free space is free clusters times bytes per cluster; for example, 1000 clusters of 4096
    // bytes give 4096000. The result is -1 with no FileLocation or when either value is negative.
    long FreeClusters;
    long BytesPerCluster;
    if (fileLocation != null)
    {
      FreeClusters = fileLocation.getFreeClusters();
      BytesPerCluster = fileLocation.getClusterSizeInBytes();
      if ((FreeClusters >= 0L) && (BytesPerCluster >= 0L)) {
        return FreeClusters * BytesPerCluster;
      }
    }
    return -1L;
  }
  
  public long getDiskSpaceNeeded()
  {
    return diskSpaceNeeded;
  }
  
  public long getClusterSize()
    throws InstallException
  {
    // Cluster size in bytes from the FileLocation, or -1 when none exists yet.
    if (fileLocation != null) {
      return fileLocation.getClusterSizeInBytes();
    }
    return -1L;
  }
  
  private void log(String m)
  {
    System.err.println(m);
  }
  
  public String getfullPath()
  {
    // Once a FileLocation exists, its path is returned. Otherwise a path without a colon is joined
    // to the parent's full path; a path containing a colon counts as absolute and is returned as
    // is.
    if (fileLocation != null)
    {
      fullPath = fileLocation.getPath();
      return fullPath;
    }
    // A null path is stored as empty so the string calls below have a value to work on.
    if (((InstallLocation)_pt_preRead(null)).path == null) {
      ((InstallLocation)_pt_preWrite(null)).path = "";
    }
    String parentPath = ((InstallLocation)_pt_preRead(null)).path;
    // Backslash is the separator when there is no parent FileLocation to ask.
    String impSeparator = "\\";
    if (((InstallLocation)_pt_preRead(null)).parentLocation != null)
    {
      // Reads the parent's FileLocation field directly, so a parent that has not built one leaves
      // the default separator in place.
      FileLocation parLoc = ((InstallLocation)_pt_preRead(null)).parentLocation.fileLocation;
      if (parLoc != null) {
        impSeparator = getPathSeparator(parLoc);
      }
      if (((InstallLocation)_pt_preRead(null)).path.indexOf(':') == -1)
      {
        parentPath = ((InstallLocation)_pt_preRead(null)).parentLocation.getFullPath();
        // One leading and one trailing slash or backslash are trimmed and separators are
        // converted, and the result is saved back into the persistent path. Example: parent C:\APP
        // and path /bin/ with a backslash separator give C:\APP\bin; an empty path gives the
        // parent's path.
        if (!((InstallLocation)_pt_preRead(null)).path.equals(""))
        {
          if ((((InstallLocation)_pt_preRead(null)).path.startsWith("\\")) || 
            (((InstallLocation)_pt_preRead(null)).path.startsWith("/"))) {
            ((InstallLocation)_pt_preWrite(null)).path = ((InstallLocation)_pt_preRead(null)).path.substring(1);
          }
          if ((((InstallLocation)_pt_preRead(null)).path.endsWith("\\")) || 
            (((InstallLocation)_pt_preRead(null)).path.endsWith("/"))) {
            ((InstallLocation)_pt_preWrite(null)).path = ((InstallLocation)_pt_preRead(null)).path.substring(0, ((InstallLocation)_pt_preRead(null)).path.length() - 1);
          }
          if (impSeparator.equals("/")) {
            ((InstallLocation)_pt_preWrite(null)).path = ((InstallLocation)_pt_preRead(null)).path.replace('\\', '/');
          } else {
            ((InstallLocation)_pt_preWrite(null)).path = ((InstallLocation)_pt_preRead(null)).path.replace('/', '\\');
          }
          parentPath = parentPath + impSeparator + ((InstallLocation)_pt_preRead(null)).path;
        }
      }
    }
    fullPath = parentPath;
    return parentPath;
  }
  
  public String getFullPath()
  {
    return getfullPath();
  }
  
  private String getPathSeparator(FileLocation loc)
  {
    // Falls back to the JVM's file.separator property when there is no FileLocation or when asking
    // it throws.
    if (loc == null) {
      return System.getProperty("file.separator");
    }
    String pathSep = "";
    char s = '\\';
    try
    {
      s = loc.getPathSeparator();
    }
    catch (InstallException e)
    {
      return System.getProperty("file.separator");
    }
    return String.valueOf(s);
  }
  
  public String getFullQualificationString()
  {
    // Returns the stored qualifier, with null mapped to an empty string, and caches it in
    // fullQualificationString.
    fullQualificationString = ((InstallLocation)_pt_preRead(null)).qualificationString;
    if (fullQualificationString == null) {
      fullQualificationString = "";
    }
    return fullQualificationString;
  }
  
  public String absolutePathEqual(InstallLocation loc)
  {
    return "";
  }
  
  /**
   * Overloads rather than overrides Object.equals. It compares the two full paths exactly,
   * including case.
   */
  public boolean equals(InstallLocation loc)
  {
    if (getfullPath().equals(loc.getfullPath())) {
      return true;
    }
    return false;
  }
  
  public String getDiskName()
  {
    // The disk name is the part of the FileLocation's implementation path before the first colon;
    // VOL:APP gives VOL. It is empty when there is no FileLocation.
    if (fileLocation == null) {
      return "";
    }
    String p = fileLocation.getImplPath();
    String v = "";
    try
    {
      // Without a colon, indexOf returns -1 and substring throws, which the catch turns into an
      // empty name.
      v = p.substring(0, p.indexOf(':'));
    }
    catch (Exception e)
    {
      v = "";
    }
    return v;
  }
  
  /**
   * Each flag getter calls resolve() before reading the BitSet, and each setter changes the BitSet
   * and then calls markModified.
   */
  public boolean displayAlways()
  {
    resolve();
    return locationFlags.get(0);
  }
  
  public void setDisplayAlways()
  {
    locationFlags.set(0);
    markModified();
  }
  
  public void unSetDisplayAlways()
  {
    locationFlags.clear(0);
    markModified();
  }
  
  public boolean displayInCustom()
  {
    resolve();
    return locationFlags.get(2);
  }
  
  public void setDisplayInCustom()
  {
    locationFlags.set(2);
    markModified();
  }
  
  public void unSetDisplayInCustom()
  {
    locationFlags.clear(2);
    markModified();
  }
  
  public boolean displayInMain()
  {
    resolve();
    return locationFlags.get(1);
  }
  
  public void setDisplayInMain()
  {
    locationFlags.set(1);
    markModified();
  }
  
  public void unSetDisplayInMain()
  {
    locationFlags.clear(1);
    markModified();
  }
  
  public void setPathChangeable()
  {
    locationFlags.set(3);
    markModified();
  }
  
  public void unSetPathChangeable()
  {
    locationFlags.clear(3);
    markModified();
  }
  
  public boolean pathChangeable()
  {
    resolve();
    return locationFlags.get(3);
  }
  
  public void setPathSymbolic()
  {
    locationFlags.set(4);
    markModified();
  }
  
  public void unSetPathSymbolic()
  {
    locationFlags.clear(4);
    markModified();
  }
  
  public boolean pathSymbolic()
  {
    resolve();
    return locationFlags.get(4);
  }
  
  public void setDisconnected()
  {
    locationFlags.set(5);
    markModified();
  }
  
  public void unSetDisconnected()
  {
    locationFlags.clear(5);
    markModified();
  }
  
  public boolean disconnected()
  {
    resolve();
    return locationFlags.get(5);
  }
  
  public void setValidated()
  {
    locationFlags.set(6);
    markModified();
  }
  
  public void unSetValidated()
  {
    locationFlags.clear(6);
    markModified();
  }
  
  public boolean validated()
  {
    resolve();
    return locationFlags.get(6);
  }
  
  public void setSource()
  {
    // SOURCE and DESTINATION are kept exclusive here: setting one clears the other and updates
    // lastSRC and lastDST for setAttribute.
    locationFlags.set(7);
    lastSRC = true;
    locationFlags.clear(8);
    lastDST = false;
    markModified();
  }
  
  public void unSetSource()
  {
    // Clearing SOURCE turns the location into a destination rather than leaving neither bit set.
    locationFlags.clear(7);
    lastSRC = false;
    locationFlags.set(8);
    lastDST = true;
    markModified();
  }
  
  public boolean source()
  {
    resolve();
    return locationFlags.get(7);
  }
  
  public void setDestination()
  {
    locationFlags.set(8);
    lastDST = true;
    locationFlags.clear(7);
    lastSRC = false;
    markModified();
  }
  
  public void unSetDestination()
  {
    // Clearing DESTINATION likewise turns the location into a source.
    locationFlags.clear(8);
    lastDST = false;
    locationFlags.set(7);
    lastSRC = true;
    markModified();
  }
  
  public boolean destination()
  {
    resolve();
    return locationFlags.get(8);
  }
  
  /**
   * ABSOLUTE and RELATIVE are independent bits: setting one does not clear the other here.
   * dbValidate is what makes the pair match whether a parent exists.
   */
  public void setAbsolute()
  {
    locationFlags.set(9);
    markModified();
  }
  
  public void unSetAbsolute()
  {
    locationFlags.clear(9);
    markModified();
  }
  
  public boolean absolute()
  {
    resolve();
    return locationFlags.get(9);
  }
  
  public void setRelative()
  {
    locationFlags.set(10);
    markModified();
  }
  
  public void unSetRelative()
  {
    locationFlags.clear(10);
    markModified();
  }
  
  public boolean relative()
  {
    resolve();
    return locationFlags.get(10);
  }
  
  public String browse(InstallLocationUI uI)
  {
    // Copies the text from the UI's edit box into the path, rebuilds the FileLocation and lets the
    // user browse it. Returns the path the FileLocation holds afterwards.
    setLocUI(uI);
    setPath(uI.getEditBox().getText());
    getFileLocationObject();
    browser = new Browser(fileLocation, FeDriver.getFeDriver()
      .getDriverUI());
    browser.browse();
    return fileLocation.getPath();
  }
  
  void createIPLocation()
  {
    // Makes the copy of this location used for the installed profile by cloning it and moving the
    // clone to that profile. A clone failure is printed and leaves ipLocation null; a profile
    // failure leaves the clone without the new profile.
    try
    {
      ipLocation = (InstallLocation)clone();
      
      Profile instProf = Driver.getInstance().getInstalledProfile();
      
      ipLocation.setProfile(instProf);
    }
    catch (CloneNotSupportedException e)
    {
      e.printStackTrace();
    }
    catch (ProfileException pe)
    {
      pe.printStackTrace();
    }
  }
  
  void setIPLocation(InstallLocation value)
  {
    ipLocation = value;
  }
  
  InstallLocation getIPLocation()
  {
    // Creates the installed-profile copy on first use. It can still return null if cloning fails.
    if (ipLocation == null) {
      createIPLocation();
    }
    return ipLocation;
  }
  
  public Object clone()
    throws CloneNotSupportedException
  {
    // Copies the persistent fields to the clone through its _pt_preWrite and duplicates the
    // strings. The flags come from the packed longs, not from the BitSets.
    InstallLocation ip = (InstallLocation)super.clone();
    if (((InstallLocation)_pt_preRead(null)).path != null) {
      ((InstallLocation)ip._pt_preWrite(null)).path = new String(((InstallLocation)_pt_preRead(null)).path);
    }
    ((InstallLocation)ip._pt_preWrite(null)).locationDiskSpaceRequirement = ((InstallLocation)_pt_preRead(null)).locationDiskSpaceRequirement;
    ((InstallLocation)ip._pt_preWrite(null)).longLocationFlags = ((InstallLocation)_pt_preRead(null)).longLocationFlags;
    if (((InstallLocation)_pt_preRead(null)).userName != null) {
      ((InstallLocation)ip._pt_preWrite(null)).userName = new String(((InstallLocation)_pt_preRead(null)).userName);
    }
    if (((InstallLocation)_pt_preRead(null)).qualificationString != null) {
      ((InstallLocation)ip._pt_preWrite(null)).qualificationString = new String(((InstallLocation)_pt_preRead(null)).qualificationString);
    }
    ((InstallLocation)ip._pt_preWrite(null)).longFileFlags = ((InstallLocation)_pt_preRead(null)).longFileFlags;
    if (((InstallLocation)_pt_preRead(null)).helpFile != null) {
      ((InstallLocation)ip._pt_preWrite(null)).helpFile = new String(((InstallLocation)_pt_preRead(null)).helpFile);
    }
    // getIPLocation on the parent creates the parent's copy if needed, so cloning a child also
    // clones each ancestor once and links the copies.
    if (((InstallLocation)_pt_preRead(null)).parentLocation != null) {
      ((InstallLocation)ip._pt_preWrite(null)).parentLocation = ((InstallLocation)_pt_preRead(null)).parentLocation.getIPLocation();
    }
    return ip;
  }
  
  public boolean hasDisplayablePropertiesPage()
  {
    // In phase 2 with displayInCustom set, the UI is created and the page counts as displayable.
    // Otherwise there must be a UI, and outside phase 2 it must already have been displayed; phase
    // 1 with an undisplayed UI gives false.
    if ((FeDriver.getFeDriver().getPhaseFlag() == 2) && 
      (displayInCustom()))
    {
      checkAndMakeLocUI();
      if (locUI != null) {
        return true;
      }
    }
    if (locUI == null) {
      return false;
    }
    if ((!locUI.hasBeenDisplayed()) && 
      (FeDriver.getFeDriver().getPhaseFlag() != 2)) {
      return false;
    }
    return true;
  }
  
  public void prompt(Authenticator authenticator)
    throws InstallCancelException
  {
    // Shows a login dialog until a domain login succeeds or the user cancels, then stores the
    // user, password and domain on the authenticator. The authenticator must also be a
    // FileLocation, since it is cast to one to read its path.
    String user = null;
    String password = null;
    boolean unsuspendThread = false;
    Thread thread = null;
    boolean disposeFrame = false;
    Frame frame;
    // With driver type 1, the front-end window owns the dialog. Otherwise a temporary Frame is
    // created and any status thread is suspended; both are undone before returning or before
    // throwing the cancel exception.
    if (Driver.getInstance().getDriverType() == 1)
    {
      frame = FeDriver.getFeDriver().getDriverUI();
    }
    else
    {
      // Pause the status thread while the login dialog is shown
      InstallStatus istatus = Driver.getInstance().beGetStatus();
      if (istatus != null)
      {
        thread = istatus.getStatusThread();
        if (thread != null)
        {
          thread.suspend();
          unsuspendThread = true;
        }
      }
      frame = new Frame();
      disposeFrame = true;
    }
    String domainName = authenticator.getDomainName();
    String lastDomainName = domainName;
    
    String domainAddress = authenticator.getDomainAddress();
    String lastDomainAddress = domainAddress;
    
    String domainAddressType = authenticator.getDomainAddressType();
    String lastDomainAddressType = domainAddressType;
    
    user = authenticator.getUser();
    password = null;
    String msg = myGetMessage(
      "InstallLocation.LoginMessage", ((FileLocation)authenticator)
      .getImplPath());
    
    String implPath = ((FileLocation)authenticator).getImplPath();
    String pathDomain = getPathDomainName(implPath);
    String domain = null;
    // Only paths starting with Servers/ pass their domain to the login call. After a successful
    // login, both Servers/ and Trees/ paths set the file domain through pathDomain.
    if (implPath.startsWith("Servers/")) {
      domain = pathDomain;
    }
    do
    {
      processLog(
        "InstallLocation.prompt:Authentication Prompter, using data, User: " + 
        user + ", domain name: " + 
        domainName + ", domain address: " + 
        domainAddress + ", domain address type: " + 
        domainAddressType);
      
      String title = myGetMessage("InstallLocation.NovellLogin");
      LoginDialog loginDialog = new LoginDialog(title, msg, 
        domainName, true, user, true, frame, false);
      if (loginDialog.getCancel()) {
        if (unsuspendThread) {
          thread.resume();
        }
        if (disposeFrame) {
          frame.dispose();
        }
        throw new InstallCancelException(myGetMessage("InstallLocation.CancelLogin"));
      }
      // If the user keeps the original domain name, ignoring case, its known address and type are
      // reused. A different name, or no original name, clears them to empty strings.
      domainName = loginDialog.getTree();
      if (lastDomainName != null)
      {
        if (lastDomainName.equalsIgnoreCase(domainName)) {
          domainAddress = lastDomainAddress;
          domainAddressType = lastDomainAddressType;
        }
        else
        {
          domainAddress = "";
          domainAddressType = "";
        }
      }
      else
      {
        domainAddress = "";
        domainAddressType = "";
      }
      user = loginDialog.getUser();
      password = loginDialog.getPassword();
    } while (!NSIAuthenticator.loginToDomain(null, domainName, domainAddress, domainAddressType, user, password, domain));
    if (pathDomain != null) {
      NSIFileLocationImpl.setDomain(pathDomain);
    }
    authenticator.setUser(user);
    authenticator.setPassword(password);
    authenticator.setDomainName(domainName);
    // When the domain changed, the stored address and type are cleared so they are not paired with
    // the new domain.
    if ((lastDomainName != null) && (!lastDomainName.equalsIgnoreCase(domainName)))
    {
      authenticator.setDomainAddress("");
      authenticator.setDomainAddressType("");
    }
    if (unsuspendThread) {
      thread.resume();
    }
    if (disposeFrame) {
      frame.dispose();
    }
  }
  
  private String getPathDomainName(String path)
  {
    // Returns the second slash-separated token for paths starting with Servers/ or Trees/;
    // Servers/SRV/FileSystem/VOL gives SRV. Returns null for other paths or when there is no
    // second token.
    if ((!path.startsWith("Servers/")) && (!path.startsWith("Trees/")))
    {
      return null;
    }
    String domain = null;
    StringTokenizer st = new StringTokenizer(path, "/");
    if (st.hasMoreTokens())
    {
      domain = st.nextToken();
      if (st.hasMoreTokens())
      {
        domain = st.nextToken();
        if ((domain == null) || (domain.equals(""))) {
          domain = null;
        }
      }
      else
      {
        domain = null;
      }
    }
    else
    {
      domain = null;
    }
    return domain;
  }
  
  public boolean dbValidate(InstallLog installDB)
  {
    // Checks and repairs the flags before storing, logging each problem through installDB.
    // Top-level locations must be absolute and exactly one of source or destination. Child
    // locations must be relative, hidden and share the parent's role, and the parent is
    // db-validated first if it has not passed yet.
    boolean returnValue = super.dbValidate(installDB);
    
    if (((InstallLocation)_pt_preRead(null)).parentLocation == null)
    {
      if (!absolute())
      {
        setAbsolute();
        processLog(installDB, "InstallLocation.flagError.noParent");
      }
      if (relative())
      {
        unSetRelative();
        processLog(installDB, "InstallLocation.flagError.hasParent");
      }
      // A top-level location with neither or both of SOURCE and DESTINATION has no parent to copy
      // a role from, so validation fails instead.
      if ((!source()) && (!destination()))
      {
        processLog(installDB, "InstallLocation.flagError.noSRCorDST", 
          false);
        return false;
      }
      if ((source()) && (destination()))
      {
        processLog(installDB, "InstallLocation.flagError.bothSRCandDST", 
          false);
        return false;
      }
    }
    else
    {
      if (!relative())
      {
        setRelative();
        processLog(installDB, "InstallLocation.flagError.shouldBeRelative");
      }
      if (absolute())
      {
        unSetAbsolute();
        processLog(installDB, "InstallLocation.flagError.shouldNotBeAbsolute");
      }
      if ((displayInMain()) || (displayInCustom()) || (displayAlways()))
      {
        unSetDisplayInMain();
        unSetDisplayInCustom();
        unSetDisplayAlways();
        processLog(installDB, "InstallLocation.flagError.displaySet");
      }
      // Reached when exactly one of SOURCE and DESTINATION is set, or neither.
      if ((!source()) || (!destination()))
      {
        if (source())
        {
          // A source child under a destination parent is switched to destination and the check
          // fails. The parent is db-validated first unless it has already passed.
          if (!((InstallLocation)_pt_preRead(null)).parentLocation.hasBeenValidated())
          {
            boolean parentValidDB = ((InstallLocation)_pt_preRead(null)).parentLocation.dbValidate(
              installDB);
            if (!parentValidDB)
            {
              processLog(installDB, "InstallLocation.flagError.parentFailed", 
                false);
              
              return false;
            }
            if (((InstallLocation)_pt_preRead(null)).parentLocation.destination())
            {
              setDestination();
              processLog(installDB, "InstallLocation.flagError.parentDST", 
                false);
              
              return false;
            }
          }
          else if (((InstallLocation)_pt_preRead(null)).parentLocation.destination())
          {
            setDestination();
            processLog(installDB, "InstallLocation.flagError.parentDST", 
              false);
            
            return false;
          }
        }
        else if (destination())
        {
          // The mirror case: a destination child under a source parent becomes a source and the
          // check fails.
          if (!((InstallLocation)_pt_preRead(null)).parentLocation.hasBeenValidated())
          {
            boolean parentValidDB = ((InstallLocation)_pt_preRead(null)).parentLocation.dbValidate(
              installDB);
            if (!parentValidDB)
            {
              processLog(installDB, "InstallLocation.flagError.parentFailed", 
                false);
              
              return false;
            }
            if (((InstallLocation)_pt_preRead(null)).parentLocation.source())
            {
              setSource();
              processLog(installDB, "InstallLocation.flagError.parentSRC", 
                false);
              
              return false;
            }
          }
          else if (((InstallLocation)_pt_preRead(null)).parentLocation.source())
          {
            setSource();
            processLog(installDB, "InstallLocation.flagError.parentSRC", 
              false);
            
            return false;
          }
        }
      }
      // With neither or both set, the child takes the parent's role, checking SOURCE first, and
      // the check fails after the change.
      if (((!source()) && (!destination())) || ((source()) && (destination())))
      {
        if ((source()) && (destination())) {
          processLog(installDB, "InstallLocation.flagError.bothSRCandDST");
        } else {
          processLog(installDB, "InstallLocation.flagError.noSRCorDST");
        }
        if (!((InstallLocation)_pt_preRead(null)).parentLocation.hasBeenValidated())
        {
          boolean parentValidDB = ((InstallLocation)_pt_preRead(null)).parentLocation.dbValidate(
            installDB);
          if (!parentValidDB)
          {
            processLog(installDB, "InstallLocation.flagError.parentFailed", 
              false);
            
            return false;
          }
          if (((InstallLocation)_pt_preRead(null)).parentLocation.source())
          {
            setSource();
            processLog(installDB, "InstallLocation.flagError.parentSRC", 
              false);
            
            return false;
          }
          if (((InstallLocation)_pt_preRead(null)).parentLocation.destination())
          {
            setDestination();
            processLog(installDB, "InstallLocation.flagError.parentDST", 
              false);
            
            return false;
          }
        }
        else
        {
          if (((InstallLocation)_pt_preRead(null)).parentLocation.source())
          {
            setSource();
            processLog(installDB, "InstallLocation.flagError.parentSRC", 
              false);
            
            return false;
          }
          if (((InstallLocation)_pt_preRead(null)).parentLocation.destination())
          {
            setDestination();
            processLog(installDB, "InstallLocation.flagError.parentDST", 
              false);
            
            return false;
          }
        }
      }
    }
    // Reached only when no early return fired, so the superclass result alone sets the validated
    // mark. Early returns leave hasBeenValidated as it was.
    if (returnValue) {
      setHasBeenValidated();
    } else {
      unSetHasBeenValidated();
    }
    return returnValue;
  }
  
  private boolean hasBeenValidated()
  {
    return hasBeenValidated;
  }
  
  private void setHasBeenValidated()
  {
    hasBeenValidated = true;
  }
  
  private void unSetHasBeenValidated()
  {
    hasBeenValidated = false;
  }
  
  private void processLog(InstallLog installDB, String key)
  {
    // Shorthand that logs the problem as fixable.
    processLog(installDB, key, true);
  }
  
  private void processLog(InstallLog installDB, String key, 
    boolean fixable)
  {
    // Logs a message formatted with this location's ID and class name. The third number passed is
    // 2 for fixable problems and 3 otherwise.
    PropertiesMsgFile pm = new PropertiesMsgFile();
    Object[] arguments = new Object[2];
    arguments[0] = getIDName();
    arguments[1] = getClass().getName();
    if (fixable) {
      installDB.writeLogFile(this, 
        1, 4, 2, pm.getMessage(key, arguments));
    } else {
      installDB.writeLogFile(this, 
        1, 4, 3, pm.getMessage(key, arguments));
    }
  }
  
  public void resetDisplayFlag()
  {
    // Does nothing until a UI exists.
    if (locUI != null) {
      locUI.resetDisplayFlag();
    }
  }
  
  void dump(int level)
  {
    // Prints the persistent fields to standard output, indented by level, then the parent's ID and
    // the parent's fields at the same level.
    pad(level);
    System.out.println("path=" + ((InstallLocation)_pt_preRead(null)).path);
    pad(level);
    System.out.println("locationDiskSpaceRequirement = " + ((InstallLocation)_pt_preRead(null)).locationDiskSpaceRequirement);
    pad(level);
    System.out.println("longLocationFlags = " + ((InstallLocation)_pt_preRead(null)).longLocationFlags);
    pad(level);
    System.out.println("userName = " + ((InstallLocation)_pt_preRead(null)).userName);
    pad(level);
    System.out.println("qualificationString = " + ((InstallLocation)_pt_preRead(null)).qualificationString);
    pad(level);
    System.out.println("longFileFlags = " + ((InstallLocation)_pt_preRead(null)).longFileFlags);
    pad(level);
    System.out.println("helpFile = " + ((InstallLocation)_pt_preRead(null)).helpFile);
    pad(level);
    if (((InstallLocation)_pt_preRead(null)).parentLocation != null)
    {
      System.out.println("Parent LOC. " + 
        ((InstallLocation)_pt_preRead(null)).parentLocation.getIDName());
      ((InstallLocation)_pt_preRead(null)).parentLocation.dump(level);
    }
  }
  
  private void pad(int level)
  {
    // Prints three spaces per level, with no newline.
    int j = 0;
    while (j < level)
    {
      System.out.print("   ");
      j++;
    }
  }
  
  protected void processLog(String key)
  {
    // Writes the already formatted text to the driver's log file; callers pass a result from
    // myGetMessage or a literal string.
    logFile = Driver.getInstance().getLogFile();
    Object[] arguments = new Object[2];
    arguments[0] = getIDName();
    arguments[1] = getClass().getName();
    logFile.writeLogFile(this, 
      1, 1, 0, key);
  }
  
  protected String myGetMessage(String key, String p1, String p2)
  {
    // Formats a message from a lazily created message file. No parameters use the plain lookup, a
    // null p2 passes one argument, and anything else passes two, even when p1 is null.
    if (mf == null) {
      mf = new PropertiesMsgFile();
    }
    Object[] arguments = null;
    if ((p1 == null) && (p2 == null)) {
      return mf.getMessage(key);
    }
    if (p2 == null)
    {
      arguments = new Object[1];
      arguments[0] = p1;
    }
    else
    {
      arguments = new Object[2];
      arguments[0] = p1;
      arguments[1] = p2;
    }
    return mf.getMessage(key, arguments);
  }
  
  protected String myGetMessage(String key, String p1)
  {
    return myGetMessage(key, p1, null);
  }
  
  protected String myGetMessage(String key)
  {
    return myGetMessage(key, null, null);
  }
  
  public boolean qualify(Browsable locBrowsable, String id)
    throws InstallException
  {
    // Source locations accept every browsable item. Other locations reject only the one identifier
    // matched below, ignoring case, and accept the rest.
    if (source()) {
      return true;
    }
    if ((id != null) && (id
      .equalsIgnoreCase("Novell Network"))) {
      return false;
    }
    return true;
  }
  
  public String getQualifierDescription(String id)
  {
    return null;
  }
  
  public int _pt_getClassId()
  {
    return _pt_metaInstallLocation.InstallLocationId;
  }
  
  public int _pt_getNumberOfSlots()
  {
    // This class adds eight slots after the superclass's. Their order must match _pt_readSlot,
    // _pt_writeSlot and the attribute list.
    return super._pt_getNumberOfSlots() + 8;
  }
  
  public void _pt_readSlot(int slotNumber, SlotReader reader)
  {
    // Slot numbers are offset by the superclass's slot count. With 10 inherited slots, slot 11 is
    // path and slot 13 is the packed location flags; any other offset goes to the superclass.
    switch (slotNumber - super._pt_getNumberOfSlots())
    {
    case 0: 
      parentLocation = 
        ((InstallLocation)reader.readObject());
      return;
    case 1: 
      path = reader.readString();
      return;
    case 2: 
      locationDiskSpaceRequirement = reader.readLong();
      return;
    // Only the packed long is read here; postRead later expands it into locationFlags.
    case 3: 
      longLocationFlags = reader.readLong();
      return;
    case 4: 
      userName = reader.readString();
      return;
    case 5: 
      qualificationString = reader.readString();
      return;
    case 6: 
      longFileFlags = reader.readLong();
      return;
    case 7: 
      helpFile = reader.readString();
      return;
    }
    super._pt_readSlot(slotNumber, reader);
  }
  
  public void _pt_writeSlot(int slotNumber, SlotWriter writer)
  {
    // Uses the same slot layout as _pt_readSlot. The flag longs written here are the values
    // preWrite packed.
    switch (slotNumber - super._pt_getNumberOfSlots())
    {
    case 0: 
      writer.writeObject(parentLocation);
      return;
    case 1: 
      writer.writeString(path);
      return;
    case 2: 
      writer.writeLong(locationDiskSpaceRequirement);
      return;
    case 3: 
      writer.writeLong(longLocationFlags);
      return;
    case 4: 
      writer.writeString(userName);
      return;
    case 5: 
      writer.writeString(qualificationString);
      return;
    case 6: 
      writer.writeLong(longFileFlags);
      return;
    case 7: 
      writer.writeString(helpFile);
      return;
    }
    super._pt_writeSlot(slotNumber, writer);
  }
  
  public InstallLocation(ObjectController controller)
  {
    // Constructor used by the persistence controller. It skips the default constructor's flag
    // setup, so the flags come from postRead.
    super(controller);
  }
}
