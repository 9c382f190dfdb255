/*
 * Dagger members injector for CreateRecordsActivity that works the same way. injectMembers takes a
 * WebAPI from the stored Provider on each call, and the static injectMWebAPI assigns it directly
 * to the activity's mWebAPI field, which therefore cannot be private.
 */
package com.zalsavel.institutescrm.activity;

import com.zalsavel.institutescrm.web.WebAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateRecordsActivity_MembersInjector
    implements MembersInjector<CreateRecordsActivity> {
  private final Provider<WebAPI> mWebAPIProvider;

  public CreateRecordsActivity_MembersInjector(Provider<WebAPI> mWebAPIProvider) {
    this.mWebAPIProvider = mWebAPIProvider;
  }

  public static MembersInjector<CreateRecordsActivity> create(Provider<WebAPI> mWebAPIProvider) {
    return new CreateRecordsActivity_MembersInjector(mWebAPIProvider);
  }

  @Override
  public void injectMembers(CreateRecordsActivity instance) {
    injectMWebAPI(instance, mWebAPIProvider.get());
  }

  public static void injectMWebAPI(CreateRecordsActivity instance, WebAPI mWebAPI) {
    instance.mWebAPI = mWebAPI;
  }
}
