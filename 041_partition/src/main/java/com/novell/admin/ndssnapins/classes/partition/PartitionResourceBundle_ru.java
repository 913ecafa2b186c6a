/*
 * Supplies Russian text for the partition and replica administration snap-ins as a list resource
 * bundle, mapping each key to a button label, menu caption, dialog title, status message, or
 * replica state or type name. When ResourceBundle.getBundle is asked for the Russian locale, it
 * picks this class by its "_ru" suffix. The base class then calls getContents to build its key
 * table. Any key absent here is looked up in the parent bundle that getBundle chains in, if one
 * exists.
 */
package com.novell.admin.ndssnapins.classes.partition;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle asks subclasses only for the key/value array. The base class builds the
 * lookup table from it and handles key enumeration. It also throws MissingResourceException when
 * neither this bundle nor its parents hold a key.
 */
public class PartitionResourceBundle_ru extends ListResourceBundle
{
	/**
	 * Each row is a two-element pair of key then value, and every value here is a String, so
	 * callers can fetch them with getString as well as getObject. Lookup matches keys exactly,
	 * including case and trailing punctuation. Renaming a key here without changing the code that
	 * asks for it makes that lookup fall through to the parent chain, or throw if no bundle has
	 * it. Values containing \n yield multi-line text when shown. Text in these rows can be edited
	 * freely, but the key strings are the contract with the rest of the program.
	 */
	static private final Object[][] contents =
	{
/** Common/General **/

	/* buttons */
	{"okKey", "OK"},
	{"cancelKey", "Отмена"},
	{"closeKey", "Закрыть"},

	/* pull down menus */
	{"contextKey", "Контекст:"},

   /* context menu help string */
	{"helpKey", "Справка"},

	/* menu help string */
	{"help", "Справка"},

	{"generalKey", "Общая информация"},

/** Server Replica **/

   {"generalKey", "Общая информация"},
   {"readingReplicaInfo", "Чтение информации реплики..."},


/** Create Partition **/

	{"createPartKey", "Создать новый раздел на базе данного контейнера?"},
	{"createPartTitleKey", "Создать раздел"},
	{"createPartMenuKey", "Со&здать раздел..."},
	{"parentPartitionKey", "&Родительский раздел:"},
	{"creatingPartitionKey", "Создание раздела"},
   {"NO_SUPERVISOR_RIGHTS_MSG_LABEL", "Нет прав супервизора"},
   {"NO_SUPERVISOR_RIGHTS_MSG", "Невозможно выполнить операцию. Нет прав супервизора на родительский раздел."},
   {"NOT_ALL_SERVERS_UP_MSG_LABEL", "Не все серверы загружены."},
   {"NOT_ALL_SERVERS_UP_MSG", "Невозможно выполнить операцию. Не все серверы в списке реплики загружены."},


/** Merge Partition **/

	{"mergePartKey", "Объединить данный раздел с родительским разделом?"},
	{"mergePartTitleKey", "Объединение разделов"},
	{"mergePartMenuKey", "&Объединение разделов..."},
	{"mergingPartKey", "Объединение разделов"},


/** Add Replica **/

	{"addReplicaKey", "Добавление реплики"},
	{"addReplicaMenuKey", "До&бавление реплики..."},
	{"creatingReplicaKey", "Создание реплики"},
	{"partitionKey", "Ра&здел:"},
	{"serverReadKey", "Прочитано с сервера:"},
	{"serverNameKey", "И&мя сервера:"},
	{"readWriteKey", "Для чтения/&записи"},
	{"readOnlyKey", "Только для &чтения"},
	{"readWriteVRKey", "Отфильтрованная для чтения/за&писи"},
	{"readOnlyVRKey", "Отфильтрованная то&лько для чтения"},
	{"defineFilter", "С&оздание/изменение фильтра"},
	{"yesKey", "Д&а"},
	{"noKey", "&Нет"},
	{"serverKey:", "Сер&вер:"},


/** General Replace Replica **/

	{"replicaKey", "Реплика"},
	{"masterKey", "&Главная"},


/** Change Replica Type **/

	{"changeReplicaKey", "Изменение типа реплики"},
	{"changingReplicaKey", "Изменение типа реплики"},
	{"changeReplicaSnapinMenuName", "&Изменение типа реплики..."},
	{"changeReplicaTooltip", "Изменение типа реплики"},


/** Delete Replica **/

	{"deleteReplicaKey", "Удаление реплики"},
	{"deleteReplicaMenuKey", "&Удаление реплики..."},
	{"deleteReplicaLabelKey", "Удалить реплику данного раздела с данного сервера?"},
	{"deletingReplicaKey", "Удаление реплики"},
	{"warnMasterReplica", "Невозможно удалить главную реплику."},
	{"warnSubRefReplica", "Реплику типа 'Подчиненная ссылка' удалить невозможно."},


/** Partition Information **/

	{"informationKey", "Информация"},
	{"informationMenuKey", "&Информация..."},
	{"partInfoTitleKey", "Информация о разделе"},
	{"partitionKey", "Ра&здел:"},
	{"partKey", "Раздел"},
	{"servReadKey", "Про&читано с сервера:"},
	{"mstrRepKey", "&Главная реплика:"},
	{"repKey", "Д&ля чтения/записи, только для чтения и главная реплика:"},
	{"numReplicasKey", "&Количество реплик:"},
	{"subRefKey", "Подчиненные ссыл&ки:"},
	{"lastSyncKey", "&Последняя успешная синхронизация (все обработаны = да):"},
	{"lastAttSyncKey", "Последняя попытка син&хронизации:"},
	{"replicaInfoKey", "Информация о реплике"},
	{"replicaRingKey", "Кольцо реплик"},


 /** Server Information **/

	{"serverInfoTitleKey", "Информация о сервере"},
	{"serverNameKey", "И&мя сервера:"},
	{"fullNameKey", "&Полное имя:"},
	{"serverVersionKey", "&Версия сервера:"},
	{"ndsVersionKey", "Верси&я NDS:"},
	{"timeInSyncKey", "Время без о&шибок синхронизации:"},
	{"replicasOnServerKey", "&Реплики на сервере:"},
	{"networkAddressKey", "С&етевой адрес:"},
	{"UTCtimeNotInSync", "Время не синхронизировано"},

/** Server / Replica **/

	{"serverReplicaInfoTitleKey", "Информация о сервере"},
   {"replicaInfoTitleKey", "Информация о реплике"},
	{"replicaInfoMenuKey", "&Информация о реплике..."},
	{"storedKey", "&Хранится на сервере:"},
	{"replicaNumberKey", "&Номер реплики:"},
	{"replicaTypeKey", "&Тип реплики:"},
	{"replicaStateKey", "Состояние реп&лики:"},
	{"lastSyncKey", "Последняя успе&шная синхронизация:"},
	{"referralKey", "Сс&ылочный адрес:"},
	{"syncErrorKey", "Те&кущая ошибка синхронизации:"},

	{"serverKey", "Сервер"},
	{"typeKey", "Тип"},
	{"stateKey", "Состояние"},

	{"noErrorKey", "Нет ошибок"},


/** Replica States **/

	{"replStateJoinKey", "слияние"},
	{"replStateLockedKey", "заблокирована"},
	{"replStateMoveKey", "перенос"},
	{"replStateOnKey", "вкл."},
	{"replStateNewKey", "новая"},
	{"replStateSplitKey", "разделение"},
	{"replStateTransOnKey", "переход к вкл."},
	{"replStateTransMoveKey", "переход к переносу"},
	{"replStateTransSplitKey", "переход к разделению"},
	{"replStateDyingKey", "умирает"},
	{"replStateChangeKey", "изменение типа"},
	{"replStateCountKey", "счет"},
	{"replStateUnknownKey", "неизвестный"},


/** Replica Types **/

	{"replTypeMaster", "Главная"},
	{"replTypeRW", "Для чтения-записи"},
	{"replTypeRO", "Только чтение"},
	{"replTypeSubref", "Подчиненная ссылка"},
	{"replTypeUnknown", "Неизвестная"},


/** Replica View **/

	{"replicaViewDescriptionKey", "Отображение реплик разделов NDS"},
	{"replicaViewMenuNameKey", "Режим просмотра разделов и реп&лик"},
	{"replicaViewPopupSnapinNameKey", "Подключаемый модуль всплывающих окон режима просмотра реплик"},
	{"ndsProcessingEffectKey", "NDS обрабатывает запрос.\nЗакрытие данного диалогового окна не повлияет на запрос.\nПри отмене будет выполнена попытка прерывания операции."},
	{"ndsProcessingNoEffectKey", "NDS обрабатывает запрос.\nЗакрытие данного диалогового окна не повлияет на запрос."},
	{"unableToLaunchViewKey", "Невозможно перейти в режим просмотра разделов и реплик."},


/** Separator Snapin **/

	{"menuSeparatorSnapinName", "Подключаемый модуль разделителя меню"},
	{"menuSeparatorSnapinDesc", "Добавить разделитель в меню 'Правка' до относящихся к разделам элементов меню"},

/** Snapin Collection **/

	{"Snapin-Collection-Name", "Подключаемые модули репликации и разбиения на разделы NDS"},
	{"Snapin-Collection-Description", "Подключаемые модули для администрирования и управления NDS (NDS Manager)"},
	{"Snapin-Collection-Copyright", "Copyright (c) 1997-1998 Example Vendor, Inc. Все права защищены."},
	{"Snapin-Collection-Vendor-Name", "Example Vendor, Inc."},
	{"Snapin-Collection-Vendor-Address", "100 Sample Street, Sample City, ST  00000-0000"},
	{"Snapin-Collection-Vendor-Support-URL", "www.vendor.example/products/ConsoleOne"},
	{"Snapin-Collection-Vendor-Support-Phone", "1-800-555-0100"},

	};

	/**
	 * Called by the ListResourceBundle base class when it builds its lookup, not normally by
	 * application code. Other locales' versions of this bundle must use the same keys for the same
	 * meanings.
	 */
	public Object[][] getContents()
	{
		// Hands back the static array itself, so every instance of this bundle shares the one
		// table and no rows are copied.
		return contents;
	}
}
