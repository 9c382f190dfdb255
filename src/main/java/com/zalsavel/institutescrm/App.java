/*
 * Hands out one Dagger network component, wired from an AppModule for this Application and a
 * NetModule for the server address.
 */
package com.zalsavel.institutescrm;

import android.app.Application;

import com.zalsavel.institutescrm.Utils.Operations;
import com.zalsavel.institutescrm.web.AppModule;
import com.zalsavel.institutescrm.web.DaggerNetComponent;
import com.zalsavel.institutescrm.web.NetComponent;
import com.zalsavel.institutescrm.web.NetModule;

/**
 * The application: builds the network component once, on first use, for the CRM server's
 * address.
 */
public class App extends Application {
    private NetComponent netComponent;

    public NetComponent getNetComponent() {
        // The component is built only on the first call, so the address that Operations returns at
        // that moment is kept; a later change of crm.url does not reach it.
        if (netComponent == null) {
            netComponent = DaggerNetComponent.builder()
                    .appModule(new AppModule(this))
                    .netModule(new NetModule(new Operations(this).getCRMURL()))
                    .build();
        }
        return netComponent;
    }
}
