/*
 * Binds a list of comment records to the rows of a ListView, one row per record, and reuses row
 * views through a holder kept in each row's tag. Each row shows the comment text, the commenter's
 * first and last name joined as returned and drawn underlined, and the created time. A history
 * heading is visible only in the first row.
 */
package com.zalsavel.institutescrm.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.ResponseDAO.loadComments.LoadCommentsList;

import java.util.ArrayList;
import java.util.List;

/**
 * for Creating List view with Comment details
 */
public class CommentListViewAdapter extends BaseAdapter {

    private Context context;
    private List<LoadCommentsList> commentList = new ArrayList<>();
    private Activity activity;
    /**
     * Fetched on the first getView call and then kept for all later rows.
     */
    private LayoutInflater inflater = null;

    /**
     * The list is held as given, so getCount and getView read whatever the caller's list holds at
     * the time.
     */
    public CommentListViewAdapter(Context context, List<LoadCommentsList> commentList) {
        this.context = context;
        this.commentList = commentList;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must read items from their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        View rowView = contentView;
        ViewHolder holder = null;
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A null contentView means a new row, so the layout is inflated and its four text views
        // are looked up once and kept in the holder; a recycled row gets its holder back from the
        // tag.
        if (contentView == null) {
            holder = new ViewHolder();
            rowView =  inflater.inflate(R.layout.inflate_comments_list_view, null);

            holder.commenter_name = (TextView) rowView.findViewById(R.id.commenter_name);
            holder.comment_content = (TextView) rowView.findViewById(R.id.comment);
            holder.comment_created = (TextView) rowView.findViewById(R.id.comment_created);
            holder.txt_comments_his = (TextView) rowView.findViewById(R.id.txt_comments_his);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        holder.comment_content.setText(commentList.get(position).getCommentcontent());
        // The underline flag is ORed into the existing flags, so binding a recycled row that is
        // already underlined changes nothing.
        holder.commenter_name.setPaintFlags(holder.commenter_name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.commenter_name.setText(commentList.get(position).getFirstName()+commentList.get(position).getLastName());
        holder.comment_created.setText(commentList.get(position).getCreatedtime());

        // Both branches are needed because a recycled row that last showed position 0 would
        // otherwise keep the heading at other positions.
        if(position == 0){
            holder.txt_comments_his.setVisibility(View.VISIBLE);
        }else {
            holder.txt_comments_his.setVisibility(View.GONE);
        }

        return rowView;
    }

    private class ViewHolder{
        private TextView commenter_name, txt_comments_his, comment_content, comment_created;
    }
}
