package com.syvarex.android.interfaces;

/**
 * An object that the Gson deserializer stores in ObjectBox and links through a ToOne field; only
 * ids above 0 are stored.
 */
public interface RelationId {
    long getRelationId();
}
