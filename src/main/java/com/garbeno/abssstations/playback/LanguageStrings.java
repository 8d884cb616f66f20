/*
 * Maps a language code to a fixed set of UI strings for playback and the contact form, with
 * English as the fallback. One shared instance comes from getInstance, and setLanguage changes its
 * code afterwards. Each getter compares the stored code, ignoring case, against its own list of
 * codes and returns a static field from the matching nested language class. Any code with no
 * branch in a getter gets the EnglishStrings value. Because the lists differ between getters, the
 * same language can get translated text from one getter and English from another.
 */
package com.garbeno.abssstations.playback;

public class LanguageStrings {

    /**
     * Holds the code each getter compares case-insensitively. The constructor stores it as given;
     * setLanguage replaces it.
     */
    private String language;
    /**
     * Holds the single shared object that getInstance creates on first use.
     */
    private static LanguageStrings instance;

    public LanguageStrings(String language) {
        this.language = language;
    }

    /**
     * The language argument only matters on the first call. Later calls return the existing object
     * unchanged, so setLanguage is the way to switch language.
     */
    public static synchronized LanguageStrings getInstance(String language) {
        if (instance == null) {
            instance = new LanguageStrings(language);
        }
        return instance;
    }

    public synchronized void setLanguage(String lang) {
        // A null or empty code becomes Spanish. For example, setLanguage("") followed by
        // getLiveLabel returns "En Vivo".
        if (lang == null || lang.isEmpty()) {
            language = "es";
        } else {
            language = lang;
        }
    }

    /**
     * "pt" returns PortugueseStrings.liveLabel ("Em directo"), while "pt-br" returns the
     * Brazilian-only liveLabel ("NO AR").
     */
    public String getLiveLabel() {
        if (language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.liveLabel;
        }
        if (language.equalsIgnoreCase("it")) {
            return ItalianStrings.liveLabel;
        }
        if (language.equalsIgnoreCase("ru")) {
            return RussianStrings.liveLabel;
        }
        if (language.equalsIgnoreCase("fr")) {
            return FrenchStrings.liveLabel;
        }
        if (language.equalsIgnoreCase("pt-br")) {
            return PortugueseBrazilianStrings.liveLabel;
        }
        if (language.equalsIgnoreCase("es")) {
            return SpanishStrings.liveLabel;
        }
        if (language.equalsIgnoreCase("de")) {
            return GermanStrings.liveLabel;
        }
        if (language.equalsIgnoreCase("ro")) {
            return RomanianStrings.liveLabel;
        }
        // Matching is exact apart from case, so a regional tag such as "es-MX" or "en-US" has no
        // branch and falls through to English here.
        return EnglishStrings.liveLabel;
    }

    public String getOpenAppHint() {
        if (language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.openAppHint;
        }
        if (language.equalsIgnoreCase("it")) {
            return ItalianStrings.openAppHint;
        }
        if (language.equalsIgnoreCase("ru")) {
            return RussianStrings.openAppHint;
        }
        if (language.equalsIgnoreCase("fr")) {
            return FrenchStrings.openAppHint;
        }
        // Both Portuguese codes share PortugueseStrings here, and in every getter below.
        if (language.equalsIgnoreCase("pt-br")) {
            return PortugueseStrings.openAppHint;
        }
        if (language.equalsIgnoreCase("es")) {
            return SpanishStrings.openAppHint;
        }
        if (language.equalsIgnoreCase("de")) {
            return GermanStrings.openAppHint;
        }
        if (language.equalsIgnoreCase("ro")) {
            return RomanianStrings.openAppHint;
        }
        return EnglishStrings.openAppHint;
    }

    /**
     * All eight codes have a branch here, so only an unlisted code reaches English.
     */
    public String getSendEmailLabel() {
        if (language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.sendEmailLabel;
        }
        if (language.equalsIgnoreCase("it")) {
            return ItalianStrings.sendEmailLabel;
        }
        if (language.equalsIgnoreCase("ru")) {
            return RussianStrings.sendEmailLabel;
        }
        if (language.equalsIgnoreCase("fr")) {
            return FrenchStrings.sendEmailLabel;
        }
        if (language.equalsIgnoreCase("pt-br")) {
            return PortugueseStrings.sendEmailLabel;
        }
        if (language.equalsIgnoreCase("es")) {
            return SpanishStrings.sendEmailLabel;
        }
        if (language.equalsIgnoreCase("de")) {
            return GermanStrings.sendLabel;
        }
        if (language.equalsIgnoreCase("ro")) {
            return RomanianStrings.sendEmailLabel;
        }
        return EnglishStrings.sendEmailLabel;
    }

