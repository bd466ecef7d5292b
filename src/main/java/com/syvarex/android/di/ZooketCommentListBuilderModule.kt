/*
 * Dagger module whose generated subcomponent gives RestaurantCommentListFragment members injection
 * through dagger.android.
 */
package com.syvarex.android.di

import com.syvarex.android.fragment.RestaurantCommentListFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ZooketCommentListBuilderModule {
    @ContributesAndroidInjector
    abstract fun contributeCommentListFragment(): RestaurantCommentListFragment
}
