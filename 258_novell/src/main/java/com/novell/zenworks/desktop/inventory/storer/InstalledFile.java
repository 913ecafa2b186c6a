/*
 * Records which files are installed on a computer. It takes one file's attributes either as
 * strings or as eleven trimmed lines from an inventory stream, finds its directory row and its
 * base file row (querying first and inserting when absent), and then adds, deletes or relinks the
 * matching installedfile row. Nearly all state is static. The database constructor prepares the
 * shared statements and placeholder ids and has to run before the parsing constructors, each of
 * which overwrites the shared attribute fields, so instance methods act on the file constructed
 * last. When Parse.FILE_BATCH_UPDATE is set, inserts and deletes are queued and only reach the
 * database through batchUpdate.
 */
package com.novell.zenworks.desktop.inventory.storer;

import com.novell.zenworks.desktop.inventory.utility.ZenRandomAccessFile;

import java.io.IOException;
import java.sql.BatchUpdateException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

class InstalledFile
{
    /**
     * True only when the "usefilehash" test property exists and is not "false"; base file ids are
     * then looked up by fileHash and cached in fileTable instead of being matched by name, size
     * and modification time.
     */
    static boolean TEST_USE_FILEHASH = (null != MainThread.testprops.getProperty("usefilehash")) && !MainThread.testprops.getProperty("usefilehash").equals("false");
    static String FILE_TABLE_NAME = MainThread.testprops.getProperty("filetablename");
    /**
     * Operation code given to the parsing constructor; codes 0 and 5 require the installedfile row
     * to exist already.
     */
    int operation = 0;
    /**
     * -1 means the file belongs to no product instance; addToInstalledFile writes it as SQL NULL
     * and the update methods write the literal null.
     */
    static long pinstanceid = -1;
    static long computerid;
    /**
     * Directory id of the current file, set by getLocationId; -1 is rendered as "directoryid is
     * null" in the literal SQL queries.
     */
    static long locid = -1;
    static long baseFileId = -1;
    /**
     * These attribute fields describe only the file constructed last, because every parsing
     * constructor overwrites them.
     */
    static String Name;
    static String FileVersion;
    static String InternalName;
    static String ProductVersion;
    static long Size;
    static String sSize;
    static long LastModified;
    static String sLastModified;
    static String Company;
    static String ProductName;
    static int Language;
    static String sLanguage;
    static String FileLocation;
    static String SoftwareDictionaryID;

    static DatabaseOperator dbOp;
    static Connection conn;
    static long offset;

    /**
     * Prepared once by the database constructor and shared by every instance until
     * closePreparedStatements.
     */
    static PreparedStatement psmnt_addinsfile = null;
    static CallableStatement csmnt_addbasefile = null;
    static PreparedStatement psmnt_querybasefile = null;
    static PreparedStatement cAddFile = null;
    static PreparedStatement psmnt_queryDirectory = null;

    static PreparedStatement psmnt_querybasefileHash = null;
    static PreparedStatement psmnt_AllFilesDelete = null;
    static PreparedStatement psmnt_fileDelete = null;
    static PreparedStatement psmnt_loadFromTemp = null;

    /**
     * Ids of the placeholder rows meaning "no file" and "no directory", read through getNullId$ in
     * the database constructor.
     */
    static long nullFileId = -1;
    static long nullDirectoryId = -1;

    //Timing information
    static long fileQueryTime = 0;
    /**
     * Each pair holds accumulated elapsed milliseconds and a call count, reported together by
     * getFileTimes.
     */
    static long fileQueryNo = 0;
    static long fileAddTime = 0;
    static long fileAddNo = 0;
    static long locQueryTime = 0;
    static long locQueryNo = 0;
    static long locAddTime = 0;
    static long locAddNo = 0;
    static long insFileAddTime = 0;
    static long insFileAddNo = 0;

    /**
     * Counts lookups answered from fileTable without a database query.
     */
    static int fileHashCacheHits = 0;
    static Hashtable locTable = null;
    /**
     * Upper bound on fileTable entries; the database constructor replaces this value.
     */
    static int MAX_SIZE = 5000;

    /**
     * Raised by getKey and getLocationId when a query returns no row; getLocationId catches it and
     * inserts the directory.
     */
    static class NoRecordFoundException extends Exception
    {
	private final InstalledFile owner;
	public NoRecordFoundException(InstalledFile inst,String ass)
	{
	    super(ass);
	    owner = inst;	    
	}
    }
    
    /**
     * Pairs a file hash with its base file id; equality compares only the hash, so a probe built
     * with id -1 is enough for fileTable.indexOf to find the cached entry.
     */
    class HashedFileId
    {
	public String hash;
	public long id;
	public HashedFileId(String h)
	{
	    hash = h;
	    id = -1;
	}
	public HashedFileId(String h, long i)
	{
	    hash = h;
	    id=i;
	}
	public boolean equals(Object o)
	{
	    if (o instanceof HashedFileId)
	    {
		HashedFileId h = (HashedFileId)o;
		return (hash.equals(h.hash));
	    }
	    return false;
	}	
    }
    /**
     * Cache of HashedFileId entries, searched linearly by indexOf and used only when
     * TEST_USE_FILEHASH is set.
     */
    static Vector fileTable = new Vector();
    static String fileHash = null;
    
