/*
 * Dagger members injector for CommentsActivity. It holds a Provider of WebAPI, and on each
 * injectMembers call it asks the provider for an instance and writes it straight into the
 * activity's package-visible mWebAPI field through the static injectMWebAPI.
 */
package com.zalsavel.institutescrm.activity;

import com.zalsavel.institutescrm.web.WebAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsActivity_MembersInjector implements MembersInjector<CommentsActivity> {
  private final Provider<WebAPI> mWebAPIProvider;

  public CommentsActivity_MembersInjector(Provider<WebAPI> mWebAPIProvider) {
    this.mWebAPIProvider = mWebAPIProvider;
  }

  public static MembersInjector<CommentsActivity> create(Provider<WebAPI> mWebAPIProvider) {
    return new CommentsActivity_MembersInjector(mWebAPIProvider);
  }

  @Override
  public void injectMembers(CommentsActivity instance) {
    injectMWebAPI(instance, mWebAPIProvider.get());
  }

  public static void injectMWebAPI(CommentsActivity instance, WebAPI mWebAPI) {
    instance.mWebAPI = mWebAPI;
  }
}
