package com.syvarex.android.api.response;

/**
 * Reply of the card-payment user registration call. Nothing in it is read: only the status of the
 * wrapper matters.
 */
public class RegisterAsanPardakhtUser {
}
