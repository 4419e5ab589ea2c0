/*
 * Delivers ad lifecycle events (loaded, shown, clicked, rewarded, closed, failed, error) to two
 * listener lists. Each notify method posts its matching dispatch method through
 * MainThreadUtils.runOnMainThread. Each dispatch calls every permanent listener first, then every
 * pending one, and logs each call through the AdContainer. Close, failure, error, reset and
 * clearListeners empty the pending list, while listeners registered through addListener stay.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.ArrayList;
import java.util.List;

public class AdEventDispatcher
{
	/**
	 * Permanent listeners, filled only by addListener and never cleared in this class.
	 */
	private List<AdLoadCallback> listeners;
	
	/**
	 * One-cycle listeners, emptied after a close, failure or error dispatch and by reset or
	 * clearListeners; nothing in this class adds to it.
	 */
	private List<AdLoadCallback> pendingListeners;
	
	AdContainer logger;
	
	AdEventDispatcher(AdContainer logger)
	{
		this.listeners = new ArrayList<AdLoadCallback>();
		this.pendingListeners = new ArrayList<AdLoadCallback>();
		this.logger = logger;
	}
	
	private void dispatchLoaded(AdSessionTracker session)
	{
		// Loops run over a toArray snapshot, so a callback that calls addListener during dispatch
		// does not break the iteration.
		for (Object l: listeners.toArray())
		{
			logger.log(StringFog.decrypt("") + l.toString());
			((AdLoadCallback)l).onLoadResult(session);
		}
		for (Object l: pendingListeners.toArray())
		{
			logger.log(StringFog.decrypt("") + l.toString());
			((AdLoadCallback)l).onLoadResult(session);
		}
	}
	
	private void dispatchWithData(AdSessionTracker session, Box data)
	{
		for (Object l: listeners.toArray())
		{
			logger.log(StringFog.decrypt("") + l.toString());
			((AdLoadCallback)l).onAdRewarded(session, data);
		}
		for (Object l: pendingListeners.toArray())
		{
			// In this loop the callback runs before the log line, unlike every other dispatch
			// loop.
			AdLoadCallback r = (AdLoadCallback)l;
			r.onAdRewarded(session, data);
			logger.log(StringFog.decrypt("") + l.toString());
		}
	}
	
	private void dispatchShown(AdSessionTracker session)
	{
		for (Object l: listeners.toArray())
		{
			logger.log(StringFog.decrypt("") + l.toString());
			((AdLoadCallback)l).onAdShown(session);
		}
		for (Object l: pendingListeners.toArray())
		{
			logger.log(StringFog.decrypt("") + l.toString());
			((AdLoadCallback)l).onAdShown(session);
		}
	}
	
	private void dispatchClosed(AdSessionTracker session)
	{
		// For interstitial sessions whose view config has showOnClose set, a reward event with an
		// empty Box is also requested alongside the close.
		if (session.getStyle().isInterstitial() && logger.getView().config.showOnClose)
			notifyWithData(session, new Box());
		for (Object l: listeners.toArray())
		{
			logger.log(StringFog.decrypt("") + l.toString());
			((AdLoadCallback)l).onAdClosed(session);
		}
		for (Object l: pendingListeners.toArray())
		{
			logger.log(StringFog.decrypt("") + l.toString());
			((AdLoadCallback)l).onAdClosed(session);
		}
		// Pending listeners receive one close and are then dropped.
		pendingListeners.clear();
	}
	
	private void dispatchClicked(AdSessionTracker session)
	{
		for (Object l: listeners.toArray())
		{
			logger.log(StringFog.decrypt("") + l.toString());
			((AdLoadCallback)l).onAdClicked(session);
		}
		for (Object l: pendingListeners.toArray())
		{
			logger.log(StringFog.decrypt("") + l.toString());
			((AdLoadCallback)l).onAdClicked(session);
		}
	}
	
	/**
	 * Null is ignored; the callback is taken out of the pending list and added once to the
	 * permanent list, with duplicates judged by equals.
	 */
	public void addListener(AdLoadCallback callback)
	{
		if (callback != null)
		{
			logger.log(StringFog.decrypt("") + callback.toString());
			pendingListeners.remove(callback);
			if (!listeners.contains(callback))
				listeners.add(callback);
		}
	}
	
	public void notifyShown(AdSessionTracker session)
	{
		MainThreadUtils.runOnMainThread(() -> dispatchShown(session));
	}
	
	void notifyClosed(AdSessionTracker session)
	{
		MainThreadUtils.runOnMainThread(() -> dispatchClosed(session));
	}
	
	
	/**
	 * Clears only the pending list; permanent listeners keep receiving events.
	 */
	public void clearListeners()
	{
		pendingListeners.clear();
	}
	
	void notifyLoaded(AdSessionTracker session)
	{
		MainThreadUtils.runOnMainThread(() -> dispatchLoaded(session));
	}
	
	private void dispatchFailed(AdError error)
	{
		for (Object l: listeners.toArray())
		{
			logger.log(StringFog.decrypt("") + l.toString());
			((AdLoadCallback)l).onAdFailed(error);
		}
		for (Object l: pendingListeners.toArray())
		{
			logger.log(StringFog.decrypt("") + l.toString());
			(((AdLoadCallback)l)).onAdFailed(error);
		}
		// A failure ends the cycle for pending listeners, just as a close does.
		pendingListeners.clear();
	}
	
	void notifyWithData(AdSessionTracker session, Box data)
	{
		MainThreadUtils.runOnMainThread(() -> dispatchWithData(session, data));
	}
	
	void notifyFailed(AdError error)
	{
		MainThreadUtils.runOnMainThread(() -> dispatchFailed(error));
	}
	
	void notifyFailedWithData(AdSessionTracker session, AdError error)
	{
		MainThreadUtils.runOnMainThread(() -> dispatchFailedWithData(session, error));
	}
	
	/**
	 * Unlike dispatchFailed, this passes the session along with the error to onError.
	 */
	private void dispatchFailedWithData(AdSessionTracker session, AdError error)
	{
		for (Object l: listeners.toArray())
		{
			logger.log(StringFog.decrypt("") + l.toString());
			((AdLoadCallback)l).onError(session, error);
		}
		for (Object l: pendingListeners.toArray())
		{
			logger.log(StringFog.decrypt("") + l.toString());
			(((AdLoadCallback)l)).onError(session, error);
		}
		pendingListeners.clear();
	}
	
	void notifyClicked(AdSessionTracker session)
	{
		MainThreadUtils.runOnMainThread(() -> dispatchClicked(session));
	}

	void reset() 
	{
		logger.log(StringFog.decrypt(""));
		pendingListeners.clear();
	}
	
}
