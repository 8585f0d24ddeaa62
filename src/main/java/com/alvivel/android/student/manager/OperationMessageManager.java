/*
 * Stores operation messages locally and picks which one to show as a popup. getPopupableMessages
 * filters the stored rows, sortByPriority orders them, and getTopPopupMessage returns the first.
 * The popup count and last popup time are kept per device: the createOrUpdate override copies them
 * from the stored row onto any message being written, while incrementPopupCount bypasses that
 * override so that its new values are not overwritten. saveMessages makes the stored set match a
 * given list by deleting rows whose id is absent before saving the list.
 */
package com.alvivel.android.student.manager;

import com.alvivel.android.library.manager.BaseDao;
import com.alvivel.android.student.model.OperationMessage;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.j256.ormlite.dao.Dao;
import date.DateParser;
import app.util3.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import appbase.ServerClock;
import provider.InstanceProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;
import io.reactivex.Completable;

public class OperationMessageManager extends BaseDao<OperationMessage, String> {
    public OperationMessageManager(Class<OperationMessage> clazz) throws SQLException {
        super(clazz);
    }

    public static OperationMessageManager getInstance() {
        return InstanceProvider.get();
    }

    /**
     * Keeps only messages flagged popupable whose type is exactly "default" or "image";
     * StringUtils.equals makes a null type fail the test rather than throw. The filtered view is
     * copied into a new ArrayList so callers such as sortByPriority can sort it in place.
     */
    public List getPopupableMessages() {
        List<OperationMessage> operationMessages = queryForAll();
        Collection<OperationMessage> operationMessageCollection = Collections2.filter(operationMessages, new Predicate<OperationMessage>() {
            @Override
            public boolean apply(OperationMessage operationMessage) {
                String type = operationMessage.getType();
                return operationMessage.isPopupable() && (StringUtils.equals(type, "default") || StringUtils.equals(type, "image"));
            }
        });
        return Lists.newArrayList(operationMessageCollection);
    }

    /**
     * Returns null when nothing is popupable; otherwise sorts the fresh list and takes its head,
     * which is the highest priority and, among equal priorities, the earliest end time.
     */
    public OperationMessage getTopPopupMessage() {
        List<OperationMessage> messages = getPopupableMessages();
        if (CollectionUtils.isNotEmpty(messages)) {
            sortByPriority(messages);
            return messages.get(0);
        }
        return null;
    }

    /**
     * Sorts the given list in place; it is a raw List, so any element that is not an
     * OperationMessage makes the comparator throw ClassCastException.
     */
    public void sortByPriority(List messages) {
        // 按优先级降序，优先级相同情况下，按照结束时间升序
        Collections.sort(messages, new Comparator<OperationMessage>() {
            @Override
            public int compare(OperationMessage o1, OperationMessage o2) {
                // For different priorities the subtraction puts the larger one first: with o1 at 5
                // and o2 at 2 it returns 2 - 5 = -3, so o1 sorts ahead.
                if (o1.getPriority() == o2.getPriority()) {
                    // A missing end time counts as epoch zero, so within one priority an undated
                    // message sorts before every dated one.
                    DateTime dateOfO1 = StringUtils.isEmpty(o1.getEndTime()) ? new DateTime(0L) : DateParser.parse(o1.getEndTime());
                    DateTime dateOfO2 = StringUtils.isEmpty(o2.getEndTime()) ? new DateTime(0L) : DateParser.parse(o2.getEndTime());
                    // 按时间升序
                    return dateOfO1.compareTo(dateOfO2);
                }
                // 按优先级降序
                return o2.getPriority() - o1.getPriority();
            }
        });
    }

    /**
     * Runs the count increment inside the returned Completable, so nothing happens until that is
     * subscribed.
     */
    public Completable markPopupShownAsync(final OperationMessage operationMessage) {
        // Each subscription runs the increment again, so subscribing twice adds two to the count.
        return Completable.fromRunnable(new Runnable() {
            @Override
            public void run() {
                incrementPopupCount(operationMessage);
            }
        });
    }

    /**
     * The stored row is read only for its current count; if the id is not stored, nothing is
     * written. The passed object receives count + 1 and the server clock time and is written
     * through super.createOrUpdate, because this class's override would copy the old count and
     * time back over the new values.
     */
    public void incrementPopupCount(OperationMessage operationMessage) {
        OperationMessage cache = queryForId(operationMessage.getId());
        if (cache == null) {
            return;
        }
        int oldCount = cache.getLocalPupupCount();
        operationMessage.setLocalPupupCount(oldCount + 1);
        operationMessage.setLastPopupTime(ServerClock.now().getMillis());
        super.createOrUpdate(operationMessage);
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(OperationMessage message) {
        OperationMessage cache = queryForId(message.getId());
        if (cache != null) {
            message.setLocalPupupCount(cache.getLocalPupupCount());
            message.setLastPopupTime(cache.getLastPopupTime());
        }
        return super.createOrUpdate(message);
    }

    // + delete all message, null default
    public void deleteExcept(List idsToReserve) {
        // A null or empty keep list deletes every row. Otherwise each stored message is deleted by
        // id unless its id is in the list.
        if (CollectionUtils.isEmpty(idsToReserve)) {
            deleteAll();
        } else {
            List<OperationMessage> operationMessages = queryForAll();
            for (OperationMessage operationMessage : operationMessages) {
                if (!idsToReserve.contains(operationMessage.getId())) {
                    deleteById(operationMessage.getId());
                }
            }
        }

    }

    public void saveMessages(List<OperationMessage> messages) {
        if (CollectionUtils.isEmpty(messages)) {
            deleteAll();
        } else {
            // The new messages' ids form the keep list, so stored rows missing from the new list
            // are removed before all given messages are saved; a null or empty list clears the
            // table.
            List<String> idsToReserve = new ArrayList<>();
            for (OperationMessage message : messages) {
                idsToReserve.add(message.getId());
            }
            deleteExcept(idsToReserve);
            saveAll(messages);
        }

    }
}
