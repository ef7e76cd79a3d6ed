package google.bean

/**
 *广告缓存的实体类，用于存储广告和缓存的时间
 */
data class AdCacheBean<A>(var ad: A, var cacheLongTime: Long)
