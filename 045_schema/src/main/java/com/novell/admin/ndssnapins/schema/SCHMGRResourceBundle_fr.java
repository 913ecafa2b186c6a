/*
 * Supplies the French text for the schema manager's dialogs, wizards, menus and error messages as
 * a fixed table of key/value pairs that java.util.ResourceBundle looks up by exact key string.
 * Under ResourceBundle's naming convention, a lookup for the SCHMGRResourceBundle family with a
 * French locale selects this class by its _fr suffix. It then asks getContents for the table when
 * a value is first needed. Almost every value is a String, some with Unicode escapes for accented
 * letters, embedded newlines or {0} placeholders, and one value is a java.awt.Font. The table is
 * static, so every instance of the bundle shares it.
 */
package com.novell.admin.ndssnapins.schema;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * SCHMGR localized resource bundle.
 */
public class SCHMGRResourceBundle_fr extends ListResourceBundle
{
    /**
     * Hands ListResourceBundle the key/value table, from which ListResourceBundle builds its own
     * lookup map. Every first element must therefore be a non-null String and every second element
     * a non-null value, or loading throws NullPointerException. Values come back as Object, so
     * dialogFontKey must be read with getObject and cast to Font, because getString on it throws
     * ClassCastException.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so anything written into the
        // returned rows changes the table for every instance of this bundle.
        return contents;
    }

    private static final Object[][] contents = { { "attributeNameKey", "&Nom de l'attribut :" }, /* "attributeNameKey" */
        { "cancelKey", "Annuler" }, /* "cancelKey" */
        { "closeKey", "Fermer" }, /* "closeKey" */
        { "classNameKey", "Nom de la &classe :" }, /* "classNameKey" */
        { "continueKey", "Souhaitez-vous continuer?" }, /* "continueKey" */
        { "dialogFontKey", new Font("Dialog", Font.PLAIN, 11) }, /* "dialogFontKey" */
        { "errorCaptionKey", "Erreur" }, /* "errorCaptionKey" */
        { "helpKey", "Aide" }, /* "helpKey" */
        { "helpWithMnemonicKey", "&Aide" }, /* "helpWithMnemonicKey" */
        { "okKey", "OK" }, /* "okKey" */
        { "wizardSummaryIndent", "     " }, /* "wizardSummaryIndent" */
        { "vetoExceptionError", "Un autre snap-in a interdit cette action." },

        { "createAttributeWizardNameKey", "Cr\u00E9er un attribut" },
        { "createAttribP1IntroKey", "Cet assistant vous aidera \u00E0 cr\u00E9er un nouvel attribut qui sera ajout\u00E9 au sch\u00E9ma." }, /* "createAttribP1IntroKey" */
        { "clickNextKey", "Pour continuer, cliquez sur Suivant." }, /* "clickNextKey" */
        { "createAttribP2IntroKey", "Entrez le nom du nouvel attribut." }, /* "createAttribP2IntroKey" */
        { "createAttrKey", "Cr\u00E9er un attribut" },
        { "attrNameExistKey", "Il existe d\u00E9j\u00E0 un attribut qui porte ce nom." },
        { "ASN1IDKey", "I&D ASN1 :" }, /* "ASN1IDKey" */
        { "createAttribP3IntroKey", "S\u00E9lectionnez la syntaxe du nouvel attribut." }, /* "createAttribP3IntroKey" */
        { "syntaxKey", "&Syntaxe :" }, /* "syntaxKey" */
        { "createAttribP4IntroKey", "D\u00E9finissez les drapeaux du nouvel attribut :" }, /* "createAttribP4IntroKey" */
        { "publicReadKey", "&Lecture publique" }, /* "publicReadKey" */
        { "perReplicaKey", "Par &r\u00E9plique" }, /* "perReplicaKey" */
        { "singleValuedKey", "&Valeur unique" }, /* "singleValuedKey" */
        { "sizedKey", "&Dimensionn\u00E9" }, /* "sizedKey" */
        { "stringKey", "Cha\u00EEne" }, /* "stringKey" */
        { "synchronizeKey", "S&ynch. imm\u00E9diatement" }, /* "synchronizeKey" */
        { "writeManagedKey", "G\u00E9r\u00E9 en \u00E9&criture" }, /* "writeManagedKey" */
        { "flagsKey", "Drapeaux d'attribut" },
        { "lowerKey", "&Inf\u00E9rieur :" }, /* "lowerKey" */
        { "upperKey", "S&up\u00E9rieur :" }, /* "upperKey" */
        { "attributeFlagsKey", "Drapeau&x d'attribut :" },
        { "boundsErrorKey", "La limite inf\u00E9rieure doit \u00EAtre plus petite que la limite sup\u00E9rieure." },

