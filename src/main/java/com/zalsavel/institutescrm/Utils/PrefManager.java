package com.zalsavel.institutescrm.Utils;

/**
 * Sign-in keeps a field of this type; its settings are in sharedPreference.
 */
public class PrefManager {
}
