/*
 * Builds a signed GET URL from a parameter map and fetches it with HttpURLConnection, either
 * handing the body text to the callback held in a or returning the raw bytes. a(String, Map) runs
 * once in the constructor to build the URL stored as b. b() then performs the request. When no
 * bytes come back, it retries itself once, tracked by the c flag, before reporting the status
 * through onError.
 */
package com.alibaba.sdk.android.feedback.util.a;

import android.text.TextUtils;

import com.alibaba.sdk.android.feedback.util.IWxCallback;
import com.alibaba.sdk.android.feedback.xblink.f.a.e;
import com.alibaba.sdk.android.feedback.xblink.i.g;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class b extends a {

    /**
     * Set just before the single retry; once true it stays true for this object, so later failed
     * calls report onError without retrying.
     */
    private boolean c;

    public b(Map paramPairs, IWxCallback callback, String url) {
        super(callback, a(url, paramPairs));
    }

    /**
     * 直接通过URL发送GET请求
     */
    public b(String urlStr) {
        super(null, urlStr);
    }

    @Override
    public byte[] a() {
        return b();
    }

    /**
     * 根据提供的参数对 和需要请求的url地址，返回能够直接访问的url地址
     *
     * @param url       服务端地址
     * @param paramPair http参数对
     * @return 供get访问的地址
     */
    private static String a(String url, Map<String, String> paramPair) {
        StringBuilder sb = new StringBuilder();
        String deviceId = "";

        boolean isFirst = true;
        // Entries with an empty value are dropped, and deviceId is held back so it can be appended
        // last; other keys and values are added unencoded in the map's iteration order.
        if (paramPair != null && paramPair.size() != 0) {
            for (Map.Entry<String, String> param : paramPair.entrySet()) {
                String value = param.getValue();
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                if ("deviceId".equals(param.getKey())) {
                    deviceId = param.getValue();
                    continue;
                }
                if (!isFirst) {
                    sb.append("&");
                } else {
                    isFirst = false;
                }
                sb.append(param.getKey()).append("=").append(value);
            }
        }
        StringBuilder s = new StringBuilder(url);
        try {
            // The signed string uses the raw deviceId, while the sent query uses its UTF-8
            // URL-encoded form. For params {k=1, deviceId=x y} it signs "k=1&deviceId=x y" and
            // sends "?k=1&deviceId=x+y&sign=" followed by the result of e.a.
            StringBuilder waitForSignStr = new StringBuilder(sb).append("&").append("deviceId").append("=")
                    .append(deviceId);
            StringBuilder requestStr = new StringBuilder(sb);
            requestStr.append("&").append("deviceId").append("=").append(URLEncoder.encode(deviceId, "UTF-8"));

            String sign = e.a(waitForSignStr.toString());
            // requestStr always contains at least "&deviceId=", so this check always passes; with
            // no usable params the query starts "?&deviceId=". The sign part is appended only when
            // it is non-empty.
            if (!TextUtils.isEmpty(requestStr.toString())) {
                s.append("?").append(requestStr);
                if (!TextUtils.isEmpty(sign)) {
                    s.append("&").append("sign").append("=").append(sign);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s.toString();
    }

    /**
     * 发送http get请求，返回请求返回byte数组，请注意数据可能为空，失败时会重试一次。
     */
    public byte[] b() {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        int statusCode = 0;
        String responseMessage = "";
        byte[] value = null;
        try {
            URL url = new URL(b);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.connect();
            statusCode = connection.getResponseCode();
            responseMessage = connection.getResponseMessage();
            if (200 == statusCode) {
                inputStream = connection.getInputStream();
                // With a callback, the body is read line by line and joined without line breaks,
                // then passed to onSuccess, and the method returns null at once. The finally block
                // still closes the connection and streams.
                if (a != null) { // 回调方式，读取文本
                    bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    StringBuilder sb = new StringBuilder();
                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                    a.onSuccess(sb.toString());
                    return null;
                } else { // 阻塞方式读取返回
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int bytesRead = 0;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    // A 200 response with an empty body yields an empty array, which counts as a
                    // result and is not retried.
                    value = outputStream.toByteArray();
                    outputStream.close();
                }
            } else {
                g.e("HttpRequestGet", "response.getStatusLine().getStatusCode() + " + statusCode + "URL:" + url);
            }
        } catch (Exception e) {
            g.a("HttpRequestGet", "WxException " + e.getMessage(), e);
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception ex) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ex) {
                }
            }
        }

        // 如果有结果，那么立即返回。
        if (value != null) {
            return value;
        }
        // 如果没有结果，那么就再次重试，最多重试一次。
        g.d("HttpRequestGet", "http_time doHttpRequestGet end, url:" + b);
        // Reached with value null after a non-200 status, an exception, or a callback-mode 200
        // that never reached onSuccess. On the second attempt statusCode and responseMessage go to
        // onError; they are still 0 and empty if the connection failed before a response.
        if (c) { // 已经重试过，那么再次重试就说明真的是其他原因导致的失败
            if (a != null) {
                a.onError(statusCode, responseMessage);
            }
            return null;
        }
        // 记录重试一次
        c = true;
        // The retry is a recursive call on the same object, so it reuses URL b and sees c already
        // set.
        return b();
    }

}
