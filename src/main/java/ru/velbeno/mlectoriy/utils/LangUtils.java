/*
 * Maps language codes to Lang constants by a linear scan in fromCode; a code that matches nothing,
 * including null, yields UNKNOWN, and so does the empty string.
 */
package ru.velbeno.mlectoriy.utils;

public class LangUtils {
    public enum Lang {
        RU("ru"),
        EN("en"),
        UNKNOWN("");

        public String langCode;

        Lang(String langCode) {
            this.langCode = langCode;
        }

        static public Lang fromCode(String langCode) {
            for (Lang lang : Lang.values()) {
                if (lang.langCode.equals(langCode)) {
                    return lang;
                }
            }
            return UNKNOWN;
        }
    }
}