        { "createAttribP5IntroKey", "R\u00E9sum\u00E9 de l'attribut \u00E0 cr\u00E9er." }, /* "createAttribP5IntroKey" */
        { "clickFinishAttribKey", "Pour cr\u00E9er l'attribut, cliquez sur Terminer." }, /* "clickFinishAttribKey" */
        { "createClassWizardNameKey", "Cr\u00E9er une classe" },
        { "createClassP1IntroKey", "Cet assistant vous aidera \u00E0 cr\u00E9er une nouvelle classe qui sera ajout\u00E9e au sch\u00E9ma." }, /* "createClassP1IntroKey" */
        { "createClassP2IntroKey", "Entrez le nom de la nouvelle classe." }, /* "createClassP2IntroKey" */
        { "createClassKey", "Cr\u00E9er une classe" },
        { "classNameExistKey", "Il existe d\u00E9j\u00E0 une classe qui porte ce nom." },
        { "asn1IDKey", "I&D ASN1 :" }, /* "asn1IDKey" */
        { "asn1IDInvalidKey", "La cha\u00EEne ID ASN1 n'est pas valide et ne peut pas \u00EAtre convertie en ID ASN1. Si le probl\u00E8me ne peut pas \u00EAtre r\u00E9solu, vous devrez supprimer le champ avant de continuer." },
        { "availableClassesKey", "&Classes disponibles :" }, /* "availableClassesKey" */
        { "createClassP3IntroKey", "S\u00E9lectionnez la ou les classes desquelles la nouvelle classe h\u00E9rite." }, /* "createClassP3IntroKey" */
        { "inheritanceInfoKey", "Les classes auxiliaires n'exigent pas d'h\u00E9ritage. Les h\u00E9ritages de classes multiples sont permis mais ne sont g\u00E9n\u00E9ralement pas sugg\u00E9r\u00E9s." },
        { "inheritFromKey", "&H\u00E9rite de :" }, /* "inheritFromKey" */
        { "createClassP4IntroKey", "D\u00E9finissez les drapeaux de la classe." },
        { "classFlagsKey", "Dra&peaux de la classe" },
        { "containerClassKey", "Classe du &conteneur" }, /* "containerClassKey" */
        { "effectiveClassKey", "Classe &effective" },
        { "nonEffectiveClassKey", "Classe &non effective" },
        { "auxilaryClassKey", "Classe &auxiliaire" }, /* "auxilaryClassKey" */
        { "availableAttribKey", "Attri&buts disponibles :" }, /* "availableAttribKey" */
        { "addTheseAttribKey", "Ajoute&z ces attributs :" }, /* "addTheseAttribKey" */
        { "createClassP5IntroKey", "S\u00E9lectionnez les attributs obligatoires de la classe." },
        { "createClassP6IntroKey", "S\u00E9lectionnez les attributs facultatifs de la classe." },
        { "createClassP7IntroKey", "S\u00E9lectionnez les attributs de d\u00E9nomination de la classe" },
        { "resetButtonKey", "&R\u00E9initialiser" },
        { "invalidNamingTitleKey", "Assignation de nom non valide" },
        { "mustHaveNamingKey", "Une classe effective doit avoir au moins un attribut d'affectation de nom. Un tel attribut peut \u00EAtre une cha\u00EEne de type quelconque. S'il n'existe aucun attribut \u00E0 s\u00E9lectionner, retournez \u00E0 l'\u00E9tape pr\u00E9c\u00E9dente et ajoutez un attribut valide d'affectation de nom." },
        { "chooseAttrsForNamingKey", "Une classe effective doit avoir au moins un attribut d'assignation de nom. Un tel attribut peut \u00EAtre une cha\u00EEne de type quelconque. Retournez \u00E0 l'\u00E9tape pr\u00E9c\u00E9dente et ajoutez un attribut obligatoire ou facultatif valide pour une assignation de nom." },
        { "namingNoticeKey", "Une fois l'assignation de nom chang\u00E9e, l'h\u00E9ritage n'est pas utilis\u00E9. R\u00E9initialiser pour restaurer l'assignation de nom h\u00E9rit\u00E9e." },
        { "containmentNoticeKey", "Une fois l'endiguement chang\u00E9, l'h\u00E9ritage n'est pas utilis\u00E9. R\u00E9initialiser pour restaurer l'endiguement h\u00E9rit\u00E9." },
        { "createClassP8IntroKey", "S\u00E9lectionnez les classes conteneur de la classe." },
        {"availableClassesKey", "&Classes disponibles :"},
        { "useTheseClassesKey", "&Utilisez ces classes :" },
        { "invalidContainmentTitleKey", "Endiguement non valide" },
        { "containMoreThanSelfKey", "Une classe ne peut pas \u00EAtre contenue uniquement dans elle-m\u00EAme. Ajoutez au moins un autre conteneur." },
        { "mustHaveContainmentKey", "Une classe effective exige la s\u00E9lection d'au moins un objet de type conteneur. S\u00E9lectionnez au moins un conteneur." },
        { "classFlags:Key", "Drapeaux de la classe :" },
        { "clickFinishClassKey", "Pour cr\u00E9er la classe, cliquez sur Terminer." },
        { "containmentKey", "Limitation :" }, /* "containmentKey" */
        { "createClassP9IntroKey", "R\u00E9capitulatif de la nouvelle classe \u00E0 cr\u00E9er :" },
        { "inheritanceKey", "H\u00E9ritage :" }, /* "inheritanceKey" */
        { "mandatoryAttribKey", "Attributs obligatoires :" },
        { "namingAttribKey", "Attributs de nom :" }, /* "namingAttribKey" */
        { "optionalAttribKey", "Attributs facultatifs :" },
        { "creationFailureErrorKey", "Erreur au cours de la cr\u00E9ation de la classe. Veuillez rev\u00E9rifier la d\u00E9finition de la classe." },

