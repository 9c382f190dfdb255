/*
 * Shows the comment thread of one CRM record and lets the user post a new comment with an optional
 * follow-up date and time. The record and module come from intent extras, and the user id and
 * company name come from shared preferences. Loads and posts go through the injected WebAPI:
 * network work runs on an IO thread, results arrive on the main thread, both share one progress
 * dialog, and both are tracked in one CompositeDisposable that onDestroy clears. A successful post
 * triggers a reload, and every resume reloads as well.
 */
package com.zalsavel.institutescrm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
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
import com.zalsavel.institutescrm.adapter.CommentListViewAdapter;
import com.zalsavel.institutescrm.sharedPreference;
import com.zalsavel.institutescrm.web.Constant;
import com.zalsavel.institutescrm.web.WebAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class CommentsActivity extends AppCompatActivity {

    public Activity activity;
    static String[] tracktype = {"Check In", "Check Out", "Location Updation",
            "Day In ", "Day Out", "Break In", "Break Out"};
    public String userid;
    public String companyname, ModuleId, Trackstatus, Callid, Mobilenumber;
    protected double latitude;
    protected double longitude;
    public String followuptime, followupdate;
    public String moduleName;
    ProgressDialog progressDialog;
    /**
     * Holds the last non-empty list returned by the load call. It stays null until one arrives and
     * is not cleared when a later load comes back empty.
     */
    List<LoadCommentsList> allCommentsList = null;
    /**
     * Set by the Dagger injector during onCreate; any API call made before that injection would
     * find this field null.
     */
    @Inject
    WebAPI mWebAPI;
    private ImageView no_data_fount;
    private LinearLayout comments_lv;
    Animation animation;
    public String Modulelabel, regenRecordId, Label, Username;
    /**
     * Collects both load and post subscriptions so onDestroy can drop them, and no callback then
     * reaches the views of a destroyed activity.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Overwritten from the RecordId extra in onCreate, so it is null rather than empty when the
     * extra is absent; the request builders prepend "", so they would then send the text "null".
     */
    public String RecordId = "";

    private EditText edit_commenysActivity;
    ListView listView;
    private Button submit_comment_button;

    private EditText edt_follow_up_date, etd_follow_up_time;
    private Button btn_cmd_submit;

    private String TAG = CommentsActivity.class.getSimpleName();
    private String checkinstatus = "";
    private MenuItem checkin;
    private MenuItem checkout;
    private Spinner leadStatusSpi;
    private LinearLayout Ll_cmts_put;
    private ProgressDialog pDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        activity = this;

        Intent intent = getIntent();
        no_data_fount = findViewById(R.id.no_data_fount);
        comments_lv = findViewById(R.id.comments_lv);

        Label = intent.getStringExtra("Label");
        Username = intent.getStringExtra("user_name");
        moduleName = intent.getStringExtra("ModuleName");
        ModuleId = intent.getStringExtra("ModuleId");
        RecordId = intent.getStringExtra("RecordId");
        Trackstatus = intent.getStringExtra("Trackstatus");
        Mobilenumber = intent.getStringExtra("Mobilenumber");
        Callid = intent.getStringExtra("callid");
        Modulelabel = intent.getStringExtra("Modulelabel");
        // Joins the module and record ids with an x: ModuleId "12" and RecordId "345" give
        // "12x345". A missing extra is concatenated as "null".
        regenRecordId = ModuleId + "x" + RecordId;
        Toolbar myToolbar = findViewById(R.id.comment_toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The dialog and the injected WebAPI must both exist before the load at the end of
        // onCreate, which uses both.
        progressDialog = Constant.INSTANCE.getProgressDialog(this, "Please wait...");
        ((App) getApplication()).getNetComponent().inject(this);

        userid = sharedPreference.readString(getApplicationContext(), sharedPreference.Userid, "");
        companyname = sharedPreference.readString(getApplicationContext(), sharedPreference.CRMCompanyname, "");

        // The title prefers the user name extra and falls back to the module name when that extra
        // is null or empty.
        if (TextUtils.isEmpty(Username)) {
            myToolbar.setTitle(moduleName);
        } else {
            myToolbar.setTitle(Username);
        }

        submit_comment_button = findViewById(R.id.submit_comment_button);
        Ll_cmts_put = findViewById(R.id.ll_cmts_put);

        edit_commenysActivity = findViewById(R.id.edit_commenysActivity);
        edt_follow_up_date = findViewById(R.id.edt_follow_up_date);
        etd_follow_up_time = findViewById(R.id.etd_follow_up_time);
        leadStatusSpi = findViewById(R.id.leadStatusSpi);

        // The cursor stays hidden until the field is first tapped; the click listener below turns
        // it on.
        edit_commenysActivity.setCursorVisible(false);
        listView = findViewById(R.id.listView_commentsActivity);
        btn_cmd_submit = findViewById(R.id.btn_cmd_submit);

        animation = AnimationUtils.loadAnimation(activity, R.anim.slideintop);

        edit_commenysActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_commenysActivity.setCursorVisible(true);

            }
        });

        // Colours the submit button green with black text when the field has text, and red with
        // white text otherwise. beforeTextChanged reads the text as it was before the edit, so
        // afterTextChanged is the call that leaves the colour matching the new content.
        edit_commenysActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edit_commenysActivity.getText().length() > 0) {
                    submit_comment_button.setBackgroundColor(getResources().getColor(R.color.comment_button_text_color_green));
                    submit_comment_button.setTextColor(getResources().getColor(R.color.black));
                } else {
                    submit_comment_button.setBackgroundColor(getResources().getColor(R.color.comment_button_text_color_red));
                    submit_comment_button.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (edit_commenysActivity.getText().length() > 0) {
                    submit_comment_button.setBackgroundColor(getResources().getColor(R.color.comment_button_text_color_green));
                    submit_comment_button.setTextColor(getResources().getColor(R.color.black));
                } else {
                    submit_comment_button.setBackgroundColor(getResources().getColor(R.color.comment_button_text_color_red));
                    submit_comment_button.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        submit_comment_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment is posted only when the field is non-empty; an empty field shows an
                // inline error instead.
                if (isvalidation_comment(edit_commenysActivity)) {
                    hitAddCommentsApi(moduleName, userid);
                }
            }
        });

        btn_cmd_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens BottomSheetActivity for this record and passes the module name both as
                // ModuleName and as the Label string. CLEAR_TOP brings back an existing instance
                // in the task and closes anything above it, instead of stacking a new one.
                Intent intent = new Intent(activity, BottomSheetActivity.class);
                intent.putExtra("RecordId", RecordId);
                intent.putExtra("Label", "" + moduleName);
                intent.putExtra("ModuleName", moduleName);
                intent.putExtra("ModuleId", ModuleId);
                intent.putExtra("callid", Callid);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        });


        hitLoadCommentsApi();
    }


    /* Api called by passing params required to load comments */
    private void hitLoadCommentsApi() {
        // Builds the request from RecordId and the company name; the module name and user id go to
        // getAllComments as separate arguments. Network work runs on the IO scheduler, and
        // successProject or onErrors then runs on the main thread; each of them dismisses the
        // dialog shown here.
        LoadCommentsRequestDAO pRequestDAO = new LoadCommentsRequestDAO();
        pRequestDAO.setRecordId("" + RecordId);
        pRequestDAO.setCompany_name(companyname);

        Log.d("adf", "" + new Gson().toJson(pRequestDAO));
        progressDialog.show();
        Disposable disposable = mWebAPI.getAllComments(moduleName, userid, pRequestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::successProject, this::onErrors);
        disposables.add(disposable);
    }

    /* Method to handle error response and show it*/
    private void onErrors(Throwable throwable) {
        progressDialog.dismiss();
        // Shows the exception message; a throwable with no message displays the text "null".
        Toast.makeText(this, "" + throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    /* Method to handle success response and show the list of comments*/
    private void successProject(LoadCommentsResponseDAO pResponseDAO) {
        progressDialog.dismiss();
        // A missing success block, a missing comments list and an empty list all end the same way:
        // the list container is hidden and the no-data image is shown.
        if (pResponseDAO.getSuccess() != null) {

            if (pResponseDAO.getSuccess().getComments() != null) {

                /* checking size of comments, if zero then simply no comments*/
                if (pResponseDAO.getSuccess().getComments().size() > 0) {
                    allCommentsList = pResponseDAO.getSuccess().getComments();
                    // A new adapter is built on every successful load, so the list is replaced
                    // rather than appended to, and the slide-in animation replays each time.
                    CommentListViewAdapter mCommentListViewAdapter = new CommentListViewAdapter(getApplicationContext(), allCommentsList);
                    listView.setAdapter(mCommentListViewAdapter);
                    comments_lv.setVisibility(View.VISIBLE);
                    no_data_fount.setVisibility(View.GONE);
                    listView.startAnimation(animation);
                } else {
                    comments_lv.setVisibility(View.GONE);
                    no_data_fount.setVisibility(View.VISIBLE);
                }
            } else {
                comments_lv.setVisibility(View.GONE);
                no_data_fount.setVisibility(View.VISIBLE);
            }
        } else {
            comments_lv.setVisibility(View.GONE);
            no_data_fount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the typed comment untrimmed, the follow-up date and time trimmed (empty strings when
     * left blank), an empty lead status, the call id from the intent and the company name. The
     * reply goes to the CommentsModuleResponseDAO overload of successProject, which is picked by
     * the type the addComments observable emits.
     */
    private void hitAddCommentsApi(String moduleName, String userid) {
        CommentsModuleRequestDAO pRequestDAO = new CommentsModuleRequestDAO();
        pRequestDAO.setComments("" + edit_commenysActivity.getText().toString());
        pRequestDAO.setRecordId("" + RecordId);
        pRequestDAO.setFollowupon("" + edt_follow_up_date.getText().toString().trim());
        pRequestDAO.setFollowuptime("" + etd_follow_up_time.getText().toString().trim());
        pRequestDAO.setLeadstatus("");
        pRequestDAO.setCallid(Callid);
        pRequestDAO.setCompany_name(companyname);

        Log.d("adf", "" + new Gson().toJson(pRequestDAO));
        progressDialog.show();
        Disposable disposable = mWebAPI.addComments(moduleName, userid, pRequestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::successProject, this::onErrors);
        disposables.add(disposable);
    }

    /**
     * Shows the server's success value as a toast, then reloads the list so the new comment
     * appears. The input field is not cleared here.
     */
    private void successProject(CommentsModuleResponseDAO commentsModuleResponseDAO) {
        progressDialog.dismiss();
        Toast.makeText(this, "" + commentsModuleResponseDAO.getSuccess(), Toast.LENGTH_SHORT).show();
        hitLoadCommentsApi();
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes every pending request before the activity is torn down.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start right after onCreate.
        // The comments are therefore fetched again whenever a screen launched from here closes.
        hitLoadCommentsApi();
    }

    /**
     * Only the length is checked, so a comment made of a single space passes: " " has length 1 and
     * also clears any earlier error.
     */
    private boolean isvalidation_comment(EditText commentEdittext) {
        boolean valid = true;
        int len = commentEdittext.getText().toString().length();
        if (len < 1) {
            commentEdittext.setError("Field is required!");
            valid = false;
        } else {
            commentEdittext.setError(null);
        }
        return valid;
    }

    @SuppressLint("ObsoleteSdkInt")
    public void restartActivity(Activity act) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            act.recreate();
        } else {
            act.finish();
            act.startActivity(act.getIntent());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as back and consumes the event. The edit and detail items start their screens
        // with the record's extras and then return whatever the superclass returns. Only the
        // detail screen also gets the tracking status, the mobile number and the NEW_TASK and
        // CLEAR_TOP flags.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.edit_record) {
            Log.d(TAG, "Edit Record");
            Intent intent = new Intent(activity, CreateRecordsActivity.class);
            intent.putExtra("RecordId", RecordId);
            intent.putExtra("Label", Label);
            intent.putExtra("ModuleName", moduleName);
            intent.putExtra("Modulelabel", Modulelabel);
            intent.putExtra("ModuleId", ModuleId);
            startActivity(intent);
        } else if (id == R.id.detail_record) {
            Intent intent = new Intent(activity, DetailViewModuleRecordsActivity.class);
            intent.putExtra("RecordId", RecordId);
            intent.putExtra("Label", Label);
            intent.putExtra("ModuleName", moduleName);
            intent.putExtra("ModuleId", ModuleId);
            intent.putExtra("Modulelabel", Modulelabel);
            intent.putExtra("Trackstatus", Trackstatus);
            intent.putExtra("Mobilenumber", Mobilenumber);
            intent.putExtra("user_name", Label);
            intent.putExtra("user_name", Username);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }


    /*Creating Menu*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the comments menu, whose items onOptionsItemSelected matches by id.
        getMenuInflater().inflate(R.menu.create_comments_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }


}
