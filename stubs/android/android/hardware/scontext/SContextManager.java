// Stand-in for Samsung's device framework (android.hardware.scontext): the plain device keeps the
// listeners registered on every manager, and deliver() hands an event of the device to each
// listener registered for its type, on the looper of the manager it was registered with.
package android.hardware.scontext;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps one static list of registrations shared by every manager; registerListener always returns
 * true, and events come only from the static deliver, which posts each event to the handler of the
 * listener's own manager, so it runs on that looper.
 */
public class SContextManager {
    private static final List<Registration> registrations = new ArrayList<>();
    private final Handler handler;

    public SContextManager(Looper looper) {
        handler = new Handler(looper);
    }

    public boolean registerListener(SContextListener listener, int type) {
        synchronized (registrations) {
            registrations.add(new Registration(this, listener, type));
        }
        return true;
    }

    public void unregisterListener(SContextListener listener) {
        unregister(listener, null);
    }

    public void unregisterListener(SContextListener listener, int type) {
        unregister(listener, type);
    }

    private void unregister(SContextListener listener, Integer type) {
        synchronized (registrations) {
            Iterator<Registration> it = registrations.iterator();
            while (it.hasNext()) {
                Registration r = it.next();
                if (r.manager == this && r.listener == listener && (type == null || r.type == type)) {
                    it.remove();
                }
            }
        }
    }

    public static void deliver(final SContextEvent event) {
        synchronized (registrations) {
            for (final Registration r : registrations) {
                if (r.type == event.scontext.getType()) {
                    r.manager.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            r.listener.onSContextChanged(event);
                        }
                    });
                }
            }
        }
    }

    private static final class Registration {
        final SContextManager manager;
        final SContextListener listener;
        final int type;

        Registration(SContextManager manager, SContextListener listener, int type) {
            this.manager = manager;
            this.listener = listener;
            this.type = type;
        }
    }
}
