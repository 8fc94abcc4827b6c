/*
 * Runs one HTTP request on an AsyncTask background thread and turns the outcome into an ApiResult.
 * doInBackground calls request, which opens the connection and applies the timeout, the optional
 * TLS hooks and the headers. It then asks getBody for a payload to choose GET or POST, and passes
 * the status and stream to readResponse. readResponse buffers a 2xx body for decodeBody, which
 * picks a charset and calls parseText. Subclasses override these hooks, along with getParams,
 * getHeaders or getBody, and request catches every exception and maps it to a TaskCallback error
 * code.
 */
package com.ixvevio.pay.request;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.conn.ConnectTimeoutException;

abstract class HttpTask extends AsyncTask<Void, Void, ApiResult<?>> {
    /**
     * Applied separately to connecting and to each read; override getTimeout to change it.
     */
    private static final int TIMEOUT_MS = 5000;
    private static final String DEFAULT_CHARSET = "UTF-8";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private String url;
    /**
     * Null means the method is chosen from the body on the first request and then stored here.
     */
    private HttpMethod method;

    public HttpTask(String url) {
        this(url, null);
    }

    public HttpTask(String url, HttpMethod method) {
        this.url = url;
        this.method = method;
    }

    /**
     * Builds an application/x-www-form-urlencoded body in the map's iteration order, and every
     * pair ends with '&', so {a=1} becomes 'a=1&' with the trailing separator kept.
     */
    private static byte[] encodeForm(Map<String, String> params, String charset) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(URLEncoder.encode(entry.getKey(), charset));
                sb.append('=');
                sb.append(URLEncoder.encode(entry.getValue(), charset));
                sb.append('&');
            }
            return sb.toString().getBytes(charset);
        } catch (UnsupportedEncodingException uee) {
            // Rethrown unchecked, and since getBody runs inside request's try block, the Throwable
            // handler there reports it as ERROR_NETWORK.
            throw new RuntimeException("Encoding not supported: " + charset, uee);
        }
    }

    protected ApiResult<?> readResponse(int responseCode, String statusMessage, String contentType, String contentEncoding, int contentLength, InputStream stream) throws Exception {
        // Only a 2xx status reaches decodeBody; any other status throws an IOException here, which
        // request classifies by status and stream, e.g. 403 with an error stream becomes
        // ERROR_AUTH_FAILURE and 500 becomes ERROR_SERVER.
        if (responseCode >= 200 && responseCode < 300) {
            // Successful response. We can use the stream.
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] tmp = new byte[1024];
            int l;
            // Reads to end of stream so the whole body is in memory before decoding; contentLength
            // is not consulted.
            while ((l = stream.read(tmp)) >= 0)
                b.write(tmp, 0, l);
            byte[] response = b.toByteArray();
            return decodeBody(contentType, response, contentEncoding);
        } else {
            throw new IOException(responseCode + ": " + statusMessage);
        }
    }

    protected ApiResult<?> parseText(String contentType, String text) throws Exception {
        return null;
    }

    /**
     * Takes the charset parameter from Content-Type case-insensitively with quotes removed, so
     * 'application/json; Charset="utf-8"' yields utf-8; if several appear the last one wins, and
     * if none appears UTF-8 is used.
     */
    protected ApiResult<?> decodeBody(String contentType, byte[] body, String contentEncoding) throws Exception {
        String charset = null;
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    charset = part.substring(8).trim().replace("\"", "");
                }
            }
        }

        if (charset == null || charset.length() == 0) {
            charset = DEFAULT_CHARSET;
        }
        // An unknown charset name makes the String constructor throw UnsupportedEncodingException,
        // an IOException, which request reports as ERROR_SERVER for a 200 response with a stream.
        return parseText(contentType, new String(body, charset));
    }

    protected final ApiResult<?> request(Void... arg0) {
        HttpURLConnection http = null;
        InputStream stream = null;
        int status = -1;
        try {
            URL u = new URL(getUrl());
            http = (HttpURLConnection) u.openConnection();

            http.setUseCaches(false);

            int timeout = getTimeout();
            http.setConnectTimeout(timeout);
            http.setReadTimeout(timeout);

            http.setDoInput(true);

            // The TLS hooks apply only when the connection really is HTTPS, and a null from either
            // hook leaves the platform default in place.
            if (http instanceof HttpsURLConnection && "https".equals(u.getProtocol())) {
                SSLSocketFactory socketFactory = getSocketFactory();
                if (socketFactory != null) {
                    ((HttpsURLConnection) http).setSSLSocketFactory(socketFactory);
                }

                HostnameVerifier verifier = getHostnameVerifier();
                if (verifier != null) {
                    ((HttpsURLConnection) http).setHostnameVerifier(verifier);
                }
            }

            // Add custom headers as requested.
            Map<String, String> headers = getHeaders();
            if (headers != null && !headers.isEmpty()) {
                for (String header : headers.keySet()) {
                    http.addRequestProperty(header, headers.get(header));
                }
            }

            // Build the request body.
            byte[] requestBody = getBody();

            // If no method is specified, pick one based on the body.
            if (method == null) {
                // For example, a non-empty map from getParams makes this POST, while a task whose
                // parameters sit only in the URL stays GET.
                if (requestBody == null) {
                    method = HttpMethod.GET;
                } else {
                    method = HttpMethod.POST;
                }
            }

            // A method other than GET or POST sets nothing here, leaving the connection's default,
            // and sends no body.
            switch (method) {
                case GET:
                    http.setRequestMethod("GET");
                    break;
                case POST:
                    http.setRequestMethod("POST");

                    if (requestBody != null) {
                        http.setDoOutput(true);
                        // Content-Type is sent only together with a body.
                        http.addRequestProperty(HEADER_CONTENT_TYPE, getContentType());

                        DataOutputStream out = new DataOutputStream(http.getOutputStream());
                        out.write(requestBody);
                        out.close();
                    }
                    break;
            }

            // Sends the request; status stays -1 until this returns, which the IOException handler
            // uses to tell a failed connection from a bad response.
            status = http.getResponseCode();
            try {
                // getInputStream throws for error statuses, so the error stream is read instead;
                // it can be null, and with a 2xx status that null reaches readResponse and ends in
                // the Throwable handler.
                stream = http.getInputStream();
            } catch (IOException ioe) {
                stream = http.getErrorStream();
            }

            ApiResult result = readResponse(status, http.getResponseMessage(), http.getContentType(), http.getContentEncoding(), http.getContentLength(), stream);
            return result;
        } catch (MalformedURLException exception) {
            return ApiResult.failure(new PayError(TaskCallback.ERROR_OTHER, "Bad URL " + getUrl(), exception));
        } catch (SocketTimeoutException exception) {
            return ApiResult.failure(new PayError(TaskCallback.ERROR_TIMEOUT, "socket timeout", exception));
        } catch (ConnectTimeoutException exception) {
            return ApiResult.failure(new PayError(TaskCallback.ERROR_TIMEOUT, "connect timeout", exception));
        } catch (PayError exception) {
            return ApiResult.failure(exception);
        } catch (IOException ioe) {
            // With no status no response arrived, with no stream there was nothing to read, and
            // otherwise the server answered with an error status or a body that could not be
            // decoded.
            if (status < 0) {
                return ApiResult.failure(new PayError(TaskCallback.ERROR_CONNECTION, ioe));
            } else if (stream == null) {
                return ApiResult.failure(new PayError(TaskCallback.ERROR_NETWORK, ioe));
            } else if (status == 401 || status == 403) {
                return ApiResult.failure(new PayError(TaskCallback.ERROR_AUTH_FAILURE, ioe));
            } else {
                return ApiResult.failure(new PayError(TaskCallback.ERROR_SERVER, ioe));
            }
        } catch (Throwable ex) {
            // Anything else, including JSONException and the plain Exception JsonTask throws for
            // success=false, is reported as ERROR_NETWORK.
            return ApiResult.failure(new PayError(TaskCallback.ERROR_NETWORK, ex));
        } finally {
            // Runs on every path, so the stream and the connection are released even after a
            // failure.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ioe) {
                }
            }
            if (http != null) {
                http.disconnect();
            }
        }
    }

    public final String getUrl() {
        return url;
    }

    protected int getTimeout() {
        return TIMEOUT_MS;
    }

    @SuppressWarnings("unchecked")
    protected Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    /**
     * Used both to encode the form parameters and to label the Content-Type, so the two always
     * agree.
     */
    protected String getCharset() {
        return DEFAULT_CHARSET;
    }

    @Override
    protected ApiResult<?> doInBackground(Void... params) {
        return request(params);
    }

    protected String getContentType() {
        return "application/x-www-form-urlencoded; charset=" + getCharset();
    }

    /**
     * Returns null when getParams gives null or an empty map, which makes request choose GET.
     */
    protected byte[] getBody() {
        Map<String, String> params = getParams();
        if (params != null && params.size() > 0) {
            return encodeForm(params, getCharset());
        }
        return null;
    }

    protected Map<String, String> getParams() {
        return null;
    }

    protected SSLSocketFactory getSocketFactory() {
        return null;
    }

    protected HostnameVerifier getHostnameVerifier() {
        return null;
    }
}
