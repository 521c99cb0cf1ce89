/*
 * Hosts tool views the caller owns rather than inflating rows. Each bind clears a recycled
 * FrameLayout, detaches the tool from any earlier parent and adds it. The action array is read
 * once in the constructor and is indexed by adapter position, so the tools list and the array
 * share slot numbers. runTool turns a slot into an Intent and starts it.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.garsario.s9launcher.galaxys9.themes8.side.torch.TorchActivity;

import java.util.List;

/**
 * The tool grid: shows the sidebar's tool views in order. A tool without its own click listener
 * runs the tool of its slot: slot 0 the torch, the others the settings screen that the array
 * side_tool_actions names. Added items bring their own listener.
 */
public final class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolHolder> {
    final Context context;
    final List tools;
    private final String[] actions;

    public ToolAdapter(Context context, List tools) {
        this.context = context;
        this.tools = tools;
        this.actions = context.getResources().getStringArray(R.array.side_tool_actions);
    }

    @Override
    public final int getItemCount() {
        return tools.size();
    }

    @Override
    public final ToolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ToolHolder(frame);
    }

    @Override
    public final void onBindViewHolder(ToolHolder holder, final int position) {
        // The list is raw, so each entry must be a View or this cast throws ClassCastException.
        View tool = (View) tools.get(position);
        FrameLayout frame = (FrameLayout) holder.itemView;
        // A recycled frame may still hold the tool it showed before.
        frame.removeAllViews();
        // A View can have only one parent, and the tool may still sit in another holder's frame;
        // addView would throw IllegalStateException otherwise.
        if (tool.getParent() != null) {
            ((ViewGroup) tool.getParent()).removeView(tool);
        }
        // The length check keeps runTool's array index in range: with four actions and six tools,
        // slots 4 and 5 get no default listener. A tool that already has a listener, including one
        // set on an earlier bind, keeps it.
        if (!tool.hasOnClickListeners() && position < actions.length) {
            tool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runTool(position);
                }
            });
        }
        frame.addView(tool, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    final void runTool(int position) {
        Intent intent;
        if (position == 0) {
            intent = new Intent(context, TorchActivity.class);
        } else if (!TextUtils.isEmpty(actions[position])) {
            intent = new Intent(actions[position]);
        } else {
            return;
        }
        // Starting an activity from a context that is not an Activity needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // this device has no such screen
        }
    }

    static final class ToolHolder extends RecyclerView.ViewHolder {
        ToolHolder(View itemView) {
            super(itemView);
        }
    }
}
