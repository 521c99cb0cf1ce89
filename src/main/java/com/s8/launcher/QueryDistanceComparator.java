package com.s8.launcher;

import android.graphics.PointF;

import java.util.Comparator;

/**
 * Orders sample points by their distance to the given screen size, nearest first.
 */
final class QueryDistanceComparator implements Comparator<DeviceProfileQuery> {
    final DeviceProfile this$0;
    final PointF val$xy;

    QueryDistanceComparator(DeviceProfile profile, PointF xy) {
        this$0 = profile;
        val$xy = xy;
    }

    @Override
    public int compare(DeviceProfileQuery a, DeviceProfileQuery b) {
        return Float.compare(DeviceProfile.dist(val$xy, a.dimens), DeviceProfile.dist(val$xy, b.dimens));
    }
}
