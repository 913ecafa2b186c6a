package com.novell.zenworks.desktop.inventory.storer;

import com.novell.zenworks.desktop.inventory.common.ServerConstants;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ObjectInstance {

	private String className;
	private int operation = -1;
	private long oid, uid, offset;
	private String completeOperationLine;
	private AttributeTypeValue[] attrarray, custArray;
	private Vector associationTypeVect, oiVect, forwardoiVect;
	private Vector nullForwardVect = null;
	private ClassInstance ci;
	private long linkOffset;
	private int class_$;
	private String cname;

	private static DatabaseOperator databaseOperator;
	private static Hashtable mapTable;
	private static Hashtable assTable;
	private Vector dupOidVector = new Vector();
	private static long machineID;
	private AssociationType immidiateAssociation;
	private boolean isDisconnectedToUCS;
	private Vector homeVector;
	private static String customStringDelimiters = ";";

	private String primaryConstituentClass = null;
	private static String eol = "\n";

	/**
	 * Must run before any instance is created; the three-argument form leaves machineID unchanged.
	 */
	public static void initParseData(DatabaseOperator a_databaseOperator,
			Hashtable c_mapTable, Hashtable c_assTable, long a_machineID) {
		initParseData(a_databaseOperator, c_mapTable, c_assTable);
		machineID = a_machineID;
		tracePrint("machineID inside objectInstance="+machineID);
	}
	
	public static void initParseData(DatabaseOperator a_databaseOperator,	Hashtable c_mapTable, Hashtable c_assTable) {
		databaseOperator = a_databaseOperator;
		mapTable = c_mapTable;
		assTable = c_assTable;
	}

	public static void setCustomStringDelimiters(String c_delimiters) {
		customStringDelimiters = c_delimiters;
	}

	public static void setMachineID(long a_machineID) {
		machineID = a_machineID;
		tracePrint("Setting machineID inside objectInstance=" + machineID);
	}

	private static void tracePrint(String line) {
		// traces the message through the tracer object at developer level
		if (StorerServiceInit.tracer != null) {
			StorerServiceInit.tracer.out(ServerConstants.DEVELOPER,line);
		}
	}

	/**
	 * Sets the custom information for this instance
	 */
	public void setCustomInfo(String c_customString)
			throws InvalidCustomDataException {
		if (c_customString != null && c_customString.length() > 0) {
			// Every character of customStringDelimiters is a separator, and adjacent separators
			// collapse, so "a;;b;c" yields one entry of three tokens.
			StringTokenizer st = new StringTokenizer(c_customString,
					customStringDelimiters);
			// Fewer than three tokens leaves custArray unchanged and throws nothing; a count that
			// is not a multiple of three throws.
			if ((st.countTokens() / 3) > 0) {
				if (st.countTokens() % 3 == 0) {
					// custArray is replaced before the length checks, so after a length exception
					// it holds the entries read so far and nulls after them.
					custArray = new AttributeTypeValue[st.countTokens() / 3];
					for (int i = 0; i < custArray.length; i++) {
						custArray[i] = new AttributeTypeValue(
								st.nextToken().trim(), st.nextToken().trim(), st
										.nextToken().trim());
						// Names and values are limited to 512 characters each after trimming.
						if (custArray[i].getName().length() > 512) {
							throw new InvalidCustomDataException(
									"Exceeded the maximum custom name length for "
											+ custArray[i].getName()
											+ " length="
											+ custArray[i].getName().length());
						}
						if (custArray[i].getValue().length() > 512) {
							throw new InvalidCustomDataException(
									"Exceeded the maximum custom value length the value is "
											+ custArray[i].getValue()
											+ " length="
											+ custArray[i].getValue().length());
						}
					}
				} else {
					throw new InvalidCustomDataException(
							"Invalid number of custom tokens for " + cname);
				}
			}
		}
	}
	
	public AttributeTypeValue[] getCustomInfo() {
		return custArray;
	}
	
	/**
	 * Each array is a one-slot holder; slot 0 receives the names, types and values in attribute
	 * order.
	 */
	public void getRegularArrayData(String names[][], String types[][],	String values[][]) {
		getArrayData(attrarray, names, types, values);
	}

	public void getCustomArrayData(String names[][], String types[][],	String values[][]) {
		getArrayData(custArray, names, types, values);
	}

	public static void getArrayData(AttributeTypeValue[] attrVals, String names[][], String types[][],	String values[][]) {

		// For null or empty input slot 0 of each holder stays null, and those nulls are passed on
		// to the database calls.
		if (attrVals != null && attrVals.length > 0) {
			names[0] = new String[attrVals.length];
			types[0] = new String[attrVals.length];
			values[0] = new String[attrVals.length];

			for (int i = 0; i < attrVals.length; i++) {
				names[0][i] = attrVals[i].getName();
				types[0][i] = attrVals[i].getType();
				values[0][i] = attrVals[i].getValue();
			}
		}
	}

	private void findImmidiateAssociation() { 
		AssociationType immediateAss = (AssociationType) assTable.get(cname);
		try {
			// The flag is set before the fallback, so it stays true even if the fallback finds no
			// association; a null association array is swallowed and leaves immidiateAssociation
			// null.
			isDisconnectedToUCS = (immediateAss == null) ? true : false;
			if (immediateAss == null) {
				immediateAss = ci.getAssArray()[0];
			}
		} catch (NullPointerException npe) {
			
		}
		immidiateAssociation = immediateAss;
	}


	public boolean isUnconnectedToUCS() {
		return isDisconnectedToUCS;
	}

	public Vector getDupOidVector() {
		return dupOidVector;
	}

	public void setHomeVector(Vector a_homeVector) {
		homeVector = a_homeVector;
	}

	public ObjectInstance getDuplicateInstance() {
		ObjectInstance duplicate = null;
		int index = -1;
		// indexOf uses the overridden equals (attributes and custom data); the first equal
		// instance with the same operation is returned, and the loop stops once no equal instance
		// remains.
		for (int i = 0; i < homeVector.size(); i++) {
			index = homeVector.indexOf(this, i);
			if (index != -1) {
				duplicate = (ObjectInstance) homeVector.elementAt(index);
				if (duplicate.getOperation() == operation) {
					return duplicate;
				} 
			} else {
				break;
			}
		}
		return null;
	}

	/**
	 * Given a vector of delete operations, finds if the OID has already been
	 * deleted
	 * 
	 * @param c_OID
	 * @return True if there is a delete entry in the vector which matches the
	 *         same oid
	 */
	public boolean checkDeleteDuplicate(long c_OID) {
		ObjectInstance duplicate = null;
		int index = -1;
		boolean returnValue = false;
		// 2 is the delete operation
		if (operation == 2) {
			for (int i = 0; i < homeVector.size(); i++) {
				index = homeVector.indexOf(this, i);
				if (index != -1) {
					duplicate = (ObjectInstance) homeVector.elementAt(index);
					if ((duplicate.getOperation() == 2)
							&& (duplicate.getOID() == c_OID)) {
						tracePrint("duplicate delete exists in index=" + i);
						returnValue = true;
						break;
					}
				} else {
					break;
				}
			}
		}
		return returnValue;
	}

	/**
	 * Determines the object id of this instance from the database and sets it
	 * 
	 * @see #setOID(long)
	 * @throws DatabaseException
	 */
	public void setOID() throws DatabaseException,DataAbsentException,ParseException {
		long returnval = 0;
		ObjectInstance dummy = null;

		/*
		 * attrarray is the regular array, custArray is the custom array
		 */
		String[][] names = new String[1][];
		String[][] types = new String[1][];
		String[][] values = new String[1][];

		String[][] cnames = new String[1][];
		String[][] ctypes = new String[1][];
		String[][] cvalues = new String[1][];

		try {
			getRegularArrayData(names, types, values);
			getCustomArrayData(cnames, ctypes, cvalues);

			// database type 1 uses the delta query
			if ((databaseOperator.getDatabaseType() == 1)
					&& (ci.getDeltaOracleQuery() != null)) {
				long together = ci.executeDeltaOracleQuery(machineID,getConcatenatedValues());
				setOID(together);
				return;
			}
			
			String sqlStmt = (ci.isLeaf() && ci.getAssIdStatement() != null) ? ci.getAssIdStatement(): ci.getSQLStatement();
			if (isDisconnectedToUCS) {
				if (oiVect == null) {
					tracePrint("ObjectInstance:parent oid itself is not found..");
					return;
				}
				ObjectInstance parentInstance = (ObjectInstance) oiVect.firstElement();
				Vector v = parentInstance.getDupOidVector();
				// Each parent duplicate id runs one lookup, with results collected into
				// dupOidVector, so a parent with three candidate ids issues three queries.
				for (int i = 0; i < v.size(); i++) {
					long parentid = ((Long) v.elementAt(i)).longValue();
					databaseOperator.getObjectID(ci.isLeaf(), sqlStmt, parentid, dupOidVector, names[0], values[0], types[0], cnames[0], ctypes[0],cvalues[0], primaryConstituentClass, class_$);
				}
			
				// Same choice as the connected branch: take the first candidate id that no equal
				// pending delete already holds, then give the parent its oid through the
				// association.
				for (int i = 0; i < dupOidVector.size(); i++) {
					long connectingdummy = ((Long) dupOidVector.elementAt(i)).longValue();
					if (!checkDeleteDuplicate(connectingdummy)) {
						long together = connectingdummy;
						setOID(together);
						setParentStraight(together);
						break;
					}
				}
			} else {

				/*
				 * We are checking for duplicates here. If a duplicate instance
				 * exists, its dupOidVector is reused; otherwise the object id
				 * is fetched from the database.
				 */
				dummy = getDuplicateInstance();
				Vector tempDup = null;

				if (dummy != null) {
					tempDup = dummy.getDupOidVector();
					// The duplicate's Vector object itself is shared, not copied, so ids added
					// later through either instance show up in both.
					dupOidVector = tempDup;
				}

				if (tempDup != null && !dupOidVector.isEmpty()) {
					returnval=((Long)dupOidVector.elementAt(0)).longValue();
				} else {
					returnval = databaseOperator.getObjectID(ci.isLeaf(),sqlStmt,machineID, dupOidVector, names[0], values[0], types[0],cnames[0], ctypes[0], cvalues[0], primaryConstituentClass, class_$);  
				}
				tracePrint("Object id after the SQL="+returnval);
				/*
				 * The following for loop is essential. What can happen is that
				 * the oids in the dupoidvector can be a delete or an update
				 * operation. In such a case, these oid's need not be tinkered
				 * with other than appropriate connecting them onto the tree
				 * structure
				 */
				for (int i = 0; i < dupOidVector.size(); i++) {
					long dummyID = ((Long) dupOidVector.elementAt(i))
							.longValue();
					if (!checkDeleteDuplicate(dummyID)) {
						returnval = dummyID;
						break;
					}
				}
				setOID(returnval);
			}
		} catch (DatabaseException e) {
			throw e;
		}
		
		// Reached only by the database lookups below; the delta-query path and the missing-parent
		// path return earlier, so there oid keeps the value set there or its previous value (0 on
		// a new instance) and no DataAbsentException is thrown.
		if(oid==-1){
			throw new DataAbsentException(this);
		}
	}
	
	/**
	 * if this instance of classInstanceVector has a child of the class name
	 * then this object is returned.
	 */
	
	public ObjectInstance getChild(String a_cname){
		ObjectInstance child=null;
		if(forwardoiVect!=null){
			for(int i=0;i<forwardoiVect.size();i++){
				child=(ObjectInstance)forwardoiVect.elementAt(i);
				if(child.getClassInstance().getClassName().equals(a_cname)){
					return child;
				}
			}
			return null;
		}else{
			return null;
		}
	}
	public void update() throws DatabaseException{
		String[][] names = new String[1][];
		String[][] types = new String[1][];
		String[][] values = new String[1][];
		
		getRegularArrayData(names,types,values);
		// Only instances with a positive oid are written, and only the regular attributes, not
		// custom data.
		if(oid>0){
			databaseOperator.update(cname,names[0],values[0],types[0],oid);
		}
	}
	
	public void setParentStraight(long childOid) throws DatabaseException{
	
		ObjectInstance oi=null;
		/*
		 * This method should be used ONLY for resources who are under its
		 * homedirectory. That is, ONLY the following association groups can
		 * call the method.
		 * 
		 * ASS_GROUP_COMPUTER_RESOURCE etc..This means that the
		 * associationlevel can be only 1 and the immidiateAssociation should
		 * be that Association. Because if that is so, then the object in
		 * vector oiVect SHOULD be the parent of this Object.
		 */
		try{
			if(immidiateAssociation==null){
				findImmidiateAssociation();
			}
			// When disconnected, oiVect must hold at least one element; its first element is
			// treated as the parent and receives the oid found from the child's oid.
			if(isDisconnectedToUCS){
				oi=(ObjectInstance)oiVect.firstElement();
				oi.setOID(immidiateAssociation.getParentOIDbasedOnChild(ci.isLeaf(),childOid,oi.getDupOidVector()));		
				tracePrint("After setting the parent:"+oi);
			}
			else tracePrint("Not a parent");
		}catch(DatabaseException dbe){
			dbe.printStackTrace();
			throw dbe;
		}
	}
	
	public long getNullId$(){
		return ci.getNullId$();
	}
	
	public String getPrimaryConstituentClass() {
		return primaryConstituentClass;
	}
	
	
	

	public ObjectInstance(ClassInstance classInstance) {
		this(classInstance, false);
	}

	public ObjectInstance(ClassInstance classInstance, boolean allocateAttr) {
		this.ci = classInstance;
		linkOffset = -1;

		class_$ = classInstance.getClass_$();
		cname = classInstance.getClassName();
		className = cname;

		String[] primaryConstituentClasses = classInstance.getConstituentClasses();
		// With constituent classes, the first one is looked up in mapTable; if it is absent there,
		// primaryConstituentClass stays null. Without any, the class's own name is used.
		if ((primaryConstituentClasses != null) && (primaryConstituentClasses.length > 0)) {
			ClassInstance primaryConstituentClassInst = (ClassInstance) mapTable.get(primaryConstituentClasses[0]);
			if (primaryConstituentClassInst != null) {
				primaryConstituentClass = primaryConstituentClassInst.getClassName();
			}
		} else {
			primaryConstituentClass = className;
		}
		
		if(classInstance.getForwardNullLink()){
			Vector childVector=classInstance.getChildClassInstances();
			if(childVector!=null){
				if(!childVector.isEmpty()){
					if(nullForwardVect==null){
						nullForwardVect=new Vector();
					}
					for(int i=0;i<childVector.size();i++){
						ClassInstance child=(ClassInstance)childVector.elementAt(i);
						// Each placeholder is built with the same constructor, so a child class
						// with its own forward null link creates its own placeholders in turn.
						ObjectInstance nullForwardObjectInstance=new ObjectInstance(child);
						nullForwardObjectInstance.setOID(child.getNullId$());
						// operation is still -1 here because no setter has run yet, so every
						// placeholder starts with operation -1.
						nullForwardObjectInstance.setOperation(operation);
						nullForwardVect.addElement(nullForwardObjectInstance);
					}
				}
			}
		}
		
		if (allocateAttr) {
			attrarray = classInstance.getAttrValArray();
		}
		// Needs assTable, so initParseData must run before any instance is built; the lookup runs
		// outside the try, so a missing table raises a NullPointerException.
		findImmidiateAssociation();
	}

	public ObjectInstance(ClassInstance cinst, String attributeline)
			throws InvalidCustomDataException {
		// This constructor does not look up the association, so immidiateAssociation stays null
		// and isDisconnectedToUCS false until setParentStraight calls findImmidiateAssociation.
		this.ci = cinst;
		linkOffset = -1;

		class_$ = cinst.getClass_$();
		cname = cinst.getClassName();
		className = cname;
		attrarray = cinst.getAttrValArray();

		if (attributeline != null) {
			// remove the custom string
			String attrs;
			int foundFirst, foundLast;
			foundFirst = attributeline.indexOf("<");
			foundLast = attributeline.indexOf(">");
			// A leading section ending in '>' holds custom data and is split off; for "<n;t;v>x|y"
			// the attributes parsed are "x|y".
			if (foundFirst != -1 && foundLast != -1 && foundLast > foundFirst) {
				attrs = attributeline.substring(foundLast + 1);
				setCustomInfo(attributeline.substring(foundFirst + 1, foundLast));
			} else {
				attrs = attributeline;
			}

			// '|' and tab both separate values, and runs of them count as one, so empty values are
			// lost. If the count differs from the attribute count, no value is set.
			StringTokenizer tokens = new StringTokenizer(attrs, "|\t");
			if (tokens.countTokens() == attrarray.length) {
				for (int i = 0; i < attrarray.length; i++) {
					attrarray[i].setValue(tokens.nextToken());
				}
			}
		}
	}

	

	public void addToDatabase() throws DatabaseException,ParseException
	{
		String[][] names=new String[1][];
		String[][] types=new String[1][];
		String[][] values=new String[1][];

		String[][] cnames=new String[1][];
		String[][] ctypes=new String[1][];
		String[][] cvalues=new String[1][];

		long instanceid=-1;

		getRegularArrayData(names,types,values);
		getCustomArrayData(cnames,ctypes,cvalues);

		//get the instanceid using the leaf's outstanding query if the class is a leaf. The leaf nodes can have a
		//very direct way of getting its instanceid.... But if there is an association to the leaf class, and looking
		//at the namespace of the leaf classes, it is clear that the instanceid which will be in the outstanding query
		//is not the instanceid which finally gets associated.
		if(ci.isLeaf()){
			System.out.println("instance id ="+instanceid+" cname="+cname+" names[0][0]="+names[0][0]+" "+values[0][0]+" "+types[0][0]);
			instanceid=databaseOperator.getUniqueObjectID(cname,ci.getLeafQuery(),names[0],values[0],types[0], cnames[0], ctypes[0], cvalues[0], ci.getClass_$());
		}
		if(instanceid==-1){
			instanceid=databaseOperator.initialise(cname,names[0],values[0],types[0], cnames[0], ctypes[0], cvalues[0]);
			System.out.println("adding instanceid="+instanceid);	
		}
		System.out.println("instanceid="+instanceid);
		// The new row is linked to the first parent's oid when disconnected, otherwise to the
		// machine ID.
		if (immidiateAssociation!=null){	
			long assid=immidiateAssociation.addAssociation(instanceid,getOtherAssociateID());
			System.out.println("assid="+assid);
		}
	}

	public long getOtherAssociateID(){
		long otherAssociateID=0;
		if(isDisconnectedToUCS){
			otherAssociateID=((ObjectInstance)oiVect.firstElement()).getOID();
		}else{
			otherAssociateID=machineID;
		}
		return otherAssociateID;
	}

	public void setCompleteOperationLine(String string) {
		completeOperationLine = string;
	}

	public String getCompleteOperationLine() {
		return completeOperationLine;
	}

	public void setLinkOffset(long l) {
		linkOffset = l;
	}

	public long getLinkOffset() {
		return linkOffset;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String string) {
		className = string;
	}

	/** 
	 * Returns ClassInstance of this object instance
	 */
	public ClassInstance getClassInstance(){
		return ci;
	}

	public int getOperation() {
		return operation;
	}

	public void setOperation(int i) {
		operation = i;
	}

	public long getOID() {
		return oid;
	}

	public void setOID(long l) {
		oid = l;
	}

	public void setUID(long l) {
		uid = l;
	}

	public long getUID() {
		return uid;
	}

	public long getOffset() {
		return offset;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	public AttributeTypeValue[] getAttrArray() {
		return attrarray;
	}

	public void setAttrArray(AttributeTypeValue[] atarray) {
		attrarray = atarray;
	}

	public void addAssociationType(AssociationType at) {
		if (associationTypeVect == null) {
			associationTypeVect = new Vector();
		}
		associationTypeVect.addElement(at);
	}

	public Vector getAssociationType() {
		return associationTypeVect;
	}

	public void addObjectInstance(ObjectInstance oi) throws DatabaseException {
		if (oiVect == null) {
			oiVect = new Vector();
		}
		/*
		 * This is the chain under which this oi goes... set the parent info
		 */
		oiVect.addElement(oi);
	}

	public Vector getObjectInstance() {
		return oiVect;
	}
	
	public Vector getNullForwardVector(){
		return nullForwardVect;
	}
	
	/**
	 * Links each remaining placeholder's null id to this instance's oid, so the oid must be set
	 * first.
	 */
	public void addNullForwardReferences() throws DatabaseException{
		if(nullForwardVect!=null){
			if(!nullForwardVect.isEmpty()){
				for(int count=0;count<nullForwardVect.size();count++){
					ObjectInstance oi=(ObjectInstance)nullForwardVect.elementAt(count);
					ClassInstance c=oi.getClassInstance();
					AssociationType assType=c.getAssociation();
					tracePrint("ADD NULL FORWARD LINK to "+c.getClassName());
					assType.addAssociation(c.getNullId$(),getOID());
				}
			}else{
				tracePrint("OOPS!!NULL LINK VECTOR IS EMPTY");
			}
		}
	}
	
	/**
	 * Case-insensitive class match; only the first matching placeholder is removed.
	 */
	private void removeNullForwardReference(ClassInstance inst){
	
		if(nullForwardVect!=null){
			if(!nullForwardVect.isEmpty()){
				for(int count=0;count<nullForwardVect.size();count++){
					ObjectInstance oi=(ObjectInstance)nullForwardVect.elementAt(count);
					ClassInstance c=oi.getClassInstance();
					if(c.getClassName().equalsIgnoreCase(inst.getClassName())){
						nullForwardVect.remove(count);
						tracePrint("Removing Null Link for "+inst.getClassName());
						return;
					}
				}	
			}else{
				tracePrint("OOPS!!DID NOT FIND Null Link for "+inst.getClassName());
			}
		}
	}
	
	public void addForwardObjectInstance(ObjectInstance a_oi){
		if(forwardoiVect==null){
			forwardoiVect=new Vector();
		}
		// A real child replaces its class's placeholder, so addNullForwardReferences links only
		// classes with no real child.
		removeNullForwardReference(a_oi.getClassInstance());
		forwardoiVect.addElement(a_oi);
	}
	
	public Vector getForwardObjectInstanceVector(){
		return forwardoiVect;
	}
	
	/**
	 * Given another object instance as a parameter, calculates the
	 * result of the operation which would be carried out on this object
	 * 
	 * @see com.novell.zenworks.desktop.inventory.common.ServerConstants
	 * regarding the operationType
	 * @param <code>ObjectInstance</code> anotherInstance with which this object has to be compared
	 */
	public void calculateEffectiveOperation(ObjectInstance anotherInstance) {
		// operations: 0 no-op, 1 add, 2 delete, 4 update
		if(operation==0) {
			// if previous operation is no-op, the new operation has to be the effective operation
			operation = anotherInstance.getOperation();
		} else if(operation==1) {
			// if the previous operation is add
			//	if the new operation is add, then it is still only add
			//	if the new operation is delete, then both XOR out to a no-op
			//	if the new operation is update, then it is still add, as all the data is NULL
			switch(anotherInstance.getOperation()) {
				case 1:
				case 4:
				default:    break;
				case 2: operation = 0;
							break;
			}
		} else if(operation==2) {
			// if the previous operation is delete
			//	if the new operation is add, then we have a net no-op
			//	if the new operation is update, it has to be retained as a delete
			switch(anotherInstance.getOperation()) {
				case 1:
						operation = 0;
						break;
				case 2:
				case 4:
				default:    break;
			}
		} else if(operation==4) {
			// if the previous operation is update
			//	if the new operation is delete, then it becomes a delete
			if(anotherInstance.getOperation()==2) {
				operation = 2;
			}
		}
	}
	
	public ObjectInstance getSimilarPriorInstance() {
		ObjectInstance instance = null;
		for(int a=0; a<homeVector.size(); a++) {
			// The first element with the same oid is returned, which can be this instance if it is
			// in homeVector.
			instance = (ObjectInstance)homeVector.elementAt(a);
			if(instance.getOID()==getOID()) {
				return instance;
			}
		}
		return null;
	}
	
	public void setSimilarPriorInstanceDELETED() {
		ObjectInstance instance = getSimilarPriorInstance();
		if(instance!=null) {
			instance.setDELETED();
		}
	}
	
	/**
	 * Use when you want to convert this segment in the hierarchy
	 * to a deleted instance
	 */
	public void setDELETED() {
		int size;
		
		tracePrint("Setting DELETED for "+toString());
		// 3 is the deleted state
		operation = 3;
		size = (forwardoiVect == null) ? 0 : forwardoiVect.size();
		for(int i=0; i<size; i++) {
			((ObjectInstance)forwardoiVect.elementAt(i)).setDELETED();
		}
	}
	
	public boolean isAlreadyPresent() {
		boolean ret=false;
		for(int a=0; a<homeVector.size(); a++) {
			Object indObj = homeVector.elementAt(a);
			if(indObj instanceof ObjectInstance) {
				ObjectInstance indInstance = (ObjectInstance)indObj;
				// Only instances ahead of this one in homeVector are checked; reaching this
				// instance itself ends the scan with false.
				if(this==indInstance) return false;
				// Custom data is ignored here; on a match this instance takes over the earlier
				// instance's oid.
				if(equals(indInstance,false)) {
					setOID(indInstance.getOID());
					return true;
				}
			}
		}
		return ret;
	}
	
	public boolean equals(Object obj) {
		return equals(obj, true);
	}
	
	public boolean equals(Object obj, boolean compareCustom) {
		boolean ret = true;
		if(obj instanceof ObjectInstance) {
			ObjectInstance another = (ObjectInstance)obj;
			// Iterates over this instance's attributes by position, so the other instance must
			// have at least as many; custom entries must match in count and order.
			int len = attrarray.length;
			for(int a=0; a<len; a++) {
				if(!attrarray[a].equals(another.getAttrArray()[a])) {
					ret = false;
					break;
				}
			}
			if(compareCustom && ret) {
				AttributeTypeValue[] anotherCustomInfo = another.getCustomInfo();
				if ((custArray == null) && (anotherCustomInfo == null))
					ret = true;
				else if ((custArray == null) || (anotherCustomInfo == null) 
						|| (anotherCustomInfo.length != custArray.length))
					ret = false;
				else {
					for (int a = 0; a < custArray.length; a++) {
						if (!custArray[a].equals(anotherCustomInfo[a])) {
							ret = false;
							break;
						}
					}
				}
			}
			
		} else { ret = false; }
		return ret;
	}
	
	/**
	 * Returns a string representation of the object instance structure
	 * in a format which will further be fed to the consumer program:
	 * the operation character, the attribute values and the link offset
	 * @param printAttributeNames unused
	 * @return <code>String</code> String representation of this object
	 */
	public String getString(boolean printAttributeNames) {
		StringBuffer sb = new StringBuffer();
		sb.setLength(0);
		// Output: operation character, an empty line, one line per attribute value (empty when
		// null), then the link offset as eight hex digits; a negative link offset, the default -1,
		// writes no offset line.
		sb.append(getOperationChar()).append(eol);
		sb.append(eol);
		for(int a=0; a<attrarray.length; a++) {
			if(attrarray[a]!=null && attrarray[a].getValue()!=null) {
				sb.append(attrarray[a].getValue().trim());
			}
			sb.append(eol);
		}
		
		if(linkOffset==0) {
			sb.append("00000000").append(eol);
		} else if(linkOffset>0) {
			sb.append(formatLinkOffset()).append(eol);
		}
		return sb.toString();
	}
	
	public static String zeroPad(String val) {
		StringBuffer sb = new StringBuffer();
		sb.setLength(0);
		// Pads to eight characters but never truncates: "1a2b" gives "00001a2b", a ten-character
		// value is returned unchanged.
		int len = 8 - val.length();
		for(int a=0; a<len; a++) {
			sb.append('0');
		}
		sb.append(val);
		return sb.toString();
	}
	
	
	public String formatLinkOffset() {
		// For example, a link offset of 255 gives "000000ff".
		return zeroPad(Long.toHexString(linkOffset));
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Class:").append(className);
		sb.append(" Operation:").append(getOperationString());
		sb.append(" Offset:").append(Long.toHexString(offset));
		sb.append(" linkoffset:").append(Long.toHexString(linkOffset));
		sb.append(" oid:").append(oid);
		
		sb.append("\n[");
		for(int a=0; a<attrarray.length; a++) {
			if(attrarray[a]!=null) {
				sb.append(attrarray[a].toString()).append(" ");
			}
		}
		sb.append("]");
		if(custArray!=null) {
			sb.append("\n[Custom->");
			for(int a=0; a<custArray.length; a++) {
				if(custArray[a]!=null) {
					sb.append(custArray[a].toString()).append(" ");
				}
			}
			sb.append("]");
		}
		
		return sb.toString();
	}
	
	public String getOperationChar() {
		String operationString;
		switch(operation) {
			case 0: operationString = "N";
											   break;
			case 1: operationString = "A";
									  break;
			case 4: operationString = "U";
										 break;
			// Delete, deleted and any unknown operation all print "D".
			case 2: operationString = "D";
										 break;
			case 3: operationString = "D";
										 break;
			default: operationString="D";
		}
		return operationString;
	}
	
	public String getOperationString() {
		String operationString;
		switch(operation) {
			case 0: operationString = "NO_OP";
											   break;
			case 1: operationString = "Add";
									  break;
			case 4: operationString = "Update";
										 break;
			case 2: operationString = "Delete";
										 break;
			case 3: operationString = "Deleted";
										 break;
			default: operationString="Default";
		}
		return operationString;
	}
	
	/**
	 * Returns the MD5 Hash of the concatenation of the 
	 * custom data raw data
	 * @return <code>String</code> MD5 Hash of the concatenated custom name/data
	 */
	public String getConcatedCustomHash() {
		String hashedString = null;
		StringBuffer sbuf = null;
		// Without custom data the hash is null and nothing is appended by getConcatenatedValues.
		if (custArray != null) {
			sbuf = new StringBuffer();
			for (int a = 0; a < custArray.length; a++) {
				sbuf.append(custArray[a].getName()).append(custArray[a].getValue());
			}
		}
		hashedString = (sbuf == null) ? null : MD5.getMD5Hash(sbuf.toString());
		return hashedString;
	}
	
	public String getConcatenatedValues() {
		StringBuffer sbuf=new StringBuffer();
		
		int attrlen=attrarray.length;
		for(int i=0;i<attrlen;i++){
			if(attrarray[i].getValue()!=null) {
				// A null value becomes "null" for type String and "0" otherwise, so "abc", a null
				// String and a null number give "abcnull0".
				sbuf.append(attrarray[i].getValue());
			}else{
				if(attrarray[i].getType().equals("String")) sbuf.append("null");
				else sbuf.append("0");
			}
		}
		// Empty attribute values return null before the custom hash is added, so the hash never
		// stands alone.
		if(sbuf.toString().length()==0){
			return null;
		}
		String hashedCustomValue = getConcatedCustomHash();
		if (hashedCustomValue != null) {
			sbuf.append(hashedCustomValue);
		}
		return sbuf.toString();
	}
	
	public void updateUcsId() throws DatabaseException
	{
		// Runs only when the class names a table for this update.
		if(ci.getUpdateUCSIDToTable()!=null)
		{
			int ret=ci.executeUpdateUCSID(oid,machineID);
			tracePrint("ret="+ret+" UPDATE "+ci.getUpdateUCSIDToTable()+" SET  ucsid="+machineID+" WHERE id$="+oid);	
		}
	}
}
