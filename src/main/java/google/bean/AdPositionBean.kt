package google.bean

/**
 *广告位的实体类，包含每个广告位的配置项
 *
 * @property adName 在项目中广告对应的name
 * @property probability 广告展示的概率
 * @property clickEnable 用来标记当前广告是否可以点击
 */
data class AdPositionBean(val adName: AdName,
                          val probability: Double = 0.0,
                          val clickEnable: Double = 1.0)
