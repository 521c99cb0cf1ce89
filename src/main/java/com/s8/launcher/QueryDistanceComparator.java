package com.s8.launcher;

import android.graphics.PointF;

import java.util.Comparator;

/**
 * Orders sample points by their distance to the given screen size, nearest first.
 */
final class QueryDistanceComparator implements Comparator<DeviceProfileQuery> {
    final DeviceProfile mProfile;
    final PointF mPoint;

    QueryDistanceComparator(DeviceProfile profile, PointF xy) {
        mProfile = profile;
        mPoint = xy;
    }

    @Override
    public int compare(DeviceProfileQuery a, DeviceProfileQuery b) {
        return Float.compare(DeviceProfile.dist(mPoint, a.dimens), DeviceProfile.dist(mPoint, b.dimens));
    }
}
