/*
 * Base for social screens that runs user actions only when the injected UserManager reports a
 * login, and sets a flat white toolbar with an empty title and a back icon.
 */
package com.syvarex.android.social

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.syvarex.android.R
import com.syvarex.android.activity.BaseActivity
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.helper.Toast
import javax.inject.Inject

open class SocialBaseActivity : BaseActivity() {

    @Inject
    lateinit var userManager: UserManager

    /**
     * Shows a toast instead of running the action when the user is not logged in. The returned
     * value is the login state read again after the action has run.
     */
    fun onSocialActionClickListener(viewClickListener: () -> Unit): Boolean {
        if (userManager.isUserLogin()) {
            viewClickListener.invoke()
        } else {
            Toast.makeText(this@SocialBaseActivity, "Not login", 0).show()
        }
        return userManager.isUserLogin()
    }


    override fun getToolbarElevationInDp(): Float {
        return 0f
    }

    override fun getPageTitle(): String {
        return ""
    }

    @ColorInt
    override fun getToolbarColor(): Int {
        return Color.WHITE
    }

    @DrawableRes override fun getNavigationImageResource(): Int {
        return R.drawable.svg_back_primary
    }

}
