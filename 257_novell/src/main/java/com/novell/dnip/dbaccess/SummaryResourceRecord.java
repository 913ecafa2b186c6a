package com.novell.dnip.dbaccess;

/**
 * The Summary class for a Resource Record
 */
public class SummaryResourceRecord extends SummaryObject
{
    //
    //Instance Variables
    //
    Integer type;                   //Type identifer eg. enum(dnsHost)
    byte [] dataArray;              //Resource Record data

    //
    //Constructors
    //
    //constructor
    public SummaryResourceRecord(String dn, String displaysName, Integer type, byte [] dataArray)
    {
        super(dn, displaysName);

        this.type = type;
        this.dataArray = dataArray;

        // Needs a type and record data besides dn and name. The key comes from the name, so
        // records sort by their first eight characters.
        if( (dataValid) && (type != null) && (dataArray != null))
             key = SummaryObject.generateKey(displaysName);
        else
            dataValid = false;

    }

    //
    //Public Methods
    //

    public Integer getType()    {  return type;      }

    public byte [] getByteArray()    {  return dataArray; }
}
