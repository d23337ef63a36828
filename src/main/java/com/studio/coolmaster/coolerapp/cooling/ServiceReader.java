package com.studio.coolmaster.coolerapp.cooling;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound service of the dashboard; the dashboard stops it when it pauses.
 */
public class ServiceReader extends Service {
    private final IBinder binder = new ServiceReaderDataBinder();

    public class ServiceReaderDataBinder extends Binder {
        public ServiceReader getService() {
            return ServiceReader.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
