/*
 * Fills ModulesActivity's WebAPI field from a Provider. injectMembers asks the provider for a
 * WebAPI on each call and hands it to the static injectMWebAPI, which writes the package-visible
 * field directly, so that field must not become private.
 */
package com.zalsavel.institutescrm.activity;

import com.zalsavel.institutescrm.web.WebAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModulesActivity_MembersInjector implements MembersInjector<ModulesActivity> {
  private final Provider<WebAPI> mWebAPIProvider;

  public ModulesActivity_MembersInjector(Provider<WebAPI> mWebAPIProvider) {
    this.mWebAPIProvider = mWebAPIProvider;
  }

  public static MembersInjector<ModulesActivity> create(Provider<WebAPI> mWebAPIProvider) {
    return new ModulesActivity_MembersInjector(mWebAPIProvider);
  }

  @Override
  public void injectMembers(ModulesActivity instance) {
    injectMWebAPI(instance, mWebAPIProvider.get());
  }

  public static void injectMWebAPI(ModulesActivity instance, WebAPI mWebAPI) {
    instance.mWebAPI = mWebAPI;
  }
}
