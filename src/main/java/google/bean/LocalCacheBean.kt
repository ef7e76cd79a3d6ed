package google.bean

/**
 *广告的计数与更新时间
 *
 * @property count 计数
 * @property updateLongTime 更新的时间
 */
data class LocalCacheBean(var count: Int,
                          var updateLongTime: Long)
