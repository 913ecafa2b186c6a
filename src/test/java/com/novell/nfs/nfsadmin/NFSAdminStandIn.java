package com.novell.nfs.nfsadmin;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;

import javax.swing.JFrame;

import com.novell.application.console.snapin.Shell;

import nfsadminhost.NFSAdminServer;

/** The file-services server stand-in for the snap-ins' dialogs, and a lookup of their components. */
public final class NFSAdminStandIn {

    /** Starts the stand-in as {@link #start} does and logs the administrator in. */
    public static NFSAdminServer login(Path dir, String... lines) throws Exception {
        NFSAdminServer server = start(dir, lines);
        NFSAdminMain.ad.initializeConnection("127.0.0.1");
        NFSAdminMain.ad.loginUser("admin", "secret");
        return server;
    }

    /**
     * Starts the stand-in on port 2967 with its data file copied to dir and the given lines added,
     * and gives the snap-ins a shell frame.
     */
    public static NFSAdminServer start(Path dir, String... lines) throws Exception {
        Path data = dir.resolve("server.properties");
        Files.copy(Paths.get("stubs/nfsadmin/server.properties"), data);
        Files.write(data, List.of(lines), StandardOpenOption.APPEND);
        NFSAdminServer server = new NFSAdminServer(2967, data.toString());
        server.start();
        JFrame frame = new JFrame();
        NFS.shellPublic = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] { Shell.class },
                (p, m, a) -> m.getName().equals("getShellFrame") ? frame : null);
        return server;
    }

    /** The first component of the given type inside c, searched depth first. */
    public static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            T found = type.isInstance(child) ? type.cast(child)
                    : child instanceof Container ? find((Container) child, type) : null;
            if (found != null)
                return found;
        }
        return null;
    }
}
