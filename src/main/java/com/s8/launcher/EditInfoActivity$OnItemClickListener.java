package com.s8.launcher;

/**
 * Told the position of the row tapped in the template grid of EditInfoActivity.
 */
interface EditInfoActivity$OnItemClickListener {
    void onItemClick(Integer position);
}
