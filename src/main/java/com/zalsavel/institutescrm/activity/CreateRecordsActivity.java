/*
 * Builds and submits a dynamic record form for one CRM module. On start it reads the module,
 * record id and optional call details from the launching intent, fetches the module's field blocks
 * from the server, and renders each field inside root_layout as a widget chosen by its uitype. The
 * list of CreateRecordResponseSuccess blocks is the shared model: spinners, checkboxes and the
 * date, time and related-record pickers write into each field's record value as the user acts,
 * while EditText text is copied back, by matching tag to field name, only when Save is pressed.
 * Saving validates required fields, flattens every field into one JSON object and posts it, and
 * closes the screen on a success message. Choosing a value in the dependent "leadsource" spinner
 * fetches fresh options for the "leadmedium" spinner, and every request's subscription is kept in
 * one CompositeDisposable that onDestroy clears.
 */
package com.zalsavel.institutescrm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalsavel.institutescrm.App;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.RequestDAO.CreateRecordRequestDAO;
import com.zalsavel.institutescrm.RequestDAO.DepandencyRequestDAO;
import com.zalsavel.institutescrm.RequestDAO.RelatedModuleSearchRequestDAO;
import com.zalsavel.institutescrm.ResponseDAO.CreateRecord.CreateRecordDropDownlist;
import com.zalsavel.institutescrm.ResponseDAO.CreateRecord.CreateRecordList;
import com.zalsavel.institutescrm.ResponseDAO.CreateRecord.CreateRecordResponseDAO;
import com.zalsavel.institutescrm.ResponseDAO.CreateRecord.CreateRecordResponseSuccess;
import com.zalsavel.institutescrm.ResponseDAO.SaveRecord.SaveRecordResponseDAO;
import com.zalsavel.institutescrm.ResponseDAO.relatedModule.RelatedModuleList;
import com.zalsavel.institutescrm.ResponseDAO.relatedModule.RelatedModuleResponseDAO;
import com.zalsavel.institutescrm.ResponseDAO.spinnerDependancy.DepandencyResponseADO;
import com.zalsavel.institutescrm.Utils.SearchableDialog;
import com.zalsavel.institutescrm.Utils.Utils;
import com.zalsavel.institutescrm.adapter.CreateExpandableListAdapter;
import com.zalsavel.institutescrm.adapter.CreateRecordListviewAdapter;
import com.zalsavel.institutescrm.adapter.SpinnerCustomAdapter;
import com.zalsavel.institutescrm.aditional.Error404Activity;
import com.zalsavel.institutescrm.bean.CreateRecordListViewBean;
import com.zalsavel.institutescrm.interfaces.OnSearchItemSelected;
import com.zalsavel.institutescrm.sharedPreference;
import com.zalsavel.institutescrm.web.Constant;
import com.zalsavel.institutescrm.web.WebAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.inject.Inject;

