/*
 * Backs the Pre Actions tab of a distribution. show() reads the distribution's agent XML, takes
 * its PreActions element and hands it to the template in ACTIONS_DATA as an escaped string, or
 * puts a marker there when no agent is set or the agent is not one of the six listed classes.
 * save() later reads the edited PreActions XML from the request, parses it and puts it in place of
 * the old element; when the last show() found an unsupported agent, it removes both PreActions and
 * PostActions instead. Both methods use m_distribution and m_supported, so save() depends on an
 * earlier show() on the same instance. The private helpers escape text and rename tags.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.emframe.dev.Chapter;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.StringReader;
import java.util.Properties;

import javax.servlet.ServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * The DistributionPreActionsPage class provides the GUI elements on the
 * Pre Actions property page of the Distribution object.
 */
public class DistributionPreActionsPage extends DirPropertyBookPage
{
	/**
	 * Kept from the constructor; the page methods use the context passed to each call instead.
	 */
	private TaskContext 		m_context;
	/**
	 * Created in show() from the primary target; save() reads and writes the agent XML through it,
	 * so it is null until show() gets past the request-parameter check.
	 */
	private TEDDistribution		m_distribution;
	/**
	 * show() sets this true only for one of the six listed agent classes and false for any other
	 * name. The NOT_SELECTED path and the request-parameter path leave the previous value. It
	 * chooses the branch save() takes.
	 */
	private boolean				m_supported = false;

	public DistributionPreActionsPage(TaskContext context)
	{
		m_context = context;
	}

