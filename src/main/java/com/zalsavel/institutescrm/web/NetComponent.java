/*
 * Declares the injection entry points for seven activities and draws its bindings from AppModule
 * and NetModule. DaggerNetComponent implements it and caches each binding once per component
 * instance with DoubleCheck, matching the Singleton scope.
 */
package com.zalsavel.institutescrm.web;

import com.zalsavel.institutescrm.activity.BottomSheetActivity;
import com.zalsavel.institutescrm.activity.CommentsActivity;
import com.zalsavel.institutescrm.activity.CreateRecordsActivity;
import com.zalsavel.institutescrm.activity.DetailViewModuleRecordsActivity;
import com.zalsavel.institutescrm.activity.ListModuleRecordsActivity;
import com.zalsavel.institutescrm.activity.LoginActivity;
import com.zalsavel.institutescrm.activity.ModulesActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface NetComponent {
    // Fields are assigned only during this call, so the activity must call it before it reads
    // them.
    void inject(LoginActivity activity);

    void inject(ListModuleRecordsActivity activity);

    void inject(CreateRecordsActivity activity);

    void inject(BottomSheetActivity activity);

    void inject(CommentsActivity activity);

    void inject(DetailViewModuleRecordsActivity activity);

    void inject(ModulesActivity activity);

}
