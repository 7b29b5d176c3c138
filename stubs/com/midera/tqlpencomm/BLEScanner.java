// Stand-in for the TQL pen SDK's BLEScanner (com.midera.tqlpencomm): only its scan listener.
package com.midera.tqlpencomm;

import android.bluetooth.BluetoothDevice;

public class BLEScanner {
    public interface OnBLEScanListener {
        void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord);

        void onScanFailed(BLEException e);
    }
}
