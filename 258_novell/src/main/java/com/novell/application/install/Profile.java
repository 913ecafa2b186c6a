/*
 * Loads a Hashtable of install-object proxies from a serialized database file and writes the whole
 * table back from save or close when the profile is open for writing. Each object is keyed by its
 * upper-cased name, and later objects of the same name get "#n" appended. Lookups go through
 * findObjects by class, attribute or name, and the name-based finders add vendor and version
 * filtering on top. A static list of open profiles lets getProfile find the profile that holds a
 * given instance, or the one reading or writing on a given thread. scanForProfiles opens a main
 * profile plus the .pdb profiles in the directories its root names, and mergeProfiles folds the
 * later ones into the first by matching names and resolving external links.
 */
package com.novell.application.install;

import com.novell.application.install.util.ActionNotSupportedException;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The interface to a profile file.
 *
 * @see                     com.novell.application.install.InstallObjectProxy
 * @see                     com.novell.application.install.ProfileException
 */

public class Profile {

    /**
     * Starts from a new, empty table with initial capacity 300 and reads no file; save later
     * writes it to the database path.
     */
    public static final int OPEN_CREATE = 0;

    /**
     * The database must exist; close drops the table and writes nothing back.
     */
    public static final int OPEN_READ_ONLY = 1;

    /**
     * The database must exist; opening raises the root's session number by one, and save or close
     * writes the table back.
     */
    public static final int OPEN_READ_WRITE = 2;

    /**
     * Class name that getTopOfTree hands to findObjects to locate the root node.
     */
    private static final String ROOTNODE = "com.novell.application.install.RootNodeProxy";

    /**
     * Path given to the constructor; FileLocation opens it both for reading and for saving, and
     * toString returns it.
     */
    protected String database = null;

    /**
     * Maps an upper-cased name, possibly with a "#n" suffix, to the InstallObjectProxy stored
     * under it. It is null until the table is read or created, and null again after close or
     * abort; most lookups throw ProfileException while it is null.
     */
    private Hashtable hash = null;

    private InstallLog log = null;

    /**
     * Outcome of the last validate call; it starts true, so a profile that was never validated
     * reports success.
     */
    private boolean validated = true;

    /**
     * Object stream the table was read from; in read-only mode it stays open until close, and in
     * the write modes the constructor closes it at its end.
     */
    private ObjectInputStream in = null;

    private ObjectOutputStream out = null;

    /**
     * Shared registry of open profiles, searched by both getProfile methods; close and abort set
     * it back to null when they remove the last profile.
     */
    private static Vector profileList = null;

    /**
     * Collects objects bound while hash is null and not yet marked as hashed, including any bound
     * during the read of the table itself, because hash is only assigned once readObject returns.
     * The constructor binds them after loading.
     */
    private Vector otherhash = null;

    /**
     * Reference copy of the table's key-to-object mapping; save with clones writes clones and then
     * refills the table from this copy, so the live objects come back.
     */
    private Hashtable temphash = null;

    private Hashtable temp2hash = null;

    /**
     * Session number read from the root; bindObject stamps it on every object it puts into the
     * table.
     */
    private int sessionNumber;

    private InstallObjectProxy rootNode;

    private Properties transactionProperties;

    /**
     * One of the three OPEN_ constants; it decides whether save and close write anything.
     */
    private int openMode = OPEN_READ_ONLY;

    /**
     * Thread that is running the table's readObject or writeObject call, and null at all other
     * times; getProfile(Thread) matches on it.
     */
    private Thread id = null;

    MessageBox box = null;

    /**
     * Opens or creates a profile in the given access mode.
     *
     * @param profile           Path and name of the profile to open or create.
     * @param mode              OPEN_CREATE, OPEN_READ_ONLY or OPEN_READ_WRITE.
     *
     * @exception               ProfileException Raised when an error occurs
     *                          working with the profile.
     */
    public Profile(String profile, int mode) throws ProfileException {
        // Declared outside the try so that both failure handlers can close it.
        InputStream profileStream = null;
        try {
            openMode = mode;
            database = profile;
            if (openMode == OPEN_READ_ONLY || openMode == OPEN_READ_WRITE) {
                FileLocation file = new FileLocation(profile);
                if (!file.fileExists()) {
                    throw new FileNotFoundException("Database \"" + profile + "\" does not exist!");
                }
                InputStream in1 = file.getInputStream();
                profileStream = new BufferedInputStream(in1);
                // Starts at 1, so a location that cannot report its size is still read; a reported
                // size of 0 skips deserialization and leaves hash null.
                long size = 1L;
                try {
                    size = file.getStreamSize();
                } catch (ActionNotSupportedException ansex) {

                }
                if (size > 0) {
                    in = new ObjectInputStream(profileStream);
                    // The profile is registered before the table is read, so getProfile can find
                    // it while deserialization is running.
                    if (profileList == null) {
                        profileList = new Vector();
                    }
                    profileList.addElement(this);
                    // id is set only around readObject, so getProfile(Thread) matches this profile
                    // only during the read.
                    id = Thread.currentThread();
                    hash = (Hashtable)in.readObject();
                    id = null;
                    // Entries that carry a custom class name are swapped for their deserialized
                    // custom objects before anything else looks at the table.
                    restoreCustomObjects();
                    if (otherhash != null) {
                        Enumeration enumeration = otherhash.elements();
                        int count = 0;
                        while (enumeration.hasMoreElements()) {
                            InstallObjectProxy proxy = (InstallObjectProxy)
                            enumeration.nextElement();
                            // Queued NNL links are bound only once both their parent and their
                            // child are set; a half-built link stays out of the table.
                            if (proxy instanceof IpNNL) {
                                IpNNL ipnnl = (IpNNL)proxy;
                                if (ipnnl.getParent() != null &&
                                ipnnl.getChild() != null) {
                                    bindObject(proxy);
                                }
                            } else {
                                bindObject(proxy);
                            }
                        }
                    }
                }
            }
            // In read-only mode a successful read keeps in open for close to release; the raw
            // stream is closed here only when nothing was read, as with an empty file.
            if (openMode == OPEN_READ_ONLY && in == null && profileStream != null) {
                profileStream.close();
            }
            // The write modes close the input now, because save opens the location again for
            // output.
            if (openMode == OPEN_READ_WRITE || openMode == OPEN_CREATE) {
                if (in != null) {
                    in.close();
                } else {
                    if (profileStream != null) {
                        profileStream.close();
                    }
                }
                // A null table here means create mode or an empty database file, so the profile
                // starts empty; the reference copy is then taken of whatever table is current.
                if (hash == null) {
                    hash = new Hashtable(300);
                }
                if (hash != null) {
                    makeAReferenceCopy(hash);
                }
            }
            // Create mode and empty files skip the earlier registration, so the profile is
            // registered here; the contains check prevents a second entry.
            if (profileList == null) {
                profileList = new Vector();
            }
            if (!profileList.contains(this)) {
                profileList.addElement(this);
            }
            // A read-only open of an empty file fails here: hash is still null, so getTopOfTree
            // throws, and the profile is deregistered and the error rethrown as ProfileException.
            InstallObjectProxy root = getTopOfTree();
            if (root != null) {
                sessionNumber = root.getSessionNumber();
                // Only read-write opens start a new session: a root at session 4 becomes 5, and
                // objects bound afterwards carry 5.
                if (mode == OPEN_READ_WRITE) {
                    sessionNumber++;
                    root.setSessionNumber(sessionNumber);
                }
            }
        } catch (Exception ex) {
            // Exceptions are wrapped whole. Any other throwable is also logged and printed, and
            // only its text goes into the ProfileException.
            releaseAfterFailure(profileStream);
            throw new ProfileException(ex);
        } catch (Throwable t) {
            releaseAfterFailure(profileStream);
            log = Driver.getInstance().getLogFile();
            log.writeLogFile(this, 1, 1, t);
            t.printStackTrace();
            throw new ProfileException(t.toString());
        }
    }

