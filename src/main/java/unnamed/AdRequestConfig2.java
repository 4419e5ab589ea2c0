/*
 * Mutable request settings for an ad load, with public fields and a few setters that guard their
 * ranges.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.Style;

import java.util.Set;

public class AdRequestConfig2
{
	public Activity activity;
	public String adUnitId;
	public long timeout;
	public Context context;
	public boolean autoReload;
	public CreativeIndexComparator comparator;
	public long timestamp;
	public int frequency;
	/**
	 * -1 is the default value when no limit is set.
	 */
	public int limit = -1;
	public int retryLimit = 1;
	public StyleConfig requestInfo;
	public Set<Style> styles;
	public Set<Style> excludedStyles;
	public boolean testMode;
	public int rewardAmount;
	public int orientation;
	public int bannerWidth;
	public int adCount;
	
	/**
	 * Non-positive counts are ignored and the previous value is kept; returns this so calls can be
	 * chained.
	 */
	public AdRequestConfig2 setAdCount(int count)
	{
		if (count > 0)
			this.adCount = count;
		
		return this;
	}
	
	public void setRetryLimit(int limit)
	{
		if (limit < 1)
			return;
		// Values below 1 are ignored, and larger ones are capped at 3, so 5 becomes 3, 2 stays 2,
		// and 0 keeps the default of 1.
		this.retryLimit = Math.min(3, limit);
	}
	
	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}
	
	public void setTimeout(long timeout)
	{
		this.timeout = timeout;
	}
}
