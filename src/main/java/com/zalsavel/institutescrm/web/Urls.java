package com.zalsavel.institutescrm.web;

public class Urls {

    public static final String getLOGIN_url = "login/user@mail.example/PASSWORD_PLACEHOLDER";
    public static final String BASE_URL = "http://www.portal.example/school";
    public static final String BASE_URL_sub = "/api/mobileapp/index.php/";
    public static final String usename = "user@mail.example";
    public static final String password = "PASSWORD_PLACEHOLDER";
    public static String LOGIN = "login/";




}
