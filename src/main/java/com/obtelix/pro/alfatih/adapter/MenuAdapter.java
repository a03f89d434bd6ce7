/*
 * Supplies a fixed seven-row drawer list. Row 0 uses the group header layout and text id, and
 * every other row uses the item layout, so positions map one-to-one onto ROWS indices.
 */
package com.obtelix.pro.alfatih.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtelix.pro.alfatih.R;

/**
 * The drawer's rows: a header, then the screens in MainMenuItemClickListener's order.
 */
public class MenuAdapter extends BaseAdapter {

    /**
     * The order is the contract: position n shows ROWS[n], and item clicks are matched by
     * position.
     */
    private static final String[] ROWS = {"Menu", "Boost", "Clean", "Deep Clean", "Settings", "About", "Rate"};

    private final LayoutInflater inflater;

    public MenuAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return ROWS.length;
    }

    @Override
    public Object getItem(int position) {
        return ROWS[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids stay unique and stable for this fixed list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each call inflates a fresh view of the layout its position
        // needs, so a header view never lands on an item row.
        View view = inflater.inflate(position == 0 ? R.layout.setting_group_item_layout : R.layout.setting_item_layout, parent, false);
        ((TextView) view.findViewById(position == 0 ? R.id.setting_group_item_text : R.id.setting_item_text)).setText(ROWS[position]);
        return view;
    }
}
