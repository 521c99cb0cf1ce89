/*
 * Checks that the switch widget view shows and toggles Wi-Fi and Bluetooth through Robolectric's
 * shadowed WifiManager and default BluetoothAdapter. Both radios start off so the labels begin at
 * "Off"; each click flips only its own radio, and the label text and selected state follow at
 * once, with no looper idling.
 */
package com.s8.switchwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetSwitchTest {

    @Test
    public void tapsToggleWifiAndBluetoothAndShowTheirState() {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        // Both radios are forced off before the view is built, since its labels are already
        // checked right after construction.
        wifi.setWifiEnabled(false);
        bt.disable();
        SwitchWidgetView view = new SwitchWidgetView(context, -100);
        assertEquals("Wi-Fi: Off", view.mWifi.getText().toString());
        assertEquals("Bluetooth: Off", view.mBluetooth.getText().toString());

        view.mWifi.performClick();
        assertTrue(wifi.isWifiEnabled());
        // Toggling Wi-Fi leaves Bluetooth untouched.
        assertFalse(bt.isEnabled());
        assertEquals("Wi-Fi: On", view.mWifi.getText().toString());
        assertTrue(view.mWifi.isSelected());

        view.mBluetooth.performClick();
        assertTrue(bt.isEnabled());
        assertEquals("Bluetooth: On", view.mBluetooth.getText().toString());

        // A second click turns Wi-Fi back off, showing that clicks toggle rather than only enable.
        view.mWifi.performClick();
        assertFalse(wifi.isWifiEnabled());
        assertEquals("Wi-Fi: Off", view.mWifi.getText().toString());
    }
}
