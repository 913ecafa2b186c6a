// Stand-in for the file-system client library's ExtendedAttribute (one extended attribute: name and data).
package com.novell.service.file.nw;

public class ExtendedAttribute implements java.io.Serializable {
    private final String name;
    private final byte[] data;
    public ExtendedAttribute(String name, byte[] data) { this.name = name; this.data = data.clone(); }
    public String getName() { return name; }
    public byte[] getData() { return data.clone(); }
}
