/*
 * Persists a search query string through ObjectBox; an id of 0 marks a record not yet stored.
 */
package com.syvarex.android.zooket.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class ZooketSearchQuery (@Id var id: Long = 0, val query: String)
