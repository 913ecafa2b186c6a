/*
 * Supplies the Russian text, plus one font, that the schema manager's dialogs, wizards, menus and
 * error boxes show, each entry under the key the rest of the code looks it up by. Because the
 * class extends ListResourceBundle, ResourceBundle.getBundle returns it for this bundle's base
 * name under a Russian locale, and each getString or getObject call is answered from the table
 * below. On the first lookup the base class calls getContents, loads the pairs into a map and
 * answers every later lookup from that map. A key not present here is passed on to the parent
 * bundle that getBundle chained behind this one.
 */
package com.novell.admin.ndssnapins.schema;

import java.awt.Font;
import java.util.ListResourceBundle;

// Used for translation

public class SCHMGRResourceBundle_ru extends ListResourceBundle  {

  /**
   * Called by ListResourceBundle, not by the snap-in code. The base class walks the returned rows
   * in order and takes element 0 of each as the key and element 1 as the value; a null key or
   * value in any row makes that first lookup throw NullPointerException. Since the rows go into a
   * map in order, a key listed twice keeps its later value. infoKey is first the attribute-sorting
   * caption and later "&Информация", and lookups return the second. The other repeated keys
   * (availableClassesKey, menuLocationKey, attributesLabelKey and the three schemaMenuSnapin keys)
   * repeat identical text, so order makes no difference for them.
   */
  public Object[][] getContents() {
    // Returns the static array itself, not a copy. The base class reads it only while building its
    // lookup map on first access, so this method is not consulted again for later lookups on the
    // same bundle instance.
    return contents;
  }

