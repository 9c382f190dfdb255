/*
 * Assigns the activity's mWebAPI field for dependency injection. injectMembers takes a value from
 * the provider on each call and passes it to injectMWebAPI, which writes the field directly. That
 * field must therefore stay non-private, and injection must happen before the activity uses it.
 */
package com.zalsavel.institutescrm.activity;

import com.zalsavel.institutescrm.web.WebAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailViewModuleRecordsActivity_MembersInjector implements MembersInjector<DetailViewModuleRecordsActivity> {
  private final Provider<WebAPI> mWebAPIProvider;

  public DetailViewModuleRecordsActivity_MembersInjector(Provider<WebAPI> mWebAPIProvider) {
    this.mWebAPIProvider = mWebAPIProvider;
  }

  public static MembersInjector<DetailViewModuleRecordsActivity> create(
      Provider<WebAPI> mWebAPIProvider) {
    return new DetailViewModuleRecordsActivity_MembersInjector(mWebAPIProvider);
  }

  @Override
  public void injectMembers(DetailViewModuleRecordsActivity instance) {
    injectMWebAPI(instance, mWebAPIProvider.get());
  }

  public static void injectMWebAPI(DetailViewModuleRecordsActivity instance, WebAPI mWebAPI) {
    instance.mWebAPI = mWebAPI;
  }
}
