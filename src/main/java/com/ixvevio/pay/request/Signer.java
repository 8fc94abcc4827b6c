/*
 * Produces the request signature. Each parameter is URL-encoded in UTF-8 as key=value, the pairs
 * are sorted with ParamComparator and joined with '&', and the MD5 of that string followed by the
 * secret is appended as sign. The result serves as either a form body or a query string.
 */
package com.ixvevio.pay.request;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class Signer {
    /**
     * 字符串的MD5加密
     *
     * @param str  原长字符串
     * @param salt 盐值字符串
     * @return 小写十六进制的MD5字符串
     */
    public static String md5(String str, String salt) {

        str += salt;
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes("UTF-8"));
            byte[] digest = md.digest();
            for (int i = 0, len = digest.length; i < len; i++) {
                // Each byte is masked to 0–255 and printed as two lowercase hex digits, giving 32
                // characters in all.
                sb.append(String.format("%02x", (digest[i] & 0xff)));
            }

        } catch (Exception e) {
            // On failure the error is only printed, and the string built so far, normally empty,
            // is returned.
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String buildSignedQuery(HashMap<String, String> params, String secret) {
        ArrayList<String> paramStrs = new ArrayList<>();
        StringBuffer query = new StringBuffer();
        try {
            if (params != null) {
                Set<Map.Entry<String, String>> entries = params.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    paramStrs.add(URLEncoder.encode(key, "utf-8") + "=" + URLEncoder.encode(value, "utf-8"));
                }

                Collections.sort(paramStrs, new ParamComparator());

                for (String s : paramStrs) {
                    query.append(s);
                    query.append("&");
                }
            }

            // With no parameters only the secret is hashed and the result is just 'sign=...';
            // otherwise the trailing '&' is left out of the hashed text but kept before sign, e.g.
            // 'a=1&b=2&sign=...'.
            if (TextUtils.isEmpty(query.toString())) {
                query.append("sign=" + md5(query.toString(), secret));
            } else {
                query.append("sign=" + md5(query.substring(0, query.length() - 1), secret));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return query.toString();
    }
}
