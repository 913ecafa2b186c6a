/*
 * Holds the English display text for the pages, menus, wizards, dialogs and reports of this
 * package as a ListResourceBundle. Each static final String below is a lookup key, and the private
 * contents table pairs those constants with the text, or for three dimension entries an Integer,
 * that getString or getObject returns. The constants are package-private, so only code in this
 * package can name them, and adding an entry means declaring a constant and adding its row to the
 * table. ListResourceBundle reads the table through getContents the first time a lookup is made,
 * then answers later lookups from its own map.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import java.util.ListResourceBundle;

/**
 * The class name has no locale suffix, so ResourceBundle.getBundle returns it for this base name
 * when no locale-specific variant matches. It is also the parent that any such variant falls back
 * to for keys the variant lacks. Keys are compared as exact, case-sensitive strings. A key found
 * neither here nor in a parent makes getString and getObject throw MissingResourceException.
 */
public class TEDSnapinsResourceBundle extends ListResourceBundle
{

	//hotkeys for important generic buttons
	static final String cancelKey = "cancelKey";
	/**
	 * Each constant's value is the exact key string stored in the table. These are compile-time
	 * constants, so classes that use them get the string inlined when compiled. If a value changes
	 * here and those classes are not recompiled, they keep looking up the old key and get
	 * MissingResourceException.
	 */
	static final String closeKey = "closeKey";
	/**
	 * errorCaptionKey and errorKey are separate keys that now map to the same word, so rewording
	 * one leaves the other as it is. STR_ERROR in the report group is a third key with that same
	 * text.
	 */
	static final String errorCaptionKey = "errorCaptionKey";
	static final String informationKey = "informationKey";
	static final String helpKey = "helpKey";
	/**
	 * This value differs from helpKey's only by a leading ampersand. The table stores ampersands
	 * as plain characters, and ListResourceBundle returns the string unchanged, so whatever
	 * displays the text must handle the ampersand itself.
	 */
	static final String helpWithMnemonicKey = "helpWithMnemonicKey";
	static final String okKey = "okKey";
	static final String errorKey = "errorKey";
	
	//hotkeys for buttons that relate to lists of information
	static final String removeKey = "removeKey";
	/**
	 * In removeKey's text the ampersand comes before 'o', and in this key's text it comes before
	 * 'v', so the two button texts mark different letters.
	 */
	static final String removeKeyAll = "removeKeyAll";
	static final String deleteKey = "deleteKey";
	static final String addKey = "addKey";
	/**
	 * altAddKey holds addKey's text without the trailing ellipsis. addProxyKey in the routing
	 * group repeats addKey's exact text under its own key, so each of the three must be edited on
	 * its own.
	 */
	static final String altAddKey = "altAddKey";
	static final String editKey = "editKey";
	static final String upKey = "upKey";
	static final String downKey = "downKey";
	
	static final String detailsKey = "detailsKey";
		
	//hotkeys for important labels
	static final String activeKey = "activeKey";
	static final String descriptionKey = "descriptionKey";
	
	//hotkeys for menus *KEY stands also for menu key
		//Main menus
	static final String generalTabKey = "generalTabKey";
	/**
	 * The tab and menu titles in this group carry no ampersand, unlike most button texts above.
	 * advancedTabKey's text reads Pre/Post Actions, so find a title by its key in the table, not
	 * by guessing from the identifier.
	 */
	static final String settingsMenuKey = "settingsMenuKey";
	static final String restrictionsMenuKey = "restrictionsMenuKey";
	static final String scheduleTabKey = "scheduleTabKey";
	static final String advancedTabKey = "advancedTabKey";
	static final String preScriptsMenuKey = "preScriptsMenuKey";
	static final String postScriptsMenuKey = "postScriptsMenuKey";
	
	//policy hotkeys
	static final String usePolicyKey = "usePolicyKey";
	static final String useDigestKey = "useDigestKey";
	static final String deleteBeforeKey = "deleteBeforeKey";
	/**
	 * The value opens a parenthesis and ends with '= ' but never closes the parenthesis, so it
	 * works only as a prefix. For example, appending 'X)' gives '( Effective Policy Package = X)'.
	 */
	static final String  effectivePolicyKey = "effectivePolicyKey";
	/**
	 * The rate and timeout labels in this group name their units (Kbytes/sec, seconds, MB) only in
	 * the text. This bundle does no conversion, so changing a unit in a label does not change how
	 * any entered number is read.
	 */
	static final String  receiveRateKey = "receiveRateKey";
	static final String sendRateKey = "sendRateKey";
	static final String connectionTimeoutKey = "connectionTimeoutKey";
	static final String workingDirectoryKey = "workingDirectoryKey";
	static final String maximumRevisionsKey = "maximumRevisionsKey";
	/**
	 * maxRevEmailList and maxRevEmailTxLabel lack the Key suffix most neighbours have, but their
	 * key strings still equal their identifiers exactly.
	 */
	static final String maxRevEmailList = "maxRevEmailList";
	static final String maxRevEmailTxLabel = "maxRevEmailTxLabel";
	/**
	 * Message1 ends with a space and Message2 starts with one, so a number placed between them
	 * needs no padding. With 3 between them the joined text is 'Send notifications when
	 * distribution revision is 3 or less of reaching maximum revisions.' Trimming either string
	 * would run the number into the words.
	 */
	static final String withinRemainingDistMessage1 = "withinRemainingDistMessage1";
	static final String withinRemainingDistMessage2 = "withinRemainingDistMessage2";
	/**
	 * Unlike the labels around it, this text has no colon and no ampersand, and its key ends in
	 * String rather than Key.
	 */
	static final String maximumRevEmailServerString = "maximumRevEmailServerString";
	static final String diskSpaceToLeaveKey = "diskSpaceToLeaveKey";
	static final String platformReqKey = "platformReqKey";
	/**
	 * maxDistributionsKey's text covers sending. The matching build-side label is keyed by
	 * concurrentGather at the end of the constants, and that text has no ampersand.
	 */
	static final String maxDistributionsKey = "maxDistributionsKey";
	static final String ioRateKey = "ioRateKey";
	/**
	 * outputRateKey's text is a heading for the three priority rates that follow and has neither
	 * ampersand nor colon. The high, medium and low texts carry an ampersand before 'g', 'M' and
	 * 'L'.
	 */
	static final String outputRateKey = "outputRateKey";
	static final String highOutputRateKey = "highOutputRateKey";
	static final String medOutputRateKey = "medOutputRateKey";
	static final String lowOutputRateKey = "lowOutputRateKey";
	static final String inputRateKey = "inputRateKey";
	
	
	
	//Channel Distribution Page
	static final String parentProxyKey = "parentProxyKey";
	/**
	 * extractScheduleKey's text ends in a colon and extractScheduleMenuKey's does not.
	 * extractSubscriberScheduleMenuKey in the Subscriber schedule group is a third extract title
	 * with different wording.
	 */
	static final String extractScheduleKey = "extractScheduleKey";
	static final String extractScheduleMenuKey = "extractScheduleMenuKey";
	static final String workingContextMenuKey = "workingContextMenuKey";
	/**
	 * workingContextErrorMsg is a fixed sentence about one object. workingContextErrorMsgMOD puts
	 * a {0} after a line break for a list of objects, and the {0} appears literally unless the
	 * caller substitutes it.
	 */
	static final String workingContextErrorMsg = "workingContextErrorMsg";
	static final String workingContextErrorMsgMOD = "workingContextErrorMsgMOD";
	
	/**
	 * As here, a tab key and a menu key can carry the same text. Several pages below declare
	 * TabKey, MenuKey, NameKey and DesKey constants for the tab title, menu title, page name and
	 * description text.
	 */
	static final String channelDistTabKey = "channelDistTabKey";
	static final String channelDistMenuKey = "channelDistMenuKey";
	static final String channelDistNameKey = "channelDistNameKey";
	static final String channelDistDesKey = "channelDistDesKey";
	/**
	 * The identifier has '$' where the key string has ':', so the stored key is
	 * 'distributions:Key'. A lookup under the literal 'distributions$Key' finds nothing. In every
	 * constant here, a '$' directly before 'Key' stands for ':' in the key string, and any other
	 * '$' stands for '&'.
	 */
	static final String distributions$Key = "distributions:Key";	
	/**
	 * These add and remove texts speak of all selected Channels but hold no placeholder, so no
	 * channel names are substituted into them.
	 */
	static final String  distributionsToAddToChannelKey = "distributionsToAddToChannelKey";
	static final String  distributionsToRemoveFromChannelKey = "distributionsToRemoveFromChannelKey";
	
	//Channel Page
	static final String channelIDNameKey = "channelIDNameKey";
	static final String  channelIDDesKey = "channelIDDesKey";
	
	//Channel Schedule Page
	static final String channelScheduleMenuKey = "channelScheduleMenuKey";
	static final String channelScheduleNameKey = "channelScheduleNameKey";
	static final String channelScheduleDesKey = "channelScheduleDesKey";
	static final String  sendSchedule$Key= "sendSchedule:Key";
	
	//Subscribers to Channel Page
	static final String channelSubscribersTabKey = "channelSubscribersTabKey";
	/**
	 * The menu text 'Subscribers to channel' differs from the tab text 'Subscribers', so these two
	 * keys are not interchangeable even though other pages give tab and menu the same text.
	 */
	static final String channelSubscribersMenuKey = "channelSubscribersMenuKey";
	static final String channelSubscribersNameKey = "channelSubscribersNameKey";
	static final String channelSubscribersDesKey = "channelSubscribersDesKey";
	/**
	 * 'subscribers:Key' here and 'subscriber:Key' in the Subscriber group members group are
	 * distinct keys with different texts. A single letter separates their identifiers, so check
	 * which one a page needs.
	 */
	static final String subscribers$Key = "subscribers:Key";
	static final String subscribersToAddToChannelKey = "subscribersToAddToChannelKey";
	static final String subscribersToRemoveFromChannelKey = "subscribersToRemoveFromChannelKey";	
	
	//Distribution Agent Page
	static final String distributionAgentTabKey = "distributionAgentTabKey";
	/**
	 * These identifiers say agent while every text in the group says type. The key strings follow
	 * the identifiers, so lookups use the agent wording, for example 'selectAgent:Key'.
	 */
	static final String distributionAgentMenuKey = "distributionAgentMenuKey";
	static final String  distributionAgentNameKey = "distributionAgentNameKey";
	static final String  distributionAgentDesKey = "distributionAgentDesKey";
	static final String  selectAgent$Key = "selectAgent:Key";
	
	//orphaned Distribution
	static final String orphanedDistributionTitle = "orphanedDistributionTitle";
	/**
	 * The single-object text contains an apostrophe and no placeholder, while the Multi text
	 * quotes a {0} for the names and has no apostrophe. If a text is passed to MessageFormat, a
	 * lone apostrophe starts a quoted run, which would drop the apostrophe and leave any later {0}
	 * unfilled.
	 */
	static final String orphanedDistributionText = "orphanedDistributionText";
		//multi
	static final String orphanedDistributionTextMulti = "orphanedDistributionTextMulti";
	
