/*
 * Converts an int id into a positive long id through NumberHelper.computePositiveLongIdFromInt.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.helper.NumberHelper;

public final class RelationIdConverter {

    public static long toLongId(RelationId relationId, int id) {
        return NumberHelper.computePositiveLongIdFromInt(id);
    }

}
