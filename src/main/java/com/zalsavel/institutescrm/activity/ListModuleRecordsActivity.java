/*
 * Shows one CRM module's records as a paged, filterable, searchable list, and can post a location
 * check-in. onCreate reads the module and view from the Intent and the user data from
 * sharedPreference. It then wires the paging arrows, the view spinner and the add button, and
 * calls hitlistRecordsApi. That method posts page, filter id, search text and company name through
 * the injected WebAPI on an io thread, and hands the answer to successProject or onErrors on the
 * main thread. pageNum, filter_id and searchText are the shared state every reload reads, so each
 * handler sets them before it calls. The static updateLocationUI geocodes the device position and
 * posts it through a separate Retrofit client.
 */
package com.zalsavel.institutescrm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.zalsavel.institutescrm.App;
import com.zalsavel.institutescrm.ConnectionHelper;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.RastAPI.SyncPostResponseApi;
import com.zalsavel.institutescrm.RequestDAO.ListModuleRequestDAO;
import com.zalsavel.institutescrm.RequestDAO.LocationUpdateRequestDAO;
import com.zalsavel.institutescrm.ResponseDAO.listmodulerecords.ListRecordResponseDAO;
import com.zalsavel.institutescrm.ResponseDAO.listmodulerecords.ListRecordResponseSuccess;
import com.zalsavel.institutescrm.ResponseDAO.listmodulerecords.Viewname;
import com.zalsavel.institutescrm.ResponseDAO.location.LocationResponseDAO;
import com.zalsavel.institutescrm.Utils.Utils;
import com.zalsavel.institutescrm.adapter.LazyAdapter;
import com.zalsavel.institutescrm.adapter.ListModuleSpinnerAdapter;
import com.zalsavel.institutescrm.aditional.InventryActivity;
import com.zalsavel.institutescrm.bean.ListModuleSpinnerBean;
import com.zalsavel.institutescrm.sharedPreference;
import com.zalsavel.institutescrm.web.Constant;
import com.zalsavel.institutescrm.web.WebAPI;

