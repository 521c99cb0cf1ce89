package com.garsario.s9launcher.galaxys9.themes8.side.utils;

import com.garsario.s9launcher.galaxys9.themes8.side.NewsItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the news feed: a JSON object whose member named by the country code is an array of
 * entries {title, summary, url, image, published}, published being seconds since the epoch. The
 * time of each item is written as "yyyy-MM-dd HH:mm:ss" in UTC, which the adapters compare with
 * the local clock less the country's offset. Entries without a title are skipped; an unreadable
 * feed gives an empty list.
 */
public final class NewsParser {
    public static ArrayList<NewsItem> parse(String content, String country) {
        ArrayList<NewsItem> items = new ArrayList<NewsItem>();
        try {
            JSONArray entries = new JSONObject(content).optJSONArray(country == null ? "" : country);
            if (entries == null) {
                return items;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.optJSONObject(i);
                if (entry == null || entry.optString("title").length() == 0) {
                    continue;
                }
                NewsItem item = new NewsItem();
                item.setTitle(entry.optString("title"));
                item.setSummary(entry.optString("summary"));
                item.setSource(entry.optString("url"));
                String image = entry.optString("image");
                item.setImageUrl(image.length() == 0 ? null : image);
                String time = format.format(new Date(entry.optLong("published") * 1000L));
                item.setDate(time.substring(0, 10));
                item.setTime(time);
                items.add(item);
            }
        } catch (Exception e) {
            items.clear();
        }
        return items;
    }
}
