// Stand-in for the FTP server of the upload accounts (the ftphost/ftpport/ftpuser/ftppwd that the
// server hands out): Apache FtpServer on loopback, one user with write access to a home folder.
package com.galdenix.stub;

import java.io.File;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class FtpStub {

    private final FtpServer server;
    private final int port;

    private FtpStub(FtpServer server, int port) {
        this.server = server;
        this.port = port;
    }

    /** Starts on 127.0.0.1; port 0 takes a free port (see getPort). */
    public static FtpStub start(int port, File home, String user, String password) throws FtpException {
        home.mkdirs();
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress("127.0.0.1");
        listenerFactory.setPort(port);
        serverFactory.addListener("default", listenerFactory.createListener());
        BaseUser account = new BaseUser();
        account.setName(user);
        account.setPassword(password);
        account.setHomeDirectory(home.getAbsolutePath());
        account.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        serverFactory.getUserManager().save(account);
        FtpServer server = serverFactory.createServer();
        server.start();
        return new FtpStub(server, serverFactory.getListener("default").getPort());
    }

    public int getPort() {
        return port;
    }

    public void stop() {
        server.stop();
    }

    /** Arguments: port home user password (defaults 2121 target/ftp-home ftp ftp). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 2121;
        File home = new File(args.length > 1 ? args[1] : "target/ftp-home");
        String user = args.length > 2 ? args[2] : "ftp";
        String password = args.length > 3 ? args[3] : "ftp";
        FtpStub stub = start(port, home, user, password);
        System.out.println("FTP stand-in on 127.0.0.1:" + stub.getPort() + ", home " + home.getAbsolutePath());
    }
}
