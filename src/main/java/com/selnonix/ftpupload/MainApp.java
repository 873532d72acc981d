/*
 * Uploads a queue of local files over FTP one at a time on a background thread, using a single
 * shared instance. Call init first to set the connection and folder settings, fill the queue with
 * setUploads or getUploads, register a listener, then call startUpload. For each item, the worker
 * builds an UploadProcessJob from those settings, starts it, polls it until it finishes, then
 * removes the item and tells the listener. A job that reports breakAll clears the whole queue and
 * ends the run.
 */
package com.selnonix.ftpupload;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MainApp {
	
	/**
	 * Created on the first getInstance call and returned to every later caller.
	 */
	private static MainApp instance;
	
	/**
	 * startUpload assigns a new worker thread here on each call.
	 */
	Thread processJob;
	/**
	 * The worker removes each item once its job ends, so the size is the number of items left.
	 */
	private List<uploadItem> uploads = new ArrayList<>();
	
	private String ftpuser;
	private String ftppass;
	public String folderPath;
	private String hostName;
	private int ftport;
	String dateFolder;
	private onProgressListener progressListener;
	private String taskFolderName;
	private MainApp(){
		
	}
	
	private void ProcessJob(final int index){
		
		processJob = new Thread(new Runnable() {
			
			@Override
			public void run() {
					try {
						while (uploads.size()!=0) {
							// The queue drains from index: removing the finished item shifts the
							// next one into this slot, and once the items after it are done the
							// ones before it follow from the start.
							int at = index < uploads.size() ? index : 0;
							uploadItem item = uploads.get(at);
							
							File f = item.getF();
							String uploadName = item.getUploadName();
							
							UploadProcessJob job = null;
							try {
								job = new UploadProcessJob(hostName, ftport, f, folderPath, ftpuser, ftppass, uploadName, dateFolder,taskFolderName,progressListener);
							} catch (FTPException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							// A null job means its constructor threw, so the item is dropped to
							// keep the loop from retrying it.
							if (job == null) {
								if (progressListener != null) {
									progressListener.loadingFailed();
								}
								uploads.remove(at);
								continue;
							}
							job.start();
							try {
								Thread.sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// Checks every 500 ms until the job reports done, calling
							// ftpcom.isover on each pass.
							while (!job.isfinish()) {
								try {
									Thread.sleep(500);
									job.ftpcom.isover();
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							// breakAll ends the whole batch: the queue is emptied and finish is
							// not called for this item.
							if (job.breakAll) {
								
								uploads.removeAll(uploads);
								
								deleteFileTrig();
								
								break;
								
							}else {
								
								// finish fires once for each item that completes normally.
								job.Curstop();
								uploads.remove(at);
								if (progressListener != null) {
									progressListener.finish();
								}
								
							}
							
						}
						
						if (uploads.size()==0) {
							deleteFileTrig();
							processJob.interrupt();
						}

					} catch (Exception e) {
						e.printStackTrace();
						if (progressListener != null) {
							progressListener.loadingFailed();
						}
						deleteFileTrig();
					}
			}
		});
		
		processJob.start();
	}
	
	public static MainApp getInstance(){
		if (instance !=null) {
			return instance;
		}else {
			instance =new MainApp();
			return instance;
		}
	}
	
	/**
	 * For example, 500 gives "500Bytes", 1536 gives 1536/1024 = "1.50KB", and 3145728 gives
	 * "3.00MB".
	 */
	private String transSize(long size){
		String sizeStr="";
		if (size<1024) {
			sizeStr= String.valueOf(size)+"Bytes";
		}else {
			DecimalFormat df=new DecimalFormat("0.00");
			if (size<1024*1024) {
				sizeStr = df.format(size/(float)1024)+ "KB";
			}else if (size<1024*1024*1024) {
				sizeStr = df.format(size/(float)(1024*1024))+ "MB";
			}
		}
		return sizeStr;
	}
	
	/**
	 * Pairs a local file with the name it is uploaded under; the worker passes both to
	 * UploadProcessJob.
	 */
	public static final class uploadItem{
		File f;
		
		String uploadName;

		public File getF() {
			return f;
		}

		public String getUploadName() {
			return uploadName;
		}

		public void setF(File f) {
			this.f = f;
		}

		public void setUploadName(String uploadName) {
			this.uploadName = uploadName;
		}
		
	}
 	
	public void addFileTrig(){
		
	}
	public void deleteFileTrig(){
		
	}
	/**获取所有文件的大小 包括子文件和子文件夹内的所有文件 */
	long CaculateFileSize(File file) {
		// A directory adds only what its files and nested directories hold, never a length of its
		// own.
		long size=0;
		if (file.isFile()) {
			size=file.length();
		}else{
			File[] list = file.listFiles();
			for (int i = 0; i < list.length; i++) {
				if (list[i].isFile()) {
					size=size+list[i].length();
				} else {
					size = size +CaculateFileSize(list[i]);
				}
			}
		}
		
		return size;
	}
	
	public List<uploadItem> getUploads() {
		return uploads;
	}

	/**
	 * Run this before startUpload, because each job is built from these fields.
	 */
	public void init(String folderPath, String hostName, String ftpUser, String ftppass, int ftport, String dateFolder,String taskFolderName) {
		this.folderPath = folderPath;
		this.hostName = hostName;
		this.ftpuser = ftpUser;
		this.ftppass = ftppass;
		this.ftport = ftport;
		this.dateFolder = dateFolder;
		this.taskFolderName = taskFolderName;
	}
	

	public void setProgressListener(onProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	/**
	 * The worker reads this field on every pass, so it drains whatever list was set last.
	 */
	public void setUploads(List<uploadItem> uploads) {
		this.uploads = uploads;
	}
	public void startUpload(int index) {
		ProcessJob(index);
	}

	/**
	 * This class calls only finish and loadingFailed; the same listener is also passed to each
	 * UploadProcessJob.
	 */
	public interface onProgressListener {
		void progress(long progress, String curProgress);

		void finish();

		void loadingFailed();
	}
}
