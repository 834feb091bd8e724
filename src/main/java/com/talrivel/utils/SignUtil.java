package com.talrivel.utils;

import java.util.Map;

/**
 * Signs a request: puts "timestamp" (seconds) and "sign" = MD5(timestamp + secret) into the
 * given map and returns that same map. The signature covers the timestamp only. The secret is the
 * system property "ningxia.signSecret".
 */
public class SignUtil {

    private static final String SECRET = System.getProperty("ningxia.signSecret", "ningxia-local-sign");
    private static final SignUtil INSTANCE = new SignUtil();

    public static SignUtil getInstance() {
        return INSTANCE;
    }

    public Map<String, String> addSign(Map<String, String> params) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("timestamp", timestamp);
        params.put("sign", MD5.getMD5(timestamp + SECRET));
        return params;
    }
}