        { "attrInfoCaptionKey", "Informations sur l'attribut" },
        { "attributeColumnHeaderKey", "Nom de l'attribut" },
        { "classesUsingAttribKey", "&Classes utilisant l'attribut :" }, /* "classesUsingAttribKey" */
        { "mandatoryColumnHeaderKey", "Obligatoire" }, /* "mandatoryColumnHeaderKey" */
        { "namingColumnHeaderKey", "Assignation de nom" },
        { "addAttribKey", "Ajouter &un attribut..." }, /* "addAttribKey" */
        { "attributesLabelKey", "Attributs" },
        { "classInheritKey", "H\u00E9ritage de classes" },
        { "classManagerCaptionKey", "Gestionnaire de classes" },
        { "containedByKey", "&Peut \u00EAtre contenu par :" }, /* "containedByKey" */
        { "infoKey", "Trier les attributs" }, /* "infoKey" */
        { "mandatoryMenuItemKey", "Trier par Obligatoire" },
        { "nameMenuItemKey", "Trier par nom" },
        { "namingMenuItemKey", "Trier par assignation de nom" },
        { "objectClassMenuItemKey", "Trier par classe d'objet" },
        { "sortAttribKey", "&Trier les attributs" }, /* "sortAttribKey" */

        { "deleteAttrTitleKey", "Supprimer un attribut" },
        { "deleteAttrWarningKey", "La suppression de cet attribut est irr\u00E9versible.\nVoulez-vous poursuivre l'op\u00E9ration?" },
        { "deleteClassTitleKey", "Supprimer une classe" },
        { "deleteClassWarningKey", "La suppression de cette classe est irr\u00E9versible.\nVoulez-vous poursuivre l'op\u00E9ration?" },
        { "deleteClassErrorTitle", "Erreur de suppression de classe" },
        { "deleteAttrErrorTitle", "Erreur de suppression d'attribut" },
        { "classInUseErrorKey", "Cette classe est en cours d'utilisation par une autre classe. Suppression impossible." },
        { "attrInUseErrorKey", "Cet attribut est utilis\u00E9 par une d\u00E9finition de classe et ne peut pas \u00EAtre supprim\u00E9." },

        { "schemaMenuSnapinKey", "Gestionnaire de &sch\u00E9ma..." }, /* "schemaMenuSnapinKey" */
        { "schemaMenuSnapinNameKey", "Sch\u00E9ma NDS" }, /* "schemaMenuSnapinNameKey" */
        { "schemaMenuSnapinDescriptionKey", "Sch\u00E9ma NDS" }, /* "schemaMenuSnapinDescriptionKey" */
        { "menuLocationKey", "Outils" }, /* "menuLocationKey" */
        { "createKey", "&Cr\u00E9er..." }, /* "createKey" */
        { "deleteKey", "Supprime&r..." }, /* "deleteKey" */

        { "infoKey", "Inf&os..." }, /* "infoKey" */
        { "menuLocationKey", "Outils" }, /* "menuLocationKey" */
        { "schemaMenuSnapinKey", "Gestionnaire de &sch\u00E9ma..." }, /* "schemaMenuSnapinKey" */
        { "schemaMenuSnapinNameKey", "Sch\u00E9ma NDS" }, /* "schemaMenuSnapinNameKey" */
        { "schemaMenuSnapinDescriptionKey", "Sch\u00E9ma NDS" },

        { "addKey", "&Ajouter..." }, /* "addKey" */
        { "attributeListLabelFormatKey", "&Attributs ({0}) :" }, /* "attributeListLabelFormatKey" */
        { "classListLabelFormatKey", "C&lasses ({0}) :" }, /* "classListLabelFormatKey" */
        { "addAttributeCaptionKey", "Ajouter un attribut facultatif" },
        { "attributesLabelKey", "Attributs" }, /* "attributesLabelKey" */
        { "classesLabelKey", "Classes" }, /* "classesLabelKey" */
        { "schemaDialogTitleKey", "Gestionnaire de sch\u00E9ma" },

        { "noSupervisorRights", "Des droits de superviseur sont requis \u00E0 la racine de l'arborescences pour modifier le sch\u00E9ma." },
        { "noSupervisorCaption", "Gestionnaire de sch\u00E9ma" },
        { "errorGetIdentity", "Impossible d'obtenir l'identit\u00E9 de l'utilisateur actuel." },
        { "getPropertyrights", "Impossible d'obtenir les droits de propri\u00E9t\u00E9 sur la racine de l'arborescence." } };
}
