package com.zalsavel.institutescrm.Utils;

import android.content.Context;

import com.zalsavel.institutescrm.web.Urls;

/**
 * The CRM server's address: the system property "crm.url" where it is set (a run or a test points
 * it at another server this way), else the address in Urls. Read each time it is needed.
 */
public class Operations {

    public Operations(Context context) {
    }

    public String getCRMURL() {
        return System.getProperty("crm.url", Urls.BASE_URL + Urls.BASE_URL_sub);
    }
}
