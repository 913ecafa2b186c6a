/*
 * Supplies the Simplified Chinese (zh_CN) text for shared admin snap-in pages and dialogs,
 * together with a few integer layout sizes, as one resource bundle. ResourceBundle.getBundle picks
 * this class by its _zh_CN name suffix when that locale is requested. Lookups then go through the
 * inherited ListResourceBundle code, which reads the key/value table that getContents returns.
 * Keys missing here fall back to any parent bundle in the chain that getBundle builds.
 */
package com.novell.admin.ndssnapins.classes.shared;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the static table, so one loaded instance can serve every lookup
 * for this locale.
 */
public class SharedResourceBundle_zh_CN extends ListResourceBundle
{
    /**
     * Returns the static array itself rather than a copy. ListResourceBundle reads it once, on the
     * first lookup, into an internal map, so changes made to the array after that point are not
     * seen by later getString or getObject calls.
     */
    public Object[][] getContents() {return contents;}
	/**
	 * Each row is a {String key, Object value} pair, and ListResourceBundle throws a
	 * NullPointerException if either element is null. If a key appeared twice, the later row would
	 * overwrite the earlier one when the map is built. Several keys share identical text: the
	 * LOGIN_TIME_RESTRICTIONS, LOGIN_RESTRICTIONS and NETWORK_ADDRESS_RESTRICTIONS page tabs all
	 * map to "限制", and the POSTAL_ADDRESS, SEE_ALSO, OOU_IDENTIFICATION and INTRUDER_DETECTION
	 * page tabs all map to "一般". Keeping them as separate keys lets each page's text be changed on
	 * its own. Message values contain embedded "\n" line breaks, and labels keep their "(&X)"
	 * suffix as part of the stored string. The last seven rows hold Integer objects rather than
	 * strings. Calling getString on one of them, such as BUTTON_WIDTH, throws a
	 * ClassCastException, so those values must be read with getObject and cast to Integer. For
	 * example, getObject("BUTTON_WIDTH") returns an Integer whose intValue() is 84.
	 */
	static final private Object[][] contents = {
		// On the left side is the keyname for the value.  Please do not
		// translate the keyname.  It is the key for the value.
		
		// please put all labels here instead of hard coding 
		// some specific labels
		{"ADD","添加(&A)..."},
		
		{"DELETE","删除(&D)"},
	
    	{"ERROR","错误"},

        {"WARNING","警告"},
        
        {"INFORMATION","信息"},        
        
   	    {"ACCOUNT_BALANCE_PAGE_TAB","限制"},
    	
		{"ACCOUNT_BALANCE_PAGE_MENU","帐户结余"},
		
		{"ACCOUNT_BALANCE_PAGE_NAME","帐户结余"},
		
		{"ACCOUNT_BALANCE_PAGE_DESCRIPTION","用户对象的帐户余额页"},
		
		{"ACCOUNT_BALANCE","帐户结余(&A)："},
		
		{"ALLOW_UNLIMITED_CREDIT","允许无限信用额(&U)"},
		
		{"LOW_BALANCE_LIMIT","结余底限(&L)："},
		
		{"MEMBERSHIP_PAGE_TAB","成员资格"},
		
		{"GROUP_MEMBERSHIP_PAGE_MENU","组成员"},
		
		{"GROUP_MEMBERSHIP_PAGE_NAME","组成员"},
		
		{"GROUP_MEMBERSHIP_PAGE_DESCRIPTION","显示用户或模板所属的组"},		
		
		{"MEMBERSHIPS","成员(&M)："},
   	    
   	    {"LOGIN_SCRIPT_PAGE_TAB","登录底稿"},

		{"LOGIN_SCRIPT_PAGE_MENU","登录底稿"},
		
		{"LOGIN_SCRIPT_PAGE_NAME","登录底稿"},
		
		{"LOGIN_SCRIPT_PAGE_DESCRIPTION","用户对象的登录底稿页"},
		
		{"PROFILE","简报(&P)："},
		
		{"LOGIN_SCRIPT","登录底稿(&L)："},
		
		{"ERROR_READING_LOGIN_SCRIPT","读取登录底稿时出错。\n登录底稿可能含有不正确或不完全的数据。"},
		
		{"ERROR_WRITING_LOGIN_SCRIPT","写入登录底稿时出错。\n某些数据可能没有保存。"},

		{"LOGIN_TIME_RESTRICTIONS_PAGE_TAB","限制"},		

		{"LOGIN_TIME_RESTRICTIONS_PAGE_MENU","时间限制"},
		
		{"LOGIN_TIME_RESTRICTIONS_PAGE_NAME","登录时间限制"},
		
		{"LOGIN_TIME_RESTRICTIONS_PAGE_DESCRIPTION","用户对象的登录时间限制页"},
		
		{"RESET","重设置(&R)"},
		
		{"NOTE","注意"},
		
		{"NOTE_TEXT","时间限制没有根据时区的改变做调整。请参见帮助以得到额外信息。"},		
		
		{"MEMBER_PAGE_TAB","成员"},
		
		{"MEMBER_PAGE_MENU","成员"},
		
		{"MEMBER_PAGE_NAME","成员页"},
		
		{"MEMBER_PAGE_DESCRIPTION","显示组成员、列表或模板。"},
		
		{"MEMBERS","成员(&M)："},
		
    	{"OPERATOR_PAGE_TAB","操作员"},
    	
		{"OPERATOR_PAGE_MENU","操作员"},
		
		{"OPERATOR_PAGE_NAME","操作员页"},
		
		{"OPERATOR_PAGE_DESCRIPTION","显示一对象的操作员对象"},
		
		{"OPERATOR","操作员(&O)："},	
		
		{"POSTAL_ADDRESS_PAGE_TAB","一般"},
		
		{"POSTAL_ADDRESS_PAGE_MENU","邮递地址"},
		
		{"POSTAL_ADDRESS_PAGE_NAME","邮递地址"},
		
		{"POSTAL_ADDRESS_PAGE_DESCRIPTION","用户对象的邮递地址页"},
		
		{"STREET","街道(&S)："},
		
		{"PO_BOX","邮政信箱(&B)："},
		
		{"CITY","城市(&C)："},
		
		{"STATE","州(&A)："},
		
		{"ZIP_CODE","邮政编码(&Z)："},		

		{"MAILING_LABEL_INFO","邮件标签信息"},

		{"COPY","拷贝到标签(&T)"},
		
		{"PRINT_JOB_CONFIGURATION_PAGE_TAB","打印"},
		
		{"PRINT_JOB_CONFIGURATION_PAGE_MENU","打印"},
		
		{"PRINT_JOB_CONFIGURATION_PAGE_NAME","打印作业配置"},
		
		{"PRINT_JOB_CONFIGURATION_PAGE_DESCRIPTION","用户对象的打印作业配置页"},
		
		{"NEW","新建"},
		
		{"MODIFY","修改"},
		
		{"DEFAULT","默认"},
		
		{"PRINT_JOB_CONFIGURATIONS","打印作业配置："},
		
		{"SECURITY_EQUALS_PAGE_MENU","安全性等于"},
		
		{"SECURITY_EQUALS_PAGE_NAME","安全性等效页"},
		
		{"SECURITY_EQUALS_PAGE_DESCRIPTION","显示用户、服务器或模板对象的安全性等效"},
		
		{"SECURITY_EQUAL_TO","安全性等于(&S)："},
		
		{"SECURITY_EQUAL_TO_ME_PAGE_TAB","安全性与我等效"},		

		{"SECURITY_EQUAL_TO_ME_PAGE_MENU","安全性与我等效"},
		
		{"SECURITY_EQUAL_TO_ME_PAGE_NAME","“安全性与我等效”页"},
		
		{"SECURITY_EQUAL_TO_ME_PAGE_DESCRIPTION","显示与我具有相同安全性的所有 DN。"},
		
		{"SECURITY_EQUAL_TO_ME","安全性与我等效(&S)："},
		
		{"SEE_ALSO_PAGE_TAB","一般"},
		
		{"SEE_ALSO_PAGE_MENU","参见"},
		
		{"SEE_ALSO_PAGE_NAME","参见页"},
		
		{"SEE_ALSO_PAGE_DESCRIPTION","显示相关对象和对象"},
		
		{"SEE_ALSO","参见(&S)："},
		
		{"OOU_IDENTIFICATION_PAGE_TAB","一般"},
		
		{"OOU_IDENTIFICATION_PAGE_MENU","标识"},
		
		{"OOU_IDENTIFICATION_PAGE_NAME","标识"},
		
		{"OOU_IDENTIFICATION_PAGE_DESCRIPTION","组织和组织单位对象的标识页"},
		
		{"OTHER_NAME","其它名字(&N)："},
		
		{"LOCATION","位置(&L)："},
		
		{"TELEPHONE","电话(&T)："},
		
		{"FAX_NUMBER","传真号码(&F)："},
		
		{"DESCRIPTION","说明(&D)："},
		
		{"INTRUDER_DETECTION_PAGE_TAB","一般"},	
		
		{"INTRUDER_DETECTION_PAGE_MENU","入侵者检测"},
		
		{"INTRUDER_DETECTION_PAGE_NAME","入侵者检测"},
		
		{"INTRUDER_DETECTION_PAGE_DESCRIPTION","组织和组织单元对象的入侵者检测页"},
		
		{"DETECT_INTRUDERS","检测入侵者(&D)"},
		
		{"INTRUDER_DETECTION_LIMITS","入侵者检测限制"},
		
		{"INCORRECT_LOGIN_ATTEMPTS","错误登录尝试次数(&A)："},
		
		{"INTRUDER_ATTEMPT_RESET_INTERVAL","入侵者尝试的重设置间隔(&N)："},
		
		{"INTRUDER_LOCKOUT_RESET_INTERVAL","入侵者锁定的重设置间隔(&T)"},

		{"LOCK_ACCOUNT_AFTER_DETECTION","检测后锁定帐户(&L)"},		
	   
	   	{"INTRUDER_DAYS","天："},
	   	
	   	{"INTRUDER_HOURS","小时："},

	   	{"INTRUDER_MINUTES","分种："},
	   	
	   	{"LOGIN_RESTRICTIONS_PAGE_TAB","限制"},
	   	
		{"LOGIN_RESTRICTIONS_PAGE_MENU","登录限制"},
		
		{"LOGIN_RESTRICTIONS_PAGE_NAME","登录限制"},
		
		{"LOGIN_RESTRICTIONS_PAGE_DESCRIPTION","用户对象的登录限制页"},	   	
		
		{"ACCOUNT_DISABLED","被禁用的帐户(&A)"},
		
		{"ACCOUNT_HAS_EXPIRATION","帐户有失效日期(&C)"},
		
		{"EXPIRATION_TIME","过期日期和时间(&E)："},
		
		{"LIMIT_CONNECTIONS","限定同时连接数(&L)"},		
		
		{"MAX_CONNECTIONS","最大连接数(&M)："},
		
		{"LAST_LOGIN","上次登录："},
		
		{"NETWORK_ADDRESS_RESTRICTIONS_PAGE_TAB","限制"},
		
		{"NETWORK_ADDRESS_RESTRICTIONS_PAGE_MENU","地址限制"},
		
		{"NETWORK_ADDRESS_RESTRICTIONS_PAGE_NAME","网络地址限制"},
		
		{"NETWORK_ADDRESS_RESTRICTIONS_PAGE_DESCRIPTION","用户对象的网络地址限制页"},

		{"NETWORK_ADDRESS_RESTRICTIONS","网络地址限制(&R)："},
				
		{"NETWORK_ADDRESS","网络地址(&N)："},
		
		{"NETWORK_ADDRESS_PAGE_TAB","地址"},
		
		{"NETWORK_ADDRESS_PAGE_MENU","网络地址"},
		
		{"NETWORK_ADDRESS_PAGE_NAME","网络地址"},
		
		{"NETWORK_ADDRESS_PAGE_DESCRIPTION","计算机对象的网络地址页"},		

		{"INVALID_ENTRY_ERROR","遇到一条无效条目。显示的数据可能不完整。"},
		
		{"CAN_ONLY_ADD_SELF","您只有权添加自身用户对象。是否要意将您的用户对象加入列表？"},
		
		{"SELF_EXISTS","您只有权添加自身用户对象。\n您的用户对象已存在于列表中。"},
		
		{"ADD_FAILED","发生了意外的错误。\n某些项目可能没有成功地加入。"},
		
		{"SOME_NOT_ADDED","某些项目可能没有加入列表。"},
		
		{"DATA_NOT_SAVED","一些数据可能没有正确保存。"},
		
		{"CAN_ONLY_DELETE_SELF","您只有权删除自身用户对象。"},	
		
		{"PROFILE_NOT_ADDED","没有添加简报。"},
		
		{"INVALID_PROFILE","输入的简报对象无效。\n请输入有效的简报对象。"},	
		
		{"INVALID_DATE_OR_TIME","输入的时间和日期无效。"},	
		
		{"OPERATION_VETOED","另一个咬接模块已否决此操作。\n某些关系可能没有正确设置。"},
		
		{"RELATIONS_NOT_CORRECT","添加的或删除的对象与此对象之间的某些关系\n可能没有正确设置，必须手工建立。"},
		
		{"READ_RIGHTS_PROFILE_SCRIPT","用户对简报登录底稿没有读权限。必须授予此用户读权限，以执行简报登录底稿。是否要保存简报指派？"},		

		{"RIGHT_PANEL_WIDTH",new Integer(350)},

	    {"RIGHT_PANEL_HEIGHT",new Integer(20)},
	    
	    {"DESCRIPTION_HEIGHT",new Integer(50)},
	
	    {"BUTTON_WIDTH",new Integer(84)},
	
	    {"BUTTON_HEIGHT",new Integer(24)},
	    
	    {"NOTE_PANEL_WIDTH",new Integer(450)},
	
	    {"NOTE_PANEL_HEIGHT",new Integer(70)}				
	
	};

}
