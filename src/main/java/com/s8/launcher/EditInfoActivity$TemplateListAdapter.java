package com.s8.launcher;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsario.s9launcher.galaxys9.themes8.R;

/**
 * Shows mDatas as a grid. Each row's tag holds its position, and clicks pass that position to the
 * listener. Only the last two rows show a label; the others hide their text.
 */
final class EditInfoActivity$TemplateListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    final EditInfoActivity editInfoActivity;
    private EditInfoActivity$OnItemClickListener mOnItemClickListener = null;

    EditInfoActivity$TemplateListAdapter(EditInfoActivity activity) {
        super();
        this.editInfoActivity = activity;
    }

    @Override
    public final int getItemCount() {
        // Reads the activity's list directly, so changes to mDatas show only after a notify call.
        return editInfoActivity.mDatas.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EditInfoActivity$TemplateListHolder holder = (EditInfoActivity$TemplateListHolder) viewHolder;
        Drawable drawable = editInfoActivity.getResources().getDrawable(((Integer) editInfoActivity.mDatas.get(position)).intValue());
        holder.imageView.setImageDrawable(drawable);
        if (position == editInfoActivity.mDatas.size() - 1) {
            holder.textView.setText(editInfoActivity.getResources().getString(R.string.edit_app_icon_pic));
            holder.textView.setVisibility(0);
        } else if (position == editInfoActivity.mDatas.size() - 2) {
            holder.textView.setText(editInfoActivity.getResources().getString(R.string.edit_app_icon_pack));
            holder.textView.setVisibility(0);
        } else {
            holder.textView.setVisibility(8);
        }

        // The click handler reads this tag back to get the position.
        holder.itemView.setTag(Integer.valueOf(position));
    }

    @Override
    public final void onClick(View view) {
        // Clicks made before a listener is set are dropped.
        if (this.mOnItemClickListener != null) {
            this.mOnItemClickListener.onItemClick((Integer) view.getTag());
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.editInfoActivity)
                .inflate(R.layout.edit_info_template_item, parent, false);
        // One listener serves every row; the tag tells the rows apart.
        view.setOnClickListener(this);
        EditInfoActivity$TemplateListHolder holder = new EditInfoActivity$TemplateListHolder(this.editInfoActivity, view);
        return holder;
    }

    public final void setOnItemClickListener(EditInfoActivity$OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
