/*
 * On creation, loads the home data for the stored user and company through the injected WebAPI on
 * an IO thread. Back on the main thread, it fills a two-column grid of dashboard tiles and a
 * drawer list of modules from that one response. A progress dialog covers the request and is
 * dismissed by whichever handler runs, success or error. The up button opens the drawer instead of
 * going back, and the pending request is dropped when the screen is destroyed.
 */
package com.zalsavel.institutescrm.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.zalsavel.institutescrm.App;
import com.zalsavel.institutescrm.R;
import com.zalsavel.institutescrm.RequestDAO.HomeRequestDAO;
import com.zalsavel.institutescrm.ResponseDAO.home.HomeResponseDAO;
import com.zalsavel.institutescrm.adapter.HomeAdpater;
import com.zalsavel.institutescrm.adapter.NavigationListAdpater;
import com.zalsavel.institutescrm.sharedPreference;
import com.zalsavel.institutescrm.web.Constant;
import com.zalsavel.institutescrm.web.WebAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * The home screen: the server's dashboard tiles, and a drawer of the CRM modules the user may
 * open.
 */
public class ModulesActivity extends AppCompatActivity {

    /**
     * Set by the application's network component in onCreate; it must be assigned before the
     * request at the end of onCreate is built.
     */
    @Inject
    WebAPI mWebAPI;
    /**
     * Holds the home request's subscription so onDestroy can cancel it, so a result arriving after
     * the screen is gone never touches its views.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private ProgressDialog progressDialog;
    private DrawerLayout drawer;
    private RecyclerView home_recyclerview, navigation_recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modules);
        ((App) getApplication()).getNetComponent().inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = Constant.INSTANCE.getProgressDialog(this, "Please wait...");
        drawer = findViewById(R.id.drawer_layout);
        home_recyclerview = findViewById(R.id.home_recyclerview);
        home_recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        navigation_recyclerview = findViewById(R.id.navigation_recyclerview);
        navigation_recyclerview.setLayoutManager(new LinearLayoutManager(this));

        // An empty user id or company name is still sent if sign-in stored none.
        String userid = sharedPreference.readString(getApplicationContext(), sharedPreference.Userid, "");
        HomeRequestDAO homeRequestDAO = new HomeRequestDAO();
        homeRequestDAO.setCompanyName(sharedPreference.readString(getApplicationContext(), sharedPreference.CRMCompanyname, ""));
        progressDialog.show();
        disposables.add(mWebAPI.homelistModules(userid, homeRequestDAO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::successProject, this::onError));
    }

    private void successProject(HomeResponseDAO homeResponseDAO) {
        progressDialog.dismiss();
        // A null result leaves both lists without adapters, so the screen stays empty with no
        // message shown.
        if (homeResponseDAO.getResult() != null) {
            home_recyclerview.setAdapter(new HomeAdpater(this, homeResponseDAO.getResult().getDashboard()));
            navigation_recyclerview.setAdapter(new NavigationListAdpater(this, homeResponseDAO.getResult().getModules(), drawer));
        }
    }

    private void onError(Throwable e) {
        progressDialog.dismiss();
        // Prefixing with "" shows the text "null" instead of failing when the throwable carries no
        // message.
        Snackbar.make(findViewById(android.R.id.content), "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawer.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // clear disposes the pending request but leaves the container usable.
        disposables.clear();
        super.onDestroy();
    }
}
