/*
 * Shows a record's details as an expandable list. Each DetailViewResponseSuccess becomes a group
 * headed by its title, and the entries of its getList() become child rows pairing a field label
 * with its value. The list is held by reference and read on every call, so groups and child counts
 * follow it once the adapter is notified after a change.
 */
package com.zalsavel.institutescrm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ResponseDAO.detailview.DetailViewResponseList;
import com.zalsavel.institutescrm.ResponseDAO.detailview.DetailViewResponseSuccess;

import java.util.ArrayList;
import java.util.List;

public class RecordExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Replaced by the caller's list in the constructor. That list and each entry's getList() must
     * be non-null, because the counts read them directly.
     */
    private List<DetailViewResponseSuccess> successList =new ArrayList<>();

    public RecordExpandableListAdapter(Context context, List<DetailViewResponseSuccess> successList){
        this.context=context;
        this.successList=successList;
    }

    @Override
    public int getGroupCount() {
        return successList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of that group's field list; for example, a section with 6
        // fields gives 6 rows.
        return successList.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the position as an Integer rather than the section, so the data is read from
        // successList by position.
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {

        if (view == null){
            LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.detail_parent_list_item,null);

        }
        TextView listTitle = (TextView)view.findViewById(R.id.listTitle);
        DetailViewResponseSuccess detailViewResponseSuccess = successList.get(groupPosition);
        ImageView listTitle_img = (ImageView)view.findViewById(R.id.listTitle_img);
        // The arrow is set on every bind, because group views are recycled between expanded and
        // collapsed groups.
        if (isExpanded){
            listTitle_img.setImageResource(R.drawable.ic_arrow_up);
        }else{
            listTitle_img.setImageResource(R.drawable.ic_arrow_down);
        }
        // Concatenating with "" turns a null title into the text "null" rather than throwing.
        listTitle.setText(""+detailViewResponseSuccess.getTitle());
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {

        if (view == null){
            LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.detail_child_list_item,null);

        }
        TextView listitem_title = (TextView)view.findViewById(R.id.list_item_title);
        TextView listitem_valuse = (TextView)view.findViewById(R.id.list_item_value);
        DetailViewResponseSuccess successResponse = successList.get(groupPosition);
        // Looks up the field by both positions, so childPosition must be below the size of that
        // group's getList().
        DetailViewResponseList detailViewResponseList = successResponse.getList().get(childPosition);
        listitem_title.setText(""+detailViewResponseList.getFieldlabel());
        // Uses the same "" concatenation, so a null label or value is shown as "null".
        listitem_valuse.setText(""+detailViewResponseList.getFieldvalue());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
