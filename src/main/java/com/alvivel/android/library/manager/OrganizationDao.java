/*
 * DAO for Organization rows keyed by String, whose save clears the table before creating the given
 * record.
 */
package com.alvivel.android.library.manager;

import com.alvivel.android.library.model.Organization;

import java.sql.SQLException;

import db.AbstractDao;

public class OrganizationDao extends BaseDao<Organization, String> {


    public OrganizationDao(Class<Organization> modelClazz) throws SQLException {
        super(modelClazz);
    }

    public static OrganizationDao getInstance() {
        return (OrganizationDao) AbstractDao.getDaoInstance();
    }

    /**
     * clearTable has to run before create, or the clear would also act on the row just written.
     */
    public void saveOrganization(Organization organization) {
        clearTable();
        create(organization);
    }
}
