/*
 * Gives each ORMLite DAO subclass one lazily built, shared instance, plus DAO calls that throw
 * unchecked exceptions instead of SQLException. getInstance reads the calling class from the
 * stack. createInstance then builds that class through a constructor taking one Class argument,
 * passing it what ModelUtils.getModelClass returns. The result is cached by class name in
 * instances until clear is called. The constructor gets the subclass's connection source,
 * initializes the DAO, creates the table if it is missing and wraps itself in a
 * RuntimeExceptionDao, which queryIn and deleteByField use.
 */
package app.database2;

import com.google.common.collect.Maps;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import app.util.ModelUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public abstract class AbstractDaoManager<T, ID> extends BaseDaoImpl<T, ID> {

    /**
     * Maps a subclass's class name to its single manager; reads and writes happen inside the
     * static synchronized methods.
     */
    protected final static Map instances = Maps.newConcurrentMap();
    /**
     * Matched against stack frames by callerClassName to find where this class's own frames end.
     */
    protected final static String className = AbstractDaoManager.class.getName();

    /**
     * Wraps this same DAO, so calls through it reach the same table and connection source but
     * report failures as unchecked exceptions.
     */
    protected RuntimeExceptionDao dao;

    /**
     * Drops every cached manager, so the next getInstance from each subclass constructs a new one
     * and calls createConnectionSource again.
     */
    public static synchronized void clear() {
        instances.clear();
    }

    // Returns the name of the class found right after this class in the given stack trace
    private static String callerClassName(StackTraceElement[] arr) {
        for (int i = 0, ii = arr.length; i < ii; i++) {
            if (className.equals(arr[i].getClassName())) {
                // The entry after this class's last consecutive frame is the direct caller, so
                // getInstance must be invoked from the subclass itself; if this class's frame is
                // the last element, the index runs past the end and throws.
                while (className.equals(arr[i + 1].getClassName())) {
                    i++;
                }
                return arr[++i].getClassName();
            }
        }
        return null;
    }

    public static synchronized AbstractDaoManager getInstance() {
        // This local shadows the static className field: it holds the caller's name, while
        // callerClassName still matches on the field.
        String className = callerClassName(Thread.currentThread().getStackTrace());
        AbstractDaoManager m = (AbstractDaoManager) instances.get(className);
        if (m == null) {
            Class c;
            try {
                // Because the name comes from the stack, calling SubX.getInstance() from some
                // other class resolves that other class, so the call must be made from within the
                // manager subclass itself.
                c = Class.forName(className);
            } catch (ClassNotFoundException ex) {
                System.out.println(className + " not found for getInstance");
                throw new RuntimeException("Error occurred on getInstance's class build of AbsManager", ex);
            }
            m = createInstance(c);
            // m is null only when createInstance gets a null class, which this path never passes;
            // other failures throw instead.
            if (m != null) {
                instances.put(className, m);
            }
        }

        return m;
    }

    public static synchronized AbstractDaoManager createInstance(Class clazz) {
        AbstractDaoManager instance = null;
        if (clazz != null) {
            Object[] objs = new Object[1];
            Class[] classes = new Class[1];
            Class modelClazz = ModelUtils.getModelClass(clazz);
            try {
                // modelClazz.getClass() is java.lang.Class, so the lookup needs a declared
                // constructor with a single Class parameter, like this class's own, on every
                // subclass.
                classes[0] = modelClazz.getClass();
                objs[0] = modelClazz;
                instance = (AbstractDaoManager) clazz.getDeclaredConstructor(classes).newInstance(objs);
            } catch (Exception e) {
                e.printStackTrace();
                // A missing constructor, or an exception thrown inside it, is printed and rethrown
                // unchecked with the cause kept.
                throw new RuntimeException("Error occurred on getInstance's instance build of AbsManager", e);
            }
        }

        return instance;
    }

    /**
     * Order matters: initialize needs connectionSource already set, and table creation and the
     * wrapper need an initialized DAO. createConnectionSource runs before the subclass's field
     * initializers, so an override cannot rely on the subclass's own fields.
     */
    public AbstractDaoManager(final Class<T> dataClass) throws SQLException {
        super(dataClass);
        connectionSource = createConnectionSource();
        this.initialize();
        TableUtils.createTableIfNotExists(connectionSource, dataClass);
        dao = new RuntimeExceptionDao((Dao) this);
    }

    public abstract ConnectionSource createConnectionSource();

    public void clearAll() {
        // Empties this DAO's table through its own connection source.
        clearTable(connectionSource);
    }

    public void clearTable(ConnectionSource cs) {
        try {
            // Failures are only printed, unlike most methods here, so a caller cannot tell a
            // cleared table from a failed clear.
            TableUtils.clearTable(cs, dataClass);
        } catch (SQLException e) {
            e.printStackTrace();
            System.out.println("Fail to clearTable " + dataClass);
        }
    }

    public Object queryFirstEq(String field, Object value) {
        Object out = null;
        try {
            PreparedQuery pq = queryBuilder().where().eq(field, value).prepare();
            // Gives the first matching row, or null both when none matches and when the query
            // fails, since errors are printed, not thrown.
            out = queryForFirst(pq);
        } catch (SQLException e) {
            e.printStackTrace();
            System.out.println("Fail to queryFirstEq for field: " + field + " and value: " + value);
        }

        return out;
    }

    public List queryIn(String field, Set values) {
        try {
            // An empty set returns an immutable empty list without building an IN clause that has
            // no values.
            if (values.isEmpty()) {
                return Collections.emptyList();
            }
            return dao.queryBuilder().where().in(field, values).query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public List queryByIdList(List idList) {
        // Duplicate ids collapse in the HashSet, so [3, 3, 5] queries ids 3 and 5 and returns at
        // most two rows, in no order tied to the list.
        return queryByIds(new HashSet(idList));
    }

    public List queryByIds(Set ids) {
        // Relies on the id column being named id.
        return queryIn("id", ids);
    }

    public List createOrUpdateAll(final List items) {
        final List results = new ArrayList();

        // When ModelUtils.isNotEmpty rejects the list, no batch runs and an empty list is
        // returned.
        if (ModelUtils.isNotEmpty(items)) {
            try {
                // All createOrUpdate calls run inside one ORMLite batch. results holds one status
                // per non-null item, so after a null in the input, result indexes no longer line
                // up with item indexes.
                callBatchTasks(new Callable() {
                    @Override
                    public Object call() {
                        for (Object item : items) {
                            if(item != null){
                                results.add(createOrUpdate((T) item));
                            }
                        }

                        return null;
                    }
                });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return results;
    }

    /**
     * This and the overrides below call the BaseDaoImpl version and rethrow any SQLException as a
     * RuntimeException that keeps the cause.
     */
    @Override
    public int create(T data) {
        try {
            return super.create(data);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean objectsEqual(T oleft, T oright) {
        // A null on either side, including both null, counts as unequal without reaching the
        // superclass.
        if (oleft == null || oright == null) {
            return false;
        }
        try {
            return super.objectsEqual(oleft, oright);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public ID extractId(T data) {
        try {
            return super.extractId(data);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<T> queryForAll() {
        try {
            return super.queryForAll();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<T> queryForEq(String field, Object value) {
        try {
            return super.queryForEq(field, value);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<T> queryForFieldValues(Map<String, Object> fieldValues) {
        try {
            // The Args variant passes the map's values as bound arguments rather than as literal
            // SQL text.
            return super.queryForFieldValuesArgs(fieldValues);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public T queryForId(ID id) {
        try {
            return super.queryForId(id);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(T data) {
        try {
            return super.createOrUpdate(data);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int update(T data) {
        try {
            return super.update(data);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int delete(T data) {
        try {
            return super.delete(data);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int delete(Collection<T> datas) {
        try {
            return super.delete(datas);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int deleteById(ID id) {
        try {
            return super.deleteById(id);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int deleteIds(Collection<ID> ids) {
        try {
            return super.deleteIds(ids);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public int deleteByField(String field, Object value) {
        // Built from the wrapper dao, but where and delete still declare SQLException, hence the
        // catch. The number of rows removed is returned.
        DeleteBuilder db = dao.deleteBuilder();
        try {
            db.where().eq(field, value);
            return db.delete();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

}
