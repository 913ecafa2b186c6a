package com.novell.application.install.util;

import java.util.BitSet;
import java.util.Date;

/**
    Class StreamMetaData is used to retrieve metadata about a stream object. 
    <P>
    The getStreamDateAndTime method returns date and time stamp that reflects
    the stream creation or update time.
    <P>
    
    The getStreamAttributes method returns the attributes of the stream.
    <P>
    See the FileLocation class for a list of supported attribute names.
*/
public class StreamMetaData {
    /**
     * setStreamMetaData forwards changes to this owner, so the owner must be non-null whenever a
     * non-null date or attrs is passed.
     */
    private FileLocationImpl    owningObject;   // Object that owns the stream data
    private Date                streamDate;     // Stream date and time stamp
    private String              streamName;     // Stream name
    private long                streamSize;     // Length of the stream, bytes
    private BitSet              attributes;     // Current stream attributes
    
    /**
        Constructs a new StreamMetaData object.
        
        @param owner  The file location implementation object who owns the
                      stream.
        @param date   The date and time stamp of the stream.
        @param name   The stream name.
        @param size   The length of the stream in bytes.
        @param attrib The initial attributes of the stream.
    */
    public StreamMetaData(FileLocationImpl owner, Date date, String name, long size, BitSet attrib) {
        this.owningObject = owner;
        this.streamDate   = date;
        this.streamName   = name;
        this.streamSize   = size;
        this.attributes   = attrib;
    }

    /**
        Constructs a new StreamMetaData object with no stream attributes.
        
        @param owner The file location implementation object that owns the
                     stream.
        @param date  The date and time stamp of the stream.
        @param name  The stream name.
        @param size  The length of the stream in bytes.
    */
    public StreamMetaData(FileLocationImpl owner, Date date, String name, long size) {
        // Null attributes mean none, and getStreamAttributes then returns null.
        this(owner, date, name, size, null);
    }

    /**
        Returns the date and time stamp that reflects the stream creation or
        update time.
        
        @return The stream date and time.
    */
    public Date getStreamDateAndTime() {
        return(streamDate);
    }

    /**
        Returns the file system BitSet attributes for the stream, if any.
        
        @return The stream file system attributes, or the value null if there
                are no attributes.
    */
    public BitSet getStreamAttributes() {
        // The BitSet passed in is returned itself, not a copy.
        return(attributes);
    }

    /**
        Returns the length of the data stream in bytes.
        
        @return The stream length in bytes.
    */
    public long getStreamSize() {
        return(streamSize);
    }

    /**
        Sets the stream date/time and/or attributes.  It is not necessary to
        set the date or time.
    
        @param sname The stream name passed to the owning object.
        @param date  The new stream date and time stamp.
        @param attrs The new stream file system attributes, if any.
        
        @throws InstallException Failure setting stream attributes.
    */
    public void setStreamMetaData(String sname, Date date, BitSet attrs) throws InstallException {
        // A null date or attrs leaves that part unchanged. The local field is updated before the
        // owner call, so if the owner throws InstallException the field already holds the new
        // value.
        if (date != null) {
            streamDate  = date;
            owningObject.setDateAndTime(sname, date);
        }
        
        if (attrs != null) {
            attributes = attrs;
            owningObject.setStreamAttributes(sname, attrs);
        }

        return;

    } // method setStreamMetaData

} // class StreamMetaData
