package com.novell.admin.ns.nds;

/**
 * Represents the various states of a replica.
 */
public class NDSReplicaState
{
	/**
	 * The codes are not contiguous. Values such as 9, 0x0a and 0x0e through 0x2f have no constant,
	 * and getNDSReplicaState maps them to UNKNOWN.
	 */
	public static final int STATE_ON = 0x00000000;
	public static final int STATE_NEW = 0x00000001;
	public static final int STATE_DYING = 0x00000002;
	public static final int STATE_LOCKED = 0x00000003;
	/**
	 * CRT1 and CRT2 have no matching instance, so getNDSReplicaState returns UNKNOWN for them.
	 */
	public static final int STATE_CRT1 = 0x00000004;
	public static final int STATE_CRT2 = 0x00000005;
	public static final int STATE_TRANS_ON = 0x00000006;
	public static final int STATE_TRANS_MOVE = 0x00000007;
	public static final int STATE_TRANS_SPLIT = 0x00000008;
	public static final int STATE_MASTER_START = 0x0000000b;
	public static final int STATE_MASTER_DONE = 0x0000000c;
	public static final int STATE_FEDERATED = 0x0000000d;
	public static final int STATE_SPLIT1 = 0x00000030;
	public static final int STATE_SPLIT2 = 0x00000031;
	public static final int STATE_JOIN1 = 0x00000040;
	public static final int STATE_JOIN2 = 0x00000041;
	public static final int STATE_JOIN3 = 0x00000042;
	public static final int STATE_MOVE1 = 0x00000050;
	public static final int STATE_MOVE2 = 0x00000051;
	public static final int STATE_MOVE3 = 0x00000052;
	/**
	 * There is a COUNT instance, but getNDSReplicaState never returns it; 0x53 maps to UNKNOWN.
	 */
	public static final int STATE_COUNT = 0x00000053;
	public static final int STATE_UNKNOWN = -1;

	/**
	 * Each state has one shared instance, and getNDSReplicaState only returns these, so its
	 * results can be compared with ==. The names are looked up by key while the class is
	 * initialised.
	 */
	public static final NDSReplicaState ON = new NDSReplicaState(
		nds.getString("rs4"), STATE_ON);
	public static final NDSReplicaState NEW = new NDSReplicaState(
		nds.getString("rs5"), STATE_NEW);
	public static final NDSReplicaState DYING = new NDSReplicaState(
		nds.getString("rs10"), STATE_DYING);
	public static final NDSReplicaState LOCKED = new NDSReplicaState(
		nds.getString("rs2"), STATE_LOCKED);
	public static final NDSReplicaState TRANS_ON = new NDSReplicaState(
		nds.getString("rs7"), STATE_TRANS_ON);
	public static final NDSReplicaState TRANS_MOVE = new NDSReplicaState(
		nds.getString("rs8"), STATE_TRANS_MOVE);
	public static final NDSReplicaState TRANS_SPLIT = new NDSReplicaState(
		nds.getString("rs9"), STATE_TRANS_SPLIT);
	/**
	 * SPLIT carries the code STATE_SPLIT1. A replica reported in SPLIT2 therefore yields SPLIT,
	 * whose getState returns 0x30, and the exact phase is lost. JOIN and MOVE behave the same way
	 * with their first code.
	 */
	public static final NDSReplicaState SPLIT = new NDSReplicaState(
		nds.getString("rs6"), STATE_SPLIT1);
	public static final NDSReplicaState MASTER_START = new NDSReplicaState(
		nds.getString("rs14"), STATE_MASTER_START);
	public static final NDSReplicaState MASTER_DONE = new NDSReplicaState(
		nds.getString("rs15"), STATE_MASTER_DONE);
	public static final NDSReplicaState FEDERATED = new NDSReplicaState(
		nds.getString("rs16"), STATE_FEDERATED);
	public static final NDSReplicaState JOIN = new NDSReplicaState(
		nds.getString("rs1"), STATE_JOIN1);
	public static final NDSReplicaState MOVE = new NDSReplicaState(
		nds.getString("rs3"), STATE_MOVE1);
	public static final NDSReplicaState COUNT = new NDSReplicaState(
		nds.getString("rs12"), STATE_COUNT);
	public static final NDSReplicaState UNKNOWN = new NDSReplicaState(
		nds.getString("rs13"), STATE_UNKNOWN);

	private String stateN;
	private int stateI;

	/**
	 * Creates an instance of the NDSReplicaState class.
	 *
	 * @param stateN The readable name of the state
	 * @param stateI The replica state as one of the class constants
	 */
	protected NDSReplicaState(String stateN, int stateI) {
		this.stateN=stateN;
		this.stateI=stateI;
	}//end NDSReplicaState Constructor

	
	/**
	 * Returns the readable name of the replica state
	 *
	 * @return The readable string representing the replica state
	 */
	public String getStateName()
	{
		return stateN;
	}//end getStateName()

	/**
	 * Returns the integer representing the state
	 * 
	 * @return The integer state constant
	 */
	public int getState()
	{
		return stateI;
	}//end getState()

	/**
	 * Maps an integer state constant to its NDSReplicaState.
	 *
	 * @return The matching state, or UNKNOWN if the value is not recognized
	 */
	public static NDSReplicaState getNDSReplicaState(int state)
	{
		switch (state)
		{
			case STATE_ON:
				return ON;

			case STATE_LOCKED:
				return LOCKED;

			case STATE_NEW:
				return NEW;

			case STATE_DYING:
				return DYING;

			case STATE_TRANS_ON:
				return TRANS_ON;

			case STATE_TRANS_MOVE:
				return TRANS_MOVE;

			case STATE_TRANS_SPLIT:
				return TRANS_SPLIT;

			case STATE_SPLIT1:
			case STATE_SPLIT2:
				return SPLIT;

			case STATE_MASTER_START:
				return MASTER_START;

			case STATE_MASTER_DONE:
				return MASTER_DONE;

			case STATE_FEDERATED:
				return FEDERATED;

			case STATE_MOVE1:
			case STATE_MOVE2:
			case STATE_MOVE3:
				return MOVE;

			case STATE_JOIN1:
			case STATE_JOIN2:
			case STATE_JOIN3:
				return JOIN;

			// Any code without a case gives UNKNOWN, whose getState returns -1 and not the code
			// that was passed in.
			default:
				return UNKNOWN;
		}
	}//end getNDSReplicaState()
}//end class NDSReplicaState
