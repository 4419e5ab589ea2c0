// Stand-in for an adfly show-result event (see gJNRox): the placement, and whether it worked, its code, message and latency.
package com.adfly.sdk;

public class MrV extends W8J {
    private final String placementId;
    private final SC result;

    public MrV(String placementId, SC result) {
        this.placementId = placementId;
        this.result = result;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + placementId + " " + result;
    }

    public static class SC {
        private final boolean ok;
        private final int code;
        private final String message;
        private final long latencyMs;

        public SC(boolean ok, int code, String message, long latencyMs) {
            this.ok = ok;
            this.code = code;
            this.message = message;
            this.latencyMs = latencyMs;
        }

        @Override
        public String toString() {
            return ok + " " + code + " " + message + " " + latencyMs + "ms";
        }
    }
}
