/*
 * Fetches news in the background and passes it to the sidebar through a file. The background step
 * builds a GET URL from the first parameter plus the query pairs in the sidebar's newsParams
 * bundle, reads the whole response as UTF-8 text and saves it as News.txt. onPostExecute then
 * reads News.txt on the main thread, parses it using the bundle's country value and refreshes the
 * sidebar adapter. A failed download is ignored and writes nothing, but onPostExecute still runs.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.garsario.s9launcher.galaxys9.themes8.side.utils.DisplayUtils;
import com.garsario.s9launcher.galaxys9.themes8.side.utils.NewsParser;
import com.garsario.s9launcher.galaxys9.themes8.side.utils.StreamUtils;
import com.garsario.s9launcher.galaxys9.themes8.side.utils.UrlUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

final class NewsDownloadTask extends AsyncTask {
    final SidebarContainerView sidebar;

    NewsDownloadTask(SidebarContainerView sidebarContainerView) {
        sidebar = sidebarContainerView;
    }

    /**
     * Always returns null; the downloaded text reaches onPostExecute through News.txt, not through
     * the return value.
     */
    private Void downloadNews(final String... url) {
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream;
        BufferedReader reader = null;
        URL newsUrl;
        try {
            if (sidebar.newsParams != null) {
                String baseUrl = url[0];
                Bundle bundle = sidebar.newsParams;
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(baseUrl);
                // Example: base B with bundle keys country=us and lang=en gives
                // B?country=us&lang=en. Pairs follow the bundle's key-set order, values go through
                // UrlUtils.encode, and keys are appended unchanged.
                Iterator keys = bundle.keySet().iterator();
                if (keys.hasNext()) {
                    stringBuffer.append("?");
                }
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    stringBuffer.append(key);
                    stringBuffer.append("=");
                    String value = bundle.getString(key);
                    // Bundle.getString returns null for a missing or non-String value; such a key
                    // still emits "key=" with an empty value.
                    if (value != null) {
                        stringBuffer.append(UrlUtils.encode(value));
                    }
                    if (keys.hasNext()) {
                        stringBuffer.append("&");
                    }
                }
                newsUrl = new URL(stringBuffer.toString());
            } else {
                newsUrl = new URL(url[0]);
            }
        } catch (Exception e) {
            // If building the URL fails, newsUrl stays null, so openConnection below throws into
            // the ignored catch and nothing is saved.
            newsUrl = null;
        }
        inputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) newsUrl.openConnection();
            // Timeouts are in milliseconds: 12 s to connect and 10 s to wait on each read.
            httpURLConnection.setConnectTimeout(12000);
            httpURLConnection.setReadTimeout(10000);
            // Both headers ask any cache on the way not to return a stored copy.
            httpURLConnection.addRequestProperty("Cache-Control", "no-cache,max-age=0");
            httpURLConnection.addRequestProperty("Pragma", "no-cache");
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();
            inputStream = httpURLConnection.getInputStream();
            StringBuffer urlResult = new StringBuffer();
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            // readLine drops line terminators and the lines are joined with no separator, so the
            // saved text has no line breaks.
            for (; ; ) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                urlResult.append(line);
            }
            DisplayUtils.saveToFile(new String(urlResult), DisplayUtils.FILE_DIR, "News.txt");
        } catch (Exception e) {
            // a failed download is ignored
        } finally {
            // Cleanup runs on both success and failure, and the connection is released only if it
            // was opened.
            StreamUtils.closeQuietly(inputStream);
            StreamUtils.closeQuietly(reader);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return null;
    }

    protected final Object doInBackground(Object[] params) {
        // Only the first element of the parameters is used, as the base URL.
        return downloadNews((String[]) params);
    }

    /**
     * Runs on the main thread. Empty or unreadable content leaves the adapter as it was, including
     * its loading state. Otherwise the old list is cleared and then replaced by the parser's new
     * list before the adapter is updated.
     */
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        String content = DisplayUtils.readFromFile("News.txt");
        if (!TextUtils.isEmpty(content)) {
            sidebar.newsList.clear();
            // The country passed to the parser is null when newsParams is null.
            sidebar.newsList = NewsParser.parse(content, sidebar.newsParams == null ? null : sidebar.newsParams.getString("country"));
            sidebar.adapter.setLoading(false);
            sidebar.adapter.setNewsItems(sidebar.newsList);
            sidebar.adapter.notifyDataSetChanged();
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
