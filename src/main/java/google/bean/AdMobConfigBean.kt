package google.bean

/**
 *广告配置的实体类，包含所有广告位的配置项
 *
 * @property maxAdShow  默认30，广告最多可展示的次数
 * @property maxAdClick 默认10，广告最多的点击次数
 * @property hotStartIntervalTime 默认6000，热启动的最小间隔时间
 * @property adRequestTimeoutTime 默认为9998，广告请求的超时时间
 * @property adPositionMap 广告位与广告位配置的映射
 * @property adKeyMap 广告名与广告key的映射
 */
data class AdMobConfigBean(var maxAdShow: Int = 30,
                           var maxAdClick: Int = 10,
                           var hotStartIntervalTime: Int = 6000,
                           var adRequestTimeoutTime: Long = 9998L,
                           var adCacheTimeHour: Double = 1.5,//广告的缓存时间（小时）
                           var adPositionMap: Map<String, AdPositionBean>,
                           var adKeyMap: Map<AdName, String>
                           )