	//distribution channels page
	static final String  distributionChannelsTabKey = "distributionChannelsTabKey";
	static final String  distributionChannelsMenuKey = "distributionChannelsMenuKey";
	static final String  distributionChannelsNameKey = "distributionChannelsNameKey";
	static final String  distributionChannelsDesKey = "distributionChannelsDesKey";
	static final String  channels$Key = "channels:Key";
	/**
	 * channelsToAddKey and channelsToRemoveKey end without a colon, unlike the subscriber-side add
	 * and remove texts. They are separate from channelsAddToSubscriberKey and
	 * channelsToAddToSGKey, which name other object kinds.
	 */
	static final String  channelsToAddKey = "channelsToAddKey";
	static final String  channelsToRemoveKey = "channelsToRemoveKey";
	
	//Distribution Group Membership Page
	static final String distributionMembershipTabKey = "distributionMembershipTabKey";
	static final String distributionMembershipMenuKey = "distributionMembershipMenuKey";
	static final String distributionMembershipNameKey = "distributionMembershipNameKey";
	static final String distributionMembershipDesKey = "distributionMembershipDesKey";
	static final String distributionGroup$Key = "distributionGroup:Key";
	/**
	 * Despite their generic identifiers, groupsToAddKey and groupsToRemoveKey name Distribution
	 * Groups in their text. The Subscriber Group counterparts are the separately keyed
	 * subscriberGroupsToAddKey and subscriberGroupsToRemoveKey.
	 */
	static final String groupsToAddKey = "groupsToAddKey";
	static final String groupsToRemoveKey = "groupsToRemoveKey";
	
	//Distribution Group members Page
	static final String distributionGroupMembersTabKey = "distributionGroupMembersTabKey";
	static final String distributionGroupMembersMenuKey = "distributionGroupMembersMenuKey";
	static final String distributionGroupMembersNameKey = "distributionGroupMembersNameKey";
	static final String distributionGroupMembersDesKey = "distributionGroupMembersDesKey";
	/**
	 * The key 'distribution:Key' has a singular identifier but maps to the plural text
	 * 'Distributions:'. It is a different key from 'distributions:Key' on the channel page, whose
	 * text carries an ampersand.
	 */
	static final String  distribution$Key = "distribution:Key";
	static final String  distributionsToAddKey = "distributionsToAddKey";
	static final String  distributionsToRemoveKey = "distributionsToRemoveKey";
	
	//Distribution Group channels Page
	static final String distributionGroupChannelsTabKey = "distributionGroupChannelsTabKey";
	/**
	 * This group declares only tab, menu, name and description keys, with no add or remove texts
	 * of its own.
	 */
	static final String distributionGroupChannelsMenuKey = "distributionGroupChannelsMenuKey";
	static final String distributionGroupChannelsNameKey = "distributionGroupChannelsNameKey";
	static final String distributionGroupChannelsDesKey = "distributionGroupChannelsDesKey";
	
	//Distribution Create Page Panel snapin
	static final String distributionCreatorNameKey = "distributionCreatorNameKey";
	static final String distributionCreatorDesKey = "distributionCreatorDesKey";
	/**
	 * Several texts in this group contain real newline characters, not backslash sequences. They
	 * show as line breaks only where the display honours newlines.
	 */
	static final String notDistributorKey = "notDistributorKey";
	/**
	 * The text states that a name containing a period is invalid. This class performs no check, so
	 * rewording the text does not change validation.
	 */
	static final String notValidDistributionName = "notValidDistributionName"; 
	static final String distributorNotFoundKey = "distributorNotFoundKey";
	/**
	 * 'distributor:Key', 'dis&tributor:Key' and 'distributorKey' are three separate keys with
	 * three texts ('D&istributor:', 'Dis&tributor:' and 'Distributor'), so similar identifiers are
	 * not interchangeable.
	 */
	static final String distributor$Key = "distributor:Key";
	static final String createDistributionCaptionKey = "createDistributionCaptionKey";
	/**
	 * The stored key is '613ErrorKey', without the identifier's leading 'a', so a lookup by
	 * literal must use that form. The text ends with a yes/no question.
	 */
	static final String a613ErrorKey = "613ErrorKey";
	static final String distributionNotCreatedKey = "distributionNotCreatedKey";
	static final String sendImmediatelyKey = "sendImmediatelyKey";
	/**
	 * The key string matches the identifier letter for letter, including the spelling 'exract', so
	 * a lookup under any other spelling finds nothing.
	 */
	static final String exractImmediatelyKey = "exractImmediatelyKey";
	
	//pre-scripts panel 
	static final String preScriptsNameKey = "preScriptsNameKey";
	/**
	 * All four Name keys of the pre/post scripts and actions panels map to the same text,
	 * 'Advanced Settings Page Snapin'. Only the Des and Menu keys give these panels different
	 * displayed text.
	 */
	static final String preScriptsDesKey = "preScriptsDesKey";
	
	//post-scripts panel 
	static final String postScriptsNameKey = "postScriptsNameKey";
	static final String postScriptsDesKey = "postScriptsDesKey";
	
	//pre-Actions panel
	static final String preActionsNameKey = "preActionsNameKey";
	static final String preActionsDesKey = "preActionsDesKey";
	/**
	 * preActionsMenuKey and postActionsMenuKey live in these panel groups. The script menu titles
	 * are preScriptsMenuKey and postScriptsMenuKey in the main menu group near the top.
	 */
	static final String preActionsMenuKey = "preActionsMenuKey";
	
	//post-Actions panel
	static final String postActionsNameKey = "postActionsNameKey";
	static final String postActionsDesKey = "postActionsDesKey";
	static final String postActionsMenuKey = "postActionsMenuKey";
	
	//strings used in arranger panel
	static final String loadNLMKey = "loadNLMKey";
	/**
	 * loadNLMKey and startProcessKey both map to 'Start Process', so a list built from both would
	 * show two identical entries. startJavaKey's text reads 'Load Java Class', so load and start
	 * in identifiers do not match the text.
	 */
	static final String startJavaKey = "startJavaKey";
	static final String stopProcessKey = "stopProcessKey";
	static final String startProcessKey = "startProcessKey";
	static final String startServiceKey = "startServiceKey";
	static final String stopServiceKey = "stopServiceKey";
	static final String scriptKey = "scriptKey";
	/**
	 * Each AltKey holds its plain key's text with an ampersand added and ending in a colon; for
	 * example, scriptKey's 'Script' becomes '&Script:'. scriptTypeKey, jvmParameterKey and
	 * parameterKey already end in a colon and differ from their Alt forms only by the ampersand.
	 */
	static final String scriptAltKey = "scriptAltKey";
	static final String scriptTypeKey = "scriptTypeKey";
	static final String scriptTypeAltKey = "scriptTypeAltKey";
	static final String serviceKey = "serviceKey";
	static final String serviceAltKey = "serviceAltKey";
	static final String filenameKey = "filenameKey";
	static final String filenameAltKey = "filenameAltKey";
	static final String classnameKey = "classnameKey";
	static final String classnameAltKey = "classnameAltKey";
	static final String jvmParameterKey = "jvmParameterKey";
	static final String jvmParameterAltKey = "jvmParameterAltKey";
	static final String parameterKey = "parameterKey";
	static final String parameterAltKey = "parameterAltKey";
	/**
	 * The three script-type texts are bare names with neither ampersand nor colon.
	 */
	static final String scriptPerlKey = "scriptPerlKey";
	static final String scriptSystemKey = "scriptSystemKey";
	static final String scriptNetBasicKey = "scriptNetBasicKey";
	/**
	 * waitForProcessStartKey and waitForJavaStartKey hold identical text under separate keys, so
	 * editing one leaves the other unchanged. The Start texts speak of finishing running and the
	 * Stop texts of stopping.
	 */
	static final String waitForProcessStartKey = "waitForProcessStartKey";
	static final String waitForServiceStartKey = "waitForServiceStartKey";
	static final String waitForJavaStartKey = "waitForJavaStartKey";
	static final String waitForProcessStopKey = "waitForProcessStopKey";
	static final String waitForServiceStopKey = "waitForServiceStopKey";
	/**
	 * Both messages use agent in the key and Distribution type in the text, matching the
	 * Distribution Agent page keys. Both are complete sentences with no placeholder.
	 */
	static final String agentNotSelected = "agentNotSelected";
	static final String agentNotSupported = "agentNotSupported";
	
	//External Subscriber Create Page Panel snapin
	static final String extSubscriberCreatorNameKey = "extSubscriberCreatorNameKey";
	static final String extSubscriberCreatorDesKey = "extSubscriberCreatorDesKey";
	
	//external Subscriber Network Address Page
	static final String tcpAddressKey = "tcpAddressKey";
	/**
	 * ipAddressKey ('&IP Address') and ip$AddressKey ('IP &Address', stored as 'ip&AddressKey')
	 * are separate keys that differ in where the ampersand falls. tcpAddressKey carries no
	 * ampersand.
	 */
	static final String ipAddressKey = "ipAddressKey";
	static final String ipAddressOrDNSNamekey = "ipAddressOrDNSNamekey";
	/**
	 * invalidTCPAddressKey's text asks for a complete IP address. invalidIPDNSAddressKey's text
	 * accepts either an IP address or a DNS name.
	 */
	static final String invalidTCPAddressKey = "invalidTCPAddressKey";
	static final String invalidIPDNSAddressKey = "invalidIPDNSAddressKey";
	
	//External Subscriber ID page
	static final String extSubscriberIDNameKey= "extSubscriberIDNameKey";
	static final String extSubscriberIDDesKey = "extSubscriberIDDesKey";
		
	//External Subscriber Network Address Page
	static final String extSubscriberAddressTabKey = "extSubscriberAddressTabKey";
	static final String extSubscriberAddressMenuKey = "extSubscriberAddressMenuKey";
	static final String extSubscriberAddressNameKey = "extSubscriberAddressNameKey";
	static final String extSubscriberAddressDesKey = "extSubscriberAddressDesKey";
	
	//Distribution ID page
	static final String distributionIDNameKey = "distributionIDNameKey";
	static final String distributionIDDesKey = "distributionIDDesKey";
	static final String enablePatchingKey = "enablePatchingKey";
	static final String dis$tributor$Key = "dis&tributor:Key";
	/**
	 * PriorityKey and the three level keys begin with a capital letter, unlike most identifiers
	 * here. Lookups are case-sensitive, so 'priorityKey' would not be found.
	 */
	static final String PriorityKey = "PriorityKey";
	static final String HighPriorityKey = "HighPriorityKey";
	static final String MediumPriorityKey = "MediumPriorityKey";
	static final String LowPriorityKey = "LowPriorityKey";
	/**
	 * noEncryptSupportKey's text starts with encryptKey's '&Encrypt' and adds a parenthetical.
	 * strongEncryptKey and weakEncryptKey hold the two strength choices.
	 */
	static final String encryptKey = "encryptKey";
	static final String noEncryptSupportKey = "noEncryptSupportKey";
	static final String strongEncryptKey = "strongEncryptKey";
	static final String weakEncryptKey = "weakEncryptKey";
	