    /**
     * Appends the current fileHash and baseFileId; once the list grows past MAX_SIZE, the element
     * at index 1 is removed. For example, with MAX_SIZE 1500 the 1501st add brings the size back
     * to 1500.
     */
    void addFileToTable()
    {
	fileTable.add(new HashedFileId(fileHash,baseFileId));
	
	if (fileTable.size() > MAX_SIZE)
	{
	    fileTable.remove(1);
	}
	
    }
    public static void clearFileHashTable()
    {
	fileTable.removeAllElements();
    }
    /**
     * Parses MAX_SIZE from the "usefilehash" property; when that is missing or not a number (for
     * example "true"), the fallback is 1500. Then it prepares every shared statement, choosing the
     * SQL text by getDatabaseType.
     */
    public InstalledFile(DatabaseOperator db) throws DatabaseException
    {
	try
	{
	    MAX_SIZE = Integer.parseInt(MainThread.testprops.getProperty("usefilehash"));
	}
	catch (Exception e)
	{
	    MAX_SIZE = 1500;
	}
	InstalledFile.conn = db.getConnection();
	InstalledFile.dbOp = db;

	try
	{

	    // Types 0 and 1 insert into temporary tables that loadFromTemp later copies into
	    // installedfile; every other type inserts into installedfile directly.
	    if(InstalledFile.dbOp.getDatabaseType() == 0)
	    {
		InstalledFile.psmnt_addinsfile = InstalledFile.conn.prepareStatement("INSERT /*+ APPEND */ INTO MW_DBA.#INSTALLEDFILE(computerid,fileid,directoryid,pinstanceid) values (?,?,?,?)");
	    }
	    else if(InstalledFile.dbOp.getDatabaseType() == 1)
	    {
		InstalledFile.psmnt_addinsfile = InstalledFile.conn.prepareStatement("INSERT /*+ APPEND */ INTO MW_DBA.gtt_installedfile(computerid,fileid,directoryid,pinstanceid) values (?,?,?,?)");
	    }
	    else
	    {
		InstalledFile.psmnt_addinsfile = InstalledFile.conn.prepareStatement("INSERT /*+ APPEND */ INTO MW_DBA.INSTALLEDFILE(computerid,fileid,directoryid,pinstanceid) values (?,?,?,?)");
	    }

	    InstalledFile.psmnt_querybasefileHash = InstalledFile.conn.prepareStatement("select /*+ FIRST_ROWS INDEX (f I$FILE$HASH) CACHE(f) */ f.id from mw_dba." + "\"file\" f where f.hash=?");

	    // Type 2 reads files and directories through the views vFile and vDirectory instead of the
	    // tables.
	    if (InstalledFile.dbOp.getDatabaseType() == 2)
	    {
		InstalledFile.psmnt_querybasefile = InstalledFile.conn.prepareStatement("select  f.id from  mw_dba.vFile f where Name=? and  " + '\"' + "size" + '\"' + "=? and lastmodified=?");
	    }
	    else
	    {
		InstalledFile.psmnt_querybasefile = InstalledFile.conn.prepareStatement("select /*+ FIRST_ROWS INDEX (f I$FILE$NAME$SIZ$LMT) CACHE(f) */ f.id from  mw_dba." + '\"' + "file" + '\"' + " f where Name=? and  " + '\"' + "size" + '\"' + "=? and lastmodified=?");
	    }

	    // The first parameter is the out parameter for the new file id, followed by eleven
	    // attributes that addBaseFile binds in a fixed order.
	    InstalledFile.csmnt_addbasefile = InstalledFile.conn.prepareCall("{call mw_dba.c$file(?,?,?,?,?,?,?,?,?,?,?,?)}");

	    if (InstalledFile.dbOp.getDatabaseType() == 2)
	    {
		InstalledFile.psmnt_queryDirectory = InstalledFile.conn.prepareStatement("select id from  mw_dba.vDirectory where path=?");
	    }
	    else
	    {
		InstalledFile.psmnt_queryDirectory = InstalledFile.conn.prepareStatement("select id from  mw_dba.directory where path=?");
	    }
	    psmnt_AllFilesDelete = conn.prepareStatement("delete from mw_dba.installedfile where computerid=?");

	    if (dbOp.getDatabaseType() == 0)
	    {
		psmnt_loadFromTemp = conn.prepareStatement("INSERT INTO mw_dba.installedfile WITH AUTO NAME SELECT * FROM mw_dba.#installedfile");
	    }
	    else
	    {
		psmnt_loadFromTemp = conn.prepareStatement("INSERT INTO mw_dba.installedfile(computerid,directoryid,fileid,pinstanceid) " + " SELECT computerid,directoryid,fileid,pinstanceid FROM mw_dba.gtt_installedfile");
	    }
	    psmnt_fileDelete = conn.prepareStatement("delete from mw_dba.installedfile where " + "computerid=? and directoryid=? and fileid=?");
	    // Both placeholder ids are fetched once here and reused by every later call that needs "no
	    // file" or "no directory".
	    nullFileId = dbOp.getNullId$("mw_dba.file");
	    nullDirectoryId = db.getNullId$("cim.directory");

	    cAddFile = conn.prepareStatement("insert into mw_dba.ZenFile(" + "computerid,name,\"size\",lastmodified,path, pinstanceid," + "fileversion,internalname, productversion,company, productname, language, softwaredictionaryid) values (?,?,?,?,?,?,?,?,?,?,?,?,?)");
	}
	catch (SQLException sqex)
	{
	    throw new DatabaseException(sqex.getMessage());
	}
    }
    /**
     * Copies the temporary table into installedfile for types 0 and 1; for any other type the
     * count stays 0, but the commit still runs.
     */
    public static int loadFromTemp() throws DatabaseException
    {
	/** Optimization for loading data from temp table */
	int n = 0;
	if (dbOp.getDatabaseType() == 0)
	{
	    n = dbOp.executeUpdate(psmnt_loadFromTemp);
	}
	else if(dbOp.getDatabaseType() == 1)
	{
	    n = dbOp.executeUpdate(psmnt_loadFromTemp);
	}
	dbOp.tracePrint("InstalledFile.loadFromTemp Count=" + n);
	dbOp.commit();
	return n;
    }
    
