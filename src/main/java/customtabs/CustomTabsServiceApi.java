/*
 * Declares a Binder interface with two calls, warmup and newSession, plus a Proxy that sends them
 * to a remote service through IBinder.transact. Each proxy call writes the interface token and its
 * argument, then runs transaction code 2 or 3. It then lets the reply rethrow any remote exception
 * and reads an int, where nonzero means true.
 */
package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsServiceApi extends IInterface {
    boolean warmup() throws RemoteException;

    boolean newSession(IBinder callback) throws RemoteException;

    abstract class Stub extends Binder implements CustomTabsServiceApi {
        public static final int DEFAULT_CODE;

        static {
            DEFAULT_CODE = 0;
        }

        public static final class Proxy implements CustomTabsServiceApi {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final boolean warmup() throws RemoteException {
                // Parcels come from the system pool and go back in the finally block, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    // The token must match the descriptor the receiving side checks, or the call
                    // is rejected there.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // warmup sends a single long, zero here, as its only argument.
                    data.writeLong(0L);
                    // Flag 0 makes this a blocking two-way call, so reply is filled before the
                    // next line reads it.
                    if (!this.remote.transact(2, data, reply, 0)) {
                        int defaultCode = DEFAULT_CODE;
                    }
                    // readException rethrows an exception that the remote side wrote into the
                    // reply, before the result int is read.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean newSession(IBinder callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback is written as a binder object, so the service receives a handle
                    // it can use to reach the caller.
                    data.writeStrongBinder(callback);
                    if (!this.remote.transact(3, data, reply, 0)) {
                        int defaultCode = DEFAULT_CODE;
                    }
                    reply.readException();
                    // Any nonzero int counts as success; for example, a reply of 1 returns true
                    // and 0 returns false.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
