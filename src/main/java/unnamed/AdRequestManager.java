/*
 * Requests ad-slot ids through AdRequestTask and turns the JSON replies into ad configuration.
 * init must run first because it sets the context, preferences and slot registry. flushPending
 * then requests all slot ids and scheduleSend requests one id, each on a background thread.
 * Replies arrive at onResponse or onFailure, and both feed handleResponse. On a failure the last
 * stored raw reply is replayed with error set, so stored configs still apply.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public
class AdRequestManager implements ResponseListener {
  private static final String logTag=NaVqFF.Shkqas("");
  public static AdRequestManager instance=new AdRequestManager();
  /**
   * Set true only after a live, non-replayed reply hands its configs to AdConfigManager; cleared
   * on failure and when no network is available.
   */
  public static boolean isRequesting=false;
  private SlotRegistry adConfig;
  private Context context;
  private Preferences listener;
  private void notifySuccess(){
    dispatchRequest(adConfig.idArray,true);
  }
  private void sendIds(  int code){
    dispatchRequest(new int[]{code},false);
  }
  /**
   * A null object counts as not ok, which makes handleResponse stop before any timestamp or config
   * work.
   */
  private boolean isOk(  JSONObject data){
    if (data != null) {
      String value=data.optString(NaVqFF.Shkqas(""));
      return TextUtils.equals(NaVqFF.Shkqas(""),value);
    }
    return false;
  }
  private void showToast(  String message){
    Toast.makeText(context,NaVqFF.Shkqas("") + message,Toast.LENGTH_SHORT).show();
  }
  /**
   * error marks a replay of the stored reply from onFailure. In that mode the timestamp isn't
   * saved and the data isn't flagged cached, and the data-parse and empty-result failures skip
   * onFailure.
   */
  private void handleResponse(  String raw,  List<Integer> ids,  boolean retry,  boolean error){
    JSONObject json=null;
    try {
      json=new JSONObject(raw);
    }
 catch (    JSONException e) {
      e.printStackTrace();
      String debugMsg=NaVqFF.Shkqas("");
      onFailure("",ids,retry,debugMsg);
      return;
    }
    String dataStr=json.optString(NaVqFF.Shkqas(""));
    long ts=json.optLong(NaVqFF.Shkqas(""));
    String country=json.optString(NaVqFF.Shkqas(""));
    RegionSettings.setCountry(country);
    // Only a reply with a non-empty data field overwrites the stored raw reply, so the store keeps
    // the last reply that carried data.
    if (!TextUtils.isEmpty(dataStr)) {
      PrefsStore prefsStore=PrefsStore.getInstance();
      prefsStore.saveData(raw);
      Logger.debugMessage(NaVqFF.Shkqas(""),NaVqFF.Shkqas("") + raw);
    }
    String code=json.optString(NaVqFF.Shkqas(""));
    boolean cached=false;
    // No data in the response: fall back to the last stored response
    if (TextUtils.isEmpty(dataStr)) {
      Logger.warn(NaVqFF.Shkqas(""),NaVqFF.Shkqas("") + code + NaVqFF.Shkqas(""));
      String saved=PrefsStore.getInstance().getRawData();
      try {
        json=new JSONObject(saved);
        // For a live call the stored reply is stamped with this reply's time, so saveTimestamp
        // records the fresh time, and its data is flagged cached.
        if (!error)         json.put(NaVqFF.Shkqas(""),ts);
        dataStr=json.optString(NaVqFF.Shkqas(""));
        cached=!error;
        Logger.warn(NaVqFF.Shkqas(""),NaVqFF.Shkqas("") + dataStr);
      }
 catch (      JSONException e) {
        e.printStackTrace();
      }
    }
    if (!isOk(json)) {
      return;
    }
    if (!error)     saveTimestamp(json);
    JSONObject dataObj;
    try {
      dataObj=new JSONObject(dataStr);
    }
 catch (    JSONException e) {
      e.printStackTrace();
      String failMsg=NaVqFF.Shkqas("");
      if (!error)       onFailure("",ids,retry,failMsg);
      return;
    }
    // optInt yields -2 when the field is missing or not numeric.
    int errCode=dataObj.optInt(NaVqFF.Shkqas(""),-2);
    Logger.debugMessage(NaVqFF.Shkqas(""),NaVqFF.Shkqas("") + errCode);
    int errorCode=errCode;
    AdReporter.reportErrorCode(errorCode);
    JSONArray res=dataObj.optJSONArray(NaVqFF.Shkqas(""));
    // Configs are updated only from a non-empty result array; an absent or empty one is treated as
    // a failure for live replies.
    if (res != null && res.length() != 0) {
      AdConfigManager configManager=AdConfigManager.getInstance();
      configManager.updateConfigs(context,dataObj,retry,cached,error);
      if (!error)       isRequesting=true;
    }
 else {
      String emptyMsg=NaVqFF.Shkqas("");
      if (!error)       onFailure("",ids,retry,emptyMsg);
    }
  }
  private void saveTimestamp(  JSONObject j){
    long ts=j.optLong(NaVqFF.Shkqas(""),0L);
    TimestampStore.instance.saveTimestamp(ts);
  }
  private void dispatchRequest(  int[] idArray,  boolean retry){
    // Without network the ids are dropped, not queued, and the failure is logged.
    if (NetworkUtils.isNetworkAvailable(context)) {
      AdRequestTask task=new AdRequestTask(context);
      task.setAdIds(idArray);
      task.setVerbose(retry);
      task.setListener(this);
      Logger.info(NaVqFF.Shkqas(""),NaVqFF.Shkqas("") + retry);
      task.start();
    }
 else {
      isRequesting=false;
      Logger.info(NaVqFF.Shkqas(""),NaVqFF.Shkqas(""));
      AdLogger.logError(new String[]{NaVqFF.Shkqas("")});
    }
  }
  /**
   * Saves the current version code under logTag and returns true only if it exceeds the saved one.
   * The saved value defaults to the current code, so a first run gives false; saved 5 with current
   * 6 gives true, and a downgrade gives false.
   */
  private boolean hasVersionChanged(  Context ctx){
    int currentVersion=PackageUtils.getVersionCode(ctx,ctx.getPackageName());
    int savedVersion=listener.getInt(logTag,currentVersion);
    listener.putInt(logTag,currentVersion);
    return currentVersion > savedVersion;
  }
  public void flushPending(){
    if (adConfig != null && adConfig.idArray != null && adConfig.idArray.length != 0) {
      MainThreadUtils.postToBackground(this::notifySuccess);
    }
  }
  public void scheduleSend(  final int adId){
    MainThreadUtils.postToBackground(() -> sendIds(adId));
  }
  public void init(  Context context,  Preferences listener){
    this.listener=listener;
    this.context=context;
    this.adConfig=SlotRegistry.getInstance(context);
    if (hasVersionChanged(context)) {
      Logger.warn(NaVqFF.Shkqas(""),NaVqFF.Shkqas(""));
      flushPending();
    }
  }
  @Override public void onResponse(  String raw,  List<Integer> ids,  boolean retry){
    // An empty body returns without calling onFailure, leaving isRequesting as it was.
    if (TextUtils.isEmpty(raw))     return;
    Logger.infoAll(NaVqFF.Shkqas(""),NaVqFF.Shkqas(""),raw);
    handleResponse(raw,ids,retry,false);
  }
  @Override public void onFailure(  String message,  List<Integer> ids,  boolean retry,  String extra){
    if (ids != null) {
      int[] idArray=new int[ids.size()];
      for (int i=ids.size() - 1; i >= 0; i--) {
        idArray[i]=ids.get(i);
      }
      AdReporter.reportFailure(message,Arrays.toString(idArray),extra);
    }
    if (Logger.isEnabled()) {
      Logger.errorAll(NaVqFF.Shkqas(""),NaVqFF.Shkqas(""),message);
      MainThreadUtils.runOnMainThread(() -> showToast(message));
    }
    isRequesting=false;
    Logger.error(NaVqFF.Shkqas(""),NaVqFF.Shkqas(""));
    String saved=PrefsStore.getInstance().getRawData();
    if (!TextUtils.isEmpty(saved)) {
      Logger.error(NaVqFF.Shkqas(""),NaVqFF.Shkqas(""));
      handleResponse(saved,ids,false,true);
    }
 else {
      Logger.error(NaVqFF.Shkqas(""),NaVqFF.Shkqas(""));
    }
  }
}
