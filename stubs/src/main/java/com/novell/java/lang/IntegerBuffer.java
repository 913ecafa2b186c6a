// Stand-in for the client library's IntegerBuffer: an int out-parameter.
package com.novell.java.lang;

public class IntegerBuffer implements java.io.Serializable {
    private int value;
    public IntegerBuffer() { }
    public IntegerBuffer(int value) { this.value = value; }
    public int intValue() { return value; }
    public void setValue(int value) { this.value = value; }
    public String toString() { return String.valueOf(value); }
}
