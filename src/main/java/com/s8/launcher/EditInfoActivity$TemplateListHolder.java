package com.s8.launcher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.R;

/**
 * Caches the image and label views of one edit_info_template_item row, so binding needs no
 * lookups.
 */
final class EditInfoActivity$TemplateListHolder extends RecyclerView.ViewHolder {
    final EditInfoActivity editInfoActivity;
    ImageView imageView;
    TextView textView;

    public EditInfoActivity$TemplateListHolder(EditInfoActivity activity, View view) {
        super(view);
        this.editInfoActivity = activity;
        this.imageView = (ImageView) view.findViewById(R.id.template_item);
        this.textView = (TextView) view.findViewById(R.id.tv_template);
    }
}
