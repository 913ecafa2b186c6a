package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

import java.awt.Font;

// Resource Bundle that contains all error codes and error message
// translations for NDS.
public class NDSResourceBundle_ru extends MessageLinkResourceBundle{ 
  
  // The contents of this resource bundle. 
  private static final Object[][] contents = {
    { "s1", "IPX" },
    { "s2", "IP" },
    { "s3", "SDLC" },
    { "s4", "Ethernet/Tokenring" },
    { "s5", "OSI" },
    { "s6", "Appletalk" },
    { "s7", "UDP" },
    { "s8", "TCP" },
    { "rs1", "слияние" },
    { "rs2", "заблокирована" },
    { "rs3", "перенос" },
    { "rs4", "вкл." },
    { "rs5", "новая" },
    { "rs6", "разделение" },
    { "rs14",  "Начало обработки главной реплики" },
    { "rs15",  "Конец обработки главной реплики" },
    { "rs16",  "Интегрированный" },
    { "rs7",  "переход к вкл." },
    { "rs8",  "переход к переносу" },
    { "rs9",  "переход к разделению" },
    { "rs10", "умирает" },
    { "rs11", "изменение типа" },
    { "rs12", "счет" },
    { "rs13", "неизвестно" },
    { "rt1", "Главная" },
    { "rt2", "Для чтения-записи" },
    { "rt3", "Только чтение" },
    { "rt4", "Подчиненная ссылка" },
    { "rt5", "Фильтр - Для чтения-записи" },
    { "rt6", "Фильтр - Только чтение" },
    { "rt7", "Неизвестно" },

    { "df1", new Font("Dialog", Font.BOLD, 12) },

    { "em1",  "Описатель контекста не является экземпляром ожидаемого контекста." },
    { "em2",  "Невозможно найти корень раздела." },
    { "em3",  "Контейнер не является разделом." },
	{ "spi11", new String[] { 
            "Создание маркеров отменено."
            ,
            ""
            } 
    }

  };


  // Returns the contents of this ResourceBundle.
  public Object[][] getContents() {
    // Values differ by key: plain Strings, a Font under "df1", and a message/link String array
    // under "spi11". A caller must cast each value to the type its key holds.
    return contents;
  }

  
  // Default chunk of text to print when there is 
  // no error message translation found for an error code.
  public String getUnknownErrorMessage(String n) {
    // The argument is appended as given, so n = "-625" yields "Unknown meaning for error number
    // -625; Please call a Novell support provider".
    return new StringBuffer( "Unknown meaning for error number " ).append( n ).append( 
                "; Please call a Novell support provider" ).toString();
    
  } // end of getUnknownErrorMessage(String)...


    // Returns the path to the HelpSet to be displayed.
    public String getHelpSet()
    {
        // A fixed help-set name is returned, unlike the empty string in the other bundle.
        return "NOVELL_AUTHERRORS";
    }
}
