/*
 * Supplies French text for directory service errors under the keys spi1 to spi14. The base class
 * reads these through getContents, and getUnknownErrorMessage builds a fallback message from an
 * error value. All the data sits in one static table, built once when the class loads and shared
 * by every instance.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

public class NSResourceBundle_fr extends MessageLinkResourceBundle
{
    /**
     * Returns the static table itself rather than a copy, so every instance sees the same rows.
     */
    public Object[][] getContents() { return contents; }
    /**
     * Places errValue unchanged between two fixed phrases, so a null value prints as the text
     * null. For example, an errValue of 42 gives "error number 42" followed by the support advice.
     */
    public String getUnknownErrorMessage( String errValue )
    {
        return "Unknown meaning for error number " + errValue + "; Please call a Novell support provider";
    }
    public String getHelpSet()
    {
        return "";
    }

    /**
     * Each row pairs a key with a two-element String array. The first element is the French
     * message for that key, and the second is an extra string that is empty in every row except
     * spi1. The keys run from spi1 to spi14 with no gaps and no duplicates.
     */
    static private final Object[][] contents =
    {
        {"spi1", new String[]
        {
            "Le fournisseur de services Annuaire utilisé par ConsoleOne a renvoyé une erreur inconnue. Réessayez ou contactez un centre de support Novell.",
            "exception_dénomination"
        }
        },
        {"spi2", new String[]
        {
            "Le système ne peut pas vous authentifier dans l'arborescence. Vérifiez que le nom utilisateur, le contexte et le mot de passe sont corrects, puis réessayez. Si le problème persiste, contactez l'administrateur réseau.",
            ""
        }
        },
        {"spi3", new String[]
        {
            "Erreur de logout. Les serveurs de l'arborescence sont peut-être arrêtés ou vous avez peut-être perdu votre connexion à l'un de ces périphériques.",
            ""
        }
        },
        {"spi4", new String[]
        {
            "Le système ne peut pas modifier le secret d'authentification. Vérifiez que le nom utilisateur, le contexte, les ancien et nouveau mots de passe sont corrects, puis réessayez. Si le problème persiste, contactez l'administrateur réseau.",
            ""
        }
        },
        {"spi5", new String[]
        {
            "Le système ne peut pas créer le secret d'authentification. Vérifiez que le nom utilisateur, le contexte et le mot de passe sont corrects, puis réessayez. Si le problème persiste, contactez l'administrateur réseau.",
            ""
        }
        },
        {"spi6", new String[]
        {
            "Une erreur inconnue s'est produite. Réessayez ou contactez un centre de support Novell.",
            ""
        }
        },
        {"spi7", new String[]
        {
            "Login annulé.",
            ""
        }
        },
        {"spi8", new String[]
        {
            "Logout annulé.",
            ""
        }
        },
        {"spi9", new String[]
        {
            "La modification des secrets d'authentification a été annulée.",
            ""
        }
        },
        {"spi10", new String[]
        {
            "La création des secrets d'authentification a été annulée.",
            ""
        }
        },
        {"spi11", new String[]{ "Serveur introuvable.", ""}},
        {"spi12", new String[]{ "Utilisateur introuvable.", ""}},
        {"spi13", new String[]{ "Cet objet n'est pas un conteneur.", ""}},
        {"spi14", new String[]{ "Ce type d'objet n'existe pas.", ""}}
    };
}
