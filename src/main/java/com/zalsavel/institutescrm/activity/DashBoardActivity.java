/*
 * Builds the dashboard's tab pages from module data fetched from the CRM server. onCreate reads
 * the session id, username and password from UserSessionManager, ties the TabLayout to the
 * ViewPager and, when the device is online, runs an AsyncTask with the CRM URL and the operation
 * "Dashboard"; offline it opens Error404Activity instead. The task's background step returns the
 * parsed response or an empty JSONObject. Its post step hands that object to ListDrwaer, which
 * turns each entry of result.result.module into one OneFragment page.
 */
package com.zalsavel.institutescrm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.Utils.Operations;
import com.zalsavel.institutescrm.Utils.ServerUtils;
import com.zalsavel.institutescrm.Utils.UserSessionManager;
import com.zalsavel.institutescrm.Utils.Utils;
import com.zalsavel.institutescrm.adapter.DashBoardPagerAdapter;
import com.zalsavel.institutescrm.aditional.Error404Activity;
import com.zalsavel.institutescrm.fragments.OneFragment;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashBoardActivity extends AppCompatActivity {
    private Activity activity;
    private ProgressDialog pDialog;

    private String TAG = DashBoardActivity.class.getSimpleName();
    private String SessionId, username, password;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        activity = this;
        UserSessionManager session = new UserSessionManager(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        // Keys missing from the session map give null here, and these three values are passed
        // unchanged to the dashboard request.
        SessionId = user.get("sessionId");
        username= user.get("username");
        password= user.get("password");

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tabs are linked before any adapter exists; they fill in once ListDrwaer sets the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
        getTabViewData();
    }

    private void getTabViewData() {
        if (Utils.isOnline(this)) {
            // args[0] is the CRM URL and args[1] is the operation name, and doInBackground reads
            // them in that order.
            new getTabView().execute(new Operations(getApplicationContext()).getCRMURL(), "Dashboard");
        } else {
            Utils.intentAccess(activity, Error404Activity.class);
        }


    }

    @SuppressLint("StaticFieldLeak")
    private class getTabView extends AsyncTask<String, String, JSONObject> {
        @SuppressLint("LongLogTag")
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Loading Module Records...");
            pDialog.setIndeterminate(false);
            // The user can cancel the dialog, but that only hides it: the task keeps running and
            // ListDrwaer still runs afterward.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @SuppressLint("LongLogTag")
        protected JSONObject doInBackground(String... args) {
            JSONObject volleyResponse = new JSONObject();
            try {
                // Any exception leaves volleyResponse as an empty object and says so to the user;
                // ListDrwaer then fails on the missing "result" key and only logs it.
                String response = ServerUtils.getDashbord(SessionId, username, password, args[0], args[1]);
                // This is a plain substring test over the whole body, so any occurrence of
                // "error", even inside a field value, skips parsing and returns the empty object.
                if (response.contains("error")) {
                    Utils.shownodatafound(activity);
                } else {
                    volleyResponse = new JSONObject(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.shownodatafound(activity);
            }
            return volleyResponse;
        }

        @SuppressLint("LongLogTag")
        protected void onPostExecute(JSONObject result) {
            pDialog.dismiss();
            ListDrwaer(result);
        }
    }

    public void ListDrwaer(JSONObject result) {
        try {
            // Expects a doubly nested result object. For example,
            // {"result":{"result":{"module":[{"id":"3","name":"Leads"}]}}} yields one page built
            // from id "3" and name "Leads". optString gives "" for a missing id or name, and an
            // empty array leaves a pager with no pages.
            JSONObject tempresult1 = result.getJSONObject("result");
            JSONObject tempresult = tempresult1.getJSONObject("result");
            JSONArray temp1 = tempresult.getJSONArray("module");

            DashBoardPagerAdapter adapter = new DashBoardPagerAdapter(getSupportFragmentManager());
            for (int j = 0; j < temp1.length(); j++) {
                JSONObject data = temp1.getJSONObject(j);
                adapter.addFrag(new OneFragment(), data.optString("id"), data.optString("name"));

            }
            viewPager.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }
}
