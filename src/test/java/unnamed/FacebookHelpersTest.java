/*
 * Exercises helpers built on the Facebook SDK, ZXing, Android binders and Firebase components
 * under Robolectric. One test binds suggested-event logging to a button's click and checks that
 * the button's own handler still runs, that the predicted event is logged, and that a password
 * field's text never reaches the log. The others check that a generated QR code decodes back to
 * its text, that a receiver stub answers both in process and through a binder proxy, and that the
 * user agent joins the registered library versions. The tests share nothing but
 * OmidViewabilityTest.await, used to poll for work done on other threads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.FacebookSdk;
import com.facebook.appevents.codeless.internal.ViewHierarchy;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacebookHelpersTest {

    @Test
    public void aClickOnAScannedViewReachesItsHandlerAndLogsTheKnownEvent() throws Exception {
        // The SDK is initialized first because the feature registry and settings refresh below
        // work against it.
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        // Loads feature JSON naming the one production event this test later predicts for the
        // button.
        FeatureRegistry.load("{\"production_events\":[\"fb_mobile_add_to_cart\"]}");
        // The refresh enables click binding asynchronously, which is why the binding is polled for
        // below.
        AppSettingsRefresher.scheduleRefresh();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        Button buy = new Button(activity);
        buy.setText("Add to cart");
        List<String> handled = new ArrayList<>();
        buy.setOnClickListener(v -> handled.add("clicked"));
        // A password field with its own click handler: its handler must keep working and its text
        // must never be logged.
        EditText password = new EditText(activity);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setText("secret");
        password.setOnClickListener(v -> handled.add("password"));
        root.addView(buy);
        root.addView(password);
        activity.setContentView(root);

        // Caches the prediction under the screen name derived from the button and its text, so a
        // click on the button maps to the event.
        ScreenNameResolver.cachePrediction(ScreenNameResolver.resolveScreenName(buy, "Add to cart"), "fb_mobile_add_to_cart");
        // the refresh enables the binding on the SDK's executor
        OmidViewabilityTest.await(() -> {
            AppSettingsRefresher.showIfReady(activity);
            // Binding is done once the button's existing click listener is a SuggestedEventBinder;
            // showIfReady is retried each round because the settings may not have arrived yet.
            return ViewHierarchy.getExistingOnClickListener(buy) instanceof SuggestedEventBinder;
        });
        buy.performClick();
        // The binder forwards to the original handler, so the test's own click is recorded exactly
        // once.
        assertEquals(List.of("clicked"), handled);
        // The log entry is written off the main thread, so it is polled for the event name
        // followed by the button text.
        OmidViewabilityTest.await(() -> ShadowLog.getLogsForTag("AppEvents").stream()
                .anyMatch(item -> item.msg.contains("fb_mobile_add_to_cart Add to cart")));
        password.performClick();
        assertEquals(List.of("clicked", "password"), handled);
        // After both clicks, the password text appears nowhere in the AppEvents log.
        assertTrue(ShadowLog.getLogsForTag("AppEvents").stream().noneMatch(item -> item.msg.contains("secret")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deviceLoginQrCodeReadsBack() throws Exception {
        // NATIVE graphics mode gives the bitmap real pixels that ZXing can read back.
        Bitmap qr = DeviceRequestsHelper.createQrCode("https://fb.example.test/device?user_code=ABCD");
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing builds luminance from the ARGB pixels, binarizes them and decodes the QR code; the
        // text must match what was encoded.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("https://fb.example.test/device?user_code=ABCD", new QRCodeReader().decode(bitmap).getText());
        // The device info is JSON that contains a "model" key.
        assertTrue(DeviceRequestsHelper.getDeviceInfo().contains("\"model\""));
    }

    @Test
    public void receiverCallIsMarshalledThroughTheBinder() throws RemoteException {
        ReceiverService.ReceiverServiceStub service = new ReceiverService.ReceiverServiceStub() {
            @Override
            public int dispatch(Bundle bundle) {
                // Doubles the events count, or returns -1 for a null bundle, so the test can tell
                // the two paths apart.
                return bundle == null ? -1 : bundle.getInt("events") * 2;
            }
        };
        // For a local stub, asInterface returns the stub itself rather than a proxy.
        assertEquals(service, ReceiverService.ReceiverServiceStub.asInterface(service));
        // A plain Binder has no local interface attached, so asInterface must build a proxy that
        // parcels each call and forwards it to the stub's transact.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return service.transact(code, data, reply, flags);
            }
        };
        ReceiverService proxy = ReceiverService.ReceiverServiceStub.asInterface(remote);
        Bundle bundle = new Bundle();
        bundle.putInt("events", 21);
        // 21 events travel through the parcel and come back doubled as 42; a null bundle arrives
        // as null and yields -1.
        assertEquals(42, proxy.dispatch(bundle));
        assertEquals(-1, proxy.dispatch(null));
        // asInterface of a null binder returns null.
        assertNull(ReceiverService.ReceiverServiceStub.asInterface(null));
    }

    @Test
    public void userAgentListsTheRegisteredLibraryVersions() {
        // Runnable::run registers components on the calling thread; the Context component is
        // supplied because the context-based factory needs it.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(RuntimeEnvironment.getApplication(), android.content.Context.class),
                ComponentFactories.createComponent("fire-ads", "1.2"),
                ComponentFactories.createComponentWithContext("fire-pkg", context -> context.getPackageName()),
                UserAgentProvider.createComponent());
        // The user agent joins name/version pairs with spaces: the fixed factory gives
        // fire-ads/1.2 and the context factory uses the package name as its version, and exactly
        // two parts means nothing else was added.
        String userAgent = runtime.get(UserAgentPublisher.class).getUserAgent();
        List<String> parts = List.of(userAgent.split(" "));
        assertEquals(2, parts.size());
        assertTrue(parts.contains("fire-ads/1.2"));
        assertTrue(parts.contains("fire-pkg/com.fire.game"));
    }
}
