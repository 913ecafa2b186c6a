package com.novell.admin.snapins.WmPolicies;

import java.util.Vector;

/*
 * Could also refer to as an enabledAction object in the ADM
 * file.  Basically it's where the Registry Value Entries
 * reside in the ADM file.
 */
class AdmAction {
	protected String keyName;
	protected Vector valueVector = new Vector(1);

	/**
	 * State 2 removes each value and its delete record only from a key that already exists and
	 * never creates it; any other state creates the key and writes every value.
	 */
	protected void writeHive(AdmRegistryKey hive, int state) {

		AdmRegistryKey regkey;

		try {
			switch (state) {
			case 2 :
				regkey = hive.getSubkey(keyName);
				if (regkey != null) {
					for (int i = 0; i < valueVector.size(); i++) {
						// remove the delete record and the value itself
						regkey.deleteValue(
							AdmRegistryValue.DELETE_VALUE_PREFIX
								+ ((AdmRegistryValue) valueVector.elementAt(i)).valueName);
						regkey.deleteValue(
							(AdmRegistryValue) valueVector.elementAt(i));
					}
				}
				break;
			default :
				regkey = hive.createSubkey(keyName);
				for (int i = 0; i < valueVector.size(); i++) {
					regkey.policyCreateValue((AdmRegistryValue) valueVector.elementAt(i));
				}
				break;
			}

		} catch (ArrayIndexOutOfBoundsException aioobe) {
			// do nothing
		}

	}
}