    /**
     * Undoes the constructor's side effects after a failure. It deregisters this profile and
     * closes the object stream if one was made, or the raw stream otherwise. Errors from closing
     * are swallowed, so the caller sees the original failure.
     */
    private void releaseAfterFailure(InputStream stream) {
        if (profileList != null) {
            profileList.removeElement(this);
        }
        try {
            if (in != null) {
                in.close();
            } else if (stream != null) {
                stream.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Searches every open profile for this exact instance. It fetches the keys that match the
     * object's name, plain or with a "#n" suffix, and compares the stored objects by identity, so
     * an equal but distinct object does not count. Returns the first profile holding the instance,
     * or null; a profile with no table is passed over because its list of matching keys is empty.
     */
    static Profile getProfile(Object obj) throws ProfileException {
        if (profileList == null) {
            return null;
        }
        Enumeration elements = profileList.elements();
        while (elements.hasMoreElements()) {
            Profile p = (Profile)elements.nextElement();
            Vector matchVect = vectorOfMatchingObjects(p.hash, obj);
            for (int num = 0; num < matchVect.size(); num++) {
                String key = (String)matchVect.elementAt(num);
                InstallObjectProxy obj2 = (InstallObjectProxy)
                p.hash.get(key);
                if (obj2 == obj) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Returns the open profile whose table is being read or written on thread t at this moment, or
     * null, since id is set only around readObject and writeObject.
     */
    static Profile getProfile(Thread t) throws ProfileException {
        if (profileList == null) {
            return null;
        }
        Enumeration elements = profileList.elements();
        while (elements.hasMoreElements()) {
            Profile p = (Profile)elements.nextElement();
            if (p.id == t) {
                return p;
            }
        }
        return null;
    }

    /**
     * Called to abort an open operation -- no files are updated or saved;
     * the current changes are discarded.
     */
    public void abort() {
        // Deregisters this profile and clears its queued objects; the registry goes back to null
        // when this was the last open profile.
        hash = null;
        profileList.removeElement(this);
        if (profileList.size() == 0) {
            profileList = null;
        }
        if (otherhash != null) {
            otherhash.removeAllElements();
            otherhash = null;
        }
    }

    /**
     * Prepares an object for profile p during merging. An NNLProxy is renamed to "NNL" plus one
     * more than the highest number among p's NNLProxy names: with NNL0 and NNL3 present it becomes
     * NNL4, and with none present it becomes NNL0. Those names must be three characters followed
     * by digits, or parsing throws NumberFormatException. The object is then handed to
     * setProfile(p).
     */
    private void addNode(InstallObjectProxy obj, Profile p)
    throws ProfileException {
        int mnn = -1;
        if (obj instanceof NNLProxy) {
            Enum nnls = p.findObjects("com.novell.application.install.NNLProxy", null, null);
            while (nnls.hasMoreElements()) {
                NNLProxy node2 = (NNLProxy)nnls.nextElement();
                Integer j = new Integer(node2.getName().substring(3));
                if (j.intValue() > mnn) {
                    mnn = j.intValue();
                }
            }
            mnn++;
            NNLProxy nnl = (NNLProxy)obj;
            nnl.setName("NNL" + mnn);
        }
        obj.setProfile(p);
        // The message is built even though logit writes nothing, so obj must be an InstallObject
        // or this cast throws ClassCastException.
        logit("addNode: bound " + ((InstallObject)obj).getName());
    }

    /**
     * With nomNNL set, a parentless node is first hung under the first child of the profile's
     * root. The link this creates, the last child NNL of that first child, is added to the profile
     * before the node itself. A root without a first child makes this fail with ProfileException.
     */
    private void addNode(InstallObjectProxy obj, Profile profile,
            boolean nomNNL) throws ProfileException {
        if (nomNNL) {
            InstallNodeProxy root = (InstallNodeProxy) profile.getTopOfTree();
            InstallNodeProxy node = root.getChild(0);
            if (node == null) {
                throw new ProfileException("In addNode child was null");
            }
            node.addChild((InstallNodeProxy) obj);
            InstallObjectProxy nnl = node.getChildNNL(node.getChildCnt()-1);
            addNode(nnl,profile);
        }
        addNode(obj,profile);
    }

    /**
     * Runs the same search as findObjects on the calling thread; nothing here is asynchronous.
     */
    public Enum asyncFindObjects(String classname, String att,
    Object value) throws ProfileException {
        return findObjects(classname, att, value);
    }

    /**
     * Adds an object to the tree structure.
     *
     * @param obj               The object to be added.
     *
     * @exception               ProfileException Raised when an error occurs
     *                          working with the profile.
     */
    public void bindObject(Object obj) throws ProfileException {
        // When hash is set, the current session number is stamped on the object first. If no key
        // matches the name, the object goes in under its plain upper-cased name. If the same
        // instance is already under one of the matching keys, nothing more happens; otherwise the
        // object is stored under a new key from rehashwithnewName. When hash is null, an object
        // already marked as hashed is an error, and any other object is queued in otherhash.
        InstallObjectProxy o = (InstallObjectProxy)obj;
        String uname = o.getName().toUpperCase();
        Vector vect;
        Object ob;
        String key;
        if (hash != null) {
            o.setSessionNumber(sessionNumber);
            vect = vectorOfMatchingObjects(hash,obj);
            // Example: binding a second, distinct object named "Foo" while "FOO" exists leaves
            // "FOO" alone and stores the new one as "FOO#1".
            if (vect.size() == 0)
            {
                o.sethashstate(true);
                hash.put(uname,obj);                
            } else {
                for (int i=0; i < vect.size(); i++) {
                    key = (String)vect.elementAt(i);
                    ob = (InstallObjectProxy) hash.get(key);
                    if (ob == obj) {
                        return;
                    }
                }
                o.sethashstate(true);
                rehashwithnewName(uname,vect,obj,hash);
            }
        } else {
            if (o.gethashstate()) {
                throw new ProfileException("Hashtable has not been initialized");
            } else {
                if (otherhash == null) {
                    otherhash = new Vector(25);
                }
                otherhash.addElement(obj);
            }
        }
    }

    /**
     * Not implemented; does nothing.
     */
    public void checkPoint() throws ProfileException {

    }

    /**
     * Deletes the .pdb profiles found in the PDB directories named by
     * the root node of this profile, relative to the directory of the
     * given main profile path.
     */
    public void cleanUpProfiles (String mainProfilePath)
        throws ProfileException{
        FileLocation directory = null;
        // The directory of the main profile is found after turning backslashes into slashes; the
        // substring is taken from the original string, which has the same indexes. For
        // "C:\inst\main.sp" the base is "C:\inst". A path with no separator, or with its only
        // separator in first place, gives an empty base.
        String mPath = new String(mainProfilePath);
        mPath = mPath.replace('\\','/');
        int posOfLastDelim = mPath.lastIndexOf('/');
        String secPath;
        if (posOfLastDelim > 0){
          secPath = mainProfilePath.substring(0,posOfLastDelim);
        } else {
            secPath = "";
        }
        // Needs this profile's table loaded and a root that is a RootNode; the root's PDB
        // directory value is split on ';'.
        RootNode root = (RootNode)this.getTopOfTree();
        if (root == null) {
            throw new ProfileException("Could not read rootNode of main profile");
        } else {
            String pdbDirPath = root.getPDBDirectory();
            StringTokenizer pdbDirs = new StringTokenizer(pdbDirPath,";");
            while (pdbDirs.hasMoreTokens()){
                String str = pdbDirs.nextToken();
                // Each entry is joined to the base with '/', so "pdb;extra" under the base
                // "/opt/inst" yields "/opt/inst/pdb" and "/opt/inst/extra".
                String  direcPath = new String(secPath + '/' + str);
                try{
                    directory = new FileLocation(direcPath);
                    Enumeration list = directory.list();

                    char fslash = directory.getPathSeparator();
                    String fileName = null;
                    File ff;
                    while (list.hasMoreElements()) {
                        fileName = (String)list.nextElement();
                        // Only plain files whose names end in lower-case ".pdb" are deleted,
                        // through java.io.File. The result of delete is not checked, and
                        // subdirectories are not searched.
                        if (!directory.isContainer(fileName)) {
                            if (fileName.endsWith(".pdb")) {
                                String fileN = new String(direcPath+fslash+fileName);
                                ff = new File(fileN);
                                ff.delete();
                            }
                        }
                    }
                } catch ( Exception ioex) {
                    // directories that cannot be read are skipped
                }
            }
        }
    }

    /**
     * Marks every object in the table as not yet hashed. mergeProfiles calls this on each incoming
     * profile, so the flag afterwards means "already merged into the target", and objects shared
     * by several nodes are merged only once.
     */
    private void clearHashState() {
        Enumeration elems = hash.elements();
        while(elems.hasMoreElements()) {
            InstallObjectProxy bindings =
                    (InstallObjectProxy)elems.nextElement();
            bindings.sethashstate(false);
        }
    }

    /**
     * Close the volatile view and stored filed.
     *
     * @exception               ProfileException Raised when an error occurs
     *                          working with the profile.
     */
    public void close() throws ProfileException {
        this.close(false);
    }

    /**
     * Read-only: the table is dropped and the input closed, and nothing is written. Write modes:
     * the table is saved, with clones if useClones is set, and then dropped. Either way the
     * profile leaves the registry and its queue is cleared, and any failure, including one from
     * save, comes back wrapped in a ProfileException.
     */
    public void close(boolean useClones) throws ProfileException {
        try {
            if (openMode == OPEN_READ_ONLY) {
                hash = null;
                if (in != null) {
                    in.close();
                }
            } else {
                if (openMode == OPEN_READ_WRITE || openMode == OPEN_CREATE) {
                    this.save(useClones);
                    hash = null;
                }
            }
            if (profileList != null) {
                profileList.removeElement(this);
                if (profileList.size() == 0) {
                    profileList = null;
                }
            }
            if (otherhash != null) {
                otherhash.removeAllElements();
                otherhash = null;
            }
        } catch (Exception e) {
            throw new ProfileException(e);
        }
    }

    /**
     * Not implemented; does nothing.
     */
    public void commit() throws ProfileException {

    }

    public void debugPrintHashTable() {
        printHashTable(hash);
    }

    /**
     * Not implemented; does nothing.
     *
     * @exception               ProfileException Raised when an error occurs
     *                          working with the profile.
     */

    public void deleteObject(InstallObjectProxy obj)
    throws ProfileException {

    }

    /**
     * Deleting objects from the underlying store is not implemented;
     * does nothing.
     */

    public void deleteObject(Object obj) throws ProfileException {

    }

    /**
     * Returns the first InstallNodeProxy among the objects findPersistent finds for name with
     * version rules enforced, skipping other kinds of objects; returns null when there is none.
     */
    public static InstallNodeProxy findNode(Profile p, String name)
    throws ProfileException {
        Enum E = findPersistent(p,name,true);
        while(E.hasMoreElements()) {
            Object element = E.nextElement();
            if (! (element instanceof InstallNodeProxy)) {
                continue;
            }
            InstallNodeProxy nodeProxy = (InstallNodeProxy)element;
            return nodeProxy;
        }
        return null;
    }

    /**
     * Same as the five-argument form, with version rules enforced.
     */
    public static InstallNodeProxy findNode(Profile p, String name,
            String destinationFeature, int sessionNumber)
            throws ProfileException, InstallException {
        return findNode(p,name,destinationFeature,sessionNumber,true);
    }

    /**
     * With destinationFeature null, the first match is returned. Otherwise a node qualifies when
     * one of its destination locations has that ID name, compared ignoring case, and either
     * sessionNumber is -1 or the location's session number equals it. A node with no destination
     * locations qualifies as well. For feature "Docs" and session 5, the result is whichever comes
     * first: a node with a destination named "DOCS" stamped 5, or a node with no destinations.
     */
    public static InstallNodeProxy findNode(Profile p, String name,
            String destinationFeature, int sessionNumber, boolean enforceVersionRules)
                throws ProfileException, InstallException {
        Enum E = findPersistent(p,name,enforceVersionRules);
        while (E.hasMoreElements()) {
            InstallNodeProxy nodeProxy = (InstallNodeProxy)E.nextElement();
            if (! (nodeProxy instanceof InstallNodeProxy)) {
                continue;
            }
            if (destinationFeature == null) {
                return nodeProxy;
            }
            int destinationLocationCount =
                    nodeProxy.getDestinationLocationCnt(true);
            for (int i=0; i < destinationLocationCount; i++) {
                InstallObjectProxy destinationLocation =
                        nodeProxy.getDestinationLocation(i);
                destinationLocation.getSessionNumber();
                destinationLocation.getIDName();
                String iid = destinationLocation.getIDName();
                if (iid.equalsIgnoreCase(destinationFeature)) {
                    if (sessionNumber == -1 ||
                        destinationLocation.getSessionNumber() == sessionNumber) {
                        return nodeProxy;
                    }
                }
            }
            if (destinationLocationCount == 0) {
                return nodeProxy;
            }
        }
        return null;
    }

    /**
     * Locate objects of a particular class with a given attribute.
     *
     * @param classname         Fully qualified class name.
     * @param attribute         Attribute name or null to return all matching.
     * @param value             Restricts the results to a particular value
     *                          of the specified attribute.
     *
     * @return                  Enum of the objects.
     *
     * @exception               ProfileException Raised when an error occurs
     *                          working with the profile.
     *
     */
    public Enum findObjects(String classname, String attribute,
        Object value) throws ProfileException {

        // With the "name" attribute, classname is ignored and keys are matched instead of objects.
        // The value is upper-cased, and a key matches when it equals the value or continues with
        // '#' right after the value's length. Searching "foo" finds "FOO" and "FOO#2" but not
        // "FOOBAR", whose fourth character is 'B'.
        EnumContainer ec = new EnumContainer();

        if (hash == null) {
            throw new ProfileException("Hashtable has not been initialized");
        }
        try {
            Enumeration elements = hash.elements();
            if (attribute != null && attribute.equals("name")) {
                if (value == null) {
                    throw new ProfileException("The \"name\" attribute cannot have a NULL value!");
                }
                int i = 0;
                String searchValue = value.toString().toUpperCase();
                Enumeration keys = hash.keys();
                while (keys.hasMoreElements()) {
                    String key = (String)keys.nextElement();
                    if (key.indexOf(searchValue,0) != -1) {
                        //if the lengths are ==, then exact match is required
                        if (key.length() == searchValue.length())
                        {
                            InstallObjectProxy proxy =
                                (InstallObjectProxy)hash.get(key);
                            if (proxy != null) {
                                ec.insertElement(proxy);
                            }
                        } else if (key.charAt(searchValue.length()) == '#'){
                            InstallObjectProxy proxy =
                                (InstallObjectProxy)hash.get(key);
                            if (proxy != null) {
                                ec.insertElement(proxy);
                            }
                        }
                    }
                }
                return ec;
            }

            // Otherwise classname is required and is loaded with Class.forName, and isInstance
            // also accepts subclasses. Each instance found is kept when no attribute is given, or
            // when getAttribute returns the same object as value or one equal to it; a null value
            // matches only null attributes.
            if (classname != null) {
                Object obj = null;
                Class classID;
                try {
                    classID = Class.forName(classname);
                } catch (ClassNotFoundException cnfe) {
                    throw new ProfileException("Tried to find the class \"" + classname + "\", but it does not exist!");
                }
                Vector v = new Vector();
                while (elements.hasMoreElements()) {
                    obj = elements.nextElement();
                    //The following call will not work on
                    //multiple class loaders.
                    if (classID.isInstance(obj)) {
                        v.addElement(obj);
                    }
                }
                Enumeration elems = v.elements();
                while (elems.hasMoreElements()) {
                    InstallObjectProxy proxy = (InstallObjectProxy)
                    elems.nextElement();
                    if (attribute != null) {
                        Object attributeValue =
                            proxy.getAttribute(attribute);
                        if (value == attributeValue ||
                            (value != null && value.equals(attributeValue))) {
                            ec.insertElement(proxy);
                        }
                    } else {
                        ec.insertElement(proxy);
                    }
                }
            } else {
                throw new
                    ProfileException("The class name cannot be null!");
            }
            return ec;
        } catch (Exception e) {
            // Everything thrown inside, including this method's own ProfileExceptions, reaches the
            // caller wrapped in a new ProfileException.
            throw new ProfileException(e);
        }
    }

    //Accepts either a plain name or vendor:name:major.minor.revision
    public Enum findObjects(String name, boolean enforceVersionRules)
            throws ProfileException {
        String vendor = null;;
        String version = null;
        int major = 0;
        int mnr = 0;
        int minor = 0;
        String token = null;
        EnumContainer ec = new EnumContainer();
        boolean noVersion = false;
        // A name without ':' returns every object whose key matches it, with no vendor or version
        // check.
        if (name.indexOf(":") == -1) {
            noVersion = true;
            token = new String(name);

        } else {
            // "vendor:client:4.2.1" splits into the vendor "vendor" and the name "client". Then
            // nextToken(":.") switches the delimiters, so the version yields 4, 2 and 1, which are
            // compared with the major version, the minor version and the revision. A name with a
            // colon must still hold a vendor token and a name token, or nextToken throws
            // NoSuchElementException outside the try.
            StringTokenizer so = new StringTokenizer(name,":");
            vendor = new String(so.nextToken());
            token = new String(so.nextToken());
            if (enforceVersionRules) {
                try {
                    major = Integer.parseInt(so.nextToken(":."));
                    mnr = Integer.parseInt(so.nextToken());
                    minor = Integer.parseInt(so.nextToken());
                } catch (Exception e) {
                    // A missing or non-numeric version part is only logged and turns version
                    // matching off, so "vendor:client" matches every "client" from that vendor.
                    enforceVersionRules = false;
                    log = Driver.getInstance().getLogFile();
                    log.writeLogFile(this, 1, 1, e);
                }
            }
        }
        Enum E = findObjects("com.novell.application.install.InstallObjectProxy",
                                "name",token);
        //If noVersion, then just return the set.
        if (noVersion) {
            return E;
        }
        while(E.hasMoreElements()) {
            InstallObjectProxy obj =
                    (InstallObjectProxy)E.nextElement();
            // Vendor names are compared ignoring case; with version rules on, all three numbers
            // must match exactly.
            if (obj.getVendorName().equalsIgnoreCase(vendor)) {
                if (enforceVersionRules) {
                    if (obj.getMajorVersion() == major &&
                        obj.getMinorVersion() == mnr &&
                        obj.getRevision() == minor) {
                        ec.insertElement(obj);
                    }
                } else {
                    ec.insertElement(obj);
                }
            }
        }
        return ec;
    }

    /**
     * Static twin of findObjects(String, boolean), run against p. The one difference is that a
     * version that cannot be parsed turns version matching off without logging anything.
     */
    static public Enum findPersistent(Profile p, String name,
            boolean enforceVersionRules) throws ProfileException {
        String vendor = null;;
        String version = null;
        int major = 0;
        int mnr = 0;
        int minor = 0;
        String token = null;
        EnumContainer ec = new EnumContainer();
        boolean noVersion = false;
        if (name.indexOf(":") == -1) {
            noVersion = true;
            token = new String(name);

        } else {
            StringTokenizer so = new StringTokenizer(name,":");
            vendor = new String(so.nextToken());
            token = new String(so.nextToken());
            if (enforceVersionRules) {
                try {
                    major = Integer.parseInt(so.nextToken(":."));
                    mnr = Integer.parseInt(so.nextToken());
                    minor = Integer.parseInt(so.nextToken());
                } catch (Exception e) {
                    enforceVersionRules = false;
                }
            }
        }
        Enum E = p.findObjects("com.novell.application.install.InstallObjectProxy",
                                "name",token);
        //If noVersion, then just return the set.
        if (noVersion) {
            return E;
        }
        while(E.hasMoreElements()) {
            InstallObjectProxy obj =
                    (InstallObjectProxy)E.nextElement();
            if (obj.getVendorName().equalsIgnoreCase(vendor)) {
                if (enforceVersionRules) {
                    if (obj.getMajorVersion() == major &&
                        obj.getMinorVersion() == mnr &&
                        obj.getRevision() == minor) {
                        ec.insertElement(obj);
                    }
                } else {
                    ec.insertElement(obj);
                }
            }
        }
        return ec;
    }

    /**
     * Repoints every location in p whose parent is the instance from, compared by identity, to the
     * instance to.
     */
    private void fixLocationChildLinks(InstallLocationProxy from, InstallLocationProxy to, Profile p)
        throws ProfileException {
        Enum E = p.findObjects("com.novell.application.install.InstallLocationProxy",null,null);
        while(E.hasMoreElements()) {
            InstallLocationProxy locationProxy = (InstallLocationProxy)E.nextElement();
            InstallLocationProxy parent = locationProxy.getParentLocation();
            if (parent == from) {
                logit("location " + locationProxy.getName() + " had parent " +
                    from.getName() + " now has parent " + to.getName());

                locationProxy.setParentLocation(to);
            }
        }
    }

    /**
     * Goes over every node in p. When to is a destination location, each destination slot of a
     * node that holds from triggers setDestinationLocation(to). Otherwise, a node whose source
     * location is from gets to as its source. Failures in the destination branch are rethrown as
     * ProfileException carrying only the message.
     */
    private void fixLocationLinks(InstallLocationProxy from, InstallLocationProxy to, Profile p)
        throws ProfileException {

        InstallNodeProxy ip;
        Enum E1 = p.findObjects("com.novell.application.install.InstallNodeProxy",null,null);
        while(E1.hasMoreElements()) {
            ip = (InstallNodeProxy)E1.nextElement();
            if (to.destination()) {
                try{
                    int cnt = ip.getDestinationLocationCnt(false);
                    if (cnt > 0) {
                        for(int i=0; i<cnt; i++) {
                          if (from == ip.getDestinationLocation(i)) {
                              ip.setDestinationLocation(to);
                              logit("node " + ip.getIDName() + " got a new dest location");
                          }
                        }
                    }
                } catch (Exception e) {
                    throw new ProfileException(e.getMessage());
                }
            } else {
                if (from == ip.getSourceLocation(false)) {
                    ip.setSourceLocation(to);
                }
            }
        }
    }
    private void fixNodeLinks(InstallNodeProxy old, InstallNodeProxy nnode, Profile p)
        throws ProfileException
    {
        // Moves old's links onto nnode. Each parent of old is added to nnode unless nnode already
        // has a parent with the same name.
        long i1 = old.getParentCnt();
        logit("fixNodeLinks node " + old.getName() + " has parent count " + i1);
        for (long i=0; i<i1; i++) {
            boolean gotOne = false;
            InstallNodeProxy parent = old.getParent(i);
            long i2 = nnode.getParentCnt();
            for (long j=0; j<i2; j++) {
                InstallNodeProxy newparent = nnode.getParent(j);
                if (newparent.getName().equals(parent.getName())) {
                    logit("found existing parent");
                    gotOne = true;
                }
            }

            if (gotOne == false) {
                logit("adding parent to real node");
                nnode.addParent(parent);
            }
            InstallNode ret = (InstallNode)parent;
            // resolveLinks is called on every parent and child visited, and finally on nnode,
            // after their link lists have changed.
            ret.resolveLinks();
        }
        i1 = old.getChildCnt();
        logit("node " + old.getName() + " has child count " + i1);
        // next indexes old's children. After a child is detached from old and attached to nnode,
        // the index is left unchanged; it advances only when nnode already has a child of that
        // name and the child stays under old. With children A, B, C and B already under nnode, the
        // reads are at index 0 for A, 0 again for B, and 1 for C.
        long next = 0;
        for (long i=0; i<i1; i++) {
            boolean gotOne = false;
            InstallNodeProxy child = old.getChild(next);
            long i2 = nnode.getChildCnt();
            for (long j=0; j<i2; j++) {
                InstallNodeProxy achild = nnode.getChild(j);
                if (achild.getName().equals(child.getName())) {
                    logit("found existing child");
                    gotOne = true;
                }
            }
            if (gotOne == false) {
                logit("adding child to real node");
                InstallNode childnode = (InstallNode)child;
                childnode.removeParent(old);
                child.addParent(nnode);
            } else {
                next++;
            }

            InstallNode tempNode2 = (InstallNode)child;
            tempNode2.resolveLinks();
        }
        InstallNode tempNode1 = (InstallNode)nnode;
        tempNode1.resolveLinks();
    }

    /**
     * Returns the database name associated with this Profile object.
     */
    public String getDatabaseName() {
        return(database);
    }

    /**
     * Locate an object of a particular name.
     *
     * @param name              name of the object to return
     *
     * @return the object with the indicated name or null if it isn't found.
     *
     * @exception ProfileException Raised when there is more than one object
     *                             with the given <CODE>name</CODE>.
     */
    public InstallObjectProxy getObject(String name)
            throws ProfileException {
        // This form does not enforce version rules, so "vendor:name:1.0.0" matches on vendor and
        // name only.
        return(getObject(name, false));
    }

    /**
     * Locate an object of a particular name.
     *
     * @param name              name of the object to return
     * @param enforceVersionRules   whether the version given in
     *                              <CODE>name</CODE> must match
     *
     * @return the object with the indicated name or null if it isn't found.
     *
     * @exception ProfileException Raised when there is more than one object
     *                             with the given <CODE>name</CODE>.
     */
    public InstallObjectProxy getObject(String name,
            boolean enforceVersionRules)
            throws ProfileException {
        // Returns the only match, null when there is none, and throws on a second match. A name
        // stored as both "X" and "X#1" therefore counts as ambiguous.
        InstallObjectProxy obj_ptr = null;
        Enum E = findObjects(name, enforceVersionRules);
        while(E.hasMoreElements()) {
            if (obj_ptr != null) {
                throw new ProfileException("There is more than one object with name: " + name);
            }
            obj_ptr = (InstallObjectProxy) E.nextElement();
        }
        return obj_ptr;
    }

    /**
     * Returns the profile version information.
     */
    public static String getProfileVersionString() {
        return "NIS Record-Manager v1.0";
    }

    /**
     * Returns the session number when the profile was last updated.
     */
    public int getSessionNumber() {
        return(sessionNumber);
    }

    /**
     * Returns the root of the profile, the RootNodeProxy object it
     * contains, or null if there is none.
     *
     * @return                  The top.
     *
     * @exception               ProfileException Raised when more than one
     *                          root exists or the profile is not loaded.
     */
    public InstallObjectProxy getTopOfTree() throws ProfileException {
        // The same root found under several keys is accepted as long as every hit is the identical
        // instance; a second, distinct RootNodeProxy or subclass is an error. Before the table
        // exists, this prints the profile's state and throws.
        if (hash != null) {
            Enum E = findObjects(ROOTNODE,null,null);
            InstallObjectProxy proxy = null;
            while(E.hasMoreElements()) {
                if (proxy == null) {
                    proxy = (InstallObjectProxy)E.nextElement();
                } else {
                    InstallObjectProxy deepCheck =
                            (InstallObjectProxy)E.nextElement();
                    if (deepCheck != proxy) {
                        throw new ProfileException("More than one RootNode " + "Exists!");
                    }

                }
            }
            return proxy;
        } else {
            System.out.println("Profile.getTopOfTree:sessionNumber="+
                    sessionNumber+" database="+database+
                    " openMode="+openMode);
            throw new ProfileException("Tree not initialized yet...");
        }
    }


    public void handleAds(InstallNodeProxy node, Profile profile, Profile otherProfile)
    throws ProfileException {
        // profile is the merge target and otherProfile the profile being merged in, and the ad is
        // matched by name in the target. The ad's hashed flag, cleared for the whole incoming
        // profile when the merge starts, marks ads that are already merged, so an ad shared by
        // several nodes is handled once.
        Ad ad = node.getAd();
        if (ad == null) {
            return;
        }
        if (ad.gethashstate()) {
            return;
        }
        Ad adLink = (Ad)profile.getObject(ad.getName());
        if (adLink != null) {
            // When one of the two ads is only an external link, the real one wins. If the incoming
            // ad is the link, this node points at the target's ad. If the target's ad is the link,
            // every target node that uses it is repointed to the incoming ad, which replaces it in
            // the target. Two real ads of one name are an error, and an ad the target lacks is
            // simply added.
            if (ad.getExternalLink() || adLink.getExternalLink()) {
                if (ad.getExternalLink()) {
                    // the pdb's ad is external;
                    // the node uses the sp's ad
                    node.setAd(adLink);
                } else {
                    // the sp's ad is external;
                    // the pdb's ad replaces it
                    Enum E1 = profile.findObjects("com.novell.application.install.InstallNodeProxy",null,null);
                    InstallNodeProxy ip;
                    while(E1.hasMoreElements()) {
                        ip = (InstallNodeProxy)E1.nextElement();
                        if (ip.getAd() == adLink) {
                            ip.setAd(ad);
                        }
                    }
                    removeNode(adLink,profile);
                    addNode(ad,profile);
                }
            } else {
                System.out.println("Ad " + ad.getName() +
                        " exists in " +
                        otherProfile.toString() +
                        " and " + profile.toString());
                throw new ProfileException("Ad " + ad.getName() +
                        " exists in " +
                        otherProfile.toString() +
                        " and " + profile.toString());
            }
        } else {
            addNode(ad,profile);
        }
        ad.sethashstate(true);
    }

    public void handleFileGroupFilters(InstallNodeProxy node, Profile profile,
            Profile otherProfile) throws ProfileException {
        // Only FileGroup nodes carry a file group filter. As with ads, the hashed flag makes each
        // filter merge once, and its name decides whether the target already has one.
        if (!(node instanceof FileGroup)) {
            return;
        }
        FileGroupFilter fgf = ((FileGroup)node).getFileGroupFilter();
        //If there is no fileGroup Filter, no linking needs to be done
        if (fgf == null) {
            return;
        }
        if (fgf.gethashstate()) {
            return;
        }
        FileGroupFilter fgfLink = (FileGroupFilter)profile.getObject(fgf.getName());
        if (fgfLink != null) {
            logit("filegroupfilter " + fgf.getName() + " was in the sp");
            // If the target's filter is the external link, it is replaced by the incoming filter
            // together with its items. If the incoming filter is the link, the incoming profile's
            // FileGroups are pointed at the target's filter. Both real is an error, and a filter
            // the target lacks is transferred with its items and the filter it refers to.
            if (fgfLink.getExternalLink() || fgf.getExternalLink()) {
                if (fgfLink.getExternalLink()) {
                    // The sp's filter is external;
                    // the pdb's filter replaces it
                    mergeDBExternalFGFilter(fgfLink, fgf, profile, otherProfile);
                } else {
                    mergePDBExternalFGFilter(fgf, fgfLink, otherProfile, profile);
                }
            } else {
                System.out.println("fileGroupFilter " + fgf.getName() +
                        " exists in " +
                        otherProfile.toString() +
                        " and " + profile.toString());
                throw new ProfileException("fileGroupFilter " + fgf.getName() +
                        " exists in " +
                        otherProfile.toString() +
                        " and " + profile.toString());
            }
        } else {
            //need to transfer the FileGroup Filter since it did not exist in sp
            transferFGFilter(fgf,otherProfile,profile);
        }
        fgf.sethashstate(true);
    }

    public void handleFilters(InstallNodeProxy node, Profile profile, Profile otherProfile)
    throws ProfileException {
        // Merges each filter slot k of the node through mergeFilter. A null NFL or filter item
        // returns from the whole method, so later slots of the same node are left unmerged.
        long filterCnt = node.getFilterCnt();
        for (long k=0; k < filterCnt; k++) {
            Filter f = node.getFilter(k);
            NFL nfl = node.getNFL(k);
            logit("node=" + node.getName() + " has filterCnt=" + filterCnt);
            if (nfl == null) {
                logit("nfl was null");
                return;
            }
            InstallObject filterItem = nfl.getFilterItem();
            if (filterItem == null) {
                logit("filteritem was null for filter");
                return;
            } else {
                logit("node=" + node.getName() + " filter=" + f.getName() +
                        " item=" + filterItem.getName());
            }
            InstallObjectProxy link = nfl.getNode();
            if (link != null) {
                logit("nfl node=" + link.getName());
            } else {
                logit("nfl node was null");
            }
            mergeFilter(f,profile,otherProfile);
            // The filter is read again after merging because the merge can relink the node's
            // filter links; the filter now at slot k is the one marked as merged.
            f = node.getFilter(k);
            f.sethashstate(true);
        }
    }

    public void handleLocations(InstallNodeProxy nodeProxy, Profile profile, Profile otherProfile)
    throws ProfileException {
        // Resolves the node's source location, then each destination location, against the target
        // profile. Failures in the destination part come back as ProfileException with only the
        // message kept.
        InstallLocationProxy sourceLocationProxy =
            nodeProxy.getSourceLocation(false);

        if (sourceLocationProxy != null) {
            resolveLocation(sourceLocationProxy,nodeProxy,profile,otherProfile);
        }
        try{
            int cnt = nodeProxy.getDestinationLocationCnt(false);

            if (cnt > 0)
            {
                logit("handleLocations: node" + nodeProxy.getName() + " has destLocation cnt " + cnt);
                for(int i=0; i<cnt; i++) {
                    InstallLocationProxy destinationLocationProxy =
                            nodeProxy.getDestinationLocation(i);
                    resolveLocation(destinationLocationProxy,nodeProxy,profile,otherProfile);
                }
            }
        } catch (Exception e) {
            throw new ProfileException(e.getMessage());
        }
    }

    // Merge tracing; writes nothing.
    private void logit(String method) {
    }

    private void makeAReferenceCopy(Hashtable Hash1) {
        // Copies each key and object reference, not the objects themselves, into temphash, which
        // is created on the first key with room for the table. An empty table leaves temphash as
        // it was, and entries already in temphash under other keys are kept.
        Enumeration hashKeys = Hash1.keys();
        while(hashKeys.hasMoreElements()) {
            if (temphash == null) {
                temphash = new Hashtable(Hash1.size() + 1);
            }
            String key = (String)hashKeys.nextElement();
            InstallObjectProxy ref1 = (InstallObjectProxy)Hash1.get(key);
            temphash.put(key,ref1);
        }
    }
    private void mergeDBExternalFGFilter(FileGroupFilter dbFgf, FileGroupFilter newFgf,
            Profile profile, Profile otherProfile) throws ProfileException {
        // Used when the target's file group filter is an external link. Every target FileGroup
        // that uses the link is pointed at the incoming filter. The link and its filter items are
        // then unbound from the target, and the incoming filter is transferred with its items.
        Vector vItems = new Vector(3,2);
        Vector vNewItems = new Vector(3,2);
        FileGroupFilter fgf = null;
        FileGroup fg = null;
        Enum E1 = profile.findObjects("com.novell.application.install.FileGroup",null,null);
        // Point the FileGroups that use the sp's filter at the new one

        while(E1.hasMoreElements()) {
            fg = (FileGroup)E1.nextElement();
            fgf = fg.getFileGroupFilter();
            if (fgf == dbFgf) {
            logit("fileGroupFilter " + dbFgf.getName() + " found");
                fg.setFileGroupFilter(newFgf);
            }
        }
        removeNode(dbFgf, profile);
        int fgfCount = dbFgf.getFilterItemsCount();
        for (int z=0; z<fgfCount; z++) {
            InstallObject fgfItem = dbFgf.getFilterItems(z);
            removeNode(fgfItem, profile);
        }
        transferFGFilter(newFgf,otherProfile,profile);
    }

    private void mergeDBExternalFilter(Filter dbFilter, Filter newFilter,
    Profile profile, Profile otherProfile) throws ProfileException {
        // Used when the target's filter is only an external link. Each target NFL that points at
        // it is switched to the incoming filter and given the incoming profile's filter item of
        // the same name; an item missing there stops the merge with ProfileException. The old
        // filter and old items are then unbound from the target, and the new filter plus those new
        // items not yet merged are added.
        Vector vItems = new Vector(3,2);
        Vector vNewItems = new Vector(3,2);
        int i = 0;
        NFL nfl = null;
        Enum E1 = profile.findObjects("com.novell.application.install.NFL",null,null);
        // First merge the filter's links; also, find items

        while(E1.hasMoreElements()) {
            nfl = (NFL)E1.nextElement();
            if (nfl.getFilter() == dbFilter) {
            logit("filter " + dbFilter.getName() + " and NFL found " + nfl.getNode().getName());
                // Old items are collected while relinking and unbound only after every NFL is
                // done, since each old item's name is needed to look up its replacement.
                InstallObject filterItem = nfl.getFilterItem();
                // save old items
                vItems.addElement(filterItem);
                nfl.setFilter(newFilter);
                FilterItem newFilterItem = (FilterItem)otherProfile.getObject(filterItem.getName());
                if (newFilterItem != null) {
                    // set new filters
                    nfl.setFilterItem(newFilterItem);
                    // save new items for hashing later
                    vNewItems.addElement(newFilterItem);
                } else {
            logit("filter item " + filterItem.getName() + " was not in " + otherProfile.toString());
                    throw new ProfileException("filter item " + filterItem.getName() +
                        " was not in " + otherProfile.toString());
                }
            }
        }
        // remove dbfilter
        removeNode(dbFilter,profile);
        // now remove dbfilter items
        for (i=0; i<vItems.size(); i++) {
            FilterItem fi = (FilterItem)vItems.elementAt(i);
            removeNode(fi, profile);
        }
        //now add new filters to db
        addNode(newFilter,profile);
        // ok, now add the new items
        for (i=0; i<vNewItems.size(); i++) {
            InstallObject fi = (FilterItem)vNewItems.elementAt(i);
            if (!fi.gethashstate()) {
                addNode(fi,profile);
                fi.sethashstate(true);
            }
        }
    }
    private void mergeFilter(Filter filter, Profile profile, Profile otherProfile)
    throws ProfileException {
        // profile is the target and otherProfile the incoming profile; a filter that is already
        // merged is skipped. If the target has a filter of that name and either one is an external
        // link, the real one replaces the link or absorbs it. When both are links, the target's
        // link is the one replaced. Both real is an error, and otherwise the filter is transferred
        // with its items and the NFLs that reference it.
        if (filter.gethashstate()) {
            return;
        }
        Filter filterLink = (Filter)profile.getObject(filter.getName());
        if (filterLink != null) {
            logit("filter " + filter.getName() + " was in the sp");
            if (filterLink.getExternalLink() || filter.getExternalLink()) {
                if (filterLink.getExternalLink() &&
                    filter.gethashstate() == false) {
                    // the sp's filter is external;
                    // the pdb's filter replaces it
                    mergeDBExternalFilter(filterLink, filter, profile, otherProfile);
                } else {
                    if (filter.getExternalLink() &&
                        filter.gethashstate() == false) {
                        // in this case, its in the pdb but there is a real one;
                        // otherProfile's filter goes away and becomes a link to
                        // the db's filter
                        mergePDBExternalFilter(filter, filterLink, otherProfile, profile);
                    }
                }
            } else {
                System.out.println("filter " + filter.getName() +
                        " exists in " +
                        otherProfile.toString() +
                        " and " + profile.toString());
                throw new ProfileException("filter " + filter.getName() +
                        " exists in " +
                        otherProfile.toString() +
                        " and " + profile.toString());
            }
        } else {
            //need to transfer the filter and its children
            transferFilter(filter,otherProfile,profile);
        }
    }

    private void mergePDBExternalFGFilter(FileGroupFilter pdbFgf, FileGroupFilter filter2,
            Profile otherProfile, Profile profile)
            throws ProfileException {
        // Used when the incoming file group filter is the external link: every FileGroup in the
        // incoming profile that used it is pointed at the target's real filter, filter2. Nothing
        // is added to the target here.
        FileGroupFilter fgf = null;
        FileGroup fg = null;
        logit("FileGroupFilter " + pdbFgf.getName() +
            " was external in the pdb");

        // Now search merge fgf's links;
        Enum E1 = otherProfile.findObjects("com.novell.application.install.FileGroup",null,null);
        while(E1.hasMoreElements()) {
            fg = (FileGroup)E1.nextElement();
            fgf = fg.getFileGroupFilter();
            if (fgf == pdbFgf) {
            logit("fileGroupFilter " + pdbFgf.getName() + " found");
                fg.setFileGroupFilter(filter2);
            }
        }

        logit("done with FileGroupFilter " + pdbFgf.getName());
    }
    private void mergePDBExternalFilter(Filter pdbFilter, Filter filter2,
    Profile profile, Profile otherProfile) throws ProfileException {
        // Here profile is the incoming profile and otherProfile the target, the reverse of
        // mergeFilter's naming. Each incoming NFL that points at the external filter is switched
        // to the target's real filter, filter2. An NFL without a filter item is added to the
        // target as it is; one with an item first takes the target's item of the same name. An
        // item the target lacks raises ProfileException.
        NFL nfl = null;
        logit("filter " + pdbFilter.getName() +
            " was external in the pdb");
        Enum E1 = profile.findObjects("com.novell.application.install.NFL",null,null);
        // Relink the filter's links to the real filter
        if (E1 == null) {
            logit("there were no nfls in " + profile.toString());
            return;
        }
        logit("back from findobjects");
        while(E1.hasMoreElements()) {
            nfl = (NFL)E1.nextElement();
            logit("found a link");
            if (nfl.getFilter() == pdbFilter) {
                InstallObject filterItem = nfl.getFilterItem();
                // set new filters
                nfl.setFilter(filter2);
                if (filterItem == null) {
                    logit("this link was the display link");
                    addNode(nfl,otherProfile);
                } else {
                    FilterItem newFilterItem = (FilterItem)otherProfile.getObject(filterItem.getName());
                    if (newFilterItem != null) {
                        nfl.setFilterItem(newFilterItem);
                        addNode(nfl,otherProfile);
                    } else {
            logit("filter item " + filterItem.getName() + " was not in " + otherProfile.toString());
                        throw new ProfileException("filter item " + filterItem.getName() +
                            " was not in " + otherProfile.toString());
                    }
                }
            }
        }
        logit("done with filter " + pdbFilter.getName());
    }

    /**
    	Merges the profiles after the first one into the first one (the sp).
    	Nodes, locations, filters, ads and file group filters are matched by
    	name; a name that is a real (not external) object in both profiles
    	is an error.  Each merged profile is closed, and the children of
    	the result are sorted.

    	@return the first profile
    */
    public Profile mergeProfiles(Profile[] profiles)
    throws ProfileException {
        // Uses profiles[0] as the target, not this instance, and merges each later profile in
        // turn. The incoming profile's hashed flags are cleared. Its root's children are detached
        // from that root before the walk, so top-level nodes arrive with no parents and the nomNNL
        // form of addNode puts them under the first child of the target's root.
        Object tempO = null;
        log = Driver.getInstance().getLogFile();
        Profile sp = profiles[0];
        for (int i=1; i<profiles.length; i++) {
            Profile otherProfile = profiles[i];
            InstallNodeProxy root = (InstallNodeProxy)
                    otherProfile.getTopOfTree();
            logit("Working with " + otherProfile.toString() + " root = " + root.getName());
            otherProfile.clearHashState();
            WalkTreeStack stack = new WalkTreeStack(0);
            int ccount = (int)root.getChildCnt();
            try {
                for (int j=0; j<ccount; j++) {
                    InstallNodeProxy child = root.getChild(j);
                    InstallNode tempNode1 = (InstallNode)child;
                    tempNode1.removeParent(root);
                    stack.push(child);
                }
            } catch (ProfileException pe) {
                System.out.println("error with profile " + profiles[i].toString());
                throw pe;
            }
            InstallNodeProxy node = null;
            while((node = stack.getNextNode()) != null) {
                logit("Popped node " + node.getName());
                // Each node is matched by name in the target. If the target's node is an external
                // link, its links move to the incoming node, which replaces it; if only the
                // incoming node is a link, its links move onto the target's node. Two real nodes
                // of one name stop the merge with ProfileException, and changes already made stay
                // in place.
                InstallNodeProxy nodeLink = (InstallNodeProxy)sp.getObject(node.getName());
                if (nodeLink != null) {
                    logit("node " + node.getName() + " was in the sp");
                    if (((InstallNode)nodeLink).getExternalLink() || ((InstallNode)node).getExternalLink()) {
                        //This case means one part of the data is in a real
                        //node (not external link) and the other part
                        //that we found is an external link or
                        //both the ones we found are external
                        if (((InstallNode)nodeLink).getExternalLink()) {
                            fixNodeLinks(nodeLink,node, sp);
                            removeNode(nodeLink, sp);
                            addNode(node, sp);
                            node.sethashstate(true);
                        } else {
                            if (((InstallNode)node).getExternalLink()) {
                                logit("The node " + node.getName() + " in the pdb was external");
                                fixNodeLinks(node, nodeLink, sp);
                                node.sethashstate(true);
                            }
                        }
                    } else {
                        System.out.println("node " + node.getName() +
                                " exists in " +
                                otherProfile.toString() +
                                " and " + sp.toString());
                        throw new ProfileException("node " + node.getName() +
                                " exists in " +
                                otherProfile.toString() +
                                " and " + sp.toString());
                    }
                } else {
                    // A node that is new to the target is added together with its locations,
                    // filters, ad, file group filter and parent NNL links. Each of these is marked
                    // merged so it is not added again through another node.
                    if (node.getParentCnt() >0) {
                        addNode(node, sp);
                    } else {
                        addNode(node,sp,true);
                    }
                    //Handle a locations destination link
                    handleLocations(node, sp, otherProfile);
logit("Node " + node.getName() + " is finished handling locations");

                    //Now handle the filters
                    handleFilters(node, sp, otherProfile);
                    handleAds(node,sp,otherProfile);
                    handleFileGroupFilters(node, sp, otherProfile);
                    //Add the node's parent links

                    int pcnt = (int)node.getParentCnt();
                    logit("node " + node.getName() + " has parent count " + pcnt);
                    for (int k=0; k < pcnt; k++) {
                        InstallObjectProxy parent = node.getParentNNL(k);
                        if (parent == null) {
                logit("node " + node.getName() + " got a null NNL parent at " + k);
                        } else {
                            addNode(parent, sp);
                            parent.sethashstate(true);
                        }
                    }
                }
            }
            // Closing a profile opened read-only, as scanForProfiles opens them, drops its table
            // without writing anything back.
            otherProfile.close();
        }
        logit("done with merge");
        // Sorting runs once, after every profile has been merged.
        sortProfile(sp);
        return sp;
    }

    /**
     * Removes the object from this profile's table only; the stored database changes only when the
     * table is next saved.
     */
    public void objDelete(Object obj)
    throws ProfileException {
        unbindObject(obj);

    }

    public void objDrop(Object obj) throws ProfileException {
    }

    /**
     * Logs each entry's name and class, or for NNL links the names of their parent and child, then
     * the entry count.
     */
    private void printHashTable(Hashtable table) {
        InstallLog ilog;
        ilog = Driver.getInstance().getLogFile();

        Enumeration e = table.elements();
        Enumeration k = table.keys();
        while(e.hasMoreElements()) {
            InstallObjectProxy obj_ptr = (InstallObjectProxy)e.nextElement();
            String key = (String)k.nextElement();
            if (obj_ptr instanceof NNLProxy) {
                NNLProxy nnl = (NNLProxy)obj_ptr;
                InstallObjectProxy parent = nnl.getParent();
                InstallObjectProxy child = nnl.getChild();
                ilog.writeLogFile(this, 1, 0, obj_ptr.getName() + " Parent=" + parent.getName() + " child=" + child.getName());
            } else {
                ilog.writeLogFile(this, 1, 0, obj_ptr.getName() + "---Type =" + obj_ptr.getClass().getName());
            }
        }
        ilog.writeLogFile(this, 1, 0, "Size of the hashtable is " + table.size());
    }

    private void printHashTable(Vector v) {
        Enumeration e = v.elements();
        while(e.hasMoreElements()) {
            InstallObjectProxy obj_ptr = (InstallObjectProxy)e.nextElement();

                System.out.println("Name = " + obj_ptr.getName() + " class = " +
                    obj_ptr.getClass());
                logit("Name = " + obj_ptr.getName() + " class = " + obj_ptr.getClass());

        }
        System.out.println("***************************************");
        System.out.println("***************************************");
        System.out.println("***************************************");
        System.out.println("Size of the hashtable is " + v.size());
        logit("Size of the hashtable is " + v.size());

    }

    /**
     * Treats h1 as the current table and h2 as an earlier copy: keys only in h2 are reported as
     * removed, keys only in h1 as added, and both sizes are printed.
     */
    private void printNotDeletedList(Hashtable h1, Hashtable h2) {
        Enumeration keys1 = h1.keys();
        Enumeration keys2 = h2.keys();
        InstallObjectProxy obj_ptr1 = null ;
        InstallObjectProxy obj_ptr2 = null ;
        String name = null;
        if ((keys1 == null || keys2 == null))
        {
        }
        else {
            while (keys2.hasMoreElements()) {

                name = (String)keys2.nextElement();
                obj_ptr1 = (InstallObjectProxy)h1.get(name);
                obj_ptr2 = (InstallObjectProxy)h2.get(name);
                if ((obj_ptr1 == null) && obj_ptr2 != null) {

                    System.out.println("Object " + obj_ptr2.getName() +
                    " of class " + obj_ptr2.getClass() + "with key " + name +
                     " was  removed");
                }


            }
            System.out.println("*****************************************");
            System.out.println("*****************************************");
            System.out.println("*****************************************");
            System.out.println("*****************************************");
            System.out.println("Newly added items ");
            while(keys1.hasMoreElements()) {

                name = (String)keys1.nextElement();
                obj_ptr1 = (InstallObjectProxy)h1.get(name);
                obj_ptr2 = (InstallObjectProxy)h2.get(name);
                if ((obj_ptr2 == null) && obj_ptr1 != null) {

                    System.out.println("Object " + obj_ptr1.getName() +
                    " of class " + obj_ptr1.getClass() + "with key " + name +
                     " was added ");
                }

            }
        }

        System.out.println("*****************************************");
        System.out.println("*****************************************");
        System.out.println("*****************************************");
        System.out.println("*****************************************");

        System.out.println("HashSize = " + h1.size() +
            " TemphashSize = " + h2.size());

    }

    /**
     * v holds the keys this name already uses. If none of them is the plain name, the object takes
     * the plain name. Otherwise it takes "#" plus one more than the highest suffix, or "#1" when
     * no suffix exists yet. {"FOO"} gives "FOO#1", {"FOO","FOO#1","FOO#3"} gives "FOO#4", and
     * {"FOO#2"} gives "FOO". A suffix that is not a number throws NumberFormatException.
     */
    private void rehashwithnewName(String nKey,Vector v,Object o,Hashtable ht) {
        String newKey = null;
        String MaxStr = "1";
        int hashIndex = 0;
        boolean plain = false;
        int maxNum = 0;
        String key = (String)v.lastElement();
        Enumeration elems = v.elements();
        while(elems.hasMoreElements()) {
            key = (String)elems.nextElement();
            hashIndex = key.indexOf('#');
            if (hashIndex != -1) {
                key = key.substring(hashIndex+1);
                Integer cnt = new Integer(key);
                if (cnt.intValue() > maxNum) {
                    maxNum = cnt.intValue();
                }
            } else {
                plain = true;
            }

        }
        if (plain == false) {
            newKey = nKey;
        } else {
            if (maxNum > 0) {
                maxNum = maxNum + 1;
                MaxStr = Integer.toString(maxNum);
            }
            newKey = nKey + "#" + MaxStr;
        }
        ht.put(newKey,o);
    }

    private void removeNode(Object obj, Profile p) throws ProfileException  {
        p.unbindObject(obj);
    }

    /**
     * Replaces every table value with its serialClone for writing. The root entry is replaced
     * first by key, and then every entry, the new root included, is cloned again. Only the values
     * of existing keys change, so the key set the enumerations walk stays the same; save puts the
     * originals back from temphash afterwards.
     */
    private void replaceCustomObjects() {
        if (hash == null) {
            return;
        }
        InstallObjectProxy customObject;
        try {
            InstallObjectProxy root = getTopOfTree();
            customObject = root.serialClone();
            if (customObject != root) {
                String rootname = root.getName().toUpperCase();
                Enumeration keys = hash.keys();
                while(keys.hasMoreElements()) {
                    String key = (String)keys.nextElement();
                    if (key.equals(rootname)) {
                        hash.put(key,customObject);
                    }
                }
            }
        } catch(ProfileException e) {
            // A failure to find the root is only printed, and the per-entry replacement below
            // still runs.
            System.out.println("Profile.replaceCustomObjects: ProfileException**********");
            e.printStackTrace();
        }

        Enumeration e = hash.elements();
        Enumeration k = hash.keys();
        while(e.hasMoreElements()) {
            String key = (String)k.nextElement();
            InstallObjectProxy obj_ptr = (InstallObjectProxy)e.nextElement();
            customObject = obj_ptr.serialClone();
            hash.put(key,customObject);
        }
        boolean dump = Driver.getInstance().dump;
    }

    public void resolveLocation(InstallLocationProxy locationProxy, InstallNodeProxy nodeProxy, Profile profile, Profile otherProfile)
        throws ProfileException {

        // profile is the target and otherProfile the incoming profile; a location that is already
        // merged is skipped, and otherwise it is matched by name in the target. If the target's
        // copy is an external link, the incoming location takes over the link's parent, its child
        // locations and the node links inside the target, and then replaces the link in the table.
        // If the incoming location is the link, the incoming profile's references are pointed at
        // the target's location. Two real ones are an error, and a new one is added.
        InstallLocationProxy locationLink;
        if (locationProxy.gethashstate()) {
            return;
        }
        if (nodeProxy != null) {
            logit("node " + nodeProxy.getName() + " has location " + locationProxy.getName());
        }
        locationLink = (InstallLocationProxy)profile.getObject(locationProxy.getName());
        if (locationLink != null) {
            logit("location " + locationProxy.getName() + " is already in sp");

            if (((InstallObject)locationLink).getExternalLink() || ((InstallObject)locationProxy).getExternalLink()) {

                if (((InstallObject)locationLink).getExternalLink()) {
                    // the sp's location is external; the pdb's location
                    // takes its parent and its links and replaces it
                    InstallLocationProxy oldParent = locationLink.getParentLocation();
                    if (oldParent != null) {
                        locationLink.setParentLocation(null);
                        locationProxy.setParentLocation(oldParent);
                    }
                    fixLocationChildLinks(locationLink,locationProxy,profile);
                    fixLocationLinks(locationLink,locationProxy,profile);
                    profile.unbindObject(locationLink);
                    profile.bindObject(locationProxy);
                } else {
                    logit("location " + locationProxy.getName() + " is external in pdb");
                    fixLocationChildLinks(locationProxy,locationLink,otherProfile);
                    fixLocationLinks(locationProxy,locationLink,otherProfile);
                }
            } else {
                System.out.println("Location " + locationProxy.getName() +
                    " exists in " + otherProfile.toString() +
                    " and " + profile.toString());
                throw new ProfileException("Location " + locationProxy.getName() +
                    " exists in " + otherProfile.toString() +
                    " and " + profile.toString());
            }
        } else {
            logit("location " + locationProxy.getName() + " is not in db");
            addNode(locationProxy,profile);
        }

        // The location is marked before its parent is resolved, so the recursion up the parent
        // chain stops at a merged or parentless location and does not loop on a cycle of parents.
        locationProxy.sethashstate(true);
        InstallLocationProxy tempLoc = locationProxy.getParentLocation();
        if (tempLoc !=null) {

            logit("location " + locationProxy.getName() + " has parent " + tempLoc.getName());
            if (!tempLoc.gethashstate()) {
                resolveLocation(tempLoc,null,profile,otherProfile);
            }
        }
    }

    private void restoreCustomObjects() {
        // Walks a clone of the table while writing replacements into the live one. An entry whose
        // object names a custom class is replaced by the custom object that restoreObject
        // rebuilds, marked as hashed; when rebuilding fails, the stored proxy stays.
        Hashtable table = (Hashtable)hash.clone();
        Enumeration e = table.elements();
        Enumeration k = table.keys();
        while(e.hasMoreElements()) {
            String key = (String)k.nextElement();
            InstallObjectProxy obj_ptr = (InstallObjectProxy)e.nextElement();
            if (obj_ptr.getCustomName() != null) {
                InstallObjectProxy customObject;
                customObject = restoreObject(obj_ptr);
                if (customObject != null) {
                    customObject.sethashstate(true);
                    hash.put(key,customObject);
                }
            }
        }
    }

    private void restoreFromReferenceCopy(Hashtable Hash1) {
        // Empties the table and refills it from temphash, which must already have been filled;
        // this brings back the objects that replaceCustomObjects swapped out.
        Hash1.clear();
        Enumeration hashKeys = temphash.keys();
        while(hashKeys.hasMoreElements()) {
            String key = (String)hashKeys.nextElement();
            Hash1.put(key,(InstallObjectProxy)temphash.get(key));
        }
    }
    private InstallObjectProxy restoreObject(InstallObjectProxy old) {
        InstallObjectProxy modifiedObject;
        // The custom class must be loadable. The object is then read from the proxy's stored
        // serialized bytes and handed the stored proxy through useCloneAttributes. A missing class
        // or a failed read logs the Profile.NoCustom or Profile.ErrorCustom message and returns
        // null.
        if (old.getCustomName() == null) {
            return null;    // we don't care
        }
        try {
            Class.forName(old.getCustomName());
        } catch (ClassNotFoundException e) {
            Object[] args = new Object[1];
            PropertiesMsgFile msgFile = Driver.getInstance().getMsgFile();
            args[0] = old.getCustomName();
            String msg = msgFile.getMessage("Profile.NoCustom", args);
            log = Driver.getInstance().getLogFile();
            log.writeLogFile(this, 1, 0, msg);
            return null;
        }
        try {
            ByteArrayInputStream bstream = new ByteArrayInputStream(old.getCustomSerialized());
            ObjectInputStream objectStream = new ObjectInputStream(bstream);
            modifiedObject = (InstallObjectProxy)objectStream.readObject();
        } catch (Exception e) {
            Object[] args = new Object[1];
            PropertiesMsgFile msgFile = Driver.getInstance().getMsgFile();
            args[0] = old.getCustomName();
            String msg = msgFile.getMessage("Profile.ErrorCustom", args);
            log = Driver.getInstance().getLogFile();
            log.writeLogFile(this, 1, 0, msg);
            return null;
        }

        modifiedObject.useCloneAttributes(old);
        return modifiedObject;
    }

    public void save() throws ProfileException {
        // Writes the table without cloning.
        save(false);
    }

    /**
     * Writes the whole object table to the database when the profile is
     * opened for writing.
     *
     * @param useClones         whether the objects are replaced by their
     *                          serial clones while writing.
     */
    public void save(boolean useClones) throws ProfileException {
        try {
            if (openMode == OPEN_READ_WRITE || openMode == OPEN_CREATE) {
                FileLocation profile = new FileLocation(database);
                int size = hash.size();

                // With clones, the live references are saved in temphash and clones go into the
                // table for writing; the originals are put back only after a successful write, so
                // a failed write leaves the clones in the table.
                if (useClones == true) {
                    makeAReferenceCopy(hash);
                    replaceCustomObjects();
                }
                BufferedOutputStream bos =
                    new BufferedOutputStream(profile.getOutputStream());
                try {
                    out = new ObjectOutputStream(bos);
                    // id is set for the writeObject call so getProfile(Thread) can find this
                    // profile while its objects are serialized.
                    id = Thread.currentThread();
                    out.writeObject(hash);
                    out.close();
                } catch (Exception we) {
                    // On a failed write, the buffered stream is closed and the original exception
                    // rethrown; it then reaches the caller wrapped in ProfileException.
                    try {
                        bos.close();
                    } catch (Exception ce) {
                    }
                    throw we;
                }
                id = null;
                if (useClones) {
                    restoreFromReferenceCopy(hash);
                }
            }
        } catch (Exception e) {
            throw new ProfileException(e);
        }
    }

    /**
     *scan for the profiles also the main profile
     */
    static public Profile[] scanForProfiles(String mainProfilePath)
         throws ProfileException{
        // Opens the main profile read-only first, and a failure there propagates. The PDB
        // directories named by its root are resolved against the main profile's directory as in
        // cleanUpProfiles, and each ".pdb" file in them is opened read-only; unreadable files and
        // directories are skipped. The array holds the main profile first and then the others in
        // listing order, all still open and registered, ready for mergeProfiles.
        FileLocation directory = null;
        Vector profileVector = new Vector(3,3);
        Profile mainProfile = new Profile(mainProfilePath,OPEN_READ_ONLY);
        profileVector.addElement(mainProfile);
        String mPath = new String(mainProfilePath);
        mPath = mPath.replace('\\','/');
        int posOfLastDelim = mPath.lastIndexOf('/');
        String secPath;
        if (posOfLastDelim > 0){
          secPath = mainProfilePath.substring(0,posOfLastDelim);
        } else {
            secPath = "";
        }

        RootNode root = (RootNode)mainProfile.getTopOfTree();
        if (root == null) {
            throw new ProfileException("Could not read rootNode of main profile");
        } else {
            String pdbDirPath = root.getPDBDirectory();
            StringTokenizer pdbDirs = new StringTokenizer(pdbDirPath,";");
            while (pdbDirs.hasMoreTokens()){
                String str = pdbDirs.nextToken();
                String  direcPath = new String(secPath + '/' + str);
                try{
                    directory = new FileLocation(direcPath);
                    Enumeration list = directory.list();

                    char fslash = directory.getPathSeparator();
                    String fileName = null;
                    Profile pp;

                    while (list.hasMoreElements()) {
                        fileName = (String)list.nextElement();
                        if (!directory.isContainer(fileName)) {
                            if (fileName.endsWith(".pdb")) {
                                String fileN = new String(direcPath+fslash+fileName);
                                try {
                                    pp = new Profile(fileN,OPEN_READ_ONLY);
                                    profileVector.addElement(pp);
                                } catch (ProfileException pe) {
                                    // profiles that cannot be read are skipped
                                }
                            }
                        }
                    }
               } catch(   Exception ioex) {
                   // directories or profiles that cannot be read are skipped
               }
            }
        }
    int size = profileVector.size();
        Profile[] profiles = new Profile[size];
        for (int k=0; k<size; k++) {
            profiles[k] = (Profile)profileVector.elementAt(k);
        }
        return profiles;
    }

    public void setTopOfTree(InstallObjectProxy proxy) throws ProfileException {
        // Accepts only a RootNodeProxy and binds it like any other object; getTopOfTree then finds
        // it by class. Every failure, including this method's own ProfileExceptions, is rethrown
        // wrapped in a new ProfileException.
        try {
            if (hash != null) {
                if (proxy instanceof RootNodeProxy) {

                } else {
                    throw new ProfileException(proxy.getName() + " is not an instance of RootNode class");
                }
                bindObject(proxy);
            } else {
                throw new ProfileException("Tree not initialized yet...");
            }
        } catch (Exception e) {
            throw new ProfileException(e);
        }
    }

    private void sortProfile(Profile p) throws ProfileException {
        // The walk starts from the root's first child only. The vector records visited nodes, so a
        // node reached through several parents has its children sorted once. A root that cannot be
        // read just ends the method.
        InstallContainer tempC = null;
        InstallNodeProxy root;
        WalkTreeStack stack = new WalkTreeStack(0);
        Vector vector = new Vector();

        if (p == null) return;
        root = null;
        try {
            root = (InstallNodeProxy)p.getTopOfTree();
        } catch (Exception e) {
            logit(e.getMessage());
        }
        logit("sortProfile got root");
        if (root == null) {
            logit("root was null");
        } else {
            InstallNodeProxy child = root.getChild(0);
            logit("sortProfile got child");
            InstallObjectProxy node = null;

            stack = new WalkTreeStack(1);
            stack.push(child);
            while((node = stack.getNextNode()) != null) {
                if (vector.contains(node)) {
                } else {
                    if (node instanceof InstallContainer) {
                        logit("sorting " + node.getName());
                        tempC = (InstallContainer)node;
                        tempC.sortChildren();
                    }
                    vector.addElement(node);
                }
            }
        }
    }

    public void storeObjects() throws ProfileException {

    }

    public String toString() {
        // Used in merge error messages; returns the database path, or "Unknown database" when none
        // was set.
        if (database == null) {
            return "Unknown database";
        }
        return(database);
    }

    private void transferFGFilter(FileGroupFilter filter, Profile sp, Profile otherProfile)
    throws ProfileException {
        // The parameter names are reversed from their use: callers pass the incoming profile as sp
        // and the target as otherProfile. The filter and each of its items are added to the
        // target, and then the filter it refers to is merged through mergeFilter.
        addNode(filter,otherProfile);
        // Now the fileGroupFilter gets its filterItems
        int fgfCount = filter.getFilterItemsCount();
        for (int z=0; z<fgfCount; z++) {
            InstallObject fgfItem = filter.getFilterItems(z);
            logit("filter item " + fgfItem.getName() + " was merged");
            addNode(fgfItem,otherProfile);
        }
        // merge the filter it refers to
        mergeFilter(filter.getFilter(),otherProfile,sp);
    }

    private void transferFilter(Filter filter, Profile sp, Profile otherProfile)
    throws ProfileException {
        // As in transferFGFilter, sp is the incoming profile and otherProfile the target. The
        // filter and its items are added to the target, followed by every incoming NFL that points
        // at this filter instance.
        addNode(filter,otherProfile);

        // Now the filter gets its items
        int i = 0;

        int filterCount = filter.getFilterItemsCount();
        for (i=0; i<filterCount; i++) {
            addNode(filter.getFilterItems(i),otherProfile);
        }

        // Now the NFL's that reference this filter need to be added
        Enum E1 = sp.findObjects("com.novell.application.install.NFL",null,null);
        while(E1.hasMoreElements()) {
            NFL nfl = (NFL)E1.nextElement();
            if (nfl.getFilter() == filter) {
                logit("filter " + filter.getName() + " an NFL found " + nfl.getNode().getName());
                addNode(nfl,otherProfile);
            }
        }
    }

    public void unbindObject(Object object) throws ProfileException {
        // Removes the first key whose value is this exact instance and clears that object's hashed
        // flag. The loop stops right after the removal, so the key enumeration is not advanced
        // over a changed table. An object that is not in the table is ignored.
        boolean foundit = false;
        InstallObjectProxy ob;
        Vector vect;
        String name = ((InstallObjectProxy)object).getName().toUpperCase();;

        vect = vectorOfMatchingObjects(hash, object);
        Enumeration keys = hash.keys();
        while (keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            ob = (InstallObjectProxy) hash.get(key);
            if (ob == object) {
                hash.remove(key);
                foundit = true;
                ob.sethashstate(false);
                break;
            }
        }
        //If not found, just return and don't do anything
        //This is so that during profile merging, when we are unsure
        //if a particular object is already there, we can unbind, and
        //it won't be a problem
    }

    public void validate(InstallLog errorLog) throws ProfileException {
        // Checks the tree below the root for a cycle first; only an acyclic tree gets dbValidate
        // run on every object, and a failure there is logged without clearing validated directly.
        // A missing root or a cycle clears the flag. An exception during the checks clears it and
        // is rethrown as ProfileException, and a nonzero errorLog.getStatistics(3) clears it at
        // the end.
        InstallObjectProxy tempObj = null;
        validated = true;
        errorLog.writeLogFile(this, 1, 4, 0,
                        "Begin profile validation");

        InstallNodeProxy tempNode = (InstallNodeProxy)this.getTopOfTree();
        if (tempNode != null) {
            try {
                InstallNodeProxy tempNode2 = tempNode.checkForLoop();
                if (tempNode2 == null) {
                    Enum allObj = this.findObjects("com.novell.application.install.InstallObjectProxy", null, null);

                    while(allObj.hasMoreElements()) {
                        tempObj = (InstallObjectProxy)allObj.nextElement();
                        if ( ! tempObj.dbValidate(errorLog)) {
                            errorLog.writeLogFile(tempObj, 4, 3, "Error validating object: " + tempObj.getName());
                        }
                    }
                } else {
                    errorLog.writeLogFile(this, 1, 4, 3, "Profile is cyclic at node: " + tempNode2);
                    validated = false;
                }
            } catch (Exception e) {
                errorLog.writeLogFile(this, 1, 4, 3, "Exception occurred during profile validation");

                errorLog.writeLogFile(this, 4, 3, e);
                validated = false;
                throw new ProfileException(e);
            }
        } else {
            errorLog.writeLogFile(this, 1, 4, 3, "Root node not found");
            validated = false;
        }
        if (validated) {
            if (errorLog.getStatistics(3) > 0) {
                validated = false;
            }
        }

        errorLog.writeLogFile(this, 1, 4, 0, "End profile validation");
        return;
    }

    public boolean validated() {
        // Result of the last validate call; true for a profile that was never validated.
        return validated;
    }

    static private Vector vectorOfMatchingObjects(Hashtable hash, Object obj) {
        // Returns the keys of the given table that are the object's upper-cased name, or that name
        // followed by '#': for "Foo", "FOO" and "FOO#1" qualify but "FOOBAR" does not. A null
        // table gives an empty list.
        InstallObjectProxy objProxy = (InstallObjectProxy) obj;
        String name = objProxy.getName().toUpperCase();
        Vector vect = new Vector();
        if (hash == null) {
            return vect;
        }
        Enumeration keys = hash.keys();
        // Collects the keys that are the name itself or the name
        // followed by '#' and a number.
        while (keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            if (key.indexOf(name,0) != -1) {
                //if the lengths are ==, then exact match is required
                if (key.length() == name.length()) {
                    vect.addElement(key);
                } else if (key.charAt(name.length()) == '#') {
                    vect.addElement(key);
                }
            }
        }
        return vect;
    }

}
