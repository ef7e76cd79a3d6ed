package google.bean

/**
 * Ad types. The remote config JSON names them by these constant names, both as adKeyMap keys and
 * as AdPositionBean.adName.
 */
enum class AdName {
    AD_OPEN,
    AD_INTE,
    AD_NATIVE,
    AD_REWARD
}
