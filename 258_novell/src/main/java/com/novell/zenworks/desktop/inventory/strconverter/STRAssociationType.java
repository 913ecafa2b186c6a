/*
 * Holds one association, fixed after construction: its name, the source class name, the target
 * class name, two role strings and a multiplicity string. The constructor takes the target class
 * between the two roles, so argument order differs from field order. getVar1 and getVar2 return
 * the two roles.
 */
package com.novell.zenworks.desktop.inventory.strconverter;

import java.io.Serializable;

public class STRAssociationType implements Serializable {
	private String assName;
	private String className1;
	private String toclassName;
	private String role1;
	private String role2;
	private String mult;

	public STRAssociationType (String assName1, String className11, String role11,
										String toClass, String role21,
										String mult1) {
		this.assName = assName1;
		this.className1 = className11;
		this.toclassName = toClass;
		this.role1 = role11;
		this.role2 = role21;
		this.mult = mult1;
	}	

	public String getAssName() { return assName; }

	public String getClassName1() { return className1; }

	public String getToClassName() { return toclassName; }

	public String getVar1() { return role1; }

	public String getVar2() { return role2; }

	public String getMult() { return mult; }

}
