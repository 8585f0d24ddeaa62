package com.alvivel.android.student.helper;

import com.alvivel.android.library.manager.OrganizationDao;
import com.alvivel.android.library.model.Organization;
import com.alvivel.android.student.App;

import http.ApiConfig;

import y7.n_2;
import y7.u_2;

public class OrganizationHelper extends BaseApiHelper {

  public OrganizationHelper() {
    super();
  }

  public OrganizationHelper(
      u_2 subscribeScheduler, u_2 observeScheduler, ApiConfig apiConfig) {
    super(subscribeScheduler, observeScheduler, apiConfig);
  }

  public static OrganizationHelper getInstance() {
    return (OrganizationHelper) BaseHelper.getSharedInstance();
  }

  /**
   * A null organization clears the stored one; user tags refresh on both success and error.
   */
  public n_2 fetchOrganization() {
    return getApiService()
        .getOrganization()
        .doOnNext(organization -> saveOrganization((Organization) organization))
        .doOnError(throwable -> onOrganizationFailed((Throwable) throwable));
  }

  private static void saveOrganization(Organization organization) {
    if (organization == null) {
      OrganizationDao.getInstance().clear();
    } else {
      OrganizationDao.getInstance().saveOrganization(organization);
    }

    // Tags are refreshed after the store is updated so they read the new organization.
    App.getInstance().refreshUserTags();
  }

  private static void onOrganizationFailed(Throwable throwable) {
    App.getInstance().refreshUserTags();
  }
}
