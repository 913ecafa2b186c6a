package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.zenworks.ted.ui.VariableNode;
import com.novell.application.zenworks.ted.util.TEDNode;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDPolicy;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 *	Subscriber and Policy Variables class
 */

public class VariablesPage extends DirPropertyBookPage {

    private Properties resultStrings;
	
	// used to get parameters from context
	private HttpServletRequest req;
	
	/**
	 *	Stores either a policy node or a subscriber node depending on the object
	 * 	where this page is invoked
	 */
	private TEDNode node = null;
	private NDSNamespace ns;
	private NSObject nsObj;
	private String objectType;
	private TaskContext context;
	
	/**
	 * Rows for this object's own editable variables; filled on a fresh open and then changed by
	 * the add, edit and delete actions.
	 */
	private Vector variableVector = null;
	/**
	 * Rows for the linked policy's variables, shown read-only and only for subscribers.
	 */
	private Vector policyVariableVector = null;
	
	/**
	 * Starts from the directory value on a fresh open, then follows the PolicyCB checkbox on
	 * POLICY_CLICKED.
	 */
	private boolean policyCBState = false;
	private String policyPackageName = null;
	private String templateName = "zfs.Variables";
	private String helpFileName = "Edit_Sub_Variables.htm";
	
	/**
	 *	Constructor
	 *
	 *	@param context task context	
	 */
	public VariablesPage(TaskContext context) {
		this.context = context;
		variableVector = new Vector(10);
		policyVariableVector = new Vector(10);
	}

    /**
     *      Returns the name of this item.
     *
     *      @param context TaskContext This is the context for this object. 
     */
    public String getName(TaskContext context) {
        return eMFrameUtils.getLocalizedString("TEDBrowserResources",
           "TED.STR.variablesTabKey", context);
    }
	
	/**
 	 *	Gets the template for this page
 	 *
 	 * @return template name
 	 */
	public String getTemplate() {
		return templateName;
	}

	/**
 	 *	Gets the chapter for this page
 	 *
 	 * @return Chapter
 	 */
	public Chapter getChapter() {
        return Chapter.createChapter("VARIABLES", "TEDBrowserResources", "TED.STR.variablesTabKey");
	}