    /**
     * Only pt, pt-br, es, fr and ro have branches here; every other code returns the English
     * "Send".
     */
    public String getSendLabel() {
        if (language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.sendLabel;
        }
        if (language.equalsIgnoreCase("pt-br")) {
            return PortugueseStrings.sendLabel;
        }
        if (language.equalsIgnoreCase("es")) {
            return SpanishStrings.sendLabel;
        }
        if (language.equalsIgnoreCase("fr")) {
            return FrenchStrings.sendLabel;
        }
        if (language.equalsIgnoreCase("ro")) {
            return RomanianStrings.sendLabel;
        }
        return EnglishStrings.sendLabel;
    }

    /**
     * There is no de branch here, so German falls back to English, along with any other unlisted
     * code.
     */
    public String getSendingLabel() {
        if (language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.sendingLabel;
        }
        if (language.equalsIgnoreCase("it")) {
            return ItalianStrings.sendingLabel;
        }
        if (language.equalsIgnoreCase("ru")) {
            return RussianStrings.sendingLabel;
        }
        if (language.equalsIgnoreCase("fr")) {
            return FrenchStrings.sendingLabel;
        }
        if (language.equalsIgnoreCase("pt-br")) {
            return PortugueseStrings.sendingLabel;
        }
        if (language.equalsIgnoreCase("es")) {
            return SpanishStrings.sendingLabel;
        }
        if (language.equalsIgnoreCase("ro")) {
            return RomanianStrings.sendingLabel;
        }
        return EnglishStrings.sendingLabel;
    }

    /**
     * The hint covers all eight listed codes; the method name says Label but it reads each class's
     * waitHint field.
     */
    public String getWaitLabel() {
        if (language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.waitHint;
        }
        if (language.equalsIgnoreCase("it")) {
            return ItalianStrings.waitHint;
        }
        if (language.equalsIgnoreCase("ru")) {
            return RussianStrings.waitHint;
        }
        if (language.equalsIgnoreCase("fr")) {
            return FrenchStrings.waitHint;
        }
        if (language.equalsIgnoreCase("pt-br")) {
            return PortugueseStrings.waitHint;
        }
        if (language.equalsIgnoreCase("es")) {
            return SpanishStrings.waitHint;
        }
        if (language.equalsIgnoreCase("de")) {
            return GermanStrings.waitHint;
        }
        if (language.equalsIgnoreCase("ro")) {
            return RomanianStrings.waitHint;
        }

        return EnglishStrings.waitHint;
    }

    /**
     * Only pt, pt-br, de, fr and ro are listed, so es, it and ru get the English "Invalid email".
     */
    public String getInvalidEmailLabel() {
        if (language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.invalidEmailLabel;
        }
        if (language.equalsIgnoreCase("pt-br")) {
            return PortugueseStrings.invalidEmailLabel;
        }
        if (language.equalsIgnoreCase("de")) {
            return GermanStrings.invalidEmailLabel;
        }
        if (language.equalsIgnoreCase("fr")) {
            return FrenchStrings.invalidEmailLabel;
        }
        if (language.equalsIgnoreCase("ro")) {
            return RomanianStrings.invalidEmailLabel;
        }
        return EnglishStrings.invalidEmailLabel;
    }

    /**
     * There is no ro or ru branch here, so both get the English error text.
     */
    public String getErrorLabel() {
        if (language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.errorLabel;
        }
        if (language.equalsIgnoreCase("pt-br")) {
            return PortugueseStrings.errorLabel;
        }
        if (language.equalsIgnoreCase("fr")) {
            return FrenchStrings.errorLabel;
        }
        if (language.equalsIgnoreCase("de")) {
            return GermanStrings.errorLabel;
        }
        if (language.equalsIgnoreCase("es")) {
            return SpanishStrings.errorLabel;
        }
        if (language.equalsIgnoreCase("it")) {
            return ItalianStrings.errorLabel;
        }

        return EnglishStrings.errorLabel;
    }