public class CreateRecordsActivity extends AppCompatActivity {
    private LinearLayout root_layout;
    private Button save_record_btn;
    /**
     * Holds every network subscription made here. onDestroy clears it, so pending responses are
     * dropped instead of reaching a destroyed screen.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * recordid holds the record being edited, or "" when creating. Edit is "Edit" in the first
     * case and "" otherwise, and both values go into the load request.
     */
    String recordid = "", Edit = "";
    EditText create_ticket_edt;
    /**
     * The form model from the load request: blocks of fields whose record values are read and
     * written by the layout, validation, save and dependency code. It stays null until the first
     * response arrives, and PostAllRecords checks for that before doing anything.
     */
    private List<CreateRecordResponseSuccess> responseSuccessList = null;
    public String TAG = "CreateRecordsActivity";
    @Inject
    WebAPI mWebAPI;
    ListView listView;
    ProgressDialog progressDialog;
    private ArrayAdapter<String> language_adapter;
    String Userid, SessionId, companyname;
    /**
     * Static, assigned in fetchsuccessProject and attached to the expandable list, which is then
     * hidden; the visible form is built separately in root_layout.
     */
    private static CreateExpandableListAdapter expandableListAdapter;
    private ExpandableListView create_expandableListView;
    private Typeface font;
    private List<Map<String, String>> addNewItemarraylist = new ArrayList<>();
    /**
     * mobile_no and callid are read from the intent only when Label is "Calls". mobile_no prefills
     * any field labelled "Mobile", and callid is added to the save request.
     */
    String Label = "", moduleName, Modulelabel, mobile_no = "", callid;
    /**
     * Every EditText created by Create_record_layout, each tagged with its field name.
     * PostAllRecords uses these tags to copy typed text back into the model. The list is null
     * until the form is built.
     */
    private List<EditText> alleditText = null;
    /**
     * Spinners built for option fields, each tagged with its field name; dependancySuccess looks
     * here for the "leadmedium" spinner so it can swap its options.
     */
    private List<Spinner> allspinner = new ArrayList<>();
    private List<CheckBox> allcheckBox = new ArrayList<>();
    private ArrayList<CreateRecordListViewBean> valueArrayAddNewItemsTwo = new ArrayList<>();
    private Map<String, String> save_record_data = null;
    private Map<String, String> commonMap = null;
    String ModuleId, admin, last_name, username, password;
    String relatedmodule = "";
    /**
     * Static reference to the current screen, set in onCreate. The static datepicker and
     * timepicker and several callbacks use it as their Context, so they only work once onCreate
     * has run.
     */
    public static Activity activity;
    List<RelatedModuleList> relatedModuleLists = null;
    List<CreateRecordDropDownlist> dropDownlist = null;
    CreateRecordDropDownlist searchrelatedModuleList = null;
    SearchableDialog searchablelDiaog;
    EditText editTextRel;
    DepandencyResponseADO depandencyResponseADO;
    CheckBox checkBox;
    String mandratoryFields;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_records);
        // The progress dialog is created first because fetchModulesRecords, called at the end of
        // this method, shows it straight away.
        progressDialog = Constant.INSTANCE.getProgressDialog(this, "Please wait...");
        ((App)getApplication()).getNetComponent().inject(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's back arrow closes the screen without saving anything.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle(Modulelabel);
        create_expandableListView = (ExpandableListView) findViewById(R.id.create_expandableListView);
        root_layout = (LinearLayout) findViewById(R.id.root_layout);
        save_record_btn = (Button) findViewById(R.id.save_record_btn);
        activity = this;


        // The user id and company name come from shared preferences, and every server request made
        // here sends both.
        Userid = sharedPreference.readString(getApplicationContext(), sharedPreference.Userid, "");
        companyname = sharedPreference.readString(getApplicationContext(),sharedPreference.CRMCompanyname, "");

        Intent in = getIntent();

        moduleName = in.getStringExtra("ModuleName");
        Modulelabel = in.getStringExtra("Modulelabel");
        // Label defaults to "", so the equals check below never runs on null.
        if (in.getStringExtra("Label") != null) {
            Label = in.getStringExtra("Label");
        }

        recordid = in.getStringExtra("RecordId");
        ModuleId = in.getStringExtra("ModuleId");

        // Call extras are read only when Label is exactly "Calls". In any other case mobile_no
        // stays "" and callid stays null, so no field is prefilled and no callid is sent.
        if (Label.equals("Calls")) {
            if (in.getStringExtra("mobile_no") != null) {
                mobile_no = in.getStringExtra("mobile_no");
            }
            callid = in.getStringExtra("callid");
        }
        font = Typeface.createFromAsset(getAssets(), "fonts/san_francisco_regular.ttf");
        // A non-empty RecordId switches the screen to edit mode. Otherwise recordid is reset to
        // "", because a missing extra gives null and "" + null would send the text "null" as the
        // record id in fetchModulesRecords.
        if (!TextUtils.isEmpty(recordid)) {
            Edit = "Edit";
        } else {
            Edit = "";
            recordid = "";
        }

        setTitle(Modulelabel);
        // Save first hides the keyboard, then runs PostAllRecords on the main thread 250 ms later
        // through a Handler, so the save runs after the hide request has been posted.
        save_record_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PostAllRecords();

                    }
                }, 250L);

            }
        });

        // Returning true marks every group click as handled, so the expandable list never
        // collapses a group; all groups are expanded once data arrives.
        create_expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                return true;
            }
        });
        // Loading starts only after the views and intent values above are ready, because the
        // response handler uses them.
        fetchModulesRecords();


    }

    /**
     * Requests the field layout for moduleName. When editing it sends mode "Edit" with the record
     * id; when creating it sends empty strings for both. The call runs on the io scheduler and its
     * result is delivered on the main thread to fetchsuccessProject or onError. When the device is
     * offline, the user is sent to Error404Activity instead.
     */
    public void fetchModulesRecords() {
        Log.d(TAG, "fetchModulesRecords");
        progressDialog.show();
        if (Utils.isOnline(CreateRecordsActivity.this)) {
            CreateRecordRequestDAO requestDAO = new CreateRecordRequestDAO();
            requestDAO.setMode("" + Edit);
            requestDAO.setRecordId("" + recordid);
            requestDAO.setCompany_name(companyname);
            // moduleName and Userid go into the call itself, while the mode, record id and company
            // name travel in the request object.
            Disposable projectListDisposable = mWebAPI.getCreateRecordList(moduleName,Userid, requestDAO)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(createRecords -> fetchsuccessProject(createRecords),
                            throwable -> onError(throwable));
            disposables.add(projectListDisposable);
        } else {
            Log.d(TAG, "NO INTERNET ACCESS");
            Utils.intentAccess(activity, Error404Activity.class);
        }

    }

    /**
     * Handles the form response. If it holds at least one block, every field labelled "Mobile"
     * gets mobile_no when a number came with the intent. The blocks are then set on the expandable
     * list, which is hidden and expanded group by group, and Create_record_layout builds the
     * visible form from the same list. An empty block list hides the expandable list, while a null
     * response or null block list shows it. In every case the progress dialog is dismissed at the
     * end.
     */
    private void fetchsuccessProject(CreateRecordResponseDAO createRecordResponseDAO) {
        // Once any response has arrived, responseSuccessList is never null, so PostAllRecords no
        // longer returns early even when no blocks came back.
        responseSuccessList = new ArrayList<>();
        if (createRecordResponseDAO != null) {
            if (createRecordResponseDAO.getSuccess() != null) {
                if (createRecordResponseDAO.getSuccess().size() > 0) {
                    responseSuccessList = createRecordResponseDAO.getSuccess();

                    for (int i = 0; i < responseSuccessList.size(); i++) {
                        if (responseSuccessList.get(i).getList() != null) {
                            if (responseSuccessList.get(i).getList().size() > 0) {
                                for (int j = 0; j < responseSuccessList.get(i).getList().size(); j++) {
                                    CreateRecordList createRecordList = responseSuccessList.get(i).getList().get(j);
                                    // The prefill happens in the model before the widgets are
                                    // built, so the Mobile EditText shows the number and is saved
                                    // with it unless the user changes it.
                                    if (!TextUtils.isEmpty(mobile_no)) {
                                        if (createRecordList.getFieldlabel().equals("Mobile")) {
                                            createRecordList.setRecordValue("" + mobile_no);
                                        }
                                    }
                                }

                            }
                        }
                    }
                    expandableListAdapter = new CreateExpandableListAdapter(getApplicationContext(), responseSuccessList, mobile_no);
                    create_expandableListView.setAdapter(expandableListAdapter);
                    create_expandableListView.setVisibility(View.GONE);
                    // Every group is expanded, and the group click handler set in onCreate keeps
                    // them from collapsing.
                    for (int i = 0; i < responseSuccessList.size(); i++) {
                        create_expandableListView.expandGroup(i);
                    }
                    Create_record_layout(responseSuccessList);
                } else {
                    Log.d(TAG, "NO INTERNET ACCESS");
                    create_expandableListView.setVisibility(View.GONE);
                }
            } else {
                Log.d(TAG, "NO INTERNET ACCESS");
                create_expandableListView.setVisibility(View.VISIBLE);
            }
        } else {
            Log.d(TAG, "NO INTERNET ACCESS");
            create_expandableListView.setVisibility(View.VISIBLE);
        }
        progressDialog.dismiss();
    }

    /**
     * Shared error path for the load, save and dependency requests: it dismisses the progress
     * dialog and shows the throwable's message in a Snackbar over the content view.
     */
    private void onError(Throwable throwable) {
        progressDialog.dismiss();
        Log.d("throwable", "throwable:" + throwable.getMessage());
        Snackbar.make(findViewById(android.R.id.content), throwable.getMessage(), Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Saves the form. EditText contents are first copied into the model, since every other widget
     * type has already written its value through a listener. The model is then validated. If it is
     * valid and the device is online, every field value is trimmed and sent as one JSON object
     * keyed by field name, and savesuccessProject handles the response.
     */
    private void PostAllRecords() {
        // Nothing to save until the form has loaded.
        if (responseSuccessList == null) {
            return;
        }
        commonMap = new HashMap<>();


        for (int i = 0; i < responseSuccessList.size(); i++) {

            if (responseSuccessList.get(i).getList() != null) {
                if (responseSuccessList.get(i).getList().size() > 0) {
                    for (int j = 0; j < responseSuccessList.get(i).getList().size(); j++) {

                        CreateRecordList createRecordList = responseSuccessList.get(i).getList().get(j);

                        // For each field the whole EditText list is scanned, and only the EditText
                        // whose tag equals the field name updates it. Fields shown as spinners,
                        // checkboxes or pickers have no tagged EditText and keep their
                        // listener-set values.
                        if (alleditText != null) {
                            if (alleditText.size() > 0) {
                                for (int k = 0; k < alleditText.size(); k++) {

                                    if (createRecordList.getFieldname().equals(alleditText.get(k).getTag())) {
                                        createRecordList.setRecordValue("" + alleditText.get(k).getText().toString());
                                    }
                                    // commonMap collects tag-to-text pairs for the log line below.
                                    // It is rebuilt on every save, repeated puts only overwrite
                                    // the same keys, and it is not sent.
                                    commonMap.put(String.valueOf(alleditText.get(k).getTag()), alleditText.get(k).getText().toString());
                                }
                            }
                        }
                    }
                }
            }
        }

        Log.d("asdf", "commonMap:" + commonMap);
        // Validation reads the model after the copy above, so a freshly typed value counts even if
        // the field was empty when loaded.
        if (isValid()) {
            // The progress dialog is shown only after validation passes, so a failed check leaves
            // no dialog open.
            progressDialog.show();
            if (Utils.isOnline(CreateRecordsActivity.this)) {
                JsonObject jsonObject = new JsonObject();
                save_record_data = new HashMap<>();
                // recordid is added only in edit mode; a create request carries no recordid key.
                if (!TextUtils.isEmpty(recordid)) {
                    save_record_data.put("recordid", "" + recordid);
                    jsonObject.addProperty("recordid", "" + recordid);
                }
                if (responseSuccessList != null && responseSuccessList.size() > 0) {
                    for (int i = 0; i < responseSuccessList.size(); i++) {
                        if (responseSuccessList.get(i).getList() != null && responseSuccessList.get(i).getList().size() > 0) {
                            for (int j = 0; j < responseSuccessList.get(i).getList().size(); j++) {
                                CreateRecordList createRecordList = responseSuccessList.get(i).getList().get(j);
                                // save_record_data mirrors the JSON entries, but only jsonObject
                                // is posted. Values are trimmed, so " John " is sent as "John".
                                // Because keys are field names, a later field with the same name
                                // replaces an earlier one in both.
                                save_record_data.put(createRecordList.getFieldname(), createRecordList.getRecordValue().trim());
                                jsonObject.addProperty(createRecordList.getFieldname(), createRecordList.getRecordValue().trim());
                            }

                        }
                    }
                }

                // company_name, and callid for call records, are added after the field values, so
                // they replace any field that uses the same name.
                jsonObject.addProperty("company_name", companyname);
                if (!TextUtils.isEmpty(callid)) {
                    jsonObject.addProperty("callid", callid);
                }
                Log.d("asdf", "msg:" + jsonObject.toString());
                // The save call sends the module name and user id along with the JSON. Success
                // goes to savesuccessProject; failure goes to onError, which leaves the form open.
                Disposable projectSaveListDisposable = mWebAPI.SaveRecordsList(moduleName,Userid, jsonObject)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(saveRecords -> savesuccessProject(saveRecords),
                                throwable -> onError(throwable));
                disposables.add(projectSaveListDisposable);
            } else {
                Log.d(TAG, "NO INTERNET ACCESS");
                Utils.intentAccess(activity, Error404Activity.class);
            }

        }
    }

    /**
     * A non-empty success text means the save worked: the text is shown and the screen closes.
     * Otherwise the error text is shown and the form stays open with everything entered, so the
     * user can correct it and save again.
     */
    private void savesuccessProject(SaveRecordResponseDAO saveRecordResponseDAO) {
        progressDialog.dismiss();
        if (!TextUtils.isEmpty(saveRecordResponseDAO.getSuccess())) {
            Toast.makeText(this, "" + saveRecordResponseDAO.getSuccess(), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "" + saveRecordResponseDAO.getError(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Checks the model, not the widgets. Fields whose typeofdata is "1" are required, the same
     * fields the layout marks with " * ". A required uitype "13" field must be non-empty and match
     * the email pattern, while any other required field only has to be non-empty. The first
     * failing field shows a toast and returns false. Optional fields are not checked at all, and
     * an empty model passes.
     */
    private boolean isValid() {

        if (responseSuccessList != null && responseSuccessList.size() > 0) {
            for (int i = 0; i < responseSuccessList.size(); i++) {
                if (responseSuccessList.get(i).getList() != null && responseSuccessList.get(i).getList().size() > 0) {
                    for (int j = 0; j < responseSuccessList.get(i).getList().size(); j++) {
                        CreateRecordList createRecordList = responseSuccessList.get(i).getList().get(j);
                        if (createRecordList.getTypeofdata().equals("1")) {
                            if (createRecordList.getUitype().equals("13")) {
                                if(createRecordList.getRecordValue().isEmpty()){
                                    Toast.makeText(this, getResources().getString(R.string.enter_valid_email), Toast.LENGTH_SHORT).show();
                                    return false;
                                }else {
                                    if(!isValidEmail(createRecordList.getRecordValue())){
                                        Toast.makeText(this, getResources().getString(R.string.enter_valid_email), Toast.LENGTH_SHORT).show();
                                        return false;
                                    }
                                }
                            } else {
                                if (createRecordList.getRecordValue().isEmpty()) {
                                    Toast.makeText(this, "Please fill " + createRecordList.getFieldlabel() + " !", Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    public static boolean isValidEmail(String target) {
        return (!TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    /**
     * Opens a date picker on today's date, using the static activity as its Context. The chosen
     * date is written to both the field's model value and the given TextView as day-month-year,
     * without zero padding.
     */
    public static void datepicker(TextView ticket_edt_date, CreateRecordList createRecordList) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months count from 0, so 1 is added: day 5 of month index 2
                        // becomes "5-3-" followed by the year.
                        monthOfYear = monthOfYear + 1;
                        createRecordList.setRecordValue("" + dayOfMonth + "-" + monthOfYear + "-" + year);
                        ticket_edt_date.setText(dayOfMonth + "-" + monthOfYear + "-" + year);

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    /**
     * Opens a 12-hour time picker on the current time and writes the chosen time, as the same
     * text, to both the field model and the TextView.
     */
    public static void timepicker(TextView ticket_edt_time, CreateRecordList createRecordList) {
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay,
                                  int minute) {
                String timeSet = "";
                // Converts the 24-hour value to a 12-hour clock: 0 becomes 12 AM, 12 stays 12 PM,
                // 13 to 23 lose 12 and get PM, and the rest are AM. For example, 14 becomes 2 PM.
                if (hourOfDay > 12) {
                    hourOfDay -= 12;
                    timeSet = "PM";
                } else if (hourOfDay == 0) {
                    hourOfDay += 12;
                    timeSet = "AM";
                } else if (hourOfDay == 12) {
                    timeSet = "PM";
                } else {
                    timeSet = "AM";
                }

                // A zero minute gets a "0" appended and no space before the suffix, so 14:00 reads
                // "2:00PM", while 14:30 goes through the other branch and reads "2:30 PM".
                if (minute == 0) {
                    String min = hourOfDay + ":" + minute + "0" + timeSet;
                    createRecordList.setRecordValue("" + min);
                    ticket_edt_time.setText("" + min);
                } else {
                    String min = hourOfDay + ":" + minute + " " + timeSet;
                    createRecordList.setRecordValue("" + min);
                    ticket_edt_time.setText("" + min);
                }


            }
        }, mHour, mMinute, false);
        timePickerDialog.show();
    }

    /**
     * Shows a list dialog for filling the EditText whose view id equals id. Its rows come from
     * valueArrayAddNewItemsTwo through CreateRecordListviewAdapter, which also receives the
     * builder, the dialog, id, the EditText list and editTextRel.
     */
    public void fnShowCustomAlertDialog(final int id) {
        Log.d(TAG, "fnShowCustomAlertDialog");
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View alertDialogForEdit = inflater.inflate(R.layout.alert_list_view_edit, null);
        builder.setView(alertDialogForEdit);
        final AlertDialog dialog = builder.create();
        ListView product_list_view = (ListView) alertDialogForEdit.findViewById(R.id.product_list_view_edit);
        SearchView search_view = (SearchView) alertDialogForEdit.findViewById(R.id.search_view_edit);

        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                onSearchRequested();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                List<String> productlist = new ArrayList<>();
                productlist.clear();

                for (int k = 0; k < addNewItemarraylist.size(); k++) {

                }
                language_adapter = new ArrayAdapter<>(CreateRecordsActivity.this, android.R.layout.simple_list_item_1, productlist);
                product_list_view.setAdapter(language_adapter);

                return false;
            }
        });
        product_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // Ids are field positions within a block, so every EditText sharing that id,
                // across blocks, gets the picked row's text before the dialog closes.
                for (int i = 0; i < alleditText.size(); i++) {
                    if (id == alleditText.get(i).getId()) {
                        alleditText.get(i).setText(String.valueOf(product_list_view.getItemAtPosition(position)));
                    }
                }
                dialog.dismiss();
            }
        });

        Log.d(TAG, "call InventryAddNewItemAdapter");
        dialog.show();
        CreateRecordListviewAdapter createRecordListviewAdapter = new CreateRecordListviewAdapter(this, R.layout.inflate_add_new_item_listview_items, valueArrayAddNewItemsTwo, builder, dialog, id, alleditText, editTextRel);
        // The row adapter is attached after show(), so the dialog opens with the full row list.
        product_list_view.setAdapter(createRecordListviewAdapter);
        createRecordListviewAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the soft keyboard for the focused view. getCurrentFocus returns null when nothing has
     * focus; the resulting exception is caught and logged, so Save still goes ahead.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(CreateRecordsActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("dfa", "" + e.getMessage());
        }

    }

    /**
     * Builds the visible form in root_layout from the model. Each block gets a bold, upper-cased
     * header, and then each field gets a vertical container holding its label and one widget
     * picked by uitype: an EditText for text-like types, a tappable TextView for date, time and
     * related-record types, a CheckBox, or a Spinner for option types. Each widget keeps a
     * reference to its CreateRecordList, so listeners write straight into the model. The method
     * only appends, so it expects root_layout to start empty.
     */
    @SuppressLint("SetTextI18n")
    private void Create_record_layout(final List<CreateRecordResponseSuccess> responseSuccessList) {
        alleditText = new ArrayList<>();

        for (int i = 0; i < responseSuccessList.size(); i++) {
            final CreateRecordResponseSuccess createRecordResponseSuccess = responseSuccessList.get(i);
            final TextView textView = new TextView(this);
            textView.setText("" + createRecordResponseSuccess.getTitle());
            textView.setAllCaps(true);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setPadding(16, 16, 16, 16);
            textView.setTextColor(this.getResources().getColor(R.color.colorPrimary));
            textView.setBackgroundResource(R.color.gray);
            root_layout.addView(textView);
            if (responseSuccessList.get(i).getList() != null && responseSuccessList.get(i).getList().size() > 0) {
                for (int j = 0; j < responseSuccessList.get(i).getList().size(); j++) {
                    CreateRecordList createRecordList = responseSuccessList.get(i).getList().get(j);

                    LinearLayout linearLayout = new LinearLayout(this);
                    linearLayout.setBackgroundColor(this.getResources().getColor(R.color.white));
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setPadding(5, 5, 5, 5);

                    LinearLayout linearLayouts = new LinearLayout(this);
                    linearLayouts.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lparams.setMargins(5, 5, 5, 5);

                    final TextView txFieldLabel = new TextView(this);
                    // Required fields, those with typeofdata "1", get a trailing " * " and a
                    // primary-colour label, matching the fields isValid insists on.
                    if (createRecordList.getTypeofdata().equals("1")) {
                        txFieldLabel.setText(createRecordList.getFieldlabel() + " * ");
                        txFieldLabel.setTextColor(this.getResources().getColor(R.color.colorPrimary));
                    } else {
                        txFieldLabel.setText("" + createRecordList.getFieldlabel());
                        txFieldLabel.setTextColor(this.getResources().getColor(R.color.black));
                    }
                    txFieldLabel.setLayoutParams(lparams);
                    textView.setPadding(10, 10, 10, 10);
                    linearLayout.addView(txFieldLabel);

                    // Uitypes 4, 51 and 9 match none of the widget branches below, so such a
                    // field's container holds only this hidden label and its value is sent
                    // unchanged from the model.
                    if (createRecordList.getUitype().equals("4") || createRecordList.getUitype().equals("51") || createRecordList.getUitype().equals("9")) {
                        txFieldLabel.setVisibility(View.GONE);
                    }


                    // Text-like uitypes share one EditText setup. Each EditText joins alleditText
                    // and is tagged with its field name, which is how PostAllRecords copies its
                    // text back. Its id is the field's index within the block, so ids repeat
                    // across blocks.
                    if (createRecordList.getUitype().equals("1") || createRecordList.getUitype().equals("2") || createRecordList.getUitype().equals("11") || createRecordList.getUitype().equals("13") || createRecordList.getUitype().equals("7") || createRecordList.getUitype().equals("17") || createRecordList.getUitype().equals("255") || createRecordList.getUitype().equals("71") || createRecordList.getUitype().equals("72") || createRecordList.getUitype().equals("99") || createRecordList.getUitype().equals("24") || createRecordList.getUitype().equals("21") || createRecordList.getUitype().equals("19") || createRecordList.getUitype().equals("22")) {
                        create_ticket_edt = new EditText(this);
                        alleditText.add(create_ticket_edt);
                        create_ticket_edt.setLayoutParams(lparams);
                        create_ticket_edt.setId(j);
                        create_ticket_edt.setTextColor(this.getResources().getColor(R.color.black));
                        create_ticket_edt.setBackgroundResource(R.drawable.edit_txt_bg);
                        create_ticket_edt.setPadding(12, 12, 12, 12);
                        create_ticket_edt.setTag(createRecordList.getFieldname());
                        // Uitypes 1 and 2 become single-line only when they already hold a value;
                        // empty ones stay multi-line.
                        if (createRecordList.getUitype().equals("1")) {
                            if (!TextUtils.isEmpty(createRecordList.getRecordValue())) {
                                create_ticket_edt.setSingleLine();
                            }
                            create_ticket_edt.setText("" + createRecordList.getRecordValue());
                            create_ticket_edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                        } else if (createRecordList.getUitype().equals("2")) {

                            if (!TextUtils.isEmpty(createRecordList.getRecordValue())) {
                                create_ticket_edt.setSingleLine();
                            }
                            create_ticket_edt.setText("" + createRecordList.getRecordValue());
                            create_ticket_edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                        } else if (createRecordList.getUitype().equals("11")) {
                            // Uitype 11 takes a phone keypad and at most 10 characters. The filter
                            // is set before the prefill, so a longer loaded value is cut to its
                            // first 10 characters.
                            create_ticket_edt.setSingleLine();
                            create_ticket_edt.setInputType(InputType.TYPE_CLASS_PHONE);
                            create_ticket_edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                            if (!TextUtils.isEmpty(createRecordList.getRecordValue())) {
                                create_ticket_edt.setText("" + createRecordList.getRecordValue());
                            }
                        } else if (createRecordList.getUitype().equals("13")) {
                            create_ticket_edt.setSingleLine();
                            if (!TextUtils.isEmpty(createRecordList.getRecordValue())) {
                                create_ticket_edt.setText("" + createRecordList.getRecordValue());
                            }
                            create_ticket_edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        } else if (createRecordList.getUitype().equals("99")) {
                            // Uitype 99 masks its text as a password.
                            create_ticket_edt.setSingleLine();
                            create_ticket_edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            if (!TextUtils.isEmpty(createRecordList.getRecordValue())) {
                                create_ticket_edt.setText("" + createRecordList.getRecordValue());
                            }
                        } else if (createRecordList.getUitype().equals("7") || createRecordList.getUitype().equals("71") || createRecordList.getUitype().equals("72")) {
                            // Uitypes 7, 71 and 72 use a phone keypad with no length limit.
                            create_ticket_edt.setInputType(InputType.TYPE_CLASS_PHONE);
                            create_ticket_edt.setSingleLine();
                            if (!TextUtils.isEmpty(createRecordList.getRecordValue())) {
                                create_ticket_edt.setText("" + createRecordList.getRecordValue());
                            }
                        } else if (createRecordList.getUitype().equals("17")) {
                            create_ticket_edt.setSingleLine();
                            if (!TextUtils.isEmpty(createRecordList.getRecordValue())) {
                                create_ticket_edt.setText("" + createRecordList.getRecordValue());
                            }
                        } else if (createRecordList.getUitype().equals("24") || createRecordList.getUitype().equals("21") || createRecordList.getUitype().equals("19")) {
                            // Uitypes 24, 21 and 19 get a three-line box with text starting at the
                            // left.
                            create_ticket_edt.setLines(3);
                            create_ticket_edt.setGravity(Gravity.START);
                            if (!TextUtils.isEmpty(createRecordList.getRecordValue())) {
                                create_ticket_edt.setText("" + createRecordList.getRecordValue());
                            }
                        } else if (createRecordList.getUitype().equals("22")) {
                            create_ticket_edt.setSingleLine();
                            if (!TextUtils.isEmpty(createRecordList.getRecordValue())) {
                                create_ticket_edt.setText("" + createRecordList.getRecordValue());
                            }
                        } else {
                            create_ticket_edt.setSingleLine();

                            if (!TextUtils.isEmpty(createRecordList.getRecordValue())) {
                                create_ticket_edt.setText("" + createRecordList.getRecordValue());
                            }
                        }
                        linearLayouts.addView(create_ticket_edt);
                        linearLayout.addView(linearLayouts);
                    } else if (createRecordList.getUitype().equals("5") || createRecordList.getUitype().equals("23")) {
                        final TextView create_ticket_date = new TextView(this);
                        create_ticket_date.setLayoutParams(lparams);
                        create_ticket_date.setTextColor(this.getResources().getColor(R.color.black));
                        create_ticket_date.setBackgroundResource(R.drawable.edit_txt_bg);
                        create_ticket_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_date, 0);
                        create_ticket_date.setPadding(10, 10, 10, 10);
                        if (!TextUtils.isEmpty(createRecordList.getRecordValue())) {
                            create_ticket_date.setText("" + createRecordList.getRecordValue());
                        }
                        create_ticket_date.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                datepicker(create_ticket_date, createRecordList);
                            }

                        });

                        linearLayouts.addView(create_ticket_date);
                        linearLayout.addView(linearLayouts);
                    } else if (createRecordList.getUitype().equals("14")) {
                        final TextView create_ticket_time = new TextView(this);
                        create_ticket_time.setLayoutParams(lparams);
                        create_ticket_time.setTextColor(this.getResources().getColor(R.color.black));
                        create_ticket_time.setBackgroundResource(R.drawable.edit_txt_bg);
                        create_ticket_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_time, 0);
                        create_ticket_time.setPadding(10, 10, 10, 10);
                        if (!TextUtils.isEmpty(createRecordList.getRecordValue())) {
                            create_ticket_time.setText("" + createRecordList.getRecordValue());
                        }
                        create_ticket_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timepicker(create_ticket_time, createRecordList);
                            }
                        });
                        linearLayouts.addView(create_ticket_time);
                        linearLayout.addView(linearLayouts);
                    } else if (createRecordList.getUitype().equals("56")) {
                        CheckBox checkBox = new CheckBox(this);

                        checkBox.setLayoutParams(lparams);
                        checkBox.setTextColor(this.getResources().getColor(R.color.black));
                        txFieldLabel.setVisibility(View.GONE);
                        checkBox.setText("" + createRecordList.getFieldlabel());
                        // Only a value of "1" loads as checked. The model is not touched until the
                        // user toggles, after which it holds "1" or "0".
                        if (!TextUtils.isEmpty(createRecordList.getRecordValue())) {
                            if (createRecordList.getRecordValue().equals("1")) {
                                checkBox.setChecked(true);
                            } else {
                                checkBox.setChecked(false);
                            }
                        }
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    createRecordList.setRecordValue("1");
                                } else {
                                    createRecordList.setRecordValue("0");
                                }
                            }
                        });
                        linearLayouts.addView(checkBox);
                        linearLayout.addView(linearLayouts);
                    } else if (createRecordList.getUitype().equals("10")) {
                        final TextView create_ticketAutoComplete = new TextView(this);
                        create_ticketAutoComplete.setLayoutParams(lparams);
                        create_ticketAutoComplete.setTextColor(this.getResources().getColor(R.color.black));
                        create_ticketAutoComplete.setBackgroundResource(R.drawable.edit_txt_bg);
                        create_ticketAutoComplete.setPadding(12, 12, 12, 12);
                        create_ticketAutoComplete.setTextSize(18);
                        String relmodule = "";
                        if (createRecordList.getSelectValues() != null && createRecordList.getSelectValues().size() > 0) {
                            relmodule = createRecordList.getSelectValues().get(0).getRelmodule();

                            if (!TextUtils.isEmpty(createRecordList.getSelectValues().get(0).getRecordLabel())) {
                                create_ticketAutoComplete.setText("" + createRecordList.getSelectValues().get(0).getRecordLabel());
                            }
                            createRecordList.setRecordValue("" + createRecordList.getSelectValues().get(0).getId());
                        }
                        String finalRelatedmodule = relmodule;
                        // Each tap fetches the related module's records and opens a searchable
                        // dialog; the choice replaces both the shown name and the model id.
                        create_ticketAutoComplete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hitRelatedmoduleApi(Userid, finalRelatedmodule, createRecordList, create_ticketAutoComplete);
                            }
                        });
                        linearLayouts.addView(create_ticketAutoComplete);
                        linearLayout.addView(linearLayouts);
                    } else if (createRecordList.getUitype().equals("55") || createRecordList.getUitype().equals("16") || createRecordList.getUitype().equals("53") || createRecordList.getUitype().equals("15")) {

                        if (createRecordList.getSelectValues() != null && createRecordList.getSelectValues().size() > 0) {
                                List<CreateRecordDropDownlist> dropDownlist = createRecordList.getSelectValues();
                                LinearLayout linearLayouttwo = new LinearLayout(this);
                                linearLayouttwo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                                final Spinner spinner = new Spinner(this);
                                allspinner.add(spinner);
                                spinner.setLayoutParams(lparams);
                                spinner.setId(j);
                                spinner.setTag(createRecordList.getFieldname());

                                SpinnerCustomAdapter dataAdapter = new SpinnerCustomAdapter(this, dropDownlist);
                                spinner.setAdapter(dataAdapter);
                                // Picks the initial selection. Each matching option calls
                                // setSelection, so when several options match, the last one wins;
                                // with no match the spinner starts at its first option.
                                for (int x = 0; x < dropDownlist.size(); x++) {
                                    if (!TextUtils.isEmpty(createRecordList.getRecordValue())) {
                                        if (createRecordList.getUitype().equals("53")) {
                                            // uitype 53 values are stored as "19x<id>"
                                            if (createRecordList.getRecordValue().startsWith("19x")) {
                                                // Splitting on "x" yields the prefix and then the
                                                // id: "19x42" gives the tokens "19" and "42", and
                                                // "42" is compared with each option's id.
                                                StringTokenizer st = new StringTokenizer(createRecordList.getRecordValue(), "x");
                                                st.nextToken();
                                                String id = st.nextToken();

                                                if (!TextUtils.isEmpty(dropDownlist.get(x).getId())) {
                                                    if (dropDownlist.get(x).getId().equals(id)) {
                                                        spinner.setSelection(x);
                                                    }
                                                }

                                            } else {
                                                // A uitype 53 value without the prefix, like an
                                                // empty value below, preselects the option whose id
                                                // equals the logged-in user's id.
                                                if (dropDownlist.get(x).getId().trim().equals(Userid)) {
                                                    spinner.setSelection(x);
                                                }
                                            }
                                        } else {
                                            if (dropDownlist.get(x).getFieldvalue().equals(createRecordList.getRecordValue())) {
                                                spinner.setSelection(x);
                                            }
                                        }
                                    } else {
                                        // For an empty value the option whose id is the current
                                        // user's id is chosen; an option with a null id throws
                                        // inside the try and is skipped.
                                        try {
                                            if (!dropDownlist.get(x).getId().equals(null)) {
                                                if (dropDownlist.get(x).getId().trim().equals(Userid)) {
                                                    spinner.setSelection(x);
                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                                // Android also reports the initial selection through this listener
                                // once the spinner is laid out, so the model receives the
                                // preselected option even without a tap.
                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view,
                                                               int position, long id) {
                                        if (dropDownlist != null && dropDownlist.size() > 0) {
                                            String fieldname = (String) spinner.getTag();

                                            // Only a dependent field named "leadsource" triggers
                                            // the dependency request, using the captured option
                                            // list and the chosen position.
                                            if (createRecordList.getDependency()) {
                                                if (fieldname.equals("leadsource")) {
                                                    getPickListDependency(createRecordList, dropDownlist, position);
                                                }
                                            }

                                            if (createRecordList.getUitype().equals("55") || createRecordList.getUitype().equals("15") || createRecordList.getUitype().equals("16") || createRecordList.getUitype().equals("53")) {
                                                // Uitype 53 stores the chosen option's id behind the
                                                // "19x" prefix, matching the parsing above, while
                                                // the other option types store the option's field
                                                // value. The value is read from the field's current
                                                // select values, so options replaced by
                                                // dependancySuccess are the ones used.
                                                if (createRecordList.getUitype().equals("53")) {
                                                    createRecordList.setRecordValue("19x" + createRecordList.getSelectValues().get(position).getId());
                                                } else {
                                                    createRecordList.setRecordValue("" + createRecordList.getSelectValues().get(position).getFieldvalue());
                                                }
                                            }

                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                                // The spinner sits in its own bordered container, which is added
                                // directly to the field container.
                                linearLayouttwo.addView(spinner);
                                linearLayouttwo.setBackgroundResource(R.drawable.edit_txt_bg);

                                linearLayout.addView(linearLayouttwo);
                        } else {
                            if (createRecordList.getUitype().equals("55")) {
                                final EditText editText = new EditText(this);
                                alleditText.add(editText);
                                editText.setLayoutParams(lparams);
                                editText.setId(j);
                                editText.setSingleLine();
                                editText.setTextColor(this.getResources().getColor(R.color.black));
                                editText.setBackgroundResource(R.drawable.edit_txt_bg);
                                editText.setPadding(12, 12, 12, 12);
                                editText.setTag(createRecordList.getFieldname());
                                if (!TextUtils.isEmpty(createRecordList.getRecordValue())) {
                                    editText.setText("" + createRecordList.getRecordValue());
                                }

                                linearLayouts.addView(editText);
                                linearLayout.addView(linearLayouts);
                            }

                        }
                    }
                    // Each field container is appended after its block header, which keeps the
                    // fields in the server's order.
                    root_layout.addView(linearLayout);
                }
            }

        }

    }

    /**
     * Asks the server for the options of the field's dependency target, given the source field's
     * newly chosen value. The result goes to dependancySuccess together with the source list and
     * field; failures go to onError.
     */
    private void getPickListDependency(CreateRecordList createRecordList, List<CreateRecordDropDownlist> dropDownlist, int position) {
        progressDialog.show();
        DepandencyRequestDAO depandencyRequestDAO = new DepandencyRequestDAO();
        depandencyRequestDAO.setCompanyName(companyname);
        depandencyRequestDAO.setModule(moduleName);
        depandencyRequestDAO.setSourcefield(createRecordList.getFieldname());
        depandencyRequestDAO.setSourcevalue(dropDownlist.get(position).getFieldvalue());
        depandencyRequestDAO.setTargetfield(createRecordList.getDependency_targetfield());
        Log.d("gson", new Gson().toJson(depandencyRequestDAO));
        Disposable projectListDisposable = mWebAPI.getPickListDependency(Userid, depandencyRequestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(depandencyResponseADO -> dependancySuccess(depandencyResponseADO, dropDownlist, createRecordList),
                        throwable -> onError(throwable));
        disposables.add(projectListDisposable);
    }

    /**
     * Applies dependency options to the spinner tagged "leadmedium". A null result only shows a
     * toast and leaves the old options in place.
     */
    private void dependancySuccess(DepandencyResponseADO depandencyResponseADO, List<CreateRecordDropDownlist> dropDownlist, CreateRecordList createRecordList) {
        progressDialog.dismiss();
        if (depandencyResponseADO.getSuccess() != null) {
            if (allspinner != null && allspinner.size() > 0) {
                for (int i = 0; i < allspinner.size(); i++) {
                    if (allspinner.get(i).getTag().equals("leadmedium")) {
                        List<CreateRecordDropDownlist> dropDownlist1 = depandencyResponseADO.getSuccess();
                        // The spinner's listener reads its options from the field, so they are replaced
                        // there too; the field's current value stays selected when the options hold it.
                        String current = null;
                        for (CreateRecordResponseSuccess block : responseSuccessList) {
                            for (CreateRecordList field : block.getList()) {
                                // Every field named "leadmedium", in any block, gets the new
                                // options, and current ends up holding the value of the last such
                                // field.
                                if (field.getFieldname().equals("leadmedium")) {
                                    field.setSelectValues(dropDownlist1);
                                    current = field.getRecordValue();
                                }
                            }
                        }
                        SpinnerCustomAdapter spinnerCustomAdapter = new SpinnerCustomAdapter(activity, dropDownlist1);
                        allspinner.get(i).setAdapter(spinnerCustomAdapter);
                        // When several options match the current value, the last one is selected;
                        // with no match the new adapter's first option shows.
                        for (int x = 0; x < dropDownlist1.size(); x++) {
                            if (dropDownlist1.get(x).getFieldvalue().equals(current)) {
                                allspinner.get(i).setSelection(x);
                            }
                        }

                    }
                }
            }

        } else {
            Toast.makeText(activity, "No Values Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches records of the related module with an empty search value, and successProjects shows
     * them in a searchable dialog. The Userid parameter shadows the field, and the caller passes
     * the field's value. When offline, the user is sent to Error404Activity.
     */
    public void hitRelatedmoduleApi(String Userid, String relatedmodule, CreateRecordList createRecordList, TextView create_ticketAutoComplete) {
        progressDialog.show();
        if (Utils.isOnline(activity)) {
            RelatedModuleSearchRequestDAO requestDAO = new RelatedModuleSearchRequestDAO();
            requestDAO.setRelatedModule(relatedmodule);
            requestDAO.setSearchValue("");
            requestDAO.setCompanyName(companyname);
            Disposable relatedDisposable = mWebAPI.getRelatedModuleSearch(Userid, requestDAO)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(relatedModuleResponseDAO -> successProjects(relatedModuleResponseDAO, createRecordList, create_ticketAutoComplete),
                            throwable -> onErrors(throwable));
            disposables.add(relatedDisposable);
        } else {
            Log.d(TAG, "NO INTERNET ACCESS");
            Utils.intentAccess(activity, Error404Activity.class);
        }

    }

    /**
     * A failed related-module search only hides the progress dialog: the field keeps its value and
     * no message is shown.
     */
    private void onErrors(Throwable throwable) {
        progressDialog.dismiss();
    }

    /**
     * Clearing disposes of any pending load, save, dependency and related-module subscriptions, so
     * none of their callbacks run after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Shows the searchable dialog only when the search returned at least one record; an empty or
     * null result just hides the progress dialog. Each tap builds a new dialog and stores it, with
     * its records, in searchablelDiaog and relatedModuleLists.
     */
    private void successProjects(RelatedModuleResponseDAO relatedModuleResponseDAO, CreateRecordList createRecordList, TextView create_ticketAutoComplete) {
        progressDialog.dismiss();
        if (relatedModuleResponseDAO.getResult() != null && relatedModuleResponseDAO.getResult().size() > 0) {
            relatedModuleLists = relatedModuleResponseDAO.getResult();
            searchablelDiaog = new SearchableDialog(CreateRecordsActivity.this, relatedModuleLists, createRecordList.getFieldlabel());
            searchablelDiaog.setOnItemSelected(new OnSearchItemSelected() {
                @Override
                public void onClick(int position, RelatedModuleList relatedModuleList) {
                    // The picked record's name is shown on screen, while its id becomes the model
                    // value that PostAllRecords sends.
                    create_ticketAutoComplete.setText(relatedModuleList.getName());
                    createRecordList.setRecordValue("" + relatedModuleList.getId());
                }
            });
            searchablelDiaog.show();
        }
    }


}
