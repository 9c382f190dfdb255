/*
 * Holds the server base address, the API path appended after it, and the login segment.
 */
package com.zalsavel.institutescrm.web;

public class Urls {

    public static final String BASE_URL = "https://www.portal.example/school";
    public static final String BASE_URL_sub = "/api/mobileapp/index.php/";
    public static String LOGIN = "login/";




}
