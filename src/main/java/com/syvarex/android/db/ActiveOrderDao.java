package com.syvarex.android.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syvarex.android.model.ActiveOrder;

import io.reactivex.Single;

import java.util.List;

/**
 * The orders that are still on their way, keyed by orderId.
 */
@Dao
public interface ActiveOrderDao {

    /**
     * A stored order with the same orderId is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSingleActiveOrder(ActiveOrder activeOrder);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertListOfActiveOrders(List<ActiveOrder> activeOrders);

    /**
     * Returns how many rows were removed.
     */
    @Query("Delete FROM ActiveOrder")
    int deleteActiveOrders();

    @Query("Delete FROM ActiveOrder WHERE orderId = :orderId")
    int deleteActiveOrder(int orderId);

    /**
     * Fails with EmptyResultSetException when no order has the id.
     */
    @Query("SELECT * FROM ActiveOrder WHERE orderId = :orderId")
    Single<ActiveOrder> fetchActiveOrder(int orderId);

    @Query("SELECT * FROM ActiveOrder ORDER BY createdAt ASC")
    Single<List<ActiveOrder>> fetchActiveOrders();
}
