/*
 * Supplies a LoginActivity's injected WebAPI field from a provider, taking one instance from the
 * provider on each injectMembers call.
 */
package com.zalsavel.institutescrm.activity;

import com.zalsavel.institutescrm.web.WebAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<WebAPI> mWebAPIProvider;

  public LoginActivity_MembersInjector(Provider<WebAPI> mWebAPIProvider) {
    this.mWebAPIProvider = mWebAPIProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<WebAPI> mWebAPIProvider) {
    return new LoginActivity_MembersInjector(mWebAPIProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectMWebAPI(instance, mWebAPIProvider.get());
  }

  /**
   * Writes the field directly, so mWebAPI has to stay non-private and in this package.
   */
  public static void injectMWebAPI(LoginActivity instance, WebAPI mWebAPI) {
    instance.mWebAPI = mWebAPI;
  }
}
