/*
 * Keeps ad query holders in a string-keyed hash map, and put replaces any holder already stored
 * under the same key.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public
class AdRegistry {
  private Map<String,AdQueryHolder> entries=new HashMap<>();
  public Map<String,AdQueryHolder> getEntries(){
    return entries;
  }
  public AdQueryHolder get(  String key){
    return entries.get(key);
  }
  public void put(  String key,  AdQueryHolder holder){
    entries.put(key,holder);
  }
}
