package com.melvonix.android.framework.util;

import java.util.StringTokenizer;

/**
 * Description : A utility for change text format into a certain format.
 */
public enum CaseFormat {
    /**
     * a format type where words are lower case and separated by underscores.
     */
    LOWER_UNDERSCORE,
    /**
     * a format type where words are upper case and separated by underscores.
     */
    UPPER_UNDERSCORE,
    /**
     * a format type where words are lower case and separated by hyphens.
     */
    LOWER_HYPHEN,
    /**
     * a format type where a single word contains starts with lower case character and contains no
     * underscore or hyphen character.
     */
    LOWER_CAMEL,
    /**
     * a format type where a single word contains starts with upper case character and contains no
     * underscore or hyphen character.
     */
    UPPER_CAMEL;

    private String getDelimiter() {
        switch (this) {
            case LOWER_UNDERSCORE:
            case UPPER_UNDERSCORE:
                return "_";
            case LOWER_HYPHEN:
                return "-";
            case LOWER_CAMEL:
            case UPPER_CAMEL:
                return "";
        }
        return "";
    }

    private String sanitizeInput(CaseFormat format, String input) {
        if (format == LOWER_HYPHEN) {
            return input.toLowerCase();
        } else if (format == LOWER_CAMEL) {
            return String.format("%s%s", input.substring(0, 1).toLowerCase(), input.substring(1));
        } else if (format == UPPER_CAMEL) {
            return String.format("%s%s", input.substring(0, 1).toUpperCase(), input.substring(1));
        }
        return input;
    }

    /**
     * Change input String into a String based on the given CaseFormat.
     *
     * @param format CaseFormat to transform to
     * @param input String to be transformed
     * @return String which has been transformed based on the given CaseFormat
     */
    public final String to(CaseFormat format, String input) {
        if (input == null) {
            return null;
        } else if (input.length() == 0) {
            return "";
        }

        StringBuilder output = new StringBuilder();
        if (format == LOWER_UNDERSCORE || format == UPPER_UNDERSCORE || format == LOWER_HYPHEN) {
            char[] inputs = sanitizeInput(this, input).toCharArray();

            for (int i = 0; i < inputs.length; i++) {
                char character = inputs[i];

                if (getDelimiter().length() == 0 && Ascii.isUppercase(character) && output.length() > 0) {
                    output.append(format.getDelimiter());
                }
                output.append(getDelimiter().equals(String.valueOf(character))
                        ? format.getDelimiter() : String.format("%c", character).toLowerCase());
            }

            if (format == UPPER_UNDERSCORE) {
                return output.toString().toUpperCase();
            }

            return output.toString();
        } else {
            StringTokenizer tokenizer = new StringTokenizer(sanitizeInput(this, input), getDelimiter());

            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                output.append(String.format("%s%s", token.substring(0, 1).toUpperCase(),
                        this == UPPER_UNDERSCORE ? token.substring(1).toLowerCase() : token.substring(1)));
            }

            if (format == LOWER_CAMEL) {
                return String.format("%s%s", output.toString().substring(0, 1).toLowerCase(), output.toString().substring(1));
            }

            return output.toString().trim();
        }
    }

    /**
     * Static methods pertaining to US-ASCII characters (those in the range
     * {@code 0x00} through {@code 0x7F}).
     */
    public static class Ascii {

        /**
         * Returns {@code true} if {@code c} is an uppercase ASCII character.
         */
        public static boolean isUppercase(char c) {
            return c >= 'A' && c <= 'Z';
        }
    }
}
