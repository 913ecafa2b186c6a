/*
 * Supplies Russian text for service provider errors as a static table in which each key from spi1
 * to spi14 maps to a two-element String array, with the message first and a help link second. Only
 * spi1 carries a non-empty link, "naming_exception"; every other entry leaves its link as an empty
 * string. getContents exposes this table, getUnknownErrorMessage builds fallback text for an error
 * number, and getHelpSet names the help set, which here is empty. The table is built once when the
 * class loads and holds no other state.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

// Special Service Provider error bundle. The contents of this bundle follows.
public class NSResourceBundle_ru extends MessageLinkResourceBundle
{

    // The contents of this resource bundle: each entry maps a key to a
    // message and its help link.
    private static final Object[][] contents = 
    {
        {
          "spi1",
           new String[] 
           {
            " Поставщик сервиса Каталога, используемый ConsoleOne, вернул неизвестную ошибку. Попробуйте повторить операцию или обратитесь к поставщику услуг поддержки продуктов Novell."
           ,
            "naming_exception"
           } 
        }
        ,
        { 
          "spi2",
           new String[] { 
            "Система не может аутентифицировать Вас в дереве. Убедитесь, что имя пользователя, контекст и пароль верны, а затем попробуйте повторить операцию. Если ошибка сохранится, обратитесь к сетевому администратору."
            ,
            ""
            } 
        }
        ,
        { 
          "spi3",
           new String[] { 
            "Сбой разрегистрации. Возможно, серверы в дереве закрыты или потеряно соединение с сервером в дереве."
            ,
            ""
            } 
        }
        
        ,
        { 
          "spi4",
           new String[] { 
            "Система не может изменить секрет аутентификации. Убедитесь, что имя пользователя, контекст, старый пароль и новый пароль верны, а затем повторите операцию. Если ошибка сохранится, обратитесь к сетевому администратору."
            ,
            ""
            } 
        }
        
        ,
        { 
          "spi5",
           new String[] { 
            "Система не может создать секрет аутентификации. Убедитесь, что имя пользователя, контекст, старый пароль и новый пароль верны, а затем повторите операцию. Если ошибка сохранится, обратитесь к сетевому администратору."
            ,
            ""
            } 
        }
        
        ,
        { 
          "spi6",
           new String[] { 
            "Неизвестная ошибка. Попытайтесь еще раз выполнить операцию или обратитесь к поставщику услуг поддержки Novell."
            ,
            ""
            } 
        }
        
        
        ,
        { 
          "spi7",
           new String[] { 
            "Регистрация отменена."
            ,
            ""
            } 
        }
        ,
        { 
          "spi8",
           new String[] { 
            "Разрегистрация отменена."
            ,
            ""
            } 
        }
        ,
        { 
          "spi9",
           new String[] { 
            "Изменение секретов аутентификации отменено."
            ,
            ""
            } 
        }
        ,
        { 
          "spi10",
           new String[] { 
            "Создание секретов аутентификации отменено."
            ,
            ""
            } 
        }
        ,
         { 
          "spi11",
           new String[] { 
            "Сервер не найден."
            ,
            ""
            } 
        }
         ,
         { 
          "spi12",
           new String[] { 
            "Пользователь не найден."
            ,
            ""
            } 
        }
        ,{
          "spi13",
           new String[] { 
            "Данный объект не является контейнером."
            ,
            ""
            } 
        }
        
        ,{ 
          "spi14",
           new String[] { 
            "Таких объектов не существует."
            ,
            ""
            } 
        }
    };


    // Returns an array of the contents.
    public Object[][] getContents()
    {
        // Hands out the single static array itself, not a copy, so a caller that writes into a row
        // or into one of its String arrays changes the text that every later lookup through this
        // bundle sees.
        return contents;
    }


    // Returns the default error message.
    public String getUnknownErrorMessage(String n)
    {
        // Puts the given number between two fixed phrases, so n = "42" yields "Unknown meaning for
        // error number 42; Please call a Novell support provider". A null n is appended by
        // StringBuffer as the four letters "null". This fallback stays in English rather than
        // Russian.
        return new StringBuffer("Unknown meaning for error number ").append(n).append(
                "; Please call a Novell support provider").toString();
    }

    // Returns the path to the HelpSet to be displayed.
    public String getHelpSet()
    {
        // Returns an empty string rather than null, so this bundle names no help set path but
        // still gives callers a non-null value.
        return "";
    }
}
