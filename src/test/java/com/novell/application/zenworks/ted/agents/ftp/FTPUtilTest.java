package com.novell.application.zenworks.ted.agents.ftp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The FTP agent's client side lists a folder tree on an FTP server on loopback, reads a file's
 * size and fetches it. The server in the test serves a folder with the commands the client uses.
 */
class FTPUtilTest {

    @Test
    void listsAndFetchesFilesOfAServer(@TempDir Path root) throws Exception {
        Files.createDirectories(root.resolve("docs"));
        Files.writeString(root.resolve("docs/guide.txt"), "guide text");
        Files.writeString(root.resolve("readme.txt"), "readme text");
        try (ServerSocket control = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            Thread server = new Thread(() -> serve(control, root));
            server.setDaemon(true);
            server.start();

            FTPUtil ftp = new FTPUtil("127.0.0.1:" + control.getLocalPort(), "user", "secret");
            ftp.Login();
            Hashtable tree = new Hashtable();
            ftp.cd("/");
            ftp.buildTreeList("/", ftp.getListing(), tree);
            assertEquals(2, tree.size());
            assertTrue(tree.containsKey("/docs/guide.txt"));
            assertTrue(tree.containsKey("/readme.txt"));
            assertEquals(10, ftp.getSize("/docs/guide.txt"));

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ftp.setBinary(true);
            ftp.sendElement("/docs/", "guide.txt", out, 0);
            assertEquals("guide text", out.toString());
            ftp.shutDown();
        }
    }

    /** A one-session FTP server over a folder: USER, PASS, SYST, PWD, CWD, TYPE, PASV, LIST, SIZE, MDTM, REST, RETR, QUIT. */
    private static void serve(ServerSocket control, Path root) {
        try (Socket s = control.accept();
             BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
             PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
            String cwd = "/";
            ServerSocket data = null;
            long rest = 0;
            out.print("220 ready\r\n"); out.flush();
            for (String line; (line = in.readLine()) != null;) {
                String cmd = line.split(" ")[0].toUpperCase();
                String arg = line.length() > cmd.length() ? line.substring(cmd.length() + 1) : "";
                Path target = root.resolve((arg.startsWith("/") ? arg : cwd + arg).substring(1));
                String reply;
                switch (cmd) {
                    case "USER": reply = "331 password"; break;
                    case "PASS": reply = "230 logged in"; break;
                    case "PWD": reply = "257 \"" + cwd + "\""; break;
                    case "TYPE": reply = "200 type set"; break;
                    case "SYST": reply = "215 UNIX Type: L8"; break;
                    case "CWD":
                        if (Files.isDirectory(target)) {
                            cwd = "/" + root.relativize(target) + (root.equals(target) ? "" : "/");
                            reply = "250 ok";
                        } else reply = "550 no such directory";
                        break;
                    case "PASV":
                        data = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                        int p = data.getLocalPort();
                        reply = "227 Entering Passive Mode (127,0,0,1," + (p >> 8) + "," + (p & 255) + ")";
                        break;
                    case "SIZE": reply = Files.isRegularFile(target) ? "213 " + Files.size(target) : "550 no file"; break;
                    case "MDTM": reply = "550 not served"; break;
                    case "REST": rest = Long.parseLong(arg); reply = "350 restarting"; break;
                    case "LIST": case "RETR":
                        out.print("150 opening data connection\r\n"); out.flush();
                        try (Socket d = data.accept(); OutputStream dout = d.getOutputStream()) {
                            if (cmd.equals("LIST")) {
                                Path dir = root.resolve(cwd.substring(1));
                                try (var files = Files.list(dir)) {
                                    for (Path f : (Iterable<Path>) files::iterator)
                                        dout.write(((Files.isDirectory(f) ? "drwxr-xr-x" : "-rw-r--r--")
                                            + " 1 user group " + Files.size(f) + " Jan 01 12:00 " + f.getFileName() + "\r\n").getBytes("UTF-8"));
                                }
                            } else {
                                byte[] b = Files.readAllBytes(target);
                                dout.write(b, (int) rest, b.length - (int) rest);
                            }
                        }
                        data.close();
                        rest = 0;
                        reply = "226 done";
                        break;
                    case "QUIT": out.print("221 bye\r\n"); out.flush(); return;
                    default: reply = "502 not implemented";
                }
                out.print(reply + "\r\n");
                out.flush();
            }
        } catch (Exception e) {
            // the session ends with the client
        }
    }
}
