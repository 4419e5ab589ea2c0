/*
 * Places the ad's view, centred and at wrap-content size, into nativeLayout when it exists, or
 * else into container. It first detaches the view from any earlier parent and clears the target,
 * so the target holds only this ad.
 */
package unnamed;

import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class BannerViewRenderer extends NativeAdBinder<ReleasableHolder, AdViewHolder>
{
	@Override
	public void bindContent()
	{
		Log.e(StringFog.decrypt(""), StringFog.decrypt("") + wrapper.clazz.getName()); 
		// addView throws if the view still has a parent, so the view must be detached before it is
		// added again.
		removeFromParent();
		if (nativeLayout != null)
		{
			try 
			{
				// Clearing first stops earlier ads from piling up in the same layout.
				nativeLayout.removeAllViews();
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						 FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					lp.gravity = Gravity.CENTER;
					nativeLayout.addView(adData.adView, lp);
			} 
			catch (Exception x) 
			{ 
				// Failures are logged, not rethrown, so binding never propagates an exception to
				// the caller.
				Logger.error(StringFog.decrypt(""), StringFog.decrypt("") + x.getMessage());
			}
		}
		else 
		{
			try 
			{
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				lp.gravity = Gravity.CENTER;
				container.removeAllViews();
				container.addView(adData.adView, lp);
			} 
			catch (Exception ex) 
			{ 
				Logger.error(StringFog.decrypt(""),  StringFog.decrypt("") + ex.getMessage());
			}
		}
		
	}
	
	/**
	 * Any exception here, such as a parent that is not a ViewGroup, is swallowed and binding goes
	 * on.
	 */
	private void removeFromParent()
	{
    	try
		{
    		ViewGroup vg = (ViewGroup) (adData.adView.getParent());
    		if (vg != null)
    			vg.removeView(adData.adView);
		} 
    	catch (Exception ignored)
    	{ 
    		
    	}
	}
}
