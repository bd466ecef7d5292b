package com.syvarex.android.api.response;

/**
 * Result of asking for a new code. It has no content: the repository builds it after a successful
 * call, so only success or failure reaches the screen.
 */
public class ResendToken {
}
