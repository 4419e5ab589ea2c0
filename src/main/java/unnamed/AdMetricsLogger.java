package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.Iterator;
import java.util.Map;

public class AdMetricsLogger {
   public static void logMetrics(Map<String, Double> metrics) {
      if (Logger.isEnabled()) {
         if (0 != metrics.size()) {
            StringBuilder builder = new StringBuilder();
            StringBuilder line = builder.append(StringFog.decrypt(""));
            builder = builder.append(StringFog.decrypt(""));
            Iterator<Map.Entry<String, Double>> iterator = metrics.entrySet().iterator();

            while(iterator.hasNext()) {
               Map.Entry<String, Double> entry = iterator.next();
               line = line.append(StringFog.decrypt(""));
               line = line.append(entry.getKey());
               line = line.append("     ");
               line = line.append(entry.getValue());
               line = line.append("\n");
            }

            line = builder.append(StringFog.decrypt(""));
            Logger.debugMessage(StringFog.decrypt(""), builder.toString());
         }
      }
   }
}
