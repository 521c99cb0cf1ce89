/*
 * Shows two pages in a ViewPager, app picks first and game picks second. It keeps the app-picks
 * fragment in a field so the page listener can tell it whether it is the visible page. Two static
 * helpers build offer lists: one from JSON text, one from the ad loaders' current results.
 */
package com.s8.ad;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.charging.model.OfferItem;
import com.garsario.s9launcher.galaxys9.themes8.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * App picks and game picks, one page each.
 */
public class AdAppRecommendActivity extends AppCompatActivity {
    /**
     * Set only when the pager asks for page 0, and null until then.
     */
    private AdRecommendFragment appPicks;

    /**
     * Offers in the JSON form the offer service hands out: an array of objects with offerId, uid,
     * packageName, title, description, icon, url and type. No data gives an empty list.
     */
    public static ArrayList parseOffers(String json) throws JSONException {
        ArrayList list = new ArrayList();
        // Null, empty or whitespace-only input returns an empty list without parsing; malformed
        // JSON throws JSONException.
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            OfferItem item = new ProductItem();
            item.offerId = o.optInt("offerId");
            item.uid = o.optString("uid");
            // packageName is the only required field: getString throws JSONException when it is
            // missing, while the opt calls give 0 or an empty string.
            item.packageName = o.getString("packageName");
            item.title = o.optString("title");
            item.description = o.optString("description");
            item.iconUrl = o.optString("icon");
            item.url = o.optString("url");
            item.type = o.optInt("type");
            list.add(item);
        }
        return list;
    }

    /**
     * Fills the recommend list with the ads the ad loaders hold (none, as the app carries no ad
     * service).
     */
    public static void fillRecommendList(Context context, ArrayList list) throws JSONException {
        // The list is emptied first, so a call replaces its contents; recommended ads come before
        // the other loaded ads.
        list.clear();
        list.addAll(AdRecommendLoader.getRecommendAds(context));
        list.addAll(AdListHelper.loadAds(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_app_recommend_activity);
        ViewPager pager = (ViewPager) findViewById(R.id.ad_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    appPicks = new AdRecommendFragment();
                    // The first page starts out shown, so its fragment is marked visible as soon
                    // as it is made.
                    appPicks.setUserVisible(true);
                    return appPicks;
                }
                return new GameFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.app_picks_title : R.string.game_picks_title);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // appPicks is null until getItem(0) has run.
                if (appPicks != null) {
                    appPicks.setUserVisible(position == 0);
                }
            }
        });
    }
}