    public static void resetTimes()
    {
	fileQueryTime = 0;
	fileQueryNo = 0;
	fileAddTime = 0;
	fileAddNo = 0;
	locQueryTime = 0;
	locQueryNo = 0;
	locAddTime = 0;
	locAddNo = 0;
	insFileAddTime = 0;
	insFileAddNo = 0;
	fileHashCacheHits = 0;
    }
    
    public static void setFileHash(String hash)
    {
	fileHash = hash;
    }
    /**
     * Closes each prepared statement that exists; an SQLException from one close skips the
     * remaining closes and is rethrown as DatabaseException.
     */
    public static void closePreparedStatements() throws DatabaseException
    {
	try
	{
	    if (psmnt_addinsfile != null)
	    {
		psmnt_addinsfile.close();
	    }
	    if (csmnt_addbasefile != null)
	    {
		csmnt_addbasefile.close();
	    }
	    if (psmnt_querybasefile != null)
	    {
		psmnt_querybasefile.close();
	    }
	    if (cAddFile != null)
	    {
		cAddFile.close();
	    }
	    if (psmnt_queryDirectory != null)
	    {
		psmnt_queryDirectory.close();
	    }
	    if (psmnt_querybasefileHash != null)
	    {
		psmnt_querybasefileHash.close();
	    }
	    if (psmnt_AllFilesDelete != null)
	    {
		psmnt_AllFilesDelete.close();
	    }
	    if (psmnt_fileDelete != null)
	    {
		psmnt_fileDelete.close();
	    }
	    if (psmnt_loadFromTemp != null)
	    {
		psmnt_loadFromTemp.close();
	    }

	}
	catch (SQLException sqex)
	{
	    throw new DatabaseException(sqex.getMessage());
	}
    }
    
    /**
     * Trims the line and turns a blank line into null, so an empty field in the stream reaches the
     * other constructor exactly like end of stream.
     */
    private static String readLine(ZenRandomAccessFile stream) throws IOException
    {
	String line = stream.readZenLine();
	if (line != null)
	{
	    line = line.trim();
	    if (line.length() == 0)
	    {
		line = null;
	    }
	}
	return line;
    }
    
    /**
     * Java evaluates the arguments left to right, so the eleven reads fill name, size, last
     * modified, internal name, file version, product name, product version, company, language,
     * location and dictionary id in that order.
     */
    public InstalledFile(DatabaseOperator db, long pinstdup, long compid, int oper, long ofs, ZenRandomAccessFile _file) throws DatabaseException,
                                                                                                                              ParseException, IOException, DataAbsentException
    {
	this(
		db, 
		pinstdup, 
		compid, 
		oper, 
		ofs, 
		InstalledFile.readLine(_file), 
		InstalledFile.readLine(_file), 
		InstalledFile.readLine(_file), 
		InstalledFile.readLine(_file), 
		InstalledFile.readLine(_file), 
		InstalledFile.readLine(_file), 
		InstalledFile.readLine(_file), 
		InstalledFile.readLine(_file), 
		InstalledFile.readLine(_file), 
		InstalledFile.readLine(_file), 
		InstalledFile.readLine(_file));
	
    }
    
