/*
 * Returns the fixed code "86" and tests whether a given code string equals it; a null code simply
 * fails the check.
 */
package com.alverix.home.util;

/**
 * 国家码获取
 */
public class CountryCodes {

    /**
     * 检查是否是中国国码
     */
    public static boolean isChinaCode(String code) {
        return "86".equals(code);
    }

    public static String getChinaCode() {
        return "86";
    }

}
