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

	/**
	 * The kind of a source path: 0 a UNC path (\\server\volume\path), 1 a path on a mapped drive
	 * (F:\path), 2 a relative path (path\file), 3 a path from the root of the current drive
	 * (\path), 4 a path relative to a mapped drive's current folder (F:path), 5 an absolute path of
	 * this node (VOL:\path on a server, /path here).
	 */
	public static int getFileType(String path)
	{
		if (path.startsWith("\\\\") || path.startsWith("//"))
			return 0;
		int colon = path.indexOf(':');
		if (colon == 1 && Character.isLetter(path.charAt(0)))
			return (path.length() > 2 && (path.charAt(2) == '\\' || path.charAt(2) == '/')) ? 1 : 4;
		if (colon > 1 || new java.io.File(path).isAbsolute())
			return 5;
		return (path.startsWith("\\") || path.startsWith("/")) ? 3 : 2;
	}
}
