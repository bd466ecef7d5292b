package com.syvarex.android.api.response;

/**
 * Reply of the area-by-coordinates call, which the service interface declares but no screen uses,
 * so no field of it is read.
 */
public class GetAreaByCoordinates {
}
