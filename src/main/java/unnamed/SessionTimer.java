package unnamed;

import java.util.Map;

/**
 * This is a simple timer class.
 * It measures time elapsed based on the timings it is asked about and passes
 * some of these relative times on to be logged.
 */
public class SessionTimer {
    long startTimeMs = 0;
    long pauseTimeMs = 0;
    long resumeTimeMs = 0;

    AdContainer logger;

    SessionTimer(AdContainer logger) {
        this.logger = logger;
    }

    /**
     * Milliseconds since {@link #pauseTimeMs}, capped at one hour; 0 if it is not set.
     */
    private long timeSincePause() {
        if (pauseTimeMs <= 0) {
            return 0;
        }

        return Math.min(Math.abs(System.currentTimeMillis() - pauseTimeMs), 3600000);
    }

    /**
     * Milliseconds since {@link #resumeTimeMs}, capped at one hour; 0 if it is not set.
     */
    private long timeSinceResume() {
        if (resumeTimeMs <= 0) {
            return 0;
        }
        return Math.min(Math.abs(System.currentTimeMillis() - resumeTimeMs), 3600000);
    }

    /**
     * Milliseconds since {@link #startTimeMs}, capped at one hour; 0 if it is not set.
     */
    private long timeSinceStart() {
        if (startTimeMs <= 0) {
            return 0;
        }
        return Math.min(Math.abs(System.currentTimeMillis() - startTimeMs), 3600000);
    }

    void logCustomMap(Map<String, Object> extras) {
        EventLogger.logEventWithExtras(logger, extras);
    }

    void logStandardMap(Map<String, Object> extras) {
        EventLogger.logEvent(logger, extras);
    }

    void logPauseEvent(AdSessionTracker type) {
        EventLogger.logClick(logger, timeSincePause(), type);
    }

    void logResumeEvent(AdSessionTracker type) {
        EventLogger.logImpression(logger, timeSincePause(), type);
    }

    void logStopEvent(AdSessionTracker type) {
        EventLogger.logView(logger, timeSincePause(), type);
    }

    void markStart() {
        startTimeMs = System.currentTimeMillis();
        EventLogger.logSession(logger);
    }

    void markResume() {
        resumeTimeMs = System.currentTimeMillis();
        EventLogger.logSessionStart(logger);
    }

    void logTimerEnd() {
        EventLogger.logPlayback(logger, timeSinceResume(), 1, null);
    }

    void logTimerStart() {
        EventLogger.logPlayback(logger, timeSinceResume(), 0, null);
    }

    void logTimerError(AdError err) {
        EventLogger.logPlayback(logger, timeSinceResume(), 2, err);
    }

    void logResetWith(AdError type) {
        pauseTimeMs = 0;
        EventLogger.logError(logger, timeSinceStart(), type);
    }

    void logPauseAt(AdSessionTracker time) {
        pauseTimeMs = System.currentTimeMillis();
        EventLogger.logMetric(logger, timeSinceStart(), time);
    }
}
