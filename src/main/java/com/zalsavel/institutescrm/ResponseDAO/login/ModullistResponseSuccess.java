package com.zalsavel.institutescrm.ResponseDAO.login;

import com.zalsavel.institutescrm.ResponseDAO.home.ModulesListResponse;

/**
 * A CRM module the signed-in user may open, as the login answer lists it: the same as a module in
 * the home screen's drawer.
 */
public class ModullistResponseSuccess extends ModulesListResponse {
}