	//Platform Restrictions
	static final String noRestrictionsKey = "noRestrictionsKey";
	/**
	 * Each option text in this group except platformRestrictionsKey carries one ampersand. Three
	 * of them add a parenthetical, so their texts are longer than the rest.
	 */
	static final String nwAllKey = "nwAllKey";
	static final String nw4xKey = "nw4xKey";
	static final String nw50Key = "nw50Key";
	static final String nw51Key = "nw51Key";
	static final String nw5xKey = "nw5xKey";
	static final String nw6xKey = "nw6xKey";
	static final String windowsServerKey = "windowsServerKey";
	static final String solarisKey = "solarisKey";
	static final String linuxKey = "linuxKey";
	static final String platformRestrictionsKey = "platformRestrictionsKey";
	
	//Distribution schedule
	static final String distributionScheduleMenuKey = "distributionScheduleMenuKey";
	/**
	 * The menu title and schedule label say Build, while the identifiers say distribution schedule
	 * and gather. The key strings follow the identifiers, for example 'gatherSchedule:Key'.
	 */
	static final String distributionScheduleNameKey = "distributionScheduleNameKey";
	static final String distributionScheduleDesKey = "distributionScheduleDesKey";
	static final String gatherSchedule$Key = "gatherSchedule:Key";
	
	//Distributor Creator Snapins
	static final String distributorCreatorNameKey = "distributorCreatorNameKey";
	static final String distributorCreatorDesKey = "distributorCreatorDesKey";
	/**
	 * notNCPServerKey and serverNotFoundKey cover an object of the wrong kind and a name that does
	 * not exist. Each ends with a second line asking for a valid server name.
	 */
	static final String notNCPServerKey = "notNCPServerKey";
	static final String serverNotFoundKey = "serverNotFoundKey";
	static final String serverKey = "serverKey";
	static final String createTEDDistributorKey = "createTEDDistributorKey";
	/**
	 * This text and softwareNotCopiedToSubscriberKey differ only in the object word. Nothing in
	 * the table links them, so each must be edited on its own.
	 */
	static final String softwareNotCopiedToDistributorKey = "softwareNotCopiedToDistributorKey";
	
	//Distributor Distributions Page
	static final String distributorDistributionsTabKey = "distributorDistributionsTabKey";
	static final String distributorDistributionsMenuKey = "distributorDistributionsMenuKey";
	static final String distributorDistributionsNameKey = "distributorDistributionsNameKey";
	static final String distributorDistributionsDesKey = "distributorDistributionsDesKey";
	static final String distributionsServicedKey = "distributionsServicedKey";	
	
	//Distributor ID page
	static final String distributorIDNameKey = "distributorIDNameKey";
	static final String distributorIDDesKey  = "distributorIDDesKey"; 
	
	//Distributor routing hierarchy page
	static final String distributorProxiesTabKey = "distributorProxiesTabKey";
	/**
	 * Identifiers in this group say proxies while the texts say Routing and Subscriber, so lookups
	 * use the proxy wording.
	 */
	static final String distributorProxiesMenuKey = "distributorProxiesMenuKey";
	static final String distributorProxiesNameKey = "distributorProxiesNameKey";
	static final String distributorProxiesDesKey = "distributorProxiesDesKey";
	static final String distributorKey = "distributorKey";
	static final String proxyHierarchyKey = "proxyHierarchyKey";
	static final String addProxyKey = "addProxyKey";
	static final String deleteProxyKey = "deleteProxyKey";
	/**
	 * duplicateSubscriberKey and sameServerKey each quote one {0} for a Subscriber name.
	 * Formatting the first with 'S1' gives: The Subscriber: "S1" already exists in the routing
	 * hierarchy and cannot be added again.
	 */
	static final String duplicateSubscriberKey = "duplicateSubscriberKey";
	static final String sameServerKey = "sameServerKey";
	
	//Distributor Refresh Schedule
	static final String refreshDistributorScheduleMenuKey = "refreshDistributorScheduleMenuKey";
	static final String refreshDistributorScheduleNameKey = "refreshDistributorScheduleNameKey";
	static final String refreshDistributorScheduleDesKey = "refreshDistributorScheduleDesKey";
	/**
	 * The refresh schedule Menu and Name keys map to the same text. Only the Des key and
	 * distributorRefreshKey carry different wording.
	 */
	static final String distributorRefreshKey = "distributorRefreshKey";
	
	//Messaging Page
	static final String messagingMenuKey = "messagingMenuKey";
	static final String messagingNameKey = "messagingNameKey";
	static final String messagingDesKey = "messagingDesKey";
	
	//Reload Distributor(s) Snapin
	static final String reloadDistributorKey = "reloadDistributorKey";
	/**
	 * reloadDistributorKey and reloadDistributorsKey hold singular and plural menu texts, with the
	 * ampersand before the same letter.
	 */
	static final String reloadDistributorsKey = "reloadDistributorsKey";
	static final String reloadNameKey = "reloadNameKey";
	static final String reloadDesKey = "reloadDesKey";
	static final String reloadCaptionKey = "reloadCaptionKey";
	/**
	 * The table also has a plural form keyed by the literal 'reloadsSuccessfulKey', which has no
	 * constant, so code must spell that literal exactly. Both texts end with a newline, so an
	 * appended Distributor name such as D1 starts on its own line after the sentence.
	 */
	static final String reloadSuccessfulKey = "reloadSuccessfulKey";
	/**
	 * The text ends with a yes/no question about continuing.
	 */
	static final String reloadConfirmKey = "reloadConfirmKey";
	
	//sign CSR Snapin
	static final String signCSRMenuKey = "signCSRMenuKey";
	static final String signCSRNameKey = "signCSRNameKey";
	static final String signCSRDesKey = "signCSRDesKey";
	
	//Policy General Settings Page
	static final String policySettingsNameKey = "policySettingsNameKey";
	static final String policySettingsDesKey = "policySettingsDesKey";
		
	//Subscriber Creator Snapins
	static final String subscriberCreatorNameKey = "subscriberCreatorNameKey";
	static final String subscriberCreatorDesKey = "subscriberCreatorDesKey";
	static final String createTEDSubscriberKey = "createTEDSubscriberKey";
	static final String softwareNotCopiedToSubscriberKey = "softwareNotCopiedToSubscriberKey";
	static final String serverNameKey = "serverNameKey";
	static final String ip$AddressKey = "ip&AddressKey";
		
	//Subscriber Channels Page
	static final String subscriberChannelsTabKey = "subscriberChannelsTabKey";
	static final String subscriberChannelsMenuKey = "subscriberChannelsMenuKey";
	static final String subscriberChannelsNameKey = "subscriberChannelsNameKey";
	static final String subscriberChannelsDesKey = "subscriberChannelsDesKey";
	/**
	 * Stored as '&channelsKey', so the ampersand is part of the key string itself as well as the
	 * text '&Channels this Subscriber is subscribed to:'.
	 */
	static final String $channelsKey = "&channelsKey";
	/**
	 * The identifier has no 'To' after 'channels', unlike channelsToRemoveFromSubscriberKey beside
	 * it, and its key string keeps that same form.
	 */
	static final String channelsAddToSubscriberKey = "channelsAddToSubscriberKey";
	static final String channelsToRemoveFromSubscriberKey= "channelsToRemoveFromSubscriberKey";
	
	//Subscriber ID page
	static final String subscriberIDNameKey = "subscriberIDNameKey";
	static final String subscriberIDDesKey = "subscriberIDDesKey";
	static final String invalidParentProxyKey = "invalidParentProxyKey";
	/**
	 * noWorkingDirectoryKey here and noWorkingDirKey in the error group are different keys. This
	 * one asks for a directory with no placeholder, and the other names a Subscriber through {0}.
	 */
	static final String noWorkingDirectoryKey = "noWorkingDirectoryKey";
	static final String cannotHaveSelfAsParentSubscriberKey = "cannotHaveSelfAsParentSubscriberKey";
	
	//Subscriber Schedule Page (used also for extract)
	static final String subscriberScheduleNameKey = "subscriberScheduleNameKey";
	static final String subscriberScheduleDesKey = "subscriberScheduleDesKey";
	static final String extractSubscriberScheduleMenuKey = "extractSubscriberScheduleMenuKey";
	
	//Working Context Page
	static final String wCErrorMessageKey = "wCErrorMessageKey";
	/**
	 * These Working Context keys are separate from workingContextMenuKey and the two
	 * workingContextErrorMsg keys declared with the Channel Distribution page.
	 */
	static final String workingContextKey = "workingContextKey";
	static final String workingContextIDNameKey = "workingContextIDNameKey";
	static final String workingContextIDDesKey = "workingContextIDDesKey";
	
	//Subscriber Group Page
	static final String subscriberGroupMembersTabKey = "subscriberGroupMembersTabKey";
	static final String subscriberGroupMembersMenuKey = "subscriberGroupMembersMenuKey";
	static final String subscriberGroupMembersNameKey = "subscriberGroupMembersNameKey";
	static final String subscriberGroupMembersDesKey = "subscriberGroupMembersDesKey";
	static final String subscriber$Key = "subscriber:Key"; 
	static final String subscribersToAddKey = "subscribersToAddKey";
	static final String subscribersToRemoveKey = "subscribersToRemoveKey";
	
	//Subscriber Group Channels Page
	static final String subscriberGroupChannelsTabKey = "subscriberGroupChannelsTabKey";
	static final String subscriberGroupChannelsMenuKey = "subscriberGroupChannelsMenuKey";
	static final String subscriberGroupChannelsNameKey = "subscriberGroupChannelsNameKey";
	static final String subscriberGroupChannelsDesKey = "subscriberGroupChannelsDesKey";

	/**
	 * These texts name Subscriber Groups, and the key strings keep the 'SG' of the identifiers, so
	 * 'channelsToAddToSGKey' is the exact key.
	 */
	static final String channelsToAddToSGKey = "channelsToAddToSGKey";
	static final String channelsToRemoveFromSGKey = "channelsToRemoveFromSGKey";
	
	//SubscriberNodeMembership Page
	static final String subscriberNodeMembershipTabKey = "subscriberNodeMembershipTabKey";
	static final String subscriberNodeMembershipMenuKey = "subscriberNodeMembershipMenuKey";
	static final String subscriberNodeMembershipNameKey = "subscriberNodeMembershipNameKey";
	static final String subscriberNodeMembershipDesKey = "subscriberNodeMembershipDesKey";
	static final String subscriberGroup$Key = "subscriberGroup:Key"; 
	static final String subscriberGroupsToAddKey = "subscriberGroupsToAddKey"; 
	static final String subscriberGroupsToRemoveKey = "subscriberGroupsToRemoveKey";
	
	//Subscriber Group identification Page
	static final String subscriberGroupIDNameKey = "subscriberGroupIDNameKey";
	static final String subscriberGroupIDDesKey = "subscriberGroupIDDesKey";
	
	//Variables Page
	static final String variablesTabKey = "variablesTabKey";
	static final String variablesMenuKey = "variablesMenuKey";
	static final String variablesNameKey = "variablesNameKey";
	static final String variablesDesKey = "variablesDesKey";
	static final String includePolicyKey = "includePolicyKey";
	static final String assignedVariablesKey = "assignedVariablesKey";
	/**
	 * varDefinedKey is a complete sentence that does not name the variable.
	 * undefinedVariableErrorKey in the error group quotes the variable through {0}.
	 */
	static final String varDefinedKey = "varDefinedKey";	
	
