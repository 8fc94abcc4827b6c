/*
 * Binds to a service, waits off the main thread for its binder and returns a typed proxy for the
 * requested interface. Connections made from an Activity are recorded per activity so that
 * unbindActivity can release them together. Other connections are keyed by a weak reference to the
 * returned proxy; once that proxy is collected, the reference reaches a queue that
 * releaseStaleConnections drains to unbind the connection. Lifecycle and component listeners are
 * registered with the Application the first time connect runs.
 */
package com.yunos.account.services;

import galritix.ActivityLifecycleListener;
import galritix.AuthServiceCallback;
import galritix.ComponentCallbacksListener;
import galritix.ServiceConnector;
import galritix.ServiceUtils;
import galritix.ThreadUtils;
import galritix.WeakBinderRef;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class Services
{
  private static final String TAG = Services.class.getSimpleName();
  private static Object lock = new Object();
  /**
   * Guarded by synchronizing on the map itself; each list holds the connections bound for that
   * activity.
   */
  private static final Map<Activity, List<ServiceConnection>> connectionsByActivity = new HashMap();

  private static final Map<WeakBinderRef<IInterface>, ServiceConnector> connectionsByBinder = Collections.synchronizedMap(new HashMap());
  /**
   * Receives WeakBinderRef entries after their proxy has been garbage collected.
   */
  private static final ReferenceQueue<Object> staleBinderQueue = new ReferenceQueue();

  private static volatile boolean initialized = false;

  public static <T extends IInterface> T connect(Context context, Class<T> serviceInterface, String policyIfRequired, AuthServiceCallback callback)
  {
    if (context == null) {
      throw new IllegalArgumentException("Context is null");
    }
    if (serviceInterface == null) {
      throw new IllegalArgumentException("Service interface is null");
    }
    // Blocking here is refused because connect waits up to ten seconds for the binder.
    if (ThreadUtils.isMainThread()) {
      throw new InvocationOnMainThreadException();
    }

    registerLifecycleCallbacks(context);

    ServiceConnector connection = new ServiceConnector(callback);
    // When the bind fails, unbindService still runs before null is returned.
    if (!context.bindService(ServiceUtils.createBindIntent(context, serviceInterface, policyIfRequired), connection, Context.BIND_AUTO_CREATE))
    {
      context.unbindService(connection);
      return null;
    }

    Activity activity = ServiceUtils.getActivity(context);

    List connections = null;
    if (activity != null) {
      // The connection is recorded before the wait, so unbindActivity can release it even if the
      // wait below gives up.
      synchronized (connectionsByActivity) {
        connections = (List)connectionsByActivity.get(context);
        if (connections == null) {
          connections = new ArrayList();
          connectionsByActivity.put((Activity)context, connections);
        }
        connections.add(connection);
      }
    }
    IBinder binder;
    try
    {
      // Waits at most 10000 ms; a timeout or an interrupt returns null.
      binder = connection.awaitBinder(10000L);
    }
    catch (TimeoutException e) {
      return null;
    } catch (InterruptedException e) {
      return null;
    }
    try {
      IInterface service = ServiceUtils.proxyFor(binder, serviceInterface);

      if (activity == null) {
        // Only the weak reference to the proxy ties this connection to its user, and creationTrace
        // keeps the stack of this connect call.
        connectionsByBinder.put(new WeakBinderRef(service, staleBinderQueue), connection);
        connection.creationTrace = new Throwable();
      }

      releaseStaleConnections(context);
      return (T) service;
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    } catch (NoSuchMethodException e) {
      throw new RuntimeException(e);
    } catch (InvocationTargetException e) {
      // Runtime exceptions from the reflective proxy construction are rethrown as they are, while
      // checked ones are wrapped.
      Throwable cause = e.getTargetException();
      if ((cause instanceof RuntimeException)) {
        throw ((RuntimeException)cause);
      }
      throw new RuntimeException(e);
    }
  }

  public static void unbindActivity(Activity context)
  {
    unbindConnections(context);
  }

  public static void unbindContext(Context context)
  {
    releaseStaleConnections(context);
  }

  private static void unbindConnections(Activity activity)
  {
    List<ServiceConnection> connections;
    synchronized (connectionsByActivity) {
      // The list is removed under the lock and unbound outside it, so a second call finds nothing
      // to do.
      connections = connectionsByActivity.remove(activity);
    }
    if ((connections == null) || (connections.isEmpty())) return;

    for (ServiceConnection con : connections) {
      try {
        // A failing unbind is ignored so that the remaining connections are still released.
        activity.unbindService(con);
      }
      catch (RuntimeException e)
      {
      }
    }

    releaseStaleConnections(activity.getApplication());
  }

  @TargetApi(value=14)
  private static void registerLifecycleCallbacks(Context context)
  {
    // The volatile flag plus the lock make registration happen at most once; at SDK level 14 or
    // lower it returns without registering anything or setting the flag.
    if (initialized) return;
    synchronized (lock) {
      if (initialized) return;
      if (Build.VERSION.SDK_INT <= 14) return;
      Application app = ServiceUtils.getApplication(context);
      app.registerComponentCallbacks(new ComponentCallbacksListener(app));
      app.registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
      initialized = true;
    }
  }

  // Unbinds connections whose service proxies have been garbage collected
  private static void releaseStaleConnections(Context context)
  {
    Reference ref;
  // poll does not block, so the loop ends when no collected proxies remain; each dequeued
  // reference is used as the key to find its connector.
  while ((ref = staleBinderQueue.poll()) != null)
  {
  	ServiceConnector connector = (ServiceConnector)connectionsByBinder.get(ref);
    if (connector != null)
      context.unbindService(connector);
  }
}

/**
 * Thrown by connect when it is called on the main thread.
 */
public static class InvocationOnMainThreadException extends RuntimeException
{
}
}
