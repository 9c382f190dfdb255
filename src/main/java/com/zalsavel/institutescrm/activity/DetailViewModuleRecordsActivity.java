/*
 * Shows one record of a CRM module. It fetches the record's detail groups from the server and
 * lists them in an always-expanded list, under a bar of four action buttons whose meaning changes
 * when the module is "Calls". onCreate reads the record identity from the launching intent and the
 * user and company from shared preferences, has the WebAPI injected, then starts the fetch.
 * onResume starts the fetch again, so the list reloads whenever the screen comes back.
 * hitDetailViewApi runs the request off the main thread and hands the result to successProject or
 * onErrors. Leaving through back or the up arrow clears static collections held in ServerUtils.
 */
package com.zalsavel.institutescrm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalsavel.institutescrm.App;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.RequestDAO.HomeRequestDAO;
import com.zalsavel.institutescrm.ResponseDAO.detailview.DetailViewResponseDAO;
import com.zalsavel.institutescrm.ResponseDAO.detailview.DetailViewResponseSuccess;
import com.zalsavel.institutescrm.Utils.NonScrollExpandableListView;
import com.zalsavel.institutescrm.Utils.ServerUtils;
import com.zalsavel.institutescrm.Utils.UserSessionManager;
import com.zalsavel.institutescrm.adapter.RecordExpandableListAdapter;
import com.zalsavel.institutescrm.sharedPreference;
import com.zalsavel.institutescrm.web.Constant;
import com.zalsavel.institutescrm.web.WebAPI;

