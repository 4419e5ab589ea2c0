/*
 * Builds one offerwall request from AdsManager for each stats event, sets the event type and a
 * session id, adds four numeric values and then calls finishTask. The two methods differ only in
 * how the session id is chosen.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

public class StatsReporter 
{

	public static void sendDetailedEvent(int type, long duration, int count, int clicks, int views) 
	{
		final LoadRequest b = AdsManager.getInstance().newOfferwallRequest(NaVqFF.Shkqas(""));
		b.setEventType(type);

		b.setSessionId(
				type == 7 ? String.valueOf(MccProvider.readMcc(AdLifecycleManager.getInstance()
				.appContext)) : SdkManager.getInstance().getSessionId());
		// Integer division truncates, so a duration of 2500 is sent as 2 and 999 as 0.
		b.addParam(NaVqFF.Shkqas(""), (long) duration / 1000l);
		b.addParam(NaVqFF.Shkqas(""), count);
		b.addParam(NaVqFF.Shkqas(""), clicks);
		b.addParam(NaVqFF.Shkqas(""), views);
		// finishTask is called last, after the type, session id and every value are set.
		b.finishTask();
	}
	
	public static void sendEvent(int type, long duration, int count, int clicks, int views) 
	{
		final LoadRequest b = AdsManager.getInstance().newOfferwallRequest(NaVqFF.Shkqas(""));
		b.setEventType(type);
		b.setSessionId(SdkManager.getInstance().getSessionId());
		b.addParam(NaVqFF.Shkqas(""), (long) duration / 1000l);
		b.addParam(NaVqFF.Shkqas(""), count);
		b.addParam(NaVqFF.Shkqas(""), clicks);
		b.addParam(NaVqFF.Shkqas(""), views);
		b.finishTask();
	}


}
