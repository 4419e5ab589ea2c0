/*
 * OkHttp interceptor that gzips outgoing request bodies. Requests without a body, or that already
 * carry the checked header, pass through unchanged. Otherwise it sets that header, wraps the body
 * in a gzip stream, and then buffers the compressed bytes in memory so the final body reports an
 * exact length.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

class GzipRequestInterceptor implements Interceptor {

    // Buffers the body so its length is known before sending
    private RequestBody bufferBody(RequestBody body) throws IOException {
        // Writes the whole body into memory right away; when given the gzip wrapper, this is the
        // point where compression actually runs.
        Buffer buffer = new Buffer();
        body.writeTo(buffer);

        return new RequestBody() {

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                if (Logger.isEnabled()) {
                    Logger.verbose(AdsManager.logTag, NaVqFF.Shkqas("") + buffer.size());
                }
                return buffer.size();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // snapshot copies the bytes without draining the buffer, so the body can be
                // written more than once.
                sink.write(buffer.snapshot());
            }
        };
    }

    private RequestBody gzipBody(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                // -1 tells OkHttp that the length is unknown before writing.
                return -1;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing finishes the deflater and writes the gzip trailer; without it the
                // compressed stream is incomplete.
                gzipSink.close();
            }
        };
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Skips bodiless requests and requests that already have the header, so a body is never
        // compressed twice.
        if (originalRequest.body() == null || originalRequest.header(NaVqFF.Shkqas("")) != null) {
            return chain.proceed(originalRequest);
        }

        Request compressedRequest = originalRequest.newBuilder()
                .header(NaVqFF.Shkqas(""), NaVqFF.Shkqas(""))
                .method(originalRequest.method(), bufferBody(gzipBody(originalRequest.body())))
                .build();
        return chain.proceed(compressedRequest);
    }
}
