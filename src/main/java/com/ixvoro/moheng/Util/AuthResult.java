/*
 * Reads the map returned by the auth call. resultStatus is copied as is, and the result text is
 * split on "&" into key=value parts, of which only result_code and auth_code are kept; any value
 * not found stays null.
 */
package com.ixvoro.moheng.Util;

import java.util.Map;

/**
 * The Alipay auth answer; result_code and auth_code are read from the "&"-joined result text.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * When removeBrackets is true, double quotes are stripped from each value. A null map, or a
     * missing result entry, leaves the matching fields null.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // For example, result_code="200"&auth_code="abc" with removeBrackets gives resultCode 200
        // and authCode abc. Parts without "=" are skipped, and the value is everything after the
        // first "=".
        for (String part : result.split("&")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = part.substring(eq + 1);
            if (removeBrackets) {
                value = value.replace("\"", "");
            }
            // Keys are matched by prefix, not by exact name, so any part whose text starts with
            // result_code fills resultCode.
            if (part.startsWith("result_code")) {
                resultCode = value;
            } else if (part.startsWith("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
