package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * A namespace one logs in to: login, logout, the identity in use and its password.
 */
public interface AuthenticationNamespace {

    /**
     * Report the object of the identity logged in to the tree of the given object.
     */
    public ObjectEntry getAuthenticatedIdentity(ObjectEntry oe) throws SPIException;

    /**
     * Log in to the tree of the given object, asking for the name and password.
     */
    public void authenticate(ObjectEntry oe) throws SPIException;

    /**
     * Log in to a tree with a user name and password, without asking.
     */
    public void authenticate(String userName, String treeName, String password) throws SPIException;

    /**
     * Log out of the tree of the given object.
     */
    public void unAuthenticate(ObjectEntry oe) throws SPIException;

    /**
     * Change the password of the given user, asking for the old and new ones.
     */
    public void changePassword(ObjectEntry oe) throws SPIException;

    public void changePassword(ObjectEntry oe, String oldPassword, String newPassword) throws SPIException;

    /**
     * Set the password of the given user, asking for it.
     */
    public void setPassword(ObjectEntry oe) throws SPIException;

    public void setPassword(ObjectEntry oe, String password) throws SPIException;
}
