package com.galtevik.scanvista

import com.galtevik.scanvista.ui.scan.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() = TestHost.reset()

    @Test
    fun grantedPermissionReachesTheScanScreen() {
        TestHost.prepare()
        val main = TestHost.start()
        assertEquals(R.id.nav_home, TestHost.nav(main).currentDestination!!.id)
        val shown = main.get().supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
            .childFragmentManager.primaryNavigationFragment
        assertTrue(shown is HomeFragment)
    }
}
