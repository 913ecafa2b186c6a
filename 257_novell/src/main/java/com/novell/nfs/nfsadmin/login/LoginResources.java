/*
 * Supplies the English strings for the login dialog and its error boxes as a ListResourceBundle,
 * which ResourceBundle.getBundle finds under this class's name. Each row pairs a lookup key with
 * its display text.
 */
package com.novell.nfs.nfsadmin.login;

import java.util.ListResourceBundle;

public class LoginResources extends ListResourceBundle {

	/**
	 * Rows are {key, text}, and keys must match the getString calls exactly; for example
	 * "ServerName" labels the server combo box. Messages ending in a question, such as
	 * ConnectionFailed, are shown in Yes/No boxes where No closes the dialog and Yes allows a
	 * retry. Embedded \n characters break the text across lines in the message box.
	 */
	private static final Object contents[][]={
		{"NFSAdmin","NFSAdmin"},
		{"SnapinName","Login Menu Snapin"},
		{"SnapinDescription","This snapin is responsible for Login menu and all its menuitems"},
		{"OK", "OK"},
		{"Cancel", "Cancel"},
		{"Help","Help"},
		{"ServerName","Server Name"},
		{"UserName","User Name"},
		{"Password","Password"},
		{"LoginToServer","Login to a Server"},
		{"MoreThanOneServerErr","You are not allowed to administer\n more than one server at a time."},
		{"Authentication","Authentication"},
		{"File","File"},
		{"LoginSuccessful","Login Successful to the Server : "},
		{"Retry","Do you want to try one more time ?"},
		{"ConfirmLogout","Do you really want to logout from \n the NFS Server  :  "},
		{"LoginRPCFailedException","RPCFailure : An Error occured on the NFS server \n\n You should try retrying the request."},
		{"UnknownUser","No such Username found on the NFS Server \n\n Do you want to retry with the correct UserName ?"},
		{"WrongPassword","Incorrect Password entered\n\n Most probably the password was spelt wrongly\n Do you want to retry with the correct Password ?"},
		{"InputError","UserName or ServerName is not Entered \n\n Do you want to try one more time ?"},
		{"TooManyConnections","Too many connections to the NFS server"},
		{"NoLoginOnTheServer","Logout failed as no such login existed on the NFS Server"},
		{"UnknownError","Unknown Error"},
		{"WrongNumberOfTokens","Wrong Number Of Tokens"},
		{"EndOfStreamInReadFromSocketException","EOSException : Connection lost with the NFS server\n\n You will have to login to the server again. \n "},
		{"IOException","IOException : Connection lost with the NFS server.\n\n You will have to login to the server again. \n "},
		{"UnableToResolveHostname","Unable to resolve the NFS Server to an IP address\n\n The reasons could be \n 1. NFS Server Name was wrongly spelt or\n 2. DNS server is not reachable or \n3. DNS entry for the NFS server does not exist.\n\n Do you want to retry with the correct Hostname ?"},
		{"ConnectionFailed","Unable to connect to NFS server \n\n Most probably nfsadmin.nlm is not running on NFS Server, \n Please ensure nfsadmin.nlm is running on the NFS server. \n Do you want to retry ?"},
		{"NoRouteToHost","NFS server unreachable \n\n Typically the host cannot be reached because an intermediate router is down. \n Do you want to retry ?"},
		{"InterruptedIO","NFS Server not responding \n\n Most probably connection was lost temporarily. \n Do you want to retry ?"},
	};
	/**
	 * Returns the table itself, which ListResourceBundle reads to build its key lookup.
	 */
	public Object[][] getContents(){
		return contents;
	}
}
