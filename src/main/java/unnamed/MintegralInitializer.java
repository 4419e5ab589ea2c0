/*
 * Initializes the MBridge SDK once per process on a background thread, using the app id and key
 * from adContext. A static flag stops later loads from initializing the SDK again.
 */
package unnamed;

import android.text.TextUtils;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.Map;

public abstract class MintegralInitializer extends AdLoaderBase
{
	/**
	 * Static, so it is shared by every subclass instance; it is set only after sdk.init returns on
	 * the worker thread.
	 */
	private static boolean initialized = false;
	private void initSdk(String appId, String appKey)
	{
		final MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
		final Map<String, String> skdMap = sdk.getMBConfigurationMap(appId, appKey);
		sdk.init(skdMap, super.getContext());
		
		logDebug(StringFog.decrypt(""));
		initialized = true;
	} 
	@Override
	protected void doLoad()
	{
		if (initialized)
			return;
		
		final String id = adContext.getAppId();
		final String key = adContext.getAppKey();
		
		// When the id or key is missing, the code logs and stops; the flag stays false, so a later
		// doLoad tries again.
		if (TextUtils.isEmpty(id) || TextUtils.isEmpty(key))
		{
			logDebug(StringFog.decrypt(""));
			return;
		}
		
		// Initialization runs through ThreadUtils rather than on the caller's thread.
		ThreadUtils.execute(() -> initSdk(id, key));
	}
	
	@Override
	protected boolean checkDependencies()
	{
		// The dependency counts as present only if the named class loads; any Throwable, including
		// linkage errors, counts as absent.
		try
		{
			final String target = StringFog.decrypt("");
			Class.forName(target);
			return true;
		}
		catch (Throwable t)
		{
			logDebug(StringFog.decrypt("") + t.getMessage());
			return false;
		}
	}
}
