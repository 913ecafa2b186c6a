/*
 * Holds one server entry: a name, an address, an IP or NCP type, a NEW, CURRENT or REMOVE state,
 * and a copy-certificate flag. The constructors chain so that the type is derived from the
 * address. The setters change fields independently, so setAddress does not re-derive the type.
 */
package com.novell.application.zenworks.services.webmanagement.admin.snapins.rwcserver;

public class RWCServerListItem {
	public final static int NEW = 0;
	public final static int CURRENT = 1;
	public final static int REMOVE = 2;

	public final static int IP = 0;
	public final static int NCP = 1;

	private String name;
	private String address;
	private int state = NEW;
	private int type = NCP;
	private boolean cert = false;

	public RWCServerListItem() {
		this.name = new String();
		this.address = new String();
		this.state = NEW;
		this.type = NCP;
	}

	public RWCServerListItem(String name, String address) {
		this();
		this.name = name;
		// A null address keeps the empty address and NCP type set by this(), so ("s", null) gives
		// address "" and type NCP.
		if (address == null) {
			return;
		}
		this.address = address;
		if (address.length() > 0){
			this.type = IP;
		}
		else {
			this.type = NCP;
		}
	}

	public RWCServerListItem(String name, String address, int state) {
		this(name, address);
		// Any int is stored here; no check ties it to NEW, CURRENT or REMOVE.
		this.state = state;
	}

	public RWCServerListItem(String name, String address, int state, boolean cert) {
		this(name, address, state);
		this.cert = cert;
	}

	public String getAddress() {
		return(this.address);
	}

	public String getName() {
		return(this.name);
	}

	public int getState() {
		return(this.state);
	}

	public int getType() {
		return(this.type);
	}

	public boolean isCopyCert() {
		return(this.cert);
	}

	public void setAddress(String value) {
		this.address = value;
	}

	public void setCopyCert(boolean value) {
		this.cert = value;
	}

	public void setName(String value) {
		this.name = value;
	}

	public void setState(int value) {
		this.state = value;
	}

	public void setType(int value) {
		this.type = value;
	}
}
