/*
 * Runs a ServiceRequestsThread against an edited tree file and talks to it over loopback sockets.
 * The tree data is copied into the temporary folder and extended with an import policy class and
 * object whose zenwmAbsolutePath names Imported.Org, plus that container, whose ACL lists the
 * policy object. System properties point the tree at this copy and set os.name before the thread
 * is started. Each exchange goes through ask: the client writes one line, the accepted server-side
 * socket is pushed onto the queue the thread was given, and the reply line is read back.
 */
package com.novell.application.zenworks.autowsmanagement.wsimport;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.service.nds.tree.DsTree;

/**
 * Workstation import: on a server whose import policy names a container, an agent's
 * import request creates its Workstation object there, and a search for a workstation that was
 * moved answers with its new container. Runs on a copy of the tree stand-in's data.
 */
class ServiceRequestsThreadTest {

    /**
     * Static, so one folder serves the whole class; JUnit removes it when the class is done.
     */
    @TempDir
    static Path dir;

    /**
     * The client connects and writes before accept is called; this works because the connection
     * waits in the listen backlog and the line waits in the socket buffer. The 10-second read
     * timeout makes a silent service fail with a timeout instead of hanging the test. Only the
     * client socket is closed here; the accepted socket goes to the queue inside a RequestSocket.
     */
    private static String ask(ServerSocket server, RequestSocketQueue queue, String request) throws Exception {
        try (Socket agent = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
            agent.setSoTimeout(10000);
            new PrintWriter(agent.getOutputStream(), true).println(request);
            queue.push(new RequestSocket(server.accept()));
            return new BufferedReader(new InputStreamReader(agent.getInputStream())).readLine();
        }
    }

    @Test
    void importRequestCreatesTheWorkstationAndSearchFindsAMovedOne() throws Exception {
        Path tree = dir.resolve("tree.txt");
        // Files.copy throws if the target exists, which a fresh class-level temporary folder rules
        // out for this single test.
        Files.copy(Paths.get("stubs/tree/tree.txt"), tree);
        // The leading newline keeps the first appended line apart from the copied data even if
        // that data lacks a final newline.
        Files.writeString(tree, "\nattribute: zenwmAbsolutePath\n  syntax: 1\n  flags: 1\n"
                + "class: zenwmWorkstationImport\n  flags: 2\n  super: Top\n  containment: zenServerPackage\n"
                + "  naming: CN\n  mandatory: CN\n  optional: zenpolServerType, zenwmAbsolutePath\n"
                + "object: WorkstationImport.WorkstationPolicies.Services.Org\n  class: zenwmWorkstationImport\n"
                + "  password:\n  zenpolServerType: 1\n  zenwmAbsolutePath: Imported.Org\n"
                + "object: Imported.Org\n  class: Organizational Unit\n"
                + "  ACL: [Entry Rights] | WorkstationImport.WorkstationPolicies.Services.Org | 2\n",
                StandardOpenOption.APPEND);
        System.setProperty("nds.tree.file", tree.toString());
        System.setProperty("os.name", "NetWare");

        RequestSocketQueue queue = new RequestSocketQueue();
        // The arguments are the tree name, the server's DN and the queue the thread takes sockets
        // from.
        Thread service = new ServiceRequestsThread("TEST-TREE", "WSSRV.Services.Org", queue);
        // The test never stops the thread, so it is a daemon and does not keep the JVM alive.
        service.setDaemon(true);
        service.start();
        // Port 0 picks any free port; the socket binds to loopback only and queues up to 5 pending
        // connections.
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            String reply = ask(server, queue, "<TOKEN_BEGIN><TOKEN_WS_OBJECT_RDN>PC7<TOKEN_END>");
            assertTrue(reply.contains("<TOKEN_IMPORT_SUCCESS>"), reply);
            assertTrue(reply.contains("<TOKEN_REGISTERED_IN>Imported.Org<TOKEN_END>"), reply);
            assertEquals("Workstation", DsTree.get().find("PC7.Imported.Org").className);

            // A search request is comma-separated: the token, the tree name and the DN of the
            // workstation as the agent last knew it.
            reply = ask(server, queue, "<TOKEN_OBJECT_SEARCH>,TEST-TREE,WS1.Old.Org");
            assertTrue(reply.startsWith("<TOKEN_BEGIN><TOKEN_OBJECT_SEARCH_RESULTS><TOKEN_OBJECT_RENAMED>"), reply);
            assertTrue(reply.contains("<TOKEN_REGISTERED_IN>Workstations.Org<TOKEN_END>"), reply);
        }
    }
}
