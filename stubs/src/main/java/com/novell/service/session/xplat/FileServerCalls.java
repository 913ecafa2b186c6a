// Stand-in for the file server's raw calls (CallsService) on a server session: its bindery's object names,
// closing and opening it (com.novell.service.bindery.BinderyDirContext), and the salvage calls over the
// deleted files of the volume stand-in. A file deleted from volume VOL (folder <root>/VOL, see
// file.nw.naming.DirEntryDirContext) is kept beside the volumes, in <root>.deleted/VOL/<its
// directory>/<name>*<packed deletion date and time>, until it is salvaged or purged.
package com.novell.service.session.xplat;

import com.novell.java.lang.IntegerBuffer;
import com.novell.service.file.nw.calls.DeletedFileInfoImpl;
import com.novell.service.file.nw.naming.DirEntryDirContext;
import com.novell.service.jncp.NSIException;
import com.novell.service.session.SessionException;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class FileServerCalls implements CallsService {
    /** The completion code that ends a scan of deleted files. */
    public static final int NO_MORE_ENTRIES = 35327;

    private static final Map<Integer, String[]> HANDLES = new HashMap<>();
    private static int nextHandle = 1;
    private final String server;

    /** The calls to server. */
    public FileServerCalls(String server) { this.server = server; }

    /** The folder holding the deleted files of directory path ('/' separated, "" for the root) of a volume. */
    public static File deletedFolder(String server, String volume, String path) {
        File store = new File(DirEntryDirContext.root(server).getPath() + ".deleted", volume.toUpperCase());
        return path.isEmpty() ? store : new File(store, path);
    }

    /** Keeps file (path on its volume) as deleted now; false when it can't be moved. */
    public static boolean keep(File file, String server, String volume, String path) {
        int slash = path.lastIndexOf('/');
        File folder = deletedFolder(server, volume, slash < 0 ? "" : path.substring(0, slash));
        folder.mkdirs();
        Calendar c = Calendar.getInstance();
        int packed = ((c.get(Calendar.YEAR) - 1980) << 9 | (c.get(Calendar.MONTH) + 1) << 5 | c.get(Calendar.DAY_OF_MONTH)) << 16
                | c.get(Calendar.HOUR_OF_DAY) << 11 | c.get(Calendar.MINUTE) << 5 | c.get(Calendar.SECOND) / 2;
        File kept;
        while ((kept = new File(folder, file.getName() + "*" + packed)).exists()) packed++;
        return file.renameTo(kept);
    }

    public synchronized int allocTempNSDirHandle(int dirHandle, String path, int nameSpace, int flags, int[] newHandle) throws SessionException {
        String p = path.replace('\\', '/').replace(':', '/');
        int split = p.indexOf('/');
        String volume = split < 0 ? p : p.substring(0, split), dir = split < 0 ? "" : p.substring(split + 1);
        while (dir.startsWith("/")) dir = dir.substring(1);
        while (dir.endsWith("/")) dir = dir.substring(0, dir.length() - 1);
        newHandle[0] = nextHandle++;
        HANDLES.put(newHandle[0], new String[] { volume, dir });
        return 0;
    }

    public synchronized void deallocateDirectoryHandle(int dirHandle) {
        HANDLES.remove(dirHandle);
    }

    private File[] deleted(int dirHandle) {
        String[] d = HANDLES.get(dirHandle);
        if (d == null) throw new NSIException("invalid directory handle " + dirHandle, 0x899B);
        File[] files = deletedFolder(server, d[0], d[1]).listFiles(f -> f.isFile() && f.getName().lastIndexOf('*') > 0);
        if (files == null) return new File[0];
        Arrays.sort(files);
        return files;
    }

    /** The deleted file after sequence[0] (-1: the first one); NO_MORE_ENTRIES after the last. */
    public void scanForDeletedFiles(int dirHandle, int[] sequence, int[] volume, int[] dirBase, DeletedFileInfoImpl info) {
        File[] files = deleted(dirHandle);
        int next = sequence[0] + 1;
        if (next >= files.length) throw new NSIException("no more deleted files", NO_MORE_ENTRIES);
        String n = files[next].getName();
        int star = n.lastIndexOf('*');
        info.name = n.substring(0, star);
        info.deletedDateAndTime = Integer.parseInt(n.substring(star + 1));
        info.fileSize = files[next].length();
        sequence[0] = next;
    }

    private File entry(int dirHandle, int sequence, String deletedName) {
        File[] files = deleted(dirHandle);
        if (sequence < 0 || sequence >= files.length || !files[sequence].getName().startsWith(deletedName + "*"))
            throw new NSIException("no deleted file " + deletedName, 0x89FF);
        return files[sequence];
    }

    /** Moves the deleted file back into its directory under newName, which must be free. */
    public void recoverDeletedFile(int dirHandle, int sequence, int volume, int dirBase, String deletedName, String newName) {
        File kept = entry(dirHandle, sequence, deletedName);
        String[] d = HANDLES.get(dirHandle);
        File to = new File(DirEntryDirContext.volumeRoot(server, d[0]), d[1].isEmpty() ? newName : d[1] + "/" + newName);
        if (to.exists()) throw new NSIException(newName + " already exists", 0x8992);
        if (!kept.renameTo(to)) throw new NSIException("can't salvage " + deletedName, 0x89FF);
    }

    public void purgeDeletedFile(int dirHandle, int sequence, int volume, int dirBase, String deletedName) {
        if (!entry(dirHandle, sequence, deletedName).delete()) throw new NSIException("can't purge " + deletedName, 0x89FF);
    }

    /** The name of an object of the server's bindery (com.novell.service.bindery.BinderyDirContext). */
    public String getObjectName(int objectID, IntegerBuffer type) throws SessionException {
        try {
            return com.novell.service.bindery.BinderyDirContext.objectName(server, objectID, type);
        } catch (javax.naming.NameNotFoundException e) {
            throw new SessionException(e.getMessage());
        }
    }

    public void openBindery() { com.novell.service.bindery.BinderyDirContext.setOpen(server, true); }

    public void closeBindery() { com.novell.service.bindery.BinderyDirContext.setOpen(server, false); }
}
