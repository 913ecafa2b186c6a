package com.novell.application.install.util;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * Class used to prompt the user for log-in info.
 */
public class LoginPrompter implements AuthenticationPrompter {
	
	// Message file used to read data.
	PropertiesMsgFile mf;
	
	// Parent frame (used for AWT modal windows).
	JFrame frame;
	
	// The aSession information provided by the user.
	private AuthenticationSession aSession = null;
	
	/**
	 * Default constructor. Initializes the internal information.
	 */
	public LoginPrompter() {
		// Every constructor starts with the prompt flag off and domain type 1.
		mf = new PropertiesMsgFile();
		aSession = new AuthenticationSession();
		aSession.setPromptFlag(false);
		aSession.setDomainType(1);
	}
	
	/**
	 * Constructor. Allows the user to preset an aSession
	 * session object, and use it as the starting point for
	 * prompting the user for login information.
	 * @param session The session to use
	 */
	public LoginPrompter(AuthenticationSession session) {
		// A null session is replaced by a new one. A session passed in is changed in place,
		// because its prompt flag and domain type are overwritten.
		if (session != null)
			aSession = session;
		else aSession = new AuthenticationSession();
		aSession.setPromptFlag(false);
		aSession.setDomainType(1);
		mf = new PropertiesMsgFile();
	}
	
	/**
	 * Constructor. Allows the user to preset an aSession
	 * session object, and use it as the starting point for
	 * prompting the user for login information.
	 * @param session The session to use
	 * @param f The parent frame for UI display
	 */
	public LoginPrompter(AuthenticationSession session, JFrame f) {
		if (session != null)
			aSession = session;
		else aSession = new AuthenticationSession();
		aSession.setPromptFlag(false);
		aSession.setDomainType(1);
		frame = f;
		mf = new PropertiesMsgFile();
	}
	
	/**
	 * Constructor that initializes the frame
	 * under which the UI will be displayed
	 * @param f the parent Frame
	 */
	public LoginPrompter(JFrame f) {
		frame = f;
		mf = new PropertiesMsgFile();
		aSession = new AuthenticationSession();
		aSession.setPromptFlag(false);
		aSession.setDomainType(1);
	}    
	
	/**
	 * Used to retrieve the aSession session 
	 * @return an instance of the aSession session object
	 */
	public AuthenticationSession getAuthenticationSession() {
		return aSession;
	}
	
	/**
	 * Prompts the user for address, domain type, DNS name,
	 * IP Address, server name, tree name, context, user name
	 * and password as applicable for any file location url.
	 * @param browsable A browsable node with potentially some
	 * of the above pre-populated
	 * @exception InstallCancelException Thrown in case the installation is cancelled.
	 */
	public void prompt(Browsable browsable) throws InstallCancelException {
		// The parent frame comes from the constructor, or else the driver UI, or else a new
		// centered JFrame. Whichever is found is kept for later prompts. An unsized new JFrame is
		// 0x0, so on a 1024x768 screen it lands at (512, 384).
		if (frame == null) {
			ToolKit tk = new ToolKit();
			frame = tk.getDriverUI();
			if (frame == null) {
				frame = new JFrame();
				Rectangle size = frame.getBounds();
				Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
				frame.setLocation(
					(d.width - size.width) / 2,
					(d.height - size.height) / 2);
			}
		}
		
		// Initialize the aSession session with the browsable data.
		aSession.setDomainType(browsable.getDomainType());
		// From here, every field of the session is overwritten with the browsable's values. Values
		// preset through the constructor do not survive.
		aSession.setDomainAddressType(browsable.getDomainAddressType());
		aSession.setDomainAddress(browsable.getDomainAddress());
		aSession.setUserName(browsable.getUser());
		aSession.setUserContext(browsable.getUserContext());
		aSession.setPassword(browsable.getPassword());
		// This flag is the value that authRequired saves and restores around the dialog below.
		aSession.setPromptFlag(browsable.promptFlag());
		aSession.setForceAuthentication(browsable.forceAuthentication());
		aSession.setLoginDescription(browsable.getLoginDescription());
		aSession.setAllowEditTreeName(browsable.allowEditTreeName());
		aSession.setAllowEditContext(browsable.allowEditContext());
		aSession.setAllowEditUserName(browsable.allowEditUserName());
		aSession.setAllowEditDomainType(browsable.allowEditDomainType());
		aSession.setAllowEditServerName(browsable.allowEditServerName());
		
		// Prepopulate the tree and server fields from the browsable.
		String tree = browsable.getTree();
		String server = browsable.getServer();
		// type is read from the browsable, so the change from domain type 2 to 0 below does not
		// affect the type == 1 check.
		int type = browsable.getDomainType();
		if (tree != null) {
			aSession.setTreeName(tree);
			// A tree name is given, so domain type 2 becomes 0.
			if (aSession.getDomainType() == 2)
				aSession.setDomainType(0);
			// Since we have a tree already, we don't allow
			// the user to edit the field here.
			aSession.setAllowEditTreeName(false);
			// For domain type 1, do not allow the user
			// to modify the domain type.
			if (type == 1) {
				aSession.setAllowEditDomainType(false);
			}
		} else {
			// A missing tree is stored as an empty string, not null. The same holds for a missing
			// server below.
			aSession.setTreeName("");
		}
		if (server != null) {
			aSession.setServerName(server);
			// Since we have a server already, we don't allow
			// the user to edit the field here.
			aSession.setAllowEditServerName(false);
		} else {
			aSession.setServerName("");
		}
		// The prompt flag is forced true only while the dialog is built. A missing user name or
		// context is stored as an empty string, so values supplied by the browsable are kept.
		boolean authRequired = aSession.promptFlag();
		aSession.setPromptFlag(true);
		if (aSession.getUserName() == null)
			aSession.setUserName("");
		if (aSession.getUserContext() == null)
			aSession.setUserContext("");
		
		// Display the UI.  The user will type in the data
		// for the node, starting from the values set above.
		LoginUIDialog ui =
			new LoginUIDialog(
				mf.getMessage("AuthenticationSession.loginTitle"),
				frame,
				aSession);
				
		// Restore the original prompt flag.
		aSession.setPromptFlag(authRequired);
		
		// On cancel, nothing goes back to the browsable. aSession keeps the user name and
		// context it was prompted with.
		if (ui.getCancel()) {
			throw new InstallCancelException("Login Canceled by user.");
		}
		AuthenticationSession session = ui.getAuthenticationSession();
		// If the dialog returns no session, the browsable is left unchanged.
		if (session != null) {
			setLocationData(browsable, session);
		}
	}
	
