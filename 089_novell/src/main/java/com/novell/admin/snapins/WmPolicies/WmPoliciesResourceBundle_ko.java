/*
 * Supplies Korean display text, plus two integer sizes, for the workstation policy snap-in as
 * fixed key/value pairs. The standard ResourceBundle lookup reads the pairs through getContents,
 * so callers fetch entries by key through getString or getObject rather than touching the array.
 * Keys absent here are looked up in the parent bundle that the standard lookup chains in.
 */
package com.novell.admin.snapins.WmPolicies;

import java.util.ListResourceBundle;

/**
 * The class name ends in _ko, and ResourceBundle.getBundle uses that suffix to pick this bundle
 * for the Korean locale. The class has no state of its own beyond the static table.
 */
public class WmPoliciesResourceBundle_ko extends ListResourceBundle
{
	public void vcInit()
	{
	}

	/**
	 * Returns the static table itself rather than a copy. Any change a caller makes to the
	 * returned array therefore alters the shared data, and ListResourceBundle builds its cached
	 * lookup map from this array on first access.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each row is a {key, value} pair, and the key is always a String. A null key or value would
	 * make ListResourceBundle throw while it builds its lookup map. If a key appeared twice, the
	 * later row would replace the earlier one. TEXT_WIDTH and TEXT_HEIGHT hold Integer objects, so
	 * they must be read with getObject, because getString casts to String and would fail on them.
	 */
	private static final Object[][] contents =
	{
		{"zenwmGroupPolicy", "Windows 2000 Group Policy"},
		{"User Extensible Policies", "User Extensible Policies"},
		{"Computer Extensible Policies", "Computer Extensible Policies"},
		{"Extensible Policies", "Extensible Policies"},
		{"ERROR", "오류"},
		{"WM_POLICIES_PAGE", "워크스테이션 관리자 정책"},
		{"WM_POLICIES_PAGE_DESCRIPTION", "바탕 화면 관리 정책"},
		{"WM_POLICIES_MENU", "정책"},
		{"WM_GROUP_POLICIES_MENU", "Windows 2000 그룹 정책"},
		{"WM_USER_EXT_POLICIES_MENU", "사용자 확장 정책"},
		{"WM_WKSTN_EXT_POLICIES_MENU", "컴퓨터 확장 정책"},
		{"WM_EXTENSIBLE_POLICIES_MENU", "확장 정책"},
		{"IMPORT_FILES_BUTTON", "액티브 디렉토리 폴더 들여오기(&I)..."},
		{"IMPORT_CAPTION", "액티브 디렉토리 폴더 들여오기 "},
		{"IMPORT_FOLDER", "폴더 들여오기(&I)"},
		{"BAD_PATH_MSG", "오류: 액티브 디렉토리 경로와 NDS 정책 경로를 지정하십시오."},
		{"SUCCESSFUL_IMPORT_MSG", "정책 파일을 들여왔습니다."},
		{"UNSUCCESSFUL_IMPORT_MSG", "오류: 정책 파일을 들여오지 않았습니다. 원본 디렉토리와 대상 디렉토리를 선택하십시오."},
		{"LAUNCH_EDIT_BUTTON", "정책 편집(&E)..."},
		{"FILE_COPY_MSG", "지정한 폴더에 있는 기존 정책을 모두 겹쳐씁니다. 계속하시겠습니까?"},
		{"POLICY_PATH_LABEL", "기존/새 그룹 정책 네트워크 위치(&N)"},
		{"POLICY_PATH_AD", "마이그레이션된 그룹 정책 대상 위치"},
		{"GROUP_POLICIES", "그룹 정책 관리"},
		{"POLICY_ADIMPORT_LABEL", "액티브 디렉토리 그룹 정책 마이그레이션하기"},
		{"POLICY_ADPATH_LABEL", "액티브 디렉토리 정책 원본 위치:  "},
		{"POLICY_ADPATH_DESTINATION", "NDS 정책 디렉토리 위치를 지정하십시오."},
		{"WRONG_OS_TITLE", "잘못된 운영체제"},
		{"WRONG_OS_ERROR", "Windows 2000 워크스테이션 또는 서버에서 그룹 정책 편집기를 실행해야 합니다."},
		{"COPY_WARNING_MESSAGE1", "지정한 현재 디렉토리:"},
		{"COPY_WARNING_MESSAGE2", "에서 현재 그룹 정책을 저장하기 위해 모든 파일을 삭제합니다. 계속하시겠습니까?"},
		{"COPY_WARNING_TITLE", "정책 복사 경고"},
		{"BROWSE_BUTTON", "..."},
		{"AD_BROWSE_TITLE", "액티브 디렉토리 폴더 선택"},
		{"NDS_BROWSE_TITLE", "정책 대상 폴더 선택"},
		{"LEAVE_POLICIES", "사용자가 로그아웃해도 그룹 정책 유효(&G)"},
		{"APPLY_SECURITY_POLICIES", "보안 설정 적용(&A)"},
		{"POLICY_SETTING_TYPES_LABEL", "Applied Settings Types"},
		{"POLICY_LOOPBACK_LABEL", "Group policy loopback support"},
		{"GP_ERROR", "Group policy error"},
		{"GP_ERROR_SETTING_REQUIRED", "A Group policy setting is required to be selected"},
		{"APPLY_WKSTN_SETTINGS", "&Workstation"},
		{"APPLY_USER_POLICIES", "&User"},
		{"GP_LOOPBACK_SUPPORT", "Group Policy &loopback support"},
		{"GP_DONT_APPLY_USER_SETTINGS", "Don't apply user's policy settings (&Replace mode)"},
		{"GP_APPLY_WKSTN_LAST", "Apply workstation's policy settings last (&Merge mode)"},
		{"TEXT_WIDTH", new Integer (350)},
		{"TEXT_HEIGHT", new Integer (20)},
		{"ADD", "추가(&A)..."},
		{"ADM_LABEL", "ADM 파일:"},
		{"POLICY_LABEL", "정책:"},
		{"REMOVE", "삭제(&R)"},
		{"OK", "확인"},
		{"CANCEL", "취소(&C)"},
		{"HELP", "&Help"},
		{"SHOW", "표시(&S)"},
		{"SHOW_CONTENTS", "목차 표시"},
		{"TYPE_ADD_ITEM", "추가할 항목 입력:"},
		{"ADD_ITEM", "항목 추가"},
		{"NAME_TO_BE_ADDED", "추가할 항목 이름:"},
		{"VALUE_TO_BE_ADDED", "추가할 항목값:"},
		{"TO_BE_ADDED2", "추가:"},
		{"VALUE_NAME", "값 이름"},
		{"VALUE_DATA", "값 데이터"},
		{"NO_ADM_SELECTED", "ADM 파일을 선택하지 않았습니다."},
		{"INVALID_FILE", "잘못된 파일"},
		{"INVALID_ADM_FILE", "선택한 ADM 파일이 없거나 잘못되었습니다.\n목록에서 이 파일을 삭제하시겠습니까?"},
		{"REMOVE_ITEMS", "항목 삭제"},
		{"CONFIRM_DELETE", "이 목록에서 모든 항목을 삭제하시겠습니까?"},
		{"Snapin-Collection-Name", "Examplesoft 워크스테이션 관리자 정책 스냅인"},
		{"Snapin-Collection-Description", "확장 정책 및 Windows 2000 그룹 정책 관리를 스냅인합니다."},
		{"Snapin-Collection-Copyright", "CoPyRiGhT=(c) 1998 Examplesoft.  All Rights Reserved."},
		{"Snapin-Collection-Vendor-Name", "Examplesoft"},
		{"Snapin-Collection-Vendor-Address", "1 Example Street, Example City  00000"},
		{"Snapin-Collection-Vendor-Support-URL", "support.vendor.example"},
		{"Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100"},
	};
}
