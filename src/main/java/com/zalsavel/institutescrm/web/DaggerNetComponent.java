/*
 * Builds the object graph for network access and gives one shared WebAPI to seven activities. The
 * builder requires a NetModule. initialize then chains the providers so that Gson, the OkHttp
 * client and the RxJava2 call adapter feed Retrofit, which feeds the WebAPI provider. DoubleCheck
 * wraps every provider, so nothing is created until the first inject call, and later calls on the
 * same component reuse the same instances. Each public inject method delegates to a private helper
 * that writes the WebAPI into the activity through its MembersInjector.
 */
package com.zalsavel.institutescrm.web;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.zalsavel.institutescrm.activity.BottomSheetActivity;
import com.zalsavel.institutescrm.activity.BottomSheetActivity_MembersInjector;
import com.zalsavel.institutescrm.activity.CommentsActivity;
import com.zalsavel.institutescrm.activity.CommentsActivity_MembersInjector;
import com.zalsavel.institutescrm.activity.CreateRecordsActivity;
import com.zalsavel.institutescrm.activity.CreateRecordsActivity_MembersInjector;
import com.zalsavel.institutescrm.activity.DetailViewModuleRecordsActivity;
import com.zalsavel.institutescrm.activity.DetailViewModuleRecordsActivity_MembersInjector;
import com.zalsavel.institutescrm.activity.ListModuleRecordsActivity;
import com.zalsavel.institutescrm.activity.ListModuleRecordsActivity_MembersInjector;
import com.zalsavel.institutescrm.activity.LoginActivity;
import com.zalsavel.institutescrm.activity.LoginActivity_MembersInjector;
import com.zalsavel.institutescrm.activity.ModulesActivity;
import com.zalsavel.institutescrm.activity.ModulesActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerNetComponent implements NetComponent {
    private Provider<Gson> provideGsonProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<RxJava2CallAdapterFactory> provideRxAdapterProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<WebAPI> provideWebAPIProvider;

    /**
     * Reachable only through Builder.build, which has already checked that netModule is set.
     */
    private DaggerNetComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Typical use is builder().netModule(module).build().
     */
    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Order matters here. The Gson, OkHttp and adapter fields must be assigned before the
        // Retrofit factory is created, because create captures their current values, and a later
        // assignment would leave it holding null.
        this.provideGsonProvider = DoubleCheck.provider(NetModule_ProvideGsonFactory.create(builder.netModule));
        this.provideOkHttpClientProvider = DoubleCheck.provider(NetModule_ProvideOkHttpClientFactory.create(builder.netModule));
        this.provideRxAdapterProvider = DoubleCheck.provider(NetModule_ProvideRxAdapterFactory.create(builder.netModule));
        // Retrofit is built on the first get from the three cached dependencies. DoubleCheck
        // guarantees a single Retrofit per component even when two threads ask at once.
        this.provideRetrofitProvider = DoubleCheck.provider(
                NetModule_ProvideRetrofitFactory.create(
                        builder.netModule,
                        this.provideGsonProvider,
                        this.provideOkHttpClientProvider,
                        this.provideRxAdapterProvider));
        // Created once, on the first activity injection, from the cached Retrofit.
        this.provideWebAPIProvider = DoubleCheck.provider(
                NetModule_ProvideWebAPIFactory.create(builder.netModule, this.provideRetrofitProvider));
    }

    @Override
    public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
    }

    @Override
    public void inject(ListModuleRecordsActivity activity) {
        injectListModuleRecordsActivity(activity);
    }

    @Override
    public void inject(CreateRecordsActivity activity) {
        injectCreateRecordsActivity(activity);
    }

    @Override
    public void inject(BottomSheetActivity activity) {
        injectBottomSheetActivity(activity);
    }

    @Override
    public void inject(CommentsActivity activity) {
        injectCommentsActivity(activity);
    }

    @Override
    public void inject(DetailViewModuleRecordsActivity activity) {
        injectDetailViewModuleRecordsActivity(activity);
    }

    @Override
    public void inject(ModulesActivity activity) {
        injectModulesActivity(activity);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
        // Every helper reads the same cached provider, so all seven activities share one WebAPI,
        // and therefore one OkHttp client, per component instance.
        LoginActivity_MembersInjector.injectMWebAPI(instance, this.provideWebAPIProvider.get());
        return instance;
    }

    private ListModuleRecordsActivity injectListModuleRecordsActivity(ListModuleRecordsActivity instance) {
        ListModuleRecordsActivity_MembersInjector.injectMWebAPI(instance, this.provideWebAPIProvider.get());
        return instance;
    }

    private CreateRecordsActivity injectCreateRecordsActivity(CreateRecordsActivity instance) {
        CreateRecordsActivity_MembersInjector.injectMWebAPI(instance, this.provideWebAPIProvider.get());
        return instance;
    }

    private BottomSheetActivity injectBottomSheetActivity(BottomSheetActivity instance) {
        BottomSheetActivity_MembersInjector.injectMWebAPI(instance, this.provideWebAPIProvider.get());
        return instance;
    }

    private CommentsActivity injectCommentsActivity(CommentsActivity instance) {
        CommentsActivity_MembersInjector.injectMWebAPI(instance, this.provideWebAPIProvider.get());
        return instance;
    }

    private DetailViewModuleRecordsActivity injectDetailViewModuleRecordsActivity(DetailViewModuleRecordsActivity instance) {
        DetailViewModuleRecordsActivity_MembersInjector.injectMWebAPI(instance, this.provideWebAPIProvider.get());
        return instance;
    }

    private ModulesActivity injectModulesActivity(ModulesActivity instance) {
        ModulesActivity_MembersInjector.injectMWebAPI(instance, this.provideWebAPIProvider.get());
        return instance;
    }

    /**
     * Collects modules before build. Only the NetModule is kept, and it is mandatory.
     */
    public static final class Builder {
        private NetModule netModule;

        private Builder() {
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
         */
        @Deprecated
        public Builder appModule(AppModule appModule) {
            // Still throws NullPointerException for a null argument, although the instance is
            // dropped.
            Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder netModule(NetModule netModule) {
            // A null argument fails here immediately rather than later at build time.
            this.netModule = Preconditions.checkNotNull(netModule);
            return this;
        }

        public NetComponent build() {
            // Required because every factory in initialize receives builder.netModule.
            if (netModule == null) {
                throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerNetComponent(this);
        }
    }
}
