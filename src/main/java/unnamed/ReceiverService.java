/*
 * A Binder IPC contract with a single call, dispatch, which sends an optional Bundle under a fixed
 * interface descriptor and gets an int back. The stub is the service side: onTransact unpacks
 * transaction code 1 and calls the implementation's dispatch. asInterface returns the local object
 * when caller and service share a process, and otherwise a proxy that writes the same parcel
 * layout and sends it through the remote binder. That layout is the token, a 1 or 0 presence flag,
 * then the bundle.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {

    int dispatch(Bundle bundle) throws RemoteException;

    public static abstract class ReceiverServiceStub extends Binder implements ReceiverService {

        public ReceiverServiceStub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it within the same process.
            attachInterface(this, "com.facebook.ppml.receiver.IReceiverService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        // Unmarshals a dispatch call that came through the binder and hands it to the implementation.
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes other than 1 go to Binder's default handling, which also answers the system's
            // own transactions.
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws a SecurityException when the caller wrote a different interface token.
            data.enforceInterface("com.facebook.ppml.receiver.IReceiverService");
            // Reads the flag the proxy wrote: nonzero means a bundle follows, and zero yields
            // null.
            Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            int result = dispatch(bundle);
            // The no-exception marker must come before the result, because the proxy calls
            // readException before readInt.
            reply.writeNoException();
            reply.writeInt(result);
            return true;
        }

        public static ReceiverService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the implementation is returned directly, and no parceling
            // happens.
            IInterface iin = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (iin != null && iin instanceof ReceiverService) {
                return ((ReceiverService) iin);
            }
            return new ReceiverServiceProxy(obj);
        }

        public static ReceiverService getDefaultImpl() {
            return ReceiverServiceProxy.defaultImpl;
        }

        private static class ReceiverServiceProxy implements ReceiverService {

            /**
             * When set, this is used in place of the remote call if transact returns false.
             */
            public static ReceiverService defaultImpl;
            private IBinder remote;

            ReceiverServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public int dispatch(Bundle bundle) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result = 0;
                try {
                    _data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");

                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flags 0 make this a blocking call that waits for the reply.
                    boolean _status = remote.transact(1, _data, _reply, 0);
                    if (!_status && ReceiverServiceStub.getDefaultImpl() != null) {
                        return ReceiverServiceStub.getDefaultImpl().dispatch(bundle);
                    }

                    // Rethrows here any exception the service side wrote into the reply.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
