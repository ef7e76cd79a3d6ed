package app.sdk

/**
 * Receiver type of [provideSdk].
 */
interface SdkContext