	/**
	 * Sets the aSession session object for this prompter.
	 * @param s an instance of the session object
	 */
	protected void setAuthenticationSession(AuthenticationSession s) {
		// A null session is ignored, and the current one is kept.
		if (s != null)
			aSession = s;
	}
	
	/**
	 * Internal routine that merely transfers data back from the UI
	 * @param browsable The object to receive the data
	 * @param session The authentication object to transfer the data from
	 */
	public void setLocationData(Browsable browsable, AuthenticationSession session) {
		// The same values are copied into this prompter's session and then into the browsable.
		// Both end up matching what the dialog returned.
		aSession.setTreeName(session.getTreeName());
		aSession.setServerName(session.getServerName());
		aSession.setDomainType(session.getDomainType());
		aSession.setDomainAddressType(session.getDomainAddressType());
		aSession.setDomainAddress(session.getDomainAddress());
		aSession.setUserName(session.getUserName());
		aSession.setUserContext(session.getUserContext());
		aSession.setPassword(session.getPassword());
		aSession.setPromptFlag(session.promptFlag());
		aSession.setForceAuthentication(session.forceAuthentication());
		aSession.setLoginDescription(session.getLoginDescription());
		aSession.setAllowEditTreeName(session.allowEditTreeName());
		aSession.setAllowEditContext(session.allowEditContext());
		aSession.setAllowEditUserName(session.allowEditUserName());
		aSession.setAllowEditDomainType(session.allowEditDomainType());
		aSession.setAllowEditServerName(session.allowEditServerName());
		
		browsable.setTree(session.getTreeName());
		browsable.setServer(session.getServerName());
		browsable.setDomainType(session.getDomainType());
		browsable.setDomainAddressType(session.getDomainAddressType());
		browsable.setDomainAddress(session.getDomainAddress());
		browsable.setUser(session.getUserName());
		browsable.setUserContext(session.getUserContext());
		browsable.setPassword(session.getPassword());
		browsable.setPromptFlag(session.promptFlag());
		browsable.setForceAuthentication(session.forceAuthentication());
		browsable.setLoginDescription(session.getLoginDescription());
		browsable.setAllowEditTreeName(session.allowEditTreeName());
		browsable.setAllowEditContext(session.allowEditContext());
		browsable.setAllowEditUserName(session.allowEditUserName());
		browsable.setAllowEditDomainType(session.allowEditDomainType());
		browsable.setAllowEditServerName(session.allowEditServerName());
	}
}
