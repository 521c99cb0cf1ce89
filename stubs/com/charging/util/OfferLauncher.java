// Stand-in for the offer SDK's launcher (com.charging.util.OfferLauncher): the real one follows
// the tracking link to the store; this one opens the built offer URL with the tracking values as
// query parameters.
package com.charging.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class OfferLauncher {
    private OfferLauncher() {
    }

    public static void launch(Activity activity, String url, String offerId, String uid, String clientParam,
                              String packageName, String source) {
        Uri uri = Uri.parse(url).buildUpon()
                .appendQueryParameter("offer_id", offerId)
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("client", clientParam)
                .appendQueryParameter("pkg", packageName)
                .appendQueryParameter("source", source).build();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
