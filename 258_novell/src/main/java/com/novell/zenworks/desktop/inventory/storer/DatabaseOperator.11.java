package com.novell.zenworks.desktop.inventory.storer;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DatabaseOperator {
	// variables declaration
	public static int TRIES=10;
	private java.sql.Connection conn;// the connection object
	/**
	 * Query methods read their rows from this field right after reTryExecute, and the update
	 * methods close it in their finally blocks.
	 */
	public ResultSet gResultSet;// global resultset
	/**
	 * Read once per instance; tracing is on only when the "trace" property is exactly "true".
	 */
	public final boolean TRACE = (MainThread.testprops.get("trace")!=null && MainThread.testprops.get("trace").equals("true"))?true:false;

	/**
	 * Updates the NDSName in the table managewise.ndsname <br><br>
	 *
	 * Usage :  <br>
	 * 		<code> updateNDSName("Sales Tree","SALES_TREE","Old Tree"); </code>
	 */
	public void updateNDSName(String label, String tree, String oldLabel) throws DatabaseException{
		// The tree column is changed only on rows whose label equals oldLabel.
		String _SQL="update managewise.ndsname set label = ?,tree = ? where label = ?";
		tracePrint("update string: "+_SQL);
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(_SQL);
			ps.setString(1,label);
			ps.setString(2,tree);
			ps.setString(3,oldLabel);
			// Updates pass 1 here, while lookups pass 2 and then read gResultSet.
			reTryExecute(ps,_SQL,TRIES,1);
			ps.clearParameters();
		} catch (SQLException e) {
			connectEx(ps,"Could not update NDSName...",e);
		}finally{
			// A close failure becomes a DatabaseException only when checkSQLState accepts it;
			// otherwise it is ignored.
			if (gResultSet!=null) try { gResultSet.close();
				} catch(SQLException sql_ex) { if (checkSQLState(sql_ex)) throw new DatabaseException(sql_ex.getMessage(),sql_ex.getSQLState());}
			if (ps!=null) try { ps.close();
				} catch(SQLException sql_ex) { if (checkSQLState(sql_ex)) throw new DatabaseException(sql_ex.getMessage(),sql_ex.getSQLState());}
		}
	}

	/**
	 * Updates the UnitaryComputerSystemName in the table cim.unitarycomputersystem <br><br>
	 *
	 * Usage :  <br>
	 * 		<code> updateUCSName("maths","downtown","physics"); </code>
	 */
	public void updateUCSName(String name, String domain, String ol) throws DatabaseException{
		String _SQL="update cim.unitarycomputersystem set name = ? where name = ?";
		tracePrint("update string: "+_SQL);
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(_SQL);
			// The domain is added to both names, so ("maths","downtown","physics") renames
			// "physics.downtown" to "maths.downtown", and only rows in that domain change.
			ps.setString(1,name+"."+domain);
			ps.setString(2,ol+"."+domain);
			reTryExecute(ps,_SQL,TRIES,1);
			ps.clearParameters();
		} catch (SQLException e) {
			connectEx(ps,"Could not update UCSName...", e);
		}finally{
			if (gResultSet!=null) try { gResultSet.close();
				} catch(SQLException sql_ex) { if (checkSQLState(sql_ex)) throw new DatabaseException(sql_ex.getMessage(),sql_ex.getSQLState());}
			if (ps!=null) try { ps.close();
				} catch(SQLException sql_ex) { if (checkSQLState(sql_ex)) throw new DatabaseException(sql_ex.getMessage(),sql_ex.getSQLState());}
		}
	}

	/**
	 * Updates the UnitaryComputerSystemName in the table cim.unitarycomputersystem <br><br>
	 *
	 * Usage :  <br>
	 * 		<code> updateUCSName("maths",33); </code>
	 */
	public void updateUCSName(String name, long id) throws DatabaseException{
		String _SQL="update cim.unitarycomputersystem set name = ? where id$="+id;
		tracePrint("update string: "+_SQL);
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(_SQL);
			ps.setString(1,name);
			reTryExecute(ps,_SQL,TRIES,1);
			ps.clearParameters();
		} catch (SQLException e) {
			connectEx(ps,"Could not update UCSName...", e);
		}finally{
			if (gResultSet!=null) try { gResultSet.close();
				} catch(SQLException sql_ex) { if (checkSQLState(sql_ex)) throw new DatabaseException(sql_ex.getMessage(),sql_ex.getSQLState());}
			if (ps!=null) try { ps.close();
				} catch(SQLException sql_ex) { if (checkSQLState(sql_ex)) throw new DatabaseException(sql_ex.getMessage(),sql_ex.getSQLState());}
		}
	}

		/**
		 * getClass_$ looks up table mw_dba.t$class to return the
		 * corresponding <code> class_$</code> id for the class name requested.
		 * Underscores in the class name are replaced by dots before the lookup.
		 * If not found -1 is returned
		 *
		 * Usage :
		 * 	<code> <br> // Returns the class in which cpufamily column of cpu table is found <br>
		 * 		   <br> getClass_$("cpu_cpufamily"); </code>
		 */
		public int getClass_$(String classname) throws DatabaseException {
			// Both sides are upper-cased, so the match ignores case.
			String _SQL = "select id from mw_dba.t$class where upper(classname)=?";
			PreparedStatement ps = null;
			try {
				ps = conn.prepareStatement(_SQL);
				// "cpu_cpufamily" becomes "CPU.CPUFAMILY" before the lookup.
				ps.setString(1,classname.replace('_','.').toUpperCase());
				reTryExecute(ps,_SQL,TRIES,2);
				ResultSet rset = gResultSet;
				// Only the first row is used if several class names match.
				if (rset.next()) return rset.getInt(1);
			} catch (SQLException e) {
				connectEx(ps,"Could not find class_$", e);
			}finally{
				closeStatement(ps,"Statement closed..");
			}

			return -1;
		}

    /**
     * getClass_$ looks up table mw_dba.t$class to return the
     * corresponding <code> class_$</code> id for the class name requested,
     * using the class name as given (only upper-cased).
     * If not found -1 is returned
     */
    public int getClass_$(String classname, boolean UPPER) throws DatabaseException {
        String _SQL = "select id from mw_dba.t$class where upper(classname)=?";
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(_SQL);
            // Underscores are kept here, so "cpu_cpufamily" is looked up as "CPU_CPUFAMILY".
            ps.setString(1,classname.toUpperCase());
            reTryExecute(ps,_SQL,TRIES,2);
            ResultSet rset = gResultSet;
            if (rset.next()) return rset.getInt(1);
        } catch (SQLException e) {
            connectEx(ps,"Could not find class_$", e);
        }finally{
            closeStatement(ps,"Statement closed..");
        }

        return -1;
    }

	/**
	 * Returns the first id whose custom names, types and values all match, or -1.
	 * Ids that don't match are removed from the vectors.
	 */
	public long doCustomDataExists(boolean USE_LEAF_ID, Vector ids, Vector leaf_ids, String names[], String types[], String values[], String classname, long class_$) throws DatabaseException {
		/*
		 * In order to determine whether this custom information for the scanning entity exists or not
		 * we need to access the customname and customvalue tables
		 */
		if ( ids == null || ids.size() == 0 ) return -1;
		// leaf_ids must line up index for index with ids, because matching ids are looked up by
		// their leaf id but the result is taken from ids.
		if ( USE_LEAF_ID && (leaf_ids==null || leaf_ids.size()!=ids.size() )) return -1;

		String _SQL = " select value from Zenworks.Customvalue where mw_dba.extractClass(id)=? and id = ? "
				+ " and cid=(select id from Zenworks.Customname where class=? and name=? and type=?)";

		if (TRACE && names!=null && names.length>0) {
			tracePrint("classname="+classname+" class_$="+class_$);
			tracePrint("Listing the custom names and values");
			for (int i=0;i<names.length;i++) tracePrint(names[i]+"="+values[i]);
		}

		boolean goAhead = false;
		long Id = -1;

		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(_SQL);
			// Parameters 1 and 3 are the same for every id, so they are set once and stay bound
			// across executions.
			ps.setLong(1,class_$);//table + .extractClass
			if (TRACE) tracePrint("class_$="+class_$);
			ps.setString(3,classname);//classname
			if (TRACE) tracePrint("classname="+classname);
			for (int i=0;i<ids.size();i++) {
				// set 2nd parameter to prepared statement
				long ID;
				// The query uses the leaf id at the same index, but the value that is finally
				// returned still comes from ids.
				if ( USE_LEAF_ID && leaf_ids!= null && !leaf_ids.isEmpty() ) {
					ID = ((Long)leaf_ids.elementAt(i)).longValue();
					if (TRACE) tracePrint("Using second vector");
				} else {
					ID = ((Long)ids.elementAt(i)).longValue();
				}
				if (TRACE) tracePrint("Setting id="+ID);
				ps.setLong(2,ID);
				// goAhead starts over for each id.
				goAhead = false;
				//then try for the custom names
				for (int j=0;j<names.length;j++) {
					// set the 4th parameter to prepared statement
					ps.setString(4,names[j]);
					if (TRACE) tracePrint("Setting Customname="+names[j]);
					// set the 5th parameter to prepared statement
					try {
						// A numeric type such as "12" is bound as 12.
						ps.setInt(5,Integer.parseInt(types[j]));
						if (TRACE) tracePrint("Setting CustomType="+types[j]);
					} catch (Exception e) {
						ps.setInt(5,1);// fall back to type 1 if the type isn't numeric
					}
					reTryExecute(ps,_SQL,TRIES,2);
					ResultSet rset = gResultSet;
					// the custom name might have been found in the list of custom names
					// now it might be the value which is different
					//  that's why we go further down and match the corresponding CustomValue
					if (rset.next()) {
						// compare the value
						if ( values[j].equals(rset.getString(1)) ) {
							goAhead = true;
							if (TRACE) tracePrint(names[j]+"="+values[j]+" is present");
							if (TRACE) tracePrint("rset is closing..");
							// The matched row is closed before the next name is executed.
							rset.close();
						} else {
							// drop this index since value mismatched
							goAhead = false;
							if (TRACE) tracePrint("Removing the "+ID+" b'cos custom value mismatched");
							// A mismatched id is dropped from the caller's vector, and the later
							// elements shift down by one. Decrementing i makes the loop test the
							// element that moved into this index.
							ids.removeElementAt(i);
							try {
								// leaf_ids is kept the same length as ids so that the two stay
								// paired. If the removal fails, the failure is only traced.
								if ( USE_LEAF_ID && leaf_ids!=null ) leaf_ids.removeElementAt(i);
							} catch (Exception e) { if (TRACE) tracePrint("No element in leafIds at"+i); }
							if (TRACE) tracePrint("breaking loop since value mis matched");
							// the next id has moved into this index
							i--;
							break;
						}
					} else {
						// drop this index since name mismatched
						goAhead = false;
						if (TRACE) tracePrint("Removing the "+ID+" b'cos custom name mismatched");
						ids.removeElementAt(i);
						try {
							if ( USE_LEAF_ID && leaf_ids!=null ) leaf_ids.removeElementAt(i);
						} catch (Exception e) { if (TRACE) tracePrint("No element in leafIds at"+i); }
						if (TRACE) tracePrint("breaking loop since name mis matched");
						// the next id has moved into this index
						i--;
						break;
					}
				}
			}
			// Any id still left passed every name, so the first one is returned. If names is
			// empty, no id is removed and the first id is returned unchecked.
			if (ids.size()>0) {
				if (TRACE) tracePrint("Returning from doCustomDataExist="+((Long)ids.firstElement()).longValue());
				Id = ((Long)ids.firstElement()).longValue();
			} else if (TRACE) tracePrint("Returning from doCustomDataExist="+Id);
		} catch (SQLException e) {
			connectEx(ps,"Could not find custom data", e);
			// If connectEx returns, the result is -1 even if some ids had already matched.
			Id = -1;
		}finally{
			closeStatement(ps,"Statement closed..");
		}
		return Id;
	}

	/**
	 * Returns the first id whose custom names, types and values all match, or -1.
	 */
	public long doCustomDataExists(Vector ids, String names[], String types[], String values[], String classname, long class_$) throws DatabaseException {
		/*
		 * In order to determine whether this custom information for the scanning entity exists or not
		 * we need to access the customname and customvalue tables
		 */
		if ( ids == null || ids.size() == 0 ) return -1;

		String _SQL = " select value from Zenworks.Customvalue where mw_dba.extractClass(id)=? and id = ? "
				+ " and cid=(select id from Zenworks.Customname where class=? and name=? and type=?)";

		boolean goAhead = false;
		long Id = -1;
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(_SQL);
			ps.setLong(1,class_$);//table + .extractClass
			ps.setString(3,classname);//classname
			// Unlike the other variant, this one leaves ids unchanged and returns as soon as one
			// id matches all names.
			for (int i=0;i<ids.size();i++) {
				// set 2nd parameter to prepared statement
				long ID = ((Long)ids.elementAt(i)).longValue();
				if (TRACE) tracePrint("Setting id="+ID);
				ps.setLong(2,ID);
				goAhead = false;
				//then try for the custom names
				for (int j=0;j<names.length;j++) {
					// set the 4th parameter to prepared statement
					ps.setString(4,names[j]);
					// set the 5th parameter to prepared statement
					try {
						ps.setInt(5,Integer.parseInt(types[j]));
					} catch (Exception e) {
						// fall back to type 1 if the type isn't numeric
						ps.setInt(5,1);
					}
					reTryExecute(ps,_SQL,TRIES,2);
					ResultSet rset = gResultSet;
					// the custom name might have been found in the list of custom names
					// now it might be the value which is different
					//  that's why we go further down and match the corresponding CustomValue
					if (rset.next()) {
						// compare the value
						if ( values[j].equals(rset.getString(1)) ) {
							goAhead = true;
							if (TRACE) tracePrint(names[j]+"="+values[j]+" is present");
							if (TRACE) tracePrint("rset is closing..");
							rset.close();
						} else {
							// skip this index since value mismatched
							goAhead = false;
							if (TRACE) tracePrint("breaking loop since value mis matched");
							break;
						}
					} else {
						// skip this index since name mismatched
						goAhead = false;
						if (TRACE) tracePrint("breaking loop since name mis matched");
						break;
					}
				}
				// If names is empty, goAhead stays false, so this variant returns -1 rather than
				// the first id.
				if (goAhead) {
					if (TRACE) tracePrint("Returning from doCustomDataExist="+ID);
					return ID;
				}
			}
			if (TRACE) tracePrint("Returning from doCustomDataExist=-1");
		} catch (SQLException e) {
			connectEx(ps,"Could not find custom data", e);
			Id = -1;
		}finally{
			closeStatement(ps,"Statement closed..");
		}
		return Id;
	}

	CallableStatement csmnt_InstalledProduct=null;
}