import im.delight.android.location.SimpleLocation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DetailViewModuleRecordsActivity extends AppCompatActivity {

    String rolename;
    String companyname;

    private  ImageView no_data_fount;
    private LinearLayout user_add_items;
    private TextView sub_total_textView;
    private TextView total_textView;
    private TextView gst_textView;

    private ListView listView;
    private ListView listView1;
    LinearLayout detail_check_in_layout, detail_comments_layout,detail_call_layout,detail_edit_layout;
    ImageView detail_view_checkin_img, detail_view_comments_img, detail_view_call_img, detail_view_edit_img;
    TextView detail_check_in_txt,detail_comments_txt,detail_call_txt,detail_edit_txt,home_profile_txt;
    private int lastExpandedPosition = -1;
    RecyclerView customer_details_recyclerview;

    @Inject
    WebAPI mWebAPI;

    @SuppressLint("LongLogTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_view_records);
        activity = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);

        customer_details_recyclerview = findViewById(R.id.customer_details_recyclerview);
        expandableListView = (NonScrollExpandableListView) findViewById(R.id.expandableListView);
        // Consume group clicks so the groups stay expanded
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        // The dialog must exist before hitDetailViewApi runs near the end of onCreate, because
        // that method shows it straight away.
        progressDialog = Constant.INSTANCE.getProgressDialog(this, "Please wait...");
        ((App) getApplication()).getNetComponent().inject(this);
        no_data_fount = (ImageView) findViewById(R.id.no_data_fount);
        detail_view_module_record_lv = (LinearLayout)findViewById(R.id.detail_view_module_record_lv);

        detail_check_in_layout =  (LinearLayout)findViewById(R.id.detail_check_in_layout);
        detail_comments_layout =  (LinearLayout)findViewById(R.id.detail_comments_layout);
        detail_call_layout =  (LinearLayout)findViewById(R.id.detail_call_layout);
        detail_edit_layout =  (LinearLayout)findViewById(R.id.detail_edit_layout);

        detail_check_in_txt =  (TextView) findViewById(R.id.detail_check_in_txt);
        detail_comments_txt =  (TextView) findViewById(R.id.detail_comments_txt);
        detail_call_txt =  (TextView) findViewById(R.id.detail_call_txt);
        detail_edit_txt =  (TextView) findViewById(R.id.detail_edit_txt);

        home_profile_txt = (TextView) findViewById(R.id.home_profile_txt);
        home_profile_img = (ImageView) findViewById(R.id.home_profile_img);

        detail_view_checkin_img =  (ImageView)findViewById(R.id.detail_view_checkin_img);
        detail_view_comments_img =  (ImageView)findViewById(R.id.detail_view_comments_img);
        detail_view_call_img =  (ImageView)findViewById(R.id.detail_view_call_img);
        detail_view_edit_img=  (ImageView)findViewById(R.id.detail_view_edit_img);

        // The code below calls equals on Trackstatus and moduleName, and on convertedstatus for
        // Calls, so callers must supply these extras.
        Intent intent = getIntent();
        Label = intent.getStringExtra("Label");
        moduleName = intent.getStringExtra("ModuleName");
        ModuleId = intent.getStringExtra("ModuleId");
        Modulelabel = intent.getStringExtra("Modulelabel");
        RecordId = intent.getStringExtra("RecordId");
        mobilenumber = intent.getStringExtra("Mobilenumber");
        Trackstatus = intent.getStringExtra("Trackstatus");
        Username= intent.getStringExtra("user_name");

        date_call= intent.getStringExtra("date_call");
        type= intent.getStringExtra("type");
        Calls_url= intent.getStringExtra("Calls_url");
        number= intent.getStringExtra("number");
        convertedstatus= intent.getStringExtra("convertedstatus");

        Log.d(TAG,"VVVVV");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setTitle(Modulelabel);

        home_profile_txt.setText(Username);

        // user_id is sent with the detail request, mobile_number goes to the edit screen, and
        // companyname is copied into the request body.
        user_id = sharedPreference.readString(this
                ,sharedPreference.Userid,"");
        user_name = sharedPreference.readString(this
                ,sharedPreference.UserName,"");
        mobile_number = sharedPreference.readString(this
                ,sharedPreference.mobile_phone,"");
        session_id = sharedPreference.readString(this
                ,sharedPreference.session,"");
        rolename = sharedPreference.readString(getApplicationContext()
                , sharedPreference.rolename,"");

        companyname = sharedPreference.readString(getApplicationContext()
                , sharedPreference.CRMCompanyname,"");
        session = new UserSessionManager(getApplicationContext());

        HashMap<String, String> user = session.getUserDetails();

        SessionId = user.get("sessionId");
        username = user.get("username");
        password = user.get("password");

        // Runs only after companyname has been read, because hitDetailViewApi copies it into the
        // request body.
        hitDetailViewApi(moduleName,RecordId,user_id);
         cardView = (CardView)findViewById(R.id.cardView);

         // A Trackstatus of exactly "Check Out" shows "Check Out". Any other value, such as "Check
         // In", shows "Check In". Both branches tint the text and icon white.
         if (Trackstatus.equals("Check Out")){
             detail_check_in_txt.setTextColor(Color.parseColor("#ffffff"));
             detail_check_in_txt.setText("Check Out");
             detail_view_checkin_img.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
         } else {
             detail_check_in_txt.setTextColor(Color.parseColor("#ffffff"));
             detail_check_in_txt.setText("Check In");
             detail_view_checkin_img.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
         }
        // For Calls, the header shows the phone number, the first button becomes Play, and the
        // second button shows a conversion state from convertedstatus: "0" Convert, "1" and "4"
        // Converted, "2" Update, "3" and "5" Updated. Any other value keeps the layout's default
        // text and icon.
        if (moduleName.equals("Calls")){
            home_profile_txt.setText(mobilenumber);
            detail_view_checkin_img.setImageResource(R.drawable.ic_action_play);
            detail_check_in_txt.setText("Play");
            if (convertedstatus.equals("0")){
                detail_view_comments_img.setImageResource(R.drawable.ic_action_convert);
                detail_view_comments_img.setColorFilter(Color.WHITE);
                detail_comments_txt.setText("Convert");
                detail_comments_txt.setTextColor(Color.WHITE);
            } else if(convertedstatus.equals("1")){
                detail_view_comments_img.setImageResource(R.drawable.ic_action_convert);
                detail_view_comments_img.setColorFilter(Color.WHITE);
                detail_comments_txt.setText("Converted");
                detail_comments_txt.setTextColor(Color.WHITE);
            }else if(convertedstatus.equals("2")){
                detail_view_comments_img.setImageResource(R.drawable.ic_action_convert);
                detail_view_comments_img.setColorFilter(Color.WHITE);
                detail_comments_txt.setText("Update");
                detail_comments_txt.setTextColor(Color.WHITE);
            }else if(convertedstatus.equals("3")){
                detail_view_comments_img.setImageResource(R.drawable.ic_action_convert);
                detail_view_comments_img.setColorFilter(Color.WHITE);
                detail_comments_txt.setTextColor(Color.WHITE);
                detail_comments_txt.setText("Updated");
            }else if(convertedstatus.equals("4")){
                detail_view_comments_img.setImageResource(R.drawable.ic_action_convert);
                detail_view_comments_img.setColorFilter(Color.WHITE);
                detail_comments_txt.setTextColor(Color.WHITE);
                detail_comments_txt.setText("Converted");
            }else if(convertedstatus.equals("5")){
                detail_view_comments_img.setImageResource(R.drawable.ic_action_convert);
                detail_view_comments_img.setColorFilter(Color.WHITE);
                detail_comments_txt.setTextColor(Color.WHITE);
                detail_comments_txt.setText("Updated");
            }
        }
        detail_check_in_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // For Calls, this opens the recording URL in WebviewActivity with date_call as its
                // label. A null or empty URL only shows a toast, since TextUtils.isEmpty treats
                // both as empty.
                if (moduleName.equals("Calls")){
                    if(TextUtils.isEmpty(Calls_url)) {
                        Toast.makeText(activity, "There is no Record to play", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent i = new Intent(activity, WebviewActivity.class);
                        i.putExtra("Calls_url", Calls_url);
                        i.putExtra("Label", date_call);
                        i.putExtra("Phone", number);
                        i.putExtra(ServerUtils.Module_Name, moduleName);
                        i.putExtra("RecordId", RecordId);
                        // NEW_TASK with CLEAR_TOP means that if WebviewActivity is already in the
                        // task, the activities above it are finished and it is brought forward.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        activity.startActivity(i);
                    }
                } else {
                    // For other modules, the check-in or check-out goes to
                    // ListModuleRecordsActivity.updateLocationUI with the status received in the
                    // intent, and after that with the status the label shows. The label then flips
                    // to the opposite action; for example, a "Check In" status now reads "Check Out".
                    ListModuleRecordsActivity.updateLocationUI(moduleName,Trackstatus,RecordId);
                    if (Trackstatus.equals("Check In")) {
                        detail_check_in_txt.setTextColor(Color.parseColor("#ffffff"));
                        detail_check_in_txt.setText("Check Out");
                        detail_view_checkin_img.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);

                    } else {
                        detail_check_in_txt.setTextColor(Color.parseColor("#ffffff"));
                        detail_check_in_txt.setText("Check In");
                        detail_view_checkin_img.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);
                    }
                    Trackstatus = detail_check_in_txt.getText().toString();
                }
            }
        });
        detail_comments_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comments open only for modules other than Calls. For Calls this button reads
                // Convert, Update and so on, and a click does nothing here.
                if (!moduleName.equals("Calls")) {
                    Intent i = new Intent(activity, CommentsActivity.class);
                    i.putExtra("RecordId", RecordId);
                    // The string concatenation turns a null user name or number into the text
                    // "null" rather than a missing extra.
                    i.putExtra("user_name", "" + Username);
                    i.putExtra("ModuleName", moduleName);
                    i.putExtra("ModuleId", ModuleId);
                    i.putExtra("Trackstatus", Trackstatus);
                    i.putExtra("Modulelabel", Modulelabel);
                    i.putExtra("Mobilenumber", "" + mobilenumber);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(i);
                }

            }
        });
        detail_call_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. trim drops leading and trailing spaces around the stored
                // number.
                String phoneNo = mobilenumber;
                String dial = "tel:" + phoneNo.trim();
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse(dial));
                activity.startActivity(i);
            }
        });
        detail_edit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls records cannot be edited. Other records open CreateRecordsActivity with
                // the record id, moduleName passed as both Label and ModuleName, and the logged-in
                // user's stored phone number as mobile_no.
                if (moduleName.equals("Calls")){

                    Toast.makeText(activity, "You cannot edit this values", Toast.LENGTH_SHORT).show();

                } else{
                    Intent i = new Intent(activity, CreateRecordsActivity.class);
                    i.putExtra("RecordId",RecordId);
                    i.putExtra("Label",moduleName);
                    i.putExtra("ModuleName",moduleName);
                    i.putExtra("Modulelabel",Modulelabel);
                    i.putExtra("mobile_no", mobile_number);
                    i.putExtra("ModuleId",ModuleId);
                    activity.startActivity(i);
                }
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Opens the create/edit screen for this record using the ServerUtils key constants instead of
     * literal keys. The record id is read again from the intent into a local variable that shadows
     * the field.
     */
    @SuppressLint("LongLogTag")
    public void editRecords(MenuItem item) {

        String RecordId = getIntent().getStringExtra("RecordId");
        Intent intent= new Intent(DetailViewModuleRecordsActivity.this, CreateRecordsActivity.class);
        intent.putExtra(ServerUtils.RecordId,RecordId);
        intent.putExtra(ServerUtils.Label,Label);
        intent.putExtra(ServerUtils.Module_Name,moduleName);
        intent.putExtra("Modulelabel",Modulelabel);
        intent.putExtra(ServerUtils.Module_Id,ModuleId);
        // Only Potentials records also carry related_to.
        if (moduleName.equals("Potentials")) {
            intent.putExtra(ServerUtils.related_to,related_to);
        }
        startActivity(intent);

    }
    /**
     * Opens the same screen as editRecords, but with literal extra keys and without related_to. It
     * still passes the current record id.
     */
    @SuppressLint("LongLogTag")
    public  void createRecords(MenuItem item) {

        String RecordId = getIntent().getStringExtra("RecordId");
        Intent intent= new Intent(DetailViewModuleRecordsActivity.this, CreateRecordsActivity.class);
        intent.putExtra("RecordId",RecordId);
        intent.putExtra("Label",Label);
        intent.putExtra("ModuleName",moduleName);
        intent.putExtra("Modulelabel",Modulelabel);
        intent.putExtra("ModuleId",ModuleId);
        startActivity(intent);
    }
    /**
     * Opens BottomSheetActivity with the same identity extras. CLEAR_TOP reuses an instance
     * already in the task and finishes the activities above it.
     */
    @SuppressLint("LongLogTag")
    public void comments(MenuItem item) {

        Intent intent= new Intent(DetailViewModuleRecordsActivity.this, BottomSheetActivity.class);
        intent.putExtra("RecordId",RecordId);
        intent.putExtra("Label",Label);
        intent.putExtra("ModuleName",moduleName);
        intent.putExtra("Modulelabel",Modulelabel);
        intent.putExtra("ModuleId",ModuleId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }
    /**
     * Puts the stored company name into a HomeRequestDAO body and calls getdetailView with the
     * module, record and user ids. The request runs on the IO scheduler and is observed on the
     * main thread, so successProject and onErrors can safely touch views. The subscription is kept
     * in disposables, which onDestroy clears.
     */
    private void hitDetailViewApi(String moduleName, String recordId, String userId) {
        progressDialog.show();
        HomeRequestDAO homeRequestDAO=new HomeRequestDAO();
        homeRequestDAO.setCompanyName(companyname);
        Disposable disposable = mWebAPI.getdetailView(moduleName,recordId,userId,homeRequestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::successProject, this::onErrors);
        disposables.add(disposable);
    }
    /**
     * A failure only hides the dialog. The list keeps what it showed before, and no message is
     * shown.
     */
    private void onErrors(Throwable throwable) {
        progressDialog.dismiss();
    }
    /**
     * Rebuilds the adapter only when the response has at least one success group. A null or empty
     * list leaves the previous adapter and detailViewList in place. Every group is then expanded;
     * for example, three groups give expandGroup calls for 0, 1 and 2. The group click listener
     * keeps them open.
     */
    private void successProject(DetailViewResponseDAO responseDAOS) {

        progressDialog.dismiss();
        if(responseDAOS.getSuccess() != null && responseDAOS.getSuccess().size() >0) {
            detailViewList = responseDAOS.getSuccess();
            RecordExpandableListAdapter listAdapter = new RecordExpandableListAdapter(getApplicationContext(), detailViewList);
            expandableListView.setAdapter(listAdapter);

            for (int i = 0; i < listAdapter.getGroupCount(); i++)
                expandableListView.expandGroup(i);
        }
    }
    /**
     * The ServerUtils collections are static and shared with other screens, so they are emptied
     * when leaving this one. super runs first and starts finishing the activity; the clearing
     * still runs after it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ServerUtils.addItem.clear();
        ServerUtils.addNewCustomer.clear();
        ServerUtils.hashMapItemCount.clear();
        ServerUtils.listMap.clear();
        ServerUtils.statcAddNewItemarraylist.clear();
        ServerUtils.mylist.clear();
        ServerUtils.commonHashmapForSend.clear();
        ServerUtils.SendarrayList.clear();
        ServerUtils.countbeanArrayList.clear();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow goes through onBackPressed, so the same static collections are
            // cleared.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Refetches on every resume. This includes the resume right after onCreate and every
        // return from the edit, comments or recording screens, so changes made there show up.
        super.onResume();
        hitDetailViewApi(moduleName,RecordId,user_id);
    }

    private String TAG=DetailViewModuleRecordsActivity.class.getSimpleName();
    static Context context;
    private String SessionId, username, password, moduleName,Modulelabel,Label,ModuleId;
    private  String  RecordId,related_to,convertedstatus;
    private Gson gson = new Gson();
    private Map<String, String> commonMap = new HashMap<String, String>();
    private ProgressDialog pDialog;
    /**
     * Set to this at the start of onCreate; the click listeners use it as their Context.
     */
    private Activity activity;
    private double sub_Total = 0.00;
    private CardView cardView;
    /**
     * Created in onCreate, shown by hitDetailViewApi, and dismissed by both result handlers.
     */
    ProgressDialog progressDialog;
    private LinearLayout detail_view_module_record_lv;
    String mobile_number,user_name,user_id,session_id;
    private String mobilenumber,Trackstatus,Username;
    ImageView home_profile_img;

    /**
     * Holds every detail-request subscription created by hitDetailViewApi.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until the first non-empty response; after that, it holds the groups handed to the
     * adapter.
     */
    List<DetailViewResponseSuccess> detailViewList=null;
    NonScrollExpandableListView expandableListView;

    UserSessionManager session;

    private String date_call,number,Calls_url,type;
    protected static double latitude;
    protected static double longitude;
    private static SimpleLocation mLocation;

}
