/*
 * Supplies BottomSheetActivity with its WebAPI. The provider given at construction is asked for an
 * instance on each injectMembers call, and that instance is assigned to the activity's mWebAPI
 * field.
 */
package com.zalsavel.institutescrm.activity;

import com.zalsavel.institutescrm.web.WebAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomSheetActivity_MembersInjector implements MembersInjector<BottomSheetActivity> {
  private final Provider<WebAPI> mWebAPIProvider;

  public BottomSheetActivity_MembersInjector(Provider<WebAPI> mWebAPIProvider) {
    this.mWebAPIProvider = mWebAPIProvider;
  }

  public static MembersInjector<BottomSheetActivity> create(Provider<WebAPI> mWebAPIProvider) {
    return new BottomSheetActivity_MembersInjector(mWebAPIProvider);
  }

  @Override
  public void injectMembers(BottomSheetActivity instance) {
    // Whether get returns a new or a shared instance depends on how the provider's binding is set
    // up.
    injectMWebAPI(instance, mWebAPIProvider.get());
  }

  public static void injectMWebAPI(BottomSheetActivity instance, WebAPI mWebAPI) {
    instance.mWebAPI = mWebAPI;
  }
}