    /**
     * Stores the attributes into the shared fields, parses size, modification time and language,
     * resolves the directory and then the base file id. A non-numeric value becomes a
     * ParseException carrying the stream offset.
     */
    public InstalledFile(DatabaseOperator db, long pinstdup, long compid, int oper, long ofs, String name, String filesize, String lastmod,
                         String intname, String filever, String prodname, String prodver, String comp, String lang, String loc,
                         String softwaredictionary) throws DatabaseException, ParseException, DataAbsentException
    {
	InstalledFile.dbOp = db;
	conn = InstalledFile.dbOp.getConnection();

	InstalledFile.offset = ofs;
	InstalledFile.pinstanceid = pinstdup;
	InstalledFile.computerid = compid;
	operation = oper;
	InstalledFile.Name = name;
	InstalledFile.sSize = filesize;

	if (InstalledFile.sSize != null)
	{
	    try
	    {
		InstalledFile.Size = Long.parseLong(InstalledFile.sSize);
	    }
	    catch (NumberFormatException nfex)
	    {
		throw new ParseException("A Non Long Insertion for File Size=" + InstalledFile.sSize, InstalledFile.offset);
	    }
	}
	InstalledFile.sLastModified = lastmod;
	if (InstalledFile.sLastModified != null)
	{
	    try
	    {
		InstalledFile.LastModified = Long.parseLong(InstalledFile.sLastModified);
	    }
	    catch (NumberFormatException nfex)
	    {

		throw new ParseException("A Non Long Insertion for File Last Modified Time =" + InstalledFile.sLastModified, InstalledFile.offset);
	    }
	}
	InstalledFile.InternalName = intname;
	InstalledFile.FileVersion = filever;
	InstalledFile.ProductName = prodname;
	InstalledFile.ProductVersion = prodver;
	InstalledFile.Company = comp;
	InstalledFile.sLanguage = lang;
	if (InstalledFile.sLanguage != null)
	{
	    try
	    {
		InstalledFile.Language = Integer.parseInt(InstalledFile.sLanguage);
	    }
	    catch (NumberFormatException nfex)
	    {
		throw new ParseException("A Non Integer insertion for File Language=" + InstalledFile.sLanguage, InstalledFile.offset);
	    }
	}
	else
	{
	    // A missing language defaults to 1000, in both the string and the integer form, so later
	    // SQL always has a value.
	    InstalledFile.sLanguage = "1000";
	    InstalledFile.Language = 1000;
	}
	InstalledFile.FileLocation = loc;
	InstalledFile.SoftwareDictionaryID = softwaredictionary;

	// The directory is resolved before the file, and locid stays set for the later insert, delete
	// and update methods.
	locid = getLocationId(InstalledFile.FileLocation);
	if (TEST_USE_FILEHASH)
	{
	    // A cache hit reuses the stored id; a miss queries or inserts the base file and then
	    // caches the result under the current hash.
	    HashedFileId x = new HashedFileId(fileHash);
	    int pos = fileTable.indexOf(x);
	    if (pos != -1)
	    {
		fileHashCacheHits++;
		HashedFileId f = (HashedFileId)fileTable.get(pos);
		baseFileId = f.id;
		dbOp.tracePrint("Hash FileId=" + f.id);
	    }
	    else
	    {
		baseFileId = getBaseFileId();
		dbOp.tracePrint("DB->File=" + baseFileId);	
		addFileToTable();
	    }
	}
	else
	{
	    baseFileId = getBaseFileId();
	}
	
	// Operations 0 and 5 act on an existing installedfile row, so a missing row fails early with
	// DataAbsentException at the stream offset.
	if ((operation == 5) || (operation == 0))
	{
	    if (!findRecordInInstalledFile())
	    {
		throw new DataAbsentException("InstalledFile is absent " + InstalledFile.Name + " in " + InstalledFile.FileLocation, offset);
	    }
	}

    }
    /**
     * Builds literal SQL from the current ids. For example, computerid 7, locid 12 and baseFileId
     * 30 give "... computerid=7 and directoryid=12 and fileid=30", and the result of executeSQL is
     * returned.
     */
    public boolean findRecordInInstalledFile() throws DatabaseException, ParseException
    {
	boolean res = false;
	String sql = "select fileid from mw_dba.installedfile where " + "  computerid=" + computerid;
	String sLocid = "directoryid is null";
	if (locid != -1)
	{
	    sLocid = "directoryid=" + locid;
	}
	sql += (" and " + sLocid + " and fileid=" + baseFileId);
	res = dbOp.executeSQL(sql);
	return res;
    }
    /**
     * Deletes every installedfile row of the computer at once, never batched, and returns the
     * number of rows removed.
     */
    public static int deleteAllInstalledFiles(long compid) throws DatabaseException, ParseException, DataAbsentException
    {
	int ndel = 0;
	try
	{
	    psmnt_AllFilesDelete.setLong(1, compid);
	    ndel = psmnt_AllFilesDelete.executeUpdate();
	}
	catch (SQLException sqex)
	{
	    throw new DatabaseException(sqex.getMessage());
	}

	if (ndel > 0)
	{
	    dbOp.tracePrint("Deleted Files=" + ndel);
	}
	return ndel;
    }
    /**
     * In batch mode ndel is set to 1 before anything executes, so a missing row is not detected
     * here; only batchUpdate later sees the real count. Without batching, zero deleted rows raises
     * DataAbsentException.
     */
    public int deleteInstalledFile() throws DatabaseException, ParseException, DataAbsentException
    {
	int ndel = 0;
	try
	{
	    psmnt_fileDelete.setLong(1, computerid);
	    psmnt_fileDelete.setLong(2, locid);
	    psmnt_fileDelete.setLong(3, baseFileId);
	    if (Parse.FILE_BATCH_UPDATE)
	    {
		ndel = 1;
		psmnt_fileDelete.addBatch();
	    }
	    else
	    {
		ndel = psmnt_fileDelete.executeUpdate();
	    }
	}
	catch (SQLException sex)
	{
	    throw new DatabaseException(sex.getMessage());
	}
	if (ndel > 0)
	{
	    dbOp.tracePrint("Deleted File id=" + baseFileId + "computerid=" + computerid + " res=" + ndel);
	}
	else
	{
	    throw new DataAbsentException("InstalledFile is absent " + InstalledFile.Name + " in " + InstalledFile.FileLocation, offset);
	}
	return ndel;
    }
    /**
     * Inserts one installedfile row from the current ids, or queues it when batching, and adds the
     * elapsed time to the insert counters.
     */
    public void addToInstalledFile() throws DatabaseException, ParseException
    {
	String sfid = null;
	String sdid = null;
	String sprid = null;
	long sstart = System.currentTimeMillis();

	if (baseFileId != -1)
	{
	    sfid = baseFileId + "";
	}
	if (pinstanceid != -1)
	{
	    sprid = pinstanceid + "";
	}
	if (locid != -1)
	{
	    sdid = locid + "";
	}

	try
	{
	    psmnt_addinsfile.setLong(1, computerid);
	    psmnt_addinsfile.setLong(2, baseFileId);
	    psmnt_addinsfile.setLong(3, locid);
	    // Without a product instance the column is bound as a BIGINT null rather than -1.
	    if (pinstanceid != -1)
	    {
		psmnt_addinsfile.setLong(4, pinstanceid);
	    }
	    else
	    {
		psmnt_addinsfile.setNull(4, java.sql.Types.BIGINT);
	    }
	    
	    if (Parse.FILE_BATCH_UPDATE)
	    {
		psmnt_addinsfile.addBatch();
	    }
	    else
	    {
		int res = psmnt_addinsfile.executeUpdate();
	    }
	}
	catch (SQLException _excp)
	{
	    throw new DatabaseException(_excp.getMessage() + " File instance offset=" + offset + " Name=" + Name + " Size=" + Size + " LMT="
	                                + LastModified);
	}
	long stime = System.currentTimeMillis() - sstart;
	insFileAddTime += stime;
	insFileAddNo++;
    }
    /**
     * Uses the same statement as addToInstalledFile, so in batch mode this placeholder row joins
     * the same pending batch.
     */
    public static void addNullFileToInstalledFile(long compid, long pinstanceid) throws DatabaseException
    {
	try
	{
	    psmnt_addinsfile.setLong(1, compid);
	    psmnt_addinsfile.setLong(2, nullFileId);
	    psmnt_addinsfile.setLong(3, nullDirectoryId);
	    psmnt_addinsfile.setLong(4, pinstanceid);
	    if (Parse.FILE_BATCH_UPDATE)
	    {
		psmnt_addinsfile.addBatch();
	    }
	    else
	    {
		int res = psmnt_addinsfile.executeUpdate();
	    }
	}
	catch (SQLException _excp)
	{
	    throw new DatabaseException(_excp.getMessage() + " File instance offset=" + offset + " Name=" + Name + " Size=" + Size + " LMT="
	                                + LastModified);
	}
    }
    public static long getCacheHits()
    {
	return fileHashCacheHits;
    }
    public static String getFileTimes()
    {
	String ret = "File_Times = " + fileQueryTime + " " + fileQueryNo + " " + fileAddTime + " " + fileAddNo + " " + locQueryTime + " "
	             + locQueryNo + " " + locAddTime + " " + locAddNo + " " + insFileAddTime + " " + insFileAddNo;
	return ret;
    }
    public static void printTimes()
    {
	dbOp.tracePrint(getFileTimes());
    }
    /**
     * Flushes the queued inserts before the queued deletes; a failure in the insert batch throws,
     * so the delete batch is not executed.
     */
    public static boolean batchUpdate() throws DatabaseException
    {
	return batchUpdate(psmnt_addinsfile) && batchUpdate(psmnt_fileDelete);
    }

