package com.s8.launcher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.R;

/**
 * One setting page of the setup wizard, for the step given as "quick_setting_current_page_key".
 * The page offers the choice that QuickSettingActivity's apply loop reads at that step for this
 * build (see pageKind); a step it reads nothing at shows only a note.
 */
public class QuickSettingFragment extends Fragment {
    static final int PAGE_NOTE = 0;
    static final int PAGE_ICON_SIZE = 1;
    static final int PAGE_DEFAULT = 2;
    static final float[] ICON_SIZES = {0.8f, 1.0f, 1.2f};
    private static final float DEFAULT_ICON_SIZE = 1.0f;
    private static final boolean DEFAULT_IS_DEFAULT = true;

    public float selectedIconSize = DEFAULT_ICON_SIZE;
    public boolean isDefault = DEFAULT_IS_DEFAULT;
    /** Read only by other builds' apply branches; this build offers no theme or drawer page. */
    public String selectedTheme;
    public String selectedDrawerStyle;

    /** Which choice the apply loop reads at this step, following the same build flags. */
    static int pageKind(int page) {
        if (Utilities.IS_S8_LAUNCHER || Utilities.IS_IOS_LAUNCHER) {
            return page == 2 ? PAGE_ICON_SIZE : page == 3 ? PAGE_DEFAULT : PAGE_NOTE;
        }
        return PAGE_NOTE;
    }

    private int getKind() {
        Bundle args = getArguments();
        return pageKind(args == null ? 0 : args.getInt("quick_setting_current_page_key"));
    }

    /** Whether the user moved this page's choice away from its default. */
    public boolean isChange() {
        switch (getKind()) {
            case PAGE_ICON_SIZE:
                return selectedIconSize != DEFAULT_ICON_SIZE;
            case PAGE_DEFAULT:
                return isDefault != DEFAULT_IS_DEFAULT;
            default:
                return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.quick_setting_fragment, container, false);
        TextView title = (TextView) view.findViewById(R.id.quick_setting_title);
        int kind = getKind();
        if (kind == PAGE_ICON_SIZE) {
            title.setText(R.string.quick_setting_icon_size_title);
            RadioGroup group = (RadioGroup) view.findViewById(R.id.quick_setting_icon_group);
            final int[] ids = {R.id.quick_setting_icon_small, R.id.quick_setting_icon_medium,
                    R.id.quick_setting_icon_large};
            group.setVisibility(View.VISIBLE);
            for (int i = 0; i < ids.length; i++) {
                if (ICON_SIZES[i] == selectedIconSize) {
                    group.check(ids[i]);
                }
            }
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    for (int i = 0; i < ids.length; i++) {
                        if (ids[i] == checkedId) {
                            selectedIconSize = ICON_SIZES[i];
                        }
                    }
                }
            });
        } else if (kind == PAGE_DEFAULT) {
            title.setText(R.string.quick_setting_default_title);
            CheckBox box = (CheckBox) view.findViewById(R.id.quick_setting_default);
            box.setVisibility(View.VISIBLE);
            box.setChecked(isDefault);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isDefault = isChecked;
                }
            });
        } else {
            title.setText(R.string.quick_setting_intro);
        }
        return view;
    }
}
