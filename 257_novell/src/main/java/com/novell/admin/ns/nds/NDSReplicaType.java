package com.novell.admin.ns.nds;

/**
 * This class represents various replica types in the
 * Novell eDirectory environment.
 */
public class NDSReplicaType
{
	/*
	 * Replica types.
	 */
	public static final int TYPE_UNKNOWN = -1;
	/**
	 * The known types are the contiguous codes 0 to 5. COUNT (6) is the number of them, not a
	 * type, and it has no instance.
	 */
	public static final int TYPE_MASTER = 0;
	public static final int TYPE_RW = 1;
	public static final int TYPE_RO = 2;
	public static final int TYPE_SUBREF = 3;
	public static final int TYPE_VIR_RW = 4;
	public static final int TYPE_VIR_RO = 5;
	public static final int COUNT = 6;

	/**
	 * Each type has one shared instance, and getNDSReplicaType only returns these, so its results
	 * can be compared with ==. The names are looked up by key while the class is initialised.
	 */
	public static final NDSReplicaType MASTER = new NDSReplicaType(
		nds.getString("rt1"), TYPE_MASTER);
	public static final NDSReplicaType RW = new NDSReplicaType(
		nds.getString("rt2"), TYPE_RW);
	public static final NDSReplicaType RO = new NDSReplicaType(
		nds.getString("rt3"), TYPE_RO);
	public static final NDSReplicaType SUBREF = new NDSReplicaType(
		nds.getString("rt4"), TYPE_SUBREF);
	public static final NDSReplicaType VIRRW = new NDSReplicaType(
		nds.getString("rt5"), TYPE_VIR_RW);
	public static final NDSReplicaType VIRRO = new NDSReplicaType(
		nds.getString("rt6"), TYPE_VIR_RO);
	public static final NDSReplicaType UNKNOWN = new NDSReplicaType(
		nds.getString("rt7"), TYPE_UNKNOWN);

	private String typeN; 
	private int typeI;

	/**
	 * Creates an instance of the NDSReplicaType class.
	 *
	 * @param typeN The readable name of the type
	 * @param typeI The replica type as one of the class constants
	 */
	protected NDSReplicaType(String typeN, int typeI) {
		this.typeN=typeN;
		this.typeI=typeI;
	}//end NDSReplicaType Constructor

        /**
	 * Returns the name of the type
	 * 
	 * @return The name of the replica type
	 */
	public String getTypeName()
	{
		return typeN;
	}//end getTypeName()

    /**
	 * Returns the integer representing the type
	 * 
	 * @return The integer type constant
	 */
	public int getType()
	{
		return typeI;
	}//end getType()
   
        /**
	 * Maps an integer type constant to its NDSReplicaType.
	 *
	 * @return The matching replica type, or UNKNOWN if the type is not recognized
	 */
	public static NDSReplicaType getNDSReplicaType(int type)
	{
		switch (type)
		{
			case TYPE_MASTER:
				return MASTER;

			case TYPE_RW:
				return RW;

			case TYPE_RO:
				return RO;

			case TYPE_SUBREF:
				return SUBREF;

			case TYPE_VIR_RW:
				return VIRRW;

			case TYPE_VIR_RO:
				return VIRRO;

			// Anything outside 0 to 5, including COUNT and negative values, gives UNKNOWN, whose
			// getType returns -1 and not the value that was passed in.
			default:
				return UNKNOWN;
		}
	}//end getNDSReplicaType()

}//end class NDSReplicaType
