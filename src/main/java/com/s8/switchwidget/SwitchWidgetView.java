/*
 * Shows two equal-width switches, Wi-Fi and Bluetooth, each labelled with its state and coloured
 * on or off. update reads both states and runs after construction, after each tap and from a
 * receiver that listens for Wi-Fi and Bluetooth state changes while the view is attached. A tap
 * asks the system to flip the state, and the label settles when the change broadcast arrives.
 */
package com.s8.switchwidget;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.R;

/**
 * The switch widget: a Wi-Fi and a Bluetooth switch that show whether each is on and turn it
 * on or off on a tap.
 */
public class SwitchWidgetView extends LinearLayout implements View.OnClickListener {
    final TextView mWifi;
    final TextView mBluetooth;
    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow, so each attach
     * must be paired with a detach.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };

    public SwitchWidgetView(Context context, int container) {
        super(context);
        mWifi = addSwitch(context);
        mBluetooth = addSwitch(context);
        update();
    }

    private TextView addSwitch(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getResources().getColor(R.color.widget_text_color));
        view.setOnClickListener(this);
        // Zero width with weight 1 splits the row evenly between the switches.
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return view;
    }

    private WifiManager wifi() {
        return (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    void update() {
        // A null state means the device has no such service or adapter, and the "none" text is
        // shown.
        show(mWifi, R.string.widget_wifi, wifi() == null ? null : wifi().isWifiEnabled());
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        show(mBluetooth, R.string.widget_bluetooth, bt == null ? null : bt.isEnabled());
    }

    private void show(TextView view, int label, Boolean on) {
        // Only a known true state counts as on: null and false both get the off colour and leave
        // the view unselected.
        int state = on == null ? R.string.widget_state_none
                : on ? R.string.widget_state_on : R.string.widget_state_off;
        view.setText(getContext().getString(label, getContext().getString(state)));
        view.setBackgroundColor(getResources().getColor(
                Boolean.TRUE.equals(on) ? R.color.widget_on_color : R.color.widget_off_color));
        view.setSelected(Boolean.TRUE.equals(on));
    }

    @Override
    public void onClick(View v) {
        if (v == mWifi && wifi() != null) {
            wifi().setWifiEnabled(!wifi().isWifiEnabled());
        } else if (v == mBluetooth && BluetoothAdapter.getDefaultAdapter() != null) {
            BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
            // The flip is based on the state read now; the change it starts finishes later, so the
            // update below may still show the old state.
            if (bt.isEnabled()) {
                bt.disable();
            } else {
                bt.enable();
            }
        }
        update();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        getContext().registerReceiver(mReceiver, filter);
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(mReceiver);
        super.onDetachedFromWindow();
    }
}