	//Manual Distribution Wizard Strings
	static final String mdWizardCaptionKey = "mdWizardCaptionKey";
	/**
	 * mdWizardCaptionKey and mdSnapinNameKey share one text. mdMenuItemKey alone carries an
	 * ampersand and an ellipsis.
	 */
	static final String mdMenuItemKey = "mdMenuItemKey";
	static final String mdSnapinNameKey = "mdSnapinNameKey";
	static final String mdSnapinDesKey = "mdSnapinDesKey";
	
	//Introduction Panel
	static final String mdIntroKey = "mdIntroKey";
	static final String selectWizardTypeKey = "selectWizardTypeKey";
	/**
	 * As the texts show, fromTedKey holds the export choice and toTedKey the import choice.
	 */
	static final String fromTedKey = "fromTedKey";
	static final String toTedKey = "toTedKey";
	static final String clickNextKey = "clickNextKey";
	
	//Choose Distribution Panel
	static final String selectChannelIntroKey = "selectChannelIntroKey";
	static final String selectChannel$Key = "selectChannel:Key";
	static final String selectDistribution$Key = "selectDistribution:Key";
	
	//Choose Parent Subscriber or Subscriber(s) Panel
	static final String selectReceiversIntroKey = "selectReceiversIntroKey";
	static final String availableProxiesKey = "availableProxiesKey";
	static final String subscribersToChannelKey = "subscribersToChannelKey";
	static final String noReceiversKey = "noReceiversKey";
	
	//Summary Panel
	static final String summaryIntroKey = "summaryIntroKey";
	static final String clickToFinishKey = "clickToFinishKey";
	static final String selectedDistributionKey = "selectedDistributionKey";
	static final String selectedReceiversKey = "selectedReceiversKey";
	static final String selectedChannelKey = "selectedChannelKey";
	static final String savedToFileKey = "savedToFileKey";
	
	//Manual Distribution From TED Panel
	static final String importFileNameKey = "importFileNameKey";
	static final String selectPathToSaveToKey = "selectPathToSaveToKey";
	
	//Manual Distribution To TED Panel
	static final String selectDistributionKey = "selectDistributionKey";
	/**
	 * selectDistributionKey's text asks for a path to a file. It differs from
	 * 'selectDistribution:Key', which labels a choice of distribution within a channel.
	 */
	static final String selectPath$Key = "selectPath:Key";
	
	//Error Messages
	static final String invalidPathKey = "invalidPathKey"; 
	/**
	 * pathDNEKey has no placeholder. fileNameDNEKey quotes a {0} file name and adds a second line,
	 * so with F it reads: The file: "F" does not exist., then on a new line, The operation could
	 * not be completed.
	 */
	static final String pathDNEKey = "pathDNEKey";
	static final String fileNameDNEKey = "fileNameDNEKey";
	static final String noWorkingDirKey = "noWorkingDirKey";
	static final String mustSelectSubscriberKey = "mustSelectSubscriberKey";
	static final String copyFileCaptionKey = "copyFileCaptionKey"; 
	static final String savingFileKey = "savingFileKey";
	/**
	 * The value ends with a newline and five spaces, so text appended to it starts indented on the
	 * next line. Trimming the value would lose that layout.
	 */
	static final String errorWhileCopyingKey = "errorWhileCopyingKey";
	static final String addingDistributionToTedKey = "addingDistributionToTedKey";
	static final String undefinedVariableErrorKey = "undefinedVariableErrorKey";
	static final String mdNotGatheredYetKey = "mdNotGatheredYetKey";
	/**
	 * The three Subscriber messages here each take one {0} Subscriber name. The fileNotFound and
	 * spiException texts say nothing was copied, while the ioError text says the copy may be
	 * incomplete.
	 */
	static final String fileNotFoundSubscriberKey = "fileNotFoundSubscriberKey";
	static final String ioErrorSubscriberKey = "ioErrorSubscriberKey";
	static final String spiExceptionSubscriberKey = "spiExceptionSubscriberKey";
	static final String mdErrorReadingObjectsKey =  "mdErrorReadingObjectsKey";
	static final String mdFileErrorKey = "mdFileErrorKey";
	static final String manualDistributionCaptionKey = "manualDistributionCaptionKey";
	static final String fileExistsKey = "fileExistsKey";
	/**
	 * The Sub and Dist variants differ only in the object word. Each takes one {0} name and asks
	 * for a path on a second line.
	 */
	static final String unableToGetSubWorkingDirKey = "unableToGetSubWorkingDirKey";
	static final String unableToGetDistWorkingDirKey = "unableToGetDistWorkingDirKey";
	/**
	 * mdBadWorkDirKey's text covers both a bad path and a distribution not yet gathered, while
	 * mdNotGatheredYetKey's text covers only the second. Neither ends with a full stop.
	 */
	static final String mdBadWorkDirKey = "mdBadWorkDirKey";
	static final String unableToNotifySubscriber = "unableToNotifySubscriber";
	/**
	 * unableToNotifySubscriber and invalidExportedDistFile lack the Key suffix, but their key
	 * strings still equal the identifiers. Only the first takes a {0}.
	 */
	static final String invalidExportedDistFile = "invalidExportedDistFile";
	
	//Resolve Certificate Snapin Strings
	static final String resolveCertKey = "resolveCertKey";
	static final String resolveSnapinNameKey = "resolveSnapinNameKey";
	static final String resolveSnapinDesKey = "resolveSnapinDesKey";
	
	//ExternalCreator snapin for TED Distributors and TED Subscribers
	static final String externalCreatorSnapinNameKey = "externalCreatorSnapinNameKey";
	/**
	 * externalCreatorSnapinNameKey and externalCreatorSnapinDesKey map to the same sentence.
	 */
	static final String externalCreatorSnapinDesKey = "externalCreatorSnapinDesKey";
	static final String useInstallToCreateKey = "useInstallToCreateKey";
	
	//exception handler error messages
	static final String errorReadingKey = "errorReadingKey";
	static final String errorWritingKey = "errorWritingKey";
	static final String changesVetoedKey = "changesVetoedKey";
	/**
	 * errorReloadingDistributorKey and remoteZFSDown both end with a newline, so a list of names
	 * appended after either starts on its own line.
	 */
	static final String errorReloadingDistributorKey = "errorReloadingDistributorKey";
	static final String remoteZFSDown = "remoteZFSDown";
	static final String unableToCreateBLToDistributorKey = "unableToCreateBLToDistributorKey";
	static final String errorWritingFileKey = "errorWritingFileKey";
	static final String   fileNotFoundExceptionKey = "fileNotFoundExceptionKey";
	/**
	 * The square brackets around Root are literal characters. Neither ACL text holds a
	 * placeholder.
	 */
	static final String errorWritingACLKey = "errorWritingACLKey";
	static final String errorVetoWritingACLKey = "errorVetoWritingACLKey";
	
	//field validation strings
	static final String errorBlankFieldNotAllowedKey = "errorBlankFieldNotAllowedKey";
	/**
	 * errorBlankFieldNotAllowedKey begins with a space, so a field name goes in front of it:
	 * 'Name' gives 'Name field must not be blank.' errorUnknownActionTypeKey ends at a colon with
	 * no space, while errorMissingAttributeKey ends with ': ', so appending x gives 'Unknown
	 * action type:x' and 'Missing XML attribute: x'.
	 */
	static final String errorUnknownActionTypeKey = "errorUnknownActionTypeKey";
	static final String errorMissingAttributeKey = "errorMissingAttributeKey";
	
	//copy Certificate errors
	static final String mayNotHaveAllCertsKey = "mayNotHaveAllCertsKey";
	/**
	 * This text and mayNotHaveAllCertsKey differ only in naming the exception, and each takes one
	 * {0} Subscriber name. copyCertificatesPromptKey below ends with a yes/no question.
	 */
	static final String ioExceptionMayNotHaveAllCertsKey = "ioExceptionMayNotHaveAllCertsKey";
	static final String copyCertificatesKey = "copyCertificatesKey";
	static final String copyCertificatesPromptKey = "copyCertificatesPromptKey";
	
	//Errors
	static final String errornointeger="errornointeger";
	/**
	 * errornointeger and the two errorServer keys have no Key suffix, and their key strings equal
	 * the identifiers exactly, including the lower-case 'nointeger'. None of the three texts holds
	 * a placeholder.
	 */
	static final String errorServerAddress="errorServerAddress";
	static final String errorServerDNSAddress="errorServerDNSAddress";
	
	//Assign New Distributor
	static final String assignNewDistributorMenuKey = "assignNewDistributorMenuKey";
	static final String assignNewDistributorSnapinNameKey = "assignNewDistributorSnapinNameKey";
	static final String assignNewDistributorSnapinDesKey = "assignNewDistributorSnapinDesKey";
	static final String newDistributor = "newDistributor";
	/**
	 * refreshDistributor's text '&Refresh Distributors' resembles reloadDistributorsKey's
	 * 'Re&fresh Distributors', but they are separate keys with the ampersand before different
	 * letters.
	 */
	static final String refreshDistributor = "refreshDistributor";
	static final String assignNewDistributorCaptionKey = "assignNewDistributorCaptionKey";
	static final String selectNewDistributorToAssignKey = "selectNewDistributorToAssignKey";
	static final String selectedDistributionsKey = "selectedDistributionsKey";
	/**
	 * Both successfullAssignedDistributor texts quote one {0} Distributor name and contain a blank
	 * line before their closing advice. The first says the affected Distributors were refreshed,
	 * the second says they still must be. The key strings keep the 'successfull' spelling.
	 */
	static final String successfullAssignedDistributor = "successfullAssignedDistributor";
	static final String successfullAssignedDistributor2 = "successfullAssignedDistributor2";
	static final String errorAssignDistributor = "errorAssignDistributor";
	/**
	 * Of the three errorAssignDistributor texts, only the first takes a {0}. The second and third
	 * are fixed sentences.
	 */
	static final String errorAssignDistributor2 = "errorAssignDistributor2";
	static final String errorAssignDistributor3 = "errorAssignDistributor3";
	static final String invalidDistributorTitle = "invalidDistributorTitle";
	static final String invalidDistributorText = "invalidDistributorText";
	
	//dimensions
	static final String rightPanelWidth = "rightPanelWidth";
	/**
	 * rightPanelWidth, rightPanelHeight and descriptionHeight map to Integer objects (350, 20 and
	 * 50), not strings. ResourceBundle.getString on these keys throws ClassCastException, so read
	 * them with getObject and cast to Integer.
	 */
	static final String rightPanelHeight = "rightPanelHeight";
	static final String descriptionHeight = "descriptionHeight";

