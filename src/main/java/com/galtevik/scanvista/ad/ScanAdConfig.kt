/*
 * Builds the bundled fallback ad config, which ScanApplication uses when the cached JSON can't be
 * read and ScanFirebaseConfig serializes as the Remote Config default.
 */
package com.galtevik.scanvista.ad

import google.bean.AdMobConfigBean
import google.bean.AdName
import google.bean.AdPositionBean

/**
 * By lazy, the bean is created on first access and that one instance is shared afterwards.
 */
val defaultAdMobConfigBean by lazy {
    // The arguments are positional, so reordering AdMobConfigBean's constructor parameters would
    // silently shift these values.
    AdMobConfigBean(
        30,
        10,
        6000,
        9998L,
        1.5,
        mapOf(
            "Open_1" to AdPositionBean(AdName.AD_OPEN, 1.0, 1.0),
            "Open_2" to AdPositionBean(AdName.AD_OPEN, 1.0, 1.0),
            "Inte_1" to AdPositionBean(AdName.AD_INTE, 1.0, 1.0),
            "Inte_2" to AdPositionBean(AdName.AD_INTE, 1.0, 1.0),
            "Inte_3" to AdPositionBean(AdName.AD_INTE, 1.0, 1.0),
            "Inte_4" to AdPositionBean(AdName.AD_INTE, 1.0, 1.0),
            "Native_1" to AdPositionBean(AdName.AD_NATIVE, 1.0, 1.0),
            "Native_2" to AdPositionBean(AdName.AD_NATIVE, 1.0, 1.0),
            "Native_3" to AdPositionBean(AdName.AD_NATIVE, 1.0, 1.0),
            "Native_4" to AdPositionBean(AdName.AD_NATIVE, 1.0, 1.0),
            "Native_6" to AdPositionBean(AdName.AD_NATIVE, 1.0, 1.0),
            "Native_7" to AdPositionBean(AdName.AD_NATIVE, 1.0, 1.0),
            "Native_5" to AdPositionBean(AdName.AD_NATIVE, 1.0, 1.0),
        ),
        mapOf(
            AdName.AD_INTE to "",
            AdName.AD_NATIVE to "",
            AdName.AD_OPEN to ""
        )
    )
}
