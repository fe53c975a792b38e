package com.ixremex.app.utils;

/**
 * 描述：登录密码、交易密码的规则校验
 * <p>
 * Letters and digits are ASCII only. A symbol is a printable ASCII character that is neither a
 * letter nor a digit (e.g. !@#_-). Any other character (space, Chinese, full-width, emoji) is a
 * special character. The screens call the same rule under different names; those names delegate
 * to one method each. Length is checked by the callers.
 */
public class PasswordChecker {

    public static boolean hasDigit(String password) {
        for (int i = 0; i < password.length(); i++) {
            if (isDigit(password.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsDigit(String password) {
        return hasDigit(password);
    }

    public static boolean hasLetter(String password) {
        for (int i = 0; i < password.length(); i++) {
            if (isLetter(password.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsLetter(String password) {
        return hasLetter(password);
    }

    public static boolean hasLetterAndDigit(String password) {
        return hasLetter(password) && hasDigit(password);
    }

    /**
     * 只含字母、数字和符号
     */
    public static boolean hasValidChars(String password) {
        return !hasSpecialChar(password);
    }

    /**
     * 整个密码是连续数字，升序或降序，如123456、987654
     */
    public static boolean isConsecutiveDigits(String password) {
        for (int i = 0; i < password.length(); i++) {
            if (!isDigit(password.charAt(i))) {
                return false;
            }
        }
        // The step of the first pair decides the direction; every later pair must keep it.
        int step = password.charAt(1) - password.charAt(0);
        if (step != 1 && step != -1) {
            return false;
        }
        for (int i = 2; i < password.length(); i++) {
            if (password.charAt(i) - password.charAt(i - 1) != step) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasConsecutiveDigits(String password) {
        return isConsecutiveDigits(password);
    }

    public static boolean hasSequentialDigits(String password) {
        return isConsecutiveDigits(password);
    }

    /**
     * 整个密码是同一个字符，如111111、aaaaaaaa
     */
    public static boolean isSingleChar(String password) {
        for (int i = 1; i < password.length(); i++) {
            if (password.charAt(i) != password.charAt(0)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSingleCharacter(String password) {
        return isSingleChar(password);
    }

    public static boolean hasSingleChar(String password) {
        return isSingleChar(password);
    }

    /**
     * 以符号开头
     */
    public static boolean startsWithSymbol(String password) {
        return isSymbol(password.charAt(0));
    }

    /**
     * 含有字母、数字、符号以外的字符
     */
    public static boolean hasSpecialChar(String password) {
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (!isLetter(c) && !isDigit(c) && !isSymbol(c)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsSpecialChar(String password) {
        return hasSpecialChar(password);
    }

    public static boolean containsSpecialCharacter(String password) {
        return hasSpecialChar(password);
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    private static boolean isLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /**
     * Printable ASCII runs from '!' to '~'; the space before it counts as special.
     */
    private static boolean isSymbol(char c) {
        return c >= '!' && c <= '~' && !isLetter(c) && !isDigit(c);
    }
}
