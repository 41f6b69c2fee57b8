/*
 * Splits a raw payment result of key={value} pairs into its resultStatus and result values,
 * ignoring other keys.
 */
package com.sec.shop.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付结果，格式 resultStatus={..};result={..};memo={..}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // The lazy .*? with the lookahead ends each value at the first } before ; or the end:
        // resultStatus={9000};memo={} yields 9000.
        Matcher matcher = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;|$)", Pattern.DOTALL).matcher(rawResult);
        while (matcher.find()) {
            if ("resultStatus".equals(matcher.group(1))) {
                // Both fields stay null when their key is absent; a repeated key keeps the last
                // match.
                resultStatus = matcher.group(2);
            } else if ("result".equals(matcher.group(1))) {
                result = matcher.group(2);
            }
        }
    }

    /**
     * 9000成功，8000处理中，其它失败
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
