/*
 * Signs a user in to the CRM and starts location tracking for the session. onCreate pre-fills the
 * form from stored values, wires the password toggle, asks for fine-location permission and builds
 * a location client. The sign-in button then validates the fields, saves the entered details and
 * calls the login endpoint off the main thread. A successful reply stores the user's profile and
 * session in shared preferences, starts location updates if the client is connected, and replaces
 * this screen with ModulesActivity. Location updates are delivered to a broadcast receiver through
 * a PendingIntent rather than to this activity.
 */
package com.zalsavel.institutescrm.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zalsavel.institutescrm.App;
import com.zalsavel.institutescrm.ConnectionHelper;
import com.zalsavel.institutescrm.Location.LocationRequestHelper;
import com.zalsavel.institutescrm.Location.LocationUpdatesBroadcastReceiver;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.RequestDAO.LoginRequestDAO;
import com.zalsavel.institutescrm.ResponseDAO.login.LoginResponseDAO;
import com.zalsavel.institutescrm.ResponseDAO.login.ModullistResponseSuccess;
import com.zalsavel.institutescrm.Utils.Operations;
import com.zalsavel.institutescrm.Utils.PrefManager;
import com.zalsavel.institutescrm.sharedPreference;
import com.zalsavel.institutescrm.web.Constant;
import com.zalsavel.institutescrm.web.WebAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * The connection callbacks are registered on the location client in buildGoogleApiClient, but
 * these callbacks and the preference-change one have empty bodies. Connection state is therefore
 * read directly with isConnected where it matters.
 */
public class LoginActivity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        SharedPreferences.OnSharedPreferenceChangeListener{

    private EditText usernameField, passwordField, companynameField;
    private Button siginbutton;
    private CheckBox checkbox;
    private TextView message;

    private PrefManager prefManager;

    static Activity activity;
    /**
     * Stays null until hitLoginApi runs the injection through the application's network component.
     * It is package-private so the members injector can assign it directly.
     */
    @Inject
    WebAPI mWebAPI;
    /**
     * Holds the login request's subscription so onDestroy can dispose of it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private String TAG = LoginActivity.class.getSimpleName();

    ProgressDialog progressDialog;



    /**
     * Ten minutes, 600,000 ms, is the requested interval between location updates.
     */
    private static final long UPDATE_INTERVAL = 1000 * 60 * 10;//ten min

    /**
     * Five minutes, 300,000 ms. Updates are not delivered more often than this, even when other
     * apps ask for location faster.
     */
    private static final long FASTEST_UPDATE_INTERVAL = 1000 * 60 * 5;

    /**
     * Thirty minutes, 1,800,000 ms. Updates may be held back and delivered in a batch covering up
     * to three update intervals.
     */
    private static final long MAX_WAIT_TIME = UPDATE_INTERVAL * 3;


    /**
     * Built once in buildGoogleApiClient. Through enableAutoManage, its connect and disconnect
     * follow this activity's lifecycle.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Any value works, as long as onRequestPermissionsResult compares against the same one to
     * recognise this activity's own request.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;


    /**
     * Built together with the client on the first buildGoogleApiClient call. Because onCreate
     * makes that call, the request exists before requestLocationUpdates can run.
     */
    private LocationRequest mLocationRequest;

    private View view;


    List<ModullistResponseSuccess> allModuleList=null;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Created once and reused for every attempt; successProject and onError each dismiss it.
        progressDialog = Constant.INSTANCE.getProgressDialog(this, "Please wait...");
        activity = this;
        usernameField = (EditText) findViewById(R.id.edt_username);
        passwordField = (EditText) findViewById(R.id.edt_password);
        companynameField = (EditText) findViewById(R.id.edt_companyname);


        checkbox = (CheckBox) findViewById(R.id.show_password);
        siginbutton = (Button) findViewById(R.id.login);