	//Tiered Electronic Distribution Report Strings
	static final String STR_CATALOG_NAME ="STR_CATALOG_NAME";
	/**
	 * The report keys use upper-case identifiers, and each key string equals its identifier. Their
	 * texts cover report names and descriptions, the date range, stage and status choices, and the
	 * subscriber and distribution fields.
	 */
	static final String STR_REPORT_REVISION_HISTORY_NAME="STR_REPORT_REVISION_HISTORY_NAME";
	static final String STR_REPORT_REVISION_HISTORY_DESC="STR_REPORT_REVISION_HISTORY_DESC";
	static final String STR_REPORT_REVISION_HISTORY_FAILURE_NAME="STR_REPORT_REVISION_HISTORY_FAILURE_NAME";
	static final String STR_REPORT_REVISION_HISTORY_FAILURE_DESC="STR_REPORT_REVISION_HISTORY_FAILURE_DESC";
	static final String STR_REPORT_SUBSCRIBER_DETAIL_NAME="STR_REPORT_SUBSCRIBER_DETAIL_NAME";
	static final String STR_REPORT_SUBSCRIBER_DETAIL_DESC="STR_REPORT_SUBSCRIBER_DETAIL_DESC";
	static final String STR_REPORT_DISTRIBUTION_DETAIL_NAME="STR_REPORT_DISTRIBUTION_DETAIL_NAME";
	static final String STR_REPORT_DISTRIBUTION_DETAIL_DESC="STR_REPORT_DISTRIBUTION_DETAIL_DESC";
	static final String STR_DATE_RANGE="STR_DATE_RANGE";
	/**
	 * STR_DATE_RANGE_FROM and STR_DATE_RANGE_TO carry ampersands. STR_DATE_RANGE and
	 * STR_SELECT_DATE_RANGE carry none, and the latter has no colon.
	 */
	static final String STR_DATE_RANGE_FROM="STR_DATE_RANGE_FROM";
	static final String STR_DATE_RANGE_TO="STR_DATE_RANGE_TO";
	static final String STR_SELECT_DATE_RANGE="STR_SELECT_DATE_RANGE";
	static final String STR_SELECT_STAGE="STR_SELECT_STAGE";
	static final String STR_SELECT_STATUS="STR_SELECT_STATUS";
	static final String STR_STATUS_SUCCESS ="STR_STATUS_SUCCESS";
	static final String STR_STATUS_NOT_SUCCESS ="STR_STATUS_NOT_SUCCESS";
	/**
	 * STR_STATUS_ALL and STR_STAGE_ALL both map to 'All' under separate keys, so rewording one
	 * leaves the other unchanged.
	 */
	static final String STR_STATUS_ALL ="STR_STATUS_ALL";	
	/**
	 * UNLIMITED and LIMITED have no STR_ prefix, so the exact keys are 'UNLIMITED' and 'LIMITED'.
	 * Both texts carry an ampersand, unlike the status and stage texts.
	 */
	static final String UNLIMITED ="UNLIMITED";
	static final String LIMITED ="LIMITED";
	static final String STR_STAGE_RECEIVE ="STR_STAGE_RECEIVE";
	static final String STR_STAGE_EXTRACT ="STR_STAGE_EXTRACT";
	static final String STR_STAGE_APPLY ="STR_STAGE_APPLY";
	static final String STR_STAGE_ALL ="STR_STAGE_ALL";
	static final String STR_LATEST_VERSION_CHECK_BOX ="STR_LATEST_VERSION_CHECK_BOX";
	static final String STR_YES ="STR_YES";
	static final String STR_NO ="STR_NO";
	static final String STR_NONE ="STR_NONE";
	static final String STR_ENTER_VERSION ="STR_ENTER_VERSION";
	/**
	 * The angle brackets in this text are literal characters that are shown as written.
	 */
	static final String STR_NO_VERSIONS_FOUND="STR_NO_VERSIONS_FOUND";
	static final String STR_REPORTING_MENU_ITEM="STR_REPORTING_MENU_ITEM";
	static final String STR_REPORTING_MENU_SNAPIN_DESC="STR_REPORTING_MENU_SNAPIN_DESC";
	static final String STR_ERROR="STR_ERROR";
	static final String STR_SUBSCRIBER="STR_SUBSCRIBER";
	static final String STR_SUBSCRIBER_INVALID="STR_SUBSCRIBER_INVALID";
	/**
	 * STR_SUBSCRIBER_INVALID and STR_SUBSCRIBER_REQUIRED give separate messages for a bad name and
	 * an empty one. The two distribution keys below follow the same split.
	 */
	static final String STR_SUBSCRIBER_REQUIRED="STR_SUBSCRIBER_REQUIRED";
	static final String STR_DISTRIBUTION="STR_DISTRIBUTION";
	static final String STR_DISTRIBUTION_INVALID="STR_DISTRIBUTION_INVALID";
	static final String STR_DISTRIBUTION_REQUIRED="STR_DISTRIBUTION_REQUIRED";
	
	//Database purge strings
	static final String STR_DB_PURGE_MENU_ITEM="STR_DB_PURGE_MENU_ITEM";
	static final String STR_DB_PURGE_MENU_SNAPIN_DESC="STR_DB_PURGE_MENU_SNAPIN_DESC";
	/**
	 * Unlike the menu item text, this label has no ampersand. The dialog title, success and
	 * failure texts below are complete phrases with no placeholder.
	 */
	static final String STR_DB_PURGE_DATE_LABEL="STR_DB_PURGE_DATE_LABEL";
	static final String STR_DB_PURGE_DLG_TITLE="STR_DB_PURGE_DLG_TITLE";
	static final String STR_DB_PURGE_SUCCESSFUL="STR_DB_PURGE_SUCCESSFUL";
	static final String STR_DB_PURGE_DLG_FAILED="STR_DB_PURGE_DLG_FAILED";
	static final String STR_DB_PURGE_LOCATION_EXCEPTION="STR_DB_PURGE_LOCATION_EXCEPTION";
	//Tiered Electronic Distribution Report Strings - end
	
	//objects
	static final String zentedSubscriber2="zentedSubscriber2";
	/**
	 * These keys map to display names of object kinds, and their key strings end in '2' as the
	 * identifiers do. zentedPolicy2, declared further down, sits among them in the table.
	 */
	static final String zentedSubscriberGroup2="zentedSubscriberGroup2";
	static final String zentedExternalSubscriber2="zentedExternalSubscriber2";
	static final String zentedChannel2= "zentedChannel2";
	static final String zentedDistributor2="zentedDistributor2";
	static final String zentedDistribution2="zentedDistribution2";
	static final String zentedDistributionGroup2="zentedDistributionGroup2";
	
	//TEDPolicy 
	static final String zfsDBLocationDNKey = "zfsDBLocationDNKey";
	/**
	 * This group's description key uses 'Desc' where other pages use 'Des', so a key built by
	 * joining 'zfsDBPage' and 'DesKey' would not be found. The Tab and Name texts also differ from
	 * each other.
	 */
	static final String zfsDBPageTabKey = "zfsDBPageTabKey";
	static final String zfsDBPageMenuKey = "zfsDBPageMenuKey";
	static final String zfsDBPageNameKey = "zfsDBPageNameKey";
	static final String zfsDBPageDescKey = "zfsDBPageDescKey";
	
	//policy object and Distributor deletion
	static final String zentedPolicy2 = "zentedPolicy2";
	static final String deleteDistributorSnapinNameKey = "deleteDistributorSnapinNameKey";
	static final String reassignTitle = "reassignTitle";
	/**
	 * reassignText ends with a yes/no question. deleteDistributorSnapinNameKey has no matching
	 * description key.
	 */
	static final String reassignText = "reassignText";
	
	/**
	 * 'SubscriberGroup' starts with a capital letter and has no Key suffix. It is distinct from
	 * 'subscriberGroup:Key', whose text is 'Subscriber &Groups:'.
	 */
	static final String SubscriberGroup = "SubscriberGroup";
	static final String GroupChannelsLabel = "GroupChannelsLabel";
	/**
	 * The {0} is filled with a column name; with Name the text reads 'Click to sort the table by
	 * Name'.
	 */
	static final String ClickToSort = "ClickToSort";
	/**
	 * This key's table row is one of the last. Row order in the table does not affect lookups by
	 * key.
	 */
	static final String concurrentGather = "concurrentGather";




