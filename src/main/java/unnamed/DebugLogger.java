/*
 * Writes info-level log lines, but only while Logger reports logging enabled. Each line starts
 * with the placement's id, platform, slot and type.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

class DebugLogger{
    AdPlacement config;

    DebugLogger(AdPlacement config) {
        this.config = config;
    }

    void log(Object... args) {
        if (Logger.isEnabled()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringFog.decrypt("")).append(config.params.id).append(StringFog.decrypt("")).append(config.params.platform).append(StringFog.decrypt("")).append(config.params.slot).append(StringFog.decrypt("")).append(config.params.type).append(StringFog.decrypt(""));
            Object[] values = args;
            int count = args.length;

            for(int index = 0; index < count; ++index) {
                Object arg = values[index];
                // A null argument is replaced by a fixed string, so toString is never called on
                // null. Arguments are joined with no separators.
                sb.append(arg != null ? arg.toString() : StringFog.decrypt(""));
            }

            Logger.info(StringFog.decrypt(""), sb.toString());
        }
    }
}
