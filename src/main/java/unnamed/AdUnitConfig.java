/*
 * Holds one slot's remote settings, parsed from JSON, with -1 meaning a value that was not set.
 * parse reads each field with optInt. enabled, adHeight and maxRetries keep their current values
 * when their key is missing; every other field falls back to -1. adWidth and adCount each try a
 * second key when the first gives -1. Containers read isEnabled to decide whether the slot may
 * load.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import org.json.JSONObject;

public
class AdUnitConfig extends BaseAdConfig {
  int priority=-1;
  int cacheTtl=-1;
  /**
   * 1 means enabled; any other number switches the slot off.
   */
  int enabled=1;
  @Deprecated boolean legacyFlag=false;
  @Deprecated int legacyLevel=-1;
  private JSONObject sourceJson;
  private int bidTimeout=-1;
  private int reloadDelay=-1;
  private int adWidth;
  private int adHeight;
  private int adCount;
  /**
   * These start at 1 and 0, but parse sets both to -1 when their keys are missing.
   */
  private int retryCount=1;
  private int loadDelay=0;
  private int sessionLimit=-1;
  private int requestLimit=-1;
  private int maxRetries=-1;
  public boolean isEnabled(){
    return enabled == 1;
  }
  public int getReloadDelay(){
    return reloadDelay;
  }
  public int getSessionLimit(){
    return sessionLimit;
  }
  public int getPriority(){
    return priority;
  }
  @Override public void parse(  int severity,  JSONObject json){
    // A null JSON changes no field, sourceJson included.
    if (json == null)     return;
    sourceJson=json;
    bidTimeout=json.optInt(StringFog.decrypt(""),-1);
    priority=json.optInt(StringFog.decrypt(""),-1);
    cacheTtl=json.optInt(StringFog.decrypt(""),-1);
    // Because the current value is the default, a later parse without this key keeps a disabled
    // slot disabled.
    enabled=json.optInt(StringFog.decrypt(""),enabled);
    reloadDelay=json.optInt(StringFog.decrypt(""),-1);
    adWidth=json.optInt(StringFog.decrypt(""),-1);
    // The second key is tried both when the first key is missing and when it holds -1.
    if (adWidth == -1) {
      adWidth=json.optInt(StringFog.decrypt(""),-1);
    }
    adCount=json.optInt(StringFog.decrypt(""),-1);
    if (adCount == -1) {
      adCount=json.optInt(StringFog.decrypt(""),-1);
    }
    retryCount=json.optInt(StringFog.decrypt(""),-1);
    loadDelay=json.optInt(StringFog.decrypt(""),-1);
    sessionLimit=json.optInt(StringFog.decrypt(""),-1);
    requestLimit=json.optInt(StringFog.decrypt(""),-1);
    // adHeight and maxRetries keep their earlier values when their keys are missing, unlike the
    // fields above.
    adHeight=json.optInt(StringFog.decrypt(""),adHeight);
    maxRetries=json.optInt(StringFog.decrypt(""),maxRetries);
  }
  public int getRequestLimit(){
    return requestLimit;
  }
  public int getAdWidth(){
    return adWidth;
  }
  public int getLoadDelay(){
    return loadDelay;
  }
  public int getBidTimeout(){
    return bidTimeout;
  }
  public int getCacheTtl(){
    return cacheTtl;
  }
  @Deprecated public boolean getLegacyFlag(){
    return legacyFlag;
  }
  public int getAdHeight(){
    return adHeight;
  }
  public int getMaxRetries(){
    return maxRetries;
  }
  @Override public String toString(){
    return StringFog.decrypt("") + bidTimeout + StringFog.decrypt("")+ priority+ StringFog.decrypt("")+ cacheTtl+ StringFog.decrypt("")+ enabled+ StringFog.decrypt("")+ legacyFlag+ StringFog.decrypt("")+ legacyLevel+ StringFog.decrypt("")+ reloadDelay+ StringFog.decrypt("")+ adWidth+ StringFog.decrypt("")+ adCount+ StringFog.decrypt("")+ retryCount+ StringFog.decrypt("")+ adHeight+ StringFog.decrypt("")+ loadDelay+ StringFog.decrypt("")+ sessionLimit+ StringFog.decrypt("")+ requestLimit+ StringFog.decrypt("")+ maxRetries+ StringFog.decrypt("")+ sourceJson+ "";
  }
  public int getAdCount(){
    return adCount;
  }
}