    /**
     * There is no it or ru branch here, so both get the English thanks text.
     */
    public String getThanksLabel() {
        if (language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.thanksLabel;
        }
        if (language.equalsIgnoreCase("pt-br")) {
            return PortugueseStrings.thanksLabel;
        }
        if (language.equalsIgnoreCase("es")) {
            return SpanishStrings.thanksLabel;
        }
        if (language.equalsIgnoreCase("de")) {
            return GermanStrings.thanksLabel;
        }
        if (language.equalsIgnoreCase("ro")) {
            return RomanianStrings.thanksLabel;
        }
        if (language.equalsIgnoreCase("fr")) {
            return FrenchStrings.thanksLabel;
        }

        return EnglishStrings.thanksLabel;
    }

    /**
     * Every listed code has a branch, matching getWaitLabel; an unlisted code gets the English
     * hint.
     */
    public String getNoInternetLabel() {
        if (language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.noInternetHint;
        }
        if (language.equalsIgnoreCase("it")) {
            return ItalianStrings.noInternetHint;
        }
        if (language.equalsIgnoreCase("ru")) {
            return RussianStrings.noInternetHint;
        }
        if (language.equalsIgnoreCase("fr")) {
            return FrenchStrings.noInternetHint;
        }
        if (language.equalsIgnoreCase("pt-br")) {
            return PortugueseStrings.noInternetHint;
        }
        if (language.equalsIgnoreCase("es")) {
            return SpanishStrings.noInternetHint;
        }
        if (language.equalsIgnoreCase("de")) {
            return GermanStrings.noInternetHint;
        }
        if (language.equalsIgnoreCase("ro")) {
            return RomanianStrings.noInternetHint;
        }

        return EnglishStrings.noInternetHint;
    }

    /**
     * There is no it or ru branch here, so both get the English required-field text.
     */
    public String getRequiredFieldLabel() {
        if (language.equalsIgnoreCase("pt")) {
            return PortugueseStrings.requiredFieldLabel;
        }
        if (language.equalsIgnoreCase("pt-br")) {
            return PortugueseStrings.requiredFieldLabel;
        }
        if (language.equalsIgnoreCase("es")) {
            return SpanishStrings.requiredFieldLabel;
        }
        if (language.equalsIgnoreCase("de")) {
            return GermanStrings.requiredFieldLabel;
        }
        if (language.equalsIgnoreCase("fr")) {
            return FrenchStrings.requiredFieldLabel;
        }
        if (language.equalsIgnoreCase("ro")) {
            return RomanianStrings.requiredFieldLabel;
        }

        return EnglishStrings.requiredFieldLabel;
    }

    /**
     * Always English regardless of language. For example, minLength = 5 gives "Min: 5".
     */
    public String getMinLabel(int minLength) {
        return EnglishStrings.minLabel + " " + minLength;
    }

    /**
     * This is the fallback for every getter whenever the code matches none of its branches, and it
     * is the only class that defines minLabel.
     */
    static class EnglishStrings extends LocalizedStrings {
        static String liveLabel = "Live";
        static String openAppHint = "Click to open the application";
        static String noInternetHint = "Please, check your Internet connection";
        static String waitHint = "Wait a moment";
        static String sendEmailLabel = "Send email";
        static String sendingLabel = "Sending...";
        static String errorLabel = "Something went wrong. Please, try again later";
        static String thanksLabel = "Thank you for your message";
        static String sendLabel = "Send";
        static String requiredFieldLabel = "This field is required";
        static String invalidEmailLabel = "Invalid email";
        static String minLabel = "Min:";
    }

    /**
     * These strings are also what an empty or null code resolves to, because setLanguage turns
     * such input into "es".
     */
    static class SpanishStrings extends LocalizedStrings {
        static String liveLabel = "En Vivo";
        static String openAppHint = "Clic aquí para abrir la aplicación";
        static String noInternetHint = "Por favor verifique su conexión a internet";
        static String waitHint = "Espera un momento";
        static String sendEmailLabel = "Enviar email";
        static String sendingLabel = "Enviando";
        static String errorLabel = "Error. Por favor, inténtalo de nuevo más tarde.";
        static String thanksLabel = "Gracias por tu mensaje";
        static String sendLabel = "Enviar";
        static String requiredFieldLabel = "Campo requerido";
    }

