package com.syvarex.android.model

/**
 * Argument of the basket's setSource command; it carries no field.
 */
class SetSourceActionModel
