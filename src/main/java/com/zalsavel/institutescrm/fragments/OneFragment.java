/*
 * Loads dashboard records for one module title and shows them in a grid. onCreate reads the
 * session id, username and password from UserSessionManager. onCreateView then starts an
 * AsyncTask, but only when a network connection is up; the task fetches the records through
 * ServerUtils with those credentials and shows a progress dialog while it runs. The JSON reply's
 * result.records array is turned into GridItem objects, which are bound to the GridView through a
 * plain ArrayAdapter. The pDialog and gridView fields are shared between the fragment and the
 * inner task.
 */
package com.zalsavel.institutescrm.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.Utils.ColorGenerator;
import com.zalsavel.institutescrm.Utils.Operations;
import com.zalsavel.institutescrm.Utils.ServerUtils;
import com.zalsavel.institutescrm.Utils.UserSessionManager;
import com.zalsavel.institutescrm.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneFragment extends Fragment {
	private List<GridItem> gridarraylist;
	private GridView gridView;
    private String SessionId,Title;
    public String TAG = OneFragment.class.getSimpleName();
    ExpandableListAdapter adapter;
    ColorGenerator colorGenerator;
    private ProgressDialog pDialog;
	private String username, password;

	public OneFragment() {
		colorGenerator = ColorGenerator.MATERIAL;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// get user data from session
		UserSessionManager session = new UserSessionManager(getContext());
		// These credentials are read before onCreateView runs, so they are already set when
		// getData passes them to the background request.
		HashMap<String, String> user = session.getUserDetails();

		 SessionId = user.get("sessionId");
		 username = user.get("username");
		 password = user.get("password");
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent means the layout params on the root element of the XML are
		// not applied.
		View convertView = inflater.inflate(R.layout.dashboard_content_main, null);
		gridarraylist = new ArrayList<>();

		Bundle args = getArguments();
		// Without arguments, Title stays null and null is sent as the title.
		if (args != null) {
			Title = args.getString("title");
		}
		// With no connection, no request is made and the grid is left without an adapter.
		if (isNetworkAvailable())
			getData();
		// This is assigned after the task starts, but onPostExecute runs on the main thread only
		// after onCreateView has returned, so gridView is set before ListDrwaer uses it.
		gridView = (GridView)convertView.findViewById(R.id.gridView);
		return convertView;
	}
	public void getData() {
		Operations crmURL = new Operations(getActivity());
		// The URL and title are passed in that order and read back as data[0] and data[1] in
		// doInBackground.
		new getTabView().execute(crmURL.getCRMURL(),Title);
	}
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which counts as unavailable
		// here.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	@SuppressLint("StaticFieldLeak")
	private class getTabView extends AsyncTask<String,String,JSONObject> {

		@SuppressLint("LongLogTag")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getContext());
			pDialog.setMessage("Loading Module Records...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@SuppressLint("LongLogTag")
		@Override
		protected JSONObject doInBackground(String... data) {
			// This empty object is returned on failure or on an "error" reply. ListDrwaer then
			// fails on the missing "result" key, and that JSONException is swallowed, leaving the
			// grid unchanged.
			JSONObject crmTabListJson = new JSONObject();
			try {

    			String url = data[0];
                String title = data[1];
    			String dashbordList = ServerUtils.getDashbordItems(SessionId,username,password, url,title);

    			// Any occurrence of the substring "error" anywhere in the response is treated as a
    			// failure.
    			if (dashbordList.contains("error")) {
    				Utils.shownodatafound(getActivity());
    			} else {
    				crmTabListJson = new JSONObject(dashbordList);
                }
    			return crmTabListJson;
    		} catch (Exception e) {
    			e.printStackTrace();
			}
			return crmTabListJson;
		}

		@SuppressLint("LongLogTag")
		@Override
		protected void onPostExecute(JSONObject jsonObject) {
			pDialog.dismiss();
			ListDrwaer(jsonObject);

		}

		public void ListDrwaer(JSONObject jsonObject) {
			try {
				GridItem item;
				String name,module,cvId,listviewCount,moduleName;

				// The expected shape is result.records, an array of objects with cvname, cvid,
				// recordCount, module and moduleId.
				JSONObject resultJSON = jsonObject.getJSONObject("result");

				JSONArray categoryList = resultJSON.getJSONArray("records");
				// An empty records array keeps the previous contents of gridarraylist, although
				// the adapter is still rebuilt below.
				if (categoryList.length() != 0) {
					gridarraylist.clear();
					for (int i = 0; i < categoryList.length(); i++) {
						JSONObject curentResponse = categoryList.getJSONObject(i);
						// optString yields an empty string for a missing key instead of throwing,
						// so a record with absent fields still produces a GridItem.
						name = curentResponse.optString("cvname");
						cvId = curentResponse.optString("cvid");
						listviewCount = curentResponse.optString("recordCount");
						moduleName = curentResponse.optString("module");
						module = curentResponse.optString("moduleId");
						item = new GridItem();
						item.setId(cvId);
						// The description field carries the record count of the custom view, and
						// the module id comes from "moduleId" while the module name comes from
						// "module".
						item.setDescription(listviewCount);
						item.setTitle(name);
						item.setModuleId(module);
						item.setModuleName(moduleName);
						gridarraylist.add(item);
					}
				}

				// simple_list_item_1 renders each GridItem using its toString value in a single
				// text view.
				gridView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, gridarraylist));
				gridView.setSelection(10);
			} catch (JSONException e) {
			}catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
}
