/*
 * Shows game offers fetched on a new thread: onCreateView starts load once, and each tap on the
 * retry view hides that view, puts the loading view back if it was removed, and loads again. The
 * worker gets the raw data from MobiOfferService, parses it with
 * AdAppRecommendActivity.parseOffers and posts the outcome to a main-thread handler, so items and
 * the views change only on the main thread.
 */
package com.s8.ad;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.charging.model.MobiOfferService;
import com.garsario.s9launcher.galaxys9.themes8.R;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Game picks: the game offers, loaded off the main thread behind a loading view; a failed load
 * shows the retry view.
 */
public final class GameFragment extends Fragment {
    Context context;
    LayoutInflater inflater;
    ArrayList items = new ArrayList();
    GameAdapter adapter;
    ViewGroup container;
    View loadingView;
    View retryView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context, unlike the activity, stays valid for the worker thread after
        // the fragment goes away.
        context = getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        container = (ViewGroup) layoutInflater.inflate(R.layout.game_fragment, parent, false);
        loadingView = container.findViewById(R.id.game_loading);
        retryView = container.findViewById(R.id.game_retry);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryView.setVisibility(View.GONE);
                // A successful load removed the loading view; adding it only when it has no parent
                // avoids the exception addView throws for a view that already has one.
                if (loadingView.getParent() == null) {
                    container.addView(loadingView);
                }
                load();
            }
        });
        adapter = new GameAdapter(this, context);
        ((ListView) container.findViewById(R.id.game_list)).setAdapter(adapter);
        load();
        return container;
    }

    private void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList offers = null;
                String data = MobiOfferService.getGameOfferData(context);
                // No data and data that is not valid JSON both end as a failed load.
                if (data != null) {
                    try {
                        offers = AdAppRecommendActivity.parseOffers(data);
                    } catch (JSONException e) {
                        offers = null;
                    }
                }
                if (offers == null) {
                    handler.post(new LoadFailedRunnable(GameFragment.this));
                    return;
                }
                // offers is reassigned above, so the inner Runnable needs this final copy.
                final ArrayList loaded = offers;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first means a repeated load replaces the offers rather than
                        // appending to them.
                        items.clear();
                        items.addAll(loaded);
                        container.removeView(loadingView);
                        new NotifyRunnable(GameFragment.this).run();
                    }
                });
            }
        }).start();
    }
}