    /**
     * Counts equal to Statement.SUCCESS_NO_INFO pass, and any other count of zero or less throws.
     * For example, [1, -2, 0] fails at index 2. The batch is cleared only when every count passes.
     */
    public static boolean batchUpdate(PreparedStatement ps) throws DatabaseException
    {
	boolean ret = true;
	int res[];
	try
	{
	    res = ps.executeBatch();
	    if (res != null)
	    {
		for (int i = 0; i != res.length; i++)
		{
		    if (res[i] != Statement.SUCCESS_NO_INFO)
		    {
			if (res[i] <= 0)
			{
			    ret = false;
			    throw new DatabaseException("Batch Update failed at " + i + " value=" + res[i]);
			}

		    }
		}
		if (res.length > 0)
		{
		    dbOp.tracePrint("Batch updated=" + res.length);
		}
	    }
	    ps.clearBatch();
	}
	catch (BatchUpdateException buex)
	{
	    throw new DatabaseException(buex.getMessage());
	}
	catch (SQLException ex)
	{
	    throw new DatabaseException(ex.getMessage());
	}
	return ret;
    }
    // Doubles single quotes so the value can be placed inside an SQL string literal
    private static String escapeQuotes(String value)
    {
	return value == null ? null : value.replace("'", "''");
    }
    /**
     * Always rewrites SoftwareDictionaryID on the base file. Only when isBaseFileId is true does
     * it also relink the installedfile row to the current product instance, returning that row
     * count or 0 otherwise.
     */
    public int modifyToInstalledFile(boolean isBaseFileId) throws DatabaseException
    {
	int res = 0;
	if (SoftwareDictionaryID != null)
	{
	    dbOp.executeUpdate("update mw_dba." + '\"' + "file" + '\"'
	                       + " set SoftwareDictionaryID='" + escapeQuotes(SoftwareDictionaryID) + "' where id=" + baseFileId);
	}
	else
	{
	    dbOp.executeUpdate("update mw_dba." + '\"' + "file" + '\"' + " set SoftwareDictionaryID=null where id=" + baseFileId);
	}

	// A null sPid concatenates as the text null, so pinstanceid -1 becomes "set pinstanceid=null".
	String sPid = null;
	if (pinstanceid != -1)
	{
	    sPid = pinstanceid + "";
	}
	String sLocid1 = "directoryid is null";
	if (locid != -1)
	{
	    sLocid1 = "directoryid=" + locid;
	}

	if (isBaseFileId)
	{
	    res = dbOp.executeUpdate("update mw_dba.installedfile" + " set pinstanceid=" + sPid +
                                     " where computerid=" + computerid + " and " + sLocid1 +
                                     " and  fileid=" + baseFileId);
	}

	return res;
    }
    /**
     * Performs the same relink as modifyToInstalledFile without the file update and without the
     * flag, returning the number of rows changed.
     */
    public int updateProductLink() throws DatabaseException
    {
	String sPid = null;
	if (pinstanceid != -1)
	{
	    sPid = pinstanceid + "";
	}
	String sLocid1 = "directoryid is null";
	if (locid != -1)
	{
	    sLocid1 = "directoryid=" + locid;
	}
	return dbOp.executeUpdate("update mw_dba.installedfile" + " set pinstanceid=" + sPid +
                                 " where computerid=" + computerid + " and " + sLocid1 +
                                 " and  fileid=" + baseFileId);
    }

