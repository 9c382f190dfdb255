/*
 * Shows a CRM user's recorded locations as markers on a Google map. onCreate reads the signed-in
 * user's session details and company name, then fetches tracking data for the current user. An
 * AsyncTask calls the server in the background, and ListDrwaer fills a spinner of users and draws
 * one marker per record with coordinates. Choosing a user in the spinner changes User_ID, and the
 * refresh button clears the map and fetches again for that user. Parsed records also go into the
 * shared ServerUtils.location list, which is cleared and refilled on each successful fetch.
 */
package com.zalsavel.institutescrm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.sharedPreference;
import com.zalsavel.institutescrm.Utils.Operations;
import com.zalsavel.institutescrm.Utils.ServerUtils;
import com.zalsavel.institutescrm.Utils.UserSessionManager;
import com.zalsavel.institutescrm.Utils.Utils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;


public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {
    public GoogleMap mMap;

    public UserSessionManager session;
    public  String SessionId;
    public String moduleName;
    public String TAG = MapsActivity.class.getSimpleName();
    public String date;
    public String RecordId;
    public String name;
    public double latitude;
    public double longitude;
    public String pageNum = "0";
    public String userid;
    Activity activity;
    private ProgressDialog pDialog;
    public String username;
    public String password;
    public String company_name;
    public String User_ID;
    public String ModuleId;
    /**
     * Maps each spinner position to a user id; ListDrwaer rebuilds it, and the spinner itself
     * shows only last names.
     */
    private HashMap<Integer, String> spinnerMap;
    Spinner spinner;
    Button Search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        activity = this;
        HashMap<String, String> user = new UserSessionManager(getApplicationContext()).getUserDetails();
        SessionId = user.get("sessionId");
        username = user.get("username");
        password = user.get("password");
        moduleName = "TrackLocation";
        userid = user.get("userId");
        // The first fetch is for the signed-in user; the spinner can change this later.
        User_ID = userid;
        company_name = sharedPreference.readString(getApplicationContext(), sharedPreference.CRMCompanyname, "");


        spinnerMap=new HashMap<>();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // mMap is set later, in onMapReady.
        mapFragment.getMapAsync(this);
        spinner=(Spinner) findViewById(R.id.map_spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the id by the spinner's current position; these positions match the
                // indices ListDrwaer used to fill spinnerMap.
                String  selid=spinnerMap.get(spinner.getSelectedItemPosition());
                User_ID=selid;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Search=(Button)findViewById(R.id.img_refersh);
        Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first keeps the previous user's markers off the map.
                if (mMap != null) {
                    mMap.clear();
                }
                fetchModulesRecords();

            }
        });
        fetchModulesRecords();

    }
    @SuppressLint("LongLogTag")
    public void fetchModulesRecords() {
        // When offline, nothing is fetched and no message is shown.
        if (Utils.isOnline(MapsActivity.this)) {
            Operations operations = new Operations(activity);
            // doInBackground reads only the first argument, the CRM URL.
            new fetchModules().execute(operations.getCRMURL(), moduleName);
        }
    }
    @SuppressLint("StaticFieldLeak")
    private class fetchModules extends AsyncTask<String, String, JSONObject> {
        @SuppressLint("LongLogTag")
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage("Loading Module Records...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }
        @SuppressLint("LongLogTag")
        protected JSONObject doInBackground(String... params) {
            JSONObject jsonObject = new JSONObject();
            try {
                // A response containing the text Error, or any exception, leaves the empty
                // JSONObject in place. ListDrwaer then fails to find the success key and draws
                // nothing.
                String eitherFalseOrResult = ServerUtils.mapinstance(SessionId, username, password, params[0], company_name, "TrackingData",User_ID);
                if (!eitherFalseOrResult.contains("Error")) {
                    jsonObject = new JSONObject(eitherFalseOrResult);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @SuppressLint("LongLogTag")
        protected void onPostExecute(JSONObject jsonObject) {
            pDialog.dismiss();
            // onPostExecute runs on the main thread, so ListDrwaer can update the spinner and the
            // map directly.
            ListDrwaer(jsonObject);
        }

    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
    }

    @SuppressLint({"LongLogTag", "NewApi"})
    public void ListDrwaer(JSONObject jsonObject) {
        try {

            boolean success = jsonObject.getBoolean("success");
            if (success) {
                JSONObject recordObject = jsonObject.getJSONObject("result");
                JSONObject result_object = recordObject.getJSONObject("result");
                JSONArray jsonArray = result_object.optJSONArray("Users");
                // Index i serves as both the spinner position and the spinnerMap key, so a
                // selection maps straight back to its user id.
                String[] spinnerArray=new String[jsonArray.length()];
                spinnerMap.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject innerjson= jsonArray.getJSONObject(i);
                    String last_name =innerjson.optString("last_name");
                    String id = innerjson.optString("id");
                    spinnerMap.put(i, id);
                    spinnerArray[i]=last_name;
                }
                ArrayAdapter adapter = new ArrayAdapter<>(this,R.layout.simple_spinner_item,R.id.text1,spinnerArray);
                spinner.setAdapter(adapter);
                // After the adapter is replaced, reselects the user whose id equals User_ID. If
                // several match, the last one wins; if none match, the default selection stays.
                for (int i = 0; i < spinnerArray.length; i++) {
                    if (spinnerMap.get(i).equals(User_ID)) {
                        spinner.setSelection(i);
                    }
                }
                ServerUtils.location.clear();
                JSONArray records = result_object.optJSONArray("records");
                for (int j = 0; j < records.length(); j++) {
                    HashMap<String,String> map=new HashMap<>();
                    JSONObject innerresult = records.getJSONObject(j);
                    String trackname = innerresult.optString("trackname");
                    String lat = innerresult.optString("lat");
                    String longi = innerresult.optString("longi");
                    String date=innerresult.optString("date");
                    // properCase capitalises the first character and lowercases the rest, so john
                    // SMITH becomes John smith. Digits and the decimal point in coordinates are
                    // unchanged.
                    map.put("trackname",properCase(trackname));
                    map.put("lat",properCase(lat));
                    map.put("longi",properCase(longi));
                    map.put("date",properCase(date));
                    ServerUtils.location.add(map);
                }
                LatLng latLng = null;

                // Every map here holds all four keys, because optString returns an empty string
                // for a missing one.
                for(HashMap<String,String>map:ServerUtils.location)
                {
                    // Reset for each record, so a blank lat or longi gives 0.0 instead of the
                    // previous record's value.
                    latitude = 0.0;
                    longitude = 0.0;
                    latLng = null;
                    for(String key:map.keySet())
                    {
                        if(key.equalsIgnoreCase("lat") && !map.get(key).isEmpty())
                        {
                            latitude= Double.parseDouble(map.get(key));
                        }
                        else if(key.equalsIgnoreCase("trackname"))
                        {
                            name =map.get(key);
                        }
                        else if(key.equalsIgnoreCase("longi") && !map.get(key).isEmpty())
                        {
                            longitude= Double.parseDouble(map.get(key));
                        }
                        else if (key.equalsIgnoreCase("date"))
                        {
                            date =map.get(key);
                        }

                    }
                    // A record is placed only when at least one coordinate is non-zero, so a
                    // record with both blank, or exactly at 0,0, gets no marker. For example, lat
                    // 12.97 with longi blank gives a marker at 12.97, 0.0.
                    if (latitude != 0.0 || longitude != 0.0) {
                        latLng = new LatLng(latitude, longitude);
                    }


                    if (latLng != null) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        mMap.addMarker(markerOptions.position(latLng).title(name).snippet("Date:"+date));
                        // The camera moves and zooms to 12.5 for every marker, so it ends on the
                        // last record plotted.
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,longitude), 12.5f));
                    }
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Returns an empty input as the empty string and upper-cases a single character; for longer
     * input, aBC gives Abc.
     */
    private String properCase(String inputVal) {
        if (inputVal.length() == 0) return "";
        if (inputVal.length() == 1) return inputVal.toUpperCase();
        return inputVal.substring(0, 1).toUpperCase()
                + inputVal.substring(1).toLowerCase();
    }

}
