package com.lanviza.http;

import com.lanviza.files.FileContents;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields of a POST request. Sent form-encoded, or as multipart/form-data once a file is added.
 * A null value leaves the field out.
 */
public class RequestParams {
    private static final String BOUNDARY = "lanviza-part-boundary";

    private final Map<String, String> fields = new LinkedHashMap<String, String>();
    private final List<Object[]> files = new ArrayList<Object[]>();

    public RequestParams() {
    }

    public void put(String key, String value) {
        if (value != null) {
            fields.put(key, value);
        }
    }

    public void putFile(String key, InputStream in, String fileName, String contentType) {
        files.add(new Object[]{key, in, fileName, contentType});
    }

    public String getContentType() {
        return files.isEmpty() ? "application/x-www-form-urlencoded" : "multipart/form-data; boundary=" + BOUNDARY;
    }

    public void writeTo(OutputStream out) throws IOException {
        if (files.isEmpty()) {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
            }
            out.write(body.toString().getBytes("UTF-8"));
            return;
        }

        for (Map.Entry<String, String> field : fields.entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n").getBytes("UTF-8"));
            out.write(field.getValue().getBytes("UTF-8"));
            out.write("\r\n".getBytes("UTF-8"));
        }
        for (Object[] file : files) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file[0] + "\"; filename=\"" + file[2]
                    + "\"\r\nContent-Type: " + file[3] + "\r\n\r\n").getBytes("UTF-8"));
            out.write(FileContents.readAll((InputStream) file[1]));
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
    }
}
