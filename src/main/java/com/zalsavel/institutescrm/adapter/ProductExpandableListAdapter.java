/*
 * Backs an expandable list with a fixed layout of four period groups, each holding the same five
 * entries, with text and icons hard-coded by position. No data is passed in: counts, items and ids
 * all come from positions. The branches in getGroupView and getChildView must therefore stay in
 * step with getGroupCount and getChildrenCount.
 */
package com.zalsavel.institutescrm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.institutescrm.R;

public class ProductExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;

    public ProductExpandableListAdapter(Context context){
        this.context=context;

    }

    @Override
    public int getGroupCount() {
        // Must match the four labels in getGroupView, where position 3 falls through to "Yearly".
        return 4;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has five children, one for each childPosition branch from 0 to 4 in
        // getChildView.
        return 5;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the position boxed as an Integer, since no model object sits behind a group or a
        // child.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not kept stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {

        // Reuses a recycled group view when one is given; otherwise it inflates list_group without
        // a parent.
        if(view == null){
            LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_group,null);

        }
        TextView listTitle = (TextView)view.findViewById(R.id.listTitle);
        ImageView listTitle_img = (ImageView)view.findViewById(R.id.listTitle_img);
        // The icon is reset on every call, because a recycled view may come from a group in the
        // other expand state.
        if (isExpanded){
            listTitle_img.setImageResource(R.drawable.ic_action_minus);
        }else{
            listTitle_img.setImageResource(R.drawable.ic_action_add);
        }
        if(groupPosition == 0){
            listTitle.setText("Today's");
        }
        else if(groupPosition == 1) {
            listTitle.setText("Yesterday's");
        }
        else if(groupPosition == 2) {
            listTitle.setText("Monthly");
        }
        else{
            listTitle.setText("Yearly");
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {

        if (view == null){
            LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_item,null);

        }
        TextView listitem_title = (TextView)view.findViewById(R.id.listitem_title);
        ImageView listitem_img = (ImageView)view.findViewById(R.id.listitem_img);
        // Each of the five positions sets both text and icon, so a recycled row never shows a mix
        // of two entries; a position above 4 would keep the recycled row's content.
        if (childPosition == 0){
            listitem_title.setText("SiteVisit Plans ");
            listitem_img.setImageResource(R.drawable.ic_action_sitevisit);
        }
        else if(childPosition == 1){
            listitem_title.setText("NotAttempted ");
            listitem_img.setImageResource(R.drawable.ic_action_notattempted);
        }
        else if(childPosition == 2){
            listitem_title.setText("Follow Up's");
            listitem_img.setImageResource(R.drawable.ic_action_follow_ups);
        }
        else if(childPosition == 3){
            listitem_title.setText("Calls ");
            listitem_img.setImageResource(R.drawable.ic_action_today_calls);
        }
        else if(childPosition == 4){
            listitem_title.setText("Bookings ");
            listitem_img.setImageResource(R.drawable.ic_action_booked);
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
