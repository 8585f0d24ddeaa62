/*
 * Fetches the organization from the API. A null result clears OrganizationDao; any other result is
 * saved there. Success and failure both end by asking App to refresh user tags, and an error still
 * reaches subscribers.
 */
package com.alvivel.android.student.helper;

import com.alvivel.android.library.manager.OrganizationDao;
import com.alvivel.android.library.model.Organization;
import com.alvivel.android.student.App;


import io.reactivex.Observable;

public class OrganizationHelper extends BaseApiHelper {

  public OrganizationHelper() {
    super();
  }


  public static OrganizationHelper getInstance() {
    return (OrganizationHelper) BaseHelper.getInstance();
  }

  public Observable fetchOrganization() {
    return getApiService()
        .getOrganization()
        .doOnNext(organization -> saveOrganization((Organization) organization))
        .doOnError(throwable -> onOrganizationFailed((Throwable) throwable));
  }

  private static void saveOrganization(Organization organization) {
    if (organization == null) {
      OrganizationDao.getInstance().clearAll();
    } else {
      OrganizationDao.getInstance().saveOrganization(organization);
    }

    // Runs after the save or clear, so the tag refresh follows the stored organization.
    App.getInstance().refreshUserTags();
  }

  private static void onOrganizationFailed(Throwable throwable) {
    App.getInstance().refreshUserTags();
  }
}
