package galritix;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference to a service proxy, queued once the proxy is collected so its connection can
 * be released.
 */
public class WeakBinderRef<T> extends WeakReference<T> {
    public WeakBinderRef(T referent, ReferenceQueue<? super T> queue) {
        // Enqueued only while this reference itself is still strongly held.
        super(referent, queue);
    }
}
