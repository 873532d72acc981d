package com.selnonix.ftpupload;

/**
 * A refused FTP command: login, folder change or store. The message is the server's reply.
 */
public class FTPException extends Exception {

	public FTPException(String reply) {
		super(reply);
	}
}