    /**
     * This class serves both pt and pt-br for every getter except getLiveLabel.
     */
    static class PortugueseStrings extends LocalizedStrings {
        static String liveLabel = "Em directo";
        static String openAppHint = "Clique para abrir a aplicação";
        static String noInternetHint = "Por favor verifique a sua ligação à internet";
        static String waitHint = "Espere um momento";
        static String sendEmailLabel = "Enviar email";
        static String sendingLabel = "A enviar...";
        static String errorLabel = "Erro. Por favor, tente novamente mais tarde.";
        static String thanksLabel = "Obrigado pela sua mensagem";
        static String sendLabel = "Enviar";
        static String requiredFieldLabel = "Campo obrigatório";
        static String invalidEmailLabel = "Email inválido";
    }

    /**
     * Adds only its own liveLabel. Every other pt-br lookup reads the PortugueseStrings fields
     * directly.
     */
    static class PortugueseBrazilianStrings extends PortugueseStrings {
        static String liveLabel = "NO AR";
    }

    /**
     * It defines only the seven fields that getters with an "it" branch read; other getters never
     * reach this class for Italian.
     */
    static class ItalianStrings extends LocalizedStrings {
        static String liveLabel = "In diretta";
        static String openAppHint = "clicca per aprire l'applicazione";
        static String noInternetHint = "Verificare la connessione a Internet";
        static String waitHint = "Aspetta un attimo";
        static String sendEmailLabel = "Invia una email";
        static String sendingLabel = "Sending...";
        static String errorLabel = "Errore. Per favore, riprovare più tardi.";
    }

    /**
     * Only the six getters with a ru branch read these fields.
     */
    static class RussianStrings extends LocalizedStrings {
        static String liveLabel = "Живой";
        static String openAppHint = "нажмите, чтобы открыть приложение";
        static String noInternetHint = "пожалуйста подключения к Интернету";
        static String waitHint = "подождите минутку";
        static String sendEmailLabel = "Send email";
        static String sendingLabel = "Sending...";
    }

    static class GermanStrings extends LocalizedStrings {
        static String liveLabel = "Live";
        static String openAppHint = "Click to open the application";
        static String noInternetHint = "Bitte überprüfen Sie Ihre Internetverbindung";
        static String waitHint = "Bitte warten";
        static String sendLabel = "Senden";
        static String requiredFieldLabel = "Pflichtfeld";
        static String thanksLabel = "Vielen Dank für Ihre Nachricht";
        static String errorLabel = "Etwas ist schief gelaufen. Bitte versuchen Sie es später nochmal";
        static String invalidEmailLabel = "ungültige E-Mail";
    }

    /**
     * It defines no errorLabel, matching getErrorLabel, which has no ro branch.
     */
    static class RomanianStrings extends LocalizedStrings {
        static String liveLabel = "Live";
        static String openAppHint = "Click to open the application";
        static String noInternetHint = "Please, check your Internet connection";
        static String waitHint = "Wait a moment";
        static String sendEmailLabel = "Trimite email";
        static String sendingLabel = "Sending...";
        static String requiredFieldLabel = "This field is required";
        static String invalidEmailLabel = "Invalid email";
        static String thanksLabel = "Thank you for your message";
        static String sendLabel = "Trimite";
    }

    /**
     * French is the only language besides English with a branch in every getter, and each of its
     * fields is read by one of them.
     */
    static class FrenchStrings extends LocalizedStrings {
        static String liveLabel = "En direct";
        static String openAppHint = "cliquez pour ouvrir l'application";
        static String noInternetHint = "Vérifiez votre connexion Internet";
        static String waitHint = "Attendez un moment";
        static String sendEmailLabel = "Envoyer un mail";
        static String sendingLabel = "Sending...";
        static String sendLabel = "Envoyer";
        static String errorLabel = "Erreur. Veuillez réessayer plus tard.";
        static String thanksLabel = "Merci pour votre message.";
        static String requiredFieldLabel = "obligatoire";
        static String invalidEmailLabel = "E-mail invalide";
    }

    /**
     * This empty base holds no fields. Static fields are looked up by class name, so every getter
     * has to name the concrete language class.
     */
    static class LocalizedStrings {
    }
}
