package com.novell.application.zenworks.nalted.services;

/**
 * Holds one path found by FileList; isFile false marks a folder entry, which FileList records only
 * when it is empty.
 */
public class FileInfo
{
	private String fileName;
	private boolean isFile;
	
	public FileInfo(String fileName, boolean isFile){
		this.fileName = fileName;
		this.isFile = isFile;
	}
	
	public void setFileName( String fileName ){
		this.fileName = fileName;
	}
	
	public void setIsFile( boolean isFile ){
		this.isFile = isFile;
	}

	public String getFileName(){
		return this.fileName;
	}
	
	public boolean isFile(){
		return this.isFile;
	}

	public String toString(){
		return fileName + (isFile ? " is a file" : " is a folder");
	}
}
