/*
 * Logs each OkHttp call that passes through the interceptor at debug level under one tag. Before
 * the call proceeds, the outgoing request is written out as a curl command line. After the
 * response arrives, a one-line summary gives status, message, URL and elapsed time, and the header
 * and body flags can add headers and body text. Settings are collected in the nested Builder and
 * copied in once at construction. The base-logging flag gates both log lines, while the other two
 * flags only shape the response line. Response bodies are buffered rather than consumed, so the
 * caller still reads the full body.
 */
package com.galvimex.curl;

import android.text.TextUtils;
import android.util.Log;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;

public class NetcoCurlInterceptor implements Interceptor {
    /**
     * Delimiter between fields of the response summary, e.g. "200  |  OK  |  <url>  |  35ms  |
     * 12-byte body.".
     */
    private static final String SEPARATOR = "  |  ";

    private String mCurlOptions;
    private boolean isShowRespHeader;
    private boolean isShowRespBody;
    private boolean isBaseLogging;

    private static final String TAG = "NetcoCurlInterceptor";

    /**
     * Copies the builder's values, so changing the Builder after build() does not affect this
     * instance.
     */
    private NetcoCurlInterceptor(Builder builder) {
        this.mCurlOptions = builder.mCurlOptions;
        this.isBaseLogging = builder.enableLogging;
        this.isShowRespBody = builder.enableResponseBody;
        this.isShowRespHeader = builder.enableResponseHeader;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The curl line is logged before proceeding, so it appears even when the call then throws.
        requestToCurl(request);

        // The clock starts after the curl text is built, so the reported milliseconds cover
        // proceed() plus the time until respToLog reads the clock again.
        long t1 = System.nanoTime();
        Response response = chain.proceed(request);

        respToLog(response, t1);

        return response;
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private void respToLog(Response response, long startNs) throws IOException {
        if (this.isBaseLogging) {
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

            ResponseBody responseBody = response.body();
            // contentLength is -1 when the server declares no length, giving "unknown-length"; a
            // declared 512 gives "512-byte".
            long contentLength = responseBody.contentLength();
            String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";

            StringBuilder sb = new StringBuilder();
            sb.append(response.code())
                    .append(SEPARATOR).append(response.message())
                    .append(SEPARATOR).append(response.request().url());
            if (this.isShowRespHeader) {
                Headers headers = response.headers();
                if (headers != null && headers.size() > 0) {
                    sb.append(SEPARATOR).append(headers.toMultimap().toString());
                }
            }

            sb.append(SEPARATOR).append(tookMs).append("ms");

            // With the body flag off, only the declared size is reported and the body stream is
            // never read.
            if (!this.isShowRespBody) {
                sb.append(SEPARATOR).append(bodySize).append(" body.");
            } else {

                // Bodies with any Content-Encoding other than identity, such as gzip, are not
                // decoded; only a placeholder is logged.
                if (!bodyEncoded(response.headers())) {
                    BufferedSource source = responseBody.source();
                    // Pulling everything into the source's own buffer without consuming it leaves
                    // every byte for whoever reads the response next.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();

                    Charset charset = UTF8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        try {
                            // Uses the charset parameter of Content-Type and falls back to UTF-8
                            // when there is none.
                            charset = contentType.charset(UTF8);
                        } catch (UnsupportedCharsetException e) {
                            Log.d(TAG, sb.append(SEPARATOR).append("couldn't decode the response body; charset is likely malformed.").toString());
                            // Returns early and logs the summary with this note instead of any
                            // body text.
                            return;
                        }
                    }

                    if (!isPlaintext(buffer)) {
                        sb.append(SEPARATOR).append("binary ").append(buffer.size()).append("-byte body omitted.");
                        Log.d(TAG, sb.toString());
                        return;
                    }

                    sb.append(SEPARATOR).append(buffer.size()).append("-byte body");

                    // A declared length of 0 skips decoding, while an unknown length of -1 still
                    // prints the buffered text.
                    if (contentLength != 0) {
                        // Reads from a clone so the shared buffer keeps its bytes for the real
                        // consumer.
                        sb.append(SEPARATOR).append(buffer.clone().readString(charset));
                    }

                    sb.append(".");
                } else {
                    sb.append(SEPARATOR).append("encoded body omitted.");
                }

            }

            Log.d(TAG, sb.toString());
        }
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Samples at most the first 64 bytes; a 10-byte buffer copies all 10.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            // Checks up to 16 code points; a NUL marks the body as binary, while tab and newline
            // pass because they count as whitespace.
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // A missing header or "identity" in any letter case means the body is sent as-is.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    private void requestToCurl(Request request) {

        if (this.isBaseLogging) {
            StringBuilder curl = new StringBuilder("curl -v ");

            // Custom options are inserted verbatim between "curl -v " and "-X".
            if (this.mCurlOptions != null) {
                curl.append(this.mCurlOptions).append(" ");
            }

            curl.append("-X ").append(request.method()).append("  \"");
            curl.append(request.url()).append("\"  ");

            Map<String, List<String>> headers = request.headers().toMultimap();

            Iterator<Map.Entry<String, List<String>>> iterator = headers.entrySet().iterator();

            while (iterator.hasNext()) {

                Map.Entry<String, List<String>> entry = iterator.next();
                // Each header name becomes one -H argument with all its values joined by spaces;
                // Accept with values a and b gives -H "Accept: a b".
                curl.append("-H \"").append(entry.getKey()).append(":");
                Iterator<String> stringIterator = entry.getValue().iterator();

                while (stringIterator.hasNext()) {
                    curl.append(" ").append(stringIterator.next());
                }

                curl.append("\" ");
            }

            RequestBody requestBody = request.body();
            if (requestBody != null) {

                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    // The body's media type is added as a separate -H argument after the header
                    // entries.
                    curl.append(" -H \"Content-Type: ").append(mediaType.toString()).append("\" ");
                }
            }

            String postBody = extractPostBody(request);
            if (!TextUtils.isEmpty(postBody)) {
                // Only JSON bodies have their double quotes escaped to fit inside the quoted -d
                // argument, so {"a":1} becomes {\"a\":1}; other bodies are inserted unchanged.
                if (isApplicationJson(request)) {
                    postBody = postBody.replace("\"", "\\\"");
                }
                curl.append("-d \"").append(postBody).append("\"");
            }

            Log.d(TAG, curl.toString());
        }
    }

    /**
     * Returns a body only for POST, PUT and PATCH, and null for other methods, for multipart
     * content, or when writeTo fails.
     */
    private String extractPostBody(Request request) {
        String method = request.method();
        if (TextUtils.equals(method, "POST") || TextUtils.equals(method, "PUT") || TextUtils.equals(method, "PATCH")) {
            // multipart bodies are not extracted
            if (!isMultipartFormData(request)) {
                BufferedSink sink = new Buffer();
                try {
                    // Writes the body into a separate in-memory buffer, which is then decoded as
                    // UTF-8.
                    request.body().writeTo(sink);
                } catch (IOException e) {
                    return null;
                }

                Buffer sinkBuffer = sink.buffer();
                return sinkBuffer.readUtf8();
            }
        }

        return null;
    }

    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    private static final String APPLICATION_JSON = "application/json";
    private boolean isMultipartFormData(Request request) {
        RequestBody formBody = request.body();
        // Matches by substring, so a type with parameters such as a boundary still counts as
        // multipart.
        return formBody != null && formBody.contentType() != null &&
                formBody.contentType().toString().contains(MULTIPART_FORM_DATA);
    }

    private boolean isApplicationJson(Request request) {
        RequestBody formBody = request.body();
        return formBody != null && formBody.contentType() != null &&
                formBody.contentType().toString().contains(APPLICATION_JSON);
    }

    /**
     * Defaults leave all flags false and the options null, so build() with no setters gives an
     * interceptor that logs nothing.
     */
    public static class Builder {
        private String mCurlOptions;
        private boolean enableLogging;
        private boolean isSeparateContent;

        private boolean enableResponseBody;
        private boolean enableResponseHeader;

        public Builder setCurlOptions(String options) {
            this.mCurlOptions = options;
            return this;
        }

        public Builder enableBaseLogging(boolean enable) {
            this.enableLogging = enable;
            return this;
        }

        public Builder enableResponseBody(boolean enable) {
            this.enableResponseBody = enable;
            return this;
        }

        public Builder enableResponseHeader(boolean enable) {
            this.enableResponseHeader = enable;
            return this;
        }

        public NetcoCurlInterceptor build() {
            return new NetcoCurlInterceptor(this);
        }
    }
}