	//actual contents of the resource bundle
	private static final Object[][] contents = 
	{
		{cancelKey,"Cancel"},
		{closeKey,"Close"},
		{errorCaptionKey,"Error"},
		{informationKey,"Information"},
		{helpKey,"Help"},
		{helpWithMnemonicKey,"&Help"},
		{okKey,"OK"},
		{errorKey,"Error"},
		{removeKey,"Rem&ove"},
		{removeKeyAll,"Remo&ve ALL"},
		{deleteKey,"&Delete"},
		{addKey,"&Add..."},
		{altAddKey,"&Add"},
		{editKey,"&Edit..."},
		{upKey,"&Up"},
		{downKey,"&Down"},
		{detailsKey,"De&tails..."},
		{activeKey,"A&ctive"},
		{descriptionKey,"&Description:"},
		
		//menu/tab names
		{generalTabKey,"General"},
		{settingsMenuKey,"Settings"},
		{restrictionsMenuKey,"Restrictions"},
		{scheduleTabKey,"Schedule"},
		{advancedTabKey,"Pre/Post Actions"},
		{preScriptsMenuKey,"Pre-Distribution Scripts"},
		{postScriptsMenuKey,"Post-Distribution Scripts"},
		
		//policy
		{usePolicyKey,"&Use policy:"},
		{useDigestKey,"&Use digest"},
		{deleteBeforeKey,"Delete previous revision &before receiving next"}, 
		{effectivePolicyKey,"( Effective Policy Package = "},
		{receiveRateKey,"&Receive rate (Kbytes/sec):"},
		{sendRateKey,"&Send rate (Kbytes/sec):"},
		{connectionTimeoutKey,"&Connection timeout (seconds):"},
		{workingDirectoryKey,"&Working directory:"},
		{maximumRevisionsKey,"&Maximum revisions:"},
                {maxRevEmailList,"Approaching maximum revision Email notification list:"},
	    {maxRevEmailTxLabel,"Email address (maximum revision notification):"},
		{withinRemainingDistMessage1,"Send notifications when distribution revision is "},
		{withinRemainingDistMessage2," or less of reaching maximum revisions."},
		{maximumRevEmailServerString,"Email Server Address"},
		{diskSpaceToLeaveKey,"&Disk space desired to be left free (MB):"},
		{platformReqKey,"Platform(s) Required:"},
		{maxDistributionsKey,"Ma&ximum concurrent distributions to send:"},
		{ioRateKey,"I/O &rate (Kbytes/sec):"},
		{outputRateKey,"Output rates based upon distribution's priority (Kbytes/sec)"},
		{highOutputRateKey,"Hi&gh priority:"},
		{medOutputRateKey,"&Medium priority:"},
		{lowOutputRateKey,"&Low priority:"},
		{inputRateKey,"&Input rate (Kbytes/sec):"},
		//policy end
		
		//Channel Distribution Page
		{parentProxyKey,"Parent &Subscriber:"},
		{extractScheduleKey,"Extract schedule:"},
		{extractScheduleMenuKey,"Extract Schedule"},
		{workingContextMenuKey,"Working Context"},
		{workingContextErrorMsg,"Working Context is unavailable because this Subscriber is a TED Version 2 Subscriber."},
		{workingContextErrorMsgMOD,"Working Context is unavailable because the following Subscribers are TED Version 2 Subscribers:\n{0}"},
		{channelDistTabKey,"Distributions"}, 
		{channelDistMenuKey,"Distributions"},
		{channelDistNameKey,"Channel Distributions Page Snapin"},
		{channelDistDesKey,"Shows the Distributions that are associated to a channel."},
		{distributions$Key,"Distri&butions:"},
		{distributionsToAddToChannelKey,"D&istributions to add to all selected Channels:"},
		{distributionsToRemoveFromChannelKey,"Distributions to &remove from all selected Channels:"},

		//Channel Page
		{channelIDNameKey,"Channel Settings Page Snapin"},
		{channelIDDesKey,"Shows the Settings for a channel"},

		//Channel Schedule Page
		{channelScheduleMenuKey,"Send Schedule"},
		{channelScheduleNameKey,"Channel Schedule Page Snapin"},
		{channelScheduleDesKey,"Shows the schedule for a channel."},
		{sendSchedule$Key,"Send schedule:"},

		//Subscribers to Channel Page
		{channelSubscribersTabKey,"Subscribers"}, 
		{channelSubscribersMenuKey,"Subscribers to channel"}, 
		{channelSubscribersNameKey,"Channel Subscribers Page Snapin"},
		{channelSubscribersDesKey,"Shows the subscribers of this channel."},
		{subscribers$Key,"&Subscribers subscribed to this Channel:"},
		{subscribersToAddToChannelKey,"&Subscribers to add to all selected Channels:"},
		{subscribersToRemoveFromChannelKey,"Subscribers to &remove from all selected Channels:"},
		
		//Distribution Agent Page
		{distributionAgentTabKey,"Type"},
		{distributionAgentMenuKey,"Distribution Type"},
		{distributionAgentNameKey,"Distribution Type Page Snapin"},
		{distributionAgentDesKey,"Shows the type for the distribution."},
		{selectAgent$Key,"&Select type:"},
		
		//orphaned Distribution
		{orphanedDistributionTitle,"Unassigned Distribution"},
		{orphanedDistributionText,"The selected Distribution is not assigned to a Distributor, so it cannot be distributed.  To assign this Distribution to a Distributor, exit the Distribution's properties, right-click the Distribution object, then select \"Assign New Distributor...\""},
		{orphanedDistributionTextMulti,"The selected Distributions \"{0}\" are not assigned to a Distributor, so they cannot be distributed.  To assign these Distributions to a Distributor, exit the Distributions properties, multi-select them and right-click, then select \"Assign New Distributor...\""},
		
		//Distribution Channels Page
		{distributionChannelsTabKey,"Channels"},
		{distributionChannelsMenuKey,"Distribution channels"},
		{distributionChannelsNameKey,"Distribution Channels Page Snapin"},
		{distributionChannelsDesKey,"Shows the channels in this distribution."},
		{channels$Key,"&Channels:"},
		{channelsToAddKey,"&Channels to add to all selected Distributions"},
		{channelsToRemoveKey,"Channels to &remove from all selected Distributions"},

		//Distribution Group Membership Page
		{distributionMembershipTabKey,"Group Membership"},
		{distributionMembershipMenuKey,"Group Membership"},
		{distributionMembershipNameKey,"Distribution Group Membership Page"},
		{distributionMembershipDesKey,"Shows the Distributions groups for a Distribution."},
		{distributionGroup$Key,"Distribution Groups:"},
		{groupsToAddKey,"Distribution Groups to add to all selected Distributions"},
		{groupsToRemoveKey,"Distribution Groups to remove from all selected Distributions"},

		//Distribution Group Members Page
		{distributionGroupMembersTabKey,"Members"},
		{distributionGroupMembersMenuKey,"Group Members"},
		{distributionGroupMembersNameKey,"Distribution Group Members Page"},
		{distributionGroupMembersDesKey,"Shows the members in a Distribution Group."},
		{distribution$Key,"Distributions:"},
		{distributionsToAddKey,"Distributions to add to all selected Distribution Groups"},
		{distributionsToRemoveKey,"Distributions to remove from all selected Distribution Groups"},
		
		//Distribution Group channels Page
		{distributionGroupChannelsTabKey,"Channels"},
		{distributionGroupChannelsMenuKey,"Channels"},
		{distributionGroupChannelsNameKey,"Distribution Group Channels Page"},
		{distributionGroupChannelsDesKey,"Shows the channels in a Distribution Group."},
		
		//Distribution Create Page Panel snapin
		{distributionCreatorNameKey,"Distribution Creator Snapin Panel"},
		{distributionCreatorDesKey,"Snapin for creating Distributions."},
		{notDistributorKey,"The entered object is not a valid Distributor.\nPlease enter a valid Distributor."},
		{notValidDistributionName, "The name entered is not a valid Distribution name because it has a period in it.\nPlease enter a valid Distribution name.  If you create a Distribution with an invalid\nname please use the ConsoleOne rename functionality to create a valid name."},
		{distributorNotFoundKey,"The entered object name for the Distributor does not exist.\nPlease enter a valid Distributor."},
		{distributor$Key,"D&istributor:"},
		{createDistributionCaptionKey,"Create Distribution"},
		{a613ErrorKey,"A NDS Error has occurred (-613) while attempting to link the distributor to the newly created distribution.  This usually occurs because of NDS sync issues.  This link must be created in order for the distribution to be valid.\nDo you wish to attempt the operation again?"},
		{distributionNotCreatedKey,"The distribution could not be configured properly and has not been created."},
		{sendImmediatelyKey,"&Send distribution immediately after building"},
		{exractImmediatelyKey,"&Extract distribution immediately after receiving"},
		
		//pre-scripts panel
		{preScriptsNameKey,"Advanced Settings Page Snapin"},
		{preScriptsDesKey,"Shows the pre-distribution scripts for the distribution."},
		
		//post-scripts panel
		{postScriptsNameKey,"Advanced Settings Page Snapin"},
		{postScriptsDesKey,"Shows the post-distribution scripts for the distribution."},
		
		//pre-Actions panel
		{preActionsNameKey,"Advanced Settings Page Snapin"},
		{preActionsDesKey,"Shows the pre-distribution actions for the distribution."},
		{preActionsMenuKey,"Pre-Distribution Actions"},
		
		//post-Actions panel
		{postActionsNameKey,"Advanced Settings Page Snapin"},
		{postActionsDesKey,"Shows the post-distribution actions for the distribution."},
		{postActionsMenuKey,"Post-Distribution Actions"},		
		
		//strings used in arranger panel
		{loadNLMKey,"Start Process"},
		{startJavaKey,"Load Java Class"},
		{stopProcessKey,"Stop Process"},
		{startProcessKey,"Start Process"},
		{startServiceKey,"Start Windows Service"},
		{stopServiceKey,"Stop Windows Service"},
		{scriptKey,"Script"},
		{scriptAltKey,"&Script:"},
		{scriptTypeKey, "Script type:"},
		{scriptTypeAltKey, "Script &type:"},
		{serviceKey,"Service"},
		{serviceAltKey,"&Service:"},
		{filenameKey,"Filename"},
		{filenameAltKey,"&Filename:"},
		{classnameKey,"Class name"},
		{classnameAltKey,"&Class name:"},
		{jvmParameterKey,"JVM parameters:"},
		{jvmParameterAltKey,"&JVM parameters:"},
		{parameterKey,"Parameters:"},
		{parameterAltKey,"&Parameters:"},
		{scriptPerlKey, "Perl"},
		{scriptSystemKey, "System"},
		{scriptNetBasicKey, "NETBASIC"},
		{waitForProcessStartKey,"&Wait for this process to finish running before continuing."},
		{waitForServiceStartKey,"&Wait for this service to finish running before continuing."},
		{waitForJavaStartKey,"&Wait for this process to finish running before continuing."},
		{waitForProcessStopKey,"&Wait for this process to stop before continuing."},
		{waitForServiceStopKey,"&Wait for this service to stop before continuing."},
		{agentNotSelected,"You must select a Distribution type before you can configure pre or post actions."},
		{agentNotSupported,"This distribution type does not support pre or post distribution actions."},
		
		//External Subscriber Create Page Panel snapin
		{extSubscriberCreatorNameKey,"External Subscriber Creator Snapin Panel"},
		{extSubscriberCreatorDesKey,"Snapin for creating External Subscribers."},

		//external Subscriber Network Address Page
		{tcpAddressKey,"TCP Address"},
		{ipAddressKey,"&IP Address"},
		{ipAddressOrDNSNamekey,"IP &address or DNS name:"},
		{invalidTCPAddressKey,"The IP Address entered is not valid.  Please be sure all fields are entered and that the data is valid."},
		{invalidIPDNSAddressKey,"The IP address or DNS name entered is not valid.  Please enter a valid address."},		
		
		//ExternalSubscriber ID Page
		{extSubscriberIDNameKey,"External Subscriber ID Page Snapin"},
		{extSubscriberIDDesKey,"Shows the identification information for an External Subscriber."},

		//External Subscriber Network Address Page
		{extSubscriberAddressTabKey,"Network Address"}, 
		{extSubscriberAddressMenuKey,"Network Address"},
		{extSubscriberAddressNameKey,"External Subscriber Network Address Page"},
		{extSubscriberAddressDesKey,"Shows the TCP address for TED External Subscribers."},
		
		//Distribution ID Page
		{distributionIDNameKey,"Distribution Settings Page Snapin"},
		{distributionIDDesKey,"Shows the settings for the distribution."},
		{enablePatchingKey,"&Enable patching"},
		{dis$tributor$Key,"Dis&tributor:"},
		{PriorityKey, "Priority:"},
		{HighPriorityKey, "&High"},
		{MediumPriorityKey, "Med&ium"},
		{LowPriorityKey,"&Low"},
		{encryptKey, "&Encrypt"},
		{noEncryptSupportKey, "&Encrypt (No encryption support is available on the Distributor)"},
		{strongEncryptKey, "&Strong"},
		{weakEncryptKey, "&Weak"},		
		
		//Platform Restrictions
		{noRestrictionsKey,"No &restrictions"},
		{nwAllKey,"&NetWare All"},
		{nw4xKey,"NetWare &4.x  (earlier versions of ZFS supported these platforms)"},
		{nw50Key,"NetWare 5.&0  (earlier versions of ZFS supported this platform)"},
		{nw51Key,"NetWare 5.&1"},
		{nw5xKey,"NetWare &5.x  (earlier versions of ZFS supported these platforms)"},
		{nw6xKey,"NetWare &6.x"},
		{windowsServerKey,"&Windows Server"},
		{solarisKey,"&Solaris"},
		{linuxKey,"&Linux"},
		{platformRestrictionsKey,"Platform Restrictions"},
		
		//Distribution Schedule Page
		{distributionScheduleMenuKey,"Build schedule"},
		{distributionScheduleNameKey,"Distribution Schedule Page Snapin"},
		{distributionScheduleDesKey,"Shows the schedule for gathering distributions."},
		{gatherSchedule$Key,"Build schedule:"},
		
		//Create Distributor snapins
		{distributorCreatorNameKey,"Create Distributor"},
		{distributorCreatorDesKey,"Snapins for Creating Distributors"},
		{notNCPServerKey,"The entered object name is not a valid NCP Server object.\nPlease enter a valid server name."},
		{serverNotFoundKey,"The entered object name could not be found.\nPlease enter a valid server name."},
		{serverKey,"Server:"},
		{createTEDDistributorKey,"Create TED Distributor"},
		{softwareNotCopiedToDistributorKey, "Creating a Distributor via ConsoleOne will not copy the required software to the server.  It will create and configure the Distributor in NDS only.  You must run the ZENworks Server Management install program to install the software on the server."},

		//Distributor Distributions Page
		{distributorDistributionsTabKey,"Distributions"},
		{distributorDistributionsMenuKey,"Distributions"},
		{distributorDistributionsNameKey,"Distributor Distributions Page Snapin"},
		{distributorDistributionsDesKey,"Shows the distributions serviced by this Distributor."},
		{distributionsServicedKey,"&Distributions being serviced by this Distributor:"},

		//Distributor ID Page
		{distributorIDNameKey,"Distributor Settings Page Snapin"},
		{distributorIDDesKey,"Shows the Settings for this Distributor."}, 
		
		//Distributor Routing hierarchy page
		{distributorProxiesTabKey,"Routing"},
		{distributorProxiesMenuKey,"Routing Hierarchy"},
		{distributorProxiesNameKey,"Distributor Subscribers Page Snapin"},
		{distributorProxiesDesKey,"Shows the Routing for the Distributor."},
		{distributorKey,"Distributor"},
		{proxyHierarchyKey,"&Subscriber routing hierarchy:"},
		{addProxyKey,"&Add..."},
		{deleteProxyKey,"&Delete"},
		{duplicateSubscriberKey,"The Subscriber: \"{0}\" already exists in the routing hierarchy and cannot be added again."},
		{sameServerKey,"The selected Subscriber: \"{0}\" is running on the same server as the Distributor. You cannot add it to the routing hierarchy."},
		
		//Distributor Refresh Schedule
		{refreshDistributorScheduleMenuKey,"Distributor Refresh Schedule"},
		{refreshDistributorScheduleNameKey,"Distributor Refresh Schedule"},
		{refreshDistributorScheduleDesKey,"Page that specifies when the Distributor should re-read NDS."},
		{distributorRefreshKey,"Schedule for Distributor to re-read NDS:"},
		
		//Messaging Page
		{messagingMenuKey,"Messaging"},
		{messagingNameKey,"Messaging Page Snapin"},
		{messagingDesKey,"Shows the messaging settings"},
		
		//Reload Distributor(s) Snapin
		{reloadDistributorKey,"Re&fresh Distributor"},
		{reloadDistributorsKey,"Re&fresh Distributors"},
		{reloadNameKey,"Refresh Distributors Menu Snapin"},
		{reloadDesKey,"Shows a Menu snapin on the Tools menu to refresh distributors."},
		{reloadCaptionKey,"Refresh Distributor"},
		{reloadSuccessfulKey,"A message has been sent to the following Distributor to refresh successfully:\n"},
		{"reloadsSuccessfulKey","A message has been sent to the following Distributors to refresh successfully:\n"},
		{reloadConfirmKey,"Refreshing a Distributor may cause distributions to be gathered immediately and / or channels to be distributed immediately.\nDo you wish to continue with the operation?"},
		
		//sign CSR Snapin
		{signCSRMenuKey,"Si&gn CSR..."},
		{signCSRNameKey,"Sign CSR Menu Snapin"},
		{signCSRDesKey,"Menu snapin to sign CSR files."},		
		
		//Policy General Settings Page
		{policySettingsNameKey,"Policy General Settings Page Snapin"},
		{policySettingsDesKey,"Shows the general setting for a policy."},
		
		//Subscriber Create Page Panel snapin
		{subscriberCreatorNameKey,"Create Subscriber"},
		{subscriberCreatorDesKey,"Snapins for creating Subscribers"},
		{createTEDSubscriberKey,"Create TED Subscriber"},
		{softwareNotCopiedToSubscriberKey, "Creating a Subscriber via ConsoleOne will not copy the required software to the server.  It will create and configure the Subscriber in NDS only.  You must run the ZENworks Server Management install program to install the software on the server."},
		{serverNameKey,"&Server name:"},
		{ip$AddressKey,"IP &Address"},	
		
		//Subscriber Channels Page
		{subscriberChannelsTabKey,"Channels"}, 
		{subscriberChannelsMenuKey,"Channels"}, 
		{subscriberChannelsNameKey,"Subscriber Channels Page Snapin"},
		{subscriberChannelsDesKey,"Shows the channels the Subscribers is subscribed to."},
		{$channelsKey,"&Channels this Subscriber is subscribed to:"},
		{channelsAddToSubscriberKey,"&Channels to add to all selected Subscribers:"},
		{channelsToRemoveFromSubscriberKey,"Channels to &remove from all selected Subscribers:"},
		
		//Subscriber ID page
		{subscriberIDNameKey,"Subscriber Settings Page Snapin"},
		{subscriberIDDesKey,"Shows the settings for the Subscriber."},
		{invalidParentProxyKey,"The entered parent Subscriber is not a valid Subscriber object."},
		{noWorkingDirectoryKey,"Please enter a valid working directory."},
		{cannotHaveSelfAsParentSubscriberKey,"A Subscriber cannot have itself as a Parent Subscriber.  Please select another Subscriber."},
	
		//Subscriber Schedule Page (used also for extract)
		{subscriberScheduleNameKey,"Subscriber Schedule Page Snapin"},
		{subscriberScheduleDesKey,"Shows the schedule for the Subscriber."},
		{extractSubscriberScheduleMenuKey,"Subscriber Extract Schedule"},
		
		//Working Context Page
		{wCErrorMessageKey,"The entered context is not a valid context object"},
		{workingContextKey,"&Working context:"},
		{workingContextIDNameKey,"Working Context Settings Page Snapin"},
		{workingContextIDDesKey,"Shows the settings for the Context."},
		
		//Subscriber Group Members Page
		{subscriberGroupMembersTabKey,"Members"},
		{subscriberGroupMembersMenuKey,"Group Members"},
		{subscriberGroupMembersNameKey,"Subscriber Group Members Page"},
		{subscriberGroupMembersDesKey,"Shows the members in a Subscriber Group."},
		{subscriber$Key,"Subscribers:"},
		{subscribersToAddKey,"&Subscribers to add to all selected Subscriber Groups:"},
		{subscribersToRemoveKey,"Subscribers to &remove from all selected Subscriber Groups:"},
		
		//Subscriber Group Channels Page
		{subscriberGroupChannelsTabKey,"Channels"},
		{subscriberGroupChannelsMenuKey,"Channels"},
		{subscriberGroupChannelsNameKey,"Subscriber Group Channels Page"},
		{subscriberGroupChannelsDesKey,"Shows the channels in a Subscriber Group."},
		{channelsToAddToSGKey,"&Channels to add to all selected Subscriber Groups:"},
		{channelsToRemoveFromSGKey,"Channels to &remove from all selected Subscriber Groups:"},

		//SubscriberNodeMembership Page
		{subscriberNodeMembershipTabKey,"Group Membership"},
		{subscriberNodeMembershipMenuKey,"Group Membership"},
		{subscriberNodeMembershipNameKey,"Subscriber Group Membership Page"},
		{subscriberNodeMembershipDesKey,"Shows the Subscriber groups for a Subscriber."},
		{subscriberGroup$Key,"Subscriber &Groups:"},
		{subscriberGroupsToAddKey,"&Subscriber Groups to add to all selected Subscribers:"},
		{subscriberGroupsToRemoveKey,"S&ubscriber Groups to remove from all selected Subscribers:"},
		
		//Subscriber Group identification Page
		{subscriberGroupIDNameKey,"Subscriber Group identification Page"},
		{subscriberGroupIDDesKey,"Shows Subscriber Group ID information"},
		
		//TED Variables Page
		{variablesTabKey,"Variables"},
		{variablesMenuKey,"Defined variables"},
		{variablesNameKey,"Variables Page Snapin"},
		{variablesDesKey,"Shows the defined variables for this object."},
		{includePolicyKey,"&Include policy:"},
		{assignedVariablesKey,"Assigned &variables:"},
		{varDefinedKey,"The variable name has already been defined."},
		
		//Manual Distribution Wizard Strings
		{mdWizardCaptionKey,"Manual Distribution Wizard"},
		{mdMenuItemKey,"&Manual Distribution..."},
		{mdSnapinNameKey,"Manual Distribution Wizard"},
		{mdSnapinDesKey,"Wizard to assist in creating manual distributions"},
		
		//Introduction Panel
		{mdIntroKey,"This wizard will assist in exporting a distribution from TED onto a media source such as a floppy or to import a distribution back into TED."},
		{selectWizardTypeKey,"Select the operation you wish to perform:"},
		{fromTedKey,"&Export a distribution from TED and copy to disk"},
		{toTedKey,"&Import a distribution from disk to TED"},
		{clickNextKey,"Click next to continue..."},
		
		//Choose Distribution Panel
		{selectChannelIntroKey,"Select a channel and then select a distribution from that channel."},
		{selectChannel$Key,"Select &Channel:"},
		{selectDistribution$Key,"Select &distribution:"},
		
		//Choose Parent Subscriber or Subscriber(s) Panel
		{selectReceiversIntroKey,"Select the parent Subscribers or Subscribers to copy the Distribution to.  If a parent Subscriber is selected then all Subscribers under that parent will be sent the Distribution the next time the Channel schedule fires."},
		{availableProxiesKey,"Available &parent Subscribers in Distributor routing hierarchy:"},
		{subscribersToChannelKey,"Subscribers to &channel:"},
		{noReceiversKey,"There are no Subscribers available from the Manual Distribution."},
		
		//Summary Panel
		{summaryIntroKey,"&Summary of the Manual Distribution:"},
		{clickToFinishKey,"Click finish to complete the manual distribution..."},
		{selectedDistributionKey,"Selected Distribution:"},
		{selectedReceiversKey,"Subscribers to copy distribution to:"},
		{selectedChannelKey,"Selected Channel:"},
		{selectedDistributionKey,"Selected distribution:"},
		{savedToFileKey,"Saved to file:"},
		
		//Manual Distribution From TED Panel
		{importFileNameKey,"Manual distribution file path:"},
		{selectPathToSaveToKey,"Select the path to save the distribution to."},
		
		//Manual Distribution To TED Panel
		{selectDistributionKey,"Select the path to the manual distribution file."},
		{selectPath$Key,"Select &Path:"},
		
		//Error Messages
		{invalidPathKey,"Invalid Path"},
		{pathDNEKey,"The path does not exist.  Please enter a valid path."},
		{fileNameDNEKey,"The file: \"{0}\" does not exist.\nThe operation could not be completed."},
		{noWorkingDirKey,"The Subscriber: \"{0}\" does not have a working directory.\nUnable to copy the distribution."},
		{mustSelectSubscriberKey,"You must select at least one Subscriber or parent Subscriber."},
		{copyFileCaptionKey,"Copy File"},
		{savingFileKey,"Saving manual distribution file..."}, 
		{errorWhileCopyingKey,"An error occurred while copying the file:\n     "},
		{addingDistributionToTedKey,"Adding distribution to selected receivers..."},
		{undefinedVariableErrorKey,"The variable: \"{0}\" is undefined.  The operation could not be completed."},
		{mdNotGatheredYetKey,"The selected Distribution has not yet been gathered on the Distributor.\nUnable to copy the selected Distribution"},
		{fileNotFoundSubscriberKey,"Unable to connect to the subscriber \"{0}\".  The manual distribution will not be copied to this subscriber."},
		{ioErrorSubscriberKey,"Received an I/O error while copying the files to the subscriber \"{0}\".  The subscriber may contain in incomplete copy of the distribution."},
		{spiExceptionSubscriberKey,"Unable to copy the distribution to the subscriber \"{0}\"."},
		{mdErrorReadingObjectsKey,"Unable to read the NDS objects that the manual distribution was created from.  The import process cannot be completed."},
		{mdFileErrorKey,"An error has occurred while attempting to read the data from the manual distribution.  The file is either corrupt or no longer exists.\nPlease select another manual distribution file."},
		{manualDistributionCaptionKey,"Manual Distribution"},
		{fileExistsKey,"The selected file already exists.  Do you wish to overwrite this file?"},
		{unableToGetSubWorkingDirKey,"Unable to find the working directory of the Subscriber \"{0}\".\nPlease enter a valid path to the working directory of the Subscriber."},
		{unableToGetDistWorkingDirKey,"Unable to find the working directory of the Distributor \"{0}\".\nPlease enter a valid path to the working directory of the Distributor."},
		{mdBadWorkDirKey,"Either the path you entered was invalid or the selected Distribution has not yet been gathered on the Distributor.\nUnable to copy the selected Distribution"},
		{unableToNotifySubscriber,"Unable to notify the Subscriber \"{0}\".  The Subscriber will not know about the Distribution until it is restarted."},
		{invalidExportedDistFile,"The specified file does not appear to be a valid exported distribution."},
		
		//Resolve Certificates Snapin
		{resolveCertKey,"Resolve &Certificates..."},
		{resolveSnapinNameKey,"Resolve Certificates Menu Snapin"},
		{resolveSnapinDesKey,"Menu snapin that enables users to resolve TED Certificates."},	
		
		//external creator snapin
		{externalCreatorSnapinNameKey,"External Creator Snapin for TED Distributors and TED Subscribers."},
		{externalCreatorSnapinDesKey,"External Creator Snapin for TED Distributors and TED Subscribers."},
		{useInstallToCreateKey,"TED Distributors and TED Subscribers may only be created during installation.\nPlease run the install program again to create the desired object."},
		
		{errorReadingKey,"An error occurred reading the data from NDS.  Some data may be incorrect or incomplete."},
		{errorWritingKey,"An error occurred writing the data to NDS.  Some data may not have been saved."},
		{changesVetoedKey,"Another snapin has vetoed the changes to this object."},
		{errorReloadingDistributorKey,"An error occurred while attempting to reload the following distributors:\n"},
		{remoteZFSDown,"Unable to perform the remote call.  Make sure the following remote servers have ZENworks Server Management running properly:\n"},
		{unableToCreateBLToDistributorKey,"Unable to create the back link from the selected Distributor back to this distribution.\nThe distribution is not set up correctly and will not function."},
		{errorWritingFileKey,"An error occurred while writing the file.  The operation could not be completed"},
		{fileNotFoundExceptionKey,"A File Not Found error occurred while attempting the write the file.  The operation could not be completed"},
		{errorWritingACLKey,"Unable to add [Root] as a trustee of the object.\nSome objects may not have the necessary rights to the object."},
		{errorVetoWritingACLKey,"Another snapin has vetoed the addition of [Root] as a trustee of the object.\nSome objects may not have the necessary rights to the object."},

		{errorBlankFieldNotAllowedKey," field must not be blank."},
		{errorUnknownActionTypeKey,"Unknown action type:"},
		{errorMissingAttributeKey,"Missing XML attribute: "},
		
		{mayNotHaveAllCertsKey, "An error occurred while attempting to copy certificates to the Subscriber: \"{0}\".\nThe Subscriber may not have all the certificates necessary to receive distributions."},
		{ioExceptionMayNotHaveAllCertsKey, "An IOException occurred while attempting to copy certificates to the Subscriber: \"{0}\".\nThe Subscriber may not have all the certificates necessary to receive distributions."},
		{copyCertificatesKey,"Copy Certificates"},
		{copyCertificatesPromptKey, "A change was made to the current object that may require additional security certificates be copied to the effected Subscribers.  Do you wish to automatically copy all security certificates to the Subscribers?"},
		
		{errornointeger,"You must enter a number in the Maximum Revisions field."},
		{errorServerAddress, "Please fill in a valid IP Address for the Email Server i.e. 203.0.113.21"},				
		{errorServerDNSAddress, "Unable to resolve DNS host name"},
		
		{assignNewDistributorMenuKey,"&Assign New Distributor..."},
		{assignNewDistributorSnapinNameKey,"Assign New Distributor"},
		{newDistributor,"&New Distributor:"},
		{refreshDistributor,"&Refresh Distributors"},
		{assignNewDistributorSnapinDesKey,"Assigns a new Distributor to a given Distribution(s)"},
		{assignNewDistributorCaptionKey,"Assign New Distributor"},
		{selectNewDistributorToAssignKey,"Select the Distributor to be the new owner of the selected Distributions."},
		{selectedDistributionsKey,"&Selected Distributions:"},
		{successfullAssignedDistributor,"Successfully assigned \"{0}\" as the Distributor for all the selected Distributions and refreshed all effected Distributors.\n\nPlease ensure that all Distribution data is moved from the old Distributor to the new Distributor and that the Distributions point to valid directories."},
		{successfullAssignedDistributor2,"Successfully assigned \"{0}\" as the Distributor for all the selected Distributions.  You must refresh all necessary Distributors before the changes will be in effect.\n\nPlease ensure that all Distribution data is moved from the old Distributor to the new Distributor and that the Distributions point to valid directories."},
		{errorAssignDistributor,"An error occurred while refreshing Distributor \"{0}\".  Please manually refresh the Distributor."},
		{errorAssignDistributor2,"An error occurred while writing the new Distributor assignment to NDS."},
		{errorAssignDistributor3,"An error occurred while making the new Distributor assignement."},
		{invalidDistributorTitle, "Invalid Distributor"},
		{invalidDistributorText, "You have selected the Distributor that is going to be deleted.  Please choose another one."},
	
		{rightPanelWidth, new Integer(350)},
		{rightPanelHeight, new Integer(20)},
		{descriptionHeight, new Integer(50)},
	
		//objects
		{zentedSubscriber2,"TED Subscriber"},
		{zentedSubscriberGroup2,"TED Subscriber Group"},
		{zentedExternalSubscriber2,"TED External Subscriber"},
		{zentedChannel2, "TED Channel"},
		{zentedDistributor2,"TED Distributor"},
		{zentedDistribution2,"TED Distribution"},
		{zentedDistributionGroup2,"TED Distribution Group"},
		{zentedPolicy2,"Tiered Electronic Distribution"},
		
		{deleteDistributorSnapinNameKey,"Delete Distributor"},
		{reassignTitle,"Reassign Distributions"},
		{reassignText,"The Distributor you are deleting is responsible for one or more distributions.  Would you like to assign those distributions to another Distributor?"},
	
		{STR_CATALOG_NAME,"Tiered Electronic Distribution Reports"},
		{STR_REPORT_REVISION_HISTORY_NAME,"Revision History"},
		{STR_REPORT_REVISION_HISTORY_DESC,"The Revision History report displays versions of the distribution."},
		{STR_REPORT_REVISION_HISTORY_FAILURE_NAME,"Revision History Failure"},
		{STR_REPORT_REVISION_HISTORY_FAILURE_DESC,"The Revision History Failure report displays versions of the distribution that failed during creation."},
		{STR_REPORT_SUBSCRIBER_DETAIL_NAME,"Subscriber Detail"},
		{STR_REPORT_SUBSCRIBER_DETAIL_DESC,"The Subscriber Detail report displays status information on the subscribers that received the distribution."},
		{STR_REPORT_DISTRIBUTION_DETAIL_NAME,"Distribution Detail"},
		{STR_REPORT_DISTRIBUTION_DETAIL_DESC,"The Distribution Detail report displays status information on the distributions received by the subscriber."},
		{STR_DATE_RANGE,"Date Range:"},
		{STR_DATE_RANGE_FROM,"&From:"},
		{STR_DATE_RANGE_TO,"&To:"},
		{STR_SELECT_DATE_RANGE,"Select the date range criteria for the report"},
		{STR_SELECT_STAGE,"Select the Distribution St&age:"},
		{STR_SELECT_STATUS,"Select the Distribution Stat&us:"},
		{STR_STATUS_SUCCESS,"Success"},
		{STR_STATUS_NOT_SUCCESS,"Not Success"},
		{STR_STATUS_ALL,"All"},	
		{UNLIMITED,"U&nlimited"},
		{LIMITED,"Limi&ted"},
		{STR_STAGE_RECEIVE,"Receive"},
		{STR_STAGE_EXTRACT,"Extract"},
		{STR_STAGE_APPLY,"Apply"},
		{STR_STAGE_ALL,"All"},
		{STR_LATEST_VERSION_CHECK_BOX,"&Latest Version Only"},
		{STR_YES,"Yes"},
		{STR_NO,"No"},
		{STR_NONE,"None"},
		{STR_ENTER_VERSION,"Enter the &version number:"},
		{STR_NO_VERSIONS_FOUND,"<no versions found>"},
		{STR_REPORTING_MENU_ITEM,"Re&ports..."},
		{STR_REPORTING_MENU_SNAPIN_DESC,"Displays a menu of reports that can be run"},
		{STR_ERROR,"Error"},
		{STR_SUBSCRIBER,"&Subscriber:"},
		{STR_SUBSCRIBER_INVALID,"Invalid subscriber name"},
		{STR_SUBSCRIBER_REQUIRED,"Subscriber name is a required field"},
		{STR_DISTRIBUTION,"&Distribution:"},
		{STR_DISTRIBUTION_INVALID,"Invalid distribution name"},
		{STR_DISTRIBUTION_REQUIRED,"Distribution name is a required field"},
		//Tiered Electronic Distribution Report Strings - end
		
		//Database purge strings
		{STR_DB_PURGE_MENU_ITEM,"P&urge..."},
		{STR_DB_PURGE_MENU_SNAPIN_DESC,"Purges the old TED data from the database."},
		{STR_DB_PURGE_DATE_LABEL,"Purge data prior to this date:"},
		{STR_DB_PURGE_DLG_TITLE,"Database Purge"},
		{STR_DB_PURGE_SUCCESSFUL,"Purging the database was successful."},
		{STR_DB_PURGE_DLG_FAILED,"Failed to purge the database."},
		{STR_DB_PURGE_LOCATION_EXCEPTION,"Failed to read database location policy."},
		
		//TEDPolicy
		{zfsDBLocationDNKey,"&Database DN:"},
		{zfsDBPageTabKey,"Policy/Distribution Management"},
		{zfsDBPageMenuKey,""},
		{zfsDBPageNameKey,"Policy/Distribution Management Database Location"},
		{zfsDBPageDescKey,"Policy/Distribution Management Database Location Policy Object"},  
		
		{SubscriberGroup,"Subscriber Groups"}, 
		{GroupChannelsLabel,"Channels subscribed to through Subscriber Group memberships:"}, 
		{ClickToSort,"Click to sort the table by {0}"}, 
		
		{concurrentGather,"Maximum concurrent distributions to build:"},
		
		{"",""}
	};

	/**
	 * ListResourceBundle calls this when it first needs its lookup map and copies the returned
	 * pairs into that map. In each pair, the first element is the key, which must be a String, and
	 * the second is the value returned for it.
	 */
	public Object[][] getContents()
	{		
		// This returns the one static table, not a new array per call, so every lookup in this
		// bundle is answered from these same pairs.
		return contents;
	}


}