    /**
     * Any fileid greater than nullFileId counts as a real file, so only placeholder rows leave the
     * result false.
     */
    public static boolean isNonNullFilePresent(long compid) throws DatabaseException
    {
	String sql = "select fileid from mw_dba.installedfile where computerid=" + compid;
	sql += (" and fileid > " + nullFileId);
	return dbOp.executeSQL(sql);
    }
    /**
     * Inserts a placeholder row with nullFileId and nullDirectoryId and no product instance.
     */
    public static int addNullFileId(long compid) throws DatabaseException
    {
	int res = 0;
	String q = "INSERT INTO MW_DBA.INSTALLEDFILE(computerid,fileid,directoryid)" + " values (" + compid + "," + nullFileId + ","
	           + nullDirectoryId + ")";
	res = dbOp.executeUpdate(q);
	return res;
    }
    /**
     * Removes only placeholder rows without a product instance, so placeholder rows linked to a
     * product instance are kept.
     */
    public static int dropNullFileId(long compid) throws DatabaseException
    {
	int res = 0;
	String q = "DELETE FROM MW_DBA.INSTALLEDFILE WHERE computerid=" + compid + " AND fileid=" + nullFileId + " and pinstanceid is null";
	res = dbOp.executeUpdate(q);
	return res;
    }
    /**
     * Rewrites the descriptive columns of the base file; each quoted value has its quotes doubled,
     * a null string becomes SQL null, and Language is inserted unquoted from sLanguage.
     */
    private int modifyToBaseFile() throws DatabaseException
    {
	int res = 0;
	String sFileVersion = (null == FileVersion ? null : ("'" + escapeQuotes(FileVersion) + "'"));
	String sInternalName = (null == InternalName ? null : ("'" + escapeQuotes(InternalName) + "'"));
	String sCompany = (null == Company ? null : ("'" + escapeQuotes(Company) + "'"));
	String sProductVersion = (null == ProductVersion ? null : ("'" + escapeQuotes(ProductVersion) + "'"));
	String sProductName = (null == ProductName ? null : ("'" + escapeQuotes(ProductName) + "'"));
	String up = "update mw_dba." + '\"' + "file" + '\"' + " set fileversion=" + sFileVersion + "," + "InternalName=" + sInternalName + ","
	            + "ProductVersion=" + sProductVersion + "," + "Company=" + sCompany + "," + "ProductName=" + sProductName + "," + "Language="
	            + sLanguage + "," + "SoftwareDictionaryID='" + escapeQuotes(SoftwareDictionaryID) + "' where id=" + baseFileId;
	res = dbOp.executeUpdate(up);
	if (res > 0)
	{
	    dbOp.tracePrint("Modified the file with the id=" + baseFileId);
	}
	return res;
    }
    /**
     * Looks the file up by name, size and modification time, or by hash when TEST_USE_FILEHASH is
     * set. When the result is -1, it inserts the file through addBaseFile, timing the query and
     * the insert separately.
     */
    private long getBaseFileId() throws DatabaseException, ParseException
    {
	long fileId = -1;
	long sstart = System.currentTimeMillis();
	if (!TEST_USE_FILEHASH)
	{
	    fileId = queryBaseFile();
	}
	else
	{
	    fileId = queryBaseFile(fileHash);
	}
	fileQueryNo++;
	long qtime = System.currentTimeMillis() - sstart;
	fileQueryTime += qtime;
	if (fileId == -1)
	{
	    sstart = System.currentTimeMillis();
	    fileId = addBaseFile();
	    fileAddNo++;
	    long atime = System.currentTimeMillis() - sstart;
	    fileAddTime += atime;
	}
	
	return fileId;
    }
    /**
     * Without a name no query runs and the placeholder nullFileId is returned; otherwise the first
     * matching row wins, and no match returns -1.
     */
    private long queryBaseFile() throws DatabaseException
    {
	long baseid = -1;
	if (InstalledFile.Name == null)
	{
	    return nullFileId;
	}
	try
	{
	    InstalledFile.psmnt_querybasefile.clearParameters();
	    InstalledFile.psmnt_querybasefile.setString(1, InstalledFile.Name);
	    InstalledFile.psmnt_querybasefile.setLong(2, InstalledFile.Size);
	    InstalledFile.psmnt_querybasefile.setLong(3, InstalledFile.LastModified);
	    ResultSet rset = InstalledFile.psmnt_querybasefile.executeQuery();
	    if (rset.next())
	    {
		baseid = rset.getLong(1);
	    }
	    rset.close();
	    rset = null;
	}
	catch (SQLException e)
	{
	    throw new DatabaseException(e.getMessage());
	}
	return baseid;
    }
    /**
     * Binds the shared fileHash field as the query value and returns the first matching id, or -1
     * when none matches.
     */
    private long queryBaseFile(String hash) throws DatabaseException
    {
	long baseid = -1;
	try
	{
	    psmnt_querybasefileHash.clearParameters();
	    psmnt_querybasefileHash.setString(1, fileHash);
	    ResultSet rset = psmnt_querybasefileHash.executeQuery();
	    if (rset.next())
	    {
		baseid = rset.getLong(1);
	    }
	    rset.close();
	    rset = null;
	}
	catch (SQLException e)
	{
	    throw new DatabaseException(e.getMessage());
	}
	return baseid;
    }
    /**
     * Prepares and closes its own statement on every call; a failure while closing is ignored so
     * it cannot hide the result.
     */
    private void updateFileHash(long fileid) throws DatabaseException
    {
	PreparedStatement pst = null;
	try
	{
	    pst = conn.prepareStatement("UPDATE mw_dba." + '\"' + "file" + '\"' + " set hash=? where id=?");
	    pst.setString(1, fileHash);
	    pst.setLong(2, fileid);
	    dbOp.executeUpdate(pst);
	}
	catch (SQLException e)
	{
	    throw new DatabaseException(e.getMessage());
	}
	finally
	{
	    if (pst != null)
	    {
		try
		{
		    pst.close();
		}
		catch (SQLException skip)
		{
		}
	    }
	}
    }
    /**
     * Binds the parameters in the order c$file declares them and reads the generated id from out
     * parameter 1.
     */
    private long addBaseFile() throws DatabaseException
    {
	long rid = -1;
	int pcount = 0;
	try
	{
	    InstalledFile.csmnt_addbasefile.clearParameters();
	    InstalledFile.csmnt_addbasefile.registerOutParameter(++pcount, java.sql.Types.BIGINT);
	    InstalledFile.csmnt_addbasefile.setString(++pcount, InstalledFile.Name);
	    InstalledFile.csmnt_addbasefile.setString(++pcount, InstalledFile.FileVersion);
	    InstalledFile.csmnt_addbasefile.setString(++pcount, InstalledFile.InternalName);
	    InstalledFile.csmnt_addbasefile.setString(++pcount, InstalledFile.ProductVersion);
	    InstalledFile.csmnt_addbasefile.setLong(++pcount, InstalledFile.Size);
	    InstalledFile.csmnt_addbasefile.setLong(++pcount, InstalledFile.LastModified);
	    InstalledFile.csmnt_addbasefile.setString(++pcount, InstalledFile.Company);
	    InstalledFile.csmnt_addbasefile.setString(++pcount, InstalledFile.ProductName);
	    InstalledFile.csmnt_addbasefile.setInt(++pcount, InstalledFile.Language);
	    InstalledFile.csmnt_addbasefile.setString(++pcount, InstalledFile.SoftwareDictionaryID);
	    InstalledFile.csmnt_addbasefile.setString(++pcount, fileHash);
	    InstalledFile.csmnt_addbasefile.execute();
	    rid = InstalledFile.csmnt_addbasefile.getLong(1);
	}
	catch (SQLException e)
	{
	    throw new DatabaseException(e.getMessage());
	}
	return rid;
    }
    /**
     * Binds srcstring only when the SQL contains a placeholder; an empty result raises
     * NoRecordFoundException instead of returning -1.
     */
    private long getKey(String sql, String srcstring) throws DatabaseException, InstalledFile.NoRecordFoundException
    {
	PreparedStatement pst = null;
	long rid = -1;
	try
	{
	    pst = conn.prepareStatement(sql);

	    if (sql.indexOf("?") != -1)
	    {
		pst.setString(1, srcstring);
	    }

	    ResultSet rset = pst.executeQuery();

	    if (rset.next())
	    {
		rid = rset.getLong(1);
	    }
	    else
	    {
		rset.close();
		rset = null;
		throw new NoRecordFoundException(this, "");
	    }
	    rset.close();
	    rset = null;
	}
	catch (SQLException sex)
	{
	    throw new DatabaseException(sex.getMessage());
	}
	finally
	{
	    try
	    {
		pst.close();
	    }
	    catch (SQLException skip)
	    {
	    }
	}

	return rid;
    }
    private long getKey(String sql) throws DatabaseException, InstalledFile.NoRecordFoundException
    {
	PreparedStatement pst = null;
	long rid = -1;

	try
	{
	    pst = conn.prepareStatement(sql);

	    ResultSet rset = pst.executeQuery();
	    if (rset.next())
	    {
		rid = rset.getLong(1);
	    }
	    else
	    {
		rset.close();
		rset = null;
		throw new NoRecordFoundException(this, "");
	    }
	    rset.close();
	    rset = null;
	}
	catch (SQLException sex)
	{
	    throw new DatabaseException(sex.getMessage());
	}
	finally
	{
	    try
	    {
		pst.close();
	    }
	    catch (SQLException skip)
	    {
	    }
	}

	return rid;
    }
    /**
     * A null location maps to nullDirectoryId. An unknown path raises NoRecordFoundException,
     * which the catch below turns into a call to InstalledProduct.addDirectory, so both paths
     * count toward the lookup timings.
     */
    private long getLocationId(String loc) throws DatabaseException
    {
	long lid = -1;
	long sstart = System.currentTimeMillis();
	try
	{
	    if (loc == null)
	    {
		lid = nullDirectoryId;
	    }
	    else
	    {
		try
		{
		    InstalledFile.psmnt_queryDirectory.setString(1, loc);
		    ResultSet rset = InstalledFile.psmnt_queryDirectory.executeQuery();
		    if (rset.next())
		    {
			lid = rset.getLong(1);
		    }
		    rset.close();
		    rset = null;

		    if (lid == -1)
		    {
			throw new NoRecordFoundException(this, "");
		    }
		}
		catch (SQLException e)
		{
		    throw new DatabaseException(e.getMessage());
		}
	    }
	    long qtime = System.currentTimeMillis() - sstart;
	    locQueryTime += qtime;
	    locQueryNo++;
	}
	catch (InstalledFile.NoRecordFoundException nod)
	{
	    long qtime = System.currentTimeMillis() - sstart;
	    locQueryNo++;
	    locQueryTime += qtime;
	    sstart = System.currentTimeMillis();
	    lid = InstalledProduct.addDirectory(loc);
	    long atime = System.currentTimeMillis() - sstart;
	    locAddTime += atime;
	    locAddNo++;
	}
	return lid;
    }
    /**
     * Calls the procedure with a named argument, cid, built into the call text, and returns the
     * update count from executeUpdate.
     */
    public static int addNullFileForAllProducts(long cid) throws DatabaseException
    {
	String q = "{Call mw_dba.updatecompnullfile(cid=>" + (cid) + ")}";
	return dbOp.executeUpdate(q);
    }
}
