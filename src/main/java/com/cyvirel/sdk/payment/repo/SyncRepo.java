/*
 * Stores SyncableData rows through the base repository, using SDKDatabase and the sync table. The
 * sync type's type, sub-type and var-type together with the language act as a unique key.
 * createOrUpdate looks up a row with that key first. If one exists, it copies that row's database
 * id onto the incoming entity, so the base save overwrites the row rather than adding a second one
 * for the same key.
 */
package com.cyvirel.sdk.payment.repo;

import android.content.Context;
import android.database.SQLException;
import android.support.annotation.NonNull;

import com.cyvirel.sdk.base.db.phoenix.repo.PhoenixRepo;
import com.cyvirel.sdk.payment.database.SDKDatabase;
import com.cyvirel.sdk.payment.model.SyncType;
import com.cyvirel.sdk.payment.model.SyncableData;

public final class SyncRepo extends PhoenixRepo<Long, SyncableData> {

    public SyncRepo(Context context) {
        super(new SDKDatabase(context), new SyncableData.SyncTable());
    }

    @Override
    public void createOrUpdate(@NonNull SyncableData entity) throws SQLException {
        // The lookup must run before the base save; without the copied id, saving again under the
        // same type and language would create a duplicate row.
        SyncableData exist = findByType(entity.getSyncType(), entity.getLanguage());
        if(exist != null)
            entity.setDatabaseId(exist.getDatabaseId());
        super.createOrUpdate(entity);
    }

    /**
     * Matches all four key columns and returns the first hit; createOrUpdate treats a null result
     * as "no existing row".
     */
    public SyncableData findByType(SyncType type, String lang) {
        return query().where(SyncableData.SyncTable.COLUMN_TYPE_ID.isEqualTo(type.getType())
                .and(SyncableData.SyncTable.COLUMN_SUB_TYPE.isEqualTo(type.getSubType()))
                .and(SyncableData.SyncTable.COLUMN_VAR_TYPE.isEqualTo(type.getVarType()))
                .and(SyncableData.SyncTable.COLUMN_LANGUAGE.isEqualTo(lang)))
                .findFirst(getReadableDatabase());
    }
}
