package com.syvarex.android.api.response;

/**
 * Reply of the address delete call. It carries no fields; the caller keeps the id it asked to
 * delete.
 */
public class DeleteAddress {
}
