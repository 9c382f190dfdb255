/*
 * Shows a screen for adding a follow-up comment to one record. It reads the record, module and
 * call identifiers from the launching Intent and the user id and company from shared preferences.
 * On every resume it fetches the record's existing comments and status options to fill the list
 * and spinner. The user types or dictates a comment, picks a follow-up date and time through
 * pickers that share one Calendar, and picks a status; Post sends these together, and a successful
 * response closes the screen. Both requests run on an IO thread, deliver on the main thread, and
 * are tracked in one container that onDestroy clears.
 */
package com.zalsavel.institutescrm.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalsavel.institutescrm.App;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.RequestDAO.CommentsModuleRequestDAO;
import com.zalsavel.institutescrm.RequestDAO.LoadCommentsRequestDAO;
import com.zalsavel.institutescrm.ResponseDAO.addcomments.CommentsModuleResponseDAO;
import com.zalsavel.institutescrm.ResponseDAO.loadComments.LoadCommentsList;
import com.zalsavel.institutescrm.ResponseDAO.loadComments.LoadCommentsResponseDAO;
import com.zalsavel.institutescrm.ResponseDAO.loadComments.SelectValue;
import com.zalsavel.institutescrm.Utils.UserSessionManager;
import com.zalsavel.institutescrm.adapter.CommentListViewAdapter;
import com.zalsavel.institutescrm.adapter.CommetnsModuleSpinnerAdapter;
import com.zalsavel.institutescrm.sharedPreference;
import com.zalsavel.institutescrm.web.Constant;
import com.zalsavel.institutescrm.web.WebAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class BottomSheetActivity extends AppCompatActivity {
    public Activity activity;
    private DatePickerDialog datePickerDialog;
    /**
     * Filled in onCreate from the Intent extras and the user session; getStringExtra gives null
     * for any extra the caller did not put.
     */
    public String moduleName, ModuleId, Mobileno, Username, SessionId, Callid, Track_status, username, password, Label, Modulelabel, RecordId;
    private Button btn_Post, btn_Cancel;
    private EditText edit_commentsActivity, edt_follow_up_date, etd_follow_up_time;
      ListView listView;
    /**
     * Tags the speech-recognizer launch so onActivityResult can recognise its result.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    private LinearLayout comments_lv;
    Spinner LadStatusSpi;
    private String checkinstatus = "";
    private String Select_values = "";
    private String TAG = BottomSheetActivity.class.getSimpleName();
    private ImageView no_data_fount;
    private ProgressDialog pDialog;
    /**
     * Leadstatus starts empty and is updated by the spinner listener; successProject treats empty
     * as "nothing picked yet" and then preselects the server's record value instead.
     */
    String Leadstatus = "", companyname, userid;
    ImageView img_mic_comments, img_callender_comments, img_clock_comments;
    /**
     * Shared by the date and time pickers, so each picker reopens on the last value chosen (today
     * and now on first use); setting the time leaves the date fields unchanged and vice versa.
     */
    final Calendar myCalendar = Calendar.getInstance();
    ProgressDialog progressDialog;
    List<LoadCommentsList> allCommentsList = null;
    /**
     * Stays null until the first load response with status options; the spinner listener indexes
     * it by position, so the adapter must show this same list in the same order.
     */
    List<SelectValue> allFollowuplist = null;
    @Inject
    WebAPI mWebAPI;
    /**
     * Holds both network subscriptions; onDestroy clears it, so a response that arrives after the
     * screen is gone runs no callback.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_sheet);
        activity = BottomSheetActivity.this;

        Intent intent = getIntent();
        Label = intent.getStringExtra("Label");
        moduleName = intent.getStringExtra("ModuleName");
        ModuleId = intent.getStringExtra("ModuleId");
        RecordId = intent.getStringExtra("RecordId");
        Mobileno = intent.getStringExtra("Mobilenumber");
        Username = intent.getStringExtra("user_name");
        Track_status = intent.getStringExtra("Trackstatus");
        Callid = intent.getStringExtra("callid");
        // readString falls back to "" here, so userid and companyname are empty rather than null
        // when nothing was stored.
        userid = sharedPreference.readString(getApplicationContext(), sharedPreference.Userid, "");
        companyname = sharedPreference.readString(getApplicationContext(), sharedPreference.CRMCompanyname, "");
        Toolbar toolbar = (Toolbar) findViewById(R.id.mytoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle(Label);
        // One dialog serves both requests: it is shown before each call and dismissed in every
        // success and error handler.
        progressDialog = Constant.INSTANCE.getProgressDialog(this, "Please wait...");
        ((App) getApplication()).getNetComponent().inject(this);
        UserSessionManager userSessionManager = new UserSessionManager(getApplicationContext());
        HashMap<String, String> userDetails = userSessionManager.getUserDetails();
        SessionId = userDetails.get("sessionId");
        username = userDetails.get("username");
        password = userDetails.get("password");

        edit_commentsActivity = (EditText) findViewById(R.id.edt_comments_type);
        // The cursor stays hidden until the field is tapped.
        edit_commentsActivity.setCursorVisible(false);
        edit_commentsActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_commentsActivity.setCursorVisible(true);
            }
        });

        LadStatusSpi = (Spinner) findViewById(R.id.leadStatusSpi);
        img_mic_comments = (ImageView) findViewById(R.id.img_mic_comments);
        img_callender_comments = (ImageView) findViewById(R.id.img_callender_comments);
        img_clock_comments = (ImageView) findViewById(R.id.img_clock_comments);
        edt_follow_up_date = (EditText) findViewById(R.id.edt_follow_up_date);
        etd_follow_up_time = (EditText) findViewById(R.id.etd_follow_up_time);
        listView = findViewById(R.id.listView_commentsActivity);
        btn_Post = (Button) findViewById(R.id.btndone);
        btn_Cancel = (Button) findViewById(R.id.btncancel);

        LadStatusSpi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // The guard skips selection events that arrive before any options have loaded,
                // leaving Leadstatus as it was.
                if (allFollowuplist != null && allFollowuplist.size() > 0) {
                    Leadstatus = allFollowuplist.get(position).getLeadstatus();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });


        btn_Post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored user id is sent as the id argument of the add call.
                hitAddCommentsApi(moduleName, userid);
            }
        });
        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        img_mic_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptSpeechInput();
            }
        });
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored without
                // adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };
        img_callender_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(BottomSheetActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        final TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);


                updateTime(hourOfDay, minute);

            }
        };

        img_clock_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument false opens a 12-hour picker, matching the AM/PM text
                // updateTime writes.
                new TimePickerDialog(BottomSheetActivity.this, time, myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), false).show();
            }
        });



    }

    /**
     * Sends the form as it stands: the comment text untrimmed, the date and time exactly as the
     * fields show them (trimmed), the last spinner status and the call id from the Intent; blank
     * fields go out as empty strings.
     */
    private void hitAddCommentsApi(String moduleName, String id) {
        CommentsModuleRequestDAO mCommentsModuleRequestDAO = new CommentsModuleRequestDAO();
        mCommentsModuleRequestDAO.setComments("" + edit_commentsActivity.getText().toString());
        mCommentsModuleRequestDAO.setRecordId("" + RecordId);
        mCommentsModuleRequestDAO.setFollowupon("" + edt_follow_up_date.getText().toString().trim());
        mCommentsModuleRequestDAO.setFollowuptime("" + etd_follow_up_time.getText().toString().trim());
        mCommentsModuleRequestDAO.setLeadstatus("" + Leadstatus);
        mCommentsModuleRequestDAO.setCompany_name(companyname);
        mCommentsModuleRequestDAO.setCallid(Callid);
        // Logs the full request as JSON under the tag "adf".
        Log.d("adf","" + new Gson().toJson(mCommentsModuleRequestDAO));

        progressDialog.show();

        // Work runs on the IO scheduler and results come back on the main thread, so the handlers
        // can touch views, show toasts and finish the activity.
        Disposable subscribe = mWebAPI.addComments(moduleName, id, mCommentsModuleRequestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> successProject(v),
                        e -> onErrors(e));

        // Registering the subscription lets onDestroy dispose it.
        disposables.add(subscribe);

    }

    /**
     * Shared by both requests; the screen stays open after a failure, so the user can press Post
     * again.
     */
    private void onErrors(Throwable e) {
        progressDialog.dismiss();
        Toast.makeText(BottomSheetActivity.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Picked over the load overload by the response type; it shows the server's success value and
     * closes the screen.
     */
    private void successProject(CommentsModuleResponseDAO v) {
        Toast.makeText(BottomSheetActivity.this, "" + v.getSuccess(), Toast.LENGTH_LONG).show();
        progressDialog.dismiss();
        finish();
    }


    /**
     * Called from onResume, so it runs on first start and again whenever the screen returns, for
     * example after the speech recognizer closes.
     */
    private void hitLoadCommentsApi() {
        LoadCommentsRequestDAO mLoadCommentsRequestDAO = new LoadCommentsRequestDAO();
        mLoadCommentsRequestDAO.setRecordId("" + RecordId);
        mLoadCommentsRequestDAO.setCompany_name(companyname);

        Log.d("adf","" + new Gson().toJson(mLoadCommentsRequestDAO));

        progressDialog.show();

        Disposable subscribe = mWebAPI.getAllComments(moduleName, userid, mLoadCommentsRequestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> successProject(v),
                        e -> onErrors(e));

        disposables.add(subscribe);

    }

    /**
     * Each nested check hides the spinner when status options are absent or empty, and the list
     * when comments are absent or empty. Example: options [New, Interested, Lost] with record
     * value "Interested" and nothing picked yet select position 1.
     */
    private void successProject(LoadCommentsResponseDAO v) {

if(v.getSuccess()!=null){
    if(v.getSuccess().getStatus()!=null){
        if(v.getSuccess().getStatus().getSelectValues()!=null){
            if(v.getSuccess().getStatus().getSelectValues().size()>0){
                allFollowuplist = v.getSuccess().getStatus().getSelectValues();
                // A reload (on every resume) keeps the status the user picked; the first load
                // selects the record's current value.
                String recordValue=TextUtils.isEmpty(Leadstatus) ? v.getSuccess().getStatus().getRecordValue() : Leadstatus;
                CommetnsModuleSpinnerAdapter commetnsSpinnerAdapter = new CommetnsModuleSpinnerAdapter(activity, allFollowuplist);
                LadStatusSpi.setAdapter(commetnsSpinnerAdapter);
                commetnsSpinnerAdapter.notifyDataSetChanged();
                for(int i=0; i<allFollowuplist.size(); i++) {

                    // There is no break, so if several entries match, the last one stays selected;
                    // with no match the spinner keeps its default position. Each entry's status
                    // must be non-null for equals to be called.
                    if(allFollowuplist.get(i).getLeadstatus().equals(recordValue)) {
                        LadStatusSpi.setSelection(i);
                    }
                    Log.d(TAG, "LadStatusSpi");
                }
                LadStatusSpi.setVisibility(View.VISIBLE);
            }else {
                LadStatusSpi.setVisibility(View.GONE);
            }
        }else {
            LadStatusSpi.setVisibility(View.GONE);
        }

    }else {
        LadStatusSpi.setVisibility(View.GONE);
    }

    if(v.getSuccess().getComments()!=null){
        if(v.getSuccess().getComments().size()>0){

            allCommentsList = v.getSuccess().getComments();
            // The adapter is rebuilt from the new list on every load, replacing the previous one.
            CommentListViewAdapter commentListViewAdapter = new CommentListViewAdapter(getApplicationContext(), allCommentsList);
            listView.setAdapter(commentListViewAdapter);
            listView.setVisibility(View.VISIBLE);
        }else {
            listView.setVisibility(View.GONE);
        }
    }else {listView.setVisibility(View.GONE);}

}else {listView.setVisibility(View.GONE);}
        // Reached on every path through the method, so the dialog shown by hitLoadCommentsApi is
        // always dismissed.
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // clear disposes the pending requests so their handlers never run on a destroyed screen;
        // it runs before super.onDestroy.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hitLoadCommentsApi();
    }

    // Formats a 24-hour time as "h:mm AM/PM".
    private void updateTime(int hours, int mins) {

        String timeSet = "";
        // Examples: 0:07 becomes "12:07 AM", 12:30 becomes "12:30 PM", 13:05 becomes "1:05 PM" and
        // 9:45 stays "9:45 AM"; only hours above 12 are reduced.
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12)
            timeSet = "PM";
        else
            timeSet = "AM";


        String minutes = "";
        // Minutes below ten get a leading zero, so 5 becomes "05".
        if (mins < 10)
            minutes = "0" + mins;
        else
            minutes = String.valueOf(mins);

        String aTime = new StringBuilder().append(hours).append(':')
                .append(minutes).append(" ").append(timeSet).toString();

        etd_follow_up_time.setText(aTime);
    }


    private void updateLabel() {
        {
            // Day and month are written as two digits; Locale.US keeps ASCII digits whatever the
            // device locale is.
            String myFormat = "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            edt_follow_up_date.setText(sdf.format(myCalendar.getTime()));
        }
    }


    private void promptSpeechInput() {
        Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Asks for recognition in the device's default language.
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        i.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            // The catch covers devices where no installed app can handle speech recognition; a
            // short toast is shown instead.
            startActivityForResult(i, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    // The first transcription in the results replaces any text already in the
                    // comment box instead of being appended to it.
                    edit_commentsActivity.setText(result.get(0));
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes, the same as Cancel and the toolbar's up button.
        finish();
    }
}
