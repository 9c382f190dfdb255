/*
 * Fills the WebAPI field of ListModuleRecordsActivity from a Provider, which the inject call in
 * onCreate depends on before any request runs. Each injectMembers call asks the provider for an
 * instance through get(), and the static injectMWebAPI writes the package-visible field directly.
 */
package com.zalsavel.institutescrm.activity;

import com.zalsavel.institutescrm.web.WebAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListModuleRecordsActivity_MembersInjector implements MembersInjector<ListModuleRecordsActivity> {
  private final Provider<WebAPI> mWebAPIProvider;

  public ListModuleRecordsActivity_MembersInjector(Provider<WebAPI> mWebAPIProvider) {
    this.mWebAPIProvider = mWebAPIProvider;
  }

  public static MembersInjector<ListModuleRecordsActivity> create(Provider<WebAPI> mWebAPIProvider) {
    return new ListModuleRecordsActivity_MembersInjector(mWebAPIProvider);
  }

  @Override
  public void injectMembers(ListModuleRecordsActivity instance) {
    injectMWebAPI(instance, mWebAPIProvider.get());
  }

  public static void injectMWebAPI(ListModuleRecordsActivity instance, WebAPI mWebAPI) {
    instance.mWebAPI = mWebAPI;
  }
}
