package com.novell.application.zenworks.ted.agents.ftp;

import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

/**
 * The FTP server (Apache FtpServer) that the agents' tests gather from: it listens on loopback
 * and serves one folder to the user "user" with the password "secret".
 */
public final class LoopbackFtpServer {

    private LoopbackFtpServer() {
    }

    /** Starts the server on the given port; its users file is written into work. */
    public static FtpServer start(int port, Path home, Path work) throws Exception {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        users.setFile(Files.createFile(work.resolve("users.properties")).toFile());
        factory.setUserManager(users.createUserManager());
        BaseUser user = new BaseUser();
        user.setName("user");
        user.setPassword("secret");
        user.setHomeDirectory(home.toString());
        factory.getUserManager().save(user);
        FtpServer server = factory.createServer();
        server.start();
        return server;
    }
}
