/*
 * Checks the Glide-based loading pieces: a registry mapping model classes to loaders, loaders for
 * byte arrays, asset URIs and HTTP URIs, transcoders from bitmaps and drawables to bytes,
 * registries for transcoders, encoders and rewinders, a load-path cache, and URL keys used for
 * caching. Every fetcher is run through the synchronous fetch helper, so each result is read right
 * after loadData returns. Network loading is checked against a local MockWebServer that records
 * the request it receives.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingComponentsTest {

    /**
     * Runs a fetcher and returns whatever its callback received: the data, or on failure the
     * exception cast to T, which then fails where it is used. It relies on the callback firing
     * before loadData returns; if it does not, the result is null.
     */
    private static <T> T fetch(DataFetcher<T> fetcher) {
        AtomicReference<Object> result = new AtomicReference<>();
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<T>() {
            @Override
            public void onDataReady(T data) {
                result.set(data);
            }

            @Override
            public void onLoadFailed(Exception e) {
                result.set(e);
            }
        });
        @SuppressWarnings("unchecked") T data = (T) result.get();
        return data;
    }

    private static byte[] read(InputStream in) throws Exception {
        // try-with-resources closes the stream after reading, even if reading throws.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registeredLoadersFetchBytesAssetsAndUrls() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The registry is handed a pool holding at most four List<Throwable> instances.
        ModelLoaderRegistry registry = new ModelLoaderRegistry(new Pools.SimplePool<List<Throwable>>(4));
        registry.register(byte[].class, ByteBuffer.class, new ByteArrayLoader.ByteBufferFactory());
        registry.register(Uri.class, InputStream.class, new AssetUriLoader.StreamFactory(context.getAssets()));
        // Two loaders turn Uri into InputStream, yet only one matches any asset or HTTP URI, as
        // the size checks below show.
        registry.register(Uri.class, InputStream.class, new HttpUriLoader.Factory());
        registry.register(GlideUrlKey.class, InputStream.class, new StreamUrlLoader.Factory());

        byte[] model = {1, 2, 3};
        List<ModelLoader<byte[], ?>> byteLoaders = registry.getLoaders(model);
        assertEquals(1, byteLoaders.size());
        // The only byte[] loader wraps the array in a ByteBuffer, so the byte at index 1 is 2.
        ByteBuffer buffer = (ByteBuffer) fetch(byteLoaders.get(0).buildLoadData(model, 0, 0, new Options()).fetcher);
        assertEquals(2, buffer.get(1));

        Uri asset = Uri.parse("file:///android_asset/images/logo.bin");
        List<ModelLoader<Uri, ?>> assetLoaders = registry.getLoaders(asset);
        assertEquals(1, assetLoaders.size());
        ModelLoader.LoadData<InputStream> assetData =
                ((ModelLoader<Uri, InputStream>) (ModelLoader) assetLoaders.get(0)).buildLoadData(asset, 0, 0, new Options());
        // The asset loader reads images/logo.bin from the app's assets; its bytes are compared as
        // text.
        assertEquals("GIF-PLACEHOLDER-BYTES", new String(read(fetch(assetData.fetcher))));
        // InputStream is listed once although two Uri loaders produce it.
        assertEquals(List.of(InputStream.class), registry.getDataClasses(Uri.class));

        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("image-bytes"));
        server.start();
        try {
            Uri remote = Uri.parse(server.url("/img.png").toString());
            List<ModelLoader<Uri, ?>> remoteLoaders = registry.getLoaders(remote);
            assertEquals(1, remoteLoaders.size());
            ModelLoader.LoadData<InputStream> remoteData =
                    ((ModelLoader<Uri, InputStream>) (ModelLoader) remoteLoaders.get(0)).buildLoadData(remote, 0, 0, new Options());
            // The source key is a GlideUrlKey of the same URL string, equal to it by value.
            assertEquals(new GlideUrlKey(remote.toString()), remoteData.sourceKey);
            assertEquals("image-bytes", new String(read(fetch(remoteData.fetcher))));
            // takeRequest confirms the loader reached the server at the requested path.
            RecordedRequest request = server.takeRequest();
            assertEquals("/img.png", request.getPath());
        } finally {
            server.shutdown();
        }
        // A content URI that no loader handles yields an empty list rather than an exception.
        assertTrue(registry.getLoaders(Uri.parse("content://media/1")).isEmpty());
    }

    @Test
    public void identityLoaderAndUnregisteredPairs() {
        Object model = new Object();
        ModelLoader<Object, Object> identity = IdentityModelLoader.getInstance();
        // The identity loader hands back the model itself as the data.
        assertSame(model, fetch(identity.buildLoadData(model, 1, 1, new Options()).fetcher));
        MultiModelLoaderFactory factory = new MultiModelLoaderFactory(new Pools.SimplePool<List<Throwable>>(1));
        // A factory with nothing registered throws IllegalStateException when asked for any pair.
        assertThrows(IllegalStateException.class, () -> factory.build(Uri.class, InputStream.class));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void transcodersTurnBitmapsAndDrawablesIntoBytes() {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // PNG at quality 100 is lossless, so the pixel at (3, 3) decodes as pure red.
        Resource<byte[]> png = new BitmapToBytesTranscoder(Bitmap.CompressFormat.PNG, 100)
                .transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter()), new Options());
        Bitmap decoded = BitmapFactory.decodeByteArray(png.get(), 0, png.get().length);
        assertEquals(8, decoded.getWidth());
        assertEquals(Color.RED, decoded.getPixel(3, 3));

        Bitmap other = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A BitmapDrawable goes through the default BitmapToBytesTranscoder; the output begins
        // with FF D8, the JPEG start-of-image marker, so that default writes JPEG.
        DrawableToBytesTranscoder drawables = new DrawableToBytesTranscoder(new BitmapPoolAdapter(),
                new BitmapToBytesTranscoder(), new GifToBytesTranscoder());
        Drawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), other);
        byte[] jpeg = drawables.transcode(DrawableResource.create(drawable), new Options()).get();
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The drawable decoder returns null for a null source.
        assertNull(new DrawableResourceDecoder().decode(null, 0, 0, new Options()));
    }

    @Test
    public void registriesFindWhatWasRegisteredForATypePair() throws Exception {
        TranscoderRegistry transcoders = new TranscoderRegistry();
        BitmapToBytesTranscoder toBytes = new BitmapToBytesTranscoder();
        transcoders.register(Bitmap.class, byte[].class, toBytes);
        assertSame(toBytes, transcoders.getTranscoder(Bitmap.class, byte[].class));
        // No transcoder is registered for BitmapDrawable to Drawable, but since one is a subclass
        // of the other the registry answers with the identity transcoder.
        assertSame(IdentityTranscoder.getInstance(), transcoders.getTranscoder(BitmapDrawable.class, Drawable.class));
        assertEquals(List.of(byte[].class), transcoders.getTranscodeClasses(Bitmap.class, byte[].class));
        // GifDrawable to byte[] is neither registered nor assignable, so the lookup throws.
        assertThrows(IllegalArgumentException.class, () -> transcoders.getTranscoder(GifDrawable.class, byte[].class));

        EncoderRegistry encoders = new EncoderRegistry();
        List<String> written = new ArrayList<>();
        // The encoder records the file name and returns List.add's true as its result.
        encoders.register(InputStream.class, (data, file, options) -> written.add(file.getName()));
        // The encoder registered for InputStream is found for its subclass ByteArrayInputStream.
        assertTrue(encoders.getEncoder(ByteArrayInputStream.class).encode(null, new java.io.File("a.bin"), new Options()));
        assertEquals(List.of("a.bin"), written);
        // No encoder covers ByteBuffer, so the lookup returns null.
        assertNull(encoders.getEncoder(ByteBuffer.class));

        TypeFactoryRegistry rewinders = new TypeFactoryRegistry();
        rewinders.register(new ByteBufferRewinder.Factory());
        rewinders.register(new RewindableStreamFetcher.RewindableStreamFetcherFactory(new LruArrayPool()));
        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {7, 8, 9});
        // Reading one byte moves the position to 1; load() must hand the buffer back rewound to 0.
        buffer.get();
        assertEquals(0, rewinders.build(buffer).load().position());
        Loader<InputStream> stream = rewinders.build((InputStream) new ByteArrayInputStream(new byte[] {4, 5}));
        // Each load() rewinds the stream, so two reads both return the first byte, 4.
        assertEquals(4, stream.load().read());
        assertEquals(4, stream.load().read());
        Object plain = "as is";
        // A type with no registered factory gets a pass-through loader that returns the same
        // object.
        assertSame(plain, rewinders.build(plain).load());

        LoadPathCache paths = new LoadPathCache();
        // Storing a null path marks the pair as known to have no path; get then returns a value
        // isEmptyLoadPath recognizes, while a pair never stored returns null.
        paths.put(String.class, String.class, String.class, null);
        assertTrue(paths.isEmptyLoadPath(paths.get(String.class, String.class, String.class)));
        assertNull(paths.get(Integer.class, String.class, String.class));
    }

    @Test
    public void urlKeysCompareByUrlAndHeaders() throws Exception {
        GlideUrlKey a = new GlideUrlKey("https://cdn.example.test/a b.png");
        GlideUrlKey b = new GlideUrlKey("https://cdn.example.test/a b.png");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // getUrl escapes the space as %20.
        assertEquals("https://cdn.example.test/a%20b.png", a.getUrl().toString());
        HeaderProvider custom = () -> java.util.Map.of("X-Ad", "1");
        // Headers take part in equality, so the same URL with a custom header provider is a
        // different key.
        assertNotEquals(a, new GlideUrlKey("https://cdn.example.test/a b.png", custom));

        MessageDigest first = MessageDigest.getInstance("SHA-256");
        MessageDigest second = MessageDigest.getInstance("SHA-256");
        a.updateDiskCacheKey(first);
        b.updateDiskCacheKey(second);
        // Equal keys feed identical bytes into the digest.
        assertArrayEquals(first.digest(), second.digest());
        // The digest() above reset first, so matching the digest of empty input shows
        // EmptySignature adds no bytes.
        EmptySignature.get().updateDiskCacheKey(first);
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), first.digest());
    }
}
