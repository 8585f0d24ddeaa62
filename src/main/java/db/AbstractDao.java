package db;

import app.database2.AbstractDaoManager;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * The DAO managers' base, typed by model and id: the members they call, on top of the tree's
 * AbstractDaoManager (one shared instance per manager class, rows kept through ORMLite).
 */
public abstract class AbstractDao<T, ID> extends AbstractDaoManager<T, ID> {

    public AbstractDao(Class<T> modelClass) throws SQLException {
        super(modelClass);
    }

    /** The shared instance of the calling manager class, made on first use. */
    public static synchronized AbstractDao getDaoInstance() {
        String caller = new Throwable().getStackTrace()[1].getClassName();
        AbstractDao dao = (AbstractDao) instances.get(caller);
        if (dao == null) {
            try {
                dao = (AbstractDao) createInstance(Class.forName(caller));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            instances.put(caller, dao);
        }
        return dao;
    }

    /** The subclass's getConnectionSource names the database; the rows go there. */
    @Override
    public ConnectionSource createConnectionSource() {
        return getConnectionSource();
    }


    @SuppressWarnings("unchecked")
    public List<T> queryForIds(Collection ids) {
        return queryByIds(new HashSet(ids));
    }

    @SuppressWarnings("unchecked")
    public T queryFirstForEq(String field, Object value) {
        return (T) queryFirstEq(field, value);
    }

    public int deleteForEq(String field, Object value) {
        return deleteByField(field, value);
    }

    public int deleteEq(String field, Object value) {
        return deleteByField(field, value);
    }

    public void clearTable() {
        clearAll();
    }

    public void deleteAll() {
        clearAll();
    }

    public void saveAll(List<T> items) {
        createOrUpdateAll(items);
    }
}
