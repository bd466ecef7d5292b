package com.syvarex.android.api.response;

/**
 * Reply of the voucher check call. Nothing in it is read: a voucher reaches the order through the
 * basket commands, so only the status of the wrapper matters here.
 */
public class ApplyVoucher {
}
