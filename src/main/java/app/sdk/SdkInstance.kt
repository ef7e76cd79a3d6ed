/*
 * Adds an extension on SdkContext that returns the SdkManager from getInstance.
 */
package app.sdk

import sdkcore.SdkManager

fun SdkContext.provideSdk(): SdkManager = SdkManager.getInstance()
