package com.novell.application.install.netware;

import java.io.File;
import java.util.Calendar;

import netwarehost.NetWareServer;

/**
 * The NetWare OS calls of the install framework, on the server the install
 * runs on: NLM loading, volume and DOS file information, stream attributes,
 * local calls to the install proxy NLMs, and the licensing (NLS) calls.
 * Paths are byte arrays of server paths ("SYS:\SYSTEM\X.NCF"); a path with a
 * one-letter volume ("C:\NWSERVER") is on the server's DOS partition, kept
 * as volume DOS-C.
 */
public class NINativeNW
{
	public static final long ERROR = -1;

	// drive types, as NINativeRoutines compares them
	public static final int DISK_FIXED = 3;
	public static final int DISK_REMOTE = 4;

	// NLS return code when no licensing service answers
	private static final int NLS_NOT_AVAILABLE = 0xC001;

	private static final long CLUSTER_SIZE = 4096;
	private static final long SECTOR_SIZE = 512;

	private String[] findList;
	private int findIndex;

	public NINativeNW()
	{
	}

	private static NetWareServer server()
	{
		return NetWareServer.local();
	}

	private static String str(byte[] b)
	{
		if (b == null)
			return "";
		int n = b.length;
		while (n > 0 && b[n - 1] == 0)
			n--;
		return new String(b, 0, n);
	}

	/**
	 * The local file of a server path; "C:\..." is the DOS partition.
	 */
	private static File file(byte[] path)
	{
		String p = str(path);
		if (p.indexOf(':') == 1)
			p = "DOS-" + p.substring(0, 1).toUpperCase() + p.substring(1);
		return server().resolve(p);
	}

	private static File volume(byte[] path)
	{
		String p = str(path);
		int colon = p.indexOf(':');
		return file((colon > 0 ? p.substring(0, colon + 1) : "SYS:").getBytes());
	}

	/**
	 * The local file of a server path: a path on a volume or on the DOS
	 * partition is found in the server's folders, also as a file URL
	 * ("file:///SYS:/x"); any other path is taken as it is.
	 */
	public File getLocalFile(String path)
	{
		String p = path.replace('\\', '/');
		if (p.regionMatches(true, 0, "file:", 0, 5) && p.indexOf(':', 5) > 0)
			path = p = p.substring(5).replaceFirst("^/+", "");
		int colon = p.indexOf(':');
		int slash = p.indexOf('/');
		if (colon > 0 && (slash < 0 || colon < slash || p.lastIndexOf('/', colon) >= 0))
			return file(path.getBytes());
		// the installer runs in SYS:\NI\BIN (runsetup.ncf): a path climbing out of it is on the server
		if (p.startsWith(".."))
			return file(("SYS:/NI/BIN/" + p).getBytes());
		return new File(path);
	}

	// ---------------------------------------------------------------- server

	public byte[] nativeGetServerName()
	{
		return server().getName().getBytes();
	}

	/**
	 * Abending takes the stand-in server down no further than a console line.
	 */
	public void abendServer(byte[] nlm)
	{
		server().console("Abend requested by " + str(nlm));
	}

	public byte[] nativeGetCurrentDirectory()
	{
		return (server().getName() + "/SYS:").getBytes();
	}

	/**
	 * The drive letters of the server's DOS partition.
	 */
	public byte[] nativeGetDriveList()
	{
		StringBuffer sb = new StringBuffer();
		String[] names = server().getFolder().list();
		if (names != null)
		{
			for (int i = 0; i < names.length; i++)
			{
				if (names[i].toUpperCase().startsWith("DOS-") && names[i].length() == 5)
					sb.append(names[i].charAt(4));
			}
		}
		return sb.toString().getBytes();
	}

	public int getCDMountPercentage()
	{
		return 100;
	}

	// ------------------------------------------------------------------ NLMs

	public boolean nativeLoadNLM(String nlm)
	{
		return server().loadNLM(nlm);
	}

	public boolean nativeUnloadNLM(String nlm)
	{
		return server().unloadNLM(nlm);
	}

	public boolean nativeIsNLMLoaded(String nlm)
	{
		return server().isNLMLoaded(nlm);
	}

	/**
	 * A request to an install proxy NLM on this server.
	 */
	public byte[] sendLocal(byte[] request, int replyBufferSize)
	{
		return server().send(request, replyBufferSize);
	}

	// ----------------------------------------------------------- disk space

	public long getNetWareNativeClusterSize(byte[] path)
	{
		return volume(path).exists() ? CLUSTER_SIZE : ERROR;
	}

	public long getDosNativeClusterSize(byte[] path)
	{
		return getNetWareNativeClusterSize(path);
	}

	public long getNetWareNativeSectorsPerCluster(byte[] path)
	{
		return volume(path).exists() ? CLUSTER_SIZE / SECTOR_SIZE : ERROR;
	}