  /**
   * Each row is a two-element key/value pair; a trailing comma inside a row, as in closeKey's, is
   * legal array-initializer syntax and adds no third element. Keys match case-sensitively, so
   * ASN1IDKey and asn1IDKey are separate entries that share text. Most values are Strings, but
   * dialogFontKey holds a java.awt.Font and must be read with getObject, since getString casts to
   * String and throws ClassCastException. Values with {0}, like attributeListLabelFormatKey, use
   * java.text.MessageFormat placeholder syntax for a caller-supplied argument; the two delete
   * warnings embed a newline between the statement and the question, and wizardSummaryIndent is
   * five spaces.
   */
  static private final Object[][] contents = {
    {"attributeNameKey",          "&Имя атрибута:"},
    {"cancelKey",                 "Отмена"},
    {"closeKey",                  "Закрыть",},
    {"classNameKey",              "&Имя класса:"},
    {"continueKey",               "Вы хотите продолжить?"},
    { "dialogFontKey",             new Font("Dialog", Font.PLAIN, 11)},
    { "errorCaptionKey",           "Ошибка"}, 
    { "helpKey",                   "Справка"},
    { "helpWithMnemonicKey",       "&Справка"},
    { "okKey",                     "OK"},
    { "wizardSummaryIndent" ,      "     "}, 
    /*--------------------------------------------------------------*/
    /* Exception Messages                                           */
    /*--------------------------------------------------------------*/
    { "vetoExceptionError",
          "Другой подключаемый модуль помешал успешному выполнению данного действия.",  },
    /*--------------------------------------------------------------*/
    /* Create Attribute Wizard                                      */
    /*--------------------------------------------------------------*/
    { "createAttributeWizardNameKey",
          "Создание атрибута",  },
    /*--------------------------------------------------------------*/
    /* Create Attribute Wizard - panel 1 -- introduction            */
    /*--------------------------------------------------------------*/
    { "createAttribP1IntroKey",
          "С помощью этого мастера можно создать новый атрибут, который будет добавлен к Схеме.",  },
    { "clickNextKey",             "Для продолжения щелкните кнопку 'Далее'.",  },
    /*--------------------------------------------------------------*/
    /* Create Attribute Wizard - panel 2 -- name                         */
    /*--------------------------------------------------------------*/
    { "createAttribP2IntroKey",
          "Введите имя нового атрибута.",  },
    { "createAttrKey",              "Создание атрибута",  },
    { "attrNameExistKey",              "Атрибут с данным именем уже существует.", },
    { "ASN1IDKey",                  "&ASN1 ID:"},
    /*--------------------------------------------------------------*/
    /* Create Attribute Wizard - panel 3 -- syntax                         */
    /*--------------------------------------------------------------*/
    { "createAttribP3IntroKey",
          "Выберите синтаксис для нового атрибута.",  },
    { "syntaxKey",                  "Си&нтаксис:"},
    { "createAttribP4IntroKey",
          "Установите флаги для нового атрибута.",  },
    { "publicReadKey",              "О&бщедоступный"},
    { "perReplicaKey",              "Для каждой реп&лики"},
    { "singleValuedKey",            "&Одно значение"},
    { "sizedKey",                   "И&змеряемый"},
    { "stringKey",                  "Строка"},
    { "synchronizeKey",             "Немедл. син&хронизация"},
    { "writeManagedKey",            "&Управление записью"},
    { "flagsKey",                   "Флаги атрибута"},
    { "lowerKey",                   "&Нижний предел:"},
    { "upperKey",                   "&Верхний предел:"}, 
    { "attributeFlagsKey",          "Ф&лаги атрибута:"},
    { "boundsErrorKey",          "Нижний предел должен быть меньше верхнего."},
    { "createAttribP5IntroKey",
          "Резюме создания нового атрибута.",  },
    { "clickFinishAttribKey",
          "Для создания атрибута щелкните кнопку 'Готово'.",  },
    /*--------------------------------------------------------------*/
    /* Create Class Wizard                                                 */
    /*--------------------------------------------------------------*/
    { "createClassWizardNameKey",
          "Создание класса",  },
    { "createClassP1IntroKey",
          "С помощью этого мастера можно создать новый класс, который будет добавлен к Схеме.",  },
    /*--------------------------------------------------------------*/
    /* Create Class Wizard - panel 2 -- name                               */
    /*--------------------------------------------------------------*/
    { "createClassP2IntroKey",
          "Введите имя нового класса.",  },
    { "createClassKey", "Создание класса" },
    { "classNameExistKey", "Класс с данным именем уже существует." },
    { "asn1IDKey", "&ASN1 ID:" },
    { "asn1IDInvalidKey", "Строка ИД ASN1 недопустима и не может быть преобразована к ИД ASN1. Если проблема неразрешима, Вы должны удалить поле для продолжения." },
    /*--------------------------------------------------------------*/
    /* Create Class Wizard - panel 3 -- inherit from                       */
    /*--------------------------------------------------------------*/
    { "availableClassesKey","Д&оступные классы:" },
    { "createClassP3IntroKey","Выберите класс или классы, из которых наследуется новый класс." },
    { "inheritanceInfoKey","Дополнительные классы не требуют наследования. Наследование нескольких классов разрешено, но не рекомендуется." },
    { "inheritFromKey","Н&аследуется из:" },
    /*--------------------------------------------------------------*/
    /* Create Class Wizard - panel 4  -- flags                             */
    /*--------------------------------------------------------------*/
    { "createClassP4IntroKey","Установите флаги для создаваемого класса." },
    { "classFlagsKey","&Флаги класса" },
    { "containerClassKey","&Контейнерный класс" },
    { "effectiveClassKey","Д&ействующий класс" },
    { "nonEffectiveClassKey","Неде&йствующий класс" },
    { "auxilaryClassKey","Доп&олнительный класс" },
    /*--------------------------------------------------------------*/
    /* Create Class Wizard - panel 5  -- mandatory attributes              */
    /*--------------------------------------------------------------*/
    { "availableAttribKey","Досту&пные атрибуты:" },
    { "addTheseAttribKey","До&бавить атрибуты:" },
    { "createClassP5IntroKey","Выберите обязательные атрибуты для класса." },
    /*--------------------------------------------------------------*/
    /* Create Class Wizard - panel 6  -- optional attributes                  */
    /*--------------------------------------------------------------*/
    { "createClassP6IntroKey","Выберите необязательные атрибуты для класса." },
    /*--------------------------------------------------------------*/
    /* Create Class Wizard - panel 7  -- naming                            */
    /*--------------------------------------------------------------*/
    { "createClassP7IntroKey","Выберите атрибуты именования для класса." },
    { "resetButtonKey","С&брос" },
    { "invalidNamingTitleKey","Неверное именование" },
    { "mustHaveNamingKey","Действующий класс должен иметь как минимум один атрибут именования. Для именования допустимы атрибуты любого типа строки. Если для выбора нет доступных атрибутов, вернитесь назад и добавьте правильный атрибут именования." },
    { "chooseAttrsForNamingKey","Действующий класс должен иметь как минимум один атрибут именования. Для именования допустимы атрибуты любого типа строки. Вернитесь назад и добавьте обязательный или необязательный атрибут, допустимый для именования."},
    { "namingNoticeKey","Как только именование изменено, наследование не используется. Щелкните 'Сброс' для восстановления наследования." },
    { "containmentNoticeKey","При изменении контейнирования наследование не используется. Щелкните 'Сброс' для восстановления наследуемого контейнирования."},
    /*--------------------------------------------------------------*/
    /* Create Class Wizard - panel 8  -- containment                       */
    /*--------------------------------------------------------------*/
    { "createClassP8IntroKey","Выберите контейнерные классы для создаваемого класса.", },
    { "availableClassesKey",  "Д&оступные классы:"},
    { "useTheseClassesKey",   "&Использовать классы:"},
    { "invalidContainmentTitleKey",  "Неверное контейнирование"},
    { "containMoreThanSelfKey",   "Класс не может содержаться только сам в себе. Добавьте как минимум один другой контейнер."},
    { "mustHaveContainmentKey","Для действующего класса требуется, чтобы был выбран как минимум один тип объекта-контейнера. Выберите как минимум один контейнер." },
    /*--------------------------------------------------------------*/
    /* Create Class Wizard - panel 10  -- Class Summary                    */
    /*--------------------------------------------------------------*/
    { "classFlags:Key",        "Флаги класса:" },
    { "clickFinishClassKey",   "Для создания класса щелкните кнопку 'Готово'." },
    { "containmentKey",        "Контейнирование:" },
    { "createClassP9IntroKey", "Резюме создаваемого нового класса:" },
    { "inheritanceKey",        "Наследование:" },
    { "mandatoryAttribKey",     "Обязательные атрибуты:" },
    { "namingAttribKey",       "Атрибуты именования:" },
    { "optionalAttribKey",     "Необязательные атрибуты:" },
    { "creationFailureErrorKey","Ошибка при создании класса. Проверьте еще раз определение класса." },
    /*--------------------------------------------------------------*/
    /*   Attribute Info Dialog
    /*--------------------------------------------------------------*/
    { "attrInfoCaptionKey", "Информация об атрибуте" },
    { "attributeColumnHeaderKey", "Имя атрибута" },
    { "classesUsingAttribKey", "&Классы, использующие атрибут:" },
    { "mandatoryColumnHeaderKey", "Обязательный" },
    { "namingColumnHeaderKey", "Именование" },
    /*--------------------------------------------------------------*/
    /*   Class info Dialog
    /*--------------------------------------------------------------*/
    { "addAttribKey", "Добавить &атрибут..." },
    { "attributesLabelKey", "Атрибуты" },
    { "classInheritKey", "Наследование класса"},
    { "classManagerCaptionKey", "Менеджер классов" },
    { "containedByKey", "&Может содержаться в:" },
    { "infoKey", "Сортировка атрибутов" },
    { "mandatoryMenuItemKey", "Сортировка по обязательности" },
    { "nameMenuItemKey", "Сортировка по имени" },
    { "namingMenuItemKey", "Сортировка по именованию" },
    { "objectClassMenuItemKey", "Сортировка по классу объектов" },
    { "sortAttribKey", "Сор&тировка атрибутов" },
    /*--------------------------------------------------------------
    /* Schema Manager */
    /*--------------------------------------------------------------*/
    { "deleteAttrTitleKey", "Удаление атрибута" },
    { "deleteAttrWarningKey", "Удаление данного атрибута необратимо.\nВы хотите продолжить эту операцию?" },
    { "deleteClassTitleKey", "Удаление класса" },
    { "deleteClassWarningKey", "Удаление данного класса необратимо.\nВы хотите продолжить эту операцию?" },
    /*--------------------------------------------------------------*/
    /* Schema Manager  Error*/
    /*--------------------------------------------------------------*/
    { "deleteClassErrorTitle", "Ошибка удаления класса" },
    { "deleteAttrErrorTitle", "Ошибка удаления атрибута" },
    { "classInUseErrorKey", "Этот класс используется другим классом и не может быть удален." },
    { "attrInUseErrorKey", "Этот атрибут используется в другом классе и не может быть удален." },   
    /*--------------------------------------------------------------*/
    /*   Snapin Names, Descriptions, and Menu keys
    /*--------------------------------------------------------------*/
    { "schemaMenuSnapinKey", "&Менеджер Схемы..." },
    { "schemaMenuSnapinNameKey", "Схема NDS" },
    { "schemaMenuSnapinDescriptionKey", "Схема NDS" },
    { "menuLocationKey", "Инструменты" },
    { "createKey", "Со&здать..." },
    { "deleteKey", "&Удалить..." },
    { "infoKey", "&Информация" },
    { "menuLocationKey", "Инструменты" },
    { "schemaMenuSnapinKey", "&Менеджер Схемы..." },
    { "schemaMenuSnapinNameKey", "Схема NDS" },
    { "schemaMenuSnapinDescriptionKey", "Схема NDS" },
    { "addKey", "До&бавить..." },
    { "attributeListLabelFormatKey", "&Атрибуты ({0}):" },
    { "classListLabelFormatKey", "К&лассы ({0}):" },
    { "addAttributeCaptionKey", "Добавление необязательного атрибута" },
    { "attributesLabelKey","Атрибуты" },
    { "classesLabelKey","Классы" },
    { "schemaDialogTitleKey","Менеджер Схемы" },

    { "noSupervisorRights",
      "Для изменения Схемы необходимо иметь права администратора на корень дерева."},
    { "noSupervisorCaption",
      "Менеджер Схемы" },
    { "errorGetIdentity","Невозможно определить подлинность текущего пользователя." },
    { "getPropertyrights","Невозможно получить права на свойства корня дерева." }
      
  };
}
