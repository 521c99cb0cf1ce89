/*
 * Opens an app-pick offer when its row or button is tapped. The click is recorded with the offer's
 * package name first, then the offer type decides how the URL is built and opened, and types 0 and
 * 1 also log an analytics event.
 */
package com.s8.ad;

import android.view.View;

import com.charging.model.MobiOfferService;
import com.charging.model.OfferItem;
import com.charging.record.OfferClickRecorder;
import com.charging.util.OfferLauncher;
import com.s8.analytics.EventTracker;

final class ItemClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;

    ItemClickListener(RecommendAdapter recommendAdapter) {
        this.adapter = recommendAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The tag is the ItemViewHolder set in RecommendAdapter.getView, whose item is the offer
        // currently bound to the row.
        OfferItem p = ((ItemViewHolder) view.getTag()).item;
        OfferClickRecorder.getInstance(this.adapter.fragment.context).record(p.packageName, 0);
        // Type 0 opens the stored URL as is; 6 and 8 build a URL and pass it to OfferLauncher only
        // while the fragment has an activity; 7 opens a built URL and reports the click. Any other
        // type opens nothing.
        switch (p.type) {
            case 0:
                MobiOfferService.openUrl(this.adapter.fragment.context, p.url);
                break;
            case 6:
                String shareUrl = MobiOfferService.buildOfferUrl(adapter.fragment.getActivity(), p.url, "ypidxs8p");
                if (adapter.fragment.getActivity() != null) {
                    OfferLauncher.launch(adapter.fragment.getActivity(), shareUrl, p.offerId + "", p.uid, MobiOfferService.getClientParam(adapter.fragment.getActivity()), p.packageName, "apppick");
                }
                break;
            case 7:
                String str_url = MobiOfferService.buildDirectUrl(adapter.fragment.getActivity(), p.url, "mpidxs8p");
                MobiOfferService.openUrl(this.adapter.fragment.context, str_url);
                MobiOfferService.reportDirectClick(this.adapter.fragment.context, p.offerId + "", "apppick", p.packageName, p.uid, "manual_direct_url");
                break;
            case 8:
                String str_link = MobiOfferService.buildLinkUrl(adapter.fragment.getActivity(), p.url, "pidxs8p");
                if (adapter.fragment.getActivity() != null) {
                    OfferLauncher.launch(adapter.fragment.getActivity(), str_link, p.offerId + "", p.uid, MobiOfferService.getClientParam(adapter.fragment.getActivity()), p.packageName, "apppick");
                }
                break;
        }
        // Logging is separate from the switch: type 1 logs an event but opens nothing, and types 6
        // to 8 log none.
        if (p.type == 0) {
            EventTracker.logEvent(this.adapter.fragment.context, "click_app_picks_kk");
        } else if (p.type == 1) {
            EventTracker.logEvent(this.adapter.fragment.context, "click_app_picks_bat_ad");
        }
    }
}
