/*
 * Static helpers for a store of distributions on disk, laid out as
 * relbase/<domain>_<name>/<version>/distfile.ted, where each version directory has a numeric
 * timestamp name. getNewDistributionFile creates a <millis>_TEMP staging directory for a new
 * archive, and makeDistributionAvailable later renames it to its final numeric name; for
 * sequential agents it first records that name in the object's dependency list. Readers choose
 * versions by parsing directory names as longs: the newest, the second newest, those beyond a
 * retention count, those with a given status, or those named in the dependency list. The class
 * also decodes variable blocks made of writeUTF name/value/description triples, substitutes %name%
 * references in scripts, writes message digests, tests a platform bit mask, and forwards messages
 * to Console at fixed levels.
 */
package com.novell.application.zenworks.ted.util;

import com.novell.application.zenworks.exceptions.ZenError;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.ted.agents.AgentException;
import com.novell.application.zenworks.ted.agents.TEDGatherAgent;
import com.novell.application.zenworks.ted.agents.TEDSequentialGatherAgent;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.Writer;
import java.security.DigestException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TEDUtil
{
  /**
   * Name of the archive inside each version directory; several methods below spell out the same
   * literal instead of using this constant, so the two must stay equal.
   */
  public static final String ARCHIVE_FILENAME = "distfile.ted";
  /** The file separator of the other platforms, replaced in paths that come from them. */
  public static final char wrongFileSeparatorChar = File.separatorChar == '/' ? '\\' : '/';

  /**
   * Accepts staging directories of the form <number>_TEMP. It returns true only when dir is a
   * directory, name ends in _TEMP, and the text before that five-character suffix parses as a long
   * greater than firstPossibleTime. For example, 1234567890123_TEMP is accepted, while abc_TEMP
   * fails the parse and the catch turns that into false.
   */
  static class DistributionTempFilter implements FilenameFilter
  {
    /**
     * Lower bound for the numeric prefix; a prefix equal to or below it is rejected.
     */
    private static long firstPossibleTime = 883008000000L;

    public boolean accept(File dir, String name)
    {
      try {
        if (dir.isDirectory()) {
          if (name.endsWith("_TEMP")) {
            long time = Long.parseLong(
              name.substring(0, name.length() - 5));
            if (time <= firstPossibleTime)
              return false;
          }
          else {
            return false;
          }
        }
        else {
          return false;
        }
      }
      catch (NumberFormatException e) {
        return false;
      }
      return true;
    }
  }

  /**
   * Accepts entries that are themselves directories and whose names start with the domain plus an
   * underscore. With domain dom, the directory dom_pkg is accepted, but a plain file named dom_pkg
   * and a directory named domx_pkg are not.
   */
  static class DomainDirectoryFilter
    implements FilenameFilter
  {
    String domain;

    public DomainDirectoryFilter(String domain)
    {
      this.domain = domain;
    }

    public boolean accept(File dir, String name) {
      if (new File(dir, name).isDirectory()) {
        if (name.startsWith(this.domain + "_"))
          return true;
      }
      else return false;
      return false;
    }
  }

  public static final int PATCHING_CHUNK_LEN = 22;
  public static final String className = "com.novell.application.zenworks.ted.util.TEDUtil";

  /**
   * Copies src to dest in 64000-byte reads until read returns -1, replacing any existing dest.
   * Both streams are closed in the finally block even when opening dest or a write fails.
   */
  public static void copyFile(File src, File dest)
    throws FileNotFoundException, IOException
  {
    FileInputStream fIn = null; FileOutputStream fOut = null;
    byte[] buf = new byte[64000];
    try {
      int bytes_read = 0;
      fIn = new FileInputStream(src);
      fOut = new FileOutputStream(dest);
      bytes_read = fIn.read(buf);
      while (bytes_read != -1) {
        fOut.write(buf, 0, bytes_read);
        bytes_read = fIn.read(buf);
      }
    }
    finally
    {
      close(fIn);
      close(fOut);
    }
  }

  /**
   * Closes a stream, ignoring null and turning any failure into a developer-level trace; the
   * overloads below do the same for other stream types, so cleanup in finally blocks does not
   * throw.
   */
  public static void close(OutputStream stream)
  {
    if (stream != null) try {
        stream.close();
      } catch (Exception e) {
        devTrace(e);
      }
  }

  public static void close(InputStream stream)
  {
    if (stream != null) try {
        stream.close();
      } catch (Exception e) {
        devTrace(e);
      }
  }

  public static void close(Reader reader)
  {
    if (reader != null) try {
        reader.close();
      } catch (Exception e) {
        devTrace(e);
      }
  }

  public static void close(Writer writer)
  {
    if (writer != null) try {
        writer.close();
      } catch (Exception e) {
        devTrace(e);
      }
  }

  public static void close(RandomAccessFile stream)
  {
    if (stream != null) try {
        stream.close();
      } catch (Exception e) {
        devTrace(e);
      }
  }

  /**
   * Appends file to buf with each of the characters * < > ? / ; and double quote replaced by an
   * underscore, so dom/a?b becomes dom_a_b. Every other character, including backslash and colon,
   * is copied unchanged.
   */
  public static void appendValidPathElement(StringBuffer buf, String file)
  {
    String badtokens = new String("*<>?/;\"");
    for (int i = 0; i < file.length(); i++)
      if (badtokens.indexOf(file.charAt(i)) >= 0)
        buf.append("_");
      else
        buf.append(file.charAt(i));
  }

  /**
   * The logging helpers pass the text to Console.Output with a fixed level: error 1, success 2,
   * warn 3, info 4, trace 5, devTrace 6. The Throwable overloads use Console.OutputStackTrace at
   * the same levels.
   */
  public static void error(String message)
  {
    Console.Output(message, 1);
  }

  public static void warn(String message) {
    Console.Output(message, 3);
  }

  public static void info(String message) {
    Console.Output(message, 4);
  }

  public static void trace(String message) {
    Console.Output(message, 5);
  }

  public static void trace(Throwable message) {
    Console.OutputStackTrace(message, 5);
  }

  public static void devTrace(String message) {
    Console.Output(message, 6);
  }

  public static void devTrace(Throwable message) {
    Console.OutputStackTrace(message, 6);
  }

  public static void error(Throwable message) {
    Console.OutputStackTrace(message, 1);
  }

  public static void success(String message) {
    Console.Output(message, 2);
  }

  /**
   * Returns the element with the largest value when parsed as a long, or null for an empty array.
   * A non-numeric element throws NumberFormatException. Ties keep the first element, and because
   * max starts at 0, an array of values that are all zero or negative returns element 0. For
   * example, {5, 12, 9} gives 12.
   */
  public static String findMaxString(String[] strings)
  {
    long max = 0L;
    int index = 0;
    if (strings.length == 0) {
      return null;
    }
    for (int i = 0; i < strings.length; i++) {
      long l = Long.parseLong(strings[i]);
      if (l > max) {
        max = l;
        index = i;
      }
    }
    return strings[index];
  }

  /**
   * Builds relbase/<domain>_<distObjName>/<current millis>_TEMP, creates it and any missing
   * parents, and returns the distfile.ted path inside it without creating the file. For example,
   * relbase /ted, domain D and name P at 1000 ms give /ted/D_P/1000_TEMP/distfile.ted. A null
   * domain becomes the text null.
   */
  public static File getNewDistributionFile(String relbase, String domain, String distObjName)
  {
    StringBuffer buf = new StringBuffer(256);

    buf.append(relbase);
    buf.append(File.separatorChar);
    appendValidPathElement(buf, new StringBuffer(String.valueOf(domain)).append("_").append(distObjName).toString());
    buf.append(File.separatorChar);
    buf.append(new StringBuffer(String.valueOf(System.currentTimeMillis())).append("_TEMP").toString());

    File f = new File(buf.toString());
    f.mkdirs();

    f = new File(f, "distfile.ted");

    return f;
  }

  /**
   * Deletes a directory tree depth first, since a directory must be empty before delete succeeds.
   * When given a file, it deletes the whole parent directory that holds it. Results of delete are
   * ignored, so a failure leaves entries behind without any signal.
   */
  public static void deleteDirectory(File dir)
  {
    if (dir.isFile()) {
      deleteDirectory(new File(dir.getParent()));
      return;
    }

    String[] entries = dir.list();
    if (entries != null) {
      for (int i = 0; i < entries.length; i++) {
        File next = new File(dir, entries[i]);
        if (next.isDirectory())
          deleteDirectory(next);
        else {
          next.delete();
        }
      }
    }
    dir.delete();
  }

  /**
   * Lists sibling version directories of the directory holding distributionFile, sorted
   * numerically ascending, and returns every one except the newest numversionsToKeep. A count
   * below 1 returns an empty array, as does an unreadable base directory.
   */
  public static File[] getOldVersions(File distributionFile, int numversionsToKeep)
  {
    Vector oldVersions = new Vector(10);

    if (numversionsToKeep < 1) {
      return new File[0];
    }

    File distributionDirectory = new File(distributionFile.getParent());

    File distributionDirectoriesBase = new File(distributionDirectory.getParent());
    String[] entries = distributionDirectoriesBase.list(new DistributionVersionFilter());
    if (entries == null) {
      return new File[0];
    }

    entries = sortVersions(entries);
    // For example, versions 100, 200, 300 and 400 with two kept return 100 and 200. When there are
    // no more versions than the count, the bound is zero or negative and nothing is returned.
    for (int i = 0; i < entries.length - numversionsToKeep; i++) {
      oldVersions.addElement(new File(distributionDirectoriesBase, entries[i]));
    }

    File[] returnArray = new File[oldVersions.size()];
    oldVersions.copyInto(returnArray);
    return returnArray;
  }

  /**
   * The distribution file of a version directory.
   */
  /**
   * The variables of a node (a run of writeUTF triples: name, value, description) as a table of
   * name to value; a later entry of a name replaces an earlier one.
   */
  public static Hashtable varsToHash(byte[] variables)
  {
    Hashtable table = new Hashtable();
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(variables));
    // Any IOException ends the loop, including EOFException at the end of the array, so a
    // truncated final triple is dropped.
    try
    {
      while (true)
      {
        String name = in.readUTF();
        String value = in.readUTF();
        // The description is read only to advance to the next triple.
        in.readUTF();
        table.put(name, value);
      }
    }
    catch (IOException e)
    {
      // the end of the variables
    }
    return table;
  }

  public static File getGatherFile(File versionDirectory)
  {
    return new File(versionDirectory, ARCHIVE_FILENAME);
  }

  /**
   * The URL of the master XML-RPC servlet of the web server on a host and port.
   */
  public static String getXMLRPCAddress(String host, int port)
  {
    return "http://" + host + ":" + port + "/XMLRPCServlet/servlet/XMLRPCServlet";
  }

  /**
   * Promotes a staged distribution. The parent of distributionFile, such as /ted/D_P/1234_TEMP, is
   * renamed to the same path with the text from its last _TEMP removed, giving /ted/D_P/1234. A
   * parent name without _TEMP causes no rename and no list update.
   */
  public static void makeDistributionAvailable(TEDGatherAgent agent, File distributionFile)
  {
    String filePathWithoutTEMP = distributionFile.getParent();
    File distributionFile2 = new File(filePathWithoutTEMP);

    int index = filePathWithoutTEMP.lastIndexOf("_TEMP");
    if (index >= 0)
    {
      File finalFile = new File(filePathWithoutTEMP
        .substring(0, index));

      if ((agent instanceof TEDSequentialGatherAgent)) {
        TEDSequentialGatherAgent sAgent = (TEDSequentialGatherAgent)agent;

        // The new version name is appended after the agent's existing dependencies, so [100, 200]
        // with final directory 1234 becomes [100, 200, 1234]; a null list counts as empty.
        String[] oldDepList = sAgent.getDependenciesArray();
        if (oldDepList == null) {
          oldDepList = new String[0];
        }

        String[] depList = new String[oldDepList.length + 1];
        for (int i = 0; i < oldDepList.length; i++) {
          depList[i] = oldDepList[i];
        }

        String newDep = finalFile.getName();

        depList[oldDepList.length] = newDep;
        StringBuffer bugBuf = new StringBuffer();
        bugBuf.append(new StringBuffer("Making distribution versions available for ").append(finalFile.getParent()).append(": ").toString());
        for (int i = 0; i < depList.length; i++) {
          bugBuf.append(depList[i]);
          if (i == depList.length - 1)
            bugBuf.append("\n");
          else
            bugBuf.append(", ");
        }
        devTrace(bugBuf.toString());

        File dependencyFile = new File(finalFile.getParent());

        DependencyListFile dlf = new DependencyListFile(dependencyFile);

        // The list is written under the object directory and the rename follows, both while
        // holding the monitor of the object returned by getDependencyListFile; at the moment of
        // the rename, the list already names the new directory. The result of renameTo is not
        // checked.
        synchronized (dlf.getDependencyListFile()) {
          dlf.setDependencyList(depList);
          distributionFile2.renameTo(finalFile);
        }
      }
      else
      {
        distributionFile2.renameTo(finalFile);
      }
    }
  }

  /**
   * Returns distfile.ted inside the numerically largest version directory under objectBase, or
   * null when objectBase is missing or holds no version entries.
   */
  public static File getLatestDistributionFile(File objectBase)
  {
    if (objectBase.exists()) {
      String[] distVersions = objectBase.list(new DistributionVersionFilter());

      if ((distVersions == null) || (distVersions.length == 0)) {
        return null;
      }

      distVersions = sortVersions(distVersions);

      File b = new File(objectBase, distVersions[(distVersions.length - 1)]);

      return new File(b, "distfile.ted");
    }

    return null;
  }

  /**
   * distfile.ted in the latest version directory, or null when getVersionDirectory finds none.
   */
  public static File getDistributionFile(String relbase, String domain, String distributionName)
  {
    File b = getVersionDirectory(relbase, domain, distributionName);
    if (b == null) {
      return b;
    }
    return new File(b, "distfile.ted");
  }

  /**
   * Same for an explicit timestamp; the underlying getVersionDirectory creates that version
   * directory when it is missing, so this lookup has that side effect.
   */
  public static File getDistributionFile(String relbase, String domain, String distributionName, long timestamp)
  {
    File b = getVersionDirectory(relbase, domain, distributionName, timestamp);
    if (b == null) {
      return b;
    }
    return new File(b, "distfile.ted");
  }

  /**
   * Returns the latest version directory of an object, or null when the object directory is
   * missing or has no version entries.
   */
  public static File getVersionDirectory(String relbase, String domain, String distributionName)
  {
    StringBuffer buf = new StringBuffer(256);
    buf.append(relbase);
    buf.append(File.separatorChar);
    // A null domain makes the object directory just the cleaned distributionName, which
    // getVersionDirectories(String) relies on when it passes the raw entry names of a directory.
    if (domain != null)
      appendValidPathElement(buf, new StringBuffer(String.valueOf(domain)).append("_").append(distributionName).toString());
    else {
      appendValidPathElement(buf, distributionName);
    }
    File objdir = new File(buf.toString());
    if (objdir.exists()) {
      String[] distVersions = objdir.list(new DistributionVersionFilter());
      if ((distVersions == null) || (distVersions.length == 0)) {
        return null;
      }

      // findMaxString compares by numeric value, so version 1000 beats 999 even though it is
      // smaller as a string.
      String latestVersion = findMaxString(distVersions);

      return new File(objdir, latestVersion);
    }

    return null;
  }

  /**
   * Builds relbase/<domain>_<distributionName>/<timestamp>, creating it and its parents when
   * missing, and returns it whether or not mkdirs succeeded.
   */
  public static File getVersionDirectory(String relbase, String domain, String distributionName, long timestamp)
  {
    StringBuffer buf = new StringBuffer(256);

    // Null, empty, or the literal text null are rejected with ZenError before any path is built.
    if ((relbase == null) || (relbase.length() == 0) || (relbase.equals("null"))) {
      throw new ZenError(1, className);
    }

    buf.append(relbase);
    buf.append(File.separatorChar);
    appendValidPathElement(buf, new StringBuffer(String.valueOf(domain)).append("_").append(distributionName).toString());

    buf.append(File.separatorChar);
    buf.append(timestamp);

    File objdir = new File(buf.toString());

    if (!objdir.exists()) {
      objdir.mkdirs();
    }

    return objdir;
  }

  /**
   * Collects the staging directories of every object directory of the domain under
   * tedObjectsDirectory, so the caller can find distributions that were never made available.
   */
  public static File[] getTempDirectories(String tedObjectsDirectory, String domain)
  {
    Vector tempDirectories = new Vector();

    File distributionDirectoriesBase = new File(tedObjectsDirectory);
    String[] entries = distributionDirectoriesBase.list(new DomainDirectoryFilter(domain));
    if (entries == null) {
      return new File[0];
    }

    for (int i = 0; i < entries.length; i++) {
      File domainDir = new File(distributionDirectoriesBase, entries[i]);
      String[] tempDirs = domainDir.list(new DistributionTempFilter());

      // If any matching object directory cannot be listed, the whole result is an empty array and
      // entries already collected are discarded.
      if (tempDirs == null) {
        return new File[0];
      }

      for (int j = 0; j < tempDirs.length; j++) {
        tempDirectories.addElement(new File(domainDir, tempDirs[j]));
      }
    }
    File[] returnArray = new File[tempDirectories.size()];
    tempDirectories.copyInto(returnArray);
    return returnArray;
  }

  /**
   * All version directories of one object, in the order File.list returns them, not sorted; an
   * empty array when the object directory is missing or empty.
   */
  public static File[] getVersionDirectories(String relbase, String domain, String distributionName)
  {
    StringBuffer buf = new StringBuffer(256);
    buf.append(relbase);
    buf.append(File.separatorChar);
    appendValidPathElement(buf, new StringBuffer(String.valueOf(domain)).append("_").append(distributionName).toString());
    File objdir = new File(buf.toString());
    if (objdir.exists()) {
      String[] distVersions = objdir.list(new DistributionVersionFilter());
      if ((distVersions == null) || (distVersions.length == 0))
        return new File[0];
      File[] distributionDirectories = new File[distVersions.length];
      for (int i = 0; i < distVersions.length; i++) {
        distributionDirectories[i] = new File(objdir, distVersions[i]);
      }
      return distributionDirectories;
    }

    return new File[0];
  }

  /**
   * For each entry directly under the directory, it takes the latest version directory through
   * getVersionDirectory with a null domain and skips entries that have none. The result holds at
   * most one directory per entry.
   */
  public static File[] getVersionDirectories(String distributionObjectDirectory)
  {
    Vector dirlist = new Vector();

    File objectBase = new File(distributionObjectDirectory);
    if (!objectBase.exists()) {
      return new File[0];
    }
    String[] distributionObjects = objectBase.list();

    if (distributionObjects == null) {
      return new File[0];
    }
    for (int i = 0; i < distributionObjects.length; i++) {
      File versionDir = getVersionDirectory(distributionObjectDirectory, null, distributionObjects[i]);
      if ((versionDir != null) && 
        (versionDir.exists())) {
        dirlist.addElement(versionDir);
      }
    }
    File[] dirarray = new File[dirlist.size()];
    dirlist.copyInto(dirarray);
    return dirarray;
  }

  /**
   * Resolves each name in the object's dependency list to a directory under objectBase, keeping
   * the list order. It returns an empty array when objectBase or the list is absent. A missing
   * directory is skipped when skipMissing is set; otherwise it raises FileNotFoundException with
   * its path.
   */
  public static File[] getCurrentDistributionDirectories(File objectBase, boolean skipMissing) throws FileNotFoundException
  {
    if (!objectBase.exists()) {
      return new File[0];
    }

    DependencyListFile dlf = new DependencyListFile(objectBase);
    String[] depList = dlf.getDependencyList();
    if (depList == null) {
      return new File[0];
    }
    Vector depVector = new Vector(depList.length);
    for (int i = 0; i < depList.length; i++) {
      File currentDep = new File(objectBase, depList[i]);
      if (currentDep.exists()) {
        depVector.addElement(currentDep);
      }
      else if (!skipMissing) {
        throw new FileNotFoundException(currentDep.getPath());
      }
    }

    File[] depFiles = new File[depVector.size()];
    depVector.copyInto(depFiles);
    return depFiles;
  }

  /**
   * Builds the object directory from its parts and returns its current directories, passing
   * skipMissing as true, so missing entries are dropped.
   */
  public static File[] getCurrentDistributionDirectories(String relbase, String domain, String distributionObjectName)
  {
    StringBuffer buf = new StringBuffer(256);
    buf.append(relbase);
    buf.append(File.separatorChar);
    appendValidPathElement(buf, new StringBuffer(String.valueOf(domain)).append("_").append(distributionObjectName).toString());
    File objectBase = new File(buf.toString());

    try
    {
      return getCurrentDistributionDirectories(objectBase, true);
    }
    catch (FileNotFoundException e) {
    }
    return new File[0];
  }

  /**
   * Returns the second-highest version number of an object, as chosen by findSecondHighest, or -1
   * when the object directory is missing.
   */
  public static long getPreviousDistributionTimeStamp(String relbase, String domain, String distributionObjectName)
  {
    StringBuffer buf = new StringBuffer(256);
    buf.append(relbase);
    buf.append(File.separatorChar);
    appendValidPathElement(buf, new StringBuffer(String.valueOf(domain)).append("_").append(distributionObjectName).toString());
    File objectBase = new File(buf.toString());

    if (objectBase.exists()) {
      String[] entries = objectBase.list(new DistributionVersionFilter());
      return findSecondHighest(entries);
    }
    return -1L;
  }

  /**
   * Length in bytes of distfile.ted for the given version, or -1 when the file does not exist.
   */
  public static long getDistributionSize(String relbase, String domain, String distributionObjectName, long timestamp)
  {
    File distfile = null;
    long lastMod = -1L;

    StringBuffer buf = new StringBuffer(256);
    buf.append(relbase);
    buf.append(File.separatorChar);
    appendValidPathElement(buf, new StringBuffer(String.valueOf(domain)).append("_").append(distributionObjectName).toString());
    buf.append(File.separatorChar);
    buf.append(timestamp);
    buf.append(File.separatorChar);
    buf.append("distfile.ted");
    distfile = new File(buf.toString());

    if (distfile.exists()) {
      lastMod = distfile.length();
    }

    return lastMod;
  }

  /**
   * Parses each name as a long, drops names that fail, and returns the rest ascending as decimal
   * strings, so 007 comes back as 7. It uses a selection sort: each pass takes the smallest value
   * that is still non-negative and marks it taken with -1. For example, {30, abc, 5, 100} gives
   * {5, 30, 100}, where a string sort would give 100, 30, 5.
   */
  private static String[] sortVersions(String[] versions)
  {
    long[] longArray = new long[versions.length];
    int numberOfVersions = 0;
    for (int t = 0; t < versions.length; t++) {
      try {
        longArray[numberOfVersions] = Long.parseLong(versions[t]);
        numberOfVersions++;
      }
      catch (Exception e) {
      }
    }
    String[] sortedVersions = new String[numberOfVersions];

    for (int t = 0; t < sortedVersions.length; t++) {
      long smallestYet = 9223372036854775807L;
      int index = 0;
      for (int i = 0; i < numberOfVersions; i++) {
        if ((longArray[i] >= 0L) && (longArray[i] < smallestYet)) {
          smallestYet = longArray[i];
          index = i;
        }
      }
      sortedVersions[t] = Long.toString(smallestYet);
      longArray[index] = -1L;
    }
    return sortedVersions;
  }

  /**
   * Returns the second-largest parsed value, or -1 for an empty array or a single element. Equal
   * values count separately. For example, {100, 300, 200}: 100 becomes highest, then 300 pushes
   * 100 to second, then 200 beats 100, giving 200; {300, 300} gives 300.
   */
  public static long findSecondHighest(String[] strings) {
    long sh = -1L; long h = -1L;
    int shIndex = -1; int hIndex = -1;

    if (strings.length == 0) {
      return -1L;
    }
    for (int i = 0; i < strings.length; i++) {
      long l = Long.parseLong(strings[i]);
      if (l > h) {
        sh = h;
        shIndex= hIndex;
        h = l;
        hIndex = i;
      }
      else if (l > sh) {
        sh = l;
        shIndex = i;
      }
    }
    return sh;
  }

  /**
   * Replaces each %name% in script with the value of name from the variable triples in varData. A
   * script without % is returned at once, without decoding varData. For example, "run %A% now"
   * with A=x gives "run x now". An undefined name throws UndefinedVariableException carrying that
   * name.
   */
  public static String fixVariables(byte[] varData, String script)
    throws IOException, UndefinedVariableException
  {
    StringBuffer buf = null;
    DataInputStream din = null;
    InputStream oin = null;
    String variable = null;
    int index = script.indexOf("%");
    if (index == -1) {
      return script;
    }
    oin = new ByteArrayInputStream(varData);
    din = new DataInputStream(oin);
    Hashtable varHash = new Hashtable(20);
    try {
      while (true) {
        String varname = din.readUTF();
        String varval = din.readUTF();
        din.readUTF();
        // When a name appears more than once, the first value is kept; varsToHash keeps the last.
        if (varHash.get(varname) == null) {
          varHash.put(varname, varval);
        }
      }
    }
    catch (EOFException eof)
    {
      // Only EOFException ends reading and leads into substitution. Any other IOException, such as
      // malformed UTF data, propagates to the caller.
      oin.close();
      din.close();
      buf = new StringBuffer();
      // Each pass copies the text before a %, takes the text up to the next % as the name, appends
      // its value and continues after the closing %. Values are never rescanned for further
      // references. A lone % with no partner is dropped: a%b yields ab.
      while (index != -1) {
        buf.append(script.substring(0, index));
        script = script.substring(index + 1, script.length());
        index = script.indexOf("%");
        if (index != -1) {
          variable = script.substring(0, index);
          String val = (String)varHash.get(variable);
          if (val != null) {
            buf.append(val);
            script = script.substring(index + 1, script.length());
            index = script.indexOf("%");
          }
          else {
            System.out.println("Undefined variable");
            throw new UndefinedVariableException(variable);
          }
        }
      }
      buf.append(script);
      return buf.toString();
    }
  }

  /**
   * Formats each variable triple as "name = value ( description ) ", keeping the order and any
   * duplicate names. Decoding errors other than EOFException propagate.
   */
  public static String[] getVariableDisplay(byte[] varData) throws IOException
  {
    Vector varStrings = new Vector(20);

    InputStream oin = new ByteArrayInputStream(varData);
    DataInputStream din = new DataInputStream(oin);
    try {
      while (true) {
        String varname = din.readUTF();
        String varval = din.readUTF();
        String desc = din.readUTF();
        varStrings.addElement(varname + " = " + varval + 
          " ( " + desc + " ) ");
      }
    }
    catch (EOFException eof)
    {
      oin.close();
      din.close();
      String[] returnArray = new String[varStrings.size()];
      varStrings.copyInto(returnArray);
      return returnArray;
    }
  }

  /**
   * Tests the running platform against a bit mask. A mask of -1 has all bits set and matches
   * everywhere. On NetWare, bit 0x1 matches any version, 0x2 matches versions starting with 4, 0x4
   * matches 5.00, 0x8 matches 5.01, and 0x10 matches any version starting with 5. Bit 0x20 matches
   * an os.name starting with Windows NT. Every other platform returns false.
   */
  public static boolean isMatchingPlatform(int platformMask)
  {
    if (platformMask == -1) {
      return true;
    }
    String name = System.getProperty("os.name");
    String version = System.getProperty("os.version");

    // For example, mask 0x8 on version 5.01 returns true, but on 5.00 it reaches the end and
    // returns false.
    if (name.startsWith("NetWare")) {
      if ((platformMask & 0x1) != 0)
        return true;
      if ((version.startsWith("4")) && ((platformMask & 0x2) != 0))
        return true;
      if ((version.startsWith("5.00")) && ((platformMask & 0x4) != 0))
        return true;
      if ((version.startsWith("5.01")) && ((platformMask & 0x8) != 0))
        return true;
      if ((version.startsWith("5")) && ((platformMask & 0x10) != 0))
        return true;
    } else if ((name.startsWith("Windows NT")) && (
      (platformMask & 0x20) != 0)) {
      return true;
    }

    return false;
  }

  /**
   * Fills array with the table's values in Hashtable enumeration order, stopping at whichever runs
   * out first. Keys must be Strings because of the cast.
   */
  public static void copyIntoArray(Hashtable table, Object[] array)
  {
    Enumeration e = table.keys();
    for (int i = 0; (e.hasMoreElements()) && (i < array.length); i++)
      array[i] = table.get((String)e.nextElement());
  }

  /**
   * Hashes the file at path filedata and writes the raw digest bytes to path/filename. Digest
   * failures and I/O failures are each rethrown as AgentException with a fixed message, so a
   * missing input file is reported under the output-stream message. Both streams are closed
   * afterwards.
   */
  public static void createDigestFile(String path, String filename, String filedata, String digestType) throws AgentException
  {
    InputStream in = null;
    OutputStream out = null;
    File digestFile = new File(path, filename);
    try
    {
      in = new FileInputStream(filedata);
      out = new FileOutputStream(digestFile);
      createDigest(in, out, digestType);
    }
    catch (DigestException e) {
      e.printStackTrace();
      throw new AgentException(false, null, "Error writing digest.");
    }
    catch (IOException e)
    {
      e.printStackTrace();
      throw new AgentException(false, null, "Error with output stream for digest.");
    }
    finally
    {
      close(in);
      close(out);
    }
  }

  /**
   * Reads in to its end through a DigestInputStream so every byte updates the MessageDigest for
   * algorithm digestType. It then writes the digest bytes to out and closes out. On success, in is
   * left open for the caller to close. Every failure is reported as DigestException.
   */
  public static void createDigest(InputStream in, OutputStream out, String digestType)
    throws IOException, DigestException
  {
    DigestInputStream digestStream = null;
    try {
      digestStream = new DigestInputStream(in, MessageDigest.getInstance(digestType));

      int data;
      // Single-byte reads are enough because DigestInputStream updates the digest on each read;
      // the data itself is discarded.
      do
      {
        data = digestStream.read();
      }while (data != -1);

      MessageDigest md = digestStream.getMessageDigest();
      byte[] digest = md.digest();
      try
      {
        out.write(digest);
      } catch (Exception e) {
        throw new DigestException("Error writing digest.");
      }

      close(out);
    } catch (NoSuchAlgorithmException nsae) {
      nsae.printStackTrace();
      throw new DigestException("Error writing digest, bad digest type.");
    } catch (IOException ioe) {
      ioe.printStackTrace();
      close(digestStream);
      throw new DigestException("Error in gatherDistribution creating digest.");
    }
  }

  /**
   * Walks version directories from newest to oldest and returns the first whose StatusFile reports
   * a status of at least status, or null when none qualifies or objectBase is missing.
   */
  public static File getLatestVersion(File objectBase, int status)
  {
    String[] distVersions;
    if (objectBase.exists()) {
      distVersions = objectBase.list(new DistributionVersionFilter());

      if ((distVersions == null) || (distVersions.length == 0)) {
        return null;
      }

      distVersions = sortVersions(distVersions);

      for (int i = distVersions.length - 1; i >= 0; i--) {
        File objdir = new File(objectBase, distVersions[i]);
        StatusFile statusFile = new StatusFile(objdir);
        if (statusFile.getStatus() >= status)
          return objdir;
      }
    }
    return null;
  }
}
