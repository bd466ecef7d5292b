/*
 * Shows a screen with a white-on-primary toolbar and a back icon, and hosts a comment list
 * fragment in its fragment container. starter launches it through IntentHelper, and onCreate
 * inflates the layout before it adds the fragment.
 */
package com.syvarex.android.zooket.detail

import android.app.Activity
import android.graphics.Color
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction

import com.syvarex.android.R
import com.syvarex.android.activity.BaseActivity
import com.syvarex.android.fragment.RestaurantCommentListFragment
import com.syvarex.android.helper.IntentHelper

class ZooketCommentsActivity : BaseActivity() {

    override fun getToolbarTitleColor(): Int = Color.WHITE

    override fun getToolbarColor(): Int = ContextCompat.getColor(this, R.color.colorPrimary)

    override fun getNavigationImageResource(): Int = R.drawable.svg_back_white

    override fun getPageTitle(): String = "\u0646\u0638\u0631\u0627\u062a"

    companion object {
        /**
         * Start Comment List Activity
         * @param activity Calling Activity
         */
        fun starter(activity: Activity) {
            IntentHelper.startActivity(activity, ZooketCommentsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zooket_comments)
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // only when there is no saved state keeps a second copy from being stacked in the
        // container.
        if (savedInstanceState == null) {
            showCommentsFragment()
        }
    }

    fun showCommentsFragment() {
        // Uses add rather than replace, so the container is expected to be empty; the tag lets the
        // fragment be looked up later by findFragmentByTag.
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(
            R.id.fragmentContainer,
            RestaurantCommentListFragment.newInstance(true),
            "ZooketComments"
        )
        fragmentTransaction.commit()
    }
}
