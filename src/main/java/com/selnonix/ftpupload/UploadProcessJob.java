package com.selnonix.ftpupload;

import java.io.File;
import java.io.IOException;

import org.apache.commons.net.io.CopyStreamAdapter;

/**
 * Uploads one file of MainApp's queue to folderPath/dateFolder/taskFolderName/uploadName on its
 * own thread. A refused login or a failed transfer sets breakAll and reports loadingFailed, so
 * that MainApp drops the rest of the queue.
 */
public class UploadProcessJob extends Thread {

	public FTPCommand ftpcom;
	public boolean breakAll = false;
	private volatile boolean finish = false;

	private File f;
	private String remoteFolder;
	private String uploadName;
	private MainApp.onProgressListener listener;

	public UploadProcessJob(String host, int port, File f, String folderPath, String user, String pass, String uploadName,
			String dateFolder, String taskFolderName, MainApp.onProgressListener listener) throws FTPException, IOException {
		this.f = f;
		this.uploadName = uploadName;
		this.listener = listener;
		this.remoteFolder = folderPath + "/" + dateFolder + "/" + taskFolderName;
		ftpcom = new FTPCommand(host, port, user, pass);
	}

	@Override
	public void run() {
		try {
			ftpcom.login();
			ftpcom.changeDirectory(remoteFolder);
			ftpcom.upload(f, uploadName, new CopyStreamAdapter() {
				@Override
				public void bytesTransferred(long totalBytesTransferred, int bytesTransferred, long streamSize) {
					if (listener != null) {
						listener.progress(totalBytesTransferred, f.getPath());
					}
				}
			});
		} catch (FTPException | IOException e) {
			e.printStackTrace();
			breakAll = true;
			ftpcom.disconnect();
			if (listener != null) {
				listener.loadingFailed();
			}
		}
		finish = true;
	}

	public boolean isfinish() {
		return finish;
	}

	/** Closes the connection of a finished upload. */
	public void Curstop() {
		ftpcom.disconnect();
	}
}
