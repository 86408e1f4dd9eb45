/* Stand-in for the Aliyun short-video demo's qupaiokhttp RequestParams (not served by any registry): a small
   working replacement written from the app's calls. An ordered list of form fields. */
package com.aliyun.qupaiokhttp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    final List<String[]> fields = new ArrayList<>();

    public void addFormDataPart(String key, String value) {
        fields.add(new String[] {key, value == null ? "" : value});
    }

    public void addFormDataPart(String key, int value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, long value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, double value) {
        addFormDataPart(key, String.valueOf(value));
    }

    /** The fields URL-encoded as a query or form string, e.g. "page=1&num=20". */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String[] field : fields) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(field[0])).append('=').append(encode(field[1]));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