	/**
	 * Writes this page's result into the agent XML of m_distribution. A null agent document makes
	 * it return with nothing written. Any failure becomes a PageException with the localized
	 * write-error text.
	 */
	public void save(TaskContext context, Properties properties) throws com.novell.emframe.dev.PageException
	{
		try {
			if (!m_supported) {
				// Unsupported agent: PostActions and PreActions are both taken out whatever the
				// request holds, and the document is written back.
				Document	data = m_distribution.getXMLAgentData();
				if (data == null) {
					return;
				}
				Element		root = data.getRootElement();
				Element		postActions = root.getChild("PostActions");
				if (postActions != null) {
					postActions.detach();
				}
				Element		preActions = root.getChild("PreActions");
				if (preActions != null) {
					preActions.detach();
				}
				m_distribution.setXMLAgentData(data);
				return;
			} else {
	            PluginContext pluginContext = (PluginContext)context;
	            ServletRequest request = pluginContext.getHttpServletRequest();

				// The edited XML posted by the form, under the same name that show() checks.
				String		elementStr = request.getParameter("PreActions");
				Document	data = m_distribution.getXMLAgentData();
				if (data == null) {
					return;
				}
				Element		root = data.getRootElement();
				Element		preActions = root.getChild("PreActions");
				// The old element is detached first, so the parsed one replaces it rather than
				// joining it. With an empty parameter the method returns here, before
				// setXMLAgentData is called.
				if (preActions != null) {
					preActions.detach();
				}
				if (elementStr.equals("")) {
					return;
				}
				// Scripts tags are renamed to Script before parsing; for example <Scripts
				// a='1'>x</Scripts> becomes <Script a='1'>x</Script>.
				elementStr = replaceString(elementStr, "</Scripts>", "</Script>");
				elementStr = replaceString(elementStr, "<Scripts", "<Script");
				StringReader	stringReader = new StringReader(elementStr);
				// false makes the parser non-validating.
				SAXBuilder builder = new SAXBuilder(false);
				// The actions XML comes from the request, so external entities are not resolved
				builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				// Text that is not well-formed XML makes build throw, which ends in the generic
				// catch and the write-error PageException.
				Document elemDoc = builder.build(stringReader);
				Element element = elemDoc.getRootElement();
				// The parsed root must leave its own Document before addContent, because a JDOM
				// element can have only one parent.
				element.detach();
				root.addContent(element);
				m_distribution.setXMLAgentData(data);
			}
		} catch (SPIException spie) {
			// Directory errors add their localized message; any other exception adds getMessage().
			spie.printStackTrace();
            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
                                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context)+"<br><br>"+spie.getLocalizedMessage());
		} catch (Exception e) {
			e.printStackTrace();
            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
                                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorWritingToNDSKey", context)+"<br><br>"+e.getMessage());
		}
	}

	/**
	 * Fills ACTIONS_DATA with escaped PreActions XML, or with the NOT_SELECTED or NOT_SUPPORTED
	 * markers. If the agent data is missing, ACTIONS_DATA is left unset; if reading the object
	 * fails, a PageException is thrown.
	 */
	public void show(TaskContext context, Properties properties) throws com.novell.emframe.dev.PageException
	{
        PluginContext pluginContext = (PluginContext)context;
        ServletRequest request = pluginContext.getHttpServletRequest();

		// If preActionXml is not empty, this means the user already
		// came to this page and did save operation, but
		// the users hasn't push the "Apply" button yet.
		// so xml data on the form should be the one show the
		// page object.
		String preActionXml = request.getParameter("PreActions");
		// A non-empty parameter skips the directory read, so m_distribution and m_supported stay
		// as they were. The escapes match the ones applied further down, in the same order.
		if (!(preActionXml == null || preActionXml.equals("") )) {
			properties.put("ACTIONS_DATA",
							replaceString(replaceString(escapeCharInStr('"', escapeCharInStr('\\', preActionXml)), "\n", "\\\n"), "<", "\\u003C"));
			return;
		}

        // Get the underlying object
        NSObject obj = (NSObject)super.getDirPropertyBook().getPrimaryTarget();
        Document  data = null;
        Element   root = null;
		try {
			// Check to see if the agent is one this panel supports
	        m_distribution = new TEDDistribution(obj);
			String agentName = m_distribution.getAgentName();
			if (agentName == null) {
				properties.put("ACTIONS_DATA", "NOT_SELECTED");
            	return;
			} else if (!agentName.equals("com.novell.application.zenworks.ted.agents.cpk.CPKAgent") &&
						!agentName.equals("com.novell.application.zenworks.ted.agents.file.TEDFileAgent") &&
						!agentName.equals("com.novell.application.zenworks.ted.agents.ftp.FTPAgent") && 
						!agentName.equals("com.novell.application.zenworks.ted.agents.http.HTTPAgent") && 
						!agentName.equals("com.novell.application.zenworks.ted.agents.rpm.RPMAgent") &&
						!agentName.equals("com.novell.application.zenworks.ted.agents.msi.MSIAgent")) {
				// Any other agent class gets the NOT_SUPPORTED marker, and save() will strip both
				// action elements.
				properties.put("ACTIONS_DATA", "NOT_SUPPORTED");
				m_supported = false;
            	return;
        	} else {
				m_supported = true;
		        data = m_distribution.getXMLAgentData();
				// A null document returns with ACTIONS_DATA unset and m_supported already true.
				if (data == null) {
					return;
				}
			}
		} catch (Exception ex) {
            // An exception here means something amiss with the distribution object
			ex.printStackTrace();
            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
                                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingAttributesKey", context)+"<br><br>"+ex.getMessage());
        }

		// data is non-null here, because every path that leaves it null has returned or thrown.
		root = data.getRootElement();
        try {
			Element preElement = root.getChild("PreActions");
			// No element yet: the template gets a literal empty element, without the escapes
			// applied below.
			if (preElement == null) {
				properties.put("ACTIONS_DATA", "<PreActions/>");
				return;
			}
			// Compact output with no indent, no added newlines and text trimmed at both ends, so
			// the newline escape below only meets newlines inside text.
			XMLOutputter outputter = new XMLOutputter("", false);
			outputter.setIndent(false);
			outputter.setNewlines(false);
			outputter.setTextTrim(true);

			String str  = outputter.outputString(preElement);
			// Backslashes are escaped before quotes; the reverse order would double the backslash
			// placed before each quote, so "q" becomes \"q\" here but would become \\"q\\" the
			// other way.
			str = escapeCharInStr('"', escapeCharInStr('\\', str));
			str = replaceString(str, "\n", "\\\n");
			str = replaceString(str, "<", "\\u003C");
			properties.put("ACTIONS_DATA", str);
			return;
		} catch (Exception e) {
			e.printStackTrace();
            throw new PageException(eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorKey", context),
                                    eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.errorReadingAttributesKey", context)+"<br><br>"+e.getMessage());
		}
	}

	/**
	 * Returns the name of the tab.
	 */
	public String getName(TaskContext context)
	{
		return eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.preActionsKey", context);
	}


	/**
	 * Returns the template used to render the tab content on a HTML page.
	 */
	public String getTemplate()
	{
		return "zfs.DistributionPreActions";
	}

	/**
	 * The same ACTIONS chapter as the Post Actions page, so both tabs sit together.
	 */
	public Chapter getChapter()
	{
		return Chapter.createChapter("ACTIONS", "TEDBrowserResources", "TED.STR.actionsTabKey");
	}

	public String getHelpFilename()
	{
		return "zfs/Edit_DistN_PreActions.htm";
	}

	/**
	 * Returns str with a backslash inserted before every occurrence of c. For example, with c =
	 * 'x' the text axbx comes back as a\xb\x, and an empty str comes back empty.
	 */
	private String escapeCharInStr(char c, String str)
	{
		StringBuffer newStr = new StringBuffer();

		int index;
		int startIndex = 0;
		int endIndex;

		index = str.indexOf(c);
		while (index != -1) {
			endIndex = index;
			// The matched character is not copied here; startIndex stays on it, so the next piece
			// or the tail begins with it.
			newStr.append(str.substring(startIndex, endIndex) + "\\");
			startIndex = endIndex;
			// Searching from index + 1 skips the match just handled.
			index = str.indexOf(c, index + 1);
		}
		newStr.append(str.substring(startIndex, str.length()));
		return newStr.toString();
	}

	/**
	 * Replaces every non-overlapping occurrence of findStr, scanning left to right. The search
	 * resumes in oldStr after each match, so inserted text is never rescanned. For example,
	 * replacing ab with x in aabab gives axx.
	 */
	private String replaceString(String oldStr, String findStr, String repStr)
	{
		StringBuffer newStr = new StringBuffer();

		int index;
		int prevIndex = 0;
		index = oldStr.indexOf(findStr);
		while (index != -1) {
			newStr.append(oldStr.substring(prevIndex, index));
			newStr.append(repStr);
			prevIndex = index + findStr.length();
			index = oldStr.indexOf(findStr, prevIndex);
		}
		// The tail is copied only when text remains after the last match.
		if (prevIndex < oldStr.length()) {
			newStr.append(oldStr.substring(prevIndex));
		}
		return newStr.toString();
	}
}