	/**
 	 *	Called to display this page
 	 *
 	 *  @param context task context
 	 *  @param resultStrings result strings
 	 */
	public void show(TaskContext context, Properties resultStrings) throws PageException {
		req = ((PluginContext) context).getHttpServletRequest();
		this.context = context;
		this.resultStrings = resultStrings;
		nsObj = getDirPropertyBook().getPrimaryTarget();
		ns = (NDSNamespace) nsObj.getObjectEntry().getObjectType().getNamespace();
		objectType = nsObj.getObjectEntry().getObjectType().getName();
		
		// An absent or empty VarState means a fresh open, so both lists are cleared and reloaded
		// from the directory. Any other value acts on the lists already held.
		String varState = req.getParameter("VarState");
		try {
			if ((varState == null) || (varState.length() == 0)) {
				variableVector.removeAllElements();
				policyVariableVector.removeAllElements();
				readVariablesFromNDS();
			} else {
				// The SHOW_ states return early so the add/edit template stays selected; only
				// paths that fall through reach the reset to the list template below.
				if (varState.equals("SHOW_ADD_VARIABLE")) {
					templateName = "zfs.AddEditVariable";
					helpFileName = "Edit_Sub_Variables_Add.htm";
					resultStrings.put("VAR_STATE", "ADD_VARIABLE");
					resultStrings.put("ACTION_HEADER", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.AddNewVariable", context));
					return;
				}

				if (varState.equals("ADD_VARIABLE")) {
					String variableName = req.getParameter("variableNameTF");
					String variableValue = req.getParameter("variableValueTF");
					String variableDescription = req.getParameter("variableDescriptionTF");

					// An empty name or value skips the add without a message and just shows the
					// list again.
					if ((variableName.length() > 0) && (variableValue.length() > 0)) {
						// Names are compared ignoring case, so "PATH" is rejected when "Path"
						// exists. The form is shown again with the entered values.
						if (contains(variableName)) {
							resultStrings.put("DUPLICATE_VARIABLE", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.VariableAlreadyDefined", context));
							resultStrings.put("VAR_STATE", "ADD_VARIABLE");
							resultStrings.put("ACTION_HEADER", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.AddNewVariable", context));
							resultStrings.put("VARIABLE_NAME", variableName);
							resultStrings.put("VARIABLE_VALUE", variableValue);
							resultStrings.put("VARIABLE_DESCRIPTION", variableDescription);
							return;
						}
						
						// Added rows get false for the last flag, while rows loaded from the
						// directory get true.
						VariableNode node = new VariableNode(variableName, variableValue, variableDescription, false);
						variableVector.addElement(node);
					}
				} else if (varState.equals("SHOW_EDIT_VARIABLE")) {
					templateName = "zfs.AddEditVariable";
					helpFileName = "Edit_Sub_Variables_Add.htm";
					resultStrings.put("VAR_STATE", "EDIT_VARIABLE");
					resultStrings.put("ACTION_HEADER", eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.EditVariable", context));
					VariableNode variableNode = getVariableNode(req.getParameter("selectedVariable"));
					if (variableNode != null) {
						resultStrings.put("VARIABLE_NAME", variableNode.getVariable());
						resultStrings.put("VARIABLE_VALUE", variableNode.getValue());
						resultStrings.put("VARIABLE_DESCRIPTION", variableNode.getDescription());
						// Browsers don't submit disabled fields, so EDIT_VARIABLE reads the name
						// from the VarName parameter instead.
						resultStrings.put("VARIABLE_NAME_STATE", "DISABLED");
					}
					return;
				} else if (varState.equals("EDIT_VARIABLE")) {
					String variableName = req.getParameter("VarName");
					String variableValue = req.getParameter("variableValueTF");
					String variableDescription = req.getParameter("variableDescriptionTF");
					// This lookup matches case exactly, unlike the duplicate check in contains().
					VariableNode variableNode = getVariableNode(variableName);
					if (variableNode != null) {
						variableNode.setValue(variableValue);
						variableNode.setDescription(variableDescription);
					}
				} else if (varState.equals("DELETE_VARIABLE")) {
					String variableName = req.getParameter("selectedVariable");
					if ((variableName != null) && (variableName.length() > 0)) {
						removeVariableNode(variableName);
					}
				} else if (varState.equals("POLICY_CLICKED")) {
					// An unchecked checkbox sends no parameter, so null means unchecked.
					if (req.getParameter("PolicyCB") == null) {
						policyCBState = false;
					} else {
						policyCBState = true;
					}
				}
			}

			// Every action that falls through returns to the list view.
			templateName = "zfs.Variables";
			helpFileName = "Edit_Sub_Variables.htm";
			writeTemplateData();
		} catch (SPIException e) {
			e.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingNDSKey", context) + "<br><br>" + e.getLocalizedMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingAttributesKey", context) + "<br><br>" + e.getMessage());
		}
	}

	/**
 	 *	Saves the variables and the policy variables setting to the node
 	 *
 	 *  @param context task context
 	 *  @param resultStrings result strings
 	 */
	public void save(TaskContext context, Properties resultStrings) throws PageException {
		((PluginContext) context).getHttpServletRequest();
		try {
			// The checkbox state is stored even when the list is empty.
			node.setUsePolicyVariables(policyCBState);
			// An empty list is stored as null, not as a zero-length buffer.
			if (variableVector.size() > 0) {
				ByteArrayOutputStream baOut = new ByteArrayOutputStream();
				DataOutputStream dataOut = new DataOutputStream(baOut);
				for (int i = 0; i < variableVector.size(); i++) {
					VariableNode node = (VariableNode) variableVector.elementAt(i);
					String variable = node.getVariable();
					String value = node.getValue();
					String description = node.getDescription();
					// write them to streams
					dataOut.writeUTF(variable);
					dataOut.writeUTF(value);
					dataOut.writeUTF(description);
				}
				// get the buffer and set it to node object
				byte[] baBuffer = baOut.toByteArray();
				// Outside the loop, node is the TEDNode field again; the VariableNode shadows it
				// only inside the loop.
				node.setVariables(baBuffer);
				baOut.close();
				dataOut.close();
			} else {
				node.setVariables(null);
			}
		} catch (SPIException e) {
			e.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context) + "<br><br>" + e.getLocalizedMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context), eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context) + "<br><br>" + e.getMessage());
		}
	}


	/**
	 *	gets the variables from NDS and populates the internal Vector
	 */
	private void readVariablesFromNDS() throws SPIException, IOException {
		// Any other object type leaves node as it was.
		if (objectType.equals("zentedSubscriber2")) {
			node = new TEDSubscriber(nsObj);
		} else if (objectType.equals("zentedPolicy2")) {
			node = new TEDPolicy(nsObj);
		}

		byte[] baBuffer = node.getVariables();
		if (baBuffer != null) {
			ByteArrayInputStream baIn = new ByteArrayInputStream(baBuffer);
			DataInputStream inStream = new DataInputStream(baIn);
			try {
				// Reads triples until EOFException. A buffer ending inside a triple also stops
				// here, and the partial triple is dropped.
				while (true) {
					String variable = inStream.readUTF();
					String value = inStream.readUTF();
					String description = inStream.readUTF();
					VariableNode vNode = new VariableNode(variable, value, description, true);
					variableVector.addElement(vNode);
				}
			} catch (EOFException e) {
				baIn.close();
				inStream.close();
			}
		}

		// A policy has no linked policy table, so only a subscriber reads one.
		if (!(node instanceof TEDPolicy)) {
			// read the variables of the associated policy for the read-only policy table
			TEDNode policy = node.getPolicy();
			if (policy != null) {
				if (node.usePolicyVariables()) {
					policyCBState = true;
				} else {
					policyCBState = false;
				}

				// Set only when a policy is linked; writeTemplateData uses it to decide whether to
				// emit the policy section.
				policyPackageName = ns.getUnrootedName(TEDNode.getPolicyPackage(((TEDObject) node).getObjectEntry()));
			
				baBuffer = policy.getVariables();
				if (baBuffer != null) {
					ByteArrayInputStream baIn = new ByteArrayInputStream(baBuffer);
					DataInputStream inStream = new DataInputStream(baIn);
					try {
						while (true) {
							String variable = inStream.readUTF();
							String value = inStream.readUTF();
							String description = inStream.readUTF();
							VariableNode vNode = new VariableNode(variable, value, description, false);
							policyVariableVector.addElement(vNode);
						}
					} catch (EOFException e) {
						baIn.close();
						inStream.close();
					}
				}
			} else {
				System.out.println("****************** POLICY IS NULL ***********");
			}
		}
	}

	/**
	 *	Creates the data for the policy table and for the variable table
	 */
	private void writeTemplateData() {
		// write the policy variable table if policyPackageName is not null
		if (policyPackageName != null) {
			resultStrings.put("POLICY_PACKAGE_NAME", policyPackageName);
			// Policy rows are built only while the checkbox is checked; otherwise
			// POLICY_VARIABLE_TABLE_DATA is not set.
			if (policyCBState) {
				resultStrings.put("POLICY_CB_STATE", "checked");
				StringBuffer tableData = new StringBuffer(100);
				for (int i = 0; i < policyVariableVector.size(); i++) {
					VariableNode node = (VariableNode) policyVariableVector.elementAt(i);
					// Even indexes are shaded, so the first row (i = 0) gets the background color.
					if ((i % 2) == 1) {	
						tableData.append("<tr>");	
					} else {	
						tableData.append("<tr bgcolor='#efeee9'>");	
					}

					String variable = node.getVariable();	
					tableData.append("<td>").append(escapeHtml(variable)).append("</td>");	
					tableData.append("<td>").append(escapeHtml(node.getValue())).append("</td>");	
					tableData.append("<td>").append(escapeHtml(node.getDescription())).append("</td>");	
					tableData.append("</tr>");
				}	

				resultStrings.put("POLICY_VARIABLE_TABLE_DATA", tableData.toString());

			}

		}

		StringBuffer tableData = new StringBuffer(100);
		for (int i = 0; i < variableVector.size(); i++) {
			VariableNode node = (VariableNode) variableVector.elementAt(i);
			if ((i % 2) == 1) {	
				tableData.append("<tr>");	
			} else {	
				tableData.append("<tr bgcolor='#efeee9'>");	
			}	

			String variable = node.getVariable();	
			tableData.append("<td>").append(escapeHtml(variable)).append("</td>");	
			tableData.append("<td>").append(escapeHtml(node.getValue())).append("</td>");	
			tableData.append("<td>").append(escapeHtml(node.getDescription())).append("</td>");	
			// The name sits in a script string inside an HTML attribute. Script escaping runs
			// first, then HTML escaping. For example, O'Brien becomes O\'Brien, then O\&#39;Brien,
			// which the browser decodes back to O\'Brien before running the script.
			tableData.append("<td valign=\"top\"><a href=\"Javascript: editVariable('").append(escapeHtml(escapeScript(variable))).append("');\">").append(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.Edit", context)).append("</a>&nbsp;&nbsp;");
			tableData.append("<a href=\"Javascript: deleteVariable('").append(escapeHtml(escapeScript(variable))).append("');\">").append(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.Delete", context)).append("</a></td>");	
			tableData.append("</tr>");
		}

		resultStrings.put("VARIABLE_TABLE_DATA", tableData.toString());
	}

	/**
	 *	Escapes text for use in HTML content and attribute values
	 *
	 *	@param text text to escape
	 *	@return escaped text, or null if text is null
	 */
	private static String escapeHtml(String text) {
		// Null passes through unchanged.
		if (text == null) {
			return null;
		}
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				// The single quote is escaped too, because attribute values here may be
				// single-quoted.
				case '\'': escaped.append("&#39;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 *	Escapes text for use inside a single-quoted script string in a javascript: link
	 *
	 *	@param text text to escape
	 *	@return escaped text, or null if text is null
	 */
	private static String escapeScript(String text) {
		if (text == null) {
			return null;
		}
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '\\': escaped.append("\\\\"); break;
				case '\'': escaped.append("\\'"); break;
				// Hex escapes keep a double quote out of the attribute text. They also turn % into
				// \x25, so URL decoding of the javascript: link cannot form %xx sequences.
				case '"': escaped.append("\\x22"); break;
				case '%': escaped.append("\\x25"); break;
				case '\n': escaped.append("\\n"); break;
				case '\r': escaped.append("\\r"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 *	Check if the passed variableName is already in the variables vector
	 *	
	 *	@param variableName Variable name
	 *	@return true, if it exists, false otherwise
	 */
	private boolean contains(String variableName) {
		for (int i = 0; i < variableVector.size(); i++) {
			VariableNode node = (VariableNode) variableVector.elementAt(i);
			// Ignores case, so add treats "Path" and "PATH" as the same name.
			if (node.getVariable().equalsIgnoreCase(variableName)) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 *	gets a variable node for the name specified
	 *
	 *	@param variableName Variable name
	 *	@return Variable node if successful, null otherwise
	 */
	private VariableNode getVariableNode(String variableName) {
		for (int i = 0; i < variableVector.size(); i++) {
			VariableNode node = (VariableNode) variableVector.elementAt(i);
			if (node.getVariable().equals(variableName)) {
				return node;
			}
		}

		return null;
	}
	
	/**
	 *	Removes the variable node for a given name specified
	 *
	 *	@param variableName Variable name
	 */
	private void removeVariableNode(String variableName) {
		// Removes only the first exact-case match and returns at once, so the index shift after
		// removal never matters.
		for (int i = 0; i < variableVector.size(); i++) {
			VariableNode node = (VariableNode) variableVector.elementAt(i);
			if (node.getVariable().equals(variableName)) {
				variableVector.removeElementAt(i);
				return;
			}
		}
	}

	/**
	 *	Returns the help filename
	 *
	 *	@return Help filename
	 */
	public String getHelpFilename() {
		// For example, "Edit_Sub_Variables.htm" gives "zfs/Edit_Sub_Variables.htm".
		return new StringBuffer("zfs/").append(helpFileName).toString();
	}
}
