/*
 * Checks that a first start with no stored consent refills ApiConstant.APP_INFOS, which freshState
 * nulled, sets three SDK init flags and opens the consent screen, carrying AboutActivity along as
 * the page to reach after it.
 */
package com.norbelia.total

import com.norbelia.total.activity.AboutActivity
import com.norbelia.total.activity.PolicyAgreementActivity
import com.norbelia.total.common.ApiConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun firstStartLoadsParametersSetsFlagsAndAsksConsent() {
        val next = launch(initFirst = false)

        assertEquals("mb-5001", ApiConstant.APP_INFOS!!.mbws_app_id)
        assertTrue(ApiConstant.INIT_AD_APPID_PANGOLIN && ApiConstant.INIT_YUNBAO && ApiConstant.INIT_BY_HAS)
        // launch returns the first intent the splash started, so this is the screen right after
        // the splash.
        assertEquals(PolicyAgreementActivity::class.java.name, next.component!!.className)
        assertEquals(AboutActivity::class.java, next.getSerializableExtra("mainActivity"))
    }
}
