/*
 * Supplies the Russian texts for shared NDS admin dialogs and an install wizard as a
 * ListResourceBundle. Java's ResourceBundle lookup calls getContents to fill its key-to-value map,
 * then callers fetch entries by key. Most entries are strings; weekKey, allHoursKey and hoursKey
 * hold String arrays, so they must be read with getObject or getStringArray rather than getString.
 */
package com.novell.admin.ndscommon.ui;

import java.util.ListResourceBundle;

/**
 * The _ru suffix is how ResourceBundle.getBundle selects this class for a Russian locale.
 */
public class NDSCommonUIResourceBundle_ru extends ListResourceBundle
{
    /**
     * Returns the static table directly, so every caller shares the same array.
     */
    public Object[][] getContents( )
    {
        return contents;
    }
    /**
     * Each row is a key followed by its value. allHoursKey lists 24 half-hour labels from 12:00 to
     * 11:30, one 12-hour cycle paired with amKey and pmKey. hoursKey steps every two hours, giving
     * 6 labels. weekKey starts at Sunday with 7 names.
     */
    private static final Object[][] contents =
    {
        // LOCALIZE THIS
        // localize all i18n parameters (mnemonics, names, directions, etc.) here
        {"okKey", "OK"},
        {"cancelKey", "Отмена"},
        {"helpKey", "Справка"},
        {"addKey", "Добавить"},
        {"removeKey", "Удаление"},

        {"createNetworkAddressTitleKey", "Создание сетевого адреса"},
        {"invalidAddressTitleKey", "Неверный сетевой адрес"},
        {"invalidAddressMessageKey", "Сетевой адрес неполный или неверный."},

        {"treeKey", "Дерево:"},
        {"userKey", "Пользователь:"},
        {"gotoDlgCaptionKey", "Перейти к"},
        {"contextKey", "Полное имя &объекта:"},
        {"objectNotFoundCaptionKey", "Объект не найден"},
        {"objectNotFoundMsgKey", "Введенный объект не был найден в текущем дереве."},

        {"setContextDlgCaptionKey", "Добавление корневого контекста"},

        {"p1IntroKey", "Данный мастер помогает выполнить инсталляцию и конфигурирование дополнительных сервисов."},
        {"p2IntroKey", "Выберите продукты для инсталляции."},
        {"productNameKey", "Имя &продукта:"},
        {"productDescriptionKey", "&Описание продукта:"},
        {"p3IntroKey", "Выберите деревья NDS для инсталляции."},
        {"authenticatedTreesKey", "Дере&вья с аутентификацией:"},
        {"p4IntroKey", "Резюме сервисов для инсталляции."},
        {"summaryKey", "&Резюме"},
        {"productsToInstallKey", "Сервисы для инсталляции:"},
        {"treesToInstallToKey", "Деревья для инсталляции сервисов:"},
        {"unhandledExceptionKey", "Необрабатываемое исключение"},
        {"unableToInstallKey", "Необрабатываемое исключение.\nНевозможно инсталлировать"},
        {"nextToContinueKey", "Для продолжения щелкните кнопку 'Далее'."},
        {"finishKey", "Для инсталляции выбранных продуктов щелкните кнопку 'Готово'."},
        {"resetKey", "С&брос"},
        {"amKey", "AM"},
        {"pmKey", "PM"},
        {"weekKey", new String[]{"Воскресенье","Понедельник","Вторник","Среда","Четверг","Пятница","Суббота"}},
        {"allHoursKey", new String[]{"12:00","12:30","1:00","1:30","2:00","2:30","3:00","3:30","4:00","4:30","5:00","5:30","6:00","6:30","7:00","7:30","8:00","8:30","9:00","9:30","10:00","10:30","11:00","11:30"}},
        {"hoursKey", new String[]{"12","2","4","6","8","10"}}
};

}
