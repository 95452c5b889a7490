/*
 * Parses a payment result string made of key={value} parts separated by semicolons into three
 * fields, read back through the getters. A key missing from the input leaves its field null, and a
 * null or empty string leaves all three null.
 */
package com.garrinia.www.entity;

/**
 * Description：支付宝支付结果,解析 resultStatus={...};memo={...};result={...}
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null || rawResult.length() == 0) {
            return;
        }
        // 只在下一个键之前的分号处切开, result 里的分号不受影响
        for (String param : rawResult.split(";(?=(resultStatus|memo|result)=\\{)")) {
            // resultStatus is tested before result because it also starts with "result"; swapping
            // the two checks would store the status text in result.
            if (param.startsWith("resultStatus")) {
                resultStatus = getValue(param, "resultStatus");
            } else if (param.startsWith("result")) {
                result = getValue(param, "result");
            } else if (param.startsWith("memo")) {
                memo = getValue(param, "memo");
            }
        }
    }

    // 取 key={...} 花括号里的内容
    private String getValue(String content, String key) {
        String prefix = key + "={";
        // The last closing brace is used, so braces inside the value survive. A part without the
        // prefix, or one whose last brace comes before the value starts, yields null.
        int end = content.lastIndexOf("}");
        if (!content.startsWith(prefix) || end < prefix.length()) {
            return null;
        }
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
