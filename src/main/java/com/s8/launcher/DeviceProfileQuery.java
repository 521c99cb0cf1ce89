package com.s8.launcher;

import android.graphics.PointF;

/**
 * A sample point for DeviceProfile's interpolation: a screen size in dp and the value there.
 */
final class DeviceProfileQuery {
    final PointF dimens;
    final float value;

    DeviceProfileQuery(float widthDps, float heightDps, float value) {
        this.dimens = new PointF(widthDps, heightDps);
        this.value = value;
    }
}
