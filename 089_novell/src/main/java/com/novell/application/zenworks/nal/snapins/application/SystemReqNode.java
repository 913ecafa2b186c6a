package com.novell.application.zenworks.nal.snapins.application;

/**
 * A row of the system requirements table: whether the application shows even when the
 * requirement isn't met, the kind of requirement, what it is about, the comparison and the value
 * compared with, all as the texts shown.
 */
class SystemReqNode
{
	private String showAnyways;
	private String type;
	private String subject;
	private String operator;
	private String value;

	public SystemReqNode(String showAnyways, String type, String subject, String operator, String value)
	{
		this.showAnyways = showAnyways;
		this.type = type;
		this.subject = subject;
		this.operator = operator;
		this.value = value;
	}

	public String getShowAnyways() { return showAnyways; }

	public void setShowAnyways(String showAnyways) { this.showAnyways = showAnyways; }

	public String getType() { return type; }

	public String getSubject() { return subject; }

	public void setSubject(String subject) { this.subject = subject; }

	public String getOperator() { return operator; }

	public void setOperator(String operator) { this.operator = operator; }

	public String getValue() { return value; }

	public void setValue(String value) { this.value = value; }

	public String toString() { return subject; }
}
