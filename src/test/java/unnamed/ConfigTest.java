/*
 * Feeds the config pipeline by hand. An encrypted server answer goes straight into the request
 * task's response handler. Slot configs go through the config manager's update to its listeners
 * and typed units. The bundled raw resources are read and turned into container settings. The
 * results live in shared singletons, so each check reads them back from the store, manager or
 * cache that kept them.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fire.game.R;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The config server's answer, the bundled fs_id configs and the typed slot units. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Test
    public void theServersAnswerIsDecryptedKeptAndCheckedForItsStatus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // data is itself a JSON string and becomes a value inside answer, so the body is JSON
        // within JSON before encryption.
        String data = new JSONObject().put("", new JSONArray().put(new JSONObject().put("", 3))).toString();
        String answer = new JSONObject().put("", data).toString();
        // A hand-built 200 response whose plain-text body is encrypted with CipherUtils, so no
        // network is involved.
        Response response = new Response.Builder()
                .request(new Request.Builder().url("http://localhost/config").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("text/plain"), CipherUtils.encrypt(answer, "")))
                .build();
        // onResponse is called directly, with no call object, on a task set up for id 3.
        new AdRequestTask(app).setListener(AdRequestManager.instance).setAdIds(new int[]{3}).onResponse(null, response);

        // The decrypted text is kept whole, exactly as answer was built.
        assertEquals(answer, PrefsStore.getInstance().getRawData());
        // The hidden keys read the status from the same field as the data, so the answer is not taken.
        assertEquals(data, SdkManager.getInstance().getSessionId());
        assertNull(AdConfigManager.getInstance().getAdData(3, 0));
    }

    @Test
    public void slotConfigsBecomeTypedUnitsAndTellTheirAbListeners() throws Exception {
        List<String> heard = new ArrayList<>();
        // Slot 0 gets a listener for key, and each time the listener hears it records the key and
        // the value.
        AdConfigManager.getInstance().addListener(0, AbTestCallbackAdapter.create((key, value) -> heard.add(key + " " + value), "key"), false);
        JSONObject entry = new JSONObject().put("", "a b");
        JSONObject slot = new JSONObject().put("", new JSONArray().put(entry));
        AdConfigManager.getInstance().updateConfigs(RuntimeEnvironment.getApplication(),
                new JSONObject().put("", new JSONArray().put(slot)), true, false, false);

        // The update tells the listener once, with false for its key.
        assertEquals(List.of("key false"), heard);
        assertEquals(entry.toString(), AdConfigManager.getInstance().getAdData(0, 0).toString());
        RawValueAdConfig unit = SdkManager.getInstance().getByIdType(0, RawValueAdConfig.class);
        // toStringArray keeps the space between a and b as its own element: a, space, b.
        assertArrayEquals(new String[]{"a", " ", "b"}, unit.toStringArray());
        // A second lookup returns the same unit instance, and an id with no config gives null.
        assertSame(unit, SdkManager.getInstance().getByIdType(0, RawValueAdConfig.class));
        assertNull(SdkManager.getInstance().getByIdType(5, RawValueAdConfig.class));
    }

    @Test
    public void theBundledConfigsLoadFromTheirResourcesAndMakeTheContainers() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("{\"\":{\"\":[{\"\":true}]}}", FsIdConfigLoader.getAd(app).toString());
        assertEquals("{\"\":{}}", FsIdConfigLoader.getFramework(app).toString());
        // The same resource name gives its raw id with 10 and 0 with 3.
        assertEquals(R.raw.fs_id_ad, ConfigIdResolver.resolve(app, "fs_id_ad", 10));
        assertEquals(0, ConfigIdResolver.resolve(app, "fs_id_ad", 3));
        // JsonFixer drops the leading byte-order mark, the comment line and the trailing
        // semicolon, leaving only the object.
        assertEquals("{\"a\":1}", JsonFixer.fix("\uFEFF// config\n{\"a\":1}\n;"));

        ContainerConfig container = ContainerConfigCache.getInstance().getConfig(0);
        // Container 0's settings come from the bundled configs: all three flags on, one concurrent
        // load, and the unit id read as the text true.
        assertTrue(container.autoCache && container.testMode && container.verbose);
        assertEquals(1, container.concurrentLoads);
        assertEquals("true", container.adUnitId);
    }
}