	public long getNetWareNativeDiskSpaceAvail(byte[] path)
	{
		File v = volume(path);
		return v.exists() ? v.getUsableSpace() : ERROR;
	}

	public long getDosNativeDiskSpaceAvail(byte[] path)
	{
		return getNetWareNativeDiskSpaceAvail(path);
	}

	public long getNetWareNativeTotalDiskSpace(byte[] path)
	{
		File v = volume(path);
		return v.exists() ? v.getTotalSpace() : ERROR;
	}

	public long getDosNativeTotalDiskSpace(byte[] path)
	{
		return getNetWareNativeTotalDiskSpace(path);
	}

	public long getNetWareNativeDriveType(byte[] path)
	{
		return volume(path).exists() ? DISK_FIXED : ERROR;
	}

	public int isNetWareNativeDiskInserted(byte[] disk)
	{
		return volume(disk).exists() ? 1 : 0;
	}

	// ------------------------------------------------------------ DOS files

	public long getNetWareDOSFileSize(byte[] path)
	{
		File f = getLocalFile(str(path));
		return f.isFile() ? f.length() : ERROR;
	}

	/**
	 * The DOS date (high 16 bits) and time (low 16 bits) of a file.
	 */
	public long getNetWareDOSFileTime(byte[] path)
	{
		File f = getLocalFile(str(path));
		if (!f.exists())
			return ERROR;
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(f.lastModified());
		long time = (c.get(Calendar.HOUR_OF_DAY) << 11) | (c.get(Calendar.MINUTE) << 5)
			| (c.get(Calendar.SECOND) / 2);
		long date = ((c.get(Calendar.YEAR) - 1980) << 9) | ((c.get(Calendar.MONTH) + 1) << 5)
			| c.get(Calendar.DAY_OF_MONTH);
		return (date << 16) | time;
	}

	/**
	 * The first entry of a DOS folder (a trailing *.* or file pattern is
	 * dropped); null when it is empty or missing.
	 */
	public byte[] nativeDOSFindFirstFile(byte[] directory)
	{
		String d = str(directory).replace('\\', '/');
		int star = d.indexOf('*');
		if (star >= 0)
			d = d.substring(0, Math.max(0, d.lastIndexOf('/', star)));
		String[] names = file(d.getBytes()).list();
		findList = (names == null) ? new String[0] : names;
		java.util.Arrays.sort(findList);
		findIndex = 0;
		return nativeDOSFindNextFile();
	}

	public byte[] nativeDOSFindNextFile()
	{
		if (findList == null || findIndex >= findList.length)
			return null;
		return findList[findIndex++].getBytes();
	}

	public void nativeSetDateAndTime(byte[] path, int year, int month, int day, int hour, int minute, int second)
	{
		Calendar c = Calendar.getInstance();
		c.set(year + 1900, month, day, hour, minute, second);
		getLocalFile(str(path)).setLastModified(c.getTimeInMillis());
	}

	/**
	 * Stream attributes: 0x01 deletable, 0x02 modified, 0x04 readable, 0x08
	 * writable, 0x10 shareable. The server's folders keep readable and
	 * writable; a file is deletable when its folder is writable, and is
	 * reported modified as the volume keeps no archive flag.
	 */
	public int nativeGetStreamAttributes(byte[] path)
	{
		File f = getLocalFile(str(path));
		if (!f.exists())
			return -1;
		int attr = 0x02;
		File dir = f.getAbsoluteFile().getParentFile();
		if (dir != null && dir.canWrite())
			attr |= 0x01;
		if (f.canRead())
			attr |= 0x04;
		if (f.canWrite())
			attr |= 0x08;
		return attr;
	}

	public void nativeSetStreamAttributes(byte[] path, int attributes)
	{
		File f = getLocalFile(str(path));
		if (f.exists())
		{
			f.setReadable((attributes & 0x04) != 0 || (attributes & 0x08) != 0);
			f.setWritable((attributes & 0x08) != 0);
		}
	}

	// ------------------------------------------------------------- licensing

	/**
	 * NetWare Licensing Services are not present: the calls are refused.
	 */
	public int nativeSetupNLS(byte[] user, byte[] password)
	{
		return NLS_NOT_AVAILABLE;
	}

	public int nlsInstallCertificate(String treeName, String certFileName, int flags, byte[] certMaterial,
		int certMatLength, byte[] trustedRootName, String serverName, String innerFileName)
	{
		return NLS_NOT_AVAILABLE;
	}

	public int nlsLogout()
	{
		return NLS_NOT_AVAILABLE;
	}

	public int nlsMakeServerAssignment(String treeName, String tempUserName, String tempUserPassword,
		String connDriveLetter, String cpHostServerName, String cpUserPass, String cpUserDN)
	{
		return NLS_NOT_AVAILABLE;
	}
}
