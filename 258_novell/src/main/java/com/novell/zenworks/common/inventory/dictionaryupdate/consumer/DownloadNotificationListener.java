package com.novell.zenworks.common.inventory.dictionaryupdate.consumer;

/**
 * Interface using which threads downloading dictionary files from a dictionary provider can
 * notify a waiting caller.
 */
public interface DownloadNotificationListener
{
	/**
	 * Interface method using which a dictionary file downloader thread can notify the service
	 * that downloading has succeeded.
	 */	
	void downloadSucceeded();

	/**
	 * Interface method using which a dictionary file downloader thread can notify the service
	 * that download has failed.
	 */	
	void downloadFailed();
}
