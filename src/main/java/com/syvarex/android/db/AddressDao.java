package com.syvarex.android.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.syvarex.android.model.Address;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * The user's saved addresses. sort orders them for display, lowest first: a list from the server
 * is stored with sort 1, 2, 3, ... in server order, and a newly created address goes in front.
 */
@Dao
public abstract class AddressDao {

    /**
     * A stored address with the same id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSingleAddress(Address address);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertListOfAddresses(List<Address> addressArrayList);

    /**
     * Returns how many rows were removed.
     */
    @Query("Delete FROM Address")
    public abstract int deleteAddresses();

    @Query("Delete FROM Address WHERE id = :addressId")
    public abstract int deleteAddress(int addressId);

    @Query("Update Address Set sort=sort+1")
    public abstract void incrementSortOrders();

    /**
     * Blocking; null when no address has the id.
     */
    @Query("SELECT * FROM Address WHERE id = :addressId")
    public abstract Address getAddress(int addressId);

    /**
     * Blocking, in table order.
     */
    @Query("SELECT * FROM Address")
    public abstract List<Address> getAddresses();

    /**
     * Emits the list in sort order now and again after every change to the table.
     */
    @Query("SELECT * FROM Address ORDER BY sort ASC")
    public abstract Flowable<List<Address>> fetchAddresses();

    /**
     * Fails with EmptyResultSetException when no address has the id.
     */
    @Query("SELECT * FROM Address WHERE id = :addressId")
    public abstract Single<Address> fetchAddress(int addressId);

    /**
     * The first address in sort order, as a list of at most one.
     */
    @Query("SELECT * FROM Address ORDER BY sort ASC LIMIT 1")
    public abstract Single<List<Address>> fetchAddressesWithLowestSort();

    /**
     * Puts a newly created address in front of the others: every stored address moves one place
     * back and the new one takes sort 1, in one transaction.
     */
    @Transaction
    public void handleAddressCreation(Address address) {
        incrementSortOrders();
        address.setSort(1);
        insertSingleAddress(address);
    }
}