        // hitLoginApi saves these values on every attempt, but they are filled back in only after
        // a login has succeeded, because Login_Result is set true only in successProject.
        // hitLoginApi also removes the stored password key on every attempt, so after any attempt
        // the password field gets the empty default.
        String CRMUserNameEdt = sharedPreference.readString(getApplicationContext(),sharedPreference.CRMUserNameEdt,"");
        String CRMPasswordEdt = sharedPreference.readString(getApplicationContext(),sharedPreference.CRMPasswordEdt,"");
        String CRMCompanyname = sharedPreference.readString(getApplicationContext(),sharedPreference.CRMCompanyname,"");


        boolean Login_Result = sharedPreference.readBoolean(getApplicationContext(),sharedPreference.Login_Result,false);

        if(Login_Result){
            usernameField.setText(CRMUserNameEdt);
            passwordField.setText(CRMPasswordEdt);
            companynameField.setText(CRMCompanyname);
        }


        // When checked, the password shows as plain text; when unchecked, it is masked again. The
        // checkbox background icon is swapped to match.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!isChecked) {
                    passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    checkbox.setBackgroundResource(R.drawable.ic_visibility_off);
                } else {
                    passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    checkbox.setBackgroundResource(R.drawable.ic_visibility);
                }

            }
        });

        // Permission is asked for only when fine location is not yet granted. The client is built
        // either way, and location updates are started later, in successProject.
        if (!checkPermissions()) {
            requestPermissions();
        }
        buildGoogleApiClient();

        siginbutton.setOnClickListener(view -> onLoginClicked());
    }

    /**
     * Validation runs first, then the connectivity check. The progress dialog is shown and the
     * request sent only when both pass; otherwise a toast or a connection snackbar explains why
     * nothing happened.
     */
    private void onLoginClicked() {
        hideKeyboard();
        if (isValid()) {
            if (ConnectionHelper.isConnected(getApplicationContext())) {
                progressDialog.show();
                // Drops the stored base URL so that hitLoginApi writes a fresh one for this
                // attempt.
                sharedPreference.removeValue(getApplicationContext(),sharedPreference.BaseUrl);
                hitLoginApi(companynameField.getText().toString().trim(),usernameField.getText().toString().trim(), passwordField.getText().toString().trim());

            } else {
                ConnectionHelper.snackbar(findViewById(android.R.id.content), getApplicationContext(), false);
            }


        }
    }

    /**
     * Hides the soft keyboard for the focused view. With no focused view, the call gets a null
     * token, and any exception is ignored so that a keyboard problem does not stop sign-in.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null :
                    getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignored) {
        }
    }

    /**
     * Saves the username, company and base URL before the request is made. The username and
     * password are passed as call arguments, while the company and push token travel in the
     * request body. The reply comes back on the main thread to successProject or onError.
     */
    private void hitLoginApi(String companyname, String username, String password) {

        sharedPreference.writeString(getApplicationContext(),sharedPreference.CRMUserNameEdt,username);
        sharedPreference.removeValue(getApplicationContext(),sharedPreference.CRMPasswordEdt);
        sharedPreference.writeString(getApplicationContext(),sharedPreference.CRMCompanyname,companyname);
        sharedPreference.writeString(getApplicationContext(),sharedPreference.BaseUrl,new Operations(getApplicationContext()).getCRMURL());

        Log.d(TAG,"dsjhjsdgsdg");


        LoginRequestDAO loginRequestDAO = new LoginRequestDAO();
        // A null token concatenated with an empty string becomes the text null rather than a null
        // reference.
        loginRequestDAO.setFcmReg(FirebaseInstanceId.getInstance().getToken()+"");
        loginRequestDAO.setCompany_name(companynameField.getText().toString().trim());

        Log.d(TAG,"gsgjfg");
        ((App) getApplication()).getNetComponent().inject(this);

        Disposable disposable;
        // subscribeOn runs the network call on an IO thread. observeOn brings the result back to
        // the main thread, which the callbacks need because they touch views.
        disposable = mWebAPI.login(username, password,loginRequestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        loginResponseDAO -> successProject(loginResponseDAO),
                        e -> onError(e));
        // Tracked so that onDestroy can dispose of it if the screen closes before the reply
        // arrives.
        disposables.add(disposable);


    }

    /**
     * Any non-empty error text from the server is shown in the warning label, whether or not the
     * reply counts as a success. Sign-in continues only when success is true and a result object
     * is present; otherwise the user stays on this screen.
     */
    private void successProject(LoginResponseDAO loginResponseDAO) {
        progressDialog.dismiss();

        if (!TextUtils.isEmpty(loginResponseDAO.getError())){
            message = (TextView) findViewById(R.id.warningmessage);
            message.setText(""+loginResponseDAO.getError());
            message.setVisibility(View.VISIBLE);
        }

        if (loginResponseDAO.getSuccess() && loginResponseDAO.getResult() != null) {


            // Stores the server's location setting as text. If the value is null, the
            // concatenation stores the word null.
            sharedPreference.writeString(getApplicationContext(),sharedPreference.Location_update,""+loginResponseDAO.getResult().getLogin().getEnablelocation());

            // Location updates start here only if the client has already connected. If it has not,
            // this sign-in requests no updates.
            if (mGoogleApiClient.isConnected()) {
                requestLocationUpdates();
            }

            // Marks a completed login, which makes onCreate pre-fill the form next time.
            sharedPreference.writeBoolean(getApplicationContext(),sharedPreference.Login_Result,true);
            sharedPreference.writeString(getApplicationContext(),sharedPreference.UserName,loginResponseDAO.getResult().getLogin().getUserName());
            sharedPreference.writeString(getApplicationContext(),sharedPreference.Userid,loginResponseDAO.getResult().getLogin().getUserid());
            sharedPreference.writeString(getApplicationContext(),sharedPreference.Admin,loginResponseDAO.getResult().getLogin().getAdmin());
            sharedPreference.writeString(getApplicationContext(),sharedPreference.mobile_phone,loginResponseDAO.getResult().getLogin().getMobilePhone());
            sharedPreference.writeString(getApplicationContext(),sharedPreference.session,loginResponseDAO.getResult().getLogin().getSession());
            sharedPreference.writeString(getApplicationContext(),sharedPreference.callenable,loginResponseDAO.getResult().getLogin().getEnablecalls());
            sharedPreference.writeString(getApplicationContext(),sharedPreference.rolename,loginResponseDAO.getResult().getLogin().getRolename());
            sharedPreference.writeString(getApplicationContext(),sharedPreference.email,loginResponseDAO.getResult().getLogin().getEmail());
            sharedPreference.writeString(getApplicationContext(),sharedPreference.role_id,loginResponseDAO.getResult().getLogin().getRoleid());

            sharedPreference.writeString(getApplicationContext(),sharedPreference.img_url,loginResponseDAO.getResult().getLogin().getImagename());


            Log.d("response=",loginResponseDAO.toString());


            allModuleList=loginResponseDAO.getResult().getModules();

            // finish removes this screen, so pressing Back on the modules screen does not return
            // here.
            Intent intent = new Intent(this, ModulesActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing of the pending login here keeps successProject and onError from running
        // against a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Dismisses the dialog and briefly shows the throwable's message. The form stays filled so the
     * user can retry.
     */
    private void onError(Throwable e) {
        progressDialog.dismiss();
        Snackbar.make(findViewById(android.R.id.content), e.getMessage(), Snackbar.LENGTH_SHORT).show();
    }


    /**
     * Checks company, then username, then password, each after trimming, so a field of only spaces
     * counts as empty. The first empty field gets a toast and ends the check. For example, a blank
     * company and a blank password show only the company message.
     */
    private boolean isValid() {


        if (companynameField.getText().toString().trim().isEmpty()) {
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.enter_valid_baseurl), Toast.LENGTH_SHORT).show();
            return false;
        }

        else if (usernameField.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.enter_valid_username), Toast.LENGTH_SHORT).show();
            return false;
        }

        else if (passwordField.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.enter_valid_password), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }



    public void onConnected(@Nullable Bundle bundle) {

    }

    public void onConnectionSuspended(int i) {

    }

    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    /**
     * If a client already exists it is returned, so the call from onRequestPermissionsResult after
     * a grant reuses the client built in onCreate. The location request is also created only on
     * that first build.
     */
    private GoogleApiClient buildGoogleApiClient() {
        if (mGoogleApiClient != null) {
            return mGoogleApiClient;
        }
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .addApi(LocationServices.API)
                .build();
        createLocationRequest();
        return mGoogleApiClient;
    }

    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(UPDATE_INTERVAL);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL);

        // High accuracy favours precise fixes over battery use.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mLocationRequest.setMaxWaitTime(MAX_WAIT_TIME);
    }


    /**
     * Returns the current state of the permissions needed.
     */
    private boolean checkPermissions() {
        // Only fine location is checked, so having coarse location alone counts as not granted.
        return ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    private void requestPermissions() {


        // This is true when the user has already denied the permission once. In that case the
        // system request is sent only after they tap OK on the indefinite snackbar.
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        // Provide an additional rationale to the user if the request was denied before.
        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
            Snackbar.make
                    (
                            findViewById(android.R.id.content),
                            R.string.permission_rationale,
                            Snackbar.LENGTH_INDEFINITE
                    )
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission


                            ActivityCompat.requestPermissions(LoginActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    REQUEST_PERMISSIONS_REQUEST_CODE);

                        }
                    })
                    .show();
        } else {
            Log.i(TAG, "Requesting permission");
            // Request permission.
            ActivityCompat.requestPermissions(LoginActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);


        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        // Results for any other request code are ignored.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            // Only the first result is read, matching the single permission that was asked for. A
            // grant calls buildGoogleApiClient, which returns the existing client. A denial shows
            // an indefinite snackbar whose action opens this app's system settings page, where the
            // permission can be granted by hand.
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted.
                buildGoogleApiClient();

            } else {
                // Permission denied: offer a shortcut to the app settings screen.

                Snackbar.make(
                        findViewById(android.R.id.content),
                        R.string.permission_denied_explanation,
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.settings, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        "com.zalsavel.institutescrm", null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Each call builds an equal PendingIntent: same receiver, same action, request code 0 and the
     * same flags. This is what lets removeLocationUpdates cancel the updates that
     * requestLocationUpdates registered.
     */
    private PendingIntent getPendingIntent() {
        Intent intent = new Intent(this, LocationUpdatesBroadcastReceiver.class);
        intent.setAction(LocationUpdatesBroadcastReceiver.Companion.getACTION_PROCESS_UPDATES());
        return PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
    /**
     * The requesting flag is set before the call and reset if the call throws SecurityException,
     * which happens when location permission is missing. This way the flag tracks whether updates
     * were actually requested.
     */
    public void requestLocationUpdates() {
        try {
            Log.i(TAG, "Starting location updates");
            LocationRequestHelper.INSTANCE.setRequesting(this, true);
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(mGoogleApiClient, mLocationRequest, getPendingIntent());
        } catch (SecurityException e) {
            LocationRequestHelper.INSTANCE.setRequesting(this, false);
            e.printStackTrace();
        }
    }
    /**
     * Clears the requesting flag first, then unregisters the PendingIntent from getPendingIntent
     * through the same client the request used.
     */
    public void removeLocationUpdates() {
        Log.i(TAG, "Removing location updates");
        LocationRequestHelper.INSTANCE.setRequesting(this, false);
        LocationServices.FusedLocationApi
                .removeLocationUpdates(mGoogleApiClient, getPendingIntent());
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {

    }
}
