package com.alvivel.android.student.helper;

import com.alvivel.android.library.manager.OrganizationDao;
import com.alvivel.android.library.model.Organization;
import com.alvivel.android.student.App;

import http.ApiConfig;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class OrganizationHelper extends BaseApiHelper {

  public OrganizationHelper() {
    super();
  }

  public OrganizationHelper(
      Scheduler subscribeScheduler, Scheduler observeScheduler, ApiConfig apiConfig) {
    super(subscribeScheduler, observeScheduler, apiConfig);
  }

  public static OrganizationHelper getInstance() {
    return (OrganizationHelper) BaseHelper.getSharedInstance();
  }

  /**
   * A null organization clears the stored one; user tags refresh on both success and error.
   */
  public Observable fetchOrganization() {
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
