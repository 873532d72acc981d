package com.selnonix.ftpupload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.io.CopyStreamListener;

/**
 * One FTP control connection (commons-net): login, folder change and the store of one file.
 */
public class FTPCommand {

	private final FTPClient client = new FTPClient();
	private final String host;
	private final int port;
	private final String user;
	private final String pass;
	private volatile boolean over = false;

	public FTPCommand(String host, int port, String user, String pass) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.pass = pass;
	}

	public void login() throws IOException, FTPException {
		client.connect(host, port);
		if (!client.login(user, pass)) {
			throw new FTPException(client.getReplyString());
		}
		client.enterLocalPassiveMode();
		client.setFileType(FTP.BINARY_FILE_TYPE);
		client.setBufferSize(32 * 1024);
	}

	/**
	 * Goes into the folder, creating each missing level of it.
	 */
	public void changeDirectory(String path) throws IOException, FTPException {
		if (path.startsWith("/")) {
			client.changeWorkingDirectory("/");
		}
		for (String dir : path.split("/")) {
			if (dir.length() == 0) {
				continue;
			}
			if (!client.changeWorkingDirectory(dir)) {
				client.makeDirectory(dir);
				if (!client.changeWorkingDirectory(dir)) {
					throw new FTPException(client.getReplyString());
				}
			}
		}
	}

	/**
	 * Stores the file under the name; the listener receives the bytes sent so far.
	 */
	public void upload(File f, String name, CopyStreamListener listener) throws IOException, FTPException {
		client.setCopyStreamListener(listener);
		InputStream in = new FileInputStream(f);
		try {
			if (!client.storeFile(name, in)) {
				throw new FTPException(client.getReplyString());
			}
			over = true;
		} finally {
			in.close();
		}
	}

	/** True once the file is stored. */
	public boolean isover() {
		return over;
	}

	public void disconnect() {
		try {
			if (client.isConnected()) {
				client.logout();
				client.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