import im.delight.android.location.SimpleLocation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ListModuleRecordsActivity extends AppCompatActivity {

    /**
     * Holds each list request's subscription; onDestroy clears it so no answer reaches the views
     * once the screen is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    ProgressDialog progressDialog;
    /**
     * Static, so updateLocationUI and location_adress can run without an instance; it holds the
     * last ListModuleRecordsActivity whose onCreate ran, and those static methods need one to have
     * run first.
     */
    private static Activity activity;
    private static SimpleLocation mLocation;
    /**
     * Written by location_adress from the SimpleLocation read, then copied into the location
     * request as text.
     */
    protected static double latitude, longitude;
    /**
     * Stays 0 until the spinner's first selection event, which only flips it to 1, so setting the
     * adapter doesn't fire an extra load.
     */
    public int spinnerPosition = 0;

    private LinearLayout module_list_record_lv;
    Toolbar toolbar;
    FloatingActionButton fab_add;
    public ArrayList<ListModuleSpinnerBean> spinnerArray = new ArrayList<>();
    List<ListRecordResponseSuccess> allRecordList = null;
    /**
     * The filter views from the first response that carried any; once set it is never replaced, so
     * the spinner adapter is built only once.
     */
    List<Viewname> spinnerValues = null;
    /*Scroll View*/
    NestedScrollView nest_scroll_view;
    private String userid;
    private String username;
    private String password;
    private String moduleName;
    private String search_mobile;
    private String moduleid;
    private String ModuleId;
    private String Modulelabel;
    private String label;
    private String RecordId;
    private String id;
    private String related_Id;
    private String related_Module;
    private String companyname;
    private ProgressDialog pDialog;
    private List<Map<String, String>> listdata = new ArrayList<>();
    private ListView listView;
    private String TAG = ListModuleRecordsActivity.class.getSimpleName();
    private ImageView no_data_fount;
    //pagination
    private ImageView image_left, image_right;
    private RelativeLayout relative_bottom_layout;
    private String SessionId;
    private String Filter;
    private String hint;
    private String spinnerlabel;
    private String Cvid;
    private String TotalReccount;
    private String Reccount;
    private String Price;
    private String itemsearch;
    /**
     * Custom view id sent as the request's filter; it starts from the Cvid extra and follows the
     * spinner afterwards.
     */
    String filter_id = "";
    RelativeLayout check_in_act;

    @Inject
    WebAPI mWebAPI;

    //pagination
    private int pageNum = 1;
    // The search the list shows, kept for the paging arrows and the reload on resume.
    private String searchText = "";
    //search result arraylist
    private List<Map<String, String>> languagesarraylist = new ArrayList<>();
    ArrayList<String> search_result_arraylist = new ArrayList<>();
    TextView txt_record_count;
    public Spinner spinner_filter;
    public BottomNavigationView bottomNavigationView;
    JSONObject jsonObject;
    TimePickerDialog picker;

    @SuppressLint({"LongLogTag", "RestrictedApi"})
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_module_records);

        progressDialog = Constant.INSTANCE.getProgressDialog(this, "Please wait...");

        ((App) getApplication()).getNetComponent().inject(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();

        // ModuleName must be present, since onCreate calls equals on it directly.
        moduleName = intent.getStringExtra("ModuleName");
        Cvid = intent.getStringExtra("Cvid");
        Modulelabel = intent.getStringExtra("Modulelabel");
        label = intent.getStringExtra("label");
        // The lowercase cvid extra is kept apart from Cvid and is only forwarded when a Potentials
        // record is created.
        Filter = intent.getStringExtra("cvid");

        Price = intent.getStringExtra("Price");
        moduleid = intent.getStringExtra("Moduleid");

        // An empty or missing Cvid means no filter, which is sent as an empty string.
        if (!TextUtils.isEmpty(Cvid)) {
            filter_id = Cvid;
        } else {
            filter_id = "";
        }

        no_data_fount = findViewById(R.id.no_data_fount);
        relative_bottom_layout = findViewById(R.id.relative_bottom_layout);
        fab_add = findViewById(R.id.fab_add);
        nest_scroll_view = findViewById(R.id.nest_scroll_view);
        txt_record_count = findViewById(R.id.txt_record_count);
        image_left = findViewById(R.id.image_left);
        image_right = findViewById(R.id.image_right);

        activity = this;

        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Call_create_Record();
            }
        });

        // Calls and TrackLocation lists get no add button.
        if (moduleName.equals("Calls") || moduleName.equals("TrackLocation")) {
            fab_add.setVisibility(View.GONE);
        }

        userid = sharedPreference.readString(getApplicationContext(), sharedPreference.Userid, "");
        SessionId = sharedPreference.readString(getApplicationContext(), sharedPreference.session, "");
        username = sharedPreference.readString(getApplicationContext(), sharedPreference.UserName, "");
        password = sharedPreference.readString(getApplicationContext(), sharedPreference.CRMPasswordEdt, "");
        companyname = sharedPreference.readString(getApplicationContext(), sharedPreference.CRMCompanyname, "");

        listView = findViewById(R.id.listView1);

        image_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Decrements and reloads whenever pageNum is non-zero, and the dialog appears only
                // at 0; the enabled state set in successProject decides whether taps arrive at
                // all.
                if (pageNum != 0) {

                    pageNum--;
                    reCallServer(pageNum);

                } else {

                    Utils.showDialog(activity, "Error!", "There is no previous page", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }

            }
        });

        image_right.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {

                // No upper bound here; successProject disables this arrow on the last page.
                pageNum++;
                reCallServer(pageNum);

            }
        });

        setTitle(Modulelabel);

        spinner_filter = findViewById(R.id.spinner_filter);
        spinner_filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (spinnerValues != null && spinnerValues.size() > 0) {
                    // spinnerValues.get(position) relies on the adapter being built from
                    // spinnerValues, so spinner positions and list indexes match.
                    if (spinnerPosition != 0) {

                        // Changing the filter restarts paging at the first page.
                        pageNum=1;
                        filter_id = spinnerValues.get(position).getCvid();
                        // Passing an empty search means a view change lists the whole view, not
                        // the last search.
                        hitlistRecordsApi("");
                    } else {
                        spinnerPosition = 1;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // First load; its response also fills the spinner.
        hitlistRecordsApi("");
    }

    private void hitlistRecordsApi(String search) {
        // Stored so the paging arrows and onResume repeat the same search.
        searchText = search;

        ListModuleRequestDAO listModuleRequestDAO = new ListModuleRequestDAO();
        listModuleRequestDAO.setPage(pageNum+"");
        listModuleRequestDAO.setFilterid(filter_id+"");
        listModuleRequestDAO.setSearch(search+"");
        listModuleRequestDAO.setCompanyName(companyname);

        Log.d("adf",new Gson().toJson(listModuleRequestDAO)+"");
        // Shown for each request and dismissed by successProject or onErrors; a failure of any
        // kind only closes it, with no message.
        progressDialog.show();
        Disposable disposable = mWebAPI.listModuleRecords(moduleName, userid, listModuleRequestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::successProject, this::onErrors);
        disposables.add(disposable);
    }

    private void onErrors(Throwable t) {
        progressDialog.dismiss();
    }

    @SuppressLint({"SetTextI18n", "RestrictedApi"})
    private void successProject(ListRecordResponseDAO response) {
        progressDialog.dismiss();
        allRecordList = new ArrayList<>();
        // A false success means no records for this page, view or search, so the list and paging
        // bar are hidden; the view list is still read so the spinner can appear even after an
        // empty first load.
        if (!response.getSuccess()) {
            no_data_fount.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            relative_bottom_layout.setVisibility(View.GONE);
            nest_scroll_view.stopNestedScroll();

            if (response.getResult().getViewnames() != null && response.getResult().getViewnames().size() > 0 && spinnerValues == null) {
                spinnerValues = response.getResult().getViewnames();
                ListModuleSpinnerAdapter spinnerAdapter = new ListModuleSpinnerAdapter(activity, spinnerValues);
                spinnerAdapter.notifyDataSetChanged();
                spinner_filter.setAdapter(spinnerAdapter);
                // Selects the entry whose cvid equals filter_id; with more than one match the last
                // one wins, and with none the spinner keeps its default position.
                for (int k = 0; k < spinnerValues.size(); k++) {
                    if (spinnerValues.get(k).getCvid().equals(filter_id)) {
                        spinner_filter.setSelection(k);
                    }
                }

            }

        } else {

            if (response.getResult() != null) {
                txt_record_count.setText(response.getResult().getPageValues());
                String pageValues = response.getResult().getPageValues();
                // Tokenizers split on any of the given characters, not on the whole string
                StringTokenizer values = new StringTokenizer(pageValues, "ff");
                // For a pageValues such as "1 to 100 of 250", splitting on t and o gives "1 ", "
                // 100 " and "f 250", so p is the first record number 1 and s the last one 100;
                // splitting on f gives "1 to 100 o" and " 250", so l is the total 250.
                StringTokenizer values1 = new StringTokenizer(pageValues, "to");
                // Each tokenizer needs at least two tokens or nextToken throws
                // NoSuchElementException, and parseInt throws NumberFormatException when a token
                // holds anything but digits and spaces.
                String p=values1.nextToken();
                String s=values1.nextToken();
                int i=Integer.parseInt(p.trim());
                // The back arrow is live only when the page's first record number is at least 99;
                // in the example 1 is below that, so the arrow is disabled and dimmed to 0.6
                // alpha.
                if (i>=99) {
                    image_left.setEnabled(true);
                    image_left.setAlpha(1f);
                } else {
                    image_left.setEnabled(false);
                    image_left.setAlpha(0.6f);
                }

                String k=values.nextToken();
                String l=values.nextToken();
                Log.d("TAG List",k);
                Log.d("TAG List",l);
                Integer inte=Integer.parseInt(l.trim());
                // The forward arrow is disabled when the total is under 99 or equals the last
                // record number shown; with 250 and 100 it stays enabled, while "201 to 250 of
                // 250" disables it.
                if (inte<99) {
                    image_right.setEnabled(false);
                    image_right.setAlpha(0.6f);
                }
                    else if(inte==Integer.parseInt(s.trim())){
                    image_right.setEnabled(false);
                    image_right.setAlpha(0.6f);
                }
                else{
                    image_right.setEnabled(true);
                    image_right.setAlpha(1f);
                }

                Log.d("TAG List", inte.toString());

                no_data_fount.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                relative_bottom_layout.setVisibility(View.VISIBLE);
                // The adapter is replaced only when the page has records; an empty list leaves the
                // previous adapter showing.
                if (response.getResult().getRecords() != null && response.getResult().getRecords().size() > 0) {
                    allRecordList = response.getResult().getRecords();
                    LazyAdapter adapter = new LazyAdapter(this, allRecordList, moduleName, moduleid, SessionId, username, password, Modulelabel);
                    listView.setAdapter(adapter);
                }

                // Same one-time spinner setup as the failure branch, for the case where the first
                // response with view names succeeds.
                if (response.getResult().getViewnames() != null && response.getResult().getViewnames().size() > 0 && spinnerValues == null) {
                    spinnerValues = response.getResult().getViewnames();
                    ListModuleSpinnerAdapter spinnerAdapter = new ListModuleSpinnerAdapter(activity, spinnerValues);
                    spinnerAdapter.notifyDataSetChanged();
                    spinner_filter.setAdapter(spinnerAdapter);
                    for (int j = 0; j < spinnerValues.size(); j++) {
                        if (spinnerValues.get(j).getCvid().equals(filter_id)) {
                            spinner_filter.setSelection(j);
                        }
                    }
                }
            }
        }

        progressDialog.dismiss();
    }

    @SuppressLint("LongLogTag")
@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.list_view, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
@Override
            public boolean onQueryTextSubmit(String query) {
searchView.clearFocus();
                // Searching needs a connection; offline, it only shows the no-network notice and
                // keeps the current list.
                if (Utils.isOnline(ListModuleRecordsActivity.this)) {
                    // A search starts at the first page, as a view change does.
                    pageNum = 1;
                    hitlistRecordsApi(query);
                } else {
                    Utils.shownonetwork(activity);
                }
                onSearchRequested();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing never reloads and only warns when offline; loads happen on submit.
                if (!Utils.isOnline(ListModuleRecordsActivity.this)) {
                    Utils.shownonetwork(activity);
                }

                onSearchRequested();
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    @SuppressLint("LongLogTag")
@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The create_record item is reported as handled with no action, so it never reaches the
        // superclass.
        if (id == R.id.create_record) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads using the pageNum field the arrow handlers have just changed and the stored
     * searchText, so paging keeps the current view and search; offline, nothing is sent.
     */
    @SuppressLint("LongLogTag")
public void reCallServer(int pageNum) {

        if (Utils.isOnline(ListModuleRecordsActivity.this)) {
            hitlistRecordsApi(searchText);
        } else {
Utils.shownonetwork(activity);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this newest intent.
        setIntent(intent);
        handleIntent(intent);
    }

    @SuppressLint("LongLogTag")
    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            intent.getStringExtra(SearchManager.QUERY);
        }
    }

    public void createRecords(MenuItem item) {
        // SalesOrder, Quotes, Invoice and PurchaseOrder, matched case-insensitively, open
        // InventryActivity. Potentials opens CreateRecordsActivity with the lowercase cvid extra
        // passed as Cvid. Any other module opens it with the module label and the new-task and
        // clear-top flags.
        if (moduleName.equalsIgnoreCase("SalesOrder") || moduleName.equalsIgnoreCase("Quotes") || moduleName.equalsIgnoreCase("Invoice") || moduleName.equalsIgnoreCase("PurchaseOrder")) {

            Intent intent = new Intent(activity, InventryActivity.class);
            intent.putExtra("ModuleId", ModuleId);
            intent.putExtra("ModuleName", moduleName);
            intent.putExtra("RecordId",RecordId);

            startActivity(intent);

        } else if (moduleName.equalsIgnoreCase("Potentials")) {
            Intent intent = new Intent(this, CreateRecordsActivity.class);
            intent.putExtra("ModuleId", ModuleId);
            intent.putExtra("ModuleName", moduleName);
            intent.putExtra("Label", "" + moduleName);
            intent.putExtra("RecordId", RecordId);
            intent.putExtra("Cvid", Filter);
            startActivity(intent);

        } else {
            Intent intent = new Intent(this, CreateRecordsActivity.class);
            intent.putExtra("ModuleId", ModuleId);
            intent.putExtra("ModuleName", moduleName);
            intent.putExtra("Label", "" + moduleName);
            intent.putExtra("Modulelabel", Modulelabel);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    public void showinMap(MenuItem item) {
        Intent intentfill = new Intent(activity, MapsActivity.class);
        intentfill.putExtra("ModuleName", moduleName);
        startActivity(intentfill);
    }

    public void checkInTrack(MenuItem item) {
    }

    private String properCase(String inputVal) {
        // Empty strings should be returned as-is.
        if (inputVal.length() == 0) return "";
        // Strings with only one character uppercased.
        if (inputVal.length() == 1) return inputVal.toUpperCase();
        // Otherwise uppercase first letter, lowercase the rest.
        return inputVal.substring(0, 1).toUpperCase()
                + inputVal.substring(1).toLowerCase();
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    /**
     * Reads a fresh position from a new SimpleLocation into the static latitude and longitude and
     * geocodes that. It returns the first line of the first address, or an empty string when
     * location is off, no address is found, or the geocoder throws IOException.
     */
    static String location_adress(double lat, double lng, Context context) {
        // Replaces the static mLocation on each call; updateLocationUI checks it afterwards, so
        // this must run first.
        mLocation = new SimpleLocation(context);
        mLocation.setBlurRadius(100);

        String address1 = null;
String tempadress="";
        if (!mLocation.hasLocationEnabled()) {
            // ask the user to enable location access
            Toast.makeText(context, "Turn On Location or GPS. \n  For More Update..", Toast.LENGTH_LONG).show();
        } else {
            latitude = mLocation.getLatitude();
            longitude = mLocation.getLongitude();

            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses;
            try {
                // Asks for at most one address.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    address1 = addresses.get(0).getAddressLine(0);
                    tempadress = "" + address1;
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return tempadress;
    }


    static public void updateLocationUI(String relatedModule, String trackType, String relatedId) {

        // Uses the static activity as its Context, so an instance must have run onCreate before
        // this is called.
        String mobile_phone = sharedPreference.readString(activity, sharedPreference.mobile_phone, "");
        String username = sharedPreference.readString(activity, sharedPreference.UserName, "");
        String userId = sharedPreference.readString(activity, sharedPreference.Userid, "");
        String baseUrl = sharedPreference.readString(activity, sharedPreference.BaseUrl, "BaseUrl");
        String companyname = sharedPreference.readString(activity, sharedPreference.CRMCompanyname, "");

        LocationUpdateRequestDAO jsonObj = new LocationUpdateRequestDAO();

        jsonObj.setAssignedUserId("19x" + userId);
        jsonObj.setTrackname("" + username);
        jsonObj.setDate("" + Utils.date());

        // Must come before setLat and setLongi, because location_adress refreshes latitude and
        // longitude; the arguments passed here are the values from the previous read.
        jsonObj.setTrackerror("" + location_adress(latitude, longitude, activity));

        jsonObj.setLat("" + latitude);
        jsonObj.setLongi("" + longitude);
        jsonObj.setMobile(mobile_phone);
        jsonObj.setTracktype("" + trackType);
        jsonObj.setTime("" + Utils.time());
        jsonObj.setRelatedId(relatedId);
        jsonObj.setRelatedModule("" + relatedModule);
        jsonObj.setCompany_name("" + companyname);
        Log.d("gson", new Gson().toJson(jsonObj));

        // With location off there is no position to send, only the toast asking to turn it on.
        if (mLocation.hasLocationEnabled() && ConnectionHelper.isConnected(activity)) {
            String moduleName = "TrackLocation";

            hittpchekinApi(baseUrl, moduleName, userId, jsonObj);
        }
    }

    private static void hittpchekinApi(String baseUrl, String moduleName, String userId, LocationUpdateRequestDAO jsonObj) {
        // Builds a new Retrofit client on every call from the stored base URL, apart from the
        // injected WebAPI; Retrofit's builder throws IllegalArgumentException for a base URL that
        // doesn't end in a slash.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
        SyncPostResponseApi service = retrofit.create(SyncPostResponseApi.class);
        Call<LocationResponseDAO> listcall = service.getlocationUpdate(moduleName, userId, jsonObj);
        listcall.enqueue(new Callback<LocationResponseDAO>() {
            @Override
            public void onResponse(Call<LocationResponseDAO> call, Response<LocationResponseDAO> response) {
                if (response.isSuccessful()) {
                    LocationResponseDAO locationResponseDAO = response.body();
                    // Shows the server's success value as the toast text; HTTP error codes and
                    // failures show nothing.
                    Toast.makeText(activity, locationResponseDAO.getSuccess() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LocationResponseDAO> call, Throwable t) {
            }
        });
    }

    private void Call_create_Record() {
        // Unlike createRecords, this passes only the module name and label.
        Intent intent = new Intent(this, CreateRecordsActivity.class);
        intent.putExtra("ModuleName", moduleName);
        intent.putExtra("Modulelabel", Modulelabel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // clear disposes pending requests so their callbacks don't touch the views or the dialog
        // after destruction.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current page, filter and search on every return to the screen, so records
        // created elsewhere show up.
        hitlistRecordsApi(searchText);
    }
}
