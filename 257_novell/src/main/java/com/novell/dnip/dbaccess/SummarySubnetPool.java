package com.novell.dnip.dbaccess;

/** The Summary class for a subnet pool
 */

public class SummarySubnetPool extends SummaryObject
{
    //
    //Instance Variables
    //
    protected Integer subnetType;
    //
    //Constructors
    //
    //constructor
    public SummarySubnetPool(String dn, String displaysName, Integer subnetType)
    {
        super(dn, displaysName);

        this.subnetType = subnetType;

        // A pool without a subnet type is invalid and is dropped from summary lists. The key comes
        // from the name.
        if( (dataValid) && (subnetType != null) )
            key = SummaryObject.generateKey(displaysName);
        else
            dataValid = false;
    }


    //
    //Public Methods
    //
    public Integer getSubnetType()  {  return subnetType; }

}
