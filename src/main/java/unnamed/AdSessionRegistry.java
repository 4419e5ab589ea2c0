/*
 * Keeps the ad session objects in two synchronized lists on a single instance. add records a
 * session, activate marks it active at most once, and remove takes it out of both lists. The
 * getters copy a list under the lock and return it unmodifiable, so callers can iterate while
 * sessions change.
 */
package unnamed;

import com.iab.omid.library.pubnativenet.adsession.a_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/** The OMID ad sessions: every session created, and those started (active). */
public final class AdSessionRegistry {
    private static final AdSessionRegistry instance = new AdSessionRegistry();
    private final ArrayList<a_2> sessions = new ArrayList<>();
    private final ArrayList<a_2> activeSessions = new ArrayList<>();

    public static AdSessionRegistry getInstance() {
        return instance;
    }

    public synchronized void add(a_2 session) {
        // Unlike activate, add does not check for duplicates, and ArrayList.remove drops only the
        // first copy: a session added twice is still listed after one remove.
        sessions.add(session);
    }

    public synchronized void activate(a_2 session) {
        if (!activeSessions.contains(session)) {
            activeSessions.add(session);
        }
    }

    public synchronized void remove(a_2 session) {
        sessions.remove(session);
        activeSessions.remove(session);
    }

    public synchronized Collection<a_2> getSessions() {
        return Collections.unmodifiableCollection(new ArrayList<>(sessions));
    }

    public synchronized Collection<a_2> getActiveSessions() {
        return Collections.unmodifiableCollection(new ArrayList<>(activeSessions));
    }
}
