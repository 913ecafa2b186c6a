// Stand-in for the file-system client library's VolumeUtilization (the space one user takes on a volume).
package com.novell.service.file.nw;

public class VolumeUtilization implements java.io.Serializable {
    private String name;
    private final long usedBlocks, usedFiles, usedDirectories;
    public VolumeUtilization(String name, long usedBlocks, long usedFiles, long usedDirectories) {
        this.name = name; this.usedBlocks = usedBlocks; this.usedFiles = usedFiles; this.usedDirectories = usedDirectories;
    }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getUsedBlocks() { return usedBlocks; }
    public long getUsedFiles() { return usedFiles; }
    public long getUsedDirectories() { return usedDirectories; }
    public String getCompareString() { return name; }
}
