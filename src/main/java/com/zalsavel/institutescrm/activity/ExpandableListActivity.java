/*
 * Shows product groups from ProductExpandableListAdapter in an expandable list that keeps at most
 * one group open, under a toolbar whose up arrow leads to ModulesActivity. onCreate sets the
 * adapter and installs the group click and expand listeners, then stores the session's credentials
 * in fields. Back navigation, from the toolbar or the device, restarts ModulesActivity in a fresh
 * task and finishes this screen.
 */
package com.zalsavel.institutescrm.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.Utils.UserSessionManager;
import com.zalsavel.institutescrm.adapter.ProductExpandableListAdapter;

import java.util.HashMap;

public class ExpandableListActivity extends AppCompatActivity {

    private String TAG=ExpandableListActivity.class.getSimpleName();
    private String SessionId, username, password;
    private int lastExpandedPosition = -1;
    private ExpandableListView expandableListView;
    private ViewPager viewPager;
    private ProgressDialog pDialog;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expandable_list);
        expandableListView =(ExpandableListView) findViewById(R.id.expandableListView);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        expandableListView.setAdapter(new ProductExpandableListAdapter(getApplicationContext()));
        setExpandableListViewHeight(expandableListView, -1);
        // lastExpandedPosition starts at -1, meaning no group is open. Expanding group 2 while
        // group 0 is open collapses group 0 and records 2. Expanding the group that is already
        // recorded collapses nothing.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    expandableListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
                finish();
            }
        });
        activity = this;
        UserSessionManager session = new UserSessionManager(getApplicationContext());
        // get user data from session
        HashMap<String, String> user = session.getUserDetails();
        SessionId = user.get("sessionId");
        username = user.get("username");
        password = user.get("password");
    }

    /**
     * Installs a group click listener that reinstalls itself on each click and returns false.
     * Returning false lets the list perform its normal expand or collapse, which in turn fires the
     * expand listener above.
     */
    private void setExpandableListViewHeight(ExpandableListView listView,
                                             int group) {
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                setExpandableListViewHeight(parent, groupPosition);
                return false;
            }
        });
        }

    @Override
    public void onBackPressed() {
        // NEW_TASK with CLEAR_TASK discards the current task, so ModulesActivity becomes its only
        // activity, and pressing back there will not return here.
        Intent i = new Intent(activity, ModulesActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
        super.onBackPressed();
    }
}
